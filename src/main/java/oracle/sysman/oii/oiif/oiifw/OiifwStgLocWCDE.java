/*
 * Wizard step of a stage session that binds the source location to FROM_LOCATION and the stage
 * area to STAGE_TO_LOCATION, then decides which step follows. onNext checks both locations and
 * stops at the first problem it finds. Only when every check passes does checkNeedForLogin ask the
 * source for login categories and set m_bNeedLogin. getNext reads m_bNeedLogin, so it points at
 * the login page only after a successful onNext for a publisher source. Before that, it points at
 * the element that opens the source. Going back into this step calls the session's
 * onBackIntoLocations through doUnsetOperations.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpWizLocPanel;
import oracle.sysman.oii.oiig.OiigAuthCategory;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigPubClient;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * File Locations of a stage session: the source (products.jar of a stage or
 * a publisher) and the stage area to create. A publisher source leads to the
 * login page next.
 */
public class OiifwStgLocWCDE extends OiifbWizChainDlgElem
{
  private int m_loginInd;
  private int m_accSetupInd;
  /**
   * Written only by checkNeedForLogin. It stays false until a successful onNext, so getNext
   * chooses m_accSetupInd by default.
   */
  private boolean m_bNeedLogin = false;

  /**
   * @param vo the session context
   * @param loginInd index of the login page
   * @param accSetupInd index of the element opening the source
   */
  public OiifwStgLocWCDE(OiisVariableOwner vo, int loginInd, int accSetupInd)
  {
    super(vo);
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("FromLocation", OiicSessionContext.FROM_LOCATION));
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("ToLocation", OiicSessionContext.STAGE_TO_LOCATION));
    setHelpKey("OiifwStgLocWCDE");
    m_loginInd = loginInd;
    m_accSetupInd = accSetupInd;
  }

  public void setWizPanel()
  {
    OiifpWizLocPanel panel = new OiifpWizLocPanel(true, m_varOwner);
    panel.setWizDialog(m_varOwner.getSession().getWizardDialog());
    m_wizPanel = panel;
  }

  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_FILE_LOC");
  }

  public int getNext()
  {
    return m_bNeedLogin ? m_loginInd : m_accSetupInd;
  }

  protected void setDialogProperties()
  {
    super.setDialogProperties();
    m_varOwner.getSession().setupLoginDefaults();
    ((OiifpWizLocPanel)m_wizPanel).calcLoginStatus();
  }

  protected void doUnsetOperations()
  {
    super.doUnsetOperations();
    m_varOwner.getSession().onBackIntoLocations();
  }

  /**
   * Checks the locations, then finds out whether the source needs a login.
   */
  public boolean onNext() throws OiifbCancelException
  {
    if (!super.onNext())
      return false;
    String from = (String)m_varOwner.getVariable(OiicSessionContext.FROM_LOCATION).getValue();
    String to = (String)m_varOwner.getVariable(OiicSessionContext.STAGE_TO_LOCATION).getValue();
    String err = null;
    if (from == null || from.trim().length() == 0)
      err = OiixResourceBundle.getString("S_ERROR_EMPTY_FROMLOC");
    else if (to == null || to.trim().length() == 0)
      err = MessageFormat.format(OiixResourceBundle.getString("S_EMPTY_TOLOC"),
                                 new Object[] { OiixResourceBundle.getString("S_STAGE") });
    else if (new OiipgFileSystem().areLocsSame(from.trim(), to.trim()))
      err = OiixResourceBundle.getString("S_SOURCE_DEST_SAME");
    else if (from.indexOf("://") < 0 && !new File(from.trim()).exists())
      err = MessageFormat.format(OiixResourceBundle.getString("S_SOURCE_DOESNT_EXIST"),
                                 new Object[] { from });
    if (err != null)
    {
      OiifmAlert.displayError(m_varOwner.getSession().getMainFrame(), err);
      // On any failure the message is shown, the source variable's advice is turned off, and false
      // keeps the wizard on this page.
      m_varOwner.getVariable(OiicSessionContext.FROM_LOCATION).setAdvice(false);
      return false;
    }
    // The trimmed source is used, so surrounding spaces do not change the location probed for
    // login categories.
    checkNeedForLogin(from.trim());
    // Runs only after validation and the login check have both completed.
    m_varOwner.getSession().updateSourceConfigs();
    return true;
  }

  /**
   * A source reporting login categories is a publisher: the session is
   * told, and the login remembered for it is made current.
   */
  private void checkNeedForLogin(String fromLoc)
  {
    OiicPullSession session = m_varOwner.getSession();
    Vector authCats = OiigPubClient.getPubURLAuthCats(fromLoc);
    // getPubURLAuthCats gives an empty Vector for non-http locations and on any IOException. Local
    // paths and plain web stages therefore need no login and turn publisher mode off.
    m_bNeedLogin = !authCats.isEmpty();
    session.setPublisherSession(m_bNeedLogin);
    if (!m_bNeedLogin)
      return;
    session.setCurAuthCategories(authCats);
    OiigServerConfig cfg = session.getSourceConfigs().getSvrConfig(fromLoc);
    // A publisher with no remembered config gets a new one, named by its URL, with anonymous login
    // details.
    if (cfg == null)
    {
      cfg = new OiigServerConfig(fromLoc, fromLoc);
      cfg.setAuthDets(new OiigAuthDetails());
    }
    // The names of the categories the server offers now replace the supported list. For example,
    // categories A and B give {"A","B"}, and a non-anonymous stored login then passes
    // checkCategory only with category A or B.
    String[] names = new String[authCats.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = ((OiigAuthCategory)authCats.elementAt(i)).getName();
    cfg.getAuthDets().setSupCategories(names);
    session.setCurServerConfig(cfg);
  }
}
