/*
 * Wizard-chain operation that switches the session's wizard dialog between view-only and editable
 * each time the chain passes it. The state it sets depends on the bFlow argument combined with the
 * bDisable flag fixed at construction. It always reports the fixed next index it was built with.
 */
package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiis.OiisVariableOwner;

public class OiifwEnableDeinstallWCCE implements OiifbCondWizOperation
{

    private int                m_nNext;
    private boolean            m_bDisable;
    private OiisVariableOwner  m_varOwner;

    public OiifwEnableDeinstallWCCE(OiisVariableOwner varOwner, boolean bDisable, int nextIndex)
    {
        m_varOwner = varOwner;
        m_bDisable = bDisable;
        m_nNext = nextIndex;
    }

    /**
     * @see oracle.sysman.oii.oiif.oiifb.OiifbWizObject#dispose()
     */
    public void dispose()
    {}

    /**
     * @return the class name of this operation
     */
    public String getName()
    {
        return (this.getClass().getName());
    }

    /**
     * @see oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation#initialize()
     */
    public void initialize()
    {}

    /**
     * Sets the wizard dialog's view-only state depending on the flow direction.
     */
    public final int doOperation(boolean bFlow)
    {
        OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();
        OiifwWizDialog dlg = session.getWizardDialog();

        // The view-only state is the inverse of m_bDisable when bFlow is true and equal to it when
        // bFlow is false, so with m_bDisable false a true flow makes the dialog view-only and a
        // false flow makes it editable again.
        if (bFlow)
            if (m_bDisable)
                dlg.setViewOnly(false);
            else
                dlg.setViewOnly(true);
        else if (m_bDisable)
            dlg.setViewOnly(true);
        else
            dlg.setViewOnly(false);

        // The result only echoes bFlow as 1 or 0; the dialog change above happens in both cases.
        return (bFlow ? 1 : 0);
    }

    public int getNext()
    {
        return (m_nNext);
    }
}
