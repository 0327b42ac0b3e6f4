package oracle.sysman.oii.oiif.oiifw;

import java.io.IOException;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpPubLoginPanel;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigPubClient;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiig.OiigXmlLogonRequest;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Subscriber Login page of a publisher source: anonymous or registered
 * login. The login is kept in the session variables and remembered for the
 * publisher in the source configurations.
 */
public class OiifwPubLoginWCDE extends OiifbWizChainDlgElem
{
  private int m_nextInd;

  /**
   * @param vo the session context
   * @param nextInd index of the element that follows
   */
  public OiifwPubLoginWCDE(OiisVariableOwner vo, int nextInd)
  {
    super(vo);
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("AnonymousLogin", OiicSessionContext.ANONYMOUS_LOGIN));
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("LoginName", OiicSessionContext.LOGIN_NAME));
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("Password", OiicSessionContext.PASSWORD));
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("LoginCategory", OiicSessionContext.LOGIN_CATEGORY));
    setHelpKey("OiifwPubLoginWCDE");
    m_nextInd = nextInd;
  }

  public void initialize()
  {
    // the categories may differ from one visit to the next
    m_wizPanel = null;
  }

  public void setWizPanel()
  {
    m_wizPanel = new OiifpPubLoginPanel(m_varOwner, m_varOwner.getSession().getCurAuthCategories());
  }

  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_SUB_LOGIN");
  }

  public int getNext()
  {
    return m_nextInd;
  }

  /**
   * Checks the login entered (a registered one with the publisher) and remembers it for the
   * publisher.
   */
  public boolean onNext() throws OiifbCancelException
  {
    if (m_wizPanel != null && !OiicPullSession.isSilentMode()
        && !((OiifpPubLoginPanel)m_wizPanel).onNext())
      return false;
    if (!super.onNext())
      return false;

    OiicPullSession session = m_varOwner.getSession();
    Boolean anonLogin = (Boolean)m_varOwner.getVariable(OiicSessionContext.ANONYMOUS_LOGIN).getValue();
    if (anonLogin != null && !anonLogin.booleanValue())
    {
      // a registered login is checked with the publisher, which gives the reason of a refusal
      try
      {
        OiigPubClient.sendRequest(
          (String)m_varOwner.getVariable(OiicSessionContext.FROM_LOCATION).getValue(),
          new OiigXmlLogonRequest((String)m_varOwner.getVariable(OiicSessionContext.LOGIN_CATEGORY).getValue(),
                                  (String)m_varOwner.getVariable(OiicSessionContext.LOGIN_NAME).getValue(),
                                  (String)m_varOwner.getVariable(OiicSessionContext.PASSWORD).getValue()));
      }
      catch (IOException e)
      {
        // a silent session cannot ask for another login: it fails
        if (OiicPullSession.isSilentMode())
          throw new OiifbCancelException(e.getMessage(), true);
        OiifmAlert.displayError(session.getMainFrame(), e.getMessage());
        return false;
      }
    }
    OiigServerConfig cfg = session.getCurServerConfig();
    if (cfg != null)
    {
      OiigAuthDetails dets = cfg.getAuthDets();
      if (dets == null)
      {
        dets = new OiigAuthDetails();
        cfg.setAuthDets(dets);
      }
      dets.setAnonLogin(anonLogin == null || anonLogin.booleanValue());
      dets.setUsername((String)m_varOwner.getVariable(OiicSessionContext.LOGIN_NAME).getValue());
      dets.setPassword((String)m_varOwner.getVariable(OiicSessionContext.PASSWORD).getValue());
      dets.setCategory((String)m_varOwner.getVariable(OiicSessionContext.LOGIN_CATEGORY).getValue());
      session.updateSourceConfigs();
    }
    return true;
  }
}
