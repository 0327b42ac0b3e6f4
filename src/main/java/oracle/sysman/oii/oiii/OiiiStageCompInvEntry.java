package oracle.sysman.oii.oiii;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisDepInfo;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Entry of a component in a stage inventory (products.jar). Besides the common
 * entry data it knows the platforms it is staged for, the disk it is on, the
 * installer version that staged it, the libraries it needs, the patches of a
 * patch set, and reads on demand from products.jar the component's properties,
 * dependency rules and install types, disk space table and resource bundles
 * (the entries below its location, see the stage format).
 */
public class OiiiStageCompInvEntry extends OiiiCompInvEntry implements OixsXMLizable
{
  static final long serialVersionUID = 4155913744502136281L;

  // products.xml attributes of staged entries
  static final String PLATFORMS = "PLATS";
  static final String OH_TYPE = "OH_TYPE";
  static final String DISK = "DISK";
  static final String STAGE_VER = "STAGE_VER";
  // install types of a staged entry without deps.ser: INST_TYPE_LIST of INST_TYPE NAME holding
  // the DEP NAME VER it selects
  static final String INST_TYPE_LIST = "INST_TYPE_LIST";
  static final String INST_TYPE = "INST_TYPE";

  // products.jar entries below the location of the entry
  static final String PROPERTIES_ENTRY = "compProperties.ser";
  static final String DEPS_ENTRY = "deps.ser";
  static final String FILESIZE_ENTRY = "fileSizeInfo.ser";
  static final String RESOURCES_ENTRY = "resources/CompID";

  private int m_nDisk = 1;
  private OiiiVersion m_stageVersion;
  private long m_lSize;
  private Vector m_vPatches = new Vector();
  private Vector[] m_vLibDeps;

  private transient OiiiStageInventory m_stageInv;
  private transient OiisCompProperties m_props;
  private transient OiisDeps m_deps;
  private transient boolean m_bDepsRead;
  private transient OiisDepInfo m_depInfo;
  private transient OiisFileSizeInfo m_fileSizeInfo;
  private transient boolean m_bFileSizeRead;
  private transient Hashtable m_hBundles = new Hashtable();

  /**
   * @param compID id of the staged component
   * @param name display name
   * @param location directory of the component, relative to the stage root
   * @param stageInv the stage inventory whose products.jar holds the entry
   */
  public OiiiStageCompInvEntry(OiiiCompInstallID compID, String name, String location,
                               OiiiStageInventory stageInv)
  {
    super(compID, name, location);
    m_stageInv = stageInv;
    m_vLibDeps = new Vector[OiiiLibType.NUM_TYPES];
    for (int i = 0; i < m_vLibDeps.length; i++)
      m_vLibDeps[i] = new Vector();
  }

  void setStageInventory(OiiiStageInventory stageInv)
  {
    m_stageInv = stageInv;
  }

  OiiiStageInventory getStageInventory()
  {
    return m_stageInv;
  }

  /*================================ accessors ====================================*/

  /**
   * @return the platforms the component is staged for (Integer)
   */
  public Vector getPlatforms()
  {
    return getCompInstallID().getPlatforms();
  }

  /**
   * @return the number of the disk holding the component
   */
  public int getDiskNumber()
  {
    return m_nDisk;
  }

  public void setDiskNumber(int disk)
  {
    m_nDisk = disk;
  }

  /**
   * @return the version of the installer that staged the component
   */
  public OiiiVersion getStageVersion()
  {
    if (m_stageVersion != null)
      return m_stageVersion;
    if ((m_stageInv != null) && (m_stageInv.getStageVersion() != null))
      return m_stageInv.getStageVersion();
    return OiicInstVersion.getInstallerVersion();
  }

  public void setStageVersion(OiiiVersion version)
  {
    m_stageVersion = version;
  }

  /**
   * @return whether the component was staged by an installer older than
   *         version <code>x</code>
   */
  public boolean isStageVersionPreX(String x)
  {
    return new OiiiVersion(x).laterThan(getStageVersion());
  }

  /**
   * @return whether the component was staged by an installer newer than
   *         version <code>x</code>
   */
  public boolean isStageVersionPostX(String x)
  {
    return getStageVersion().laterThan(new OiiiVersion(x));
  }

  /**
   * @return the disk space the component takes (bytes), 0 when not known
   */
  public long getSize()
  {
    return m_lSize;
  }

  public void setSize(long size)
  {
    m_lSize = size;
  }

  /**
   * @return the patches of a staged patch set (OiiiPatchInstallID)
   */
  public Vector getPatches()
  {
    return m_vPatches;
  }

  public void setPatches(Vector patches)
  {
    m_vPatches = (patches == null) ? new Vector() : patches;
  }

  /**
   * @return the libraries the component needs (OiiiLibraryID), one vector per
   *         library type
   */
  public Vector[] getLibDeps()
  {
    return m_vLibDeps;
  }

  public void setLibDeps(Vector[] libDeps)
  {
    for (int i = 0; i < m_vLibDeps.length; i++)
      m_vLibDeps[i] = ((libDeps != null) && (i < libDeps.length) && (libDeps[i] != null))
                      ? libDeps[i] : new Vector();
  }

  /*=================================== tags =====================================*/

  /**
   * Two entries have equal tags when they are staged for the same languages.
   */
  public boolean equalTags(OiiiStageCompInvEntry other)
  {
    return OiixVectorOps.vectorsEqual(getLanguages(), other.getLanguages());
  }

  /**
   * @return whether the other entry is the same component (name, version,
   *         component type and home type) whatever its platforms and languages
   */
  public boolean equalsIgnoringPlatsnTags(OiiiStageCompInvEntry other)
  {
    return equalsIgnoringPlatsnTags(other, false);
  }

  /**
   * @param ignoreBuild whether build numbers are ignored
   */
  public boolean equalsIgnoringPlatsnTags(OiiiStageCompInvEntry other, boolean ignoreBuild)
  {
    OiiiCompInstallID id = getCompInstallID();
    OiiiCompInstallID otherID = other.getCompInstallID();
    return id.getName().equalsIgnoreCase(otherID.getName()) &&
           id.getVersion().equals(otherID.getVersion(), ignoreBuild) &&
           (id.getCompType() == otherID.getCompType()) &&
           (id.getHomeType() == otherID.getHomeType());
  }

  /*======================= data read from products.jar ==========================*/

  /**
   * @return the name of an entry of products.jar below the location of this
   *         component
   */
  String getJarEntryName(String relName)
  {
    String loc = OiixPathOps.getStandardForm((getLocation() == null) ? "" : getLocation());
    while (loc.startsWith("/"))
      loc = loc.substring(1);
    if ((loc.length() > 0) && !loc.endsWith("/"))
      loc = loc + "/";
    return loc + relName;
  }

  private Object readObject(String relName)
  {
    if (m_stageInv == null)
      return null;
    try
    {
      InputStream in = m_stageInv.openJarEntry(getJarEntryName(relName));
      if (in == null)
        return null;
      try
      {
        return new OiiiObjectInputStream(in).readObject();
      }
      finally
      {
        in.close();
      }
    }
    catch (Exception e)
    {
      System.err.println("Cannot read " + getJarEntryName(relName) + ": " + e);
      return null;
    }
  }

  /**
   * @return the properties of the component: the ones staged with it, or, when
   *         the stage has none, properties made of its id, languages,
   *         location and library dependencies
   */
  public synchronized OiisCompProperties getCompProperties()
  {
    if (m_props == null)
    {
      Object staged = readObject(PROPERTIES_ENTRY);
      if (staged instanceof OiisCompProperties)
      {
        m_props = (OiisCompProperties)staged;
        if (m_props.getLanguages() == null)
        {
          // the languages are not serialized: the entry's LANGS stand for them
          m_props.setLanguages((Vector)getLanguages().clone());
          m_props.setSupportedLangs((Vector)getLanguages().clone());
        }
      }
      else
      {
        m_props = new OiisCompProperties(getCompInstallID());
        m_props.setLanguages((Vector)getLanguages().clone());
        m_props.setSupportedLangs((Vector)getLanguages().clone());
        m_props.setLocation(getLocation());
        m_props.setLibraryDeps(m_vLibDeps[OiiiLibType.ACTION], OiiiLibType.ACTION,
                               OiisCompProperties.INSTALL_PHASE_1 |
                               OiisCompProperties.INSTALL_PHASE_2);
        m_props.setLibraryDeps(m_vLibDeps[OiiiLibType.QUERY], OiiiLibType.QUERY,
                               OiisCompProperties.ALL_PHASES);
        m_props.setLibraryDeps(m_vLibDeps[OiiiLibType.DIALOG], OiiiLibType.DIALOG,
                               OiisCompProperties.INTERVIEW_PHASE);
      }
    }
    return m_props;
  }

  /**
   * @return the dependency rules and install types of the component: the ones
   *         staged with it, or rules made of its DEP_LIST (one rule per
   *         dependency group) and install types of its INST_TYPE_LIST, or null
   *         when it has neither
   */
  public synchronized OiisDeps getDeps()
  {
    if (!m_bDepsRead)
    {
      Object staged = readObject(DEPS_ENTRY);
      if (staged instanceof OiisDeps)
        m_deps = (OiisDeps)staged;
      else
        m_deps = makeDepsFromDependees();
      m_bDepsRead = true;
    }
    return m_deps;
  }

  /**
   * One rule per dependency group of the dependees; a dependee without a
   * group makes a rule of its own. The rule type follows the dependency type
   * of its members (R required, O optional, M one or more). The install types
   * come from the entry's INST_TYPE_LIST (see makeDepModes).
   */
  private OiisDeps makeDepsFromDependees()
  {
    Vector dependees = getDependees();
    Vector rules = new Vector();
    Hashtable groups = new Hashtable();
    for (int i = 0; i < dependees.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)dependees.elementAt(i);
      String group = pair.getDepGroup();
      OiisDepRule rule = (group == null) ? null : (OiisDepRule)groups.get(group);
      if (rule == null)
      {
        String name = (group == null) ? ("Group" + rules.size()) : group;
        rule = new OiisDepRule(rules.size(), name, ruleType(pair.getDepType()), new Vector(),
                               null, null);
        rules.addElement(rule);
        if (group != null)
          groups.put(group, rule);
      }
      rule.getDepCompIds().addElement(pair.getCompID());
    }
    Vector modes = makeDepModes(rules);
    if (rules.isEmpty() && modes.isEmpty())
      return null;
    return new OiisDeps(rules, modes);
  }

  /**
   * The install types listed in the entry's INST_TYPE_LIST, in their order. Each INST_TYPE NAME
   * lists the dependees it installs (DEP NAME VER): a rule one of them belongs to gets just the
   * listed ones, the other rules keep their defaults (all of a required rule, none of an optional
   * one, the first of a one-or-more one).
   */
  private Vector makeDepModes(Vector rules)
  {
    Vector modes = new Vector();
    Node list = childElement(getUnknownXMLElement(), INST_TYPE_LIST);
    if (list == null)
      return modes;
    NodeList types = list.getChildNodes();
    for (int t = 0; t < types.getLength(); t++)
    {
      Node type = types.item(t);
      if (!INST_TYPE.equals(type.getNodeName()))
        continue;
      OiisDepMode mode = new OiisDepMode(attribute(type, OiiiConstants.NAME), null, null);
      NodeList deps = type.getChildNodes();
      for (int d = 0; d < deps.getLength(); d++)
      {
        Node dep = deps.item(d);
        if (!OiiiConstants.DEPENDEE.equals(dep.getNodeName()))
          continue;
        String name = attribute(dep, OiiiConstants.NAME);
        String ver = attribute(dep, OiiiConstants.VERSION);
        for (int r = 0; r < rules.size(); r++)
        {
          OiisDepRule rule = (OiisDepRule)rules.elementAt(r);
          Vector ids = rule.getDepCompIds();
          for (int i = 0; i < ids.size(); i++)
          {
            OiiiCompInstallID id = (OiiiCompInstallID)ids.elementAt(i);
            if (id.getName().equalsIgnoreCase(name) &&
                ((ver == null) || id.getVersion().equals(new OiiiVersion(ver))))
            {
              Vector selected = mode.getSelectedDeps(rule.getID());
              if (selected == null)
              {
                selected = new Vector();
                mode.setSelectedDeps(rule.getID(), selected);
              }
              selected.addElement(id);
            }
          }
        }
      }
      modes.addElement(mode);
    }
    return modes;
  }

  private static Node childElement(Node parent, String name)
  {
    if (parent == null)
      return null;
    NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      if (name.equals(children.item(i).getNodeName()))
        return children.item(i);
    }
    return null;
  }

  private static String attribute(Node node, String name)
  {
    Node attr = (node.getAttributes() == null) ? null : node.getAttributes().getNamedItem(name);
    return (attr == null) ? null : attr.getNodeValue();
  }

  private static int ruleType(int depType)
  {
    switch (depType)
    {
      case DEP_OPTIONAL:
        return OiisDepRule.OPTIONAL;
      case DEP_ONE_OR_MORE:
        return OiisDepRule.ONE_OR_MORE;
      default:
        return OiisDepRule.REQUIRED;
    }
  }

  /**
   * @return the dependencies with the install type chosen for the component
   */
  public synchronized OiisDepInfo getDepInfo()
  {
    if (m_depInfo == null)
    {
      OiisDeps deps = getDeps();
      m_depInfo = new OiisDepInfo((deps != null) ? deps : new OiisDeps(new Vector(), new Vector()));
    }
    return m_depInfo;
  }

  /**
   * Frees the dependency data read; it is read again when needed.
   */
  public synchronized void releaseDeps()
  {
    m_deps = null;
    m_bDepsRead = false;
    m_depInfo = null;
  }

  /**
   * @return the disk space table staged with the component, or null
   */
  public synchronized OiisFileSizeInfo getFileSizeInfoEx()
  {
    if (!m_bFileSizeRead)
    {
      Object staged = readObject(FILESIZE_ENTRY);
      if (staged instanceof OiisFileSizeInfo)
        m_fileSizeInfo = (OiisFileSizeInfo)staged;
      m_bFileSizeRead = true;
    }
    return m_fileSizeInfo;
  }

  /*============================= resource bundles ===============================*/

  /**
   * @return the resources of the component for the default locale
   */
  public ResourceBundle getResourceBundle()
  {
    return getResourceBundle(Locale.getDefault());
  }

  /**
   * @return the resources of the component for a locale: the staged
   *         resources/CompID properties, the ones of the locale overriding the
   *         ones of its language, which override the default ones; empty when
   *         none are staged
   */
  public synchronized ResourceBundle getResourceBundle(Locale locale)
  {
    if (m_hBundles == null)
      m_hBundles = new Hashtable();
    ResourceBundle bundle = (ResourceBundle)m_hBundles.get(locale);
    if (bundle != null)
      return bundle;

    Properties merged = new Properties();
    String[] variants = { "", "_" + locale.getLanguage(), "_" + locale.toString() };
    for (int i = 0; i < variants.length; i++)
    {
      if ((i > 0) && variants[i].equals("_"))
        continue;
      loadProperties(merged, getJarEntryName(RESOURCES_ENTRY + variants[i] + ".properties"));
    }
    try
    {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      merged.store(buf, null);
      bundle = new PropertyResourceBundle(new ByteArrayInputStream(buf.toByteArray()));
    }
    catch (IOException e)
    {
      throw new MissingResourceException(e.getMessage(), getClass().getName(), "");
    }
    m_hBundles.put(locale, bundle);
    return bundle;
  }

  private void loadProperties(Properties props, String entryName)
  {
    if (m_stageInv == null)
      return;
    try
    {
      InputStream in = m_stageInv.openJarEntry(entryName);
      if (in != null)
      {
        try
        {
          props.load(in);
        }
        finally
        {
          in.close();
        }
      }
    }
    catch (IOException e)
    {
      System.err.println("Cannot read " + entryName + ": " + e);
    }
  }

  /**
   * @return the description in the default locale
   */
  public String getDescription()
  {
    return getDescription(Locale.getDefault());
  }

  /**
   * @return the description in a locale: the staged resource named by the
   *         description id, else the staged "Description", else the
   *         description of the stage inventory
   */
  public String getDescription(Locale locale)
  {
    ResourceBundle bundle = getResourceBundle(locale);
    String[] keys = { getDescResourceId(), OiiiIDResrcKeys.DESC_RESRC_KEY };
    for (int i = 0; i < keys.length; i++)
    {
      if ((keys[i] != null) && bundle.containsKey(keys[i]))
        return bundle.getString(keys[i]);
    }
    return super.getDescription();
  }

  /*================================ XML form ====================================*/

  public XMLElement toXML()
  {
    OiiiCompInstallID id = getCompInstallID();
    String tag = OiiiConstants.COMPONENT;
    if (id.getCompType() == OiiiCompType.PATCH)
      tag = OiiiConstants.PATCH;
    else if (id.getCompType() == OiiiCompType.PATCHSET)
      tag = OiiiConstants.PATCHSET;

    XMLElement elem = buildBaseElement(tag);
    elem.setAttribute(PLATFORMS, platformsToString(id.getPlatforms()));
    elem.setAttribute(OH_TYPE, String.valueOf(id.getHomeType()));
    elem.setAttribute(DISK, String.valueOf(m_nDisk));
    if (m_stageVersion != null)
      elem.setAttribute(STAGE_VER, m_stageVersion.getVerString());
    if (m_lSize > 0)
      elem.setAttribute(OiiiConstants.SIZE, String.valueOf(m_lSize));
    if (id instanceof OiiiPatchInstallID)
      elem.setAttribute(OiiiConstants.BASE_VERSION,
                        ((OiiiPatchInstallID)id).getCompVersion().getVerString());
    for (int i = 0; i < m_vPatches.size(); i++)
      elem.appendChild(OiiiInstallPatchSetInvEntry.patchElement(
        (OiiiCompInstallID)m_vPatches.elementAt(i)));

    XMLElement libList = getListElement(OiiiConstants.LIBRARY_LIST);
    boolean anyLib = false;
    for (int type = 0; type < m_vLibDeps.length; type++)
    {
      for (int i = 0; i < m_vLibDeps[type].size(); i++)
      {
        OiiiLibraryID libID = (OiiiLibraryID)m_vLibDeps[type].elementAt(i);
        OiiiLibInvEntry libEntry = new OiiiLibInvEntry(libID, "");
        XMLElement libElem = libEntry.toXML();
        libElem.setAttribute(OiiiConstants.DEP_TYPE, String.valueOf(type));
        libList.appendChild(libElem);
        anyLib = true;
      }
    }
    if (anyLib)
      elem.appendChild(libList);
    return elem;
  }

  public void writeXML(PrintWriter writer) throws IOException
  {
    ((XMLNode)toXML()).print(writer);
  }

  public String toString()
  {
    return super.toString() + " @ " + getLocation();
  }
}
