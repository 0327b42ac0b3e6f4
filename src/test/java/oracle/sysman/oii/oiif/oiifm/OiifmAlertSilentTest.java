package oracle.sysman.oii.oiif.oiifm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A silent install (J2) answers every alert without a window: errors take cancel, then no, then
 * OK; warnings always OK. The alert and the answer go to the install log, the alert also to the
 * silent error log.
 */
public class OiifmAlertSilentTest
{
  private static File s_dir;

  @BeforeClass
  public static void silentMode() throws Exception
  {
    System.setProperty("oracle.installer.silent", "true");
    // As the session wrapper does at start: one timestamp names every log of the run
    System.setProperty("oracle.installer.timestamp", OiiolTextLogger.getTimeStamp());
    s_dir = Files.createTempDirectory("oiifm-alert").toFile();
    OiiolTextLogger.setLogLoc(s_dir.getPath(), "installActions", ".log");
    OiiolTextLogger.setSilentInstallErrLog(s_dir.getPath(), "silentInstall", ".log");
  }

  @AfterClass
  public static void interactiveMode()
  {
    System.clearProperty("oracle.installer.silent");
    System.clearProperty("oracle.installer.timestamp");
  }

  @Test
  public void silentAnswerFollowsTypeAndButtons()
  {
    assertEquals(4, OiifmAlert.displayAlert(null, "t", "m", 0, 1 | 2 | 4, 1, OiifmAlert.ERROR));
    assertEquals(2, OiifmAlert.displayAlert(null, "t", "m", 0, 1 | 2, 1, OiifmAlert.ERROR));
    assertEquals(1, OiifmAlert.displayAlert(null, "t", "m", 0, 1, 1, OiifmAlert.ERROR));
    assertEquals(1, OiifmAlert.displayAlert(null, "t", "m", 0, 2 | 4, 2, OiifmAlert.WARNING));
    // nothing to show: the cancel code
    assertEquals(4, OiifmAlert.displayAlert(null, "t", null, 0, 1, 1));
  }

  @Test
  public void silentAlertIsLogged() throws Exception
  {
    String msg = "volume /u99 is full";
    OiifmAlert.displayError(null, msg);
    OiiolTextLogger.closeLog();

    String errLog = new String(Files.readAllBytes(
                                 new File(OiiolTextLogger.getErrorLogFileName()).toPath()));
    assertTrue(errLog, errLog.indexOf(msg) != -1);
    String log = new String(Files.readAllBytes(
                              new File(OiiolTextLogger.getCurLogFileName()).toPath()));
    assertTrue(log, log.indexOf(msg) != -1);
    String answer = OiixResourceBundle.getString("S_LOG_USER_SEL")
                    + OiixResourceBundle.getString("S_YES_BUTTON") + "/"
                    + OiixResourceBundle.getString("S_OK_BUTTON");
    assertTrue(log, log.indexOf(answer) != -1);
  }
}
