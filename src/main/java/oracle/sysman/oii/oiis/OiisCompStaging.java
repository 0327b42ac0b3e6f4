package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;

/**
 * This is a Java object representation of a component's staging information.
 *
 * @see OiisCompProperties
 */

public class OiisCompStaging extends OiisStagedCompRep {

    /**
     * Null until setStageCompInvEntry is called. No constructor argument fills it.
     */
    private OiiiStageCompInvEntry m_scie = null;


    public OiisCompStaging() {
    }

    /**
     * Returns the staged component inventory entry.
     *
     * @return the staging component inventory entry
     */
    public OiiiStageCompInvEntry getStageCompInvEntry() {
        return m_scie;
    }

    /**
     * Sets the staged component inventory entry.
     *
     * @param scie the staging component inventory entry
     */
    public void setStageCompInvEntry(OiiiStageCompInvEntry scie) {
        m_scie = scie;
    }


}
