package oracle.sysman.oii.oiif.oiifw;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiio.oiiod.OiiodDepException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Class OiifwPostDepModesWCCE is a Wizard-Chain-Condition Element which
 * checks if an iteration through the Install Type Component Selection
 * Dialogs has finished after their mode (install type) has been changed.
 * If an iteration should be finished (no more dialogs with new mode to
 * select dependencies), the wizard-chain will be returned to its main
 * cycle. Otherwise another iteration for the Component Selection Dialogs
 * will be started.
 */
public class OiifwPostDepModesWCCE implements ActionListener, OiifbCondWizOperation
{
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 1024;
  private OiiodDepEngine m_depEngine;
  private OiisVariableOwner m_vo;
  private OiiiCompInstallID m_comps[];
  private String m_nModeIds[];
  private Dialog m_vDlg;
  private int m_retValue = 0;
  private boolean m_compsChanged; // did component selection change since
  // last execution of doOperation()
  private boolean m_depModesChanged; // did the dep modes change since
  // last execution of doOperation()
  private boolean m_validationFailed;
  private String m_sSourceLoc;
  private Vector m_changedDepModes;
  private OiicInstallSession m_instSession;
  private int m_moreQnsInd;
  private int m_noMoreQnsInd;


  /**
   * Constructor for this class.
   * @param vo the Object to do validations
   * @param moreQnsInd the dialog that's to be shown if there are few components that have
   * dialog for user interaction before getting installed(if dependency mode = Interactive)
   * @param noMoreQnsInd the dialog that's to be shown if there are no components that have
   * dialog for user interaction before getting installed(if dependency mode = Silent).
   */
  public OiifwPostDepModesWCCE(OiisVariableOwner vo, int moreQnsInd, int noMoreQnsInd)
  {
    m_vo = vo;
    m_comps = null;
    m_nModeIds = null;
    m_retValue = 0;
    m_compsChanged = false;
    m_depModesChanged = false;
    m_validationFailed = false;

    // Get the Dep. Engine from the session context
    m_instSession = (OiicInstallSession) m_vo.getSession();
    m_depEngine = m_instSession.getDepEngine();

    //set the values of the dialog that are to be shown for different conditions
    m_moreQnsInd = moreQnsInd;
    m_noMoreQnsInd = noMoreQnsInd;

    m_sSourceLoc = "";
  }//constructor


  /**
   * dispose method
   */
  public void dispose()
  {
    m_instSession = null;
  }


  /**
   * getName method of WCCE
   * @return String
   */
  public String getName()
  {
    // Return class name
    return getClass().getName();
  }//getName


  /**
   * The initialize method will be called by the Wizard Chain prior to
   * a new iteration through this Wizard element. In this method
   * we move the following values into variables, because otherwise
   * they would be changed after the user made a selection in the
   * Install Type Selection dialog:
   * (1) the selected components (as provided by the Session)
   * (2) the dependency modes associated with the selected comps
   */
  public void initialize()
  {
    // Both flags are recomputed on every iteration from the snapshot taken on the previous one.
    m_compsChanged = false;
    m_depModesChanged = false;

    // get selected components and their dep. modes
    OiiiCompInstallID[] comps = m_instSession.getSelTopLevelCompIDs();
    String[] depModes = null;
    OiisVariable depModeIDs = m_vo.getVariable(OiicSessionContext.INSTALL_TYPE_IDS);
    depModes = (String[]) depModeIDs.getValue();

    OiisVariable depModeID = m_vo.getVariable(OiicSessionContext.INSTALL_TYPE_ID);

    // Without INSTALL_TYPE_IDS the single INSTALL_TYPE_ID becomes a one-entry array; otherwise the
    // first entry is written back to INSTALL_TYPE_ID.
    if (depModes == null)
    {
      depModes = new String[1];
      depModes[0] = (String) depModeID.getValue();
    }
    else
    {

      try
      {
        depModeID.setValue(depModes[0]);
        depModeID.setAdvice(false);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // Compared with the components saved by the previous call.
    m_compsChanged = !OiixVectorOps.arraysEqual(m_comps, comps);

    if (m_compsChanged)
    {
      // A changed component set counts as all modes changed, so m_changedDepModes is not
      // recomputed and doOperation never reads it in this case.
      m_depModesChanged = true;
    }
    else
    {
      // Holds the Integer indexes of components whose mode differs from the saved snapshot.
      m_changedDepModes = OiiodDepEngine.getChangedDepModes(m_comps, m_nModeIds, comps, depModes);

      if (m_changedDepModes.isEmpty())
      {
        m_depModesChanged = false;
      }
      else
      {
        m_depModesChanged = true;
      }
    }

    // Saved for the next call's comparison; doOperation matches m_nModeIds[i] to m_comps[i] by
    // position.
    m_comps = comps;
    m_nModeIds = depModes;

    String sSourceLoc = (String) m_instSession.getSessionContext()
                                  .getVariable(OiicSessionContext.FROM_LOCATION).getValue();

    // A different source location forces the modes to be applied again even when components and
    // modes are unchanged. The first non-empty location always triggers this, since the saved
    // value starts as "".
    if (!m_sSourceLoc.equals(sSourceLoc))
    {
      m_depModesChanged = true;
      m_sSourceLoc = sSourceLoc;
    }
  }//initialize


  /**
   * The doOperation method of the class
   * to perform the operation of the class
   * @param bForward boolean
   * @return int
   * @throws OiifbEndIterateException
   */
  public final int doOperation(boolean bForward) throws OiifbEndIterateException
  {
    // All work happens when bForward is false. Return values: 1 when forward, 0 on success, and 1
    // after a failure while the UI is visible.
    if (!bForward)
    {
      // After an inventory change the dependency tree is rebuilt, so the modes must be applied
      // again to the new tree.
      if (m_instSession.isInvChanged())
      {
        m_depEngine.clearThread();
        m_depEngine.threadBuild();
        m_depModesChanged = true;
        m_instSession.setInvChanged(false);
      }

      // A failure on the previous pass also forces a new apply, even if nothing else changed.
      if ((m_depModesChanged || m_validationFailed))
      {
        String sTitle = OiixResourceBundle.getString("S_DEP_TITLE");
        int length = m_comps.length;

        for (int i = 0; i < length; i++)
        {
          // When the components changed, every index is applied; otherwise only the indexes listed
          // by getChangedDepModes are.
          if ((m_compsChanged) || (m_changedDepModes.contains(new Integer(i))))
          {
            String nModeId = m_nModeIds[i];

            OiiiCompInstallID comp = m_comps[i];

            // dep. mode is not applied to component types 4 and 2
            if ((comp.getCompType() != 4)
                && (comp.getCompType() != 2))
            {
              // set the user modes in the tree
              m_instSession.getCompInstall(comp).getDepInfo().setDepModeName(nModeId);
            }
          }
        }  // for i

        // apply the changed user-specified modes
        try
        {
          m_depEngine.depModeApply(true);
        }
        catch (OiiodDepException e)
        {
          // Kept true so the next pass applies the modes again.
          m_validationFailed = true;
          showAlert(sTitle, e.getMessage(), false);

          // With no visible UI to return to, the iteration ends instead of going back to the
          // dialogs.
          if (OiicPullSession.isSilentMode() || m_instSession.isSuppressedSource()
                || (!m_instSession.getWizardDialog().isAnyPanelVisible()))
          {
            throw new OiifbEndIterateException("");
          }

          return 1;
        }
        catch (OiifbCancelException e)
        {
          throw new OiifbEndIterateException(e.getMessage());
        }
      }  // if m_depModesChanged || m_validationFailed

      // The tree check runs on every backward pass, even when nothing was applied.
      m_retValue = validateModes();

      // Same rule as for a failed apply: stay in the wizard only when the main frame is visible
      // and the install is neither silent nor suppressed.
      if (m_retValue == -1)
      {
        if (!OiicPullSession.isSilentMode() && !m_instSession.isSuppressedSource()
              && ((Component) m_instSession.getMainFrame()).isVisible())
        {
          return 1;
        }

        throw new OiifbEndIterateException("");
      }

      // Cleared only after both the apply and the validation succeed.
      m_validationFailed = false;
    }

    return bForward ? 1 : 0;
  }//doOperation


  /**
   * This method will do all the validations that are standard
   * to the Wizard Panels present which have same validations
   * @return int
   */
  public int validateModes()
  {
    // perform a validation, on the tree
    Vector<String> inconsistentComps = new Vector<String>();
    m_depEngine.checkTreeCorrectness(inconsistentComps);

    if (inconsistentComps.size() > 0) //there are errors in validation
    {
      m_vo.getVariable(OiicSessionContext.INSTALL_TYPE_ID).setAdvice(false);

      // The Vector's toString lists the names in brackets, e.g. "[a, b]".
      String str = MessageFormat.format(OiixResourceBundle.getString("S_DEP_CONFLICT_ERROR"),
          new String[] { inconsistentComps.toString() });
      showAlert(OiixResourceBundle.getString("S_DEP_CONFLICT"), str, false);

      // error
      return -1;
    }

    // return success
    return 0;
  }//validation


  /**
   * getNext method of the class
   * @return int
   */
  public int getNext()
  {
    // Go to the question dialogs only while the dependency engine still has questions to ask.
    if (m_depEngine.moreQuestions())
    {
      return m_moreQnsInd;
    }

    return m_noMoreQnsInd;
  }//getNext()


  /**
   * showAlert method to display an alert or an error message
   * to the user
   * @param title String
   * @param msg String
   * @param bAlert boolean
   * @return int
   */
  public int showAlert(String title, String msg, boolean bAlert)
  {
    // A true bAlert shows an alert, false shows an error; callers in this class pass false.
    if (bAlert)
    {
      return OiifmAlert.displayAlert(m_instSession.getMainFrame(), title,
          msg, 0, 3, 1);
    }
    else
    {
      return OiifmAlert.displayError(m_instSession.getMainFrame(), msg, title);
    }
  }


  /**
   * Action Performed method for the class
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {
    m_vDlg.setVisible(false);
  }//actionperformed method
}
