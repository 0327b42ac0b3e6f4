package oracle.sysman.oii.oiii;

/**
 * A oneoff id together with the index of the home it is installed in.
 */
public class OiiiOneoffIdOhPair
{
  private OiiiOneoffInstallID m_id;
  private int m_nHomeIndex;

  /**
   * @param id the oneoff id
   * @param homeIndex the home index
   */
  public OiiiOneoffIdOhPair(OiiiOneoffInstallID id, int homeIndex)
  {
    m_id = id;
    m_nHomeIndex = homeIndex;
  }

  public OiiiOneoffInstallID getOneoffID()
  {
    return m_id;
  }

  public int getHomeIndex()
  {
    return m_nHomeIndex;
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiOneoffIdOhPair)
    {
      OiiiOneoffIdOhPair other = (OiiiOneoffIdOhPair)obj;
      return m_id.equals(other.getOneoffID()) && (m_nHomeIndex == other.getHomeIndex());
    }
    return false;
  }

  public int hashCode()
  {
    return m_id.hashCode() + m_nHomeIndex;
  }

  public String toString()
  {
    return "" + m_nHomeIndex + "::" + m_id;
  }
}
