package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.text.MessageFormat;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sessions without a user, through OiicInstaller.main in JVMs of their own, on the stage of
 * OiicDemoStage: a silent install from a response file (J2), an install driven by a response
 * file that is recorded and replayed on another inventory (J3, J4), chained sessions (J5), a
 * stage session whose copy then installs (J6), a cluster install (J10), an install from a
 * stage of two disks (J14), and the configuration tool and release notes a stage declares.
 */
public class OiicSilentSessionsTest
{
  private File m_dir;
  private String m_group;

  @Before
  public void makeStage() throws Exception
  {
    m_dir = Files.createTempDirectory("oui-rsp").toFile();
    OiicDemoStage.make(m_dir);
    m_group = Files.readAttributes(m_dir.toPath(), PosixFileAttributes.class).group().getName();
  }

  @After
  public void removeStage()
  {
    OiixFileOps.recdelete(m_dir);
  }

  private String read(String path) throws Exception
  {
    return OiicDemoStage.read(m_dir, path);
  }

  /**
   * @return a response file installing a product from a stage into a home (below the test's
   *         directory), the install type and further lines following
   */
  private File rsp(String name, String stage, String home, String product, String more)
    throws Exception
  {
    return OiicDemoStage.file(m_dir, name, "[General]\nRESPONSEFILE_VERSION=1.7.0\n[SESSION]\n"
      + "UNIX_GROUP_NAME=\"" + m_group + "\"\n"
      + "INVENTORY_LOCATION=\"" + new File(m_dir, "inventory") + "\"\n"
      + "FROM_LOCATION=\"" + new File(m_dir, stage + "/products.jar") + "\"\n"
      + "ORACLE_HOME=\"" + new File(m_dir, home) + "\"\n"
      + "ORACLE_HOME_NAME=\"" + home + "\"\n"
      + "TOPLEVEL_COMPONENT={\"" + product + "\",\"1.0\"}\n"
      + "INSTALL_TYPE=\"Typical\"\n" + more);
  }

  /**
   * Runs the installer with the startup location, inventory pointer and scratch path in a
   * directory, and checks its exit code.
   */
  private void installer(File dir, int exit, String[] args) throws Exception
  {
    StringBuffer out = new StringBuffer();
    int code = OiicDemoStage.run(dir, OiicInstaller.class.getName(), new String[0], args, out);
    assertEquals(out.toString(), exit, code);
  }

  @Test
  public void silentInstallFromResponseFile() throws Exception
  {
    // the interview page of the server asks for PORT, which the file leaves out: the run fails
    File rsp = rsp("server.rsp", "stage", "home", "demo.server", "");
    String[] args = { "-silent", "-responseFile", rsp.getPath() };
    installer(m_dir, 255, args);
    String[] logs = new File(m_dir, "inventory/logs").list();
    String errors = "";
    for (int i = 0; i < logs.length; i++)
      if (logs[i].startsWith("silentInstall"))
        errors += read("inventory/logs/" + logs[i]);
    String notSet = MessageFormat.format(OiixResourceBundle.getString("S_SILENT_PROP_NOT_SET"),
                                         new Object[] { "PORT", "Port", "|" });
    assertTrue(errors, errors.indexOf(notSet.substring(0, notSet.indexOf('|'))) != -1);
    assertFalse(new File(m_dir, "home/bin/server.sh").exists());

    // File Locations refuses a home name with a blank: that run fails too
    rsp("server.rsp", "stage", "bad home", "demo.server", "[demo.server]\nPORT=\"5521\"\n");
    installer(m_dir, 255, args);

    // with the port in the server's section it installs the server and its Typical components
    rsp("server.rsp", "stage", "home", "demo.server", "[demo.server]\nPORT=\"5521\"\n");
    installer(m_dir, 0, args);
    assertEquals("echo server\n", read("home/bin/server.sh"));
    assertEquals("shared\n", read("home/lib/common.txt"));
    assertEquals("port=5521\n", read("home/config/server.cfg"));
    assertEquals("read me\n", read("home/demo.docs/manual.txt"));
    assertTrue(read("home/inventory/ContentsXML/comps.xml").indexOf("NAME=\"demo.server\"") != -1);
  }

  @Test
  public void recordedInstallReplaysOnAnotherInventory() throws Exception
  {
    // not silent, but the response file answers every page and hides the others: no user needed
    File rsp = rsp("custom.rsp", "stage", "home", "demo.server",
                   "SHOW_WELCOME=false\nSHOW_CUSTOM_TREE=false\nSHOW_COMP_LOC=false\n"
                   + "SHOW_SUMMARY=false\nSHOW_INSTALL=false\nSHOW_ROOTCONFIRM=false\n"
                   + "SHOW_END_SESSION_PAGE=false\nSHOW_EXITCONFIRM=false\n[demo.server]\n"
                   + "INSTALL_TYPE=\"Custom\"\nDEPENDENCY_LIST={\"demo.common_1.0\",\"demo.docs_1.0\"}\n"
                   + "PORT=\"5521\"\n");
    File recorded = new File(m_dir, "recorded.rsp");
    installer(m_dir, 0, new String[] {
      "-nosplash", "-responseFile", rsp.getPath(), "-destinationFile", recorded.getPath() });
    assertEquals("read me\n", read("home/demo.docs/manual.txt"));

    // the recorded file, with another inventory, home and port given on the command line (the
    // port, a String variable, as typed though it reads as a number)
    File other = new File(m_dir, "other");
    other.mkdirs();
    installer(other, 0, new String[] {
      "-silent", "-responseFile", recorded.getPath(), "demo.server_PORT=05522",
      "INVENTORY_LOCATION=" + new File(other, "inventory"), "ORACLE_HOME=" + new File(other, "home") });
    assertEquals("echo server\n", read("other/home/bin/server.sh"));
    assertEquals("port=05522\n", read("other/home/config/server.cfg"));
    assertEquals("read me\n", read("other/home/demo.docs/manual.txt"));
  }

  @Test
  public void silentInstallRunsRequiredConfigTool() throws Exception
  {
    OiicDemoStage.addToolAndReadmes(m_dir);
    File rsp = rsp("client.rsp", "stage", "home", "demo.client", "");
    installer(m_dir, 0, new String[] { "-silent", "-responseFile", rsp.getPath() });
    assertTrue(new File(m_dir, "home/configured").isFile());
  }

  @Test
  public void endOfInstallationShowsVisibleReadme() throws Exception
  {
    // the release notes whose SHOW_ISSUES is false are left out: the one left opens at once
    OiicDemoStage.addToolAndReadmes(m_dir);
    File rsp = rsp("notes.rsp", "stage", "home", "demo.client",
                   "SHOW_WELCOME=false\nSHOW_SUMMARY=false\nSHOW_INSTALL=false\n"
                   + "SHOW_EXITCONFIRM=false\n[demo.client]\nSHOW_ISSUES=false\n");
    StringBuffer out = new StringBuffer();
    int code = OiicDemoStage.run(m_dir, OiicInstallStageDriver.class.getName(),
      new String[] { "-Di2.job=readmes" }, new String[] { "-nosplash", "-responseFile", rsp.getPath() }, out);
    assertEquals(out.toString(), 0, code);
    assertTrue(out.toString(), out.indexOf("README: Demo Release Notes: new in 1.0\n") != -1);
  }

  @Test
  public void nextSessionInstallsAnotherProduct() throws Exception
  {
    File second = rsp("client.rsp", "stage", "client", "demo.client", "");
    File first = rsp("server.rsp", "stage", "home", "demo.server",
                     "NEXT_SESSION=true\nNEXT_SESSION_RESPONSE=\"" + second + "\"\n"
                     + "[demo.server]\nPORT=\"5521\"\n");
    installer(m_dir, 0, new String[] { "-silent", "-responseFile", first.getPath() });
    assertEquals("echo server\n", read("home/bin/server.sh"));
    assertEquals("echo client\n", read("client/bin/client.sh"));
    String homes = read("inventory/ContentsXML/inventory.xml");
    assertTrue(homes, homes.indexOf("NAME=\"home\"") != -1 && homes.indexOf("NAME=\"client\"") != -1);
  }

  @Test
  public void stagedCopyInstalls() throws Exception
  {
    File stg = OiicDemoStage.file(m_dir, "stage.rsp", "[SESSION]\n"
      + "FROM_LOCATION=\"" + new File(m_dir, "stage/products.jar") + "\"\n"
      + "STAGE_TO_LOCATION=\"" + new File(m_dir, "copy") + "\"\n"
      + "TOPLEVEL_COMPONENT={\"demo.server\",\"1.0\"}\n"
      + "SELECTED_PLATFORMS={\""
      + OiixPlatform.getPlatformCommonName(OiixPlatform.getCurrentPlatform()) + "\"}\n");
    installer(m_dir, 0, new String[] {
      "-sessionType", "Stage", "-silent", "-responseFile", stg.getPath() });
    assertTrue(new File(m_dir, "copy/libs/demoActions.jar").isFile());
    assertFalse(new File(m_dir, "copy/Components/demo.client").exists());

    File rsp = rsp("copy.rsp", "copy", "home", "demo.server", "[demo.server]\nPORT=\"5521\"\n");
    installer(m_dir, 0, new String[] { "-silent", "-responseFile", rsp.getPath() });
    assertEquals("port=5521\n", read("home/config/server.cfg"));
    assertEquals("read me\n", read("home/demo.docs/manual.txt"));
  }

  @Test
  public void silentClusterInstall() throws Exception
  {
    // the stand-in's cluster: this machine ("me", not among the nodes listed) first, then a and b
    File rsp = rsp("cluster.rsp", "stage", "home", "demo.client", "CLUSTER_NODES={\"b\"}\n");
    StringBuffer out = new StringBuffer();
    int code = OiicDemoStage.run(m_dir, OiicInstaller.class.getName(), new String[] {
        "-Doracle.ops.mgmt.cluster.nodes=a,b", "-Doracle.ops.mgmt.cluster.localNode=me" },
      new String[] { "-silent", "-responseFile", rsp.getPath() }, out);
    assertEquals(out.toString(), 0, code);
    String homes = read("inventory/ContentsXML/inventory.xml");
    assertTrue(homes, homes.indexOf("<NODE_LIST>\n    <NODE NAME=\"me\"/>\n    <NODE NAME=\"b\"/>\n"
                                    + "  </NODE_LIST>") != -1);
  }

  @Test
  public void installFromTwoDisks() throws Exception
  {
    // the manuals are on disk 2, which is not where disk 1 would look for it by default
    OiicDemoStage.jar(m_dir, "stage/products.jar",
                      new Object[] { "products.xml", OiicDemoStage.productsXml(" DISK=\"2\"") });
    String docs = "Components/demo.docs/1.0/1/DataFiles";
    File disk2 = new File(m_dir, "cdrom");
    new File(disk2, "stage/" + docs).getParentFile().mkdirs();
    assertTrue(new File(m_dir, "stage/" + docs).renameTo(new File(disk2, "stage/" + docs)));
    OiicDemoStage.file(disk2, "stage/disk.label", "label=Demo\nnumber=2\n");

    // without its location disk 2 is not found as the installer starts: the run fails
    File rsp = rsp("disks.rsp", "stage", "home", "demo.server", "[demo.server]\nPORT=\"5521\"\n");
    String[] args = { "-silent", "-responseFile", rsp.getPath() };
    installer(m_dir, 255, args);
    assertFalse(new File(m_dir, "home/bin/server.sh").exists());

    rsp("disks.rsp", "stage", "home", "demo.server",
        "DISK_LOCATION2=\"" + disk2 + "\"\n[demo.server]\nPORT=\"5521\"\n");
    installer(m_dir, 0, args);
    assertEquals("read me\n", read("home/demo.docs/manual.txt"));
    assertEquals("echo server\n", read("home/bin/server.sh"));
  }

  @Test
  public void silentInstallEndsWhenAContextClassIsMissing() throws Exception
  {
    // the client's interview class is not in its jar: loading it fails as the installer starts,
    // and the run ends with a failure instead of waiting for the component forever
    OiicDemoStage.jar(m_dir, "stage/Components/demo.client/1.0/1/compIns.jar", new Object[] {
      "compJarInfo.properties", "ContextClass=demo.NoSuchContext\n", "identifiers.xml", "<IDENTIFIERS/>" });
    // without its context the client's home is not known: it has no files to copy
    assertTrue(new File(m_dir, "stage/Components/demo.client/1.0/1/DataFiles/bin.jar").delete());
    File rsp = rsp("client.rsp", "stage", "home", "demo.client", "");
    installer(m_dir, 255, new String[] { "-silent", "-responseFile", rsp.getPath() });
  }
}
