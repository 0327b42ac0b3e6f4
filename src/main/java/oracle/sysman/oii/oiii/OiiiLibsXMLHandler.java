package oracle.sysman.oii.oiii;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Reads a libs.xml: LIB_LIST holding QUERY_LIST, DIALOG_LIST and ACTION_LIST
 * of LIB elements (see OiiiLibInvEntry.toXML).
 */
class OiiiLibsXMLHandler extends OixsDefaultHandler
{
  private Vector[] m_vLibs;
  private Hashtable m_hUnknown;
  private int m_nPlatform;

  /**
   * @param platform the platform of the inventory
   */
  public OiiiLibsXMLHandler(int platform) throws SAXException
  {
    super();
    m_nPlatform = platform;
  }

  protected OixsElementHandler createElementHandlers()
  {
    m_vLibs = new Vector[OiiiLibType.NUM_TYPES];
    for (int i = 0; i < m_vLibs.length; i++)
      m_vLibs[i] = new Vector();
    m_hUnknown = new Hashtable();
    return createLibListHandler(m_vLibs, m_hUnknown, this);
  }

  /**
   * @return the library entries read, one vector per library type
   */
  public Vector[] getLibraries()
  {
    return m_vLibs;
  }

  /**
   * @return the unknown content of the lists, by list element name
   */
  public Hashtable getUnknownElementsTable()
  {
    return m_hUnknown;
  }

  /**
   * @return the platforms given to libraries read without a platform list
   */
  Vector getDefaultPlatforms()
  {
    return OiiiCompsXMLHandler.platformVector(m_nPlatform);
  }

  /**
   * Builds the handler of a LIB_LIST.
   *
   * @param libs receives the entries, indexed by library type
   * @param unknown receives the unknown content of the lists
   * @param platformSource gives the platforms of LIB elements without PLATS
   *        (null: no platforms)
   */
  static OixsElementHandler createLibListHandler(Vector[] libs, Hashtable unknown,
                                                 OiiiLibsXMLHandler platformSource)
  {
    OixsElementHandler libList = new ListHandler(OiiiConstants.LIBRARY_LIST, unknown);
    String[] lists = { OiiiConstants.ACTION_LIST, OiiiConstants.QUERY_LIST,
                       OiiiConstants.DIALOG_LIST };
    for (int type = 0; type < lists.length; type++)
    {
      OixsElementHandler list = new ListHandler(lists[type], unknown);
      list.addChildHandler(OiiiConstants.LIBRARY, new LibHandler(libs[type], platformSource));
      libList.addChildHandler(lists[type], list);
    }
    return libList;
  }

  /**
   * @return the library id of a LIB element: NAME, VER, REP_VER, MIN_INST_VER
   *         and PLATS (platform ids; <code>defPlatforms</code> without it)
   */
  static OiiiLibraryID readLibraryID(AttributeList attrs, Vector defPlatforms)
  {
    String plats = attrs.getValue(OiiiLibInvEntry.PLATFORMS);
    Vector platforms = (plats == null) ? (Vector)defPlatforms.clone()
                                       : OiiiCompInvEntry.platformsFromString(plats);
    String repVer = attrs.getValue(OiiiConstants.REPLACE_VERSION);
    OiiiLibraryID libID =
      new OiiiLibraryID(attrs.getValue(OiiiConstants.NAME),
                        new OiiiVersion(attrs.getValue(OiiiConstants.VERSION)), platforms,
                        new OiiiVersion((repVer == null) ? "0.0.0.0.0" : repVer));
    String instVer = attrs.getValue(OiiiConstants.MIN_INSTALLER_VERSION);
    if (instVer != null)
      libID.setInstVer(instVer);
    return libID;
  }

  private static class ListHandler extends OixsElementHandler
  {
    private Hashtable m_hUnknown;

    ListHandler(String tag, Hashtable unknown)
    {
      super(tag);
      m_hUnknown = unknown;
    }

    public void onEnd(String name)
    {
      XMLElement elem = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(elem))
        m_hUnknown.put(name, elem);
    }
  }

  private static class LibHandler extends OixsElementHandler
  {
    private Vector m_vTarget;
    private OiiiLibsXMLHandler m_platformSource;

    LibHandler(Vector target, OiiiLibsXMLHandler platformSource)
    {
      super(OiiiConstants.LIBRARY);
      m_vTarget = target;
      m_platformSource = platformSource;
    }

    public void onStart(String name, AttributeList attrs)
    {
      Vector defPlats = (m_platformSource == null) ? new Vector()
                                                   : m_platformSource.getDefaultPlatforms();
      OiiiLibInvEntry entry =
        new OiiiLibInvEntry(readLibraryID(attrs, defPlats),
                            attrs.getValue(OiiiConstants.LOCATION_IN_INVENTORY));
      if (attrs.getValue(OiiiLibInvEntry.PLATFORMS) != null)
        entry.setWritePlatforms(true);
      m_vTarget.addElement(entry);
    }
  }
}
