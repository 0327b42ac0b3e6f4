package oracle.sysman.oii.oiio.oiiod;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifc.OiifcIDepCompObject;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiCompType;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDeps;

/**
 * A component in the dependency tree of the chosen products: a staged
 * component (which may be installed), or a dependee found only in the install
 * inventory. It holds the dependency rules of the component
 * (OiiodDepRuleNode) and, once the install types are applied, whether it is
 * to be installed, the install type it is installed with and the components
 * it then depends on.
 */
public class OiiodDepNode implements OiifcIDepCompObject
{
  private OiiodDepEngine m_engine;
  private OiiiStageCompInvEntry m_stageEntry;
  private OiiiCompInstallID m_compID;
  private int m_nHomeIndex;

  private Vector m_vRuleNodes = new Vector();
  private boolean m_bExpanded = false;

  // ids a rule asked for when it took a child node: child -> id
  private Hashtable m_hRequiredIDs = new Hashtable();

  // state of the last resolution
  private boolean m_bSelected;
  private boolean m_bSatisfied;
  private boolean m_bRequired;
  private OiisDepMode m_mode;
  private Vector m_vCurrentDeps = new Vector();

  /**
   * @param engine the engine owning the node
   * @param stageEntry the staged component, null for a component found only
   *        in the install inventory
   * @param compID the id of the component
   * @param homeIndex the home the component is (or would be) installed in
   */
  OiiodDepNode(OiiodDepEngine engine, OiiiStageCompInvEntry stageEntry, OiiiCompInstallID compID,
               int homeIndex)
  {
    m_engine = engine;
    m_stageEntry = stageEntry;
    m_compID = compID;
    m_nHomeIndex = homeIndex;
  }

  /*================================ identity ====================================*/

  public OiiiCompInstallID getCompInstallID()
  {
    return m_compID;
  }

  /**
   * @return the staged entry of the component, or null if it is not staged
   */
  public OiiiStageCompInvEntry getStageEntry()
  {
    return m_stageEntry;
  }

  public int getHomeIndex()
  {
    return m_nHomeIndex;
  }

  /**
   * @return the key of a component in the tree: name, version and type
   */
  static String keyOf(OiiiCompInstallID id)
  {
    return id.getName().toLowerCase() + "|" + id.getVersion().getVerString() + "|" +
           id.getCompType();
  }

  String getKey()
  {
    return keyOf(m_compID);
  }

  public String getName()
  {
    if (m_stageEntry != null)
      return m_stageEntry.getFullDisplayName();
    return m_compID.getName() + " " + m_compID.getVersion().getVerString();
  }

  public Object getDescription()
  {
    if (m_stageEntry != null)
      return m_stageEntry.getDescription();
    return getName();
  }

  public String toString()
  {
    return getName();
  }

  /*================================ structure ===================================*/

  /**
   * @return the rule nodes of the component (OiiodDepRuleNode)
   */
  public Vector getChildren()
  {
    return m_vRuleNodes;
  }

  Vector getRuleNodes()
  {
    return m_vRuleNodes;
  }

  boolean isExpanded()
  {
    return m_bExpanded;
  }

  /**
   * Builds the rule nodes of the component: the rules of its dependencies
   * for the current platform; a patch set requires its patches and a patch
   * the component it patches.
   *
   * @return the component nodes found below this one
   */
  Vector expand(OiisDeps deps, int platform)
  {
    Vector children = new Vector();
    m_bExpanded = true;
    if (m_stageEntry == null)
      return children;

    Vector rules = new Vector();
    if (m_compID.getCompType() == OiiiCompType.PATCHSET)
    {
      rules.addElement(new OiisDepRule(0, m_compID.getName(), OiisDepRule.REQUIRED,
                                       m_stageEntry.getPatches(), null, null));
    }
    else if (m_compID.getCompType() == OiiiCompType.PATCH)
    {
      Vector base = new Vector(1);
      base.addElement(((oracle.sysman.oii.oiii.OiiiPatchInstallID)m_compID).getCompInstallID());
      rules.addElement(new OiisDepRule(0, m_compID.getName(), OiisDepRule.REQUIRED, base, null, null));
    }
    if ((deps != null) && (deps.getDepRules() != null))
    {
      Vector depRules = deps.getDepRules();
      for (int i = 0; i < depRules.size(); i++)
      {
        OiisDepRule rule = (OiisDepRule)depRules.elementAt(i);
        if (rule.isForPlatform(platform))
          rules.addElement(rule);
      }
    }

    for (int r = 0; r < rules.size(); r++)
    {
      OiisDepRule rule = (OiisDepRule)rules.elementAt(r);
      OiiodDepRuleNode ruleNode = new OiiodDepRuleNode(rule);
      Vector ids = rule.getDepCompIds();
      for (int i = 0; i < ids.size(); i++)
      {
        OiiiCompInstallID id = (OiiiCompInstallID)ids.elementAt(i);
        OiiodDepNode child = m_engine.nodeFor(id);
        if (child == null)
        {
          ruleNode.addMissing(id);
          continue;
        }
        ruleNode.addChild(child);
        m_hRequiredIDs.put(child, id);
        children.addElement(child);
      }
      m_vRuleNodes.addElement(ruleNode);
    }
    return children;
  }

  /**
   * @return the id a rule of this node asked for when it took the child
   */
  OiiiCompInstallID getRequiredID(OiiodDepNode child)
  {
    OiiiCompInstallID id = (OiiiCompInstallID)m_hRequiredIDs.get(child);
    return (id == null) ? child.getCompInstallID() : id;
  }

  /*============================== resolution state ==============================*/

  void reset()
  {
    m_bSelected = false;
    m_bSatisfied = false;
    m_bRequired = false;
    m_mode = null;
    m_vCurrentDeps = new Vector();
  }

  void setSelectedState(boolean selected)
  {
    m_bSelected = selected;
  }

  void setSatisfied(boolean satisfied)
  {
    m_bSatisfied = satisfied;
  }

  /**
   * @return whether an installed component stands in for this one
   */
  public boolean isSatisfied()
  {
    return m_bSatisfied;
  }

  void setRequired(boolean required)
  {
    m_bRequired = required;
  }

  void setMode(OiisDepMode mode)
  {
    m_mode = mode;
  }

  void addCurrentDep(OiiodDepNode node)
  {
    if (!m_vCurrentDeps.contains(node))
      m_vCurrentDeps.addElement(node);
  }

  /**
   * @return the components this one depends on with the current choices:
   *         the ones installed with it and the installed ones it uses
   *         (OiiodDepNode)
   */
  public Vector getCurrentDeps()
  {
    return m_vCurrentDeps;
  }

  /**
   * @return the install type the component is installed with; a type named
   *         after the chosen one when the component has no install types
   */
  public OiisDepMode getInstallType()
  {
    if (m_mode != null)
      return m_mode;
    String name = m_engine.getModeName(this);
    if ((name == null) || (name.length() == 0))
      name = OiiodDepEngine.CUSTOM_MODE;
    return new OiisDepMode(name, null, null);
  }

  /*============================ OiifcIDepCompObject ==============================*/

  /**
   * @return whether the component is to be installed
   */
  public boolean isSelected()
  {
    return m_bSelected;
  }

  /**
   * The user (de)selects the component; the dependencies are resolved again.
   */
  public void setSelected(boolean selected)
  {
    m_engine.userSelect(this, selected);
  }

  /**
   * @return false for the chosen products and the components a required
   *         rule of a component to install names
   */
  public boolean isSelectable()
  {
    return !m_bRequired && (m_stageEntry != null);
  }

  /**
   * @return the installed entry of this component (any version) in its
   *         home, or null
   */
  public OiiiCompInvEntry getInstalledEntry()
  {
    return m_engine.getInstalledEntry(this);
  }

  public int getInstallStatus()
  {
    OiiiCompInvEntry installed = getInstalledEntry();
    if (m_bSelected)
    {
      if (installed == null)
        return NEW_INSTALL;
      if (installed.getCompInstallID().getVersion().equals(m_compID.getVersion()))
        return REINSTALL;
      return UPGRADE;
    }
    if (installed == null)
      return NOT_INSTALLED;
    if (installed.getCompInstallID().getVersion().equals(m_compID.getVersion()))
      return ALREADY_INSTALLED;
    return VERSION_INSTALLED;
  }

  /**
   * @return the kind of install of a component to install: 0 new, 1
   *         upgrade, 2 reinstall, 3 downgrade
   */
  int getCompInstallType()
  {
    OiiiCompInvEntry installed = getInstalledEntry();
    if (installed == null)
      return 0;
    OiiiVersion instVer = installed.getCompInstallID().getVersion();
    if (instVer.equals(m_compID.getVersion()))
      return 2;
    if (m_compID.getVersion().laterThan(instVer))
      return 1;
    return 3;
  }

  public OiiiVersion getInstalledVersion()
  {
    OiiiCompInvEntry installed = getInstalledEntry();
    if ((installed == null) || installed.getCompInstallID().getVersion().equals(m_compID.getVersion()))
      return null;
    return installed.getCompInstallID().getVersion();
  }

  public boolean areAllSubCmpsSelected()
  {
    for (int r = 0; r < m_vRuleNodes.size(); r++)
    {
      Vector children = ((OiiodDepRuleNode)m_vRuleNodes.elementAt(r)).getChildren();
      for (int i = 0; i < children.size(); i++)
      {
        OiiodDepNode child = (OiiodDepNode)children.elementAt(i);
        if (!child.isSelected() && !child.isSatisfied())
          return false;
      }
    }
    return true;
  }
}
