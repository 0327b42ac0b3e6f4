/*
 * Runs the action phase of a session. For an install, a worker thread started by onInstall syncs
 * the inventory, undoes the scheduled removals, then drives the scheduled additions through phase
 * 1, an optional link phase and phase 2. doOperation sets up a progress listener (the wizard
 * install panel, a remove dialog or the deinstall session) and waits on m_syncObj until the
 * worker, Back or an exit confirmation signals it. UI cancel and suspend requests reach the worker
 * through the shared progress control and the m_interruptedInstall and m_cancelSession flags,
 * which handleException turns into continue, skip or end of iteration. Each finished addition
 * phase is stamped into the session plan, which later phases and dependents test.
 */
package oracle.sysman.oii.oiic;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifb.OiifbUserEndException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpWizInstallPanel;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressUIListener;
import oracle.sysman.oii.oiif.oiifw.OiifwWizActionListener;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallPatchInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallPatchSetInvEntry;
import oracle.sysman.oii.oiii.OiiiOneoffIdOhPair;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiio.oiiol.OiiolActionLogEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolConfigLogEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolConfigLogManipulator;
import oracle.sysman.oii.oiio.oiiol.OiiolLogManipulator;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiiol.OiiolXMLConfigLog;
import oracle.sysman.oii.oiio.oiiol.OiiolXMLInstallLog;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiis.OiisCompActions;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisLibDeps;
import oracle.sysman.oii.oiis.OiisRelinkActions;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * This class allows for the execution of the actions at component installation and de-install times.
 * If this page is to be shown, after the install is started, then the "Next" button is disabled.
 */
public class OiicInstallActionsPhase implements OiifbWizOperation, OiifrProgressUIListener, OiifwWizActionListener
{
    // --------------------------------------------------------------------------------------------
    // Class Member Data
    // --------------------------------------------------------------------------------------------
    private static final boolean s_debug = false;
    private static final int s_debugCategory = 4;

    // Common
    private OiicInstallTimeSession m_instSession;
    /**
     * Value handed out by getActionMode; nothing in this class assigns it after the initializer.
     */
    private int m_actionMode = 2;

    /**
     * Plan of additions and removals for the session. The constructor copies it from the session,
     * and doOperation replaces it for a pull session whose plan is empty. The deinstall path
     * writes reference and dependency data back into it, and the install path writes phase stamps.
     */
    private OiicSessionPlan m_sessionPlan;

    /** Is panel in panel navigation in Back mode? */
    private boolean m_pressedBack;

    /** Help ID for this page. */
    private static final String m_helpKey = "OiicInstallActionsPhase";

    /**
     * PHASE_1, PHASE_LINK and PHASE_POSTLINK double as indexes 0 to 2 into the beginPerc and
     * endPerc arrays of doInstalls. PHASE_2 is 4, so phase 2 borrows the PHASE_POSTLINK slot.
     * PHASE_POSTLINK itself only selects the relink branch of OiilActionThr.
     */
    public static final int PHASE_1 = 0;
    public static final int PHASE_LINK = 1;
    public static final int PHASE_POSTLINK = 2;
    public static final int PHASE_2 = 4;

    /**
     * Set at the start of each executeProductPhases call. It holds PHASE_1, PHASE_LINK or PHASE_2
     * while that phase runs, and the last phase afterwards.
     */
    private int m_currentPhase = PHASE_1;


    // Reporting progress to the user
    private OiifbProgressControl m_progCtrl = null;

    /**
     * Paired with m_bCleanupDone so that a cancel confirmed on the UI thread during a deinstall
     * waits until doDeinstalls has finished its inventory update.
     */
    private OiifbSyncObject m_cleanupSync = new OiifbSyncObject();

    /**
     * Scales link progress. Each component counts as 100 times this ratio, so three components
     * give (int)(3 * 166.66667) = 500 total bytes, while executeProductPhases adds only 100 per
     * component, 300 of those 500. OiisRelinkActions receives the same total.
     */
    private final float LINK_PROGRESS_RATIO = 1.6666667F;

    /**
     * Waits on m_cleanupSync unless releaseCleanup already ran. Either way the done flag is
     * cleared, so the next call waits again. releaseCleanup only signals when m_interruptedInstall
     * is set, which onCancelConfirm does before calling this.
     */
    private void waitOnCleanup()
    {
        if(!m_bCleanupDone)
            m_cleanupSync.sync();
        m_bCleanupDone = false;
    }

    /**
     * Called by doDeinstalls on every exit path. Signals a waiting onCancelConfirm only when an
     * interrupt is pending. It always records completion, so a later waitOnCleanup returns without
     * waiting.
     */
    private void releaseCleanup()
    {
        if(m_interruptedInstall)
            m_cleanupSync.signal();
        m_bCleanupDone = true;
    }

    /**
     * Read by setupListeners. With silent mode on, a true value picks the silent-deinstall branch,
     * so it must be set before doOperation runs.
     */
    public void setSilentDeinstall(boolean bVal)
    {
        m_bSilentDeinstall = bVal;
    }

    /**
     * Runs one component's actions for one phase and keeps any exception instead of throwing it.
     * executeProductPhases calls run() directly, so the actions execute on the caller's thread and
     * the stored exception is read right after through getException.
     */
    class OiilActionThr implements Runnable
    {
        OiisCompInstallation m_ci;
        Exception m_endException;
        int m_phase;

        public OiilActionThr(OiisCompInstallation ci, int phase)
        {
            m_ci = ci;
            m_endException = null;
            m_phase = phase;
        }

        public void run()
        {

            try
            {
                // The post-link instance is built with a null component, so only the session-wide
                // relink runs here. The switch below has no case for PHASE_POSTLINK, and m_ci is
                // never touched.
                if (m_phase == PHASE_POSTLINK)
                {
                    OiisRelinkActions reAct = new OiisRelinkActions();
                    reAct.init(m_instSession);
                    reAct.setCallBack(m_actnLstn);
                    reAct.doReLink();
                }
                else
                {
                    // Dependency data is released and the progress listener attached before any
                    // state-change action, so the actions report through m_actnLstn.
                    m_ci.releaseDeps();     // release deps object before call actions
                    m_ci.getActions().setCallBack(m_actnLstn);
                }

                switch (m_phase)
                {
                    // Each phase releases the component's file map only after its actions return
                    // normally. A throwing action skips the release and leaves the exception for
                    // the caller.
                    case PHASE_1:
                        m_ci.getActions().stateChangeActions();
                        m_ci.releaseFileMap();
                        break;
                    case PHASE_LINK:
                        m_ci.getActions().stateChangePhaseLinkActions();
                        m_ci.releaseFileMap();
                        break;
                    case PHASE_2:
                        m_ci.getActions().stateChangePhase2Actions();
                        m_ci.releaseFileMap();
                        break;
                }
            }
            catch (Exception e)
            {
                // Stored instead of rethrown, so executeProductPhases can close the log and update
                // progress before routing it through handleException.
                m_endException = e;
            }
        }

        public Exception getException()
        {
            return m_endException;
        }
    }

    /**
     * Constructor without a remove dialog.
     * Calls the constructor with a null remove dialog.
     *
     * @param session the install session
     */
    public OiicInstallActionsPhase(OiicInstallTimeSession session)
    {
        // With no remove dialog, setupListeners takes the install or silent-deinstall branch,
        // never the remove-dialog one.
        this(session, null);
    }


    /**
     * Constructor.
     *
     * @param session   the install session
     * @param inTree    the remove dialog, or null
     */
    public OiicInstallActionsPhase(OiicInstallTimeSession session,
                                   OiifdRemoveDlg            inTree)
    {
        m_instSession = session;
        // Captured now; doOperation may replace it with a plan read from disk.
        m_sessionPlan = m_instSession.getSessionPlan();
        m_remDlg       = inTree;

        // Each instance starts with its own progress control, which setProgressControl may swap
        // before the operation begins. Only onCancel checks m_progCtrl for null.
        setProgressControl(new OiifbProgressControl());
    }

    /**
     * Sets the progress control.
     *
     * @param prg  the progress control
     */
    public void setProgressControl(OiifbProgressControl prg)
    {
        m_progCtrl = prg;
    }


    /**
     * Returns the progress control
     *
     * @return the progress control
     */
    public OiifbProgressControl getProgressControl()
    {
        return m_progCtrl;
    }

    /**
     * This method returns the current phase, so that the session can know
     * which phase the actions are currently in.
     */
    public int getCurrentPhase()
    {
        return m_currentPhase;
    }

    /**
     * Allows for additional cleanups to be performed against this page prior to disposal
     */
    public void dispose()
    {
        // With the listener gone, onCancel does nothing, since it requires both the progress
        // control and the listener.
        m_actnLstn = null;
    }

    /**
     * Static, so it is shared by every instance. Set by onCancelConfirm, onExitConfirm and the
     * worker's end-iterate handler. Cleared by doOperation, by handleException, and by
     * executeProductPhases when a suspend is resumed.
     */
    private static boolean m_interruptedInstall = false;
    /**
     * True when the confirmed cancel ends the whole session. False means the interrupt only
     * suspends, and handleException then skips the current component.
     */
    private boolean m_cancelSession = false;
    private boolean m_needSuspend = false;
    /**
     * Thrown by doOperation once the worker or onExitConfirm has marked the run interrupted.
     */
    private OiifbEndIterateException m_interruptedException = null;
    /**
     * Recreated by each doOperation call. It is signalled when the worker finishes, on Back and on
     * exit confirmation.
     */
    private OiifbSyncObject m_syncObj = null;
    /**
     * Set by releaseCleanup, cleared by waitOnCleanup.
     */
    private boolean m_bCleanupDone = false;
    private boolean m_bSilentDeinstall = false;

    /**
     * Log of the component whose actions are running. executeProductPhases replaces it for each
     * component and phase, and addLogEntry appends to it.
     */
    private OiiolLogManipulator m_curLogManip;

    public static final int CANCEL_COMP = 4;
    public static final int CANCEL_SESSION = 5;

    /**
     * Entry point for the wizard step. It prepares the plan and listeners, then waits until the
     * run ends. It returns 1 when Back was pressed and 0 after a normal finish, and throws the
     * stored end-iterate exception when the run was interrupted.
     */
    public int doOperation(boolean isInstall)
        throws OiifbEndIterateException
    {
        // Check for a pull session, in this case read the session plan
        try
        {
            // An empty plan with no remove dialog is treated as a pull session whose plan has not
            // been read yet. In that case the cast requires the session to be an OiicPullSession.
            if (m_sessionPlan.isEmpty() && m_remDlg == null)
            {
                m_instSession.getSessionContext().readContext();
                m_sessionPlan = OiicSessionPlan.readPlan((OiicPullSession)m_instSession);
                // Store the newly created session plan back in the session object
                m_instSession.setSessionPlan(m_sessionPlan);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Only the message survives; the stack trace is printed first.
            throw new OiifbEndIterateException(e.getMessage());
        }

        // Per-run state is reset before the listeners start anything. Since the flag is static,
        // this stops an interrupt left over from an earlier run, even one on another instance,
        // from ending this run.
        m_syncObj = new OiifbSyncObject();
        m_interruptedInstall = false;
        m_interruptedException = null;
        m_needSuspend = false;

        setupListeners();

        // Waits until the worker thread, onBack or onExitConfirm signals m_syncObj.
        m_syncObj.sync();

        // Back wins over an interrupt: when both flags are set, 1 is returned and the stored
        // exception is dropped.
        if (m_pressedBack)
        {
            return 1;
        }
        else
        if (m_interruptedInstall)
        {
            throw m_interruptedException;
        }
        else
        {
            return 0;
        }

    }

    /**
     *  Finishes the progress display and re-enables the wizard buttons,
     *  or saves the inventory when a remove dialog is used.
     */
    private void endProgress()
    {
        // Runs at the end of the worker in every case, after success or interruption.
        m_actnLstn.onDoneProgress();
        if (m_remDlg == null)
        {
            // Install path: the wizard stops being busy, and Next and View are re-enabled after
            // setupListeners disabled them.
            m_instSession.getWizardDialog().setBusy(false);
            m_instSession.getWizardDialog().setEnabledNext(true);
            m_instSession.getWizardDialog().setEnabledView(true);
        }
        else    // deinstall
        {
            try
            {
                // Deinstall path: the inventory is saved and any failure is swallowed. endProgress
                // therefore does not throw, and the worker still reaches its m_syncObj signal.
                saveInventory();
            }
            catch (Exception notUsed)
            {}
        }
    }


    /**
     * session setup
     */
    public void setupListeners()
    {
        // There are three branches: the wizard install panel for a normal install, the deinstall
        // session itself for a silent deinstall, and otherwise the remove dialog.
        if (m_remDlg == null && !(m_instSession instanceof OiicDeinstallSession)) //  install
        {
            boolean bShow = true;
            OiisVariable var = m_instSession.getSessionContext().getVariable(OiicSessionContext.SHOW_INSTALL);
            // The panel is shown by default when the SHOW_INSTALL variable has no value.
            if (var.getValue() != null)
                bShow = ((Boolean)var.getValue()).booleanValue();

            if ( (m_instSession instanceof OiicPullSession) && (OiicPullSession.isSilentMode()) )
            {
                // Ignore the ShowOnInstall setting for silent mode
                bShow = false;
            }

            // Style flags for the install panel: 1 is added when removals are scheduled, and 4
            // when a link phase follows.
            int style = 2;

            Vector removes = m_sessionPlan.getRemoves(10);

            if (removes != null)
                if (removes.size() > 0)
                    style |= 1;

            // Show/hide the Installation Finished Button based on whether Phase Link is needed or not
            if (((OiicInstallSession)m_instSession).getPgActionsPhase().needLinkPhase())
            {
                style |= 4;
            }
            

            // The casts here and above require an OiicInstallSession on this branch.
            OiifpWizInstallPanel pg = new OiifpWizInstallPanel ((OiicInstallSession)m_instSession, style);

            pg.addProgressUIListener(this);

            OiifwWizDialog mWiz = m_instSession.getWizardDialog();
            m_instSession.getMainFrame().setState(3);

            mWiz.addWizardActionListener(this);

            mWiz.setTitle(OiixResourceBundle.getString("S_APP_TITLE",
                                                 new String[] {pg.getTitleLabel()}));

            // bShow only decides whether the panel joins the wizard and the buttons are locked.
            // The listener and the start call below happen either way, so a hidden run still
            // reports progress.
            if (bShow)
            {
                // Show the main frame if it is not visible yet.
                if (!((Component)m_instSession.getMainFrame()).isVisible())
                {
                    mWiz.hideSplashScr();
                    ((Window)m_instSession.getMainFrame()).show();
                }
                mWiz.addWizardPanel(pg);
                mWiz.setEnabledNext(false);
                mWiz.setEnabledBack(false);
                mWiz.setEnabledView(false);
            }

            // All later progress calls in this class go to this listener.
            m_actnLstn = pg.getProgressActionListener();

            String[] args = new String[] {pg.getTitleLabel()};
            String msg = MessageFormat.format(OiixResourceBundle.getString("S_LOG_PAGE"), args);
            OiiolTextLogger.appendText(msg, OiiolTextLogger.LOG_BASIC);
            // The panel is started only after this class is registered as its progress UI listener
            // and as the wizard's action listener.
            pg.onInstall();
        }
        // We are not using helper dialog in case of silent mode.
        else if (OiicPullSession.isSilentMode() && m_bSilentDeinstall == true)
        {
            // Silent deinstall: a deinstall session receives progress callbacks itself, and a
            // remove dialog, if present, still reports UI events here. For any other session type,
            // m_actnLstn is left as it was.
            if (m_instSession instanceof OiicDeinstallSession)
            {
                m_actnLstn = (OiicDeinstallSession) m_instSession;
            }

            if (m_remDlg != null)
            {
                m_remDlg.addProgressUIListener(this);
            }
        }
        else // deinstall with the remove dialog
        {
            // This branch reads the listener from the remove dialog, so it needs a non-null
            // m_remDlg.
            m_actnLstn = m_remDlg.getProgressActionListener();
            m_remDlg.addProgressUIListener(this);
        }
    }


    /**
     * Must run before the page is reused; a Back flag left set would make doOperation return 1
     * again.
     */
    public void initialize()
    {
        m_pressedBack = false;
    }


    /**
     * De-installs all selected products.
     * This is done by going through the list of
     * products, and de-installing in order, and then updating the
     * inventory for the removed products.
     * <p>
     * This is also used by the deinstall session.
     */
    public void doDeinstalls(Vector scheduledRemoves)
        throws IOException, OiifbEndIterateException, ClassNotFoundException,
               InstantiationException, IllegalAccessException
    {
        // An empty schedule does nothing except releaseCleanup.
        int numRemoves = scheduledRemoves.size();
        if (numRemoves > 0)
        {
            // Called before the entries are read, and again at the start of loopOverDeinstalls.
            m_instSession.inRollbackMode();
            // invEntries[i] describes the pair at scheduledRemoves element i. Every helper below
            // relies on this pairing.
            OiiiInstallCompInvEntry invEntries [] = new OiiiInstallCompInvEntry[numRemoves];

            initForDeinstall(scheduledRemoves, invEntries);

            // Initialize progress UI
            m_actnLstn.onStartDeinstall();

            try
            {
                // Configuration tool deinstall commands run before any action is undone. A runtime
                // failure still releases the cleanup wait before propagating, so a pending
                // onCancelConfirm is not left waiting.
                doConfigDeinstalls(scheduledRemoves, invEntries);
            }
            catch (RuntimeException re)
            {
                releaseCleanup();
                throw re;
            }

            // Failures from undoing actions or relinking are held here, so the inventory update
            // and the cleanup release still happen before anything is rethrown.
            Exception pendingException = null;
            try
            {
                loopOverDeinstalls(scheduledRemoves, invEntries);
                OiisRelinkActions reAct = new OiisRelinkActions();
                reAct.init(m_instSession);
                reAct.setCallBack(m_actnLstn);
                reAct.doReLink();
            }
            catch (Exception e)
            {
                pendingException = e;
                e.printStackTrace();
            }

            // Runs even after a failure. Every component already marked deinstalled is taken out
            // of the inventory.
            deinstallUpdate(scheduledRemoves, invEntries);

            releaseCleanup();

            if ( pendingException != null)
            {
                // A cancel goes through handleException first. A session cancel, or any cancel
                // while a session-ending interrupt is pending, throws OiifbEndIterateException
                // from there. A suspend returns, and the cancel then falls to the IOException
                // wrapping below.
                if (pendingException instanceof OiifbCancelException)
                {
                    this.handleException((OiifbCancelException)pendingException);
                }

                if(pendingException instanceof IOException)
                {
                    throw (IOException)pendingException;
                }
                else if(pendingException instanceof ClassNotFoundException)
                {
                    throw (ClassNotFoundException)pendingException;
                }
                else if(pendingException instanceof InstantiationException)
                {
                    throw (InstantiationException)pendingException;
                }
                else if(pendingException instanceof IllegalAccessException)
                {
                    throw (IllegalAccessException)pendingException;
                }
                else
                {
                    // Any other exception, including a cancel that handleException did not turn
                    // into a session end, becomes an IOException carrying only its message.
                    throw new IOException(pendingException.getMessage());
                }
            }
        }
        else
        {
            // Even with nothing to remove, the cleanup is released so a waiting onCancelConfirm
            // returns.
            releaseCleanup();
        }

    }

    /**
     * @param oneOffRemoves vector containing entries : OiiiOneoffIdOhPair
     */
    public void doOneoffDeinstalls(Vector oneOffRemoves)
    {
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory invEntry = iac.getInstallInventory();
        int nRemoves = oneOffRemoves.size();

        for (int i = 0; i < nRemoves; i++)
        {
            // Each one-off is removed independently. A failed lookup or removal is printed to
            // stderr and the loop moves on to the next pair.
            try
            {
                OiiiOneoffIdOhPair oneOffOhPair = (OiiiOneoffIdOhPair) oneOffRemoves.elementAt(i);
                invEntry.removeOneoffInvEntry(
                        invEntry.getOneoffInvEntry(oneOffOhPair.getOneoffID().getID(),
                                                   oneOffOhPair.getHomeIndex()));
            }
            catch (Exception e)
            {
                System.err.println("Error in oneoff deinstalls :" + e.getMessage());
            }
        }
    }


    protected void saveInventory()
        throws IOException, OiifbCancelException
    {
        // An install session supplies its own area control; any other session uses the global one.
        // The inventory is saved before its directory is cleaned up, and an exception from either
        // step propagates.
        OiiiInstallAreaControl iac = null;
        if (m_instSession instanceof OiicInstallSession)
        {
            iac = ((OiicInstallSession)m_instSession).getInstallAreaControl();
        }
        else
        {
            iac = OiiiInstallAreaControl.getInstallAreaControl();
        }

        iac.saveInstallInventory();
        iac.cleanUpInvDir(false);
    }

    /**
     * Disposes the home inventory info, keeping the homes at index 0,
     * the current Oracle home and the appltop home.
     */
    private void disposeHomeInvInfo()
    {
        // Frees cached home information except for the homes at index 0, the session's Oracle home
        // and its appltop home. It then asks the JVM to collect the freed memory before the
        // removals and installs run.
        OiiiInstallInventory invEntry = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        invEntry.getHomes();
        int dsps[] = new int[3];
        dsps[0] = 0;
        dsps[1] = m_instSession.getOHIndex();
        dsps[2] = m_instSession.getAppltopIndex();
        invEntry.disposeHomeInvInfo(dsps);
        System.gc();
    }

    /**
     * This method initializes the uninstall
     */
    private void initForDeinstall(Vector scheduledRemoves,
            OiiiInstallCompInvEntry invEntries[]) throws IOException,
            ClassNotFoundException
    {
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory invEntry = iac.getInstallInventory();
        int index = 0;

        int numRemoves = scheduledRemoves.size();

        // Access various info needed to de-install
        m_actnLstn.setStatus(OiixResourceBundle.getString("S_ACCESSING_LOGS"));
        // Looks up each scheduled pair's install entry by component ID and home index. Lookup
        // exceptions propagate before any removal work starts.
        for (index = 0; index < numRemoves; index++)
        {
            OiiiCompIdOhPair removeCompOhPair = (OiiiCompIdOhPair)scheduledRemoves.elementAt(index);
            invEntries[index] = invEntry.getInstallCompInvEntry (removeCompOhPair.getCompID(),
                                                  removeCompOhPair.getOHIndex());
        }
        // Clears the status text set before the loop.
        m_actnLstn.setStatus("");
    }

    /**
     * This method runs the config tool deinstall commands
     */
    private void doConfigDeinstalls(Vector scheduledRemoves,
            OiiiInstallCompInvEntry invEntries[])
    {
        int numRemoves = scheduledRemoves.size();
        int index = 0;

        for (index = 0; index < numRemoves; index++)
        {
            OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
            OiiiCompIdOhPair removeCompOhPair = (OiiiCompIdOhPair) scheduledRemoves.elementAt(index);
            int compOh = removeCompOhPair.getOHIndex();
            Vector ctlEntries;

            // Components whose recorded installer version is older than this one keep a text
            // config log. Newer ones keep an XML config log inside the home's inventory.
            OiiiVersion oldVersion = new OiiiVersion("2.1.0.4.0");
            OiiiVersion compVersion = invEntries[index].getInstallerVersion();
            if (oldVersion.laterThan(compVersion))
            {
                ctlEntries = new Vector();

                String configLogFullName = iac.getConfigLogLoc(invEntries[index].getLocation());
                configLogFullName = OiixPathOps.getNativeForm(configLogFullName);
                // A missing log file skips the component without running any command.
                if(!(new File(configLogFullName)).exists())
                    continue;
                ctlEntries = OiiolConfigLogManipulator.readComponentToolEntries(configLogFullName);
            }
            else
            {
                String xmlConfigLogLocInHome = iac.getXMLConfigLogLoc(compOh, invEntries[index].getLocationInXMLInventory());
                String xmlConfigLogFullName = OiixPathOps.getNativeForm(xmlConfigLogLocInHome);
                if(!(new File(xmlConfigLogFullName)).exists())
                    continue;
                OiiolXMLConfigLog xmlCfgLog = new OiiolXMLConfigLog(xmlConfigLogFullName);
                ctlEntries = xmlCfgLog.readConfigLogEntries();
            }

            // We run commands for ctlEntries only if it is not null
            if(ctlEntries != null)
            {
                // Each entry names a configuration tool with a silent and an interactive command
                // line. Entries run in the order the log returns them.
                int totalNumEntries = ctlEntries.size();
                int currentLog = 0;
                for (currentLog = 0; currentLog < totalNumEntries; currentLog++)
                {
                    String cmd = null;
                    OiiolConfigLogEntry cle = (OiiolConfigLogEntry) ctlEntries
                            .elementAt(currentLog);
                    String resultStr = "";

                    // Run commands for deconfiguring the comp.
                    if (OiicPullSession.isSilentMode())
                    {
                        // In silent mode only the silent command is used. A null or empty one is
                        // logged as a deconfiguration failure for that tool and skipped.
                        cmd = cle.getSilentCL();

                        // If in silent mode and no sil command set, dont
                        // deconfig
                        if (cmd == null || cmd.equals(""))
                        {
                            String[] args = new String[]
                            {
                                    cle.getName()
                            };

                            String s = OiixResourceBundle
                                    .getString("S_CONFIG_DEINSTALL_FAILURE");
                            resultStr = MessageFormat.format(s, args);
                            OiiolTextLogger.appendText(resultStr,
                                    OiiolTextLogger.LOG_BASIC);
                            continue;
                        }
                    }
                    else
                    {
                        // Interactive mode runs the command even when it is empty.
                        cmd = cle.getInteractiveCL(); // dont check for ""
                    }
                    // Run command for deconfiguring the comp.
                    OiixSpawner cmdObj = new OiixSpawner();

                    try
                    {
                        String spawnCmdMsg = OiixResourceBundle.getString("S_LOG_COMMAND_SPAWNED");
                        OiiolTextLogger.appendText(spawnCmdMsg+cmd, OiiolTextLogger.LOG_BASIC);
                        // The command is logged before it is spawned. A spawn failure is printed,
                        // and the next entry still runs.
                        cmdObj.execute(cmd);
                    }
                    catch (OiixSpawnException ose)
                    {
                        // Nothing needs to be done here
                        ose.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * This method does the actual deinstall
     */
    private void loopOverDeinstalls(Vector scheduledRemoves,
            OiiiInstallCompInvEntry invEntries[]) throws IOException,
            OiifbCancelException, ClassNotFoundException,
            InstantiationException, IllegalAccessException
    {
        // Components are undone in the order of scheduledRemoves.
        m_instSession.inRollbackMode();
        int numRemoves = scheduledRemoves.size();
        int index = 0;
        m_actnLstn.setStatus(OiixResourceBundle.getString("S_STARTING_DEINSTALL"));
        OiiolTextLogger.appendText(OiixResourceBundle.getString("S_TL_INSTALLACTIONSPHASE_BEGIN_DI"), OiiolTextLogger.LOG_BASIC);

        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory invEntry = iac.getInstallInventory();
        invEntry.getHomes();

        int currentPlatform = OiixPlatform.getCurrentPlatform();

        // Progress counts components: the total is the number of removals, and each component adds
        // 1.
        m_actnLstn.setTotalBytes(numRemoves);
        boolean loggingOn = true;

        // The body runs once: loggingOn is cleared at the end of the first pass, so the while test
        // fails.
        do
        {
            boolean shouldRepeat = false;

            if (!loggingOn)
            {
                m_actnLstn.setStatus(OiixResourceBundle.getString("S_REPEAT_LOG"));
            }

            for (index = 0; index < numRemoves; index++)
            {
                // Before each component the file change monitor is checked. If files changed on
                // disk, an alert is shown, and an answer of 1 aborts with a session-ending cancel.
                Vector modFiles =
                    OiiiInstallAreaControl.getInstallAreaControl().getFileChangeMonitor().getModifiedFiles();
                if(modFiles != null && !modFiles.isEmpty())
                {
                    String msgFmt = OiixResourceBundle.getString("S_ERR_FILES_MODIFIED");
                    String filesStr = OiixVectorOps.objToString(modFiles);
                    String msgStr = MessageFormat.format(msgFmt,new String[]{filesStr});
                    if(OiifmAlert.displayAlert(null,
                                               OiixResourceBundle.getString("S_ERROR"),
                                               msgStr,
                                               0,
                                               3, 1) == 1)
                    {
                        throw new OiifbCancelException("File(s) modified on disk: "+filesStr,true);
                    }
                }
                OiiiCompIdOhPair removeCompOhPair = (OiiiCompIdOhPair) scheduledRemoves
                        .elementAt(index);
                removeCompOhPair.setDeinstalled(true); // this is needed to
                                                       // undo the de-install

                OiiiInstallCompInvEntry curCompInvEntry = invEntries[index];
                int compOhIndex = 0;
                compOhIndex = removeCompOhPair.getOHIndex();
                // The pair is marked before any action runs, so deinstallUpdate removes the
                // component from the inventory even when its log is unreadable or its actions
                // fail. The affected homes are flagged dirty here.
                invEntry.setModifiedHomesDirty(curCompInvEntry, compOhIndex);

                if (loggingOn)
                {
                    m_actnLstn.onCurrentComponent(curCompInvEntry.getFullDisplayName());
                    m_actnLstn.addBytes(1);

                    String tmsg = OiixResourceBundle.getString("S_TL_DEINSTALLING")+" "+curCompInvEntry.getFullDisplayName();
                    OiiolTextLogger.appendText(tmsg, OiiolTextLogger.LOG_BASIC);
                }

                m_actnLstn.setStatus(OiixResourceBundle.getString("S_DEINSTALL_ACTIONS"));

                int ohIndex = removeCompOhPair.getOHIndex();
                OiiolLogManipulator installLogManipulator = null;
                try
                {
                    // An unreadable install log leaves the manipulator null, and the component
                    // then only gets an invalid-log message below.
                    installLogManipulator = curCompInvEntry.getInstallLogManipulator(ohIndex);
                }
                catch (IOException ioe)
                {
                    installLogManipulator = null;
                }

                if(installLogManipulator != null)
                {
                    // The component context rebuilt from the inventory supplies values for the
                    // deinstall inputs and log objects.
                    OiisCompContext context = OiisCompContext.createContextFromInstallInv(curCompInvEntry, ohIndex);

                    OiilActionInputElement arg;
                    Enumeration entries = installLogManipulator.getEntriesForDeinstall();
                    while(entries.hasMoreElements())
                    {
                        Vector inputs = null;
                        Vector logObjs = null;
                        Vector refList = null;
                        Vector outInfoList = null;

                        OiiolActionLogEntry curLogEntry = (OiiolActionLogEntry)entries.nextElement();
                        // The action is resolved through the library loader for its library ID and
                        // home, and obtained for the current platform before the cancel check.
                        OiisActionLibLoader libLoader = m_instSession.getActionLibLoader(curLogEntry.getLibraryID(), ohIndex);
                        String actionClassName = curLogEntry.getActionName();
                        boolean needInstall     = curLogEntry.getInstallFlag();
                        boolean needdeinstall   = curLogEntry.getDeinstallFlag();

                        OiilAction actionObj = libLoader.getAction(actionClassName, currentPlatform);

                        // Checked before each entry. A confirmed cancel throws a session-ending
                        // cancel. A suspend stops this component's log and moves on to the next
                        // component, with the remaining entries left in the log.
                        if (!m_progCtrl.canContinue())
                        {
                            if (m_progCtrl.getCancelCondition().booleanValue())
                            {
                                throw new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL"),true);
                            }
                            else    // suspend
                            {
                                // Stop processing the log of this component.
                                break;
                            }
                        }

                        // Entries without the deinstall flag run nothing and fall through to
                        // markCurrentEntry, so they leave the log as well.
                        try
                        {
                            // Only run deinstall flags
                            if(needdeinstall)
                            {
                                Frame window = null;

                                window = m_instSession.getMainFrame();
                                // With a remove dialog, use its frame as the parent.
                                if (m_remDlg != null)
                                {
                                    // With a remove dialog, input prompts are parented to the
                                    // dialog's frame instead of the main frame.
                                    window = WindowUtils.parentFrame(m_remDlg);
                                }

                                inputs = curLogEntry.getInputsForDeinstall(window, context);

                                // Add the comp ID OH pair as an implicit input.
                                arg = new OiilActionInputElement("compIdOhPair", (Object)removeCompOhPair);
                                // The component and home pair is passed as an implicit input,
                                // added after the logged inputs.
                                arg.setImplicit(true);
                                inputs.addElement(arg);

                                logObjs = curLogEntry.getLogObjectsForDeinstall(context);

                                // call toLog() before perform de-install
                                OiisCompActions.toLog(curLogEntry.getLibraryID(), actionClassName, inputs);

                                actionObj.deinstallAction(inputs, logObjs);

                            }
                        }
                        catch (Exception e)
                        {
                            // A failed action skips markCurrentEntry, so the entry stays in the
                            // log and the loop goes on with the next one.
                            System.err.println("Ignoring Exception during de-install" + e);
                            e.printStackTrace();
                            continue; // ignore the exception during
                                      // deinstalls.
                        }
                        catch (Throwable e)
                        {
                            // Errors are swallowed the same way, so an action failure does not
                            // stop the removal.
                            System.err.println("Ignoring Throwable during de-install" + e);
                            e.printStackTrace();
                            continue; // ignore the exception during
                                      // deinstalls.
                        }

                        // The entry has been successfully undone, take
                        // it out of the log.
                        installLogManipulator.markCurrentEntry();

                        // The same check runs after marking, so a cancel or suspend takes effect
                        // between entries.
                        if (!m_progCtrl.canContinue())
                        {
                            if (m_progCtrl.getCancelCondition().booleanValue())
                            {
                                throw new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL"),true);
                            }
                            else    // suspend
                            {
                                // Stop processing the log of this component.
                                break;
                            }
                        }
                    }
                }
                else
                {
                    // Logged instead of undoing actions. The component is still removed from the
                    // inventory later, because it was already marked deinstalled.
                    String msg = OiixResourceBundle.getString("S_TL_DEINSTALLING")+" "+curCompInvEntry.getFullDisplayName()+
                                    OiixResourceBundle.getString("S_LOG_INVALID_INSTALL_LOG");

                    OiiolTextLogger.appendText(msg, OiiolTextLogger.LOG_BASIC);
                }
            } // for
            loggingOn = false;
            if (!shouldRepeat)
            {
                loggingOn = false;
            }
        } // do
        while (loggingOn);


    }

    /**
     * This method prints out the incompletely undone install action
     * log entries to stderr
     */
    private void printUndoneEntries(Vector scheduledRemoves, OiiiInstallCompInvEntry invEntries[])
        throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, OiifbCancelException
    {
        // Writes to stderr the log entries still left for each component marked deinstalled,
        // headed by the component name, using each action's own description of its inputs.
        // Components whose log can't be opened are skipped.
        int numRemoves = 0;
        int index = 0;

        numRemoves = scheduledRemoves.size();
        int currentPlatform = OiixPlatform.getCurrentPlatform();
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();

        for (index = 0; index < numRemoves; index++)
        {
            OiiiCompIdOhPair removeCompOhPair = (OiiiCompIdOhPair) scheduledRemoves.elementAt(index);
            if (!removeCompOhPair.isDeinstalled())
            {
                continue;
            }
            OiiiCompInstallID compID = removeCompOhPair.getCompID();
            int ohIndex = removeCompOhPair.getOHIndex();

            OiiiInstallCompInvEntry curCompInvEntry = invEntries[index];
            OiiolLogManipulator installLogManipulator = null;
            try
            {
                installLogManipulator = curCompInvEntry.getInstallLogManipulator(ohIndex);
            }
            catch (IOException ioe)
            {
                continue;
            }

            Enumeration entries = installLogManipulator.getEntries();
            if(entries.hasMoreElements())
            {
                String compName = compID.getName();
                System.err.println("***** Could not deinstall "+compName+" completely *****");
            }
            while(entries.hasMoreElements())
            {
                Vector inputs = null;
                Vector logObjs = null;

                OiiolActionLogEntry curLogEntry = (OiiolActionLogEntry)entries.nextElement();
                OiisActionLibLoader libLoader = m_instSession.getActionLibLoader(curLogEntry.getLibraryID(), ohIndex);
                String actionClassName = curLogEntry.getActionName();

                inputs = curLogEntry.getInputs();
                logObjs = curLogEntry.getLogObjects();
                OiilAction actionObj = libLoader.getAction(actionClassName, currentPlatform);
                String description = actionObj.getDescription(inputs);
                System.err.println(description);
            }
        }
    }


    /**
     * This method updates the state the inventory must be in after a product
     * de-install
     */
    private void deinstallUpdate (Vector scheduledRemoves, OiiiInstallCompInvEntry invEntries[])
    {
        // Brings the inventory and session plan in line with the removals. Only pairs marked
        // deinstalled are touched. For each one, the log directories are cleaned, references are
        // unwound in both directions, patch-set membership is dropped where it applies, and
        // finally the inventory entry is removed.
        int numRemoves = 0;
        int index = 0;

        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory invEntry = iac.getInstallInventory();

        m_actnLstn.setStatus(OiixResourceBundle.getString("S_REMOVING_DI_ENTRY"));
        numRemoves = scheduledRemoves.size();
        // Homes list used to flag a patch set's home dirty.
        Vector homes = invEntry.getHomes();
        for (index = 0; index < numRemoves; index++)
        {
            OiiiCompIdOhPair removeCompOhPair = (OiiiCompIdOhPair) scheduledRemoves.elementAt(index);
            if (!removeCompOhPair.isDeinstalled())
            {
                continue; // if the comp was NOT de-installed, then the flag now
                          // should not be marked as installed.
            }

            // REF MAINTAINANCE, first look through the deinstalled comp's
            // dependencies, and
            // take out this comp as a referencer in the comp's dependency.
            // Take this comp out from the components dependee's reference list.
            // Set the de-installed components reference list to empty, restore
            // the ref list and then re-tell the session plan who the
            // referencers are. That may change as refs are removed
            cleanCompDir(invEntries[index], removeCompOhPair.getOHIndex());

            OiiiCompInstallID removeCompID = removeCompOhPair.getCompID();
            int removeOhIndex = removeCompOhPair.getOHIndex();
            Vector referencers = invEntries[index].getReferencers();
            Enumeration referencerElems = referencers.elements();
            while (referencerElems.hasMoreElements())
            {
                OiiiCompIdOhPair referencerRemoveCompOhPair = (OiiiCompIdOhPair) referencerElems.nextElement();
                OiiiCompInstallID refComInsID = referencerRemoveCompOhPair.getCompID();
                int refOhIndex = referencerRemoveCompOhPair.getOHIndex();

                // A referencer that is no longer in the inventory is left alone.
                OiiiCompInvEntry referencerEntry = invEntry.getCompatCompEntry(refComInsID, refOhIndex);

                // If the referencerEntry isn't deinstalled, fix it.
                if (referencerEntry != null)
                {
                    // Key for the removed component as seen from the referencer's dependee list.
                    OiiiCompIdOhPair referencerDependCompOhPair = new OiiiCompIdOhPair(removeCompID, removeOhIndex);
                    OiiiCompIdOhPair dependee = referencerEntry.getDependee(referencerDependCompOhPair);
                    // dependee is the referencer's record of its dependency on the removed
                    // component; referencer is the removed component's record of that referencer.
                    OiiiCompIdOhPair referencer = invEntries[index].getReferencer(new OiiiCompIdOhPair(refComInsID, refOhIndex));
                    // Remove the dependee's reference to the to be removed
                    // component.
                    if (dependee == null || referencer == null)  // something is wrong, don't set deptypes, etc.
                    {
                        // Without both records, the dependency is dropped by key and no type or
                        // group is copied.
                        referencerEntry.removeDependee(referencerDependCompOhPair);
                    }
                    else
                    {
                        // Copy the dependee's deptype and deptgroup to the referencer entry.
                        // We are trying to maintain prev deptypes and deptgroups and avoid
                        // making mandatory optional or vice versa.
                        referencer.setDepType(dependee.getDepType());
                        referencer.setDepGroup(dependee.getDepGroup());

                        referencerEntry.removeDependee(dependee);
                    }
                }
            }

            // Tell the session plan about the refs remaining after setting the
            // ref table to empty.
            invEntries[index].setReferencers(new Vector());
            // The local vector still holds the old referencer list. The component's own pair is
            // removed from it before the remaining referencers are reported to the plan.
            referencers.removeElement(removeCompOhPair);
            m_sessionPlan.noteRefs(removeCompID, referencers);
            if (invEntries[index].isTopLevel())
            {
                // A top-level component goes back on the plan's top-level list.
                m_sessionPlan.addToTopLevelList(removeCompID);
            }

            // The plan is told the removed component's dependencies before each installed dependee
            // drops it as a referencer.
            Vector dependees = invEntries[index].getDependees();
            // Tell the session plan about the new depens.
            m_sessionPlan.noteDeps(removeCompID, dependees);

            Enumeration dependeesElems = dependees.elements();
            while (dependeesElems.hasMoreElements())
            {
                OiiiCompIdOhPair dependeeCompOhPair = (OiiiCompIdOhPair) dependeesElems.nextElement();
                OiiiCompInstallID dependeeCompID = dependeeCompOhPair.getCompID();
                int dependeeOhIndex = dependeeCompOhPair.getOHIndex();

                OiiiCompInvEntry dependeeEntry = invEntry.getCompatCompEntry(dependeeCompID, dependeeOhIndex);

                // Take out this comp as a referencer of the dependee, if it is installed.
                if (dependeeEntry != null)
                {
                    OiiiCompIdOhPair entryToRemove = new OiiiCompIdOhPair(removeCompID, removeOhIndex);
                    dependeeEntry.removeReferencer(entryToRemove);
                }

            }

            // Update the patch set info if applicable; the patch is
            // removed from the patch set inventory entry.
            if (removeCompID.getCompType() == 2)
            {
                // For component type code 2, the entry is cast to a patch entry. If its patch set
                // is still in the inventory, the patch is removed from it, an empty patch set is
                // removed entirely, and the patch set's home is flagged dirty.
                OiiiCompIdOhPair pSetIdOhPair =
                    ((OiiiInstallPatchInvEntry) invEntries[index]).getPSetIDOH();
                if (pSetIdOhPair != null)
                {
                    // update patch set's inventory entry
                    OiiiInstallPatchSetInvEntry pSetEntry = (OiiiInstallPatchSetInvEntry) invEntry
                            .getInstallCompInvEntry(pSetIdOhPair.getCompID(), pSetIdOhPair.getOHIndex());
                    if (pSetEntry != null)
                    {
                        pSetEntry.removePatch((OiiiPatchInstallID) removeCompID);
                        if(pSetEntry.getPatches().size() == 0)
                            invEntry.removeCompInvEntry(pSetIdOhPair.getCompID(), pSetIdOhPair.getOHIndex());

                        int affectedIndex = OiixVectorOps.vectIndexOf(homes, new Integer(pSetIdOhPair.getOHIndex()));
                        if(affectedIndex != -1)
                        {
                            OiiiOracleHomeInfo affectedHome =
                                (OiiiOracleHomeInfo) homes.elementAt(affectedIndex);
                            affectedHome.setDirty(true);
                        }
                    }
                }
            }

            // Removal comes last, after every other step has read the entry.
            invEntry.removeCompInvEntry(removeCompID, removeOhIndex);
        }
    }

    /**
     *  This method removes all the files under the component's Inventory, Library and
     *  resource directory if present
     */
    private void cleanCompDir(OiiiInstallCompInvEntry rinvEntry, int ohIndex)
    {
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        // Text inventory location: the resources tree and the three text log files are deleted.
        String textCompLogDir = iac.genLogLoc(rinvEntry.getLocation());
        String[] textCompTreeDirs = new String[]{"resources"};
        String[] textCompFileNames = new String[]{"install.log", "context.ser", "config.log"};
        cleanDir(textCompLogDir, textCompFileNames, textCompTreeDirs);

        String xmlCompLogLoc = rinvEntry.getLocationInXMLInventory();
        // XML inventory location inside the component's home: the resources tree and the three XML
        // files are deleted.
        String xmlLogDir = OiixPathOps.concatPath(iac.getInventoryLocForHome(ohIndex), xmlCompLogLoc);
        String[] xmlCompFileNames = new String[]{"installlog.xml", "context.xml", "configlog.xml"};
        cleanDir(xmlLogDir, xmlCompFileNames, textCompTreeDirs);
    }

    /**
     *  This method removes the given trees and files of the dirName folder,
     *  then deletes the parent folders as long as they can be deleted
     */
    private void cleanDir(String dirName, String[] files, String[] treeDirs)
    {
        // Deletes each tree recursively and each file, then walks upward from the directory
        // itself, removing each parent until a delete fails; File.delete fails on a directory that
        // is not empty. For a/b/c, if c and b become empty both are removed, and the walk stops at
        // a while a still holds other files.
        String dirToClean = OiixPathOps.getNativeForm(dirName);
        File cleanDir = null;
        for(int index = 0; index < treeDirs.length; index++)
        {
            cleanDir = new File(dirToClean,treeDirs[index]);
            OiixFileOps.recdelete(cleanDir);
        }
        for(int index = 0; index < files.length; index++)
        {
            cleanDir = new File(dirToClean, files[index]);
            cleanDir.delete();
        }

        // The first iteration takes the parent of the last file deleted, which is the cleaned
        // directory itself.
        while(true)
        {
            String parentDir = cleanDir.getParent();
            cleanDir = new File(parentDir);
            if(!cleanDir.delete())
                break;
        }
    }

    /**
     * This is the main routine for running install cycle actions.
     * It runs phase 1, the link phase if needed, and phase 2 for all
     * scheduled components.
     */
    public void doInstalls(Vector scheduledInstalls)
        throws OiifbEndIterateException
    {
        // An empty schedule returns without touching progress or the inventory.
        int numInstalls = scheduledInstalls.size();
        if (numInstalls > 0)
        {
            OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
            OiiiInstallInventory invEntry = iac.getInstallInventory();
            int ohIndex = m_instSession.getOHIndex();
            Vector homes = invEntry.getHomes();
            // The session's Oracle home is flagged dirty if it is in the homes list.
            int affectedIndex = OiixVectorOps.vectIndexOf(homes, new Integer(ohIndex));
            if(affectedIndex != -1)
            {
                OiiiOracleHomeInfo affectedHome =
                    (OiiiOracleHomeInfo) homes.elementAt(affectedIndex);
                affectedHome.setDirty(true);
            }

            // The install path requires an OiicInstallSession.
            OiicInstallSession theSession = (OiicInstallSession) m_instSession;

            // Initialize progress UI
            m_actnLstn.setStatus(OiixResourceBundle.getString("S_START_INSTALL"));

            // Set the total bytes to the amount needed for the installation.
            m_actnLstn.setTotalBytes(theSession.getDepEngine().getTotalRequiredSpace());

            // Locks the same monitor as onCancelConfirm, so a cancel can't set the interrupt flag
            // while libraries are being loaded. If the cancel came first, library loading and the
            // start callback are skipped, but the phases below still run.
            synchronized (this)
            {

                // Update all the library loaders for this session
                if (!m_interruptedInstall)
                {
                    try
                    {
                        // A failed library load is ignored here. A cancel raised while loading
                        // ends the iteration.
                        updateLibraries();
                    }
                    catch (IOException ioe)
                    {
                        // Ignore exception at this moment
                    }
                    catch (OiifbCancelException oce)
                    {
                        // if in 2 disk mode then loadLibrary will be called. Since this causes the files to be
                        // copied over, the OiifbCancelException needs to be handled.
                        throw new OiifbEndIterateException(oce.getMessage());
                    }

                    m_actnLstn.onStartInstall();
                    theSession.clearLibLoaders(2);
                    theSession.getSourceAccess().getStageInventory().releaseDeps();
                }
            }


                //The install actions for all provided components are invoked at this point
                System.gc();

                // A worked example with the limits below: a component planned at 10 passes phase 1
                // (10 >= 10) and is stamped 20; the link phase needs 20 and stamps 30; phase 2
                // needs 30 and stamps 40. Without a link phase, phase 2's lower limit drops to 20,
                // so phase 1's stamp still qualifies.
                m_actnLstn.setStatus(OiixResourceBundle.getString("S_INSTALLING_LABEL"));
                // Phase limits; index PHASE_POSTLINK holds the limits of phase 2.
                int[] beginPerc = {10, 20, 30};
                int[] endPerc = {20, 30, 40};

                // Always do all state changes even if no link phase is needed.
                        executeProductPhases(numInstalls, scheduledInstalls, invEntry,
                                             ohIndex, iac, PHASE_1, beginPerc[PHASE_1], endPerc[PHASE_1]);

                        // Library loaders are cleared and memory collected after each phase.
                        theSession.clearLibLoaders(1);
                        theSession.clearLibLoaders(0);
                        System.gc();

                        // Phase 1 and phase 2 always run; the link phase runs only when the
                        // actions phase page asks for it.
                        if (theSession.getPgActionsPhase().needLinkPhase())
                        {
                            m_actnLstn.onStartLink();

                            m_actnLstn.setStatus(OiixResourceBundle.getString("S_LINK_INPROG"));
                            executeProductPhases(numInstalls, scheduledInstalls, invEntry, ohIndex,
                               iac, PHASE_LINK, beginPerc[PHASE_LINK], endPerc[PHASE_LINK]);
                        }
                        else
                        {
                            beginPerc[PHASE_POSTLINK] = 20;
                        }


                        theSession.clearLibLoaders(1);
                        theSession.clearLibLoaders(0);
                        System.gc();

                        executeProductPhases(numInstalls, scheduledInstalls, invEntry,
                                             ohIndex, iac, PHASE_2, beginPerc[PHASE_POSTLINK], endPerc[PHASE_POSTLINK]);

                        theSession.clearLibLoaders(1);
                        theSession.clearLibLoaders(0);
                        System.gc();
        }
    }

    /**
     * This is the main routine for running install phases actions.
     * Routine operates on one phase only. It is called once for each phase.
     * It figures out which components can be operated on for the specified phase.
     */
    private void executeProductPhases(int numInstalls, Vector scheduledInstalls,
                                      OiiiInstallInventory invEntry,
                                      int ohIndex, OiiiInstallAreaControl iac,
                                      int phaseNum, int minPhaseDone, int endPhaseDone)
                                        throws OiifbEndIterateException
    {
        m_currentPhase = phaseNum;

        int cmpIndx = numInstalls;

        // Link progress is reset to a byte total; see LINK_PROGRESS_RATIO.
        if (phaseNum == PHASE_LINK)
        {
            // Link progress is counted in bytes, 100 per component scaled by the link ratio.
            int linkNum = (int)(cmpIndx * (100 * LINK_PROGRESS_RATIO));
            m_actnLstn.setTotalBytes(linkNum);
            OiisRelinkActions.setTotalBytes(linkNum);
        }

        // Components are visited from the end of the schedule to its start.
        for (int index = numInstalls-1; index >= 0; index--)
        {
            OiiiCompInstallID compID;
            OiisCompInstallation compInstall;

            try
            {
                OiiiInstallCompInvEntry compCompInvEntry =
                    (OiiiInstallCompInvEntry) scheduledInstalls.elementAt(index);
                compID = compCompInvEntry.getCompInstallID();

                // Only phase 1 and the link phase name the current component in the progress
                // display.
                if(phaseNum == PHASE_1 || phaseNum == PHASE_LINK)
                {
                    m_actnLstn.onCurrentComponent(compCompInvEntry.getFullDisplayName());
                }

                // log the beginning of the phase to the current session
                logPhaseBeginning(compID, phaseNum);

                // Check phase.
                int nPhase = m_sessionPlan.getAdditionPhase(compID);
                // A component is skipped and keeps its phase stamp when it is below this phase's
                // lower limit. It is also skipped when a dependency with a non-zero type is
                // stamped below this phase's end value and is not already installed.
                if(nPhase >= minPhaseDone)
                {
                    // Phase condition is met for this comp
                    if (allDepsPastPhase(compCompInvEntry, endPhaseDone))
                    {   // Deps are done for this comp
                        int compOhIndex = ((OiicInstallSession)m_instSession).getHomeIndex(compID);
                        String xmlLogLocInHome = (iac.getXMLLogLoc(compOhIndex, compCompInvEntry.getLocationInXMLInventory()));
                        // A new log handle is created for each component and phase. Only phase 1
                        // starts writing it and only phase 2 closes it; addLogEntry appends to
                        // whichever handle is current.
                        m_curLogManip = new OiiolXMLInstallLog(xmlLogLocInHome);
                        if (phaseNum == PHASE_1)
                        {
                            m_curLogManip.startWrite();
                        }

                        // Get the instantiated component object
                        compInstall = m_instSession.getCompInstall(compID);

                        OiilActionThr actionThr = new OiilActionThr(compInstall, phaseNum);
                        // Runs synchronously on this worker thread.
                        actionThr.run();

                        Exception e = actionThr.getException();
                        // The log is closed before any exception is examined, so a failing phase 2
                        // still closes it.
                        if (phaseNum == PHASE_2)
                        {
                            m_curLogManip.close();
                        }

                        // When the old progress display is used, phase 1 adds 100 / numInstalls
                        // percent per component in integer division, so three components add 33
                        // each. The link phase adds 100 bytes per component.
                        if (phaseNum == PHASE_1 || phaseNum == PHASE_LINK)
                        {
                            if (phaseNum == PHASE_LINK )
                            {
                                m_actnLstn.addBytes(100);
                            }
                            else if (!m_actnLstn.isNewProgressUsed())
                            {
                                m_actnLstn.addPercentage(100/numInstalls);
                            }
                        }

                        // Stop pressed during the actions waits here for the user's answer. A
                        // suspend confirmed then resumes here. It moves to the next component
                        // without recording the phase or looking at the exception.
                        m_progCtrl.canContinue();
                        // Only a non-session interrupt is resumed here: the flag and progress
                        // control are reset, and the component is left without a phase stamp. A
                        // session cancel goes on to handleException, which throws.
                        if (m_interruptedInstall && !m_cancelSession)
                        {
                            m_interruptedInstall = false;
                            m_progCtrl.init();
                            m_actnLstn.onResume();
                            continue;
                        }
                        // false means the user chose to suspend after an action failure. The
                        // component is skipped without a stamp.
                        if(!handleException(e))
                        {
                            m_actnLstn.onResume();
                            continue;
                        }
                        else
                        {
                            // The relink runs once, after the link actions at index 0, the last
                            // component the downward loop visits. It runs only if that component
                            // reached this point.
                            if (phaseNum == PHASE_LINK && index==0)
                            {
                                actionThr = new OiilActionThr(null, PHASE_POSTLINK);
                                actionThr.run();
                                if(!handleException(actionThr.getException()))
                                {
                                    m_actnLstn.onResume();
                                    continue;
                                }
                            }

                            // After phase 2 the component context is written as XML. A failure is
                            // only printed and does not stop the stamp.
                            if (phaseNum == PHASE_2)
                            {
                                // Write the context object to an XML file
                                try
                                {
                                    String contextLocInHome = (iac.getXMLContextLoc(compOhIndex, compCompInvEntry.getLocationInXMLInventory()));
                                    compInstall.getContext().writeXMLContext(contextLocInHome);
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    else
                    {
                       continue;
                    }
                }
                else
                {
                    continue;   // don't update phase
                }
            }
            catch (IOException e)
            {
                // Any IOException ends the iteration with a generic message.
                throw new OiifbEndIterateException (OiixResourceBundle.getString("S_MISC_PROBLEM"));
            }

            // Reached only when the component was processed and handleException let it continue.
            // Later phases and dependents read this value.
            m_sessionPlan.setAdditionPhase(compID, endPhaseDone);

            // After each stamped component the monitor is checked again, and an answer of 1 ends
            // the iteration.
            Vector modFiles = iac.getFileChangeMonitor().getModifiedFiles();
            if(modFiles != null && !modFiles.isEmpty())
            {
                String msgFmt = OiixResourceBundle.getString("S_ERR_FILES_MODIFIED");
                String filesStr = OiixVectorOps.objToString(modFiles);
                String msgStr = MessageFormat.format(msgFmt,new String[]{filesStr});
                if(OiifmAlert.displayAlert(null,
                                           OiixResourceBundle.getString("S_ERROR"),
                                           msgStr,
                                           0,
                                           3, 1) == 1)
                    {
                        throw new OiifbEndIterateException("File(s) modified on disk: "+filesStr);
                    }
            }

            // During phase 1 the file map's least-used entries are saved whenever numInstalls -
            // index is a multiple of 5. With 12 components that happens at indexes 7 and 2.
            // Skipped components don't trigger it.
            if (phaseNum == PHASE_1 && ((numInstalls - index) % 5) == 0)
            {   // just save least used entries of the file map every 5 comps
                try
                {
                    iac.getFileMapInventory().saveLeastUsed();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    throw new OiifbEndIterateException(e);
                }
            }

        }

        // Always close when reaching the end of execution for Phase 2
        if ((phaseNum == PHASE_1 && ((OiicInstallSession)m_instSession).getPgActionsPhase().needLinkPhase()) ||
            (phaseNum == PHASE_2))
        {
            // Progress is closed after phase 1 when a link phase follows, and after phase 2.
            m_actnLstn.onDoneProgress();
        }

    }


    /**
     *  This method writes the beginning of an individual phase (1, link, or 2)
     *  to the log.
     */
    private void logPhaseBeginning(OiiiCompInstallID compId, int phaseNum)
    {
        // Only install sessions log phase starts. The message names the phase and the staged
        // component.
        if (m_instSession instanceof OiicInstallSession)
        {
                OiicPullSession sessionObj = (OiicInstallSession)m_instSession;
                String phaseNumInString = null;
                switch(phaseNum)
                {
                    case PHASE_1:
                        phaseNumInString = OiixResourceBundle.getString("S_TL_PH_1");
                        break;
                    case PHASE_LINK:
                        phaseNumInString = OiixResourceBundle.getString("S_TL_PH_LINK");
                        break;
                    case PHASE_2:
                        phaseNumInString = OiixResourceBundle.getString("S_TL_PH_2");
                        break;
                }
                StringBuffer msg = new StringBuffer();
                msg.append(OiixResourceBundle.getString("S_TL_START_INSTALL")+phaseNumInString+
                                                          OiixResourceBundle.getString("S_TL_OF_COMP"));
                msg.append(sessionObj.getStgCompName(compId));
                OiiolTextLogger.appendText(new String(msg), OiiolTextLogger.LOG_BASIC);
        }
    }

    /**
     * Preloads the action libraries needed by staged components, but only when the staged source
     * spans more than one disk. Stage index 2 is skipped; for the other stages a loader is
     * fetched, which loads the library if it isn't loaded yet.
     */
    private void updateLibraries()
        throws IOException, OiifbCancelException
    {
        OiicInstallSession theSession = (OiicInstallSession) m_instSession;
        OiiiAreaInventory stageInv = theSession.getSourceAccess().getStageInventory();

        boolean bDoNothing = true;

        if (OiiiTargetAreaControl.getTotalDisks(stageInv) > 1)
        //This if condition disables library loading for a one-disk installation
            bDoNothing = false;

        if (!bDoNothing)
        {
            // update status
            m_actnLstn.setStatus(OiixResourceBundle.getString("S_PROG_LIB_UPDATE"));


            Vector compsVect = stageInv.getAllCompsVect(0, OiixPlatform.getCurrentPlatform());

            for (int compIndx = 0; compIndx < compsVect.size(); compIndx++)
            {
                OiiiStageCompInvEntry curStageCompEntry = (OiiiStageCompInvEntry)compsVect.elementAt(compIndx);

                int ohIndex = theSession.getHomeIndex(curStageCompEntry.getCompInstallID());

                Vector[] libDeps = curStageCompEntry.getCompProperties().getLibDeps();

                for (int stageIndx = 0; stageIndx < libDeps.length; stageIndx++)
                {
                    if (stageIndx == 2) //we do not load the LIB_DEPS of this stage
                        continue;

                    Vector curVLibDeps = libDeps[stageIndx];
                    for (int libDepsIndx = 0; libDepsIndx < curVLibDeps.size(); libDepsIndx++)
                    {
                        OiisLibDeps curLib = (OiisLibDeps)curVLibDeps.elementAt(libDepsIndx);
                        // getLibLoader loads the library if it is not loaded yet
                        theSession.getLibLoader(curLib.getLibID(), stageIndx, ohIndex);
                    }
                }
            }
        }

    }

    /**
     * This handles for error handling at the end of each successful action,
     * BUT also at the end of various errors.
     */
    private boolean handleException(Exception e)
        throws OiifbEndIterateException
    {
        // Decides what happens after an action: true records the phase and goes on, false skips
        // the component, and an OiifbEndIterateException ends the run. With no exception and no
        // interrupt it returns true.
        boolean bSuspend = false;

        if (e!= null || m_interruptedInstall)
        {
            if (m_interruptedInstall)
            {
                // A suspend interrupt is consumed: the flag is cleared and false is returned,
                // whatever the exception.
                if (!m_cancelSession)
                {
                    m_interruptedInstall = false;
                    return false;
                }
                else
                {
                    // A session cancel replaces any exception with a session-ending cancel.
                    e = new OiifbCancelException(OiixResourceBundle.getString("S_USER_CANCEL_INS"),true);
                }
            }

            // Any other exception is shown to the user with its message, or with its toString when
            // the message is empty.
            if (!(e instanceof OiifbCancelException || e instanceof OiifbEndIterateException))
            {
                e.printStackTrace();

                String title = OiixResourceBundle.getString("S_ERROR");
                String msgText = e.getMessage();
                if (msgText == null || msgText.length() == 0)
                {
                    msgText = e.toString();
                }

                String[] args = new String[] {msgText};
                String str = MessageFormat.format( OiixResourceBundle.getString("S_UNSUCCESS_MSG") , args);

                // An answer of 1 ends the session and 2 suspends. Any other answer keeps the
                // original exception, which falls through and returns true, so processing
                // continues.
                int ans = OiifmAlert.displayAlert(m_instSession.getMainFrame(), title, str,
                                                 0,
                                                 3, 2,
                                                 0 );

                if (ans == 1)
                {
                    e = new OiifbCancelException(e.getMessage(),true);
                }
                else if (ans == 2)
                {
                    e = new OiifbCancelException(e.getMessage(),false);
                }

            }

            // A cancel ends the iteration when it asks for a session cancel; otherwise it becomes
            // a suspend.
            if (e instanceof OiifbCancelException)
            {
                OiifbCancelException oce = (OiifbCancelException)e;
                if (oce.isCancelSession())
                {   // end iteration
                    e = new OiifbEndIterateException(oce.getMessage());
                }
                else
                {
                    bSuspend =  true;
                }
            }
            if (e instanceof OiifbEndIterateException)
            {
                throw (OiifbEndIterateException)e;
            }
        }

        return !bSuspend;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helper Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Test all the dependencies of a component have already been installed. Return
     * true if all dependencies of compCompInvEntry have been installed.
     * m_instSession is used to determine which home index to look up.
     * True if all the components in the "dependees" field are installed.
     */
    private boolean allDepsInstalled(OiiiAreaInventory invEntry,
                                     OiiiCompInvEntry compCompInvEntry, int minPhaseDone)
    {
        // A dependency missing from the given inventory, looked up under the session's home index
        // for it, fails the test only when its dependency type is non-zero; type 0 is tolerated.
        boolean allInstalled = true;
        Vector dependees = compCompInvEntry.getDependees();

        int numDeps = dependees.size();
        for (int index = 0; index < numDeps; index++)
        {
            OiiiCompIdOhPair curDep =
                (OiiiCompIdOhPair)dependees.elementAt(index);
            OiiiCompInstallID depCompID = curDep.getCompID();
            int depsRelHomeIndex = ((OiicInstallSession)m_instSession).getHomeIndex(depCompID);
            OiiiCompInvEntry depsEntry = invEntry.getCompatCompEntry(depCompID, depsRelHomeIndex);
            if (depsEntry== null)
            {
                int depErrFlag = curDep.getDepType();
                if (depErrFlag != 0)
                {
                    allInstalled = false;
                    break;
                }
            }
        }

        return allInstalled;
    }


    /**
     * Test if all the dependencies have already been processed up to at least
     * minPhase. Return true if all dependencies of compCompInvEntry are past
     * minPhaseDone, which is currently determined by that dependencie's
     * additionPhase.
     * True if all the components in the "dependees" field are past the minPhase.
     */
    public boolean allDepsPastPhase(OiiiCompInvEntry compCompInvEntry, int minPhaseDone)
    {
        // A dependency passes when the plan already stamps it with at least minPhaseDone, or else
        // when it is in the install inventory at its own home, or when its dependency type is 0.
        // For example, with minPhaseDone 20, a dependency stamped 10, not installed and with a
        // non-zero type fails the component.
        boolean allInstalled = true;
        Vector dependees = compCompInvEntry.getDependees();

        int numDeps = dependees.size();
        OiiiAreaInventory invEntry =
            OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        for (int index = 0; index < numDeps; index++)
        {
            OiiiCompIdOhPair curDep =
                (OiiiCompIdOhPair)dependees.elementAt(index);
            OiiiCompInstallID depCompID = curDep.getCompID();
            int otherPhase = m_sessionPlan.getAdditionPhase(depCompID);

            if (otherPhase < minPhaseDone)
            {
                OiiiCompInvEntry depsEntry =
                    invEntry.getCompatCompEntry(depCompID, curDep.getOHIndex());
                if (depsEntry== null)
                {
                    int depErrFlag = curDep.getDepType();
                    if (depErrFlag != 0)
                    {
                        allInstalled = false;
                        break;
                    }
                }
          }
        }

        // Deal with patch / patch set dependencies
        OiiiCompInstallID compId = compCompInvEntry.getCompInstallID();
        // For type code 2, the component's set ID must also be past the phase or present in the
        // install inventory. It is looked up under the appltop home if it is an appltop component,
        // and under the Oracle home otherwise.
        if (compId.getCompType() == 2)
        {
            OiiiCompInstallID pSetId = ((OiiiPatchInstallID) compId).getCompInstallID();
            int otherPhase = m_sessionPlan.getAdditionPhase(pSetId);
            if (otherPhase < minPhaseDone)
            {
                if (pSetId.isAppltopComponent())
                {
                    OiiiCompInvEntry pSetEntry = invEntry.getCompatCompEntry(pSetId,
                                                                             m_instSession.getAppltopIndex());
                    if (pSetEntry== null)
                    {
                        allInstalled = false;
                    }
                }
                else
                {
                    OiiiCompInvEntry pSetEntry = invEntry.getCompatCompEntry(pSetId, m_instSession.getOHIndex());
                    if (pSetEntry== null)
                    {
                        allInstalled = false;
                    }
                }

            }
        }

        return allInstalled;
    }

    /**
     * Callback routine for the new action dispatcher.
     */
    public void addLogEntry
    (OiiiCompInstallID          compInstallID,
     OiiolActionLogEntry  actionLogEntry)
         throws IOException
    {
        // Appends to the log of the component currently running, so it is valid only while
        // executeProductPhases has a component's log open.
        m_curLogManip.addEntry(actionLogEntry);
    }

    public int getActionMode()
    {
         return m_actionMode;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Wizard Operation and Action Listeners
    /////////////////////////////////////////////////////////////////////////////////////////

    /** Provides callback methods for the install session. */
    private OiifrProgressActionListener m_actnLstn;

    /** Provides callback methods for the Deinstall dialog. */
    OiifdRemoveDlg m_remDlg;



    /**
     * Starts the worker on a new thread so the caller returns at once; doOperation waits for the
     * worker's signal.
     */
    public void onInstall()
    {
        Runnable runInst = new OiInstRun();
        Thread religh = new Thread(runInst);
        religh.start();
    }

    public void onSilentDeinstall()
    {
        // Runs the same inventory sync, removals and save as the worker, but on the caller's
        // thread and without installs. An end-iterate failure is logged as error text instead of
        // being thrown, and other exceptions from the removals are dropped.
        Vector scheduledDeinstalls = m_sessionPlan.getRemoves(10);
        Vector scheduledInstallVec =
            m_sessionPlan.getSuccessfulAdditions(10);
        try
        {
            Exception exception = null;

            try
            {
                // Synch internal inventory to disk,
                // de-install operations will work on disk.
                OiiiInstallAreaControl.getInstallAreaControl().synchInstallInventory();
            }
            catch (IOException ioe)
            {
                throw new OiifbEndIterateException(ioe.getMessage());
            }
            catch (OiifbCancelException oce)
            {
                throw new OiifbEndIterateException(oce.getMessage());
            }
            try
            {
                doDeinstalls(scheduledDeinstalls);
                doOneoffDeinstalls(m_sessionPlan.getOneoffRemoves());
            }
            catch(Exception e)
            {
                exception = e;
            }

            // Saves only when removals were scheduled, even if they failed.
            if(scheduledDeinstalls.size() > 0)
            {
                try
                {
                    // If de-installs were performed, need to save invEntry
                    saveInventory();
                }
                catch(IOException ioe)
                {
                    throw new OiifbEndIterateException(ioe.getMessage());
                }
                catch (OiifbCancelException oce)
                {
                    throw new OiifbEndIterateException(oce.getMessage());
                }

            }

            if(exception instanceof OiifbEndIterateException)
            {
                throw (OiifbEndIterateException)exception;
            }

        }
        catch (OiifbEndIterateException e)
        {
            String msg = "Exception during silent deinstall :";
            msg += e.getMessage();
            OiiolTextLogger.appendErrorText(msg);
        }

    }

    public void onCancel()
    {
        // Requests a suspend rather than a stop. The worker sees it at its next canContinue check,
        // and onCancelConfirm or onResume settles it.
        if (m_progCtrl != null && m_actnLstn != null)
        {
            // Tell the iterate to suspend itself.
            m_progCtrl.suspend();
            // Tell the display to reflect the fact that
            // the iterate is suspending.
            m_actnLstn.onSuspend();
        }
    }

    /**
     * Worker body started by onInstall. It syncs the inventory, runs the removals, saves, resets
     * progress and runs the installs. Any end-iterate failure is stored for doOperation, and the
     * progress is closed and m_syncObj signalled in every case.
     */
    private class OiInstRun implements Runnable
    {
        public void run()
        {
          if (m_remDlg == null)
          {
            // Turn off the Back and Exit buttons while the install runs.
            m_instSession.getWizardDialog().setEnabledBack(false);
            m_instSession.getWizardDialog().setEnabledExit(false);
          }

          // Grab the schedules for installs and deinstalls.
          Vector scheduledDeinstalls = m_sessionPlan.getRemoves(10);
          Vector scheduledInstallVec =
            m_sessionPlan.getSuccessfulAdditions(10);

            try
            {
                Exception exception = null;

                try
                {
                    // The listener may still be null here, so the status is only set when one
                    // exists.
                    if (m_actnLstn != null)
                    {
                        m_actnLstn.setStatus(OiixResourceBundle.getString("S_SYNCH_INVENTORY_WAIT"));
                    }
                    // Synch internal inventory to disk,
                    // de-install operations will work on disk.
                    OiiiInstallAreaControl.getInstallAreaControl().synchInstallInventory();

                    disposeHomeInvInfo();
                }
                catch (IOException ioe)
                {
                    throw new OiifbEndIterateException(ioe.getMessage());
                }
                catch (OiifbCancelException oce)
                {
                    throw new OiifbEndIterateException(oce.getMessage());
                }
                try
                {
                    // Other failures from the removals are held. Only an end-iterate failure stops
                    // the installs, and only after the inventory is saved.
                    doDeinstalls(scheduledDeinstalls);
                    doOneoffDeinstalls(m_sessionPlan.getOneoffRemoves());
                }
                catch(Exception e)
                {
                    exception = e;
                }

                if(scheduledDeinstalls.size() > 0)
                {
                    try
                    {
                        saveInventory(); // If de-installs were performed, need to save invEntry
                    }
                    catch (IOException ioe)
                    {
                        throw new OiifbEndIterateException(ioe.getMessage());
                    }
                    catch (OiifbCancelException oce)
                    {
                        throw new OiifbEndIterateException(oce.getMessage());
                    }
                }

                if(exception instanceof OiifbEndIterateException)
                {
                    throw (OiifbEndIterateException)exception;
                }

                // The progress control is re-initialised after the removals, so the installs start
                // with a fresh control.
                m_progCtrl.init();

                if (m_instSession instanceof OiicInstallSession)
                {
                     ((OiicInstallSession)m_instSession).getDepEngine().dispose();
                }

                doInstalls(scheduledInstallVec);

            }
            catch (OiifbEndIterateException oe)
            {
                // Any end-iterate failure, from sync, save, removals or installs, lands here and
                // is rethrown by doOperation.
                m_interruptedException = oe;
                m_interruptedInstall = true;
            }

            endProgress();
            if (m_syncObj != null)
            {
                m_syncObj.signal();
            }
        }
    }

    public void onCancelConfirm(boolean bInstall)
    {
        // Flag the cancel so that the running actions stop, and record
        // whether the whole session is to be cancelled.
        synchronized (this)
        {
            // The flags are set under the same monitor doInstalls holds while loading libraries. A
            // true bInstall marks a session cancel; false only suspends.
            m_interruptedInstall = true;
            m_cancelSession = bInstall;
            m_progCtrl.confirmCancel(new Boolean(bInstall));
        }

        // In the deinstall dialog, the confirmation waits until doDeinstalls has released its
        // cleanup.
        if (m_remDlg != null) // deinstall
        {
            waitOnCleanup();
        }
    }

    public void onResume()
    {
        // Lets a suspended progress control continue.
        m_progCtrl.resume();
    }
    public boolean onNext()
    {
        // Next never moves on from this page; the worker drives completion.
        return false;
    }

    public boolean onBack()
    {
        // The Back flag makes doOperation return 1 once m_syncObj is signalled.
        m_pressedBack = true;
        m_instSession.getWizardDialog().setEnabledNext(true);
        if (m_syncObj != null)
        {
            m_syncObj.signal();
        }

        return false;
    }

    public void onHelp()
    {
        OiixHelp.displayInstHelp("OiicInstallActionsPhase");
    }

    public void onView(Vector removes)
    {
    } // onView()

    public void onExit()
    {
        // Exit is treated as a cancel request: the run is suspended until the exit is confirmed or
        // cancelled.
        onCancel();
    }

    public void onExitConfirm()
    {
        // Set the global flag so that the iterate cancels, and set an exception.
        m_interruptedInstall = true;
        // Marks the run interrupted with a user-end exception and wakes doOperation, which throws
        // it.
        m_interruptedException = new OiifbEndIterateException(new OiifbUserEndException());
        m_syncObj.signal();
    }

    public void onExitCancel()
    {
        // Cancelling the exit resumes the run suspended by onExit.
        onResume();
    }
}
