package oracle.sysman.oii.oiip.oiipg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Platform part of the install actions phase. On Unix components are relinked in a link phase,
 * and the commands that need root privileges are collected in the root.sh of the Oracle home,
 * which initialize starts with a header only.
 */
public class OiipgActionsPhase
{
  /** Name of the root script in the Oracle home. */
  public static final String ROOT_SH = "root.sh";

  private OiicInstallSession m_session;
  private String             m_rootShLoc = null;

  public OiipgActionsPhase(OiicInstallSession session)
  {
    m_session = session;
  }

  private static boolean isUnix()
  {
    return OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.UNIX_GROUP;
  }

  /**
   * Starts the root script of the session's Oracle home on Unix, unless one is there already.
   */
  public void initialize()
  {
    if (!isUnix())
      return;
    OiisVariable home = m_session.getSessionContext().getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);
    if (home == null || home.getValue() == null)
      return;
    File rootSh = new File((String)home.getValue(), ROOT_SH);
    m_rootShLoc = rootSh.getPath();
    if (rootSh.exists())
      return;
    try
    {
      rootSh.getParentFile().mkdirs();
      PrintWriter pw = new PrintWriter(new FileWriter(rootSh));
      pw.println("#!/bin/sh");
      pw.println("# Commands to be run as root after the installation into " + home.getValue());
      pw.close();
      OiipgBootstrap.setUnixPermissions(m_rootShLoc, 0750);
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendText(e.getMessage());
    }
  }

  /**
   * Components are relinked in a separate phase on Unix.
   */
  public boolean needLinkPhase()
  {
    return isUnix();
  }

  /**
   * True when the root script is missing or holds nothing but blank lines and comments.
   */
  public boolean isEmptyRootSh(String rootShLoc)
  {
    File rootSh = new File(rootShLoc);
    if (!rootSh.exists())
      return true;
    try
    {
      BufferedReader br = new BufferedReader(new FileReader(rootSh));
      try
      {
        String line;
        while ((line = br.readLine()) != null)
        {
          line = line.trim();
          if (line.length() > 0 && !line.startsWith("#"))
            return false;
        }
      }
      finally
      {
        br.close();
      }
    }
    catch (IOException e)
    {
      // an unreadable script cannot be run either
      OiiolTextLogger.appendText(e.getMessage());
    }
    return true;
  }
}
