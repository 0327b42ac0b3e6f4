/*
 * Final page of an install wizard, showing the end panel with the result, optional readmes and end
 * messages, and offering configuration tools on exit. initialize caches the install and
 * optional-tool success flags, and setDialogProperties and onNext read them, so initialize has to
 * run first. onView can replace the readme and tool lists from command data. Those replaced lists
 * feed the panel and onExitConfirm. onNext builds the result message and also prints it when
 * running silently.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstPostActionsPhase;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigListener;
import oracle.sysman.oii.oiif.oiifb.OiifbReadmeListener;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifd.OiifdConfigToolSelectionDlg;
import oracle.sysman.oii.oiif.oiifp.OiifpWizEndPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class OiifwInstEndSessionWCDE extends OiifbWizChainDlgElem
{

    private OiicInstallSession      m_session;
    private OiicInstPostActionsPhase m_phase;

    /**
     * Null when release notes were not requested; onView may replace it later.
     */
    private String[]                m_readmeNames;
    /**
     * Read by onExitConfirm to decide whether and how to launch tools.
     */
    private Vector                  m_toolNames;

    /**
     * When false, setDialogProperties disables the Back button.
     */
    private boolean                 m_hasALtools;
    /**
     * Both success flags stay false until initialize runs, so an earlier onNext would report
     * failure.
     */
    private boolean                 m_bSuccess     = false;
    private boolean                 m_bToolSuccess = false;

    /**
     * Constructor.
     *
     * @param varOwner
     */
    public OiifwInstEndSessionWCDE(OiisVariableOwner varOwner, OiicInstPostActionsPhase phase,
                                   String[] readmeNames, Vector toolNames, boolean hasALtools)
    {
        super(varOwner);

        m_session = (OiicInstallSession)varOwner.getSession();
        m_phase = phase;
        m_toolNames = toolNames;
        m_hasALtools = hasALtools;

        // Binds this page to the SHOW_ENDSESSION session variable under the key ShowEndSession.
        m_dlgInOutElems.addElement(new OiisDlgInOutElem("ShowEndSession",
                        OiicSessionContext.SHOW_ENDSESSION));

        setHelpKey("OiifwInstEndSessionWCDE");

        // A null or false value drops the readmes, so the panel receives null.
        Boolean showReleaseNotes = (Boolean)m_session.getSessionContext().getVariable(
                        OiicSessionContext.SHOW_RELEASENOTES).getValue();
        if (showReleaseNotes != null && showReleaseNotes.booleanValue())
            m_readmeNames = readmeNames;
        else
            m_readmeNames = null;
    }

    public void setWizPanel()
    {
        OiifpWizEndPanel panel;
        // The readme listener routes readme requests through the phase and the session.
        OiifbReadmeListener rl = new OiifbReadmeListener(m_phase, m_session);

        OiifbConfigListener cl = new OiifbConfigListener(m_phase);

        panel = new OiifpWizEndPanel(m_readmeNames, m_session.getNotifChecker());

        panel.setReadmeListener(rl);

        m_wizPanel = panel;
    }

    /**
     * @see oracle.sysman.oii.oiif.oiifd.OiifdDlgElem#getDisplayName()
     */
    public String getDisplayName()
    {
        return (OiixResourceBundle.getString("S_END_INSTALL"));
    }

    public void initialize()
    {
        // Cached once per visit; later methods read these fields instead of asking the session
        // again.
        m_bSuccess = m_session.isSuccessfullInstallation();
        m_bToolSuccess = m_session.isSuccessfulOptionalTools();

        OiifwWizDialog wizDlg = m_session.getWizardDialog();
        wizDlg.setEnabledExit(true);
        wizDlg.setFocusToNextButton();

        // A null value counts as wanting a next session, so Next stays enabled unless the source
        // is suppressed.
        Boolean isNext = (Boolean)m_varOwner.getVariable(OiicSessionContext.NEXT_SESSION)
                        .getValue();

        // Next is disabled for a suppressed source or when no next session is wanted
        if (m_session.isSuppressedSource()
                    || (isNext != null && isNext.booleanValue() == false))
            m_session.getWizardDialog().setEnabledNext(false);

    }    // initialize()

    protected void setDialogProperties()
    {
        OiiiCompInstallID[] compIDs;
        String title;
        String exitMsg = "";

        compIDs = m_session.getSelTopLevelCompIDs();

        // With several selected top-level components a generic label is used; otherwise compIDs[0]
        // is read, which needs at least one selected component.
        if (compIDs.length > 1)
            title = OiixResourceBundle.getString("S_SEL_PRODS");
        else
            title = m_session.getStgCompName(compIDs[0]);

        Vector endMsgs = m_session.getEndMsgs();
        String str;

        // Non-null, non-empty end messages are joined, each followed by a newline, so ["A", "",
        // null, "B"] gives "A\nB\n".
        for (int i = 0; i < endMsgs.size(); i++)
        {
            str = (String)endMsgs.elementAt(i);
            if (str != null)
                if (str.length() > 0)
                    exitMsg = (exitMsg + str + "\n");
        }

        ((OiifpWizEndPanel)m_wizPanel).init(m_session, compIDs, m_bSuccess, m_bToolSuccess,
                        exitMsg);

        // Back stays available only when m_hasALtools was passed as true.
        if (!m_hasALtools)
            m_session.getWizardDialog().setEnabledBack(false);

        // Called with true here and with false as the first argument when leaving through onNext
        // or onBack.
        m_session.getWizardDialog().toggleNextAndInstall(true, true);

        // The superclass is called only after the panel has been initialised with the result data.
        super.setDialogProperties();
    }

    public void onView(Vector cmdData)
    {
        // The new tool list also replaces the one onExitConfirm will offer.
        m_readmeNames = m_phase.getNewReadmes(cmdData);
        m_toolNames = m_phase.getNewTools(cmdData);

        ((OiifpWizEndPanel)m_wizPanel).refreshPanel(m_readmeNames, m_toolNames);
    }

    public boolean onNext() throws OiifbCancelException
    {
        // In silent mode the install result is printed to stdout.
        String msg;
        // Success with tools gives S_INSTALL_SUCCESS, success without tools gives
        // S_INSTALL_SUCCESS_MINUS_OPTTOOLS, and anything else gives S_INSTALL_FAILURE.
        if (m_bSuccess)
            if (m_bToolSuccess)
                msg = OiixResourceBundle.getString("S_INSTALL_SUCCESS");
            else
                msg = OiixResourceBundle.getString("S_INSTALL_SUCCESS_MINUS_OPTTOOLS");
        else
            msg = OiixResourceBundle.getString("S_INSTALL_FAILURE");

        OiiiCompInstallID[] compIDs = m_session.getSelTopLevelCompIDs();
        String title;
        if (compIDs.length > 1)
            title = OiixResourceBundle.getString("S_SEL_PRODS");
        else
            title = m_session.getStgCompName(compIDs[0]);

        // The title is passed as the only format argument, so the resource text receives the
        // product name or the generic label.
        String args[] = { title };
        msg = MessageFormat.format(msg, args);

        if (OiicPullSession.isSilentMode())
        {
            System.out.println(msg);

            // A second line points the user to the error log file by name.
            String optMsg = MessageFormat.format(OiixResourceBundle
                                        .getString("S_SILENT_INSTALL_DETAILS"),
                            new String[] { OiiolTextLogger.getErrorLogFileName() });
            System.out.println(optMsg);

            // The same result message is also written to the error log.
            OiiolTextLogger.appendErrorText(msg);
        }

        m_session.getWizardDialog().toggleNextAndInstall(false, true);

        // The first panel is cleared before the superclass moves the chain on.
        m_session.getWizardDialog().setFirstPanel(null);

        return super.onNext();
    }

    /**
     * Handles the event if the user clicks Back.
     *
     * @return boolean. The result of the superclass handling.
     */
    public boolean onBack()
    {
        m_session.getWizardDialog().toggleNextAndInstall(false, true);
        return super.onBack();
    }

    public void onExit()
    {
        super.onExit();
    }

    public void onExitConfirm()
    {
        // Tools are offered only when not silent, the install succeeded, and at least one tool
        // name exists.
        if (!OiicPullSession.isSilentMode() && m_bSuccess && m_toolNames != null
                        && m_toolNames.size() > 0)
        {
            OiifbConfigListener cl = new OiifbConfigListener(m_phase);

            // A single tool is launched directly through the listener; several are shown in a
            // selection dialog that uses the same listener.
            if (m_toolNames.size() == 1)
            {
                cl.onSelectConfig((String)m_toolNames.elementAt(0), 0, 3, null);

            }
            else
            {
                OiifdConfigToolSelectionDlg dlg = new OiifdConfigToolSelectionDlg(m_varOwner
                                .getSession().getMainFrame(),
                                OiixVectorOps.vect2StrArr(m_toolNames), cl);

                dlg.runDialog();
            }
        }

        // The superclass exit confirmation always runs, whether or not tools were offered.
        super.onExitConfirm();
    }
}
