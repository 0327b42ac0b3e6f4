package oracle.sysman.oii.oiif.oiifw;

import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiic.OiicSessionPlan;
import oracle.sysman.oii.oiic.OiicStagePlan;
import oracle.sysman.oii.oiic.OiicStagingProgressListener;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainCondElem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Works out the staging plan of a stage session: the products chosen
 * together with every component they depend on, as found in the source
 * stage, become the selected components of the session's stage plan.
 */
public class OiifwStgDepSetPlanWCCE extends OiifbWizChainCondElem
{
  /** Not an element of a chain: the element after it is the next in order. */
  private static final int SEQUENTIAL_NEXT = -1;

  private OiicStagingProgressListener m_progListener;

  /**
   * @param vo the session context of a stage session
   */
  public OiifwStgDepSetPlanWCCE(OiisVariableOwner vo)
  {
    super(vo);
  }

  /**
   * Sets who is told of the progress (the session's progress display when
   * none is set).
   */
  public void setStagingProgressListener(OiicStagingProgressListener listener)
  {
    m_progListener = listener;
  }

  /**
   * Computes the plan.
   */
  public void initialize()
  {
    OiixProgressListener progress = (m_progListener != null)
      ? (OiixProgressListener)m_progListener : m_varOwner.getSession().getProgressListener();
    OiiiStageInventory stgInv = m_varOwner.getSession().getSourceAccess().getStageInventory();
    OiiiCompInstallID[] tops = m_varOwner.getSession().getSelTopLevelCompIDs();

    Vector plan = new Vector();
    for (int i = 0; i < tops.length; i++)
      plan.addElement(tops[i]);
    progress.setTotalBytes(tops.length);
    // the plan grows while it is walked: each component adds its dependees
    for (int i = 0; i < plan.size(); i++)
    {
      OiiiCompInstallID id = (OiiiCompInstallID)plan.elementAt(i);
      OiiiStageCompInvEntry entry = findEntry(stgInv, id);
      if (entry == null)
        continue;
      if (!entry.getCompInstallID().equals(id))
        plan.setElementAt(entry.getCompInstallID(), i);
      String name = entry.getFullDisplayName();
      if (m_progListener != null)
        m_progListener.onCurrentComponent(name);
      progress.setStatus(MessageFormat.format(OiixResourceBundle.getString("S_COMPUTE_DEPS"),
                                              new Object[] { name }));
      OiisDeps deps = entry.getDeps();
      Vector dependees = (deps == null) ? new Vector() : deps.getAllDependees();
      for (int j = 0; j < dependees.size(); j++)
        if (!plan.contains(dependees.elementAt(j)))
          plan.addElement(dependees.elementAt(j));
      if (i < tops.length)
        progress.addBytes(1);
    }
    progress.onDoneProgress();

    OiiiCompInstallID[] ids = new OiiiCompInstallID[plan.size()];
    plan.copyInto(ids);
    OiicSessionPlan sessionPlan = m_varOwner.getSession().getSessionPlan();
    if (!(sessionPlan instanceof OiicStagePlan))
    {
      sessionPlan = new OiicStagePlan();
      m_varOwner.getSession().setSessionPlan(sessionPlan);
    }
    ((OiicStagePlan)sessionPlan).setSelectedComps(ids);
    for (int i = 0; i < tops.length; i++)
      sessionPlan.addToTopLevelList(tops[i]);
  }

  public int getNext()
  {
    return SEQUENTIAL_NEXT;
  }

  /**
   * The staged entry of a component: the exact version, else a compatible
   * one.
   */
  private static OiiiStageCompInvEntry findEntry(OiiiStageInventory stgInv, OiiiCompInstallID id)
  {
    OiiiCompInvEntry entry = stgInv.getStageCompInvEntry(id);
    if (entry == null)
      entry = stgInv.getCompatCompEntry(id, 0);
    return (entry instanceof OiiiStageCompInvEntry) ? (OiiiStageCompInvEntry)entry : null;
  }
}
