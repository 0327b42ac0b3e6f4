package oracle.sysman.oii.oiif.oiifw;

import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.sysman.oii.oiic.OiicInstPostActionsPhase;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigListener;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigResultListener;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifb.OiifbUserEndException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmStreamTextAreaListener;
import oracle.sysman.oii.oiif.oiifp.OiifpAutoConfigPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisPostInstallTool;
import oracle.sysman.oii.oiix.OiixBufferOutputStream;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixWorkNotifiable;

/**
 * Wizard step that runs each configuration tool in turn. Each tool is waited on until
 * workCompleted signals it. m_required selects the required or optional tool list.
 */
public class OiifwAutoConfigWCDE implements OiifbWizOperation, OiifwWizActionListener, OiifbConfigResultListener, OiixWorkNotifiable
{
  private static final boolean s_debug = false;
  private static final int s_debugCategory = 1024;

  // exit codes of a config tool
  private static final int TOOL_CANCELED = -1;
  private static final int TOOL_FAILED = 1;
  private static final int TOOL_SUCCEEDED = 0;

  private OiicInstPostActionsPhase m_phase;
  private OiicInstallSession m_instSession;
  private Vector m_toolNames;
  private boolean m_required;
  private OiifpAutoConfigPanel m_wizPanel;
  /**
   * A new instance is created on every doOperation. onBack, onNext and onExitConfirm signal it,
   * and onAllToolsSucceeded skips it while it is still null.
   */
  private OiifbSyncObject m_syncObj = null; // set when doing the operation
  /**
   * Read by doOperation after the wait: 0 continues, 1 stops the iteration, 3 ends it with an
   * exception.
   */
  private int m_retVal; // set from the operation handler
  private boolean m_allToolsSucceeded;
  private boolean m_enableBack;
  private boolean m_firstTime;
  private OiifbConfigListener m_cListener;
  /**
   * Signalled by workCompleted, and waited on after each tool is launched.
   */
  private OiifbSyncObject m_toolFinishSync;
  /**
   * Exit code of the last finished tool. It is overwritten in workCompleted before
   * m_toolFinishSync is signalled.
   */
  private int m_toolResult = TOOL_FAILED;
  protected transient String m_helpKey;

  /**
   * The constructor.
   * @param ph an OiicInstPostActionsPhase object
   * @param tools Vector of names of all the required/optional config tools
   * @param req true => required config tools; false => optional config tools
   * @param enableBackButton true if back button is to be present
   * @param iSession an OiicInstallSession object
   */
  public OiifwAutoConfigWCDE(OiicInstPostActionsPhase ph, Vector tools, boolean req, boolean enableBackButton,
                                           OiicInstallSession iSession)
  {
    // initialize all class members
    m_instSession = iSession;
    m_phase = ph;
    m_toolNames = tools;
    m_required = req;
    m_enableBack = enableBackButton;
    // Tools are launched only on the first doOperation call; later calls only wait for a wizard
    // button.
    m_firstTime = true;

    // set the help key
    if (m_required)
      setHelpKey("OiifwReqAutoConfigWCDE");
    else
      setHelpKey("OiifwOptAutoConfigWCDE");

    // create the configListener object
    m_cListener = new OiifbConfigListener(m_phase);

    // create the sync object
    m_toolFinishSync = new OiifbSyncObject();
  }

  /** Called on window dispose
   */
  public void dispose()
  {
    // release any stuff
    m_toolNames.removeAllElements();
  }

  /**
   * Called when the wizard gets created.
   */
  public void setWizPanel()
  {
    m_wizPanel = new OiifpAutoConfigPanel(m_toolNames, m_required, m_cListener, this);

    // add OiixWorkNotifiable interface implementor to config table panel
    m_wizPanel.getConfigTablePanel().setWorkNotifiable(this);
  }

  /** Gets the display name
   * @return the display name
  */
  public String getDisplayName()
  {
    return OiixResourceBundle.getString("S_CONFIG_TOOLS"); // NLS MGR: Configuration Tools
  }

  /** Sets the displayed dlg button states
   */
  public void initialize()
  {
    // set the dialog button states
    m_instSession.getWizardDialog().setEnabledNext(false);
    m_instSession.getWizardDialog().setEnabledExit(true);
    m_instSession.getWizardDialog().setEnabledView(true);
  }

  /** Called during dialog operation
   * @param done If false the operation is called for the first time
   * @return 1 if the operation is finished, 0 otherwise
   */
  public int doOperation(boolean done) throws OiifbEndIterateException
  {
    // get the wiz operation handler
    OiifwWizDialog wiz = m_instSession.getWizardDialog();

    // handle events from the wizard
    wiz.addWizardActionListener(this);

    // set the Back button state
    wiz.setEnabledBack(m_enableBack);

    // set the default return value
    m_retVal = 0;

    // set up the sync object
    m_syncObj = new OiifbSyncObject();

    // create (a complete) wizpanel (holding the "recommended" message and table panel)
    if (m_wizPanel == null)
    { // panel not created so create it
      // doOperation may run before the wizard has created the panel, so it is built here on
      // demand.
      setWizPanel();
    }

    // set up dialog title
    String title = OiixResourceBundle.getString("S_APP_TITLE",
                                            new String[] {getDisplayName()});
    wiz.setTitle(title);


    // *** add the wiz panel to the wizard ***
    if (!OiicPullSession.isSilentMode())
    {

      // load the session context
      OiicSessionContext vo = m_instSession.getSessionContext();

      // add the panel to the wizard based on the SHOW_REQCONFIGTOOL / SHOW_OPTCONFIGTOOL value
      if (m_required)
      {
        // A null value counts as "show"; only an explicit false hides the panel. In silent mode
        // the panel is never added.
        Boolean b = (Boolean) vo.getVariable(OiicSessionContext.SHOW_REQCONFIGTOOL).getValue();
        if (b == null || b.booleanValue() == true)
        {
          wiz.addWizardPanel(m_wizPanel);
        }
      }
      else
      {
        Boolean b = (Boolean) vo.getVariable(OiicSessionContext.SHOW_OPTCONFIGTOOL).getValue();
        if (b == null || b.booleanValue() == true)
        {
          wiz.addWizardPanel(m_wizPanel);
        }
      }
    }

    // Only the first call with done false launches the tools. Any other call sets m_retVal to 1
    // and blocks until a button callback signals.
    if (!done && m_firstTime == true)
    {
      m_firstTime = false;

      m_allToolsSucceeded = false;
      // launch the config tools silently
      if (m_required)
      {

        // On failure, silent mode ends the iteration through m_retVal 3, while interactive mode
        // blocks until Next, Back or Exit is confirmed.
        if (!autoLaunchReqTools())
        {
          m_instSession.setSuccessfullInstallation(false);
          if (OiicPullSession.isSilentMode())
            m_retVal = 3;
          else
            m_syncObj.sync();
        }
        else
          m_allToolsSucceeded = true;

        if (m_allToolsSucceeded)
          wiz.setEnabledNext(true);
      }
      else // launch optional config tools
      {
        m_wizPanel.setPrompt(OiixResourceBundle.getString("S_TOOL_PROMPT"));
        // In silent mode a failure does not wait. Interactively, the wait lets the user rerun the
        // tools before moving on.
        if (!autoLaunchOptTools() && !OiicPullSession.isSilentMode())
          m_syncObj.sync(); // wait for the config tools to finish

        m_allToolsSucceeded = true;
      }

      if (m_required == false ||
          (m_required == true && m_allToolsSucceeded == true))
      {
        // keep an already FALSE value if some config tool failed
        if (m_instSession.isSuccessDefaulted())
        {
          m_instSession.setSuccessfullInstallation(true);
        }
      }
    }
    else
    {
      m_retVal = 1;
      m_syncObj.sync(); // wait for the stuff to finish
    }

    // handle any values returned by the wizard that would require a break from the installer loop.
    switch (m_retVal)
    {
      case 0: // continue iterating (ie as per Next button)
        done = false;
        break;

      case 1: // stop the iteration
        done = true;
        break;

      case 3: // exit confirmed or failure in silent mode
        throw new OiifbEndIterateException(new OiifbUserEndException());

      default:
    }
    return (done ? 1 : 0);
  }

  // callback on completing the operation for ALL the Config Tools.
  public void onAllToolsSucceeded()
  {
    // This callback can arrive before any doOperation. In that case only the optional-tools flag
    // is updated.
    if (m_syncObj != null)
    {
      if (m_required) // for required tools, run the thread only after all tools are succeeded
      {
        m_allToolsSucceeded = true;
        m_instSession.setSuccessfullInstallation(true);
        m_syncObj.signal(); // operation can proceed.
      }
    }

    if (m_required == false)
    {
      m_instSession.setSuccessfulOptionalTools(true);
    }
  }

  /**
   * Only -1, 0 and 1 are accepted. Callers turn any other code into TOOL_FAILED.
   */
  private boolean isValidExitCode(int exitCode)
  {
    if (exitCode != TOOL_CANCELED && // -1
        exitCode != TOOL_FAILED && // 1
        exitCode != TOOL_SUCCEEDED) // 0
      return false;
    else
      return true;
  }

  // Get the exit code for the last configuration tool which was run.
  private int getResultFromLastTool()
  {
    // set in workCompleted()
    return m_toolResult;
  }

  // automatically launch the required config tools in the background.
  private boolean autoLaunchReqTools()
  {
    OiiiCompInstallID cID = null;
    boolean retVal = true;

    if (m_toolNames != null)
    {
      // log the start of the required tools
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_LOG_BEGIN_REQ_TOOLS"));

      int max = m_toolNames.size();
      // execute the required config tools
      for (int i = 0; i < max; i++)
      {
        // register for tool start/finish notifications
        try
        {
          // Registered again for every tool because workCompleted detaches the client with
          // clearClient().
          m_cListener.setWorkNotifiable(this);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        // get the config tool name
        String toolName = (String) m_toolNames.elementAt(i);

        // Setup the OiixBufferOutputStream for this config tool.
        OiixBufferOutputStream oiibos = new OiixBufferOutputStream();

        // Stays TOOL_FAILED if anything in the try block throws, so an exception counts as a
        // failed tool.
        int result = TOOL_FAILED;
        OiifmStreamTextAreaListener handler;
        try
        {
          // set status of particular config tool to starting
          m_wizPanel.setStatus(toolName, 1, null);

          // allow the Stop button to be enabled
          m_wizPanel.setStopAllowed(true);

          if (OiicPullSession.isSilentMode())
          {
            // create the text stream handler but no need to attach any TextArea to it.
            handler = new OiifmStreamTextAreaListener(oiibos, null);
          }
          else
          {
            // create the text stream handler and set the output area to be the status dialogs.
            handler = new OiifmStreamTextAreaListener(oiibos, m_wizPanel.getDetailsArea(toolName));
          }
          // execute the selected config tool (1 = required)
          m_cListener.onSelectConfig(toolName, i, 1, oiibos);

          // The finish signal may already have been given by workCompleted. Waiting
          // unconditionally could then block.
          if (!m_toolFinishSync.signalHappenedBeforeSync()) // block if not run already
          {
            m_toolFinishSync.sync();
          }

          // prevent the Stop button getting accidentally clicked
          m_wizPanel.setStopAllowed(false);

          // stop listening on the stream
          handler.stopListening();

          //check the current status
          result = getResultFromLastTool();

          // validate result just in case
          if (!isValidExitCode(result))
          {
            result = TOOL_FAILED;
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }

        String summary = oiibos.getContents();

        String[] prodNameArray = new String[1];
        prodNameArray[0] = toolName;

        // Tool details are looked up by the same index i, so m_toolNames must be in the same order
        // as the phase's required tool list.
        OiisPostInstallTool tool = m_phase.getReqConfigToolDetails(i).getPostInstallTool();
        cID = tool.getCompContext().getCompInstallID();

        if (result == TOOL_FAILED) // failed result
        {
          // Failed and canceled tools get the same addition phase; only a success gets 50. Panel
          // status 4 marks failure, 5 cancel and 3 success.
          setPhase(cID, 40);
          m_wizPanel.setStatus(toolName, 4, summary);
        }
        else if (result == TOOL_CANCELED)
        {
          setPhase(cID, 40);
          m_wizPanel.setStatus(toolName, 5, summary);
        }
        else if (result == TOOL_SUCCEEDED)
        {
          m_wizPanel.setStatus(toolName, 3, summary);
        }

        // Any non-success makes the whole run fail, but the loop still runs the remaining tools.
        if (result != TOOL_SUCCEEDED)
        {
          retVal = false;
        }
        else
        {
          setPhase(cID, 50);
        }

        // close the bos
        try
        {
          oiibos.close();
        }
        catch (Exception ex1)
        {
          ex1.printStackTrace();
        }
      }

      // With an empty tool list the control bar is left untouched.
      if (max > 0)
      {
        // reset the state of the control bar buttons
        m_wizPanel.setRunAllowed(true);
        m_wizPanel.setStopAllowed(false);
      }
    }

    // The same message goes to an alert and to the shared details area, which is the one fetched
    // with a null tool name.
    if (retVal == false)
    {
      // display a polite message to the user for proceeding with the install.
      String msg = OiixResourceBundle.getString("S_RERUN_REQTOOLS");
      OiifmAlert.displayError(m_instSession.getMainFrame(), msg);
      // display this message in the details area as well
      LWTextComponent detailsArea = (LWTextComponent) m_wizPanel.getDetailsArea(null);
      detailsArea.setText(msg);
    }
    else
    {
      m_instSession.getWizardDialog().setBusy(true);
    }

    return retVal;
  } // end autoLaunchReqTools()

  /**
   * Notifications from any other client are ignored. Next, View and Exit stay disabled while a
   * tool runs.
   */
  public void workStarted(Object client)
  {
    if (client == m_cListener)
    {
      OiifwWizDialog wiz = m_instSession.getWizardDialog();
      wiz.setEnabledNext(false);
      wiz.setEnabledView(false);
      wiz.setEnabledExit(false);
    }
  } // end workStarted()

  public void workCompleted(Object client)
  {
    if (client == m_cListener)
    {
      // Must be read before clearClient() and before the signal, because the waiting loop reads
      // m_toolResult as soon as it wakes.
      m_toolResult = m_cListener.getResultFromLastTool();

      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_LOG_TOOL_RESULT") +
                                 m_toolResult);

      m_cListener.clearClient(); // detach the client from the listener
      OiifwWizDialog wiz = m_instSession.getWizardDialog();

      // For required tools, Next is re-enabled only once m_allToolsSucceeded is true, and it is
      // false throughout the first launch.
      if (m_required == false || (m_required && m_allToolsSucceeded == true) )
      {
        wiz.setEnabledNext(true);
      }
      wiz.setEnabledView(true);
      wiz.setEnabledExit(true);
      // Signalled last, so the waiting loop resumes with the result and button states already
      // updated.
      m_toolFinishSync.signal();
    }
  } // end workCompleted()


  private void setPhase(OiiiCompInstallID cID, int newPhase)
  {
    m_instSession.getSessionPlan().setAdditionPhase(cID, newPhase);
  }


  /** Sets the help key
    * @param key a new help key for dialog
   */
  protected void setHelpKey(java.lang.String key)
  {
    // Write into class variable
    m_helpKey = new String(key);
  }

  // automatically launch the optional config tools in the background.
  private boolean autoLaunchOptTools()
  {
    boolean retVal = true;

    int result;

    if (m_toolNames != null)
    {
      // log the start of the optional tools
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_LOG_BEGIN_OPT_TOOLS"));

      int max = m_toolNames.size();

      // execute the optional config tools
      for (int i = 0; i < max; i++)
      {
        // register for tool start/finish notifications
        try
        {
          m_cListener.setWorkNotifiable(this);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        // get the config tool name
        String toolName = (String) m_toolNames.elementAt(i);
        // Setup the OiixBufferOutputStream for this config tool.
        OiixBufferOutputStream oiibos = new OiixBufferOutputStream();

        OiisPostInstallTool tool = m_phase.getOptALConfigToolDetails(i).getPostInstallTool();

        result = TOOL_FAILED;
        OiifmStreamTextAreaListener handler;
        try
        {
          // set status of particular config tool to starting
          m_wizPanel.setStatus(toolName, 1, null);

          // allow the Stop button to be enabled
          m_wizPanel.setStopAllowed(true);

          if (OiicPullSession.isSilentMode())
          {
            // create the text stream handler but no need to attach any TextArea to it.
            handler = new OiifmStreamTextAreaListener(oiibos, null);
          }
          else
          {
            // create the text stream handler and set the output area to be the status dialogs.
            handler = new OiifmStreamTextAreaListener(oiibos, m_wizPanel.getDetailsArea(toolName));
          }

          // execute the selected config tool (2 = optional)
          m_cListener.onSelectConfig(toolName, i, 2, oiibos);

          if (!m_toolFinishSync.signalHappenedBeforeSync()) // block if not run already
          {
            m_toolFinishSync.sync();
          }

          // prevent the Stop button getting accidentally clicked
          m_wizPanel.setStopAllowed(false);

          // stop listening on the stream
          handler.stopListening();

          //check the current status
          result = getResultFromLastTool();

          // validate result just in case
          if (!isValidExitCode(result))
          {
            result = TOOL_FAILED;
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }

        String summary = oiibos.getContents();

        String[] prodNameArray = new String[1];
        prodNameArray[0] = toolName;

        if (result == TOOL_FAILED) // failed result
        {
          m_wizPanel.setStatus(toolName, 4, summary);
          // Any failed or canceled optional tool clears the flag; a later success in this loop
          // does not set it back.
          m_instSession.setSuccessfulOptionalTools(false);
        }
        else if (result == TOOL_CANCELED)
        {
          m_wizPanel.setStatus(toolName, 5, summary);
          m_instSession.setSuccessfulOptionalTools(false);
        }
        else if (result == TOOL_SUCCEEDED)
        {
          m_wizPanel.setStatus(toolName, 3, summary);
        }

        if (result != TOOL_SUCCEEDED)
        {
          retVal = false;
        }

        // close the bos
        try
        {
          oiibos.close();
        }
        catch (Exception ex1)
        {
          ex1.printStackTrace();
        }
      }

      if (max > 0)
      {
        // reset the state of the control bar buttons
        m_wizPanel.setRunAllowed(true);
        m_wizPanel.setStopAllowed(false);
      }
    }

    if (retVal == false)
    {
      // display a polite message to the user for proceeding with the install.
      String msg = OiixResourceBundle.getString("S_RERUN_OPTTOOLS");
      OiifmAlert.displayError(m_instSession.getMainFrame(), msg);

      // display this message in the details area as well
      LWTextComponent detailsArea = (LWTextComponent) m_wizPanel.getDetailsArea(null);
      detailsArea.setText(msg);
    }
    else
    {
      m_instSession.getWizardDialog().setBusy(true);
    }

    return retVal;
  } // end autoLaunchOptTools()

  /** Called just before the back action is allowed
  * @return true if back action is allowed, false if not
  */
  public boolean onBack()
  {
    // Stops the iteration with m_retVal 1. Returning false keeps the wizard from performing the
    // back move itself.
    m_retVal = 1;
    m_syncObj.signal();
    return false;
  }

  /** Called just before the next action is allowed
  * @return true if next action is allowed, false if not
  */
  public boolean onNext()
  {
    // Continues the iteration with m_retVal 0 and lets the Next action proceed.
    m_retVal = 0;
    m_syncObj.signal();

    return true;
  }

  /** Called by the wizard when help button was clicked
  */
  public void onHelp()
  {
    OiixHelp.displayInstHelp(m_helpKey);
  }

  /** Called by the Wizard Dialog when the view button is clicked.
   */
  public void onView(Vector components)
  {
  }

  /** Called by the Wizard Dialog when the exit button is clicked.
   */
  public void onExit()
  {
  }

  /** Called by the Wizard Dialog when the exit button is clicked & confirmed.
   */
  public void onExitConfirm()
  {
    // Makes doOperation throw OiifbEndIterateException wrapping an OiifbUserEndException.
    m_retVal = 3;
    m_syncObj.signal();
  }

  /** Called by the Wizard Dialog when the exit button is clicked but cancelled.
   */
  public void onExitCancel()
  {
  }
}
