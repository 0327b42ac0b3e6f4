package oracle.sysman.oii.oiif.oiifw;

import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifp.OiifpCompsToInstallPanel;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Components-to-install step. It also sets the advice of SHOW_COMP_LOC, which controls whether
 * component locations are shown.
 */
public class OiifwCompsToInstallWCDE extends OiifwLangsSelWCDE
{
  private final static int DRIVE_NAME = 0;
  private final static int DRIVE_SPACE = 1;

  private OiisVariableOwner m_vo;

  public OiifwCompsToInstallWCDE(OiisVariableOwner p_vo)
  {
    super(p_vo);

    m_vo = p_vo;

    // set the help key
    setHelpKey("OiifwCompsToInstallWCDE");
    /* Table 'm_dlgInOutElems' keeps all names of OiisDataElements which */
    /* must be cleared when the dialog is launched and set on the leaving*/
    m_dlgInOutElems.addElement(new OiisDlgInOutElem("ShowCompLocs",
      OiicSessionContext.SHOW_COMP_LOC));
  }

  public void dispose()
  {
    if (m_wizPanel != null)
      ((OiifpCompsToInstallPanel)m_wizPanel).dispose();

    super.dispose();
  }
  /** Returns the next operation to be used if required
  * @return next operation control value
   */
  public int getNext()
  {
    return -1; // no specific next operation
  }

  public void initialize() throws OiifbEndIterateException
  {

    // initialize first the languages selection panel
    super.initialize();

    OiicPullSession oiif = (OiicInstallSession)m_vo.getSession();
    OiisVariable showCompLocVar = m_vo.getVariable(OiicSessionContext.SHOW_COMP_LOC);

    // The panel from any earlier visit is dropped. logDialog and onNext check it for null.
    m_wizPanel = null;
    boolean enoughSpaceFlag = true;

    Vector compsToInst = oiif.getDepEngine().getEditableCompsToInstall();

    // With no editable components, component locations are advised to be shown.
    if (compsToInst.size() == 0)
      showCompLocVar.setAdvice(true);

    String s = (String)m_vo.getVariable(OiicSessionContext.INSTALL_TYPE_ID).getValue();

    if (!s.equalsIgnoreCase("Custom"))
    {
      // Index DRIVE_NAME holds volume names and DRIVE_SPACE the matching Long sizes; the two
      // vectors are parallel.
      Vector reqSpace[] = oiif.getDepEngine().getRequiredSpace(true);
      OiipgFileSystem fileSystem = new OiipgFileSystem();
      int m = reqSpace[DRIVE_NAME].size();
      for (int i=0;i<m;i++)
      {
        String v = (String)reqSpace[DRIVE_NAME].elementAt(i);
        long r  = ((Long)reqSpace[DRIVE_SPACE].elementAt(i)).longValue();
        long fs = fileSystem.getVolumeFreeSpace(v);

        // A shortage on any single volume clears the flag.
        if (r > fs)
          enoughSpaceFlag = false;
      }

      if (enoughSpaceFlag)
        showCompLocVar.setAdvice(true);
      else
      {  // not enough space
        // If space is short but there are no editable components, the advice set above stays true.
        if (compsToInst.size() != 0)
          showCompLocVar.setAdvice(false);
      }
    }
    else // Custom Install type
    {
      OiicSessionContext vo = m_vo.getSession().getSessionContext();
      if (compsToInst.size() != 0)
      {
        if (!OiicSessionContext.isResponseFileUsed())
        {
          showCompLocVar.setAdvice(false);
        }
      }
    }

    // Silent mode overrides every earlier decision, so this must stay last.
    if (OiicPullSession.isSilentMode())
    {
      showCompLocVar.setAdvice(true);
    }

  } // initialize()


  /** Creates wizard panel for this wizard
  */
  public void setWizPanel()
  {
    // Create the Wizard Panel
    OiicInstallSession session = (OiicInstallSession)m_vo.getSession();
    m_wizPanel = new OiifpCompsToInstallPanel(session);
    ((OiifpCompsToInstallPanel)m_wizPanel).init();
  }

  /** Returns name to be displayed at for this wizard panel
    * @return the display name
  */
  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_COMPS_TO_INSTALL");
  }

  protected void logDialog ()
  {
    super.logDialog();

    if (m_wizPanel != null && m_wizPanel instanceof OiifpCompsToInstallPanel)
      ((OiifpCompsToInstallPanel)m_wizPanel).logCompsToInstall();
  }


  protected void setDialogProperties()
  {
    // State 1 is set on entering the page; onNext sets state 2 only after validation passes.
    m_vo.getSession().getMainFrame().setState(1);
    ((OiifpCompsToInstallPanel)m_wizPanel).refreshInfo();
  }

  public boolean onNext() throws OiifbCancelException
  {
    if (m_wizPanel != null)
    {
      // An invalid home keeps the user on the page, and super.onNext is not called.
      boolean isValid = ((OiifpCompsToInstallPanel)m_wizPanel).validateProdHome();
      if (isValid == false)
      {
        return false;
      }

      m_vo.getSession().getMainFrame().setState(2);
    }

    boolean ret = true;

    try
    {
      ret = super.onNext();
    }
    catch (OiifbCancelException ex)
    {
      // A cancel from the superclass is logged and passed on to the wizard dialog, which ends
      // the interview.
      ex.printStackTrace();
      throw ex;
    }

    return ret;
  }
}
