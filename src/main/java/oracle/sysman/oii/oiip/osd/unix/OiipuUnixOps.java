package oracle.sysman.oii.oiip.osd.unix;

import java.util.Hashtable;

/**
 * Process environment access on Unix. Values set through setenv are kept by the installer process
 * and take precedence over the environment the JVM was started with; a JVM cannot change its own
 * environment block, so spawned programs keep seeing the inherited values.
 */
public final class OiipuUnixOps
{
  private static Hashtable s_setVars = new Hashtable();

  /**
   * Returns the value of an environment variable, or null when it is not set.
   */
  public static synchronized String getenv(String envVar)
  {
    String value = (String)s_setVars.get(envVar);
    if (value == null)
      value = System.getenv(envVar);
    return value;
  }

  /**
   * Sets a variable from a "NAME=VALUE" string; a string without '=' is ignored.
   */
  public static synchronized void setenv(String nameValue)
  {
    int eq = nameValue.indexOf('=');
    if (eq > 0)
      s_setVars.put(nameValue.substring(0, eq), nameValue.substring(eq + 1));
  }
}
