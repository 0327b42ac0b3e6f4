package oracle.sysman.oii.oiip.oiipg;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.osd.unix.OiipuUnixOps;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * OiipgEnvironment
 * Read/set process and machine specific environment
 **/

public class OiipgEnvironment {

  private static String key = "HKEY_LOCAL_MACHINE";

  private static String subKey =
      "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment";

  /**
   *
   * Read the system environment variables from registry
   * 
   * @param envVar environment Key
   * @return String
   */
  public static String getSystemEnvironment(String envVar)  {
    // Only Windows NT reads the registry. Every other platform, and a registry error, yields "".
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform())) {
      case OiixPlatform.WINDOWS_GROUP: // windows platform group
        switch (OiixPlatform.getCurrentPlatform()) {
          case 912: // windows NT
            try {
              return OiipwWin32NativeCalls.RegGetValue(key, subKey, envVar);
            } catch (OiilNativeException e) {
            }
        }
        break;
    }
    return "";
  }

  /**
   * Get a process environment variable.
   * @param envVar name of environment variable
   * @return java.lang.String value of environment variable
   */
  public static String getEnv (String envVar)
  {
    String ret = "";
    // Platforms outside the two groups, and Windows other than NT, return "".
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform())) {
      case OiixPlatform.WINDOWS_GROUP: // windows platform group
        switch (OiixPlatform.getCurrentPlatform()) {
          case 912: // windows NT
             ret = OiipwWin32NativeCalls.getenv(envVar);
          default:
        }
      break ;

      case OiixPlatform.UNIX_GROUP: // unix platform group
            ret = OiipuUnixOps.getenv(envVar);
    }
    return ret;
  }


  /**
   *
   * set environment variable to a specific value
   * @param envVar environment key
   * @param envValue environment value
   */
  public static void setEnv(String envVar, String envValue)
  {
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform())) {
      case OiixPlatform.WINDOWS_GROUP: // windows platform group
        OiipwWin32NativeCalls.PutEnv(envVar, envValue);
        break;

      case OiixPlatform.UNIX_GROUP: // unix platform group
        // The Unix call takes one "name=value" string, for example PATH=/bin.
        OiipuUnixOps.setenv(envVar + "=" + envValue);
    }
  }

  /**
   *
   * Set the system environment variables in the registry
   * @param envVar environment variable
   * @param envValue environment value
   * @exception OiilNativeException
   */
  public static void setSystemEnvironment( String envVar, String envValue)
  throws OiilNativeException
  {
    // Does nothing outside Windows NT. The change message is sent only after the value is written.
    switch (OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform())) {
      case OiixPlatform.WINDOWS_GROUP: // windows platform group
        switch (OiixPlatform.getCurrentPlatform()) {
          case 912: // windows NT
            OiipwWin32NativeCalls.RegSetValue(key, subKey, envVar, envValue);
            OiipwWin32NativeCalls.SendIniChangeMessage();
            break;
        }
    }
  }

  /**
   * Prints the process PATH as a quick check of getEnv.
   */
  public static void main(String[] argv) {
    System.out.println("PATH is " + getEnv("PATH"));
  }
}
