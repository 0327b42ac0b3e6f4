package oracle.sysman.oii.oiix;

import java.util.Vector;

/**
 * Contains a list of immediate PlatIDs to a PlatID.
 */
class OiixPlatCompatInfo {

    //////////////
    // Instance //
    //////////////

    /** platID */
    private int m_platID;

    /** compatPlatIDs */
    private int[] m_compatPlatIDs;

    ////////////////
    // Contructor //
    ////////////////

    /**
     * Constructor.
     * @param m_platID the platform who's compatible list is given
     * @param cpIDs the compatible platform IDs
     */
    public OiixPlatCompatInfo(int m_platID, int[] cpIDs) {
        this.m_platID = m_platID;
        // The array is stored as given, not copied, so later changes by the caller show through
        // compatPlatsOfID.
        m_compatPlatIDs = cpIDs;
    }

    /////////////////////
    // Get Compat Lits //
    /////////////////////

    /**
     * Gets compat IDs for a given ID.
     * @param platID the PlatID ID of the compatible platform list to check for
     * @param platCompatsVector Vector of objects of type PlatCompatInfo
     * @return the array of platform IDs of the given ID, null if none found
     */
    public static int[] compatPlatsOfID(int platID, Vector platCompatsVector) {
        // Linear search. If an ID appears twice, the first entry wins; an unknown ID gives null.
        int nCompats = platCompatsVector.size();
        for (int i = 0; i < nCompats; i++) {
            OiixPlatCompatInfo curCompat = (OiixPlatCompatInfo) platCompatsVector.elementAt(i);
            if (curCompat.m_platID == platID) {
                return curCompat.m_compatPlatIDs;
            }
        }

        // not found
        return null;
    }

}
