package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * The libraries recorded in one inventory (or stage): one vector of
 * OiiiLibInvEntry per library type (see OiiiLibType).
 */
public class OiiiLibrariesInfo
{
  private Vector[] m_libs;

  /**
   * No libraries.
   */
  public OiiiLibrariesInfo()
  {
    this(null);
  }

  /**
   * @param libs one vector of OiiiLibInvEntry per library type; missing
   *        vectors are taken as empty
   */
  public OiiiLibrariesInfo(Vector[] libs)
  {
    m_libs = new Vector[OiiiLibType.NUM_TYPES];
    for (int i = 0; i < m_libs.length; i++)
    {
      if ((libs != null) && (i < libs.length) && (libs[i] != null))
        m_libs[i] = libs[i];
      else
        m_libs[i] = new Vector();
    }
  }

  /**
   * @return the entries of one library type
   */
  public Vector getLibrariesOfType(int libType)
  {
    return m_libs[libType];
  }

  /**
   * @return the entries of all types, indexed by library type
   */
  public Vector[] getLibraries()
  {
    return m_libs;
  }

  /**
   * @return the entry whose id equals <code>libID</code>, or null
   */
  public OiiiLibInvEntry getLibInvEntry(OiiiLibraryID libID, int libType)
  {
    Vector libs = m_libs[libType];
    for (int i = 0; i < libs.size(); i++)
    {
      OiiiLibInvEntry entry = (OiiiLibInvEntry)libs.elementAt(i);
      if (entry.getLibraryID().equals(libID))
        return entry;
    }
    return null;
  }

  /**
   * @return the newest entry that can stand in for <code>libID</code> with the
   *         given installer version, or null
   */
  public OiiiLibInvEntry getCompatLibInvEntry(OiiiLibraryID libID, int libType,
                                              OiiiVersion installerVer)
  {
    return OiiiAreaInventory.getCompatibleLibEntry(m_libs[libType], libID, installerVer);
  }

  /**
   * Adds an entry, replacing an entry with an equal id.
   */
  public void addLibInvEntry(OiiiLibInvEntry entry, int libType)
  {
    Vector libs = m_libs[libType];
    int index = libs.indexOf(entry);
    if (index != -1)
      libs.setElementAt(entry, index);
    else
      libs.addElement(entry);
  }
}
