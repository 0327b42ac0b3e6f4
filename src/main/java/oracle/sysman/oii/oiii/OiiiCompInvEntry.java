package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.xml.parser.v2.XMLElement;

/**
 * Inventory entry of a component, installed or staged: its install id, its
 * names, its location, whether it is a top level product, the components it
 * depends on (dependees) and the ones depending on it (referencers), both as
 * OiiiCompIdOhPair.
 */
public abstract class OiiiCompInvEntry implements Serializable, OiivVerIndMergeCapable, Cloneable
{
  static final long serialVersionUID = 6383110431952180417L;

  // Keys of the version independent representation
  static final String CID = "cid";
  static final String CID_MORE_INFO = "cidMoreInfo";
  static final String NAME = "name";
  static final String DESCRIPTION = "description";
  static final String DESC_ID = "descID";
  static final String LOCATION = "location";
  static final String TOP_LEVEL = "topLevel";
  static final String DEPENDEES = "dependees";
  static final String REFERENCERS = "referencers";
  static final String UPDATE_SITE = "updateSiteLoc";
  static final String LANGUAGES = "languages";

  private OiiiCompInstallID m_compID;
  private String m_sName;
  private String m_sDescription;
  private String m_sDescResourceId;
  private String m_sLocation;
  private boolean m_bTopLevel;
  private Vector m_vDependees;
  private Vector m_vReferencers;
  private String m_sUpdateSiteLoc;
  private Vector m_vLanguages;

  private transient boolean m_bDeleted = false;
  private transient boolean m_bStoredInInv = false;
  private transient OiiiTargetAreaControl m_areaControl;

  // element read from the inventory, kept for its unknown attributes and children
  private transient XMLElement m_unknownXMLElement;
  // unknown elements of the lists of the entry, by list element name
  private transient Hashtable m_hUnknownElements;

  /**
   * @param compID the install id of the component
   * @param name display name of the component
   * @param location location of the component in its area
   */
  protected OiiiCompInvEntry(OiiiCompInstallID compID, String name, String location)
  {
    m_compID = compID;
    m_sName = name;
    m_sLocation = location;
    m_sDescription = "";
    m_vDependees = new Vector();
    m_vReferencers = new Vector();
    m_vLanguages = new Vector();
    m_hUnknownElements = new Hashtable();
  }

  /**
   * Rebuilds the entry from its version independent representation.
   */
  protected OiiiCompInvEntry(OiivVerIndObjectRep rep)
  {
    m_bStoredInInv = true;
    m_compID = OiiiCompIDCreator.getInstallID(rep, CID, CID_MORE_INFO);
    m_sName = (String)rep.getObjectForName(NAME);
    m_sDescription = (String)rep.getObjectForName(DESCRIPTION);
    if (m_sDescription == null)
      m_sDescription = "";
    m_sDescResourceId = (String)rep.getObjectForName(DESC_ID);
    m_sLocation = (String)rep.getObjectForName(LOCATION);
    Boolean topLevel = (Boolean)rep.getObjectForName(TOP_LEVEL);
    m_bTopLevel = (topLevel != null) && topLevel.booleanValue();
    m_vDependees = repVectToPairs((Vector)rep.getObjectForName(DEPENDEES));
    m_vReferencers = repVectToPairs((Vector)rep.getObjectForName(REFERENCERS));
    m_sUpdateSiteLoc = (String)rep.getObjectForName(UPDATE_SITE);
    m_vLanguages = (Vector)rep.getObjectForName(LANGUAGES);
    if (m_vLanguages == null)
      m_vLanguages = new Vector();
    m_hUnknownElements = new Hashtable();
  }

  private static Vector repVectToPairs(Vector reps)
  {
    if (reps == null)
      return new Vector();
    return OiivVerIndObjectRep.getVerDepFormOfVect(reps);
  }

  /*====================== version independent representation ====================*/

  public OiivVerIndObjectRep getVerIndRep()
  {
    OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
    rep.setClassName(getClass().getName());
    setRepValues(rep);
    return rep;
  }

  /**
   * Puts the current state into a representation read from disk, keeping the
   * values this version does not know.
   */
  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep rep)
  {
    if (rep == null)
      return getVerIndRep();
    setRepValues(rep);
    return rep;
  }

  /**
   * Stores the fields of the entry in a representation. Subclasses add theirs.
   */
  protected void setRepValues(OiivVerIndObjectRep rep)
  {
    rep.setNVPair(CID, m_compID.getIDAsCompID());
    rep.setNVPair(CID_MORE_INFO,
                  OiivVerIndObjectRep.getVerIndepFormOfVect(m_compID.getAdditionalInfo()));
    rep.setNVPair(NAME, m_sName);
    rep.setNVPair(DESCRIPTION, m_sDescription);
    if (m_sDescResourceId != null)
      rep.setNVPair(DESC_ID, m_sDescResourceId);
    rep.setNVPair(LOCATION, m_sLocation);
    rep.setNVPair(TOP_LEVEL, Boolean.valueOf(m_bTopLevel));
    rep.setNVPair(DEPENDEES, OiivVerIndObjectRep.getVerIndepFormOfVect(m_vDependees));
    rep.setNVPair(REFERENCERS, OiivVerIndObjectRep.getVerIndepFormOfVect(m_vReferencers));
    if (m_sUpdateSiteLoc != null)
      rep.setNVPair(UPDATE_SITE, m_sUpdateSiteLoc);
    rep.setNVPair(LANGUAGES, m_vLanguages);
  }

  public boolean compareKeyValue(String key, Object value)
  {
    if (CID.equals(key))
      return m_compID.equals(value);
    if (LOCATION.equals(key))
      return (m_sLocation == null) ? (value == null) : m_sLocation.equals(value);
    if (NAME.equals(key))
      return (m_sName == null) ? (value == null) : m_sName.equals(value);
    return false;
  }

  /**
   * @return whether the entry was made in this session rather than read from
   *         the inventory
   */
  public boolean wasCreatedInThisSession()
  {
    return !m_bStoredInInv;
  }

  /**
   * Marks the entry as read from (or written to) the inventory.
   */
  void setStoredInInventory(boolean stored)
  {
    m_bStoredInInv = stored;
  }

  /*================================ accessors ====================================*/

  public OiiiCompInstallID getCompInstallID()
  {
    return m_compID;
  }

  public OiiiVersion getVersion()
  {
    return m_compID.getVersion();
  }

  /**
   * @return the display name of the component, or its internal name when it
   *         has none
   */
  public String getName()
  {
    if ((m_sName == null) || (m_sName.length() == 0))
      return m_compID.getName();
    return m_sName;
  }

  public void setName(String name)
  {
    m_sName = name;
  }

  /**
   * @return name and version, as shown to the user
   */
  public String getFullDisplayName()
  {
    return getName() + " " + m_compID.getVersion().getVerString();
  }

  public String getDescription()
  {
    return m_sDescription;
  }

  public void setDescription(String description)
  {
    m_sDescription = (description == null) ? "" : description;
  }

  /**
   * @return the resource key of the description, or null
   */
  public String getDescResourceId()
  {
    return m_sDescResourceId;
  }

  public void setDescResourceId(String descId)
  {
    m_sDescResourceId = descId;
  }

  public String getLocation()
  {
    return m_sLocation;
  }

  public void setLocation(String location)
  {
    m_sLocation = location;
  }

  public boolean isTopLevel()
  {
    return m_bTopLevel;
  }

  public void setTopLevel(boolean topLevel)
  {
    m_bTopLevel = topLevel;
  }

  /**
   * @return the languages (Locale) the component is installed or staged in
   */
  public Vector getLanguages()
  {
    return m_vLanguages;
  }

  public void setLanguages(Vector languages)
  {
    m_vLanguages = (languages == null) ? new Vector() : languages;
  }

  public String getUpdateSiteLoc()
  {
    return m_sUpdateSiteLoc;
  }

  public void setUpdateSiteLoc(String loc)
  {
    m_sUpdateSiteLoc = loc;
  }

  public void setDeleted(boolean deleted)
  {
    m_bDeleted = deleted;
  }

  public void setAreaControl(OiiiTargetAreaControl areaControl)
  {
    m_areaControl = areaControl;
  }

  /*======================== dependees and referencers ===========================*/

  /**
   * @return the components this one depends on (OiiiCompIdOhPair)
   */
  public Vector getDependees()
  {
    return m_vDependees;
  }

  public void setDependees(Vector dependees)
  {
    m_vDependees = (dependees == null) ? new Vector() : dependees;
  }

  /**
   * Adds a dependee unless an equal pair is listed.
   */
  public void addDependee(OiiiCompIdOhPair dependee)
  {
    if (!m_vDependees.contains(dependee))
      m_vDependees.addElement(dependee);
  }

  public void removeDependee(OiiiCompIdOhPair dependee)
  {
    m_vDependees.removeElement(dependee);
  }

  /**
   * @return the listed pair equal to <code>dependee</code>, or null
   */
  public OiiiCompIdOhPair getDependee(OiiiCompIdOhPair dependee)
  {
    int index = m_vDependees.indexOf(dependee);
    return (index == -1) ? null : (OiiiCompIdOhPair)m_vDependees.elementAt(index);
  }

  /**
   * @return the components depending on this one (OiiiCompIdOhPair)
   */
  public Vector getReferencers()
  {
    return m_vReferencers;
  }

  public void setReferencers(Vector referencers)
  {
    m_vReferencers = (referencers == null) ? new Vector() : referencers;
  }

  /**
   * Adds a referencer unless an equal pair is listed.
   */
  public void addReferencer(OiiiCompIdOhPair referencer)
  {
    if (!m_vReferencers.contains(referencer))
      m_vReferencers.addElement(referencer);
  }

  public void removeReferencer(OiiiCompIdOhPair referencer)
  {
    m_vReferencers.removeElement(referencer);
  }

  /**
   * @return the listed pair equal to <code>referencer</code>, or null
   */
  public OiiiCompIdOhPair getReferencer(OiiiCompIdOhPair referencer)
  {
    int index = m_vReferencers.indexOf(referencer);
    return (index == -1) ? null : (OiiiCompIdOhPair)m_vReferencers.elementAt(index);
  }

  /*=============================== unknown XML ==================================*/

  void setUnknownXMLElement(XMLElement element)
  {
    m_unknownXMLElement = element;
  }

  XMLElement getUnknownXMLElement()
  {
    return m_unknownXMLElement;
  }

  void setUnknownListElement(String listName, XMLElement element)
  {
    if (m_hUnknownElements == null)
      m_hUnknownElements = new Hashtable();
    m_hUnknownElements.put(listName, element);
  }

  /**
   * @return a copy of the element kept for a list of the entry, or a new empty
   *         element of that name
   */
  XMLElement getListElement(String listName)
  {
    XMLElement kept = (m_hUnknownElements == null) ? null
                                                   : (XMLElement)m_hUnknownElements.get(listName);
    if (kept == null)
      return new XMLElement(listName);
    return (XMLElement)kept.cloneNode(true);
  }

  /*================================ XML form ====================================*/

  /**
   * Builds the element of the entry with what every entry has: id
   * attributes, names, description, and the dependee and referencer lists.
   *
   * @param tag COMP, PATCH or PATCHSET
   */
  protected XMLElement buildBaseElement(String tag)
  {
    XMLElement elem;
    if (m_unknownXMLElement != null)
      elem = (XMLElement)m_unknownXMLElement.cloneNode(true);
    else
      elem = new XMLElement(tag);

    OiiiVersion version = m_compID.getVersion();
    elem.setAttribute(OiiiConstants.NAME, m_compID.getName());
    elem.setAttribute(OiiiConstants.VERSION, version.getVerString());
    if (version.getBuildNumber() > 0)
      elem.setAttribute(OiiiConstants.BUILD_NUMBER, String.valueOf(version.getBuildNumber()));
    elem.setAttribute(OiiiConstants.REPLACE_VERSION, m_compID.getReplaceVersion().getVerString());
    elem.setAttribute(OiiiConstants.RELEASE_LEVEL, getReleaseLevelName(m_compID.getReleaseLevel()));
    if (m_sLocation != null)
      elem.setAttribute(OiiiConstants.LOCATION_IN_INVENTORY, m_sLocation);
    elem.setAttribute(OiiiConstants.LANGUAGES, languagesToString(m_vLanguages));

    if (m_sName != null)
      elem.appendChild(textElement(OiiiConstants.EXTERNAL_NAME, m_sName));
    elem.appendChild(textElement(OiiiConstants.DESCRIPTION, m_sDescription));
    if (m_sDescResourceId != null)
      elem.appendChild(textElement(OiiiConstants.DESCRIPTIONID, m_sDescResourceId));

    XMLElement depList = getListElement(OiiiConstants.DEPENDEE_LIST);
    for (int i = 0; i < m_vDependees.size(); i++)
      depList.appendChild(pairElement(OiiiConstants.DEPENDEE,
                                      (OiiiCompIdOhPair)m_vDependees.elementAt(i)));
    elem.appendChild(depList);

    XMLElement refList = getListElement(OiiiConstants.REFERENCER_LIST);
    for (int i = 0; i < m_vReferencers.size(); i++)
      refList.appendChild(pairElement(OiiiConstants.REFERENCER,
                                      (OiiiCompIdOhPair)m_vReferencers.elementAt(i)));
    elem.appendChild(refList);

    return elem;
  }

  static XMLElement textElement(String tag, String text)
  {
    XMLElement elem = new XMLElement(tag);
    elem.addText((text == null) ? "" : text);
    return elem;
  }

  /**
   * DEP or REF element of a pair: NAME, VER, HOME_IDX, the dependency type
   * (R, O or M; left out when unspecified), the dependency group, and SOH or
   * NOH for components of a single or of no Oracle home.
   */
  static XMLElement pairElement(String tag, OiiiCompIdOhPair pair)
  {
    XMLElement elem = pair.getXMLElement();
    if (elem != null)
      elem = (XMLElement)elem.cloneNode(true);
    else
      elem = new XMLElement(tag);
    OiiiCompInstallID id = pair.getCompID();
    elem.setAttribute(OiiiConstants.NAME, id.getName());
    elem.setAttribute(OiiiConstants.VERSION, id.getVersion().getVerString());
    elem.setAttribute(OiiiConstants.HOME_INDEX, String.valueOf(pair.getOHIndex()));
    String depType = depTypeToString(pair.getDepType());
    if (depType != null)
      elem.setAttribute(OiiiConstants.DEP_TYPE, depType);
    if (pair.getDepGroup() != null)
      elem.setAttribute(OiiiConstants.DEP_GROUP_NAME_REF, pair.getDepGroup());
    if (id.getHomeType() == OiiiCompInstallID.S_SINGLE_ORACLE_HOME)
      elem.setAttribute(OiiiConstants.SOH, OiiiConstants.TRUE);
    else if (id.getHomeType() == OiiiCompInstallID.S_NON_ORACLE_HOME)
      elem.setAttribute(OiiiConstants.NOH, OiiiConstants.TRUE);
    if (id.getCompType() != OiiiCompType.COMPONENT)
      elem.setAttribute(OiiiCompsXMLHandler.COMP_TYPE, String.valueOf(id.getCompType()));
    return elem;
  }

  /*============================ helper conversions ==============================*/

  /**
   * Dependency types of OiiiCompIdOhPair: 0 optional, 1 required, 2 one or
   * more of a group, 3 unspecified.
   */
  public static final int DEP_OPTIONAL = 0;
  public static final int DEP_REQUIRED = 1;
  public static final int DEP_ONE_OR_MORE = 2;
  public static final int DEP_UNSPECIFIED = 3;

  static String depTypeToString(int depType)
  {
    switch (depType)
    {
      case DEP_OPTIONAL:
        return OiiiConstants.DEP_TYPE_OPTIONAL;
      case DEP_REQUIRED:
        return OiiiConstants.DEP_TYPE_REQUIRED;
      case DEP_ONE_OR_MORE:
        return OiiiConstants.DEP_TYPE_ONE_OR_MORE;
      default:
        return null;
    }
  }

  static int depTypeFromString(String depType)
  {
    if (OiiiConstants.DEP_TYPE_OPTIONAL.equals(depType))
      return DEP_OPTIONAL;
    if (OiiiConstants.DEP_TYPE_REQUIRED.equals(depType))
      return DEP_REQUIRED;
    if (OiiiConstants.DEP_TYPE_ONE_OR_MORE.equals(depType))
      return DEP_ONE_OR_MORE;
    return DEP_UNSPECIFIED;
  }

  static String getReleaseLevelName(int level)
  {
    try
    {
      return OiiiReleaseLevels.getReleaseLevelName(level);
    }
    catch (OiixEnumException e)
    {
      return OiiiConstants.RELEASE_LEVEL_PRODUCTION;
    }
  }

  /**
   * @return locales as "en,fr_CA", the form OiixLanguage.strToVect reads
   */
  static String languagesToString(Vector languages)
  {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; (languages != null) && (i < languages.size()); i++)
    {
      if (i > 0)
        buf.append(',');
      buf.append(((Locale)languages.elementAt(i)).toString());
    }
    return buf.toString();
  }

  /**
   * @return platform ids as "46,912"
   */
  static String platformsToString(Vector platforms)
  {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; (platforms != null) && (i < platforms.size()); i++)
    {
      if (i > 0)
        buf.append(',');
      buf.append(platforms.elementAt(i));
    }
    return buf.toString();
  }

  /**
   * @return the platform ids (Integer) of a list such as "46,912"
   */
  static Vector platformsFromString(String platforms)
  {
    Vector result = new Vector();
    if (platforms == null)
      return result;
    StringTokenizer st = new StringTokenizer(platforms, "[], \t");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      boolean numeric = token.length() > 0;
      for (int i = 0; i < token.length(); i++)
        numeric = numeric && Character.isDigit(token.charAt(i));
      // a token that is no platform id is left out
      if (numeric)
        result.addElement(Integer.valueOf(token));
    }
    return result;
  }

  /**
   * @return a copy of the entry with its own dependee, referencer and
   *         language lists
   */
  public Object clone()
  {
    try
    {
      OiiiCompInvEntry copy = (OiiiCompInvEntry)super.clone();
      copy.m_vDependees = (Vector)m_vDependees.clone();
      copy.m_vReferencers = (Vector)m_vReferencers.clone();
      copy.m_vLanguages = (Vector)m_vLanguages.clone();
      copy.m_hUnknownElements = (m_hUnknownElements == null) ? new Hashtable()
                                                             : (Hashtable)m_hUnknownElements.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.getMessage());
    }
  }

  /*================================= identity ===================================*/

  /**
   * An entry equals an entry with an equal install id, and an install id
   * equal to its own (so that entries can be looked up by id in vectors).
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (obj instanceof OiiiCompInvEntry)
      return m_compID.equals(((OiiiCompInvEntry)obj).getCompInstallID());
    if (obj instanceof OiiiCompInstallID)
      return m_compID.equals((OiiiCompInstallID)obj);
    return false;
  }

  public int hashCode()
  {
    return m_compID.getName().toLowerCase().hashCode();
  }

  public String toString()
  {
    return m_compID.toString();
  }
}
