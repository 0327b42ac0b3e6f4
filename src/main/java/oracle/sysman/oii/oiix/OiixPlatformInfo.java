package oracle.sysman.oii.oiix;

/**
 * Contains a platform's info.
 */
class OiixPlatformInfo {

    //////////////
    // Instance //
    //////////////

    /** platID */
    private int m_platID;

    /** commonName */
    private String m_commonName;

    /** directoryName */
    private String m_directoryName;

    /** osName */
    private String m_osName;

    /** osArch */
    private String m_osArch;

    /** osVers */
    private String m_osVers;

    /** wordType */
    private int m_wordType;

    /** miscInfo */
    private int m_miscInfo;

    ////////////////
    // Contructor //
    ////////////////

    /**
     * Constructor.
     * @param m_platID the platform ID
     * @param commonName just for label
     * @param dirName directory form of name, e.g., 'solaris'
     * @param osName 'uname -s' form of os name results
     * @param osArch 'uname -m' form of os name results
     * @param osVers 'uname -r' form of os name results
     * @param wordType 64 or 32, or 0 for N/A
     * @param miscInfo misc info
     */
    public OiixPlatformInfo(int m_platID, String commonName, String dirName, String osName, String osArch,
            String osVers, int wordType, int miscInfo) {
        this.m_platID = m_platID;
        m_commonName = commonName;
        m_directoryName = dirName;
        this.m_osName = osName;
        this.m_osArch = osArch;
        this.m_osVers = osVers;
        m_wordType = wordType;
        m_miscInfo = miscInfo;
    }

    ////////////////////
    // Simple Queries //
    ////////////////////

    /**
     * @return m_platID
     */
    public int getPlatID() {
        return m_platID;
    }

    /**
     * @return m_commonName
     */
    public String getCommonName() {
        return m_commonName;
    }

    /**
     * @return m_directoryName
     */
    public String getDirectoryName() {
        return m_directoryName;
    }

    /**
     * @return m_osName
     */
    public String getOSName() {
        return m_osName;
    }

    /**
     * Overrides current set OSName.
     * @param osName new Os name
     */
    public void setOSName(String osName) {
        m_osName = osName;
    }

    /**
     * Overrides current set osArch.
     * @param osArch new Os arch
     */
    public void setOSArch(String osArch) {
        m_osArch = osArch;
    }

    /**
     * Overrides current set OSVer.
     * @param osVers new Os ver
     */
    public void setOSVer(String osVers) {
        m_osVers = osVers;
    }

    /**
     * @return m_osVers
     */
    public String getOSVer() {
        return m_osVers;
    }

    //////////
    // Misc //
    //////////

    /**
     * Clones the object.
     * @return a copy of myself
     */
    public Object clone() {
        // This builds a new object directly instead of calling Object.clone, so no
        // CloneNotSupportedException can arise even though the class does not declare Cloneable.
        // Strings are shared, and the int fields are copied by value.
        return new OiixPlatformInfo(m_platID, m_commonName, m_directoryName, m_osName, m_osArch, m_osVers, m_wordType,
                m_miscInfo);
    }

}
