package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Finds and reads installer property files. The Windows registry or the Unix pointer file gives
 * the directory, and the static helpers read and write single keys.
 */
public class OiipgPropertyLoader
{
	/** oui installer.properties filename */
	public static final String LOCATION_FILE_NAME = "oraInstaller.properties";

	/** win32 registry entries */
	public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";

	/** win32 registry entries */
	public static final String ORACLE_KEY = "SOFTWARE\\ORACLE";

	/** win32 registry entries */
	public static final String LOCVALUE = "inst_loc";

	/** win32 registry environment keys */
	public static final String HKEY_CURRENT_USER = "HKEY_CURRENT_USER";

	/** win32 registry environment keys */
	public static final String ENVIRONMENT_KEY = "Environment";

	/** win32 registry environment keys */
	public static final String PATH_VALUE = "Path";

	/** Variable to hold the location of the pointer file */
	private static String s_unixPtrFileLoc = initUnixPtrFileLoc();

	/*
	 * method to determine the location of the unix pointer file taking into account
	 *  potential system property oracle.installer.invPtrLoc.
	 */
	private static String initUnixPtrFileLoc()
	{

    String propDefined = null;
    String locDefined = null;
    String invPtrFile = null;

    // A non-null oracle.installer.invPtrLoc property wins on every platform. Otherwise the
    // platform code picks one of two default paths.
    propDefined = System.getProperty("oracle.installer.invPtrLoc");
    if (propDefined != null)
       locDefined = propDefined;
    else
       {
       switch (OiixPlatform.getCurrentPlatform())
                {
                // On these platforms the pointer should be in /etc rather than /var/opt
                case 46:
                   {
                   locDefined = "/etc/oraInst.loc";
                   break;
                   }
                case 198:
                case 610:
                   {
                   locDefined = "/etc/oraInst.loc";
                   break;
                   }
                default:
                   {
                   locDefined = "/var/opt/oracle/oraInst.loc";
                   }
                }

       }

    return(locDefined);

	}

	/** public method to initilise s_unixPtrFileLoc value based on system properties
 	*/
	public static void setUnixPtrFileLocFromSysProps() {
	  // The location is fixed at class load, so a property set later takes effect only after this
	  // call.
	  s_unixPtrFileLoc = initUnixPtrFileLoc();
	}

	/** public method to retrieve value of s_unixPtrFileLoc
 	*/
	public static String getUnixPtrFileLoc() {
	  return s_unixPtrFileLoc;
	}

	/** unix keys in oraInst.loc. */
	public static final String UNIX_LOCATION_FILE_LOC = "inventory_loc";

	/** unix keys in oraInst.loc. */
	public static final String UNIX_GROUP_PTR = "inst_group";

	/** Properties file header for unix */
	public static final String SOL_PROPERTIES_HEADER = "Oracle Installer Location File Location";

	/** Installer properties keys */
	public static final String KEY_INSTVER = "instver";

	/** key for instLoc */
	public static final String KEY_INSTLOC = "inst_loc";

	/** installer property key for Scratch Location. */
	public static final String KEY_SCRATCHPATH = "oracle.installer.scratchPath";

	/** installer property key for Native Extract Location. */
	public static final String KEY_NATIVE_EXTRACTDIR = "oracle.installer.NatLibDir";

	/** key for logLoc */
	public static final String KEY_LOGLOC = "oracle.installer.log_loc";

	/** key for libLoc */
	public static final String KEY_LIBLOC = "oracle.installer.lib_loc";

	/** Properties file header */
	private static final String m_propHeader = "Oracle Installer Properties";

	/** debug flag for this class */
	private static final boolean s_debug = false;

	/** debug category for this class */
	private static final int s_debugCategory = 131072;

	/**
	 * Loads the installer property file located in given location.
	 * 
	 * @param loc Location of file
	 * @return Properties initialized with values from property file.
	 * @exception IOException if error occurs.
	 */
	public Properties loadInstallerProperties(String loc) throws IOException
	{
		// Returns null, and never throws, when loc is null or the file cannot be read.
		Properties props = null;
		try
		{
			if (loc != null)
			{
				props = new Properties();
				// For example, loc /u01/inv reads /u01/inv/oraInstaller.properties on Unix.
				FileInputStream fis = new FileInputStream(loc + File.separatorChar + LOCATION_FILE_NAME);
				try
				{
					props.load(fis);
				}
				finally
				{
					fis.close();
				}
			}
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
			props = null;
		}
		return props;
	}

	/**
	 * Retrieves the location of the location file from the registry or the pointer file.
	 * Uses the unix location file name provided by this class
	 * @return String Location of file
	 * @exception IOException if error occurs.
	 */
	public String getLocationFileLoc() throws IOException
	{
		// Platform groups other than Windows and Unix get null.
		String propLoc = null;

		switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
		{
			case OiixPlatform.WINDOWS_GROUP : // windows platform group
				propLoc = getWin32PropLoc();
				break;
			case OiixPlatform.UNIX_GROUP : // unix platform group
				propLoc = getUnixPropLoc();

		}

		return (propLoc);
	}

	/**
	 * Reads the registry to determine the loation of the property file.
	 * @return String Location of property file
	 * @exception IOException if error occurs reading the registry java.
	 */
	private String getWin32PropLoc() throws IOException
	{
		//Declarations.
		String propLoc = null;

		try
		{
			// A missing key gives null. Only a native error becomes an IOException naming the
			// registry value.
			if (OiipwWin32NativeCalls.RegKeyExists(HKEY_LOCAL_MACHINE, ORACLE_KEY))
			{
				propLoc = OiipwWin32NativeCalls.RegGetValue(HKEY_LOCAL_MACHINE, ORACLE_KEY, LOCVALUE);
			}
		}
		catch (OiilNativeException exp)
		{
			System.err.println("Error accessing the registry" + exp);
			String args[] = new String[1];
			args[0] = HKEY_LOCAL_MACHINE + "\\" + ORACLE_KEY + "\\" + LOCVALUE;
			throw new IOException(MessageFormat.format
						(OiixResourceBundle.getString
										("S_ERR_INST_LOC_REG_ENTRY"), args));
		}

		return propLoc;
	}

	/**
	 *  Reads the location file for a unix installation to determine the
	 *  location of the property file.
	 * @return String Location of property file
	 * @exception IOException If error occurs reading the property file
	 */
	private String getUnixPropLoc() throws IOException
	{
		//Declarations.
		String propLoc = null;

		// wrap in try/catch and report an error
		// if the file cannot be read
		if (new File(s_unixPtrFileLoc).exists())
		{
			try
			{
				FileInputStream fis = new FileInputStream(s_unixPtrFileLoc);
				Properties lProps = new Properties();
				try
				{
					lProps.load(fis);
				}
				finally
				{
					fis.close();
				}
				// Null when the pointer file has no inventory_loc entry.
				propLoc = lProps.getProperty(UNIX_LOCATION_FILE_LOC);
			}

			catch (IOException exp)
			{
				String args1[] = new String[1];
				args1[0] = s_unixPtrFileLoc;
				throw new IOException(MessageFormat.format
							(OiixResourceBundle.getString
											("S_ERR_INV_PTR_FILE"), args1));
			}
		}
		// Also null when the pointer file does not exist. Only a failed read raises an
		// IOException.
		return propLoc;
	}

	/**
	 *  Reads the inventory pointer file in a unix system installation and returns the
	 *  Properties value.
	 *
	 * @return Properties returns the Properties that contains inventory_loc
	 * @exception IOException If error occurs reading the property file
	 */

	private Properties getUnixProps() throws IOException
	{
		// A missing pointer file yields empty Properties, not an exception.
		File ptrFile = new File(s_unixPtrFileLoc);
		Properties lProps = new Properties();

		if (ptrFile.exists())
		{
			FileInputStream fis = new FileInputStream(s_unixPtrFileLoc);
			try
			{
				lProps.load(fis);
			}
			finally
			{
				fis.close();
			}
		}

	return lProps;
	}

	/**
	 *  Reads the inventory pointer file in a unix system installation and returns the group
	 *  property value.
	 *
	 * @return String, unix group readable/owner of directories
	 */
	public String getUnixGroup()
	{
		String outGroup = "";

		// Outside the Unix group the result is always "".
		if (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.UNIX_GROUP)
		{
			Properties lProps = null;

			try
			{
				lProps = getUnixProps();
			}

			// if any exception, just return an empty value
			catch (IOException ioe)
			{
				return outGroup;
			}

			// a missing group is returned as an empty value
			outGroup = lProps.getProperty(UNIX_GROUP_PTR);

			if (outGroup == null)
			{
				return "";
			}

		}

		return outGroup;
	}

	//Static methods to retrive values from the properties object
	/**
	 * Return the Installer version stored in the properties.
	 * @param props properties that contain the version.
	 * @return InstallerVersion if verison exists.
	 * @return null if there is not version.
	 */
	public static OiiiVersion getPropertiesInstVer(Properties props)
	{
		if (props == null)
		{

			return null;

		}
		// Null when props is null or holds no instver. Otherwise the string goes to OiiiVersion as
		// is.
		String instVer = props.getProperty(KEY_INSTVER);
		if (instVer == null)
		{

			return null;
		}

		OiiiVersion ov = new OiiiVersion(instVer);

		return ov;
	}
	/**
	 * put the installer version String into the properties.
	 * version should be in the formal of instVer=0.xx.0.0
	 * @param props destination properties.
	 * @param the version in a string format.
	 */
	public static void setPropertiesInstVer(Properties props, String version)
		throws NullPointerException
	{
		// A null version leaves props untouched.
		if (version == null)
		{

			return;

		}
		if (props == null)
		{

			props = new Properties();
		}
		props.put(KEY_INSTVER, version);
	}

	/**
	 * Retrieve the installer location from the properties.
	 * @param props Properties with installer location.
	 * @return InstLoc if exists.
	 * @return null if no InstLoc in Properties.
	 */
	public static String getPropertiesInstLoc(Properties props)
	{
		if (props == null)
		{
			return null;
		}

		return props.getProperty(KEY_INSTLOC);
	}

	/**
	 * Set the installer location into the properties.
	 * @param props Destination properties.
	 * @param loc Installer location property.
	 */
	public static void setPropertiesInstLoc(Properties props, String loc)
	{
		// A null loc leaves props untouched.
		if (loc == null)
		{
			return;
		}

		if (props == null)
		{
			props = new Properties();
		}

		props.put(KEY_INSTLOC, loc);
	}

	/**
	 * Retrieve the installer log location from the properties.
	 * @param props Properties with installer log location.
	 * @return LogLoc if exists.
	 * @return null if no LogLoc in Properties.
	 */
	public static String getPropertiesLogLoc(Properties props)
	{
		if (props == null)
		{
			return null;
		}

		return props.getProperty(KEY_LOGLOC);
	}

	/**
	 * Set the installer log location into the properties.
	 * @param props Destination properties.
	 * @param logLoc Installer location property.
	 */
	public static void setPropertiesLogLoc(Properties props, String logLoc)
	{
		if (logLoc == null)
		{
			return;
		}

		if (props == null)
		{
			props = new Properties();
		}

		props.put(KEY_LOGLOC, logLoc);
	}

	/**
	 * Retrieve the installer lib location from the properties.
	 * @param props Properties with installer lib location.
	 * @return LibLoc if exists.
	 * @return null if no LibLoc in Properties.
	 */
	public static String getPropertiesLibLoc(Properties props)
	{
		if (props == null)
		{
			return null;
		}

		return props.getProperty(KEY_LIBLOC);
	}

	/**
	 * Set the installer lib location into the properties.
	 * @param props Destination properties.
	 * @param libLoc Installer lib location property.
	 */
	public static void setPropertiesLibLoc(Properties props, String libLoc)
	{
		if (libLoc == null)
		{
			return;
		}

		if (props == null)
		{
			props = new Properties();
		}

		props.put(KEY_LIBLOC, libLoc);
	}

	/**
	 * Retrieve the installer scratch location from the properties.
	 * @param props Properties with installer lib location.
	 * @return the installer scratch location if it exists.  Null otherwise.
	 */
	public static String getPropertiesScratchPath(Properties props)
	{
		if (props == null)
		{
			return null;
		}

		return props.getProperty(KEY_SCRATCHPATH);
	}

	/**
	 * Set the installer scratch location into the properties.
	 * @param props Destination properties.
	 * @param scratchPath Installer lib location property.
	 */
	public static void setPropertiesScratchPath(Properties props, String scratchPath)
	{
		if (scratchPath == null)
		{
			return;
		}

		// props must be non-null here, because there is no null check on it as in the setters
		// above.
		props.put(KEY_SCRATCHPATH, scratchPath);
	}

	/**
	 * Retrieve location of where the native libraries will be extracted from the properties
	 * @param props Properties with get value
	 * @return the extract directory if exits.
	 */
	public static String getPropertiesNativeExtractDir(Properties props)
	{
		// props must be non-null. The result is null when the key is absent.
		return props.getProperty(KEY_NATIVE_EXTRACTDIR);
	}

	/**
	 * Set the Directory into which the native libraries should be extracted into the properties.
	 * @param props Destination properties.
	 * @param extractDir the directory into which the JNILibraries should be extracted.
	 */
	public static void setPropertiesNativeExtractDir(Properties props, String extractDir)
	{
		if (extractDir == null)
		{
			return;
		}

		props.put(KEY_NATIVE_EXTRACTDIR, extractDir);
	}

	//END Static methods to retrive values from the properties object

	/**
	 * Check if the two paths are the same path; the comparison
	 * depends on the platform group.
	 *
	 * @param path1 first path
	 * @param path2 second path
	 * @return boolean true if it is the same path
	 */
	public static boolean isSamePath(String path1, String path2)
	{
		// Windows first tries a case-insensitive match, then falls into the exact comparison
		// that Unix makes. path1 must be non-null.
		switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
		{
			case OiixPlatform.WINDOWS_GROUP : // windows platform group
				if (path1.equalsIgnoreCase(path2))
				{
					return true;
				}
				// fall through

			case OiixPlatform.UNIX_GROUP : // unix platform group
			case 453 :
				// Only path1 is trimmed, so " /a" matches "/a", but "/a" does not match " /a ".
				if (path1.trim().equals(path2))
				{
					return true;
				}
				break;

		}

		// Every other platform group ends here and returns false.
		return false;
	}

}
