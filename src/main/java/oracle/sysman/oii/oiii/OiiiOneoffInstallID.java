package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * Identity of a oneoff (interim patch): its id string.
 */
public class OiiiOneoffInstallID implements Serializable
{
  static final long serialVersionUID = 2154473620718529617L;

  private String m_sID;

  /**
   * @param id the oneoff id
   */
  public OiiiOneoffInstallID(String id)
  {
    m_sID = id;
  }

  public String getID()
  {
    return m_sID;
  }

  /**
   * @return the text shown for this oneoff
   */
  public String getDisplayString()
  {
    return m_sID;
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiOneoffInstallID)
      return m_sID.equals(((OiiiOneoffInstallID)obj).getID());
    if (obj instanceof String)
      return m_sID.equals(obj);
    return false;
  }

  public int hashCode()
  {
    return m_sID.hashCode();
  }

  public String toString()
  {
    return m_sID;
  }
}
