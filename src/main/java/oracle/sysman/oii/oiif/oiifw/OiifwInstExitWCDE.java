/*
 * Wizard operation with no setup or cleanup work whose only effect is the value doOperation
 * returns. It keeps the session context passed to its constructor.
 */
package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;

public class OiifwInstExitWCDE implements OiifbWizOperation
{
    private static final boolean s_debug         = false;
    private static final int     s_debugCategory = 4;

    private OiicSessionContext   m_sessionContext;

    /**
     * Constructor.
     */
    public OiifwInstExitWCDE(OiicSessionContext sessionContext)
    {

        m_sessionContext = sessionContext;
    }

    /**
     * Initialize.
     *
     * @see oracle.sysman.oii.oiif.oiifb.OiifbWizOperation#initialize()
     */
    public void initialize() throws OiifbEndIterateException
    {}

    /**
     * Do the operation.
     *
     * @see oracle.sysman.oii.oiif.oiifb.OiifbWizOperation#doOperation(boolean)
     */
    public int doOperation(boolean bFlow) throws OiifbEndIterateException
    {
        // Returns 1 when bFlow is true and 0 otherwise, the same result convention as the other
        // chain operations.
        if (bFlow)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Dispose the class.
     *
     * @see oracle.sysman.oii.oiif.oiifb.OiifbWizObject#dispose()
     */
    public void dispose()
    {
    }

}
