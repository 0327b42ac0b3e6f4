package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Chain step that opens the source and the target of the session (setupAccessObjects) while a
 * "Loading Product Information" progress is shown. When that fails, the error is shown and the
 * wizard goes back to the page where the source was chosen; a silent or suppressed session ends.
 */
public class OiicInstAccessSetupWCCE implements OiifbCondWizOperation
{
  private OiisVariableOwner m_vo;
  private int m_nextInd;
  private String m_errMsg;

  /**
   * @param vo the session context
   * @param nextInd index of the chain element that follows
   */
  public OiicInstAccessSetupWCCE(OiisVariableOwner vo, int nextInd)
  {
    m_vo = vo;
    m_nextInd = nextInd;
  }

  public void initialize()
  {
    m_errMsg = null;
  }

  /**
   * @return 1 when going back or when the source could not be opened, 0 when it was opened
   */
  public int doOperation(boolean back) throws OiifbEndIterateException
  {
    if (back)
      return 1;

    OiicPullSession session = m_vo.getSession();
    OiifwWizDialog wd = session.getWizardDialog();
    boolean bDlgProgress = wd.isDialogProgressBar();
    wd.setDialogProgressBar(true);
    wd.setStatus(OiixResourceBundle.getString("S_STGINV_PROG_MSG"));
    try
    {
      session.setupAccessObjects();
    }
    catch (Exception e)
    {
      m_errMsg = e.getMessage();
      if (m_errMsg == null || m_errMsg.length() == 0)
        m_errMsg = OiixResourceBundle.getString("S_ERROR_FROMLOC");
      session.getProgressListener().onDoneProgress();
    }
    wd.setDialogProgressBar(bDlgProgress);

    if (m_errMsg == null)
      return 0;

    OiiolTextLogger.appendText(m_errMsg);
    if (OiicPullSession.isSilentMode() || session.isSuppressedSource())
    {
      OiiolTextLogger.appendErrorText(m_errMsg);
      throw new OiifbEndIterateException(m_errMsg);
    }
    OiifmAlert.displayError(session.getMainFrame(), m_errMsg);
    // the source must be chosen again
    m_vo.getVariable(OiicSessionContext.FROM_LOCATION).setAdvice(false);
    return 1;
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
    m_vo = null;
  }
}
