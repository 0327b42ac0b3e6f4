package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpPubInvCompsSelPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This wizard dialog element displays the top level components
 * for the user to select. The selected components are stored in
 * the TOPLEVEL_COMPONENT_IDS session variable.
 */
public class OiifwPubInvCompsSelWCDE extends OiifbWizChainDlgElem
{
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 1024;

  private OiisVariableOwner m_vo;

  // keeps the value - which dlg is to be srcolled next
  private int m_nextInd;

  /**
   * This function creates a new OiifwPubInvCompsSelWCDE elements and
   * set up its base member items.
   * @param vo OiisVariableOwner
   * @param nextInd int
   */
  public OiifwPubInvCompsSelWCDE(OiisVariableOwner vo, int nextInd)
  {
    super(vo);

    m_vo = vo;

    m_dlgInOutElems.addElement(new
                               OiisDlgInOutElem("TopLevelComps",
                                                OiicSessionContext.
                                                TOPLEVEL_COMPONENT_IDS));

    // Set help key
    setHelpKey("OiicTopLevelSelWCDE");

    m_nextInd = nextInd;
  }//OiifwPubInvCompsSelWCDE

  public void initialize()
  {
    // Clearing the panel makes setWizPanel build a new one at the start of each iteration.
    m_wizPanel = null;
  }

  /**
   * setWizPanel method of the wizard panel
   * for setting the wizard panel for this class
   */
  public void setWizPanel()
  {
    // In case of re-iteration, the dialog creation will be skipped
    if (m_wizPanel == null)
    {
      System.out.println("OiifwPubInvCompsSelWCDE::creating the panel");
      // Only when there is no panel yet; later calls in the same iteration keep the existing panel
      // and its selections.
      OiicPullSession session = m_vo.getSession();
      m_wizPanel = new OiifpPubInvCompsSelPanel(session);
      ((OiifpPubInvCompsSelPanel)m_wizPanel).init();
    }
  }//setWizPanel

  /**
   * onNext method of the wizard chain dialog element
   * @return boolean
   */
  public boolean onNext() throws OiifbCancelException
  {
    boolean bRet = true;
    OiifpPubInvCompsSelPanel pDlg = (OiifpPubInvCompsSelPanel)m_wizPanel;

    // get top level comps; a page skipped (its products given) has no panel
    OiiiCompInstallID comps[] = (pDlg != null) ? pDlg.getTopLevelComps()
                                               : m_vo.getSession().getSelTopLevelCompIDs();

    // check that we have at least one
    if (comps.length == 0)
    {
      // An empty selection shows an error and returns false to stay on this panel; the base onNext
      // is skipped.
      String sTitle = OiixResourceBundle.getString("S_NUM_COMPSELS_ERR");
      OiifmAlert.displayError(m_vo.getSession().getMainFrame(), sTitle);
      return false;
    }

    // the languages to install in, unless given: the product's defaults, as Available Products
    // sets them
    OiisVariable langVar = m_vo.getVariable(OiicSessionContext.SELECTED_LANGUAGES);
    if (!langVar.isValueSet())
      langVar.setValueWithoutValidation(m_vo.getSession().getDefaultLanguageSelection(comps[0]));

    try
    {
      // If the base handling throws a cancel, the trace is printed and the cancel is passed on to
      // the wizard dialog, which ends the interview.
      bRet = super.onNext();
    }
    catch (OiifbCancelException ex)
    {
      ex.printStackTrace();
      throw ex;
    }

    return bRet;
  }//onNext

  public int getNext()
  {
    return m_nextInd;
  }

  /**
   * dispose method of the wizard panel
   */
  public void dispose()
  {
  }

  public void onHelp()
  {
    OiifpPubInvCompsSelPanel pPanel = (OiifpPubInvCompsSelPanel)m_wizPanel;
    OiiiCompInstallID id = null; // id of currently focused component

    if (id != null)
    {
      OiixHelp.displayCompHelp(m_vo, id,
                               "CompTopLevelHelp",
                               "OiicTopLevelSelWCDE");
    }
    else
    {
      super.onHelp();
    }
  }
}//OiifwPubInvCompsSelWCDE class
