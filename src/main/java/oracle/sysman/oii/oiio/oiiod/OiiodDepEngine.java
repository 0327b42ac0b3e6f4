package oracle.sysman.oii.oiio.oiiod;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiCompType;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDepInfo;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The dependency engine of a pull session. From the chosen products (the
 * top level components) it builds the tree of their dependencies as the stage
 * and the install inventory have them: each component node has its rules,
 * each rule the components it names. Applying the install types
 * (depModeApply) then decides which components are installed: all components
 * of a required rule, the ones an install type or the user picks from the
 * optional and one-or-more rules (the first one of a one-or-more rule when
 * nothing is picked). A dependee that an installed component can stand in for
 * is not installed again.
 * <p>
 * The tree is built in a background thread (threadBuild); every query waits
 * for the build to end.
 */
public class OiiodDepEngine
{
  /**
   * Name of the install type of a component without install types, in
   * which the user picks the components.
   */
  public static final String CUSTOM_MODE = "Custom";

  private OiicPullSession m_session;

  private Vector m_vRoots = new Vector();
  private Hashtable m_hNodes = new Hashtable();
  private Hashtable m_hUserChoices = new Hashtable();
  private boolean m_bBuilt = false;
  private boolean m_bResolved = false;

  private Thread m_buildThread;
  private volatile boolean m_bStop = false;

  /**
   * @param session the session whose products are installed
   */
  public OiiodDepEngine(OiicPullSession session)
  {
    m_session = session;
  }

  /*================================ building ====================================*/

  /**
   * Starts building the dependency tree of the chosen products in the
   * background, dropping the tree built before.
   */
  public void threadBuild()
  {
    clearThread();
    synchronized (this)
    {
      m_bStop = false;
      m_buildThread = new Thread(new Runnable()
      {
        public void run()
        {
          build();
        }
      }, "Dependency-Build");
      m_buildThread.setDaemon(true);
      m_buildThread.start();
    }
  }

  /**
   * Stops a build under way and drops the tree.
   */
  public void clearThread()
  {
    dispose();
    synchronized (this)
    {
      m_vRoots = new Vector();
      m_hNodes = new Hashtable();
      m_hUserChoices = new Hashtable();
      m_bBuilt = false;
      m_bResolved = false;
    }
  }

  /**
   * Asks a build under way to stop (true) or lets builds run (false).
   */
  public void setStopBuilding(boolean stop)
  {
    m_bStop = stop;
  }

  private static void joinThread(Thread thread)
  {
    if ((thread != null) && (thread != Thread.currentThread()))
    {
      try
      {
        thread.join();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  /**
   * Waits for the build to end; builds the tree now when no build ran.
   */
  private void waitForBuild()
  {
    Thread thread;
    synchronized (this)
    {
      thread = m_buildThread;
    }
    joinThread(thread);
    boolean built;
    synchronized (this)
    {
      built = m_bBuilt;
    }
    if (!built)
      build();
  }

  /**
   * Builds the tree of the chosen products.
   */
  private void build()
  {
    Vector roots = new Vector();
    Hashtable nodes = new Hashtable();
    synchronized (this)
    {
      m_hNodes = nodes;
    }
    try
    {
      OiiiStageInventory stageInv = getStageInventory();
      OiiiCompInstallID[] selected = m_session.getSelTopLevelCompIDs();
      if ((stageInv != null) && (selected != null))
      {
        for (int i = 0; (i < selected.length) && !m_bStop; i++)
        {
          OiiiStageCompInvEntry entry = stageInv.getStageCompInvEntry(selected[i]);
          if (entry != null)
          {
            OiiodDepNode root = getOrCreateNode(entry);
            if (!roots.contains(root))
              roots.addElement(root);
          }
        }
        int platform = OiixPlatform.getCurrentPlatform();
        Vector work = (Vector)roots.clone();
        while (!work.isEmpty() && !m_bStop)
        {
          OiiodDepNode node = (OiiodDepNode)work.elementAt(0);
          work.removeElementAt(0);
          if (node.isExpanded())
            continue;
          Vector children = node.expand(getDeps(node), platform);
          for (int i = 0; i < children.size(); i++)
          {
            OiiodDepNode child = (OiiodDepNode)children.elementAt(i);
            if (!child.isExpanded())
              work.addElement(child);
          }
        }
      }
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_DEP_TITLE") + ": " + e);
    }
    synchronized (this)
    {
      m_vRoots = roots;
      m_bBuilt = true;
      m_bResolved = false;
    }
  }

  private OiiiStageInventory getStageInventory()
  {
    if (m_session.getSourceAccess() == null)
      return null;
    return m_session.getSourceAccess().getStageInventory();
  }

  private static OiiiInstallInventory getInstallInventory()
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    return (iac == null) ? null : iac.getInstallInventory();
  }

  /**
   * @return the home a component is installed in
   */
  private int getHomeIndex(OiiiCompInstallID id)
  {
    if (m_session instanceof OiicInstallSession)
      return ((OiicInstallSession)m_session).getHomeIndex(id);
    return 0;
  }

  private synchronized OiiodDepNode getOrCreateNode(OiiiStageCompInvEntry entry)
  {
    OiiiCompInstallID id = entry.getCompInstallID();
    String key = OiiodDepNode.keyOf(id);
    OiiodDepNode node = (OiiodDepNode)m_hNodes.get(key);
    if (node == null)
    {
      node = new OiiodDepNode(this, entry, id, getHomeIndex(id));
      m_hNodes.put(key, node);
    }
    return node;
  }

  /**
   * @return the node standing for a dependee: its staged component, else an
   *         installed component that can stand in for it, else null
   */
  OiiodDepNode nodeFor(OiiiCompInstallID id)
  {
    OiiiStageInventory stageInv = getStageInventory();
    if (stageInv != null)
    {
      OiiiCompInvEntry entry =
        stageInv.getCompatCompEntry(id, 0, OiixPlatform.getCurrentPlatform());
      if (entry instanceof OiiiStageCompInvEntry)
        return getOrCreateNode((OiiiStageCompInvEntry)entry);
    }
    OiiiInstallInventory inv = getInstallInventory();
    if (inv != null)
    {
      int home = getHomeIndex(id);
      OiiiCompInvEntry installed = inv.getCompatCompEntry(id, home);
      if (installed != null)
      {
        OiiiCompInstallID instID = installed.getCompInstallID();
        String key = OiiodDepNode.keyOf(instID);
        synchronized (this)
        {
          OiiodDepNode node = (OiiodDepNode)m_hNodes.get(key);
          if (node == null)
          {
            node = new OiiodDepNode(this, null, instID, home);
            m_hNodes.put(key, node);
          }
          return node;
        }
      }
    }
    return null;
  }

  /**
   * @return the component installation of a node's component, when the
   *         session is an install session
   */
  private OiisCompInstallation getCompInstall(OiiodDepNode node)
  {
    if ((node.getStageEntry() == null) || !(m_session instanceof OiicInstallSession) ||
        (node.getCompInstallID().getCompType() == OiiiCompType.PATCHSET))
      return null;
    return ((OiicInstallSession)m_session).getCompInstall(node.getStageEntry());
  }

  /**
   * @return the dependency info of a node's component: the one of its
   *         component installation, else the one of its staged entry
   */
  private OiisDepInfo getDepInfo(OiiodDepNode node)
  {
    OiisCompInstallation compInstall = getCompInstall(node);
    if ((compInstall != null) && (compInstall.getDepInfo() != null))
      return compInstall.getDepInfo();
    if (node.getStageEntry() != null)
      return node.getStageEntry().getDepInfo();
    return null;
  }

  /**
   * @return the rules and install types of a node's component
   */
  private OiisDeps getDeps(OiiodDepNode node)
  {
    OiisDepInfo depInfo = getDepInfo(node);
    OiisDeps deps = (depInfo == null) ? null : depInfo.getDeps();
    if (((deps == null) || (deps.getDepRules() == null) || deps.getDepRules().isEmpty()) &&
        (node.getStageEntry() != null))
      deps = node.getStageEntry().getDeps();
    return deps;
  }

  /**
   * @return the name of the install type chosen for a node's component
   */
  String getModeName(OiiodDepNode node)
  {
    OiisDepInfo depInfo = getDepInfo(node);
    return (depInfo == null) ? null : depInfo.getDepModeName();
  }

  /**
   * @return the install type of a component named <code>name</code> (its
   *         internal name, name or name id, case ignored); the only install
   *         type when no name is given; null when none matches
   */
  private OiisDepMode findMode(OiiodDepNode node, String name)
  {
    OiisDeps deps = getDeps(node);
    if ((deps == null) || (deps.getDepModes() == null))
      return null;
    Vector modes = deps.getDepModes();
    if (((name == null) || (name.length() == 0)) && (modes.size() == 1))
      return (OiisDepMode)modes.elementAt(0);
    for (int i = 0; (name != null) && (i < modes.size()); i++)
    {
      OiisDepMode mode = (OiisDepMode)modes.elementAt(i);
      if (name.equalsIgnoreCase(mode.getInternalName()) || name.equalsIgnoreCase(mode.getName()) ||
          ((mode.getNameID() != null) && name.equalsIgnoreCase(mode.getNameID())))
        return mode;
    }
    return null;
  }

  /*=============================== resolution ===================================*/

  /**
   * Applies the install types chosen for the products to the tree.
   *
   * @param bReport whether missing required dependees are reported (by
   *        OiiodDepException) rather than only logged
   * @exception OiiodDepException if a required dependee is neither staged
   *            nor installed
   * @exception OiifbCancelException if the user cancels loading a component
   */
  public void depModeApply(boolean bReport) throws OiiodDepException, OiifbCancelException
  {
    waitForBuild();
    Vector errors = resolve();
    if (!errors.isEmpty())
    {
      StringBuffer msg = new StringBuffer();
      for (int i = 0; i < errors.size(); i++)
      {
        if (i > 0)
          msg.append(OiiolTextLogger.NEW_LINE);
        msg.append(errors.elementAt(i));
      }
      OiiolTextLogger.appendText(msg.toString());
      if (bReport)
        throw new OiiodDepException(msg.toString());
    }
  }

  private void ensureResolved()
  {
    waitForBuild();
    boolean resolved;
    synchronized (this)
    {
      resolved = m_bResolved;
    }
    if (!resolved)
      resolve();
  }

  /**
   * Decides which components are installed, from the products down.
   *
   * @return the messages about dependees that cannot be found
   */
  private synchronized Vector resolve()
  {
    Vector errors = new Vector();
    Enumeration all = m_hNodes.elements();
    while (all.hasMoreElements())
      ((OiiodDepNode)all.nextElement()).reset();
    for (int i = 0; i < m_vRoots.size(); i++)
    {
      OiiodDepNode root = (OiiodDepNode)m_vRoots.elementAt(i);
      root.setRequired(true);
      select(root, getModeName(root), errors);
    }
    m_bResolved = true;
    return errors;
  }

  /**
   * Marks a node to be installed and picks its dependees.
   *
   * @param modeName the install type the component is installed with
   */
  private void select(OiiodDepNode node, String modeName, Vector errors)
  {
    if (node.isSelected() || node.isSatisfied())
      return;
    if (node.getStageEntry() == null)
    {
      node.setSatisfied(true);
      return;
    }
    node.setSelectedState(true);
    OiisDepMode mode = findMode(node, modeName);
    node.setMode(mode);
    String childMode = (mode == null) ? null : mode.getInternalName();

    Vector ruleNodes = node.getRuleNodes();
    for (int r = 0; r < ruleNodes.size(); r++)
    {
      OiiodDepRuleNode ruleNode = (OiiodDepRuleNode)ruleNodes.elementAt(r);
      Vector chosen = choose(node, ruleNode, mode);
      if ((ruleNode.getType() == OiisDepRule.REQUIRED) || chosen.isEmpty())
      {
        Vector missing = ruleNode.getMissing();
        boolean mustHave = (ruleNode.getType() == OiisDepRule.REQUIRED) ||
                           (ruleNode.getType() == OiisDepRule.ONE_OR_MORE);
        if (mustHave && !missing.isEmpty())
          errors.addElement(missingMessage(node, missing));
      }
      for (int i = 0; i < chosen.size(); i++)
      {
        OiiodDepNode child = (OiiodDepNode)chosen.elementAt(i);
        node.addCurrentDep(child);
        if (ruleNode.getType() == OiisDepRule.REQUIRED)
          child.setRequired(true);
        if (!Boolean.TRUE.equals(m_hUserChoices.get(child.getKey())) &&
            isSatisfiedByInstalled(node.getRequiredID(child), child))
        {
          if (!child.isSelected())
            child.setSatisfied(true);
        }
        else
        {
          select(child, childMode, errors);
        }
      }
    }
  }

  /**
   * @return the children of a rule to install: all for a required rule;
   *         for the other rules the ones the user picked, else the ones the
   *         DEPENDENCY_LIST given for the parent names, else the ones the
   *         install type picked, and for a one-or-more rule at least one
   */
  private Vector choose(OiiodDepNode parent, OiiodDepRuleNode ruleNode, OiisDepMode mode)
  {
    Vector children = ruleNode.getChildren();
    if (ruleNode.getType() == OiisDepRule.REQUIRED)
      return (Vector)children.clone();

    Vector picked = (mode == null) ? null : mode.getSelectedDeps(ruleNode.getRule().getID());
    Vector chosen = new Vector();
    String[] listed = getListedDeps(parent);
    for (int i = 0; i < children.size(); i++)
    {
      OiiodDepNode child = (OiiodDepNode)children.elementAt(i);
      Boolean user = (Boolean)m_hUserChoices.get(child.getKey());
      if (user != null)
      {
        if (user.booleanValue())
          chosen.addElement(child);
      }
      else if (listed != null)
      {
        if (isListed(child.getCompInstallID(), listed))
          chosen.addElement(child);
      }
      else if ((picked != null) && isPicked(parent.getRequiredID(child), picked))
      {
        chosen.addElement(child);
      }
    }
    if ((ruleNode.getType() == OiisDepRule.ONE_OR_MORE) && chosen.isEmpty() && !children.isEmpty())
    {
      OiiodDepNode first = (OiiodDepNode)children.elementAt(0);
      for (int i = 0; i < children.size(); i++)
      {
        OiiodDepNode child = (OiiodDepNode)children.elementAt(i);
        if (isSatisfiedByInstalled(parent.getRequiredID(child), child))
        {
          first = child;
          break;
        }
      }
      chosen.addElement(first);
    }
    return chosen;
  }

  /**
   * @return the dependees given for a component as DEPENDENCY_LIST (a recorded response file or
   *         the command line: {"name_version",...}); null when none is given
   */
  private String[] getListedDeps(OiiodDepNode node)
  {
    String varName = OiixResourceBundle.getString("S_DEP_LIST");
    OiiiCompInstallID id = node.getCompInstallID();
    OiisAdvisedValue val = OiisVariable.getValueFromCommandLine(id, varName);
    OiicSessionContext ctx = m_session.getSessionContext();
    if ((val == null) && (ctx != null) && (ctx.getResponseFileManager() != null))
      val = ctx.getResponseFileManager().getValue(varName, id, true);
    if ((val == null) || !(val.getValue() instanceof String[]))
      return null;
    return (String[])val.getValue();
  }

  /**
   * @return whether a component is in a DEPENDENCY_LIST: name_version (any form of the version),
   *         or its name alone
   */
  private static boolean isListed(OiiiCompInstallID id, String[] listed)
  {
    for (int i = 0; i < listed.length; i++)
    {
      String entry = listed[i].trim();
      int sep = entry.lastIndexOf('_');
      if (entry.equalsIgnoreCase(id.getName()) ||
          ((sep > 0) && entry.substring(0, sep).equalsIgnoreCase(id.getName()) &&
           new OiiiVersion(entry.substring(sep + 1)).equals(id.getVersion())))
        return true;
    }
    return false;
  }

  private static boolean isPicked(OiiiCompInstallID id, Vector picked)
  {
    for (int i = 0; i < picked.size(); i++)
    {
      OiiiCompInstallID p = (OiiiCompInstallID)picked.elementAt(i);
      if (p.getName().equalsIgnoreCase(id.getName()) && p.getVersion().equals(id.getVersion()))
        return true;
    }
    return false;
  }

  private String missingMessage(OiiodDepNode node, Vector missing)
  {
    StringBuffer names = new StringBuffer();
    for (int i = 0; i < missing.size(); i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID)missing.elementAt(i);
      if (i > 0)
        names.append(", ");
      names.append(id.getName()).append(' ').append(id.getVersion().getVerString());
    }
    String key = (node.getCompInstallID().getCompType() == OiiiCompType.PATCH)
                 ? "S_DEPPATCH_NOT_FOUND" : "S_DEP_NOT_FOUND";
    return MessageFormat.format(OiixResourceBundle.getString(key),
                                new Object[] { node.getName(), names.toString() });
  }

  /**
   * @return whether an installed component can stand in for the wanted
   *         dependee
   */
  private boolean isSatisfiedByInstalled(OiiiCompInstallID wanted, OiiodDepNode node)
  {
    if (node.getStageEntry() == null)
      return true;
    OiiiInstallInventory inv = getInstallInventory();
    if (inv == null)
      return false;
    return inv.getCompatCompEntry(wanted, node.getHomeIndex()) != null;
  }

  /**
   * @return the installed entry (any version) of a node's component in its
   *         home, or null
   */
  OiiiCompInvEntry getInstalledEntry(OiiodDepNode node)
  {
    OiiiInstallInventory inv = getInstallInventory();
    if (inv == null)
      return null;
    OiiiCompInstallID id = node.getCompInstallID();
    Vector comps = inv.getAllCompsVect(node.getHomeIndex());
    OiiiCompInvEntry found = null;
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)comps.elementAt(i);
      OiiiCompInstallID entryID = entry.getCompInstallID();
      if ((entryID.getCompType() == id.getCompType()) &&
          entryID.getName().equalsIgnoreCase(id.getName()))
      {
        if (entryID.getVersion().equals(id.getVersion()))
          return entry;
        found = entry;
      }
    }
    return found;
  }

  /**
   * The user selected or deselected a component in the tree; the tree is
   * resolved again with that choice.
   */
  void userSelect(OiiodDepNode node, boolean selected)
  {
    if (!selected && !node.isSelectable())
      return;
    synchronized (this)
    {
      m_hUserChoices.put(node.getKey(), Boolean.valueOf(selected));
    }
    resolve();
  }

  /*================================== queries ===================================*/

  /**
   * @return the nodes of the chosen products, for the component tree
   */
  public Vector getDepTreeRoots()
  {
    ensureResolved();
    return m_vRoots;
  }

  /**
   * @return the node of a component, or null when it is not in the tree
   */
  public OiiodDepNode getDepNode(OiiiCompInstallID id)
  {
    waitForBuild();
    synchronized (this)
    {
      OiiodDepNode node = (OiiodDepNode)m_hNodes.get(OiiodDepNode.keyOf(id));
      if (node != null)
        return node;
      Enumeration all = m_hNodes.elements();
      while (all.hasMoreElements())
      {
        OiiodDepNode candidate = (OiiodDepNode)all.nextElement();
        OiiiCompInstallID cid = candidate.getCompInstallID();
        if ((cid.getCompType() == id.getCompType()) && cid.getName().equalsIgnoreCase(id.getName()) &&
            cid.getVersion().equals(id.getVersion(), true))
          return candidate;
      }
      return null;
    }
  }

  /**
   * @return the nodes to install, products first, each before the
   *         components it depends on
   */
  private synchronized Vector getSelectedNodes()
  {
    Vector ordered = new Vector();
    Vector work = (Vector)m_vRoots.clone();
    while (!work.isEmpty())
    {
      OiiodDepNode node = (OiiodDepNode)work.elementAt(0);
      work.removeElementAt(0);
      if (!node.isSelected() || ordered.contains(node))
        continue;
      ordered.addElement(node);
      Vector deps = node.getCurrentDeps();
      for (int i = 0; i < deps.size(); i++)
        work.addElement(deps.elementAt(i));
    }
    return ordered;
  }

  /**
   * @return the ids (OiiiCompInstallID) of the components and patches to
   *         install, products first; patch sets are not listed
   */
  public Vector getCompsToInstall()
  {
    ensureResolved();
    Vector nodes = getSelectedNodes();
    Vector ids = new Vector(nodes.size());
    for (int i = 0; i < nodes.size(); i++)
    {
      OiiodDepNode node = (OiiodDepNode)nodes.elementAt(i);
      if (node.getCompInstallID().getCompType() != OiiiCompType.PATCHSET)
        ids.addElement(node.getCompInstallID());
    }
    return ids;
  }

  /**
   * @return the components to install as OiiiCompIdOhPair, with the kind
   *         of install (0 new, 1 upgrade, 2 reinstall, 3 downgrade) as their
   *         install type
   */
  public Vector getCompsToInstallAsOhVector()
  {
    return getSelectedAsPairs(false);
  }

  /**
   * @return the chosen patch sets as OiiiCompIdOhPair
   */
  public Vector getSelectedPatchSetsAsOhVector()
  {
    return getSelectedAsPairs(true);
  }

  private Vector getSelectedAsPairs(boolean patchSets)
  {
    ensureResolved();
    Vector nodes = getSelectedNodes();
    Vector pairs = new Vector();
    for (int i = 0; i < nodes.size(); i++)
    {
      OiiodDepNode node = (OiiodDepNode)nodes.elementAt(i);
      boolean isSet = (node.getCompInstallID().getCompType() == OiiiCompType.PATCHSET);
      if (isSet != patchSets)
        continue;
      OiiiCompIdOhPair pair = new OiiiCompIdOhPair(node.getCompInstallID(), node.getHomeIndex());
      pair.setCompInstallType(node.getCompInstallType());
      pairs.addElement(pair);
    }
    return pairs;
  }

  /**
   * @return the installed components the tree uses instead of installing
   *         them, as OiiiCompIdOhPair
   */
  public Vector getAlreadyIntalledCompsAsOhVector()
  {
    ensureResolved();
    Vector pairs = new Vector();
    synchronized (this)
    {
      Enumeration all = m_hNodes.elements();
      while (all.hasMoreElements())
      {
        OiiodDepNode node = (OiiodDepNode)all.nextElement();
        if (!node.isSatisfied() || node.isSelected())
          continue;
        OiiiCompInvEntry installed = node.getInstalledEntry();
        OiiiCompInstallID id = (installed == null) ? node.getCompInstallID()
                                                   : installed.getCompInstallID();
        OiiiCompIdOhPair pair = new OiiiCompIdOhPair(id, node.getHomeIndex());
        if (!pairs.contains(pair))
          pairs.addElement(pair);
      }
    }
    return pairs;
  }

  /**
   * @return the installed components replaced by components to install (the
   *         same version reinstalled, or another version), as
   *         OiiiCompIdOhPair with install type 2 for a reinstall, 1 for an
   *         upgrade and 3 for a downgrade
   */
  public Vector getCompsToRemove()
  {
    ensureResolved();
    Vector nodes = getSelectedNodes();
    Vector pairs = new Vector();
    for (int i = 0; i < nodes.size(); i++)
    {
      OiiodDepNode node = (OiiodDepNode)nodes.elementAt(i);
      OiiiCompInvEntry installed = node.getInstalledEntry();
      if (installed == null)
        continue;
      OiiiCompIdOhPair pair = new OiiiCompIdOhPair(installed.getCompInstallID(), node.getHomeIndex());
      pair.setCompInstallType(node.getCompInstallType());
      pairs.addElement(pair);
    }
    return pairs;
  }

  /**
   * @return the ids (OiiiOneoffInstallID) of the oneoffs of the components
   *         removed
   */
  public Vector getOneoffsToDeinstall()
  {
    Vector pairs = getOneoffsToDeinstallAsOhVector();
    Vector ids = new Vector(pairs.size());
    for (int i = 0; i < pairs.size(); i++)
      ids.addElement(((oracle.sysman.oii.oiii.OiiiOneoffIdOhPair)pairs.elementAt(i)).getOneoffID());
    return ids;
  }

  /**
   * @return the oneoffs of the components removed, as OiiiOneoffIdOhPair
   */
  public Vector getOneoffsToDeinstallAsOhVector()
  {
    Vector removes = getCompsToRemove();
    Vector pairs = new Vector();
    OiiiInstallInventory inv = getInstallInventory();
    if (inv == null)
      return pairs;
    for (int i = 0; i < removes.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)removes.elementAt(i);
      OiiiCompInvEntry entry = inv.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      if (!(entry instanceof OiiiInstallCompInvEntry))
        continue;
      Vector oneoffs = ((OiiiInstallCompInvEntry)entry).getOneoffsVect();
      for (int j = 0; j < oneoffs.size(); j++)
      {
        OiiiInstallOneoffInvEntry oneoff = (OiiiInstallOneoffInvEntry)oneoffs.elementAt(j);
        if (!pairs.contains(oneoff.getOneoffIdOhPair()))
          pairs.addElement(oneoff.getOneoffIdOhPair());
      }
    }
    return pairs;
  }

  /**
   * @return the components to install whose destination the user may change,
   *         as OiiiCompIdOhPair
   */
  public Vector getEditableCompsToInstall()
  {
    Vector pairs = getCompsToInstallAsOhVector();
    Vector editable = new Vector();
    if (!(m_session instanceof OiicInstallSession))
      return editable;
    for (int i = 0; i < pairs.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)pairs.elementAt(i);
      OiisCompInstallation compInstall =
        ((OiicInstallSession)m_session).getCompInstall(pair.getCompID());
      if ((compInstall != null) && (compInstall.getProdHome() != null) &&
          compInstall.getProdHome().isEditable())
        editable.addElement(pair);
    }
    return editable;
  }

  /**
   * @return whether the user is asked to pick components in the tree: a
   *         product is installed with the custom install type (no install
   *         type of its own, or its own type named Custom, whose selections
   *         are then only the starting checks) and its tree has components
   *         to pick
   */
  public boolean moreQuestions()
  {
    ensureResolved();
    for (int i = 0; i < m_vRoots.size(); i++)
    {
      OiiodDepNode root = (OiiodDepNode)m_vRoots.elementAt(i);
      OiisDepMode mode = findMode(root, getModeName(root));
      if (((mode == null) || CUSTOM_MODE.equalsIgnoreCase(mode.getInternalName())) &&
          hasChoices(root, new Vector()))
        return true;
    }
    return false;
  }

  private boolean hasChoices(OiiodDepNode node, Vector visited)
  {
    if (visited.contains(node))
      return false;
    visited.addElement(node);
    Vector ruleNodes = node.getRuleNodes();
    for (int r = 0; r < ruleNodes.size(); r++)
    {
      OiiodDepRuleNode ruleNode = (OiiodDepRuleNode)ruleNodes.elementAt(r);
      if ((ruleNode.getType() != OiisDepRule.REQUIRED) && !ruleNode.getChildren().isEmpty())
        return true;
      Vector children = ruleNode.getChildren();
      for (int i = 0; i < children.size(); i++)
      {
        if (hasChoices((OiiodDepNode)children.elementAt(i), visited))
          return true;
      }
    }
    return false;
  }

  /**
   * Checks the choices made in the tree.
   *
   * @param inconsistentComps receives the names of the components whose
   *        rules are not met, and of components chosen in two versions
   */
  public void checkTreeCorrectness(Vector inconsistentComps)
  {
    ensureResolved();
    Vector nodes = getSelectedNodes();
    Hashtable names = new Hashtable();
    for (int n = 0; n < nodes.size(); n++)
    {
      OiiodDepNode node = (OiiodDepNode)nodes.elementAt(n);
      Vector ruleNodes = node.getRuleNodes();
      boolean ok = true;
      for (int r = 0; ok && (r < ruleNodes.size()); r++)
      {
        OiiodDepRuleNode ruleNode = (OiiodDepRuleNode)ruleNodes.elementAt(r);
        Vector children = ruleNode.getChildren();
        int met = 0;
        for (int i = 0; i < children.size(); i++)
        {
          OiiodDepNode child = (OiiodDepNode)children.elementAt(i);
          if (child.isSelected() || child.isSatisfied())
            met++;
        }
        if (ruleNode.getType() == OiisDepRule.REQUIRED)
          ok = ruleNode.getMissing().isEmpty() && (met == children.size());
        else if (ruleNode.getType() == OiisDepRule.ONE_OR_MORE)
          ok = (met > 0);
      }
      if (!ok && !inconsistentComps.contains(node.getName()))
        inconsistentComps.addElement(node.getName());

      String key = node.getCompInstallID().getName().toLowerCase() + "|" + node.getHomeIndex();
      OiiodDepNode other = (OiiodDepNode)names.get(key);
      if ((other != null) && (other != node))
      {
        if (!inconsistentComps.contains(node.getName()))
          inconsistentComps.addElement(node.getName());
        if (!inconsistentComps.contains(other.getName()))
          inconsistentComps.addElement(other.getName());
      }
      names.put(key, node);
    }
  }

  /*================================= disk space =================================*/

  /**
   * @return the disk space (bytes) a component to install takes: the size
   *         staged with it, else the one its install type records
   */
  private long getSize(OiiodDepNode node)
  {
    OiiiStageCompInvEntry entry = node.getStageEntry();
    if ((entry != null) && (entry.getSize() > 0))
      return entry.getSize();
    OiisDepMode mode = node.getInstallType();
    return (mode == null) ? 0L : mode.getSize(OiixPlatform.getCurrentPlatform());
  }

  /**
   * @return the volume a component is installed on
   */
  private String getVolume(OiisCompInstallation compInstall, OiipgFileSystem fs)
  {
    String loc = null;
    if ((compInstall != null) && (compInstall.getProdHome() != null))
      loc = (String)compInstall.getProdHome().getValue();
    if ((loc == null) && (m_session.getSessionContext() != null))
    {
      OiisVariable ohVar =
        m_session.getSessionContext().getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);
      if (ohVar != null)
        loc = (String)ohVar.getValue();
    }
    if (loc == null)
      loc = OiipgFileSystem.getTempLoc();
    return fs.getVolumeName(loc);
  }

  /**
   * @return the languages (Locale) chosen for the session, with a null
   *         element standing for the files of no language
   */
  private Vector getSelectedLanguages()
  {
    Vector langs = new Vector();
    if (m_session.getSessionContext() != null)
    {
      OiisVariable langVar =
        m_session.getSessionContext().getVariable(OiicSessionContext.SELECTED_LANGUAGES);
      if ((langVar != null) && (langVar.getValue() instanceof Vector))
        langs = (Vector)((Vector)langVar.getValue()).clone();
    }
    langs.addElement(null);
    return langs;
  }

  /**
   * Adds the space a component to install needs: per volume as its staged
   * disk space table gives it for the chosen languages, else its staged size
   * on the volume of its destination.
   */
  private void addNodeSpace(Vector[] space, OiiodDepNode node, Vector langs, OiipgFileSystem fs)
  {
    OiisCompInstallation compInstall = null;
    if ((m_session instanceof OiicInstallSession) &&
        (node.getCompInstallID().getCompType() != OiiiCompType.PATCHSET))
      compInstall = ((OiicInstallSession)m_session).getCompInstall(node.getCompInstallID());
    OiisFileSizeInfo sizeInfo = (compInstall == null) ? null : compInstall.getFileSizeInfo();
    if (sizeInfo != null)
    {
      Hashtable perVolume = sizeInfo.getRequiredSpace(langs);
      Enumeration volumes = perVolume.keys();
      while (volumes.hasMoreElements())
      {
        String volume = (String)volumes.nextElement();
        addSpace(space, volume, ((Long)perVolume.get(volume)).longValue());
      }
      if (!perVolume.isEmpty())
        return;
    }
    addSpace(space, getVolume(compInstall, fs), getSize(node));
  }

  /**
   * @param bRecompute true when the destinations may have changed; the space
   *        is computed from the current destinations in either case
   * @return the space needed per volume: [0] the volume names, [1] the
   *         matching sizes in bytes (Long)
   */
  public Vector[] getRequiredSpace(boolean bRecompute)
  {
    ensureResolved();
    Vector nodes = getSelectedNodes();
    Vector[] space = { new Vector(), new Vector() };
    OiipgFileSystem fs = new OiipgFileSystem();
    Vector langs = getSelectedLanguages();
    for (int i = 0; i < nodes.size(); i++)
      addNodeSpace(space, (OiiodDepNode)nodes.elementAt(i), langs, fs);
    return space;
  }

  /**
   * @return the space one component installation needs, in the form of
   *         getRequiredSpace(boolean)
   */
  public Vector[] getRequiredSpace(OiisCompInstallation compInstall)
  {
    Vector[] space = { new Vector(), new Vector() };
    if (compInstall == null)
      return space;
    ensureResolved();
    OiiodDepNode node = getDepNode(compInstall.getCompInstallID());
    if (node != null)
      addNodeSpace(space, node, getSelectedLanguages(), new OiipgFileSystem());
    return space;
  }

  private static void addSpace(Vector[] space, String volume, long size)
  {
    int index = space[0].indexOf(volume);
    if (index == -1)
    {
      space[0].addElement(volume);
      space[1].addElement(new Long(size));
    }
    else
    {
      long old = ((Long)space[1].elementAt(index)).longValue();
      space[1].setElementAt(new Long(old + size), index);
    }
  }

  /**
   * @return the space (bytes) all components to install need
   */
  public long getTotalRequiredSpace()
  {
    Vector[] space = getRequiredSpace(false);
    long total = 0L;
    for (int i = 0; i < space[1].size(); i++)
      total += ((Long)space[1].elementAt(i)).longValue();
    return total;
  }

  /*================================= install types ==============================*/

  /**
   * Compares the install types chosen for products before and now.
   *
   * @param oldComps the products before
   * @param oldModes their install types
   * @param newComps the products now
   * @param newModes their install types
   * @return the indexes (Integer, into newComps) of the products that are
   *         new or whose install type changed
   */
  public static Vector getChangedDepModes(OiiiCompInstallID[] oldComps, String[] oldModes,
                                          OiiiCompInstallID[] newComps, String[] newModes)
  {
    Vector changed = new Vector();
    if (newComps == null)
      return changed;
    for (int i = 0; i < newComps.length; i++)
    {
      String newMode = ((newModes != null) && (i < newModes.length)) ? newModes[i] : null;
      boolean same = false;
      for (int j = 0; (oldComps != null) && (j < oldComps.length); j++)
      {
        if ((oldComps[j] != null) && oldComps[j].equals(newComps[i]))
        {
          String oldMode = ((oldModes != null) && (j < oldModes.length)) ? oldModes[j] : null;
          same = (oldMode == null) ? (newMode == null)
                                   : ((newMode != null) && oldMode.equalsIgnoreCase(newMode));
          break;
        }
      }
      if (!same)
        changed.addElement(new Integer(i));
    }
    return changed;
  }

  /**
   * Stops a build still under way. The tree resolved last is kept: while the components are
   * installed the progress page still asks for the space they need (getTotalRequiredSpace).
   */
  public void dispose()
  {
    Thread thread;
    synchronized (this)
    {
      thread = m_buildThread;
      m_bStop = true;
    }
    joinThread(thread);
    synchronized (this)
    {
      m_buildThread = null;
      m_bStop = false;
    }
  }
}
