/*
 * Reads and maintains the Windows registry records of installed homes under
 * HKEY_LOCAL_MACHINE\Software\Oracle, and on Unix reads home lists from the oratab file or the
 * install inventory. On Windows, createOracleHomeEntry is the main write path: it may first sync a
 * home found only in the top-level ORACLE_HOME value into ALL_HOMES, then writes an
 * ALL_HOMES\ID<n> key and a matching HOME<n> key, with n taken from the HOME_COUNTER value that
 * updateHomeCounter recomputes. Each registry write is repeated on the remote nodes when a cluster
 * is detected, so all nodes hold the same keys. Lookups by path or name depend on getAllHomes and
 * getAllHomeNames returning arrays in the same order.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.util.Vector;

import oracle.ops.mgmt.cluster.ClusterWindows;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.osd.unix.OiipuReadOratab;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiipgOracleHomes
{

  public static final String O_HOME_FOLDER_PREFIX = "Oracle"; //$NON-NLS-1$
  /**
   * Result codes returned only by Sync32OracleHome and checked in createOracleHomeEntry.
   */
  private static final int   HOME_32_SYNC_SUCCESS = 1;
  private static final int   HOME_32_SYNC_FAILURE = 2;
  private static final int   HOME_32_SAME_AS_OUI  = 3;
  /**
   * Written as the NLS_LANG value of every home key that this class creates.
   */
  private static final String NLS_LANG_VALUE = "NA"; 

  /**
   * Set to false by createOracleHomeEntry and by setHomeCounters; setHomeCounters returns early
   * while it is false.
   */
  private static boolean m_bUpdateReg = false;

  public static String[] getOsdOracleHomePaths() throws OiilNativeException
  {
    // Returns null on every platform.
    return null;
  }

  public static String getOratabLocation()
  {
    return OiipuReadOratab.getOratabLocation();
  }

  /**
   * Builds one OiiiOracleHomeInfo per home path found for the current platform; the array index
   * becomes the home's id and the type passed is 0. Native or oratab read failures are swallowed,
   * so the result may be empty but is never null.
   */
  public static Vector getOsdOracleHomeInfo() throws OiilNativeException
  {
    String homePaths[] = null;
    String homeNames[] = null;
    int index = 0;
    Vector vector = new Vector();
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
    {
    case OiixPlatform.WINDOWS_GROUP:
      try
      {
        homePaths = OiipwWin32NativeCalls.GetAllOracleHomes();
        homeNames = OiipwWin32NativeCalls.GetAllOracleHomeNames();
      }
      catch (OiilNativeException osdwe)
      {
      }
      // Falls back to the one home recorded in the top-level ORACLE_HOME value, named
      // DEFAULT_HOME; if the Software\Oracle key is missing, homePaths stays null and an empty
      // vector is returned.
      if (homePaths == null)
      {
        String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
        String oracleKey = "Software\\Oracle"; //$NON-NLS-1$
        if (OiipwWin32NativeCalls.RegKeyExists(hive, oracleKey))
        {
          String oracleHome = OiipwWin32NativeCalls.RegGetValue(hive, oracleKey, "ORACLE_HOME"); //$NON-NLS-1$
          homePaths = new String[1];
          homePaths[0] = oracleHome;
          homeNames = new String[1];
          homeNames[0] = "DEFAULT_HOME"; //$NON-NLS-1$
        }
      }
      break;

    case OiixPlatform.UNIX_GROUP:
      OiipuReadOratab oratabReader;
      Vector oratabHomes;
      try
      {
        oratabHomes = new Vector();
        oratabReader = new OiipuReadOratab();
        oratabHomes = oratabReader.getAllOracleHomes();
        homePaths = new String[oratabHomes.size()];
        oratabHomes.copyInto(homePaths);
        oratabHomes = null;
      }
      catch (Exception exception)
      {
      }
      break;
    }
    if (homePaths != null)
    {
      OiiiOracleHomeInfo homeInfo;
      for (index = 0; index < homePaths.length; index++)
      {
        homeInfo = new OiiiOracleHomeInfo(index, homePaths[index], 0);
        // Names are applied by the same index as paths, which assumes the two native arrays line
        // up.
        if (homeNames != null)
          homeInfo.setName(homeNames[index]);
        vector.addElement(homeInfo);
      }

    }
    return vector;
  }

  /**
   * Moves a home recorded only as the top-level ORACLE_HOME value into the ALL_HOMES layout as
   * DEFAULT_HOME in slot 0. It returns HOME_32_SAME_AS_OUI when that home equals ouiHome, ignoring
   * case, and HOME_32_SYNC_FAILURE on non-Windows platforms, when the key is missing, or on a
   * native error.
   */
  private static int Sync32OracleHome(String ouiHome)
  {
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
    {
    case OiixPlatform.WINDOWS_GROUP:
      String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
      String oracleKey = "Software\\Oracle"; //$NON-NLS-1$
      try
      {
        if (OiipwWin32NativeCalls.RegKeyExists(hive, oracleKey))
        {
          String oracleHome = OiipwWin32NativeCalls.RegGetValue(hive, oracleKey, "ORACLE_HOME").trim(); //$NON-NLS-1$
          // createFirstOracleHomeEntry creates ALL_HOMES before it adds the entry, so the nested
          // createOracleHomeEntry call does not return here.
          boolean created = createFirstOracleHomeEntry(oracleHome, "DEFAULT_HOME"); //$NON-NLS-1$
          String groupName = OiipwWin32NativeCalls.RegGetValue(hive, oracleKey, "ORACLE_GROUP_NAME"); //$NON-NLS-1$
          // The top-level group name is copied unchanged into HOME0, not rebuilt with
          // formHomeGroupName.
          OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\HOME0", "ORACLE_GROUP_NAME", groupName); //$NON-NLS-1$ //$NON-NLS-2$
          OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\HOME0", "NLS_LANG", NLS_LANG_VALUE); //$NON-NLS-1$ //$NON-NLS-2$
          if (OiipgDetectCluster.isCluster())
          {
            RegSetValueOnNodes(hive, "Software\\Oracle\\HOME0", "ORACLE_GROUP_NAME", groupName, OiipgDetectCluster.getRemoteNodeNames());
            RegSetValueOnNodes(hive, "Software\\Oracle\\HOME0", "NLS_LANG", NLS_LANG_VALUE, OiipgDetectCluster.getRemoteNodeNames()); //$NON-NLS-1$
            
          }

          if (oracleHome.equalsIgnoreCase(ouiHome))
          {
            return HOME_32_SAME_AS_OUI;
          } else
          {
            // Records slot 0 as LAST_HOME, because the synced home was written as ID0/HOME0.
            setHomeCounters("Software\\Oracle\\HOME0"); //$NON-NLS-1$
            return (created ? HOME_32_SYNC_SUCCESS : HOME_32_SYNC_FAILURE);
          }
        } else
        {
          return HOME_32_SYNC_FAILURE;
        }
      }
      catch (OiilNativeException _ex)
      {
        return HOME_32_SYNC_FAILURE;
      }
    }
    return HOME_32_SYNC_FAILURE;
  }

  /**
   * When ALL_HOMES exists, makes sure the top-level ORACLE_HOME path is registered under a name.
   * An unregistered path gets a fresh DEFAULT_HOME<n> name and becomes the default home. Finally
   * it makes sure the Software\Oracle key itself exists, on remote nodes too.
   */
  public static void syncAllHomes() throws OiilNativeException
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    String oracleKey = "Software\\Oracle"; //$NON-NLS-1$
    String homeName = null;
    if (OiipwWin32NativeCalls.RegKeyExists(hive, oracleKey + "\\ALL_HOMES")) //$NON-NLS-1$
    {
      String oracleHome = null;
      try
      {
        oracleHome = OiipwWin32NativeCalls.RegGetValue(hive, oracleKey, "ORACLE_HOME"); //$NON-NLS-1$
        homeName = getHomeName(oracleHome);
        // The path has no registered name, so a new entry is made; errors in this block are
        // ignored and leave homeName as it was.
        if (homeName == null)
        {
          homeName = getUniqueHomeName("DEFAULT_HOME");     //$NON-NLS-1$
          createOracleHomeEntry(oracleHome, homeName);
          setInst32Home(oracleHome, homeName);
        }
      }
      catch (Exception _ex)
      {
      }
      try
      {
        // The returned value is discarded; if the read throws, the DEFAULT_HOME update below is
        // skipped.
        OiipwWin32NativeCalls.RegGetValue(hive, oracleKey + "\\ALL_HOMES", "DEFAULT_HOME");     //$NON-NLS-1$ //$NON-NLS-2$
        if (homeName != null)
        {
          OiipwWin32NativeCalls.RegSetValue(hive, oracleKey + "\\ALL_HOMES", "DEFAULT_HOME", homeName);      //$NON-NLS-1$ //$NON-NLS-2$
          if (OiipgDetectCluster.isCluster())
            RegSetValueOnNodes(hive, oracleKey + "\\ALL_HOMES", "DEFAULT_HOME", homeName, OiipgDetectCluster.getRemoteNodeNames());           //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
      catch (Exception _ex)
      {
      }
    }
    if (!OiipwWin32NativeCalls.RegKeyExists(hive, oracleKey))
    {
      OiipwWin32NativeCalls.RegCreateKey(hive, oracleKey);
      if (OiipgDetectCluster.isCluster())
        RegCreateKeyOnNodes(hive, oracleKey, OiipgDetectCluster.getRemoteNodeNames());      
    }
  }

  /**
   * Starts the ALL_HOMES layout with HOME_COUNTER set to 0, then adds the given home. When the add
   * succeeds, that home also becomes the default.
   */
  private static boolean createFirstOracleHomeEntry(String homePath, String homeName)
      throws OiilNativeException
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    String allHomesKey = "Software\\Oracle\\ALL_HOMES"; //$NON-NLS-1$
    // ALL_HOMES must exist before createOracleHomeEntry runs, or that method would call
    // Sync32OracleHome again instead of writing the entry.
    OiipwWin32NativeCalls.RegCreateKey(hive, allHomesKey);
    Integer counter = new Integer(0);
    OiipwWin32NativeCalls.RegSetValue(hive, allHomesKey, "HOME_COUNTER", counter.toString());     //$NON-NLS-1$ //$NON-NLS-2$
    if (OiipgDetectCluster.isCluster())
    {
      String nodes[] = OiipgDetectCluster.getRemoteNodeNames();
      RegCreateKeyOnNodes(hive, allHomesKey, nodes);
      RegSetValueOnNodes(hive, allHomesKey, "HOME_COUNTER", counter.toString(), nodes); //$NON-NLS-1$ //$NON-NLS-2$
    }
    boolean created = createOracleHomeEntry(homePath, homeName);
    if (created)
      setInst32Home(homePath, homeName);
    return created;
  }

  /**
   * On Windows, registers a home under ALL_HOMES\ID<n> and HOME<n> and returns false only on a
   * native registry error. If the name is already registered with the same path (ignoring case),
   * nothing new is written. On Unix, and on other platforms, it returns true without writing.
   */
  public static boolean createOracleHomeEntry(String homePath, String homeName)
  {
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
    {
    case OiixPlatform.WINDOWS_GROUP: 
      try
      {
        // Errors while looking up existing homes are ignored and fall through to creating a new
        // entry.
        try
        {
          String existingPath = getHomePath(homeName);
          if (existingPath != null && existingPath.equalsIgnoreCase(homePath))
          {
            if (getInst32HomePath() == null)
              setInst32Home(homePath, homeName);
            updateHomeCounter();
            return true;
          }
        }
        catch (Exception _ex)
        {
        }
        String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
        // With no ALL_HOMES key, a home already held in the top-level values is synced first.
        // After a successful sync, the new home still gets its own slot below.
        if (!OiipwWin32NativeCalls.RegKeyExists(hive, "Software\\Oracle\\ALL_HOMES"))       //$NON-NLS-1$
        {
          int syncResult = Sync32OracleHome(homePath);
          if (syncResult == HOME_32_SYNC_FAILURE)
            return createFirstOracleHomeEntry(homePath, homeName);
          if (syncResult == HOME_32_SAME_AS_OUI)
            return true;
        }
        String counterValue = null;
        try
        {
          // The counter is recomputed from the existing ID subkeys before it is read. For example,
          // with ID0 and ID2 present it becomes 3, so the new home is written as ID3 and HOME3.
          updateHomeCounter();
          counterValue = OiipwWin32NativeCalls.RegGetValue(hive,
              "Software\\Oracle\\ALL_HOMES", "HOME_COUNTER");          //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (Exception _ex)
        {
          counterValue = "0"; //$NON-NLS-1$
        }
        // A counter value that does not parse as a number throws NumberFormatException, which the
        // catch below does not handle.
        Integer homeId = new Integer(counterValue);
        String idKey = "Software\\Oracle\\ALL_HOMES\\ID" + homeId;        //$NON-NLS-1$
        OiipwWin32NativeCalls.RegCreateKey(hive, idKey);
        m_bUpdateReg = false;
        OiipwWin32NativeCalls.RegSetValue(hive, idKey, "NAME", homeName);      //$NON-NLS-1$
        OiipwWin32NativeCalls.RegSetValue(hive, idKey, "PATH", homePath);          //$NON-NLS-1$
        OiipwWin32NativeCalls.RegSetValue(hive, idKey, "NLS_LANG", NLS_LANG_VALUE); //$NON-NLS-1$
        if (OiipgDetectCluster.isCluster())
        {
          String nodes[] = OiipgDetectCluster.getRemoteNodeNames();
          RegCreateKeyOnNodes(hive, idKey, nodes);
          RegSetValueOnNodes(hive, idKey, "NAME", homeName, nodes); //$NON-NLS-1$
          RegSetValueOnNodes(hive, idKey, "PATH", homePath, nodes);        //$NON-NLS-1$
          RegSetValueOnNodes(hive, idKey, "NLS_LANG", NLS_LANG_VALUE, nodes);       //$NON-NLS-1$
        }
        // Registry key names ignore case, so this HOME<n> key sits under the same Software\Oracle
        // key used elsewhere.
        String homeKey = "Software\\ORACLE\\HOME" + homeId; //$NON-NLS-1$
        createHomeNumberKey(homeKey, homeName, homePath, homeId);
        // Run again after the write so the counter now points one past the new ID subkey.
        updateHomeCounter();
        // The first home registered becomes the default only when no top-level ORACLE_HOME value
        // can be read.
        if (getInst32HomePath() == null)
          setInst32Home(homePath, homeName);
        break;
      }
      catch (OiilNativeException oiilnativeexception)
      {
        oiilnativeexception.printStackTrace();
        return false;
      }

    case OiixPlatform.UNIX_GROUP: 
      break;
    }
    return true;
  }

  /**
   * Writes the per-home HOME<n> key with its id, group name, name, path and NLS_LANG value, then
   * repeats each write on the remote cluster nodes.
   */
  public static void createHomeNumberKey(String homeKey, String homeName, String homePath,
      int homeId) throws OiilNativeException
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    OiipwWin32NativeCalls.RegCreateKey(hive, homeKey);
    OiipwWin32NativeCalls.RegSetValue(hive, homeKey, "ID", new Integer(homeId).toString());     //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, homeKey, "ORACLE_GROUP_NAME", formHomeGroupName(homeName)); //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, homeKey, "ORACLE_HOME_NAME", homeName);   //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, homeKey, "ORACLE_HOME", homePath);         //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, homeKey, "NLS_LANG", NLS_LANG_VALUE);               //$NON-NLS-1$
    if (OiipgDetectCluster.isCluster())
    {
      String nodes[] = OiipgDetectCluster.getRemoteNodeNames();
      RegCreateKeyOnNodes(hive, homeKey, nodes);
      RegSetValueOnNodes(hive, homeKey, "ID", new Integer(homeId).toString(), nodes);       //$NON-NLS-1$
      RegSetValueOnNodes(hive, homeKey, "ORACLE_GROUP_NAME", formHomeGroupName(homeName), nodes); //$NON-NLS-1$
      RegSetValueOnNodes(hive, homeKey, "ORACLE_HOME_NAME", homeName, nodes);         //$NON-NLS-1$
      RegSetValueOnNodes(hive, homeKey, "ORACLE_HOME", homePath, nodes);             //$NON-NLS-1$
      RegSetValueOnNodes(hive, homeKey, "NLS_LANG", NLS_LANG_VALUE, nodes);             //$NON-NLS-1$
    }
  }

  /**
   * For example, "DEFAULT_HOME" gives "Oracle - DEFAULT_HOME".
   */
  public static String formHomeGroupName(String homeName)
  {
	  return "Oracle" + " - " + homeName;
  }

  /**
   * Reads HOME_COUNTER, treating a failed read as 0, and writes back the value plus one; a failure
   * while writing is ignored.
   */
  private static void increaseHomeCounter()
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    String counterValue;
    try
    {
      counterValue = OiipwWin32NativeCalls.RegGetValue(
          hive,
          "Software\\Oracle\\ALL_HOMES", "HOME_COUNTER");     //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (Exception _ex)
    {
      counterValue = "0"; //$NON-NLS-1$
    }
    Integer counter = new Integer(counterValue);
    try
    {
      Integer nextCounter = new Integer(counter.intValue() + 1);
      OiipwWin32NativeCalls.RegSetValue(hive,
          "Software\\Oracle\\ALL_HOMES", "HOME_COUNTER", nextCounter.toString());       //$NON-NLS-1$ //$NON-NLS-2$
      if (OiipgDetectCluster.isCluster())
        RegSetValueOnNodes(hive, "Software\\Oracle\\ALL_HOMES", "HOME_COUNTER", nextCounter.toString(), OiipgDetectCluster.getRemoteNodeNames());  //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (Exception _ex)
    {
    }
  }

  /**
   * Sets HOME_COUNTER to one more than the highest ID<n> subkey number, or to 0 when ALL_HOMES has
   * no subkeys. Native errors are printed and the counter is left unchanged.
   */
  private static void updateHomeCounter()
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    String allHomesKey = "Software\\Oracle\\ALL_HOMES"; //$NON-NLS-1$
    try
    {
      String subkeys[] = OiipwWin32NativeCalls.RegGetAllSubkeys(hive, allHomesKey);
      int nextId = 0;
      if (subkeys != null)
        for (int index = 0; index < subkeys.length; index++)
        {
          // subkeys are named "ID<n>"; the counter becomes the highest n plus one
          String idNumber = subkeys[index].substring(2);
          Integer id = new Integer(idNumber);
          if (id.intValue() + 1 > nextId)
            nextId = id.intValue() + 1;
        }

      // The value is found by scanning existing keys rather than by incrementing, so a gap left by
      // a removed ID never moves the counter backwards.
      OiipwWin32NativeCalls.RegSetValue(hive, allHomesKey, "HOME_COUNTER", (new Integer(nextId)).toString());     //$NON-NLS-1$
      if (OiipgDetectCluster.isCluster())
        RegSetValueOnNodes(hive, allHomesKey, "HOME_COUNTER", (new Integer(nextId)).toString(), OiipgDetectCluster.getRemoteNodeNames());     //$NON-NLS-1$
    }
    catch (OiilNativeException oiilnativeexception)
    {
      oiilnativeexception.printStackTrace();
    }
  }

  /**
   * Stores the final character of homeKey as LAST_HOME; for example, "Software\\Oracle\\HOME0"
   * gives 0. A key that does not end in a digit throws NumberFormatException before any write.
   */
  public static void setHomeCounters(String homeKey)
  {
    if (homeKey == null)
      return;
    String lastChar = null;
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()))
    {
    case OiixPlatform.WINDOWS_GROUP:
      lastChar = homeKey.substring(homeKey.length() - 1, homeKey.length());
      Integer lastHome = new Integer(lastChar);
      try
      {
        OiipwWin32NativeCalls.RegSetValue(hive,
        "Software\\Oracle\\ALL_HOMES", "LAST_HOME", lastHome.toString());      //$NON-NLS-1$ //$NON-NLS-2$
        if (OiipgDetectCluster.isCluster())
          RegSetValueOnNodes(hive, "Software\\Oracle\\ALL_HOMES", "LAST_HOME", lastHome.toString(), OiipgDetectCluster.getRemoteNodeNames()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      catch (Exception _ex)
      {
      }
      // The method ends here while the flag is false, and otherwise clears the flag and ends after
      // the switch, so both paths leave the flag false.
      if (m_bUpdateReg == false)
        return;
      m_bUpdateReg = false;
      break;

    case OiixPlatform.UNIX_GROUP:
      break;
    }
  }

  /**
   * Rewrites the group name of the HOME<n> key that belongs to homeName. An unknown name does
   * nothing.
   */
  public static void setHomeGroupName(String homeName) throws OiilNativeException
  {
    String homeKey = getHomeKey(homeName);
    if (homeKey == null)
    {
      return;
    } else
    {
      OiipwWin32NativeCalls.RegSetValue("HKEY_LOCAL_MACHINE", homeKey, "ORACLE_GROUP_NAME", formHomeGroupName(homeName));     //$NON-NLS-1$ //$NON-NLS-2$
      if (OiipgDetectCluster.isCluster())
        RegSetValueOnNodes("HKEY_LOCAL_MACHINE", homeKey, "ORACLE_GROUP_NAME", formHomeGroupName(homeName), OiipgDetectCluster.getRemoteNodeNames());      //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
  }

  /**
   * Returns null when no HOME<n> key matches homeName.
   */
  public static String getHomeGroupName(String homeName) throws OiilNativeException
  {
    String homeKey = getHomeKey(homeName);
    if (homeKey == null)
      return null;
    else
      return OiipwWin32NativeCalls.RegGetValue(
          "HKEY_LOCAL_MACHINE", homeKey, "ORACLE_GROUP_NAME");       //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Case-insensitive search of the combined home and appltop paths; the name is taken at the same
   * index from the combined names. Returns null when the path is not found.
   */
  public static String getHomeName(String homePath) throws OiilNativeException
  {
    String result = null;
    int platGroup = OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform());
    String homes[] = getAllHomes();
    String homeNames[] = getAllHomeNames();
    for (int index = 0; index < homes.length; index++)
      if (homes[index].equalsIgnoreCase(homePath))
        return homeNames[index];

    return result;
  }

  /**
   * The reverse lookup of getHomeName, with the same reliance on the two arrays sharing one order.
   */
  public static String getHomePath(String homeName) throws OiilNativeException
  {
    String result = null;
    int platGroup = OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform());
    String homes[] = getAllHomes();
    String homeNames[] = getAllHomeNames();
    for (int index = 0; index < homeNames.length; index++)
      if (homeNames[index].equalsIgnoreCase(homeName))
        return homes[index];

    return result;
  }

  /**
   * Finds the ALL_HOMES ID key for the name and maps it to its HOME key; for example, "ID3" gives
   * "Software\\ORACLE\\HOME3". If several names match, ignoring case, the last one wins. A null
   * homeName throws NullPointerException once any names exist.
   */
  public static String getHomeKey(String homeName) throws OiilNativeException
  {
    String homeKeys[] = OiipwWin32NativeCalls.GetAllOracleHomeKeys();
    String homeNames[] = OiipwWin32NativeCalls.GetAllOracleHomeNames();
    String idKey = null;
    for (int index = 0; index < homeNames.length; index++)
      if (homeName.equalsIgnoreCase(homeNames[index]))
        idKey = homeKeys[index];

    if (idKey == null)
      return null;
    String idNumber = idKey.substring("ID".length(), idKey.length());      //$NON-NLS-1$
    return "Software\\ORACLE\\HOME" + idNumber;              //$NON-NLS-1$
  }

  public static boolean isKeyPresent(String key) throws OiilNativeException
  {
    if (OiipwWin32NativeCalls.RegKeyExists("HKEY_LOCAL_MACHINE", key))       //$NON-NLS-1$
      return true;
    else
      return false;
  }

  /**
   * Returns the name unchanged, and throws with the localized S_ERR_OHNAME_NULL message when it is
   * null.
   */
  public static String getHomeServiceName(String homeName) throws OiilNativeException
  {
    if (homeName == null)
      throw new OiilNativeException(OiixResourceBundle
          .getString("S_ERR_OHNAME_NULL"));     //$NON-NLS-1$
    else
      return homeName;
  }

  /**
   * Appends the first free number, starting at 1, so the base name itself is never returned. For
   * example, with DEFAULT_HOME1 registered, "DEFAULT_HOME" yields "DEFAULT_HOME2".
   */
  public static String getUniqueHomeName(String baseName) throws OiilNativeException
  {
    String names[] = OiipwWin32NativeCalls.GetAllOracleHomeNames();
    int suffix = 1;
    boolean unique = false;
    String candidate = baseName;
    do
    {
      // The loop exits at the top of the pass after a candidate matched no existing name; suffix
      // has already been incremented by then.
      if (unique)
        break;
      candidate = baseName + suffix;
      unique = true;
      for (int index = 0; index < names.length; index++)
      {
        if (!names[index].equalsIgnoreCase(candidate))
          continue;
        unique = false;
        break;
      }

      suffix++;
    } while (true);
    return candidate;
  }

  /**
   * Returns null on platforms other than Windows and Unix, and on Unix when no inventory is
   * available.
   */
  public static String[] getAllOracleHomeNames() throws OiilNativeException
  {
    String names[] = null;
    int platGroup = OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform());
    int homeType = 0;
    switch (platGroup)
    {
    case OiixPlatform.WINDOWS_GROUP:
      names = OiipwWin32NativeCalls.GetAllOracleHomeNames();
      break;

    case OiixPlatform.UNIX_GROUP:
      names = getHomeNamesFromInventory(homeType);
      break;
    case OiixPlatform.DESKTOP_GROUP:
    default:
      break;
    }
    return names;
  }

  /**
   * Collects the names of inventory homes of the given type, where 0 is used for homes and 1 for
   * appltops. Returns null when there is no inventory area control or inventory.
   */
  private static String[] getHomeNamesFromInventory(int homeType)
  {
    String names[] = null;
    OiiiInstallInventory inventory = null;
    // The area control here comes from getInventoryAreaControl, while getHomesFromInventory uses
    // getInstallAreaControl.
    OiiiInstallAreaControl areaControl = (OiiiInstallAreaControl) OiiiInstallAreaControl.getInventoryAreaControl();
    if (areaControl != null)
      inventory = areaControl.getInstallInventory();
    if (inventory != null)
    {
      Vector nameList = new Vector(5, 5);
      Vector homes = inventory.getHomes(homeType);
      int count = homes.size();
      for (int index = 0; index < count; index++)
      {
        OiiiOracleHomeInfo homeInfo = (OiiiOracleHomeInfo) homes
            .elementAt(index);
        String name = homeInfo.getName();
        nameList.addElement(name);
      }

      names = new String[nameList.size()];
      nameList.copyInto(names);
      nameList = null;
    }
    return names;
  }

  public static String[] getAllOracleHomes() throws OiilNativeException
  {
    String homes[] = null;
    int platGroup = OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform());
    int homeType = 0;
    switch (platGroup)
    {
    case OiixPlatform.WINDOWS_GROUP:
      homes = OiipwWin32NativeCalls.GetAllOracleHomes();
      break;

    case OiixPlatform.UNIX_GROUP:
      homes = getHomesFromInventory(homeType);
      break;
    case OiixPlatform.DESKTOP_GROUP:
    default:
      break;
    }
    return homes;
  }

  /**
   * Collects the locations of inventory homes of the given type, in inventory order, so the result
   * matches the name list built for the same type.
   */
  private static String[] getHomesFromInventory(int homeType)
  {
    String locations[] = null;
    OiiiInstallInventory inventory = null;
    OiiiInstallAreaControl areaControl = OiiiInstallAreaControl
        .getInstallAreaControl();
    if (areaControl != null)
      inventory = areaControl.getInstallInventory();
    if (inventory != null)
    {
      Vector homes = inventory.getHomes(homeType);
      int count = homes.size();
      Vector locationList = new Vector(count);
      for (int index = 0; index < count; index++)
      {
        OiiiOracleHomeInfo homeInfo = (OiiiOracleHomeInfo) homes
            .elementAt(index);
        String location = homeInfo.getLocation();
        locationList.addElement(location);
      }

      locations = new String[locationList.size()];
      locationList.copyInto(locations);
      locationList = null;
    }
    return locations;
  }

  /**
   * Concatenates Oracle homes and then appltops, with null lists treated as empty. getAllHomeNames
   * keeps the same order so that lookups by index pair each path with its name.
   */
  public static String[] getAllHomes() throws OiilNativeException
  {
    String oracleHomes[] = getAllOracleHomes();
    if (oracleHomes == null)
      oracleHomes = new String[0];
    String appltops[] = getAllAppltops();
    if (appltops == null)
      appltops = new String[0];
    String result[] = new String[oracleHomes.length + appltops.length];
    System.arraycopy(oracleHomes, 0, result, 0, oracleHomes.length);
    int target = oracleHomes.length;
    for (int index = 0; index < appltops.length;)
    {
      result[target] = appltops[index];
      index++;
      target++;
    }

    return result;
  }

  private static String[] getAllHomeNames() throws OiilNativeException
  {
    String oracleHomeNames[] = getAllOracleHomeNames();
    if (oracleHomeNames == null)
      oracleHomeNames = new String[0];
    String appltopNames[] = getAllAppltopNames();
    if (appltopNames == null)
      appltopNames = new String[0];
    String result[] = new String[oracleHomeNames.length + appltopNames.length];
    System.arraycopy(oracleHomeNames, 0, result, 0, oracleHomeNames.length);
    int target = oracleHomeNames.length;
    for (int index = 0; index < appltopNames.length;)
    {
      result[target] = appltopNames[index];
      index++;
      target++;
    }

    return result;
  }

  /**
   * Inventory type 1 holds appltops; on Windows these are still read from the inventory.
   */
  public static String[] getAllAppltops()
  {
    return getHomesFromInventory(1);
  }

  public static String[] getAllAppltopNames()
  {
    return getHomeNamesFromInventory(1);
  }

  /**
   * Makes the given home the default: it sets DEFAULT_HOME under ALL_HOMES and the top-level
   * ORACLE_HOME, ORACLE_HOME_NAME, API and group name values, then mirrors them to the cluster
   * nodes.
   */
  private static void setInst32Home(String homePath, String homeName)
      throws OiilNativeException
  {
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    String allHomesKey = "Software\\Oracle\\ALL_HOMES"; //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, allHomesKey, "DEFAULT_HOME", homeName);      //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\", "ORACLE_HOME", homePath);                //$NON-NLS-1$ //$NON-NLS-2$
    OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\", "ORACLE_HOME_NAME", homeName);         //$NON-NLS-1$ //$NON-NLS-2$
    String apiPath = null;
    // Avoids a doubled separator, so "C:\\ora\\" and "C:\\ora" both give "C:\\ora\\dbs".
    if (homePath.endsWith("\\"))       //$NON-NLS-1$
      apiPath = homePath + "dbs";             //$NON-NLS-1$
    else
      apiPath = homePath + "\\dbs";           //$NON-NLS-1$
    OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\", "API", apiPath);       //$NON-NLS-1$ //$NON-NLS-2$
    OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle\\", "ORACLE_GROUP_NAME", formHomeGroupName(homeName));        //$NON-NLS-1$ //$NON-NLS-2$
    if (OiipgDetectCluster.isCluster())
    {
      String nodes[] = OiipgDetectCluster.getRemoteNodeNames();
      RegSetValueOnNodes(hive, allHomesKey, "DEFAULT_HOME", homeName, nodes);       //$NON-NLS-1$
      RegSetValueOnNodes(hive, "Software\\Oracle\\", "ORACLE_HOME", homePath, nodes);             //$NON-NLS-1$ //$NON-NLS-2$
      RegSetValueOnNodes(hive, "Software\\Oracle\\", "ORACLE_HOME_NAME", homeName, nodes);               //$NON-NLS-1$ //$NON-NLS-2$
      RegSetValueOnNodes(hive, "Software\\Oracle\\", "API", apiPath, nodes);              //$NON-NLS-1$ //$NON-NLS-2$
      RegSetValueOnNodes(hive, "Software\\Oracle\\", "ORACLE_GROUP_NAME", formHomeGroupName(homeName), nodes);       //$NON-NLS-1$ //$NON-NLS-2$
    }
    // An existing top-level NLS_LANG is kept; the value is written only when none can be read.
    if (getInst32NLS_LANG() == null)
    {
      OiipwWin32NativeCalls.RegSetValue(hive, "Software\\Oracle", "NLS_LANG", NLS_LANG_VALUE);                 //$NON-NLS-1$ //$NON-NLS-2$
      if (OiipgDetectCluster.isCluster())
        RegSetValueOnNodes(hive, "Software\\Oracle", "NLS_LANG", NLS_LANG_VALUE, OiipgDetectCluster.getRemoteNodeNames());      //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Returns null when the top-level ORACLE_HOME value cannot be read, which callers treat as "no
   * default home yet".
   */
  private static String getInst32HomePath()
  {
    String value = null;
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    try
    {
      value = OiipwWin32NativeCalls.RegGetValue(hive,
          "Software\\Oracle\\", "ORACLE_HOME");        //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (OiilNativeException _ex)
    {
    }
    return value;
  }

  private static String getInst32NLS_LANG()
  {
    String value = null;
    String hive = "HKEY_LOCAL_MACHINE"; //$NON-NLS-1$
    try
    {
      value = OiipwWin32NativeCalls.RegGetValue(hive, "Software\\Oracle",
          "NLS_LANG");       //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (Exception _ex)
    {
    }
    return value;
  }

  /**
   * Creates the key on each remote node in turn. The first exception is printed and ends the loop,
   * so later nodes are skipped.
   */
  private static void RegCreateKeyOnNodes(String hive, String key, String nodes[])
  {
    if (nodes == null || nodes.length == 0)
      return;
    try
    {
      ClusterWindows clusterwindows = null;
      for (int index = 0; index < nodes.length; index++)
      {
        clusterwindows = new ClusterWindows(4);
        clusterwindows.createRegKeyOnNode(hive, key, nodes[index]);          
      }

    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
  }
  private static void RegSetValueOnNodes(String hive, String key, String valueName, String value, String nodes[])
  {
    if (nodes == null || nodes.length == 0)
      return;
    // The remote call takes the hive and key as one path, for example
    // "HKEY_LOCAL_MACHINE\\Software\\Oracle\\ALL_HOMES".
    String fullKey = hive + "\\" + key;    //$NON-NLS-1$
    try
    {
      ClusterWindows clusterwindows = null;
      // As in RegCreateKeyOnNodes, one failing node stops the writes to the nodes after it.
      for (int index = 0; index < nodes.length; index++)
      {
        clusterwindows = new ClusterWindows(4);
        clusterwindows.setRegValueOnNode(fullKey, valueName, value, nodes[index]);
          
      }

    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
  }

}
