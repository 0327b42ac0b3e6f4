package oracle.sysman.oii.oiix;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Platform catalogue of the installer: numeric platform IDs, the platform groups
 * (-1 Unix, -2 desktop, -3 Windows), the platforms each one can also run, and the
 * detection of the platform the installer runs on.
 */
public final class OiixPlatform
{
  /** group of the Unix platforms */
  public static final int UNIX_GROUP = -1;

  /** group of the desktop platforms (holds the Windows group) */
  public static final int DESKTOP_GROUP = -2;

  /** group of the Windows platforms */
  public static final int WINDOWS_GROUP = -3;

  /** ID returned when the current platform is not in the catalogue */
  public static final int UNKNOWN_PLATFORM = 0;

  /** the platforms: ID, common name, directory name, os.name, os.arch, os.version, word size */
  private static final OiixPlatformInfo[] s_platforms =
  {
    new OiixPlatformInfo(912, "Windows NT", "win32", "Windows", null, null, 32, 0),
    new OiixPlatformInfo(615, "Windows 95", "win95", "Windows 95", null, null, 32, 0),
    new OiixPlatformInfo(50, "Windows 98", "win98", "Windows 98", null, null, 32, 0),
    new OiixPlatformInfo(601, "Dec Alpha Windows NT", "alphant", "Windows", "alpha", null, 64, 0),
    new OiixPlatformInfo(453, "Solaris", "solaris", "SunOS", null, null, 0, 0),
    new OiixPlatformInfo(173, "Solaris Intel", "intelsolaris", "SunOS", "x86", null, 0, 0),
    new OiixPlatformInfo(467, "Siemens MX UNIX", "sinix", "SINIX-N", null, null, 32, 0),
    new OiixPlatformInfo(295, "Siemens Reliant", "reliant", "ReliantUNIX-N", null, null, 0, 0),
    new OiixPlatformInfo(87, "Digital UNIX", "decunix", "OSF1", null, null, 64, 0),
    new OiixPlatformInfo(610, "AIX", "aix", "AIX", null, null, 0, 0),
    new OiixPlatformInfo(198, "Sequent", "sequent", "DYNIX/ptx", null, null, 32, 0),
    new OiixPlatformInfo(918, "Unixware", "unixware", "UnixWare", null, null, 32, 0),
    new OiixPlatformInfo(913, "VMS", "vms", "OpenVMS", null, null, 64, 0),
    new OiixPlatformInfo(162, "DG/UX", "dgux", "DG/UX", null, null, 32, 0),
    new OiixPlatformInfo(2, "HP-UX", "hpux", "HP-UX", null, null, 0, 0),
    new OiixPlatformInfo(30, "MVS", "mvs", "OS/390", null, null, 32, 0),
    new OiixPlatformInfo(21, "NetWare 4", "netware4", "NetWare 4", null, null, 32, 0),
    new OiixPlatformInfo(10021, "NetWare 5", "netware", "NetWare", null, null, 32, 0),
    new OiixPlatformInfo(111, "NEC UNIX", "nec", "UX/4800", null, null, 32, 0),
    new OiixPlatformInfo(90, "Hitachi UNIX", "hitachi", "HI-UX", null, null, 32, 0),
    new OiixPlatformInfo(168, "SGI", "sgi", "IRIX", null, null, 0, 0),
    new OiixPlatformInfo(888, "NC OS", "ncos", "NCOS", null, null, 32, 0),
    new OiixPlatformInfo(46, "Linux", "linux", "Linux", null, null, 0, 0),
  };

  /** platforms told apart from another of the same os.name by os.arch: name, arch prefixes, ID */
  private static final String[][] s_archVariants =
  {
    {"SunOS", "x86|i386|amd64", "173"},
    {"Windows", "alpha", "601"},
  };

  /** the platform groups; a negative member is a nested group */
  private static final Vector s_groups = new Vector();

  /** platforms whose components also run on other platforms */
  private static final Vector s_compats = new Vector();

  static
  {
    OiixPlatformGroupInfo unix = new OiixPlatformGroupInfo(UNIX_GROUP, "Unix Platforms");
    int[] unixPlats = {453, 173, 467, 295, 87, 610, 198, 918, 162, 2, 111, 90, 168, 46};
    for (int i = 0; i < unixPlats.length; i++)
      unix.addElement(unixPlats[i]);

    OiixPlatformGroupInfo windows = new OiixPlatformGroupInfo(WINDOWS_GROUP, "Windows Platforms");
    int[] winPlats = {912, 615, 50, 601};
    for (int i = 0; i < winPlats.length; i++)
      windows.addElement(winPlats[i]);

    OiixPlatformGroupInfo desktop = new OiixPlatformGroupInfo(DESKTOP_GROUP, "Desktop Platforms");
    desktop.addElement(WINDOWS_GROUP);
    desktop.addElement(888);

    s_groups.addElement(unix);
    s_groups.addElement(desktop);
    s_groups.addElement(windows);

    // Windows 95/Me and Windows 98 share their components
    s_compats.addElement(new OiixPlatCompatInfo(615, new int[] {50}));
    s_compats.addElement(new OiixPlatCompatInfo(50, new int[] {615}));
  }

  private static int s_nCurrentPlatform = -1;

  /** the current platform and those it can use, once worked out */
  private static Vector s_vCurrentPlatforms = null;

  /**
   * Detects the platform the installer runs on from os.name and os.arch.
   * @return the platform ID, or 0 when the platform is not in the catalogue
   */
  public static synchronized int getCurrentPlatform()
  {
    if (s_nCurrentPlatform == -1)
    {
      s_nCurrentPlatform = detectPlatform(System.getProperty("os.name", ""),
                                          System.getProperty("os.arch", ""));
    }
    return s_nCurrentPlatform;
  }

  /**
   * Finds the platform of an os.name/os.arch pair. The Windows entries match any os.name
   * starting with their name, the others need the whole name; the longest name wins, then an
   * arch variant of that name (s_archVariants) replaces it when os.arch starts with one of its
   * prefixes.
   */
  private static int detectPlatform(String sOSName, String sOSArch)
  {
    int nFound = UNKNOWN_PLATFORM;
    String sFoundName = null;
    for (int i = 0; i < s_platforms.length; i++)
    {
      String sName = s_platforms[i].getOSName();
      if (osNameMatches(sName, sOSName)
          && (sFoundName == null || sName.length() > sFoundName.length()))
      {
        nFound = s_platforms[i].getPlatID();
        sFoundName = sName;
      }
    }

    String sArch = sOSArch.toLowerCase();
    for (int i = 0; i < s_archVariants.length; i++)
    {
      if (!s_archVariants[i][0].equals(sFoundName))
        continue;
      StringTokenizer st = new StringTokenizer(s_archVariants[i][1], "|");
      while (st.hasMoreTokens())
      {
        if (sArch.startsWith(st.nextToken()))
          return Integer.parseInt(s_archVariants[i][2]);
      }
    }
    return nFound;
  }

  private static boolean osNameMatches(String sName, String sOSName)
  {
    if (sName.startsWith("Windows"))
      return sOSName.startsWith(sName);
    return sOSName.equalsIgnoreCase(sName);
  }

  /**
   * @return the current platform followed by the platforms whose components it can use,
   *         as a new Vector of Integer
   */
  public static Vector getCurrentPlatformVector()
  {
    optimize();
    return (Vector) s_vCurrentPlatforms.clone();
  }

  /**
   * @return the directory name of the current platform (e.g. "solaris"), or null when the
   *         platform is unknown
   */
  public static String getCurrentPlatformDirectoryName()
  {
    OiixPlatformInfo info = getPlatformInfo(getCurrentPlatform());
    if (info == null)
      return null;
    return info.getDirectoryName();
  }

  /**
   * Works out once the current platform and the platforms it can use, which platform list
   * optimization reads.
   */
  public static synchronized void optimize()
  {
    if (s_vCurrentPlatforms != null)
      return;
    int nPlat = getCurrentPlatform();
    Vector v = new Vector();
    v.addElement(new Integer(nPlat));
    int[] compats = OiixPlatCompatInfo.compatPlatsOfID(nPlat, s_compats);
    if (compats != null)
    {
      for (int i = 0; i < compats.length; i++)
        v.addElement(new Integer(compats[i]));
    }
    s_vCurrentPlatforms = v;
  }

  /**
   * Reduces a platform list to the platforms this machine can use. A list holding none of
   * them comes back unchanged.
   * @param vPlats Vector of Integer platform IDs
   * @return the reduced list (a new Vector), or vPlats
   */
  public static Vector getOptimizedPlatformVector(Vector vPlats)
  {
    optimize();
    Vector vResult = new Vector();
    int n = s_vCurrentPlatforms.size();
    for (int i = 0; i < n; i++)
    {
      Object plat = s_vCurrentPlatforms.elementAt(i);
      if (vPlats.contains(plat))
        vResult.addElement(plat);
    }
    if (vResult.size() == 0)
      return vPlats;
    return vResult;
  }

  /**
   * Gets the group directly holding a platform.
   * @param platID the platform ID
   * @return -1 (Unix), -3 (Windows), -2 (other desktop), or 0 when the platform is in no group
   */
  public static int getPlatGroup(int platID)
  {
    int n = s_groups.size();
    for (int i = 0; i < n; i++)
    {
      OiixPlatformGroupInfo group = (OiixPlatformGroupInfo) s_groups.elementAt(i);
      if (group.containsPlat(platID))
        return group.getGroupID();
    }
    return 0;
  }

  /**
   * @param groupID a group ID (-1, -2, -3)
   * @return the group, or null for an unknown ID
   */
  static OiixPlatformGroupInfo getPlatGroupInfo(int groupID)
  {
    int n = s_groups.size();
    for (int i = 0; i < n; i++)
    {
      OiixPlatformGroupInfo group = (OiixPlatformGroupInfo) s_groups.elementAt(i);
      if (group.getGroupID() == groupID)
        return group;
    }
    return null;
  }

  /**
   * @param platID the platform ID
   * @return the common name of the platform (as component definitions name it), or null for
   *         an unknown ID
   */
  public static String getPlatformCommonName(int platID)
  {
    OiixPlatformInfo info = getPlatformInfo(platID);
    if (info == null)
      return null;
    return info.getCommonName();
  }

  /**
   * @return the IDs of all the platforms of the catalogue
   */
  public static int[] getPlatforms()
  {
    int[] plats = new int[s_platforms.length];
    for (int i = 0; i < s_platforms.length; i++)
      plats[i] = s_platforms[i].getPlatID();
    return plats;
  }

  /**
   * Turns platform IDs into their common names.
   * @param vPlatIDs Vector of Integer
   * @return the names, in the same order
   */
  public static String[] platIDsToCommonNameArray(Vector vPlatIDs)
  {
    int n = vPlatIDs.size();
    String[] names = new String[n];
    for (int i = 0; i < n; i++)
      names[i] = getPlatformCommonName(((Integer) vPlatIDs.elementAt(i)).intValue());
    return names;
  }

  /**
   * Turns common names (as platIDsToCommonNameArray gives them, case ignored) back into
   * platform IDs; unknown names are left out.
   * @param names the names
   * @return Vector of Integer
   */
  public static Vector commonNamesToPlatIDs(String[] names)
  {
    Vector ids = new Vector();
    for (int i = 0; i < names.length; i++)
    {
      for (int j = 0; j < s_platforms.length; j++)
      {
        if (s_platforms[j].getCommonName().equalsIgnoreCase(names[i].trim()))
        {
          ids.addElement(new Integer(s_platforms[j].getPlatID()));
          break;
        }
      }
    }
    return ids;
  }

  /**
   * @param vPlats Vector of Integer IDs (platforms or groups)
   * @param platID the ID to look for
   * @return true if the vector holds the ID
   */
  public static boolean platInVector(Vector vPlats, int platID)
  {
    return vPlats.contains(new Integer(platID));
  }

  /**
   * @return the catalogue entry of a platform, or null
   */
  private static OiixPlatformInfo getPlatformInfo(int platID)
  {
    for (int i = 0; i < s_platforms.length; i++)
    {
      if (s_platforms[i].getPlatID() == platID)
        return s_platforms[i];
    }
    return null;
  }
}
