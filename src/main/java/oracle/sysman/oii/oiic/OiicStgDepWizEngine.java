package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiis.OiisVariableOwner;

/**
 * Stage-session step that works out what has to be staged: the chosen products with their
 * dependencies for the chosen platforms, as the session's staging plan. Going back puts the
 * plan that was there before.
 */
public class OiicStgDepWizEngine implements OiifbCondWizOperation
{
  private OiisVariableOwner m_vo;
  private int m_nextInd;
  private OiicSessionPlan m_prevPlan;

  /**
   * @param vo the session context of a stage session
   * @param nextInd index of the chain element that follows
   */
  public OiicStgDepWizEngine(OiisVariableOwner vo, int nextInd)
  {
    m_vo = vo;
    m_nextInd = nextInd;
  }

  public void initialize()
  {
    m_prevPlan = m_vo.getSession().getSessionPlan();
  }

  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    OiicStageSession session = (OiicStageSession) m_vo.getSession();
    if (back)
    {
      if (m_prevPlan != null)
        session.setSessionPlan(m_prevPlan);
      return 1;
    }
    session.setSessionPlan(new OiicStagePlan());
    session.computeStagingPlan();
    return 0;
  }

  public int getNext()
  {
    return m_nextInd;
  }

  public String getName()
  {
    return getClass().getName();
  }

  public void dispose()
  {
    m_prevPlan = null;
  }
}
