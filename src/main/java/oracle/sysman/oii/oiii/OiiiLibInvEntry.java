package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;

import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Inventory record of a library: its id and the location of its jar,
 * relative to the inventory (or stage) that holds it.
 */
public class OiiiLibInvEntry implements Serializable, OixsXMLizable
{
  static final long serialVersionUID = -2896655128016911206L;

  /**
   * Attribute holding the platforms of a library in a stage inventory.
   */
  static final String PLATFORMS = "PLATS";

  private OiiiLibraryID m_libID;
  private String m_sLocation;

  /**
   * Whether the platforms of the id are written; only stage inventories,
   * which serve several platforms, keep them.
   */
  private transient boolean m_bWritePlatforms = false;

  /**
   * @param libID the library id
   * @param location location of the library jar
   */
  public OiiiLibInvEntry(OiiiLibraryID libID, String location)
  {
    m_libID = libID;
    m_sLocation = location;
  }

  public OiiiLibraryID getLibraryID()
  {
    return m_libID;
  }

  public String getLocation()
  {
    return m_sLocation;
  }

  /**
   * @return name and version of the library
   */
  public String getDisplayName()
  {
    return m_libID.getName() + " " + m_libID.getVersion().getVerString();
  }

  void setWritePlatforms(boolean b)
  {
    m_bWritePlatforms = b;
  }

  /**
   * @return the LIB element of this entry
   */
  public XMLElement toXML()
  {
    XMLElement libElement = new XMLElement(OiiiConstants.LIBRARY);
    libElement.setAttribute(OiiiConstants.NAME, m_libID.getName());
    libElement.setAttribute(OiiiConstants.VERSION, m_libID.getVersion().getVerString());
    libElement.setAttribute(OiiiConstants.REPLACE_VERSION,
                            m_libID.getReplaceVersion().getVerString());
    libElement.setAttribute(OiiiConstants.MIN_INSTALLER_VERSION,
                            m_libID.getInstVer().getVerString());
    libElement.setAttribute(OiiiConstants.LOCATION_IN_INVENTORY, m_sLocation);
    if (m_bWritePlatforms)
      libElement.setAttribute(PLATFORMS, OiiiCompInvEntry.platformsToString(m_libID.getPlatforms()));
    return libElement;
  }

  public void writeXML(PrintWriter writer) throws IOException
  {
    ((XMLNode)toXML()).print(writer);
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiLibInvEntry)
      return m_libID.equals(((OiiiLibInvEntry)obj).getLibraryID());
    if (obj instanceof OiiiLibraryID)
      return m_libID.equals(obj);
    return false;
  }

  public int hashCode()
  {
    return m_libID.hashCode();
  }

  public String toString()
  {
    return m_libID + " @ " + m_sLocation;
  }
}
