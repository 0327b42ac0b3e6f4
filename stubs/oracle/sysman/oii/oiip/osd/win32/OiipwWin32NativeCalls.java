// Stand-in for the installer's Windows native layer (a JNI library that reads and writes the
// Windows registry and the process environment). That layer is not reached on the platforms this
// build runs on: every registry call reports, through OiilNativeException, that no Windows
// registry is available; the environment calls work on the JVM's environment.
package oracle.sysman.oii.oiip.osd.win32;

import java.util.Hashtable;

import oracle.sysman.oii.oiil.OiilNativeException;

public final class OiipwWin32NativeCalls
{
  private static Hashtable s_putVars = new Hashtable();

  private OiipwWin32NativeCalls()
  {
  }

  private static OiilNativeException noRegistry(String hive, String key)
  {
    return new OiilNativeException("No Windows registry on this platform: " + hive + "\\" + key);
  }

  public static boolean RegKeyExists(String hive, String key) throws OiilNativeException
  {
    throw noRegistry(hive, key);
  }

  public static String RegGetValue(String hive, String key, String valueName) throws OiilNativeException
  {
    throw noRegistry(hive, key + "\\" + valueName);
  }

  public static void RegSetValue(String hive, String key, String valueName, String value)
    throws OiilNativeException
  {
    throw noRegistry(hive, key + "\\" + valueName);
  }

  public static void RegCreateKey(String hive, String key) throws OiilNativeException
  {
    throw noRegistry(hive, key);
  }

  public static String[] RegGetAllSubkeys(String hive, String key) throws OiilNativeException
  {
    throw noRegistry(hive, key);
  }

  public static String[] GetAllOracleHomes() throws OiilNativeException
  {
    throw noRegistry("HKEY_LOCAL_MACHINE", "Software\\Oracle\\ALL_HOMES");
  }

  public static String[] GetAllOracleHomeNames() throws OiilNativeException
  {
    throw noRegistry("HKEY_LOCAL_MACHINE", "Software\\Oracle\\ALL_HOMES");
  }

  public static String[] GetAllOracleHomeKeys() throws OiilNativeException
  {
    throw noRegistry("HKEY_LOCAL_MACHINE", "Software\\Oracle\\ALL_HOMES");
  }

  /**
   * Broadcasts an environment change to the desktop; without a Windows desktop there is none.
   */
  public static void SendIniChangeMessage() throws OiilNativeException
  {
    throw new OiilNativeException("No Windows desktop on this platform to notify of settings changes");
  }

  /**
   * Value of a process environment variable (values set by PutEnv first), or null.
   */
  public static synchronized String getenv(String name)
  {
    String value = (String)s_putVars.get(name);
    return (value != null) ? value : System.getenv(name);
  }

  /**
   * Sets a variable for this process; the JVM's own environment block cannot be changed.
   */
  public static synchronized void PutEnv(String name, String value)
  {
    s_putVars.put(name, value);
  }
}
