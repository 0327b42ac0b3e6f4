package oracle.sysman.oii.oiic;

/**
 * Holds the code the installer exits with: 0 for success, 1 when optional configuration tools
 * failed, -1 for a failure. It stays 0 until a session reports otherwise.
 */
public class OiicExitCode
{
  private static int s_exitCode = 0;

  public static int getExitCode()
  {
    return s_exitCode;
  }

  public static void setExitCode(int exitCode)
  {
    s_exitCode = exitCode;
  }
}
