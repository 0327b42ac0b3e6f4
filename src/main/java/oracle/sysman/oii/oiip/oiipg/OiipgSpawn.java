package oracle.sysman.oii.oiip.oiipg;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Platform specifics of spawning a process (used by OiixSpawner): running a script through
 * the shell, the program associated with a file type, detached runs, and spotting the shell's
 * complaints about a command it could not run.
 */
public class OiipgSpawn
{
  /** Windows platform group */
  private static final int WINDOWS_GROUP = -3;

  /** program associated with each file extension on the current platform */
  private static Hashtable s_associations = null;

  /**
   * @return true when running on Windows
   */
  private static boolean isWindows()
  {
    return OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == WINDOWS_GROUP;
  }

  private static synchronized Hashtable getAssociations()
  {
    if (s_associations == null)
    {
      s_associations = new Hashtable();
      if (isWindows())
      {
        s_associations.put(".bat", "cmd /c");
        s_associations.put(".cmd", "cmd /c");
      }
      else
      {
        s_associations.put(".sh", "/bin/sh");
        s_associations.put(".ksh", "ksh");
        s_associations.put(".csh", "csh");
      }
      s_associations.put(".pl", "perl");
      s_associations.put(".jar", "java -jar");
    }
    return s_associations;
  }

  /**
   * Rewrites a command line so that the platform's shell runs it: "cmd /c ..." on Windows
   * (batch files), "/bin/sh ..." elsewhere (scripts without execute permission).
   * @param sCmd the command line
   * @return the rewritten command line
   */
  public String modifyCmdLine(String sCmd)
  {
    String sTrimmed = sCmd.trim();
    if (isWindows())
      return "cmd /c " + sTrimmed;
    return "/bin/sh " + sTrimmed;
  }

  /**
   * Gets the command that runs a file through the program associated with its extension,
   * e.g. "perl /a/b.pl x" for "/a/b.pl x".
   * @param sCmd a file name, quoted or not, possibly followed by arguments
   * @return the command, or sCmd unchanged when the file's extension has no association
   */
  public static String getAssociatedCommand(String sCmd)
  {
    String sTrim = sCmd.trim();
    String sFile;
    if (sTrim.startsWith("\"") && sTrim.indexOf('"', 1) != -1)
    {
      sFile = sTrim.substring(1, sTrim.indexOf('"', 1));
    }
    else
    {
      int blank = sTrim.indexOf(' ');
      sFile = (blank == -1) ? sTrim : sTrim.substring(0, blank);
    }
    int dot = sFile.lastIndexOf('.');
    if (dot == -1 || dot < sFile.lastIndexOf('/') || dot < sFile.lastIndexOf('\\'))
      return sCmd;
    String sProgram = (String) getAssociations().get(sFile.substring(dot).toLowerCase());
    if (sProgram == null)
      return sCmd;
    return sProgram + " " + sTrim;
  }

  /**
   * Starts a command without waiting for it. Its output is dropped, so it never blocks on a
   * full pipe.
   * @param sCmd the command line, split at white space
   * @throws IOException when the command cannot be started
   */
  public void asyncExec(String sCmd) throws IOException
  {
    StringTokenizer st = new StringTokenizer(sCmd);
    String[] cmdArray = new String[st.countTokens()];
    for (int i = 0; i < cmdArray.length; i++)
      cmdArray[i] = st.nextToken();
    new ProcessBuilder(cmdArray)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD)
      .redirectError(ProcessBuilder.Redirect.DISCARD)
      .start()
      .getOutputStream().close();
  }

  /**
   * Tells whether the standard error of a command run through modifyCmdLine shows that the
   * shell could not run it.
   * @param sStderr the standard error text
   * @return true when the shell reported a missing or unusable command
   */
  public boolean checkForErr(String sStderr)
  {
    if (isWindows())
      return sStderr.indexOf("is not recognized as an internal or external command") != -1;

    int start = 0;
    while (start < sStderr.length())
    {
      int end = sStderr.indexOf('\n', start);
      if (end == -1)
        end = sStderr.length();
      String sLine = sStderr.substring(start, end);
      if ((sLine.startsWith("/bin/sh:") || sLine.startsWith("sh:"))
          && (sLine.indexOf("not found") != -1 || sLine.indexOf("No such file") != -1
              || sLine.indexOf("cannot open") != -1 || sLine.indexOf("Can't open") != -1
              || sLine.indexOf("Permission denied") != -1))
        return true;
      start = end + 1;
    }
    return false;
  }
}
