package oracle.sysman.oii.oiic;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiOneoffIdOhPair;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiio.oiiod.OiiodDepNode;

/**
 * What a session does to the target: the components it adds (install-inventory entries, each
 * with the phase it has reached), the components and one-offs it removes, and the top-level
 * components. Phases of an addition: 10 scheduled, 20 after phase 1, 30 after the link phase,
 * 40 after phase 2, 50 when its configuration succeeded, 60 once saved in the inventory.
 */
public class OiicSessionPlan implements Serializable
{
  private static final int PHASE_SCHEDULED = 10;

  /**
   * OiiiInstallCompInvEntry objects; a component comes before the components it depends on.
   */
  private Vector m_additions = new Vector();
  /**
   * OiiiCompInstallID to Integer phase.
   */
  private Hashtable m_phases = new Hashtable();
  private Vector m_removes = new Vector();
  private Hashtable m_removePhases = new Hashtable();
  private Vector m_oneoffRemoves = new Vector();
  private Vector m_patchSets = new Vector();
  private Vector m_topLevels = new Vector();
  private Hashtable m_refs = new Hashtable();
  private Hashtable m_deps = new Hashtable();

  public void clearPlan()
  {
    m_additions.removeAllElements();
    m_phases.clear();
    m_removes.removeAllElements();
    m_removePhases.clear();
    m_oneoffRemoves.removeAllElements();
    m_patchSets.removeAllElements();
    m_topLevels.removeAllElements();
    m_refs.clear();
    m_deps.clear();
  }

  /**
   * @return true when the plan neither adds nor removes anything
   */
  public boolean isEmpty()
  {
    return m_additions.isEmpty() && m_removes.isEmpty() && m_oneoffRemoves.isEmpty()
           && m_patchSets.isEmpty();
  }

  /**
   * Schedules a component for installation.
   */
  public void addAddition(OiiiInstallCompInvEntry entry)
  {
    m_additions.addElement(entry);
    m_phases.put(entry.getCompInstallID(), new Integer(PHASE_SCHEDULED));
  }

  /**
   * Schedules an installed component (in a home) for removal.
   */
  public void addRemoval(OiiiCompIdOhPair compOh)
  {
    if (!m_removes.contains(compOh))
      m_removes.addElement(compOh);
    m_removePhases.put(compOh, new Integer(PHASE_SCHEDULED));
  }

  /**
   * Schedules an installed one-off patch for removal.
   *
   * @param oneoffID the one-off's id
   * @param oneoffOh the one-off and its home
   */
  public void addRemoval(Object oneoffID, OiiiOneoffIdOhPair oneoffOh)
  {
    if (!m_oneoffRemoves.contains(oneoffOh))
      m_oneoffRemoves.addElement(oneoffOh);
  }

  /**
   * @return the removals (OiiiCompIdOhPair) that have reached at least that phase
   */
  public Vector getRemoves(int minPhase)
  {
    Vector res = new Vector();
    for (int i = 0; i < m_removes.size(); i++)
    {
      Integer phase = (Integer) m_removePhases.get(m_removes.elementAt(i));
      if (phase != null && phase.intValue() >= minPhase)
        res.addElement(m_removes.elementAt(i));
    }
    return res;
  }

  /**
   * @return the one-offs (OiiiOneoffIdOhPair) to remove
   */
  public Vector getOneoffRemoves()
  {
    return m_oneoffRemoves;
  }

  /**
   * @return the additions (OiiiInstallCompInvEntry) that have reached at least that phase, in
   *         plan order
   */
  public Vector getSuccessfulAdditions(int minPhase)
  {
    Vector res = new Vector();
    for (int i = 0; i < m_additions.size(); i++)
    {
      OiiiInstallCompInvEntry entry = (OiiiInstallCompInvEntry) m_additions.elementAt(i);
      if (getAdditionPhase(entry.getCompInstallID()) >= minPhase)
        res.addElement(entry);
    }
    return res;
  }

  /**
   * @return the phase a component of the plan has reached; 0 for one the plan does not add
   */
  public int getAdditionPhase(OiiiCompInstallID compID)
  {
    Integer phase = (Integer) m_phases.get(compID);
    return (phase == null) ? 0 : phase.intValue();
  }

  public void setAdditionPhase(OiiiCompInstallID compID, int phase)
  {
    m_phases.put(compID, new Integer(phase));
  }

  /**
   * @return the patch set entries (OiiiInstallPatchSetInvEntry) the session installs
   */
  public Vector getPatchSets()
  {
    return m_patchSets;
  }

  public void addToTopLevelList(OiiiCompInstallID compID)
  {
    if (!m_topLevels.contains(compID))
      m_topLevels.addElement(compID);
  }

  public boolean isTopLevelComp(OiiiCompInstallID compID)
  {
    return m_topLevels.contains(compID);
  }

  /**
   * @return the top-level components of the plan
   */
  public OiiiCompInstallID[] getSelectedComps()
  {
    OiiiCompInstallID[] comps = new OiiiCompInstallID[m_topLevels.size()];
    m_topLevels.copyInto(comps);
    return comps;
  }

  /**
   * Records the components (OiiiCompIdOhPair) that refer to a component.
   */
  public void noteRefs(OiiiCompInstallID compID, Vector referencers)
  {
    m_refs.put(compID, referencers);
  }

  /**
   * @return the components recorded as referring to a component; empty when none is
   */
  public Vector getRefs(OiiiCompInstallID compID)
  {
    Vector refs = (Vector) m_refs.get(compID);
    return (refs == null) ? new Vector() : refs;
  }

  /**
   * Records the components (OiiiCompIdOhPair) a component depends on.
   */
  public void noteDeps(OiiiCompInstallID compID, Vector dependees)
  {
    m_deps.put(compID, dependees);
  }

  /**
   * Builds the plan of an install session from its dependency engine: every component to
   * install becomes an addition whose dependees and referencers follow the dependency tree, the
   * chosen products are the top-level components, and the components the engine replaces are
   * removed.
   */
  public static OiicSessionPlan readPlan(OiicPullSession session)
  {
    OiicInstallSession instSession = (OiicInstallSession) session;
    OiicSessionPlan plan = new OiicInstallPlan();
    OiiodDepEngine depEngine = instSession.getDepEngine();
    OiiiStageInventory stgInv = instSession.getSourceAccess().getStageInventory();

    Vector toInstall = depEngine.getCompsToInstall();
    Vector ordered = new Vector();
    for (int i = 0; i < toInstall.size(); i++)
      orderAfterDeps((OiiiCompInstallID) toInstall.elementAt(i), toInstall, depEngine, ordered);

    Hashtable entries = new Hashtable();
    // dependents first: the actions phase walks the additions backwards
    for (int i = ordered.size() - 1; i >= 0; i--)
    {
      OiiiCompInstallID id = (OiiiCompInstallID) ordered.elementAt(i);
      OiiiStageCompInvEntry stgEntry = stgInv.getStageCompInvEntry(id);
      if (stgEntry == null)
        continue;
      OiiiInstallCompInvEntry entry = OiiiInstallCompInvEntry.createInstallEntry(stgEntry);
      entries.put(id, entry);
      plan.addAddition(entry);
    }

    for (int i = 0; i < ordered.size(); i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID) ordered.elementAt(i);
      OiiiInstallCompInvEntry entry = (OiiiInstallCompInvEntry) entries.get(id);
      OiiodDepNode node = depEngine.getDepNode(id);
      if (entry == null || node == null)
        continue;
      OiiiCompIdOhPair self = new OiiiCompIdOhPair(id, instSession.getHomeIndex(id));
      Vector deps = node.getCurrentDeps();
      Vector dependees = new Vector();
      for (int j = 0; j < deps.size(); j++)
      {
        OiiiCompInstallID depID = ((OiiodDepNode) deps.elementAt(j)).getCompInstallID();
        dependees.addElement(new OiiiCompIdOhPair(depID, instSession.getHomeIndex(depID)));
        Vector refs = (Vector) plan.m_refs.get(depID);
        if (refs == null)
        {
          refs = new Vector();
          plan.m_refs.put(depID, refs);
        }
        if (!refs.contains(self))
          refs.addElement(self);
      }
      entry.setDependees(dependees);
      plan.noteDeps(id, dependees);
    }

    Vector psets = depEngine.getSelectedPatchSetsAsOhVector();
    for (int i = 0; i < psets.size(); i++)
    {
      OiiiCompInstallID psetID = ((OiiiCompIdOhPair) psets.elementAt(i)).getCompID();
      OiiiStageCompInvEntry stgEntry = stgInv.getStageCompInvEntry(psetID);
      if (stgEntry != null)
        plan.m_patchSets.addElement(OiiiInstallCompInvEntry.createInstallEntry(stgEntry));
    }

    Vector removes = depEngine.getCompsToRemove();
    for (int i = 0; i < removes.size(); i++)
      plan.addRemoval((OiiiCompIdOhPair) removes.elementAt(i));
    Vector oneoffs = depEngine.getOneoffsToDeinstallAsOhVector();
    for (int i = 0; i < oneoffs.size(); i++)
    {
      OiiiOneoffIdOhPair oneoff = (OiiiOneoffIdOhPair) oneoffs.elementAt(i);
      plan.addRemoval(oneoff.getOneoffID(), oneoff);
    }

    OiiiCompInstallID[] tops = instSession.getSelTopLevelCompIDs();
    for (int i = 0; i < tops.length; i++)
      plan.addToTopLevelList(tops[i]);
    return plan;
  }

  /**
   * Appends a component to the order after the components it depends on that are installed too.
   */
  private static void orderAfterDeps(OiiiCompInstallID id, Vector toInstall,
                                     OiiodDepEngine depEngine, Vector ordered)
  {
    if (ordered.contains(id))
      return;
    // marks the component before its dependencies, so a cycle ends here
    ordered.addElement(id);
    int pos = ordered.size() - 1;
    OiiodDepNode node = depEngine.getDepNode(id);
    if (node != null)
    {
      Vector deps = node.getCurrentDeps();
      for (int j = 0; j < deps.size(); j++)
      {
        OiiiCompInstallID depID = ((OiiodDepNode) deps.elementAt(j)).getCompInstallID();
        if (toInstall.contains(depID))
          orderAfterDeps(depID, toInstall, depEngine, ordered);
      }
    }
    // moves the component after everything its dependencies added
    ordered.removeElementAt(pos);
    ordered.addElement(id);
  }
}
