package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Chain step between the component interviews and the Summary: it fixes the session's choices
 * into the session plan (OiicSessionPlan.readPlan), which the Summary shows and the install
 * carries out. Going back puts the plan that was there before.
 */
public class OiicSessionSettingSaveWCCE implements OiifbWizOperation
{
  private OiicSessionContext m_sessionContext;
  private OiicSessionPlan m_prevPlan;

  public OiicSessionSettingSaveWCCE(OiicSessionContext sessionContext)
  {
    m_sessionContext = sessionContext;
  }

  public void initialize()
  {
    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_INIT_SESSION_SET_SAV"),
                               OiiolTextLogger.LOG_BASIC);
  }

  /**
   * @return 1 when going back, 0 once the plan is made
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    OiicPullSession session = m_sessionContext.getSession();
    if (back)
    {
      if (m_prevPlan != null)
        session.setSessionPlan(m_prevPlan);
      return 1;
    }
    m_prevPlan = session.getSessionPlan();
    try
    {
      session.setSessionPlan(OiicSessionPlan.readPlan(session));
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      throw new OiifbEndIterateException(e.getMessage());
    }
    return 0;
  }

  public void dispose()
  {
    m_prevPlan = null;
  }
}
