/*
 * Shows the last page of a stage session through OiifpWizEndPanel and, in silent mode, prints a
 * success line. setWizPanel creates the panel with null arguments, so its content comes only from
 * setDialogProperties. That method fills it from the session's selected top-level components and
 * disables Back, all before the base class applies the page's properties. The ShowEndSession
 * dialog value is bound to the SHOW_ENDSESSION session variable.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifp.OiifpWizEndPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The last page of a stage session: the products chosen have been staged.
 * Reached only when staging succeeded (a failure ends the session before).
 */
public class OiifwStgEndSessionWCDE extends OiifbWizChainDlgElem
{
  /**
   * @param vo the session context
   */
  public OiifwStgEndSessionWCDE(OiisVariableOwner vo)
  {
    super(vo);
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("ShowEndSession",
                                                    OiicSessionContext.SHOW_ENDSESSION));
    // The help key is the one of the install end page, so both end pages share their help.
    setHelpKey("OiifwInstEndSessionWCDE");
  }

  public void setWizPanel()
  {
    m_wizPanel = new OiifpWizEndPanel(null, null);
  }

  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_END_INSTALL");
  }

  protected void setDialogProperties()
  {
    OiicPullSession session = m_varOwner.getSession();
    ((OiifpWizEndPanel)m_wizPanel).init(session, session.getSelTopLevelCompIDs(), true);
    // Back is disabled because the staging that led here cannot be undone from this page.
    session.getWizardDialog().setEnabledBack(false);
    super.setDialogProperties();
  }

  /**
   * In silent mode the result is printed.
   */
  public boolean onNext() throws OiifbCancelException
  {
    if (OiicPullSession.isSilentMode())
    {
      OiicPullSession session = m_varOwner.getSession();
      OiiiCompInstallID[] ids = session.getSelTopLevelCompIDs();
      // With exactly one product chosen, its staged name goes into the message; with two or more,
      // the generic selected-products text is used instead.
      String name = (ids.length == 1) ? session.getStgCompName(ids[0])
                                      : OiixResourceBundle.getString("S_SEL_PRODS");
      System.out.println(MessageFormat.format(OiixResourceBundle.getString("S_INSTALL_SUCCESS"),
                                              new Object[] { name }));
    }
    return super.onNext();
  }
}
