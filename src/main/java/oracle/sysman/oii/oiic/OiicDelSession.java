package oracle.sysman.oii.oiic;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;

/**
 * Base of a session that removes installed components. Unlike a pull session it reads no
 * source: it works on the installed inventory only.
 */
public abstract class OiicDelSession
{
  /**
   * The session variables; made by the subclass.
   */
  protected OiicSessionContext m_sessionContext;
  /**
   * The remove dialog that drives the deinstall, or null when it runs without one.
   */
  protected OiifdRemoveDlg m_remDlg;
  private OiicSessionPlan m_sessionPlan = new OiicSessionPlan();

  public OiicDelSession(OiifdRemoveDlg remDlg)
  {
    m_remDlg = remDlg;
  }

  public OiicSessionContext getSessionContext()
  {
    return m_sessionContext;
  }

  public OiicSessionPlan getSessionPlan()
  {
    return m_sessionPlan;
  }

  public void setSessionPlan(OiicSessionPlan sessionPlan)
  {
    m_sessionPlan = sessionPlan;
  }

  /**
   * A deinstall is never rolled back.
   */
  public boolean inRollbackMode()
  {
    return false;
  }

  /**
   * @return the wizard dialog of the running installer
   */
  public OiifwWizDialog getWizardDialog()
  {
    return OiicInstaller.getSessionWrapper().m_installer.getWizardDialog();
  }

  /**
   * @return the name of an installed component as the inventory has it in a home, or its
   *         internal name
   */
  public String getInstCompName(OiiiCompInstallID compID, int homeIndex)
  {
    return OiicPullSession.instCompName(compID, homeIndex);
  }

  /**
   * A deinstall has no stage: the name is the one the component has in the first home that
   * holds it.
   */
  public String getStgCompName(OiiiCompInstallID compID)
  {
    OiiiInstallInventory inv = getInstallInventory();
    if (inv != null && inv.getHomes() != null)
    {
      Vector homes = inv.getHomes();
      for (int i = 0; i < homes.size(); i++)
      {
        int homeIndex = ((OiiiOracleHomeInfo) homes.elementAt(i)).getIndex();
        OiiiCompInvEntry entry = inv.getInstallCompInvEntry(compID, homeIndex);
        if (entry != null && entry.getName() != null)
          return entry.getName();
      }
    }
    return compID.getName();
  }

  private OiiiInstallInventory getInstallInventory()
  {
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    return (iac == null) ? null : iac.getInstallInventory();
  }
}
