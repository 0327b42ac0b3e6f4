/*
 * Builds a tree of SAX element handlers that turns the comps.xml of one home into inventory
 * entries; CompElementHandler can also read a stage's products listing when setStage is used. The
 * root handles PRD_LIST. Its TL_LIST and COMP_LIST children each get one CompElementHandler per
 * entry tag (COMP, PATCH, PATCHSET), and ONEOFF_LIST gets a oneoff handler. Child handlers for
 * DEP_LIST, REF_LIST, PS_PATCH and LIB_LIST push pairs, patches and libraries back into their
 * owning CompElementHandler. Its onEnd then builds the install id and entry and appends the entry
 * to the shared m_vComps. After parsing, getComps packs the entries, the oneoffs and the unknown
 * list content into an OiiiInvHomeInfo.
 */
package oracle.sysman.oii.oiii;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Reads the comps.xml of a home: PRD_LIST holding TL_LIST (the top level
 * entries), COMP_LIST (the other entries) and ONEOFF_LIST. Entries are COMP,
 * PATCH and PATCHSET elements (see OiiiInstallCompInvEntry.toXML). Elements
 * and attributes not understood are kept for writing the file back.
 */
class OiiiCompsXMLHandler extends OixsDefaultHandler
{
  /**
   * Attribute naming the component type of a dependee or referencer that is
   * not a plain component.
   */
  static final String COMP_TYPE = "COMP_TYPE";

  /**
   * The index, type and platform of the home being read are handed to every entry handler when the
   * tree is built.
   */
  private int m_nHomeIndex;
  private int m_nHomeType;
  private int m_nPlatform;

  /**
   * Every CompElementHandler appends to this one vector, so top level and other entries end up
   * mixed in document order.
   */
  private Vector m_vComps;
  /**
   * Holds the unknown content of list elements, keyed by the list's tag name.
   */
  private Hashtable m_hUnknown;

  private OixsElementHandler m_prdListHandler;
  private OixsElementHandler m_tlListHandler;
  private OixsElementHandler m_compListHandler;
  private OixsElementHandler m_oneoffListHandler;
  /**
   * This handler is kept so that getComps can collect the oneoffs after parsing.
   */
  private OiiiOneoffXMLHandler.OneoffElementHandler m_oneoffHandler;

  /**
   * @param ohIndex index of the home
   * @param homeType type of the home (OiiiOracleHomeInfo: 0 Oracle home,
   *        1 APPL_TOP, 2 virtual home of the independent products)
   * @param platform the platform of the inventory
   */
  public OiiiCompsXMLHandler(int ohIndex, int homeType, int platform) throws SAXException
  {
    super();
    m_nHomeIndex = ohIndex;
    m_nHomeType = homeType;
    m_nPlatform = platform;
    m_vComps = new Vector();
    m_hUnknown = new Hashtable();
    // Must come after super(): setupHandlers attaches children to m_prdListHandler, and that field
    // is assigned only in createElementHandlers.
    setupHandlers();
  }

  protected OixsElementHandler createElementHandlers()
  {
    // This handler is returned as the root, so parsing starts its dispatch at PRD_LIST.
    m_prdListHandler = new ListHandler(OiiiConstants.PRODUCT_LIST);
    return m_prdListHandler;
  }

  /**
   * Builds the handlers below PRD_LIST; the fields it needs are set only after
   * createElementHandlers has run.
   */
  private void setupHandlers()
  {
    m_tlListHandler = new ListHandler(OiiiConstants.TOP_LEVEL_LIST);
    m_compListHandler = new ListHandler(OiiiConstants.COMPONENT_LIST);
    m_prdListHandler.addChildHandler(OiiiConstants.TOP_LEVEL_LIST, m_tlListHandler);
    m_prdListHandler.addChildHandler(OiiiConstants.COMPONENT_LIST, m_compListHandler);
    // The flag passed here is the only source of an entry's top level setting: true for TL_LIST,
    // false for COMP_LIST.
    addEntryHandlers(m_tlListHandler, true);
    addEntryHandlers(m_compListHandler, false);

    m_oneoffListHandler = new ListHandler(OiiiConstants.ONEOFF_LIST);
    m_oneoffHandler = new OiiiOneoffXMLHandler.OneoffElementHandler(m_nHomeIndex);
    m_oneoffListHandler.addChildHandler(OiiiConstants.ONEOFF, m_oneoffHandler);
    m_prdListHandler.addChildHandler(OiiiConstants.ONEOFF_LIST, m_oneoffListHandler);
  }

  private void addEntryHandlers(OixsElementHandler list, boolean topLevel)
  {
    // Each tag gets its own handler, and all of them write into the same m_vComps.
    String[] tags = { OiiiConstants.COMPONENT, OiiiConstants.PATCH, OiiiConstants.PATCHSET };
    for (int i = 0; i < tags.length; i++)
    {
      CompElementHandler h = new CompElementHandler(tags[i], topLevel, m_vComps);
      // Configures the handlers for an installed inventory; setInstalled also clears any stage
      // inventory.
      h.setInstalled(m_nHomeIndex, m_nHomeType, platformVector(m_nPlatform));
      list.addChildHandler(tags[i], h);
    }
  }

  /**
   * @return the platforms of ids read for a platform: the current platform and
   *         the ones compatible with it, or the platform alone
   */
  static Vector platformVector(int platform)
  {
    // With a platform equal to the current one, ids get the current platform plus the compatible
    // ones. Any other platform, say 912, gives just [912].
    if (platform == OiixPlatform.getCurrentPlatform())
      return OiixPlatform.getCurrentPlatformVector();
    Vector v = new Vector(1);
    v.addElement(new Integer(platform));
    return v;
  }

  /**
   * @return the components and oneoffs read, with the unknown elements of the
   *         lists (keys PRD_LIST, TL_LIST, COMP_LIST, ONEOFF_LIST)
   */
  public OiiiInvHomeInfo getComps()
  {
    // Only meaningful after parsing has ended; called earlier it returns whatever has been read so
    // far.
    OiiiInvHomeInfo info = new OiiiInvHomeInfo(m_nHomeIndex, m_hUnknown);
    info.setCompsVect(m_vComps);
    info.setOneoffsVect(m_oneoffHandler.getOneoffs());
    return info;
  }

  /**
   * A list element: what it does not understand is kept under its name.
   */
  private class ListHandler extends OixsElementHandler
  {
    ListHandler(String tag)
    {
      super(tag);
    }

    public void onEnd(String name)
    {
      // Only non-empty unknown content is stored, so a list holding only known children leaves no
      // key in m_hUnknown.
      XMLElement unknown = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(unknown))
        m_hUnknown.put(name, unknown);
    }
  }

  /*==================== handler of COMP, PATCH and PATCHSET =====================*/

  /**
   * Reads one COMP, PATCH or PATCHSET element into an inventory entry: an
   * installed entry for comps.xml, a staged one for the products.xml of a
   * stage.
   */
  static class CompElementHandler extends OiiiCompBaseElementHandler
  {
    /**
     * The tag decides which id class and which entry class onEnd builds.
     */
    private String m_sTag;
    private boolean m_bTopLevel;
    /**
     * This is the shared output vector of the outer handler; entries are appended to it in onEnd.
     */
    private Vector m_vTarget;

    // installed inventory
    private int m_nHomeIndex;
    /**
     * Mapped through compHomeType to the home type of the entry's own id and of pairs in the same
     * home.
     */
    private int m_nHomeType;
    /**
     * In installed mode, getPlatforms clones this vector for each entry, and it also serves as the
     * default for pairs and patches.
     */
    private Vector m_vPlatforms;

    // stage inventory (null when reading an installed inventory)
    private OiiiStageInventory m_stageInv;

    // values of the element being read
    private String m_sXMLInvLoc;
    /**
     * These fields are filled only in installed mode; in stage mode they keep old values but are
     * never read.
     */
    private String m_sInstLoc;
    private String m_sInstVer;
    private String m_sDeinstVer;
    private String m_sInstallTime;
    private boolean m_bSOH;
    private String m_sBaseVer;
    /**
     * These fields are filled only in stage mode and read only by makeStageEntry and
     * getCompHomeType.
     */
    private String m_sPlats;
    private String m_sOHType;
    private String m_sDisk;
    private String m_sStageVer;
    private String m_sSize;
    /**
     * onStart replaces all of these for every element, because entries keep the exact vectors
     * handed to them.
     */
    private Vector m_vDependees = new Vector();
    private Vector m_vReferencers = new Vector();
    private Vector m_vPatches = new Vector();
    /**
     * Holds one vector per library type, indexed by that type.
     */
    private Vector[] m_vLibDeps;

    private PairListHandler m_depListHandler;
    private PairListHandler m_refListHandler;

    CompElementHandler(String tag, boolean topLevel, Vector target)
    {
      super(tag);
      m_sTag = tag;
      m_bTopLevel = topLevel;
      m_vTarget = target;

      // The dependee and referencer list handlers are kept so onEnd can save their unknown content
      // on the entry.
      m_depListHandler = new PairListHandler(OiiiConstants.DEPENDEE_LIST, this, true);
      addChildHandler(OiiiConstants.DEPENDEE_LIST, m_depListHandler);
      m_refListHandler = new PairListHandler(OiiiConstants.REFERENCER_LIST, this, false);
      addChildHandler(OiiiConstants.REFERENCER_LIST, m_refListHandler);
      addChildHandler(OiiiConstants.PATCHSET_PATCH, new PatchHandler(this));
      // LIB_LIST is a plain handler whose only job is passing each LIB element to LibDepHandler.
      OixsElementHandler libList = new OixsElementHandler(OiiiConstants.LIBRARY_LIST);
      libList.addChildHandler(OiiiConstants.LIBRARY, new LibDepHandler(this));
      addChildHandler(OiiiConstants.LIBRARY_LIST, libList);
    }

    void setInstalled(int homeIndex, int homeType, Vector platforms)
    {
      m_nHomeIndex = homeIndex;
      m_nHomeType = homeType;
      m_vPlatforms = platforms;
      m_stageInv = null;
    }

    void setStage(OiiiStageInventory stageInv)
    {
      m_stageInv = stageInv;
      // Stage entries, and pairs without HOME_IDX, use home index 0. m_vPlatforms is left
      // untouched because stage mode never reads it.
      m_nHomeIndex = 0;
    }

    public void onStart(String name, AttributeList attrs)
    {
      super.onStart(name, attrs);
      // Fresh vectors keep each entry's dependees, referencers and patches separate; reusing them
      // would make every entry share one list.
      m_vDependees = new Vector();
      m_vReferencers = new Vector();
      m_vPatches = new Vector();
      // Each library type gets a vector up front so addLibDep can index without checking for null.
      m_vLibDeps = new Vector[OiiiLibType.NUM_TYPES];
      for (int i = 0; i < m_vLibDeps.length; i++)
        m_vLibDeps[i] = new Vector();
      m_sBaseVer = attrs.getValue(OiiiConstants.BASE_VERSION);
      if (m_stageInv == null)
      {
        m_sXMLInvLoc = attrs.getValue(OiiiConstants.LOCATION_IN_XML_INVENTORY);
        m_sInstLoc = attrs.getValue(OiiiConstants.INSTALL_LOCATION);
        m_sInstVer = attrs.getValue(OiiiConstants.INSTALLER_VERSION);
        m_sDeinstVer = attrs.getValue(OiiiConstants.MIN_DEINSTALL_VERSION);
        m_sInstallTime = attrs.getValue(OiiiConstants.INSTALL_TIME);
        // SOH counts only when it equals OiiiConstants.TRUE; an absent attribute means no
        // single-home flag.
        m_bSOH = OiiiConstants.TRUE.equals(attrs.getValue(OiiiConstants.SOH));
      }
      else
      {
        m_sPlats = attrs.getValue(OiiiStageCompInvEntry.PLATFORMS);
        m_sOHType = attrs.getValue(OiiiStageCompInvEntry.OH_TYPE);
        m_sDisk = attrs.getValue(OiiiStageCompInvEntry.DISK);
        m_sStageVer = attrs.getValue(OiiiStageCompInvEntry.STAGE_VER);
        m_sSize = attrs.getValue(OiiiConstants.SIZE);
      }
    }

    /**
     * @return the home type of the component's install id
     */
    private int getCompHomeType()
    {
      // In stage mode the home type comes from OH_TYPE, falling back to multiple Oracle home when
      // absent or not a number. Otherwise it is derived from the home's type and the SOH flag.
      if (m_stageInv != null)
        return parseInt(m_sOHType, OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME);
      return compHomeType(m_nHomeType, m_bSOH);
    }

    private Vector getPlatforms()
    {
      if (m_stageInv != null)
        return OiiiCompInvEntry.platformsFromString(m_sPlats);
      // The vector is cloned so each id owns its platform list instead of sharing the handler's.
      return (Vector)m_vPlatforms.clone();
    }

    int getHomeIndex()
    {
      return m_nHomeIndex;
    }

    boolean isStage()
    {
      return m_stageInv != null;
    }

    Vector getDefaultPlatforms()
    {
      // Stage mode gives a new empty vector. Installed mode returns the handler's own vector,
      // which PairHandler and PatchHandler clone before using.
      return (m_stageInv != null) ? new Vector() : m_vPlatforms;
    }

    /**
     * @return the comp id home type of the components of a home of the given
     *         inventory home type
     */
    int getHomeTypeOfIndex(int homeIndex)
    {
      // Checks run in this order: stage mode, the non-Oracle home index 0, the home being read,
      // and then the install inventory's record of the index. For example, while reading APPL_TOP
      // home 3, index 3 gives S_APPLTOP and index 0 gives non-Oracle home.
      if (m_stageInv != null)
        return OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME;
      if (homeIndex == 0)
        return OiiiCompInstallID.S_NON_ORACLE_HOME;
      if (homeIndex == m_nHomeIndex)
        return compHomeType(m_nHomeType, false);
      OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
      if ((iac != null) && (iac.getInstallInventory() != null))
      {
        OiiiOracleHomeInfo home = iac.getInstallInventory().getHomeInfo(homeIndex);
        if (home != null)
          return compHomeType(home.getHomeType(), false);
      }
      // An index the install inventory does not know, or no inventory at all, falls back to
      // multiple Oracle home.
      return OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME;
    }

    void addDependee(OiiiCompIdOhPair pair)
    {
      m_vDependees.addElement(pair);
    }

    void addReferencer(OiiiCompIdOhPair pair)
    {
      m_vReferencers.addElement(pair);
    }

    void addPatch(OiiiCompInstallID patchID)
    {
      m_vPatches.addElement(patchID);
    }

    void addLibDep(OiiiLibraryID libID, int libType)
    {
      // Library types that OiiiLibType.validType rejects are dropped silently.
      if (OiiiLibType.validType(libType))
        m_vLibDeps[libType].addElement(libID);
    }

    public void onEnd(String name)
    {
      OiiiVersion version = getVersion();
      OiiiVersion repVersion = getReplaceVersion();
      // An entry without a replace version is given 0.0.0.0.0.
      if (repVersion.getVerString() == null)
        repVersion = new OiiiVersion("0.0.0.0.0");
      Vector plats = getPlatforms();
      int homeType = getCompHomeType();
      OiiiCompInstallID id;
      if (OiiiConstants.PATCH.equals(m_sTag))
      {
        // A patch without BASE_VER is taken to patch its own version, so its base component id
        // uses the patch's version.
        OiiiVersion baseVer = (m_sBaseVer == null) ? version : new OiiiVersion(m_sBaseVer);
        OiiiCompInstallID baseID =
          new OiiiCompInstallID(getCompName(), baseVer, plats, repVersion, OiiiCompType.COMPONENT,
                                homeType, getReleaseLevel(), true);
        id = new OiiiPatchInstallID(baseID, version, plats, true);
      }
      else if (OiiiConstants.PATCHSET.equals(m_sTag))
      {
        // A patch set id gets its home type and platforms through setters, after construction.
        OiiiPatchSetInstallID psetID = new OiiiPatchSetInstallID(getCompName(), version, true);
        psetID.setHomeType(homeType);
        psetID.setPlatforms(plats);
        id = psetID;
      }
      else
      {
        id = new OiiiCompInstallID(getCompName(), version, plats, repVersion,
                                   OiiiCompType.COMPONENT, homeType, getReleaseLevel(), true);
      }

      // In stage mode the tag does not matter: the entry is always a stage entry, and the tag only
      // affected the id built above.
      OiiiCompInvEntry entry = (m_stageInv != null) ? makeStageEntry(id) : makeInstallEntry(id);
      entry.setName(getExternalName());
      entry.setDescription(getDescription());
      entry.setDescResourceId(getDescriptionID());
      entry.setLanguages(getLanguages());
      entry.setTopLevel(m_bTopLevel);
      // The vectors are handed over as they are; onStart's fresh vectors keep each entry's lists
      // apart.
      entry.setDependees(m_vDependees);
      entry.setReferencers(m_vReferencers);
      // Marking the entry as stored makes wasCreatedInThisSession false for everything read from
      // the file.
      entry.setStoredInInventory(true);
      // Unknown attributes and children are kept, so that buildBaseElement can start from a copy
      // of them when writing back.
      XMLElement unknown = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(unknown))
        entry.setUnknownXMLElement(unknown);
      // Unknown content inside DEP_LIST and REF_LIST is stored under the list's tag, which
      // getListElement looks up when rebuilding those lists.
      keepListElement(entry, m_depListHandler);
      keepListElement(entry, m_refListHandler);
      m_vTarget.addElement(entry);
    }

    private static void keepListElement(OiiiCompInvEntry entry, OixsElementHandler list)
    {
      XMLElement unknown = list.getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(unknown))
        entry.setUnknownListElement(list.getTagName(), unknown);
    }

    private OiiiCompInvEntry makeInstallEntry(OiiiCompInstallID id)
    {
      OiiiInstallCompInvEntry entry;
      // The name is passed as null here; onEnd sets the external name after the entry is made.
      String location = getLocationInInventory();
      if (OiiiConstants.PATCH.equals(m_sTag))
        entry = new OiiiInstallPatchInvEntry((OiiiPatchInstallID)id, null, location);
      else if (OiiiConstants.PATCHSET.equals(m_sTag))
      {
        OiiiInstallPatchSetInvEntry psetEntry =
          new OiiiInstallPatchSetInvEntry((OiiiPatchSetInstallID)id, null, location);
        // Only patch set entries receive the PS_PATCH ids; installed COMP and PATCH entries ignore
        // any that were collected.
        psetEntry.setPatches(m_vPatches);
        entry = psetEntry;
      }
      else
        entry = new OiiiInstallCompInvEntry(id, null, location);
      entry.setOHIndex(m_nHomeIndex);
      if (m_sXMLInvLoc != null)
        entry.setLocationInXMLInventory(m_sXMLInvLoc);
      entry.setProdHomeLoc(m_sInstLoc);
      if (m_sInstVer != null)
        entry.setInstallerVersion(new OiiiVersion(m_sInstVer));
      if (m_sDeinstVer != null)
        entry.setDeinstallVersion(new OiiiVersion(m_sDeinstVer));
      // The install time is parsed from the raw attribute, which may be null when the element had
      // none.
      entry.setInstallTime(OiiiInstallCompInvEntry.parseTime(m_sInstallTime));
      return entry;
    }

    private OiiiCompInvEntry makeStageEntry(OiiiCompInstallID id)
    {
      OiiiStageCompInvEntry entry =
        new OiiiStageCompInvEntry(id, null, getLocationInInventory(), m_stageInv);
      // Without a valid DISK attribute the entry is placed on disk 1; a size that is absent or
      // malformed becomes 0.
      entry.setDiskNumber(parseInt(m_sDisk, 1));
      if (m_sStageVer != null)
        entry.setStageVersion(new OiiiVersion(m_sStageVer));
      entry.setSize(parseLong(m_sSize));
      // Every stage entry, whatever its tag, gets the collected patches and library dependencies.
      entry.setPatches(m_vPatches);
      entry.setLibDeps(m_vLibDeps);
      return entry;
    }
  }

  /**
   * @return the comp id home type for a home of the given inventory type
   */
  static int compHomeType(int invHomeType, boolean singleOH)
  {
    // APPL_TOP homes map to S_APPLTOP and the virtual home to non-Oracle home. Any other home type
    // becomes single or multiple Oracle home depending on the SOH flag.
    switch (invHomeType)
    {
      case OiiiOracleHomeInfo.S_APPLTOP:
        return OiiiCompInstallID.S_APPLTOP;
      case OiiiOracleHomeInfo.S_VIRTUAL_HOME:
        return OiiiCompInstallID.S_NON_ORACLE_HOME;
      default:
        return singleOH ? OiiiCompInstallID.S_SINGLE_ORACLE_HOME
                        : OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME;
    }
  }

  static int parseInt(String value, int defValue)
  {
    if (value == null)
      return defValue;
    try
    {
      // Surrounding blanks are trimmed, so " 2 " gives 2; a null or non-numeric value such as "x"
      // gives defValue.
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException nfe)
    {
      return defValue;
    }
  }

  /**
   * A null or malformed value gives 0, so "12a" becomes 0 and " 4096 " becomes 4096.
   */
  static long parseLong(String value)
  {
    long result = 0L;
    try
    {
      if (value != null)
        result = Long.parseLong(value.trim());
    }
    catch (NumberFormatException nfe)
    {
      result = 0L;
    }
    return result;
  }

  /*====================== DEP_LIST / REF_LIST and their items ====================*/

  /**
   * DEP_LIST or REF_LIST of an entry; its DEP or REF items become
   * OiiiCompIdOhPair.
   */
  static class PairListHandler extends OixsElementHandler
  {
    PairListHandler(String tag, CompElementHandler comp, boolean dependees)
    {
      super(tag);
      // DEP_LIST expects DEP items and REF_LIST expects REF items; one PairHandler is reused for
      // every item in the list.
      String itemTag = dependees ? OiiiConstants.DEPENDEE : OiiiConstants.REFERENCER;
      addChildHandler(itemTag, new PairHandler(itemTag, comp, dependees));
    }
  }

  static class PairHandler extends OixsElementHandler
  {
    private CompElementHandler m_comp;
    private boolean m_bDependee;
    private OiiiCompIdOhPair m_pair;

    PairHandler(String tag, CompElementHandler comp, boolean dependee)
    {
      super(tag);
      m_comp = comp;
      m_bDependee = dependee;
    }

    public void onStart(String name, AttributeList attrs)
    {
      String sName = attrs.getValue(OiiiConstants.NAME);
      OiiiVersion version = new OiiiVersion(attrs.getValue(OiiiConstants.VERSION));
      String sRepVer = attrs.getValue(OiiiConstants.REPLACE_VERSION);
      // A missing replace version becomes 0.0.0.0.0, the same default the entry itself uses.
      OiiiVersion repVersion = new OiiiVersion((sRepVer == null) ? "0.0.0.0.0" : sRepVer);
      // Without HOME_IDX, the pair is taken to live in the same home as the owning entry.
      int homeIndex = parseInt(attrs.getValue(OiiiConstants.HOME_INDEX), m_comp.getHomeIndex());
      // COMP_TYPE is written only for types other than a plain component, so when it is missing
      // the pair is read as COMPONENT.
      int compType = parseInt(attrs.getValue(COMP_TYPE), OiiiCompType.COMPONENT);

      int homeType;
      // Home type is chosen in this order: the stage's OH_TYPE, then NOH, then SOH, then derived
      // from the home index. For example, an installed DEP with neither flag and HOME_IDX 0
      // becomes non-Oracle home.
      String ohType = m_comp.isStage() ? attrs.getValue(OiiiStageCompInvEntry.OH_TYPE) : null;
      if (ohType != null)
        homeType = parseInt(ohType, OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME);
      else if (OiiiConstants.TRUE.equals(attrs.getValue(OiiiConstants.NOH)))
        homeType = OiiiCompInstallID.S_NON_ORACLE_HOME;
      else if (OiiiConstants.TRUE.equals(attrs.getValue(OiiiConstants.SOH)))
        homeType = OiiiCompInstallID.S_SINGLE_ORACLE_HOME;
      else
        homeType = m_comp.getHomeTypeOfIndex(homeIndex);

      // DEP and REF items carry no release level, so the default is used; platforms are cloned
      // from the owner's defaults.
      OiiiCompInstallID id = new OiiiCompInstallID(sName, version,
        (Vector)m_comp.getDefaultPlatforms().clone(), repVersion, compType, homeType,
        OiiiReleaseLevels.DefaultReleaseLevel(), true);
      m_pair = new OiiiCompIdOhPair(id, homeIndex);
      // A DEP_TYPE that is missing or unrecognised becomes DEP_UNSPECIFIED, which pairElement
      // writes back without the attribute.
      m_pair.setDepType(OiiiCompInvEntry.depTypeFromString(attrs.getValue(OiiiConstants.DEP_TYPE)));
      m_pair.setDepGroup(attrs.getValue(OiiiConstants.DEP_GROUP_NAME_REF));
    }

    public void onEnd(String name)
    {
      XMLElement unknown = getUnknownXMLElement();
      // The pair is finished at the end tag so that unknown children inside the item are attached
      // before it is handed to the entry.
      if (!OixsXMLOps.isEmpty(unknown))
        m_pair.setUnknownXMLElement(unknown);
      if (m_bDependee)
        m_comp.addDependee(m_pair);
      else
        m_comp.addReferencer(m_pair);
    }
  }

  /**
   * PS_PATCH of a PATCHSET: a patch of the set.
   */
  static class PatchHandler extends OixsElementHandler
  {
    private CompElementHandler m_comp;

    PatchHandler(CompElementHandler comp)
    {
      super(OiiiConstants.PATCHSET_PATCH);
      m_comp = comp;
    }

    public void onStart(String name, AttributeList attrs)
    {
      String sName = attrs.getValue(OiiiConstants.NAME);
      OiiiVersion version = new OiiiVersion(attrs.getValue(OiiiConstants.VERSION));
      String sBase = attrs.getValue(OiiiConstants.BASE_VERSION);
      // A PS_PATCH without BASE_VER patches its own version. Its base id gets a zero replace
      // version and the home type of the owning entry's home.
      OiiiVersion baseVer = (sBase == null) ? version : new OiiiVersion(sBase);
      Vector plats = (Vector)m_comp.getDefaultPlatforms().clone();
      OiiiCompInstallID baseID =
        new OiiiCompInstallID(sName, baseVer, plats, new OiiiVersion("0.0.0.0.0"),
                              OiiiCompType.COMPONENT, m_comp.getHomeTypeOfIndex(m_comp.getHomeIndex()),
                              OiiiReleaseLevels.DefaultReleaseLevel(), true);
      // The base id and the patch id are given the same cloned platform vector.
      m_comp.addPatch(new OiiiPatchInstallID(baseID, version, plats, true));
    }
  }

  /**
   * LIB of the LIB_LIST of a staged entry: a library the component needs.
   */
  static class LibDepHandler extends OixsElementHandler
  {
    private CompElementHandler m_comp;

    LibDepHandler(CompElementHandler comp)
    {
      super(OiiiConstants.LIBRARY);
      m_comp = comp;
    }

    public void onStart(String name, AttributeList attrs)
    {
      OiiiLibraryID libID = OiiiLibsXMLHandler.readLibraryID(attrs, m_comp.getDefaultPlatforms());
      // A DEP_TYPE that is missing or not a number makes the library an OiiiLibType.ACTION
      // dependency.
      m_comp.addLibDep(libID, parseInt(attrs.getValue(OiiiConstants.DEP_TYPE), OiiiLibType.ACTION));
    }
  }
}
