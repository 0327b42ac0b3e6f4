package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.util.Vector;

/**
 * Oraparam (oraparam.ini) static class, giving read access to the installer's oraparam.ini file.
 */
public class OiixOraparam {

    /** section name */
    public static final String SECTION_NAME = "ORACLE";

    /** license location variable of SECTION_NAME */
    public static final String LIC_VARIABLE_NAME = "LICENSE_LOCATION";

    /** license location title variable of SECTION_NAME */
    public static final String LIC_TITLE_VARIABLE_NAME = "LICENSE_TITLE";

    /** install location variable of SECTION_NAME */
    public static final String DEFAULT_HOME_LOCATION_NAME = "DEFAULT_HOME_LOCATION";

    /** APPLTOP install location variable of SECTION_NAME */
    public static final String DEFAULT_APPLTOP_LOCATION_NAME = "DEFAULT_APPLTOP_LOCATION";

    /** home name key of SECTION_NAME */
    public static final String DEFAULT_HOME_NAME = "DEFAULT_HOME_NAME";

    // Constants from oraparam file.

    /** image home location name key of SECTION_NAME */
    public static final String IMAGE_SECTION_NAME = "IMAGES";

    /** NLS enabled name key of SECTION_NAME */
    public static final String NLS_ENABLED_NAME = "NLS_ENABLED";

    /** No Bowse key of SECTION_NAME */
    public static final String NO_BROWSE = "NO_BROWSE";

    /** Bootstrap key of SECTION_NAME */
    public static final String BOOTSTRAP = "BOOTSTRAP";

    /** Bootstrap size (in MB) key of SECTION_NAME */
    public static final String BOOTSTRAP_SIZE = "BOOTSTRAP_SIZE";

    /** Use_Build_Number key of SECTION_NAME */
    public static final String USE_BUILD_NUMBER = "USE_BUILD_NUMBER";

    /** APPLTOPStage key of SECTION_NAME */
    public static final String APPLTOP_STAGE = "APPLTOP_STAGE";

    ///////////////
    // Variables //
    ///////////////

    /** Underlying OiixIniFile object */
    private static OiixIniFile m_OraparamIniFile = null;

    ///////////////////
    // Contstructors //
    ///////////////////

    /**
     * private to prevent instantiation of static class
     */
    private OiixOraparam() {
    }

    /////////////////////
    // Private methods //
    /////////////////////

    /**
     * Get OiixIniFile for oraparam.ini.
     */
    private static OiixIniFile getOraparamObject() {
        // The path is worked out on every call, but only the first call uses it. Later changes to
        // the startup location property do not switch to another file.
        String szFileName = "oraparam.ini";
        String szPath = "";
        // With the property unset, the bare file name "oraparam.ini" is passed on, with no
        // directory in front of it.
        String szInsLoc = System.getProperty("oracle.installer.startup_location");
        if (szInsLoc != null) {
            szPath = OiixPathOps.concatPath(szInsLoc, szFileName);
        }
        else {
            szPath = szFileName;
        }

        // The ini object is built once and shared by every later read.
        if (m_OraparamIniFile == null) {
            m_OraparamIniFile = new OiixIniFile(szPath);
        }

        return m_OraparamIniFile;
    }

    ///////////
    // Other //
    ///////////

    /**
     * Gets Vector (of String objects) of names of all variables in the given section of oraparam.ini.
     * 
     * @param szSection the name of the [SECTION] to get the variables for
     * @return a Vector (of String objects) of names of all variables in the given section, null on read failure
     * @see oracle.sysman.oii.oiix.OiixIniFile#getVarsInSection
     */
    public static Vector getOraparamSectionVarNames(String szSection) {
        Vector v = null;
        try {
            // A read failure returns null, not an empty Vector, so callers must check for null.
            v = getOraparamObject().getVarsInSection(szSection);
        }
        catch (java.io.IOException e) {
        }
        return v;
    }

    /**
     * Gets string value of a variable in the given ini file.
     * 
     * @param szVariable name of variable to get value for
     * @return the string value of the given variable
     */
    public static String getOraparamProfileString(String szVariable, String szDefault) {

        // Reads from the ORACLE section.
        String szDefault2 = szDefault;
        return getOraparamProfileString(SECTION_NAME, szVariable, szDefault2);

    }

    /**
     * Gets string value of a variable in the given ini file and section.
     * 
     * @param szSection section name of variable
     * @param szVariable name of variable to get value for
     * @return the string value of the given variable
     */
    public static String getOraparamProfileString(String szSection, String szVariable, String szDefault) {
        // On a read failure the caller's default is returned unchanged.
        String szResult = szDefault;
        try {
            szResult = getOraparamObject().getProfileString(szSection, szVariable, szDefault);
        }
        catch (IOException e) {
            ;
        }
        return szResult;
    }

    /**
     * Determines if the Bootstrap mechanism is activated from the settings in oraparam.ini.
     * 
     * @return true if it is activated, false otherwise
     */
    public static boolean isBootstrapMode() {
        // Only "true", in any case, turns bootstrap on. A missing key or any other text such as
        // "yes" or "1" gives false.
        String szBoot = getOraparamProfileString(BOOTSTRAP, "false");
        return szBoot.equalsIgnoreCase("true");
    }

    /**
     * Returns the specified optional size of BOOTSTRAP in bytes
     * 
     * @return the specified optional size of BOOTSTRAP in bytes
     */
    public static long getBootstrapSize() {
        long optionalSize = 0;
        if (isBootstrapMode()) {
            // The size is read only in bootstrap mode and is given in MB. For example, "2" becomes
            // 2 * 1024 * 1024 = 2097152 bytes. Text that does not parse leaves the result at 0.
            String szSize = getOraparamProfileString(BOOTSTRAP_SIZE, "0");
            try {
                optionalSize = Long.parseLong(szSize) * 1024L * 1024L; // turn MB into bytes
            }
            catch (NumberFormatException e) {
            }
        }

        return optionalSize;
    }

    /**
     * Validating build number or not
     * 
     * @return true if yes, false otherwise
     */
    public static boolean canIgnoreBuildNumber() {
        String szBuild = getOraparamProfileString(USE_BUILD_NUMBER, "false");
        // This returns true when the key is missing or set to "false" in any case. Any other
        // value, "true" or otherwise, gives false.
        return szBuild.equalsIgnoreCase("false");
    }

    /**
     * Gets whether the installation is on the APPLTOP stage.
     * 
     * @return boolean true if it is true, false otherwise (e.g., if found "false" or no entry found)
     */
    public static boolean isApplTopStage() {
        String value = getOraparamProfileString(APPLTOP_STAGE, "false");

        // new Boolean(String) is true only for "true" ignoring case, so a missing key or any other
        // text gives false.
        boolean b = (new Boolean(value)).booleanValue();
        return b;
    }
}
