package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Job I1 through OiicInstaller.main in a JVM of its own (System.exit ends it): the wizard comes up
 * on the Welcome page, and Exit, once confirmed, ends the run with OiicExitCode's code.
 */
public class OiicInstallerWelcomeExitTest
{
  @Test
  public void welcomePageThenConfirmedExit() throws Exception
  {
    File dir = Files.createTempDirectory("oui-i1").toFile();
    File scratch = new File(dir, "scratch");
    scratch.mkdirs();
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "-Doracle.installer.nlsEnabled=false",
        OiicWelcomeExitDriver.class.getName(),
        "-nosplash",
        "-invPtrLoc", new File(dir, "oraInst.loc").getPath(),
        "-sourceLoc", new File(dir, "stage/products.jar").getPath(),
        "-scratchPath", scratch.getPath());
    pb.redirectErrorStream(true);
    StringBuffer out = new StringBuffer();
    int code = OiicDemoStage.await(pb.start(), 120, out);
    assertTrue("installer did not end:\n" + out, code != -999);
    assertTrue(out.toString(), out.indexOf("PAGE: Oracle Universal Installer: Welcome") != -1);
    assertTrue(out.toString(), out.indexOf("CONFIRM: Do you really want to exit?") != -1);
    assertEquals(out.toString(), 0, code);
  }
}
