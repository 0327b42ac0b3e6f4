package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;

import org.junit.Test;

/**
 * Job I2 through OiicInstaller.main in a JVM of its own: a user installs the server product of a
 * small stage (two products sharing a dependency; the server has the install types Typical and
 * Custom, an interview page and library actions), choosing Custom, the manuals in the tree and
 * their location, and answering the interview. The home, the manuals' location and the inventory
 * then hold what they should.
 */
public class OiicInstallStageTest
{
  private File m_dir;

  private String read(String path) throws Exception
  {
    return OiicDemoStage.read(m_dir, path);
  }

  @Test
  public void userInstallsCustomServerFromStage() throws Exception
  {
    m_dir = Files.createTempDirectory("oui-i2").toFile();
    OiicDemoStage.make(m_dir);
    String group = Files.readAttributes(m_dir.toPath(), PosixFileAttributes.class).group().getName();
    StringBuffer out = new StringBuffer();
    int exit = OiicDemoStage.run(m_dir, OiicInstallStageDriver.class.getName(), new String[] {
        "-Di2.inventory=" + new File(m_dir, "inventory").getPath(),
        "-Di2.group=" + group,
        "-Di2.docs=" + new File(m_dir, "docs").getPath(),
        "-Di2.port=5521" },
      new String[] { "-nosplash", "-sourceLoc", new File(m_dir, "stage/products.jar").getPath() }, out);
    assertEquals(out.toString(), 0, exit);
    String pages = "Welcome|Inventory Location|UNIX Group Name|File Locations|Available Products|"
                   + "Installation Types|Available Product Components|Component Locations|Server Port|"
                   + "Summary|Setup Privileges|End of Installation";
    String[] each = pages.split("\\|");
    for (int i = 0; i < each.length; i++)
      assertTrue(each[i] + "\n" + out, out.indexOf("PAGE: " + each[i] + "\n") != -1);

    // the files, where the user put them, and what the actions wrote
    assertEquals("echo server\n", read("home/bin/server.sh"));
    assertEquals("shared\n", read("home/lib/common.txt"));
    assertEquals("read me\n", read("docs/manual.txt"));
    assertTrue(!new File(m_dir, "home/bin/client.sh").exists());
    assertEquals("port=5521\n", read("home/config/server.cfg"));
    assertTrue(read("home/root.sh").indexOf("chmod 700 " + new File(m_dir, "home/config")) != -1);

    // the inventory: pointer, homes, components of the home and of the central inventory, logs
    assertTrue(read("oraInst.loc").indexOf("inventory_loc=" + new File(m_dir, "inventory")) != -1);
    assertTrue(read("inventory/ContentsXML/inventory.xml").indexOf("NAME=\"DemoHome\"") != -1);
    String comps = read("home/inventory/ContentsXML/comps.xml");
    assertTrue(comps, comps.indexOf("NAME=\"demo.server\"") < comps.indexOf("<COMP_LIST>"));
    assertTrue(comps, comps.lastIndexOf("NAME=\"demo.common\"") > comps.indexOf("<COMP_LIST>"));
    assertTrue(comps, comps.indexOf("demo.client") == -1);
    assertTrue(read("inventory/ContentsXML/comps.xml").indexOf("NAME=\"demo.docs\"") != -1);
    String server = "home/inventory/Components21/demo.server/1.0.0.0.0/";
    assertTrue(read(server + "installlog.xml").indexOf("appendLine") != -1);
    assertTrue(read(server + "context.xml").indexOf("5521") != -1);
    String[] logs = new File(m_dir, "inventory/logs").list();
    assertTrue(logs.length > 0 && logs[0].startsWith("installActions"));
  }
}
