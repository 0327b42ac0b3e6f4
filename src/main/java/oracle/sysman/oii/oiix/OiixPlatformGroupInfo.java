package oracle.sysman.oii.oiix;

import java.util.Vector;

/**
 * Contains a platform group's info
 */
class OiixPlatformGroupInfo {

    //////////////
    // Instance //
    //////////////

    /** groupID */
    private int m_groupID;

    /** commonName */
    private String m_commonName;

    /** contents */
    private Vector m_contents; // Integer's

    ////////////////
    // Contructor //
    ////////////////

    /**
     * Constructor.
     * @param groupID the group ID
     * @param commonName just for label
     */
    public OiixPlatformGroupInfo(int groupID, String commonName) {
        m_groupID = groupID;
        m_commonName = commonName;
        m_contents = new Vector();
    }

    ////////////////////
    // Simple Queries //
    ////////////////////

    /**
     * @return m_groupID
     */
    public int getGroupID() {
        return m_groupID;
    }

    /**
     * @return m_commonName
     */
    public String getCommonName() {
        return m_commonName;
    }

    /////////
    // Add //
    /////////

    /**
     * Adds a platform to the group.
     * @param platID the PlatformInfo.PlatID ID of the platform to add
     */
    public void addElement(int platID) {
        // IDs are boxed as Integer. In the queries below, a negative value marks a nested group ID
        // and a positive value marks a platform.
        m_contents.addElement(new Integer(platID));
    }

    /////////////////
    // Contains //
    /////////////////

    /**
     * Checks if the platform is contained within the group.
     * @param platID the PlatformInfo.PlatID ID of the platform to check for
     */
    public boolean containsPlat(int platID) {
        return OiixPlatform.platInVector(m_contents, platID);
    }

    ///////////////////////
    // All Contained Plats //
    ///////////////////////

    /**
     * Plats contained in this group plus the plats directly contained in its nested groups.
     * @return a vector of integers of PlatformInfo.PlatID's
     * @see #containedPlats
     */
    public Vector allContainedPlats() {
        // Nesting is followed only one level deep: a nested group contributes containedPlats(),
        // which leaves out that group's own nested groups.
        Vector plats = new Vector();
        int nContents = m_contents.size();

        // add each, encounting any nested groups
        for (int i = 0; i < nContents; i++) {
            int curPlat = ((Integer) m_contents.elementAt(i)).intValue();

            // check if group is nested
            if (curPlat < 0) {
                // group to get
                OiixPlatformGroupInfo nestedGroupInfo = OiixPlatform.getPlatGroupInfo(curPlat);

                // get nested group into list
                if (nestedGroupInfo != null) {
                    // add all not already included from the nested group
                    OiixVectorOps.unionInPlace(plats, nestedGroupInfo.containedPlats());
                }
            }
            else {
                // add platform
                plats.addElement(new Integer(curPlat));
            }
        }

        return plats;
    }

    ///////////////////////
    // Just contained Plats //
    ///////////////////////

    /**
     * The plats directly contained in the group.
     * @return a vector of integers of PlatformInfo.PlatID's
     * @see #allContainedPlats
     */
    public Vector containedPlats() {
        Vector plats = new Vector();
        int nContents = m_contents.size();

        // add each, skipping any nested groups
        for (int i = 0; i < nContents; i++) {
            int curPlat = ((Integer) m_contents.elementAt(i)).intValue();

            // check if group is nested (skip - leave these out)
            if (curPlat > 0) {
                // add platform
                plats.addElement(new Integer(curPlat));
            }
        }

        return plats;
    }

    ///////////////////////////
    // Directly Contained Plat Ggroups //
    ///////////////////////////

    /**
     * The plat groups directly contained in the group.
     * @return a vector of integers of group IDs
     * @see #allContainedPlats
     */
    public Vector containedPlatGroups() {
        Vector plats = new Vector();
        int nContents = m_contents.size();

        // add each nested group
        for (int i = 0; i < nContents; i++) {
            int curPlat = ((Integer) m_contents.elementAt(i)).intValue();

            // check if group is nested
            if (curPlat < 0) {
                // add group
                plats.addElement(new Integer(curPlat));
            }
        }

        return plats;
    }

}
