package oracle.sysman.oii.oiic;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * To hold info about staging plan at PSet level during Pull install
 * session
 * 
 *
 */
public class OiicPSetStagingPlanInfo 
        extends OiicStagingPlanInfo
{
    
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    static final long serialVersionUID = 7146079918110104310L;

    private Vector   m_patches  = null;
    
    /**
     * Constructor
     * 
     * @param compInv  A component inventory entry
     * @param patches  Vector containing patches for this component
     */
    public OiicPSetStagingPlanInfo(OiiiStageCompInvEntry compInv,
            Vector patches)
    {
        super(compInv);

        // The vector is kept by reference, so later changes by the caller show through getPatches.
        m_patches  = patches;
    }

    public Vector getPatches() { return m_patches; }
    
    public String toString()
    {
        // The patch list is appended directly to the parent's text.
        return super.toString() + OiixVectorOps.objToString(m_patches);
    }
    
}
