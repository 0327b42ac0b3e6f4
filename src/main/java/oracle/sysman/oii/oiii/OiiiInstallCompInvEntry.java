package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiio.oiiol.OiiolLogManipulator;
import oracle.sysman.oii.oiio.oiiol.OiiolXMLInstallLog;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Inventory entry of an installed component. Besides the common entry data it
 * holds the home index, the location of the component's directory in the XML
 * inventory of its home (Components21/&lt;name&gt;/&lt;version&gt;/), the product
 * home it was installed to, the installer versions that installed it and that
 * are needed to deinstall it, its install time, and the oneoffs and the patch
 * applied to it.
 */
public class OiiiInstallCompInvEntry extends OiiiCompInvEntry
  implements OixsXMLizable, Cloneable
{
  static final long serialVersionUID = -5161389290612389946L;

  // Keys of the version independent representation
  private static final String XML_INV_LOC = "xmlInvLoc";
  private static final String PROD_HOME = "prodHomeLoc";
  private static final String INSTALLER_VERSION = "installerVersion";
  private static final String DEINSTALL_VERSION = "deinstallVersion";
  private static final String INSTALL_TIME = "installTime";

  private String m_sXMLInvLoc;
  private String m_sProdHomeLoc;
  private OiiiVersion m_installerVersion;
  private OiiiVersion m_deinstallVersion;
  private Date m_installTime;

  private transient int m_nOHIndex;
  private transient Vector m_vOneoffs = new Vector();
  private transient OiiiInstallPatchInvEntry m_patchInvEntry;

  /**
   * A new entry for a component installed in this session, recorded with the
   * running installer's versions.
   *
   * @param compID the install id of the component
   * @param name display name
   * @param location location of the component directory, relative to the area
   */
  public OiiiInstallCompInvEntry(OiiiCompInstallID compID, String name, String location)
  {
    super(compID, name, location);
    m_installerVersion = OiicInstVersion.getInstallerVersion();
    m_deinstallVersion = OiicInstVersion.getInstallerVersionForDeInstall();
    m_installTime = new Date();
  }

  /**
   * A new entry for a staged component installed in this session. It takes
   * the id, names, description and languages of the staged component; its
   * location is Components/&lt;name&gt;/&lt;version&gt;/1/ and its XML location
   * the one OiiiInstallAreaControl gives for its id. The home index is set
   * when the entry is added to a home.
   *
   * @param stageEntry the staged component
   */
  public OiiiInstallCompInvEntry(OiiiStageCompInvEntry stageEntry)
  {
    this(stageEntry.getCompInstallID(), stageEntry.getName(),
         defaultLocation(stageEntry.getCompInstallID()));
    setDescription(stageEntry.getDescription());
    setDescResourceId(stageEntry.getDescResourceId());
    setLanguages((Vector)stageEntry.getLanguages().clone());
    m_sXMLInvLoc = xmlRelativeLocation(stageEntry.getCompInstallID());
  }

  /**
   * Makes the inventory entry of a staged component installed in this
   * session: a patch entry for a patch, a patch set entry (listing the
   * patches of the staged set) for a patch set, else a component entry.
   */
  public static OiiiInstallCompInvEntry createInstallEntry(OiiiStageCompInvEntry stageEntry)
  {
    switch (stageEntry.getCompInstallID().getCompType())
    {
      case OiiiCompType.PATCH:
        return new OiiiInstallPatchInvEntry(stageEntry);
      case OiiiCompType.PATCHSET:
        return new OiiiInstallPatchSetInvEntry(stageEntry);
      default:
        return new OiiiInstallCompInvEntry(stageEntry);
    }
  }

  /**
   * Rebuilds the entry from its version independent representation.
   */
  public OiiiInstallCompInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
    m_sXMLInvLoc = (String)rep.getObjectForName(XML_INV_LOC);
    m_sProdHomeLoc = (String)rep.getObjectForName(PROD_HOME);
    m_installerVersion = (OiiiVersion)rep.getObjectForName(INSTALLER_VERSION);
    if (m_installerVersion == null)
      m_installerVersion = new OiiiVersion("0.0.0.0.0");
    m_deinstallVersion = (OiiiVersion)rep.getObjectForName(DEINSTALL_VERSION);
    if (m_deinstallVersion == null)
      m_deinstallVersion = new OiiiVersion("0.0.0.0.0");
    m_installTime = (Date)rep.getObjectForName(INSTALL_TIME);
  }

  /**
   * @return the old-side location of a component: Components/name/version/1/
   */
  static String defaultLocation(OiiiCompInstallID id)
  {
    return "Components/" + id.getName() + "/" + id.getVersion().getVerString() + "/1/";
  }

  /**
   * @return the location of a component's directory in the XML inventory
   */
  static String xmlRelativeLocation(OiiiCompInstallID id)
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    if (iac != null)
      return iac.getXMLCompRelativeLoc(id, 0);
    String dir;
    switch (id.getCompType())
    {
      case OiiiCompType.PATCH:
        dir = OiiiInstallAreaControl.XML_PATCHES_DIR;
        break;
      case OiiiCompType.PATCHSET:
        dir = OiiiInstallAreaControl.XML_PATCHSETS_DIR;
        break;
      default:
        dir = OiiiInstallAreaControl.XML_COMPONENTS_DIR;
    }
    return dir + "/" + id.getName() + "/" + id.getVersion() + "/";
  }

  protected void setRepValues(OiivVerIndObjectRep rep)
  {
    super.setRepValues(rep);
    if (m_sXMLInvLoc != null)
      rep.setNVPair(XML_INV_LOC, m_sXMLInvLoc);
    if (m_sProdHomeLoc != null)
      rep.setNVPair(PROD_HOME, m_sProdHomeLoc);
    rep.setNVPair(INSTALLER_VERSION, m_installerVersion);
    rep.setNVPair(DEINSTALL_VERSION, m_deinstallVersion);
    if (m_installTime != null)
      rep.setNVPair(INSTALL_TIME, m_installTime);
  }

  /*================================ accessors ====================================*/

  public int getOHIndex()
  {
    return m_nOHIndex;
  }

  public void setOHIndex(int ohIndex)
  {
    m_nOHIndex = ohIndex;
  }

  /**
   * @return the location of the component's directory relative to the
   *         inventory of its home
   */
  public String getLocationInXMLInventory()
  {
    if (m_sXMLInvLoc == null)
      m_sXMLInvLoc = xmlRelativeLocation(getCompInstallID());
    return m_sXMLInvLoc;
  }

  public void setLocationInXMLInventory(String loc)
  {
    m_sXMLInvLoc = loc;
  }

  /**
   * @return the directory the component was installed to (its product home)
   */
  public String getProdHomeLoc()
  {
    return m_sProdHomeLoc;
  }

  public void setProdHomeLoc(String loc)
  {
    m_sProdHomeLoc = loc;
  }

  /**
   * @return the version of the installer that installed the component
   */
  public OiiiVersion getInstallerVersion()
  {
    return m_installerVersion;
  }

  public void setInstallerVersion(OiiiVersion version)
  {
    m_installerVersion = version;
  }

  /**
   * @return the oldest installer version that can deinstall the component
   */
  public OiiiVersion getDeinstallVersion()
  {
    return m_deinstallVersion;
  }

  public void setDeinstallVersion(OiiiVersion version)
  {
    m_deinstallVersion = version;
  }

  void setInstallTime(Date time)
  {
    m_installTime = time;
  }

  /**
   * @return the oneoffs applied to this component
   */
  public Vector getOneoffsVect()
  {
    return m_vOneoffs;
  }

  /**
   * Records a oneoff applied to this component.
   */
  public void addOneoff(OiiiInstallOneoffInvEntry oneoff)
  {
    if (!m_vOneoffs.contains(oneoff))
      m_vOneoffs.addElement(oneoff);
  }

  /**
   * @return the entry of the patch applied to this component, or null
   */
  public OiiiInstallPatchInvEntry getPatchInvEntry()
  {
    return m_patchInvEntry;
  }

  public void setPatchInvEntry(OiiiInstallPatchInvEntry patchEntry)
  {
    m_patchInvEntry = patchEntry;
  }

  /**
   * Opens the install log of the component, the installlog.xml in its
   * directory of the XML inventory of the given home.
   *
   * @param ohIndex index of the home the component is installed in
   * @return the log
   * @exception IOException if the log is missing or there is no active inventory
   */
  public OiiolLogManipulator getInstallLogManipulator(int ohIndex) throws IOException
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    if (iac == null)
      throw new IOException("No inventory is open");
    String logLoc = iac.getXMLLogLoc(ohIndex, getLocationInXMLInventory());
    java.io.File logFile = new java.io.File(oracle.sysman.oii.oiix.OiixPathOps.getNativeForm(logLoc));
    if (!logFile.exists())
      throw new java.io.FileNotFoundException(logFile.getPath());
    return new OiiolXMLInstallLog(logLoc);
  }

  public Object clone()
  {
    OiiiInstallCompInvEntry copy = (OiiiInstallCompInvEntry)super.clone();
    copy.m_vOneoffs = new Vector();
    copy.m_patchInvEntry = null;
    return copy;
  }

  /*================================ XML form ====================================*/

  /**
   * @return the element name of this entry in comps.xml
   */
  protected String getXMLTag()
  {
    return OiiiConstants.COMPONENT;
  }

  public XMLElement toXML()
  {
    XMLElement elem = buildBaseElement(getXMLTag());
    elem.setAttribute(OiiiConstants.LOCATION_IN_XML_INVENTORY, getLocationInXMLInventory());
    if (m_sProdHomeLoc != null)
      elem.setAttribute(OiiiConstants.INSTALL_LOCATION, m_sProdHomeLoc);
    elem.setAttribute(OiiiConstants.INSTALLER_VERSION, m_installerVersion.getVerString());
    elem.setAttribute(OiiiConstants.MIN_DEINSTALL_VERSION, m_deinstallVersion.getVerString());
    if (m_installTime != null)
      elem.setAttribute(OiiiConstants.INSTALL_TIME, formatTime(m_installTime));
    if (getCompInstallID().getHomeType() == OiiiCompInstallID.S_SINGLE_ORACLE_HOME)
      elem.setAttribute(OiiiConstants.SOH, OiiiConstants.TRUE);
    return elem;
  }

  public void writeXML(PrintWriter writer) throws IOException
  {
    ((XMLNode)toXML()).print(writer);
  }

  static String formatTime(Date time)
  {
    return new SimpleDateFormat(OiiiConstants.DATE_FORMAT, OiixLanguage.ENGLISH).format(time);
  }

  /**
   * @return the time of an INSTALL_TIME value, or null if it is not one
   */
  static Date parseTime(String time)
  {
    if (time == null)
      return null;
    return new SimpleDateFormat(OiiiConstants.DATE_FORMAT, OiixLanguage.ENGLISH)
             .parse(time, new ParsePosition(0));
  }
}
