package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifp.OiifpDepTopLevelPanel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Wizard element for the dependencies page. It always continues to the index fixed at
 * construction, and its help follows the component selected in the panel.
 */
public class OiifwDepTopLevelWCDE extends OiifwLangsSelWCDE
{

    private static final boolean      s_debug         = false;
    private static final int          s_debugCategory = 1024;

    private OiicInstallSession        m_instSession   = null;
    private int                       m_nextInd;

    /**
     * Constructor.
     *
     * @param varOwner
     *            Variable owner.
     * @param nextInd
     *            Index of the next wizard element.
     */
    public OiifwDepTopLevelWCDE(OiisVariableOwner varOwner, int nextInd)
    {
        super(varOwner);

        setHelpKey("OiicDepTopLevelWCDE");
        m_instSession = (OiicInstallSession)m_varOwner.getSession();

        m_dlgInOutElems.addElement(new OiisDlgInOutElem("ShowCustomTree",
                        OiicSessionContext.SHOW_CUSTOM_TREE));

        m_nextInd = nextInd;
    }

    /**
     * Initializes this class.
     *
     * @throws OiifbEndIterateException
     */
    public void initialize() throws OiifbEndIterateException
    {
        super.initialize();
        // Drops the panel after the superclass has initialized, so no earlier panel instance is
        // kept; setWizPanel assigns a new one.
        m_wizPanel = null;
    }

    /**
     * Creates the wizard panel.
     *
     * @see oracle.sysman.oii.oiif.oiifb.OiifbListWizDlgElem#setWizPanel()
     */
    public void setWizPanel()
    {
        OiifpDepTopLevelPanel panel;
        OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();

        panel = new OiifpDepTopLevelPanel(session);
        panel.init();

        m_wizPanel = panel;
    }    // setWizPanel()

    /**
     * Handles the event if the user clicks Next.
     *
     * @return Boolean. Returns true for success, otherwise false.
     */
    public boolean onNext() throws OiifbCancelException
    {
        boolean result = true;
        try
        {
            // A cancel raised by the superclass is printed and passed on to the wizard dialog,
            // which ends the interview.
            result = super.onNext();
        }
        catch (OiifbCancelException e)
        {
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    /**
     * Returns the display name for this dialog.
     *
     * @see oracle.sysman.oii.oiif.oiifd.OiifdDlgElem#getDisplayName()
     */
    public String getDisplayName()
    {
        return (OiixResourceBundle.getString("S_DEPENDENCIES"));
    }

    /**
     * Provides the Next index.
     *
     * @return int
     */
    public int getNext()
    {
        // Fixed at construction; it does not depend on the page's state.
        return (m_nextInd);
    }

    /**
     * Disposes this class.
     */
    public void dispose()
    {
        m_instSession = null;
    }

    /**
     * On help.
     *
     * @see oracle.sysman.oii.oiif.oiifw.OiifwLangsSelWCDE#onHelp()
     */
    public void onHelp()
    {
        OiiiCompInstallID compID = null;
        // Requires setWizPanel to have run since initialize, which nulls m_wizPanel.
        OiifpDepTopLevelPanel panel = (OiifpDepTopLevelPanel)m_wizPanel;

        compID = panel.getSelectedCompID();

        // With no component selected, the page's generic help is shown instead.
        if (compID != null)
            OiixHelp.displayCompHelp(m_varOwner, compID, "CompTopLevelHelp",
                            "OiicDepTopLevelWCDE");
        else
            super.onHelp();
    }

}    // class OiifwDepTopLevelWCDE
