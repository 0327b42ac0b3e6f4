package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;

import com.sun.net.httpserver.HttpServer;

import oracle.sysman.oii.oiig.OiigPubServer;
import oracle.sysman.oii.oiio.oiiof.OiiofIIOPStageServer;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sources served over the network, through OiicInstaller.main in JVMs of their own (J9): the
 * stage of OiicDemoStage and the copy a stage session makes of it are served by the stand-in
 * publishing server of stubs/, as a plain web stage or as a publisher asking for a login, and the
 * copy by the stand-in IIOP stage server.
 */
public class OiicNetworkSourcesTest
{
  private static File s_dir;
  private static String s_group;
  private HttpServer m_server;

  @BeforeClass
  public static void stageCopy() throws Exception
  {
    s_dir = Files.createTempDirectory("oui-net").toFile();
    OiicDemoStage.make(s_dir);
    s_group = Files.readAttributes(s_dir.toPath(), PosixFileAttributes.class).group().getName();
    File stg = OiicDemoStage.file(s_dir, "stage.rsp", "[SESSION]\n"
      + "FROM_LOCATION=\"" + new File(s_dir, "stage/products.jar") + "\"\n"
      + "STAGE_TO_LOCATION=\"" + new File(s_dir, "copy") + "\"\n"
      + "TOPLEVEL_COMPONENT={\"demo.server\",\"1.0\"}\nSELECTED_PLATFORMS={\""
      + OiixPlatform.getPlatformCommonName(OiixPlatform.getCurrentPlatform()) + "\"}\n");
    installer(s_dir, 0, new String[] { "-sessionType", "Stage", "-silent", "-responseFile", stg.getPath() });
  }

  @AfterClass
  public static void removeStage()
  {
    OiixFileOps.recdelete(s_dir);
  }

  @After
  public void stopServer()
  {
    if (m_server != null)
      m_server.stop(0);
  }

  /**
   * Runs the installer with the startup location, inventory pointer and scratch path in a
   * directory, and checks its exit code.
   *
   * @return what the silent runs wrote into the error logs of the inventory of the directory
   */
  private static String installer(File dir, int exit, String[] args) throws Exception
  {
    StringBuffer out = new StringBuffer();
    int code = OiicDemoStage.run(dir, OiicInstaller.class.getName(), new String[0], args, out);
    assertEquals(out.toString(), exit, code);
    String errors = "";
    String[] logs = new File(dir, "inventory/logs").list();
    for (int i = 0; logs != null && i < logs.length; i++)
      if (logs[i].startsWith("silentInstall"))
        errors += OiicDemoStage.read(dir, "inventory/logs/" + logs[i]);
    return errors;
  }

  /**
   * Installs the server silently from a stage served at the test's http port, with an inventory
   * and a home of its own in a directory below the test's, and further session lines.
   */
  private String install(String name, String stage, int exit, String more) throws Exception
  {
    return installFrom(name, "http://localhost:" + m_server.getAddress().getPort() + "/" + stage,
                       exit, more);
  }

  /**
   * Installs the server silently as install does, from the stage at a URL.
   */
  private String installFrom(String name, String url, int exit, String more) throws Exception
  {
    File dir = new File(s_dir, name);
    File rsp = OiicDemoStage.file(dir, "install.rsp", "[SESSION]\nUNIX_GROUP_NAME=\"" + s_group + "\"\n"
      + "INVENTORY_LOCATION=\"" + new File(dir, "inventory") + "\"\n"
      + "FROM_LOCATION=\"" + url + "/products.jar\"\nORACLE_HOME=\"" + new File(dir, "home") + "\"\n"
      + "ORACLE_HOME_NAME=\"" + name + "\"\nTOPLEVEL_COMPONENT={\"demo.server\",\"1.0\"}\n"
      + "INSTALL_TYPE=\"Typical\"\n" + more + "[demo.server]\nPORT=\"5521\"\n");
    return installer(dir, exit, new String[] { "-silent", "-responseFile", rsp.getPath() });
  }

  @Test
  public void stagedCopyInstallsOverHttp() throws Exception
  {
    m_server = OiigPubServer.start(0, s_dir, new String[0]);
    // the stage made by hand has no file maps: served over http, it cannot be installed
    String errors = install("plain", "stage", 255, "");
    assertTrue(errors, errors.indexOf("filemap.ser") != -1
                       && errors.indexOf("/stage/Components/demo.server/1.0/1/compIns.jar") != -1);
    assertFalse(new File(s_dir, "plain/home/bin/server.sh").exists());

    // the stage session wrote the file maps of its copy
    install("copied", "copy", 0, "");
    assertEquals("echo server\n", OiicDemoStage.read(s_dir, "copied/home/bin/server.sh"));
    assertEquals("shared\n", OiicDemoStage.read(s_dir, "copied/home/lib/common.txt"));
    assertEquals("read me\n", OiicDemoStage.read(s_dir, "copied/home/demo.docs/manual.txt"));
  }

  @Test
  public void publisherAsksForLogin() throws Exception
  {
    m_server = OiigPubServer.start(0, s_dir, new String[] { "Partners=Partner accounts",
                                                            "Partners:ann:secret" });
    String login = "ANONYMOUS_LOGIN=false\nLOGIN_CATEGORY=\"Partners\"\nLOGIN_NAME=\"ann\"\n";
    String errors = install("refused", "copy", 255, login + "PASSWORD=\"wrong\"\n");
    assertTrue(errors, errors.indexOf("Logon refused: unknown login name or wrong password") != -1);
    assertFalse(new File(s_dir, "refused/home/bin/server.sh").exists());

    install("subscriber", "copy", 0, login + "PASSWORD=\"secret\"\n");
    assertEquals("echo server\n", OiicDemoStage.read(s_dir, "subscriber/home/bin/server.sh"));
    assertEquals("port=5521\n", OiicDemoStage.read(s_dir, "subscriber/home/config/server.cfg"));

    // a stage session from the publisher copies what its file maps list
    File stg = OiicDemoStage.file(s_dir, "restage.rsp", "[SESSION]\n" + login + "PASSWORD=\"secret\"\n"
      + "FROM_LOCATION=\"http://localhost:" + m_server.getAddress().getPort() + "/copy/products.jar\"\n"
      + "STAGE_TO_LOCATION=\"" + new File(s_dir, "recopy") + "\"\nTOPLEVEL_COMPONENT={\"demo.server\",\"1.0\"}\n");
    installer(s_dir, 0, new String[] { "-sessionType", "Stage", "-silent", "-responseFile", stg.getPath() });
    assertTrue(new File(s_dir, "recopy/Components/demo.common/1.0/1/DataFiles/lib.jar").isFile());
    assertTrue(new File(s_dir, "recopy/libs/demoActions.jar").isFile());
  }

  @Test
  public void stagedCopyInstallsOverIIOP() throws Exception
  {
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    OiiofIIOPStageServer server = new OiiofIIOPStageServer(port, s_dir.getPath());
    File jar = new File(s_dir, "copy/Components/demo.docs/1.0/1/DataFiles/doc.jar");
    File aside = new File(s_dir, "doc.jar");
    try
    {
      installFrom("iiop", "oraIIOP://localhost:" + port + "/copy", 0, "");
      assertEquals("echo server\n", OiicDemoStage.read(s_dir, "iiop/home/bin/server.sh"));
      assertEquals("read me\n", OiicDemoStage.read(s_dir, "iiop/home/demo.docs/manual.txt"));

      // a file missing on the stage ends the install with the loader's message: the server's
      // path alone, where a local copy would add the system's reason
      assertTrue(jar.renameTo(aside));
      String errors = installFrom("iiopMissing", "oraIIOP://localhost:" + port + "/copy", 255, "");
      assertTrue(errors, errors.indexOf(jar.getPath() + "\n") != -1);
      assertFalse(new File(s_dir, "iiopMissing/home/demo.docs/manual.txt").exists());
    }
    finally
    {
      aside.renameTo(jar);
      server.shutdown();
    }
  }
}
