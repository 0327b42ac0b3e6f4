package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;

import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.After;
import org.junit.Test;

/**
 * Removing what an install put in a home, through OiicInstaller.main in JVMs of their own, on the
 * stage of OiicDemoStage with a third product, the tools, which ship a file of the common files
 * too: a silent deinstall (J7), Remove on Installed Products during an install (J8), and stopping
 * the install of one component on the Install page.
 */
public class OiicDeinstallStageTest
{
  private File m_dir;
  private StringBuffer m_out;

  /**
   * The stage with the tools product; the client also has doc/client.txt and, when asked, many
   * small files in big/. The inventory pointer names an inventory not made yet.
   */
  private void makeStage(int bigFiles) throws Exception
  {
    m_dir = Files.createTempDirectory("oui-rm").toFile();
    OiicDemoStage.make(m_dir);
    String tools = "<COMP NAME=\"demo.tools\" VER=\"1.0\" INV_LOC=\"Components/demo.tools/1.0/1/\""
                   + " PLATS=\"" + OiixPlatform.getCurrentPlatform() + "\" LANGS=\"en\">"
                   + "<EXT_NAME>Demo Tools 1.0</EXT_NAME><DESC>Tools.</DESC></COMP>\n";
    OiicDemoStage.jar(m_dir, "stage/products.jar", new Object[] {
      "products.xml", OiicDemoStage.productsXml("").replace("</TL_LIST>", tools + "</TL_LIST>") });
    String comps = "stage/Components/";
    OiicDemoStage.jar(m_dir, comps + "demo.tools/1.0/1/compIns.jar",
                      new Object[] { "identifiers.xml", "<IDENTIFIERS/>" });
    OiicDemoStage.jar(m_dir, comps + "demo.tools/1.0/1/DataFiles/bin.jar",
                      new Object[] { "bin/tools.sh", "echo tools\n", "lib/common.txt", "shared\n" });
    OiicDemoStage.jar(m_dir, comps + "demo.client/1.0/1/DataFiles/bin.jar",
                      new Object[] { "bin/client.sh", "echo client\n", "doc/client.txt", "client\n" });
    if (bigFiles > 0)
    {
      Object[] big = new Object[2 * bigFiles];
      for (int i = 0; i < bigFiles; i++)
      {
        big[2 * i] = "big/f" + i;
        big[2 * i + 1] = "x";
      }
      OiicDemoStage.jar(m_dir, comps + "demo.client/1.0/1/DataFiles/big.jar", big);
    }
    String group = Files.readAttributes(m_dir.toPath(), PosixFileAttributes.class).group().getName();
    OiicDemoStage.file(m_dir, "oraInst.loc", "inventory_loc=" + new File(m_dir, "inventory")
                                             + "\ninst_group=" + group + "\n");
  }

  /**
   * Runs the installer silently with a response file of the session variables given (and the
   * home); extra arguments follow.
   */
  private int silent(String vars, String extra) throws Exception
  {
    File rsp = OiicDemoStage.file(m_dir, "session.rsp",
                                  "[General]\nRESPONSEFILE_VERSION=1.7.0\n[SESSION]\n"
                                  + "ORACLE_HOME=\"" + new File(m_dir, "home") + "\"\n"
                                  + "ORACLE_HOME_NAME=\"DemoHome\"\n" + vars);
    m_out = new StringBuffer();
    String[] args = (extra == null) ? new String[] { "-silent", "-responseFile", rsp.getPath() }
                                    : new String[] { "-silent", "-responseFile", rsp.getPath(), extra };
    return OiicDemoStage.run(m_dir, OiicInstaller.class.getName(), new String[0], args, m_out);
  }

  private int install(String product) throws Exception
  {
    return silent("FROM_LOCATION=\"" + new File(m_dir, "stage/products.jar") + "\"\n"
                  + "TOPLEVEL_COMPONENT={\"" + product + "\",\"1.0\"}\n", null);
  }

  private int driver(String job, String product) throws Exception
  {
    m_out = new StringBuffer();
    return OiicDemoStage.run(m_dir, OiicInstallStageDriver.class.getName(),
                             new String[] { "-Di2.job=" + job, "-Di2.product=" + product },
                             new String[] { "-nosplash", "-sourceLoc",
                                            new File(m_dir, "stage/products.jar").getPath() }, m_out);
  }

  @After
  public void removeDir()
  {
    if (m_dir != null)
      OiixFileOps.recdelete(m_dir);
  }

  private boolean exists(String path)
  {
    return new File(m_dir, path).exists();
  }

  private String comps() throws Exception
  {
    return OiicDemoStage.read(m_dir, "home/inventory/ContentsXML/comps.xml");
  }

  @Test
  public void silentDeinstallRemovesTheFilesNoOtherProductOwns() throws Exception
  {
    makeStage(0);
    assertEquals(m_out + "", 0, install("demo.tools"));
    assertEquals(m_out + "", 0, install("demo.client"));
    assertTrue(exists("home/doc/client.txt") && exists("home/bin/client.sh"));

    assertEquals(m_out + "", 0,
                 silent("DEINSTALL_LIST={\"demo.client\",\"1.0.0.0.0\"}\n", "-deinstall"));
    // the client and the common files it alone needed are gone, with the directory left empty
    assertTrue(!exists("home/bin/client.sh") && !exists("home/doc"));
    String comps = comps();
    assertTrue(comps, comps.indexOf("demo.client") == -1 && comps.indexOf("demo.common") == -1);
    // what the tools still own stays: their own files and the one they share with the common files
    assertEquals("shared\n", OiicDemoStage.read(m_dir, "home/lib/common.txt"));
    assertTrue(exists("home/bin/tools.sh") && comps.indexOf("NAME=\"demo.tools\"") != -1);
  }

  @Test
  public void userRemovesAProductThroughInstalledProducts() throws Exception
  {
    makeStage(0);
    assertEquals(m_out + "", 0, install("demo.client"));
    driver("remove", "Demo Client 1.0 1.0.0.0.0");
    assertTrue(m_out.toString(), m_out.indexOf("PAGE: Inventory\n") != -1);
    assertTrue(!exists("home/bin") && !exists("home/doc") && !exists("home/lib"));
    String comps = comps();
    assertTrue(comps, comps.indexOf("demo.client") == -1 && comps.indexOf("demo.common") == -1);
  }

  @Test
  public void userStopsTheInstallOfOneComponent() throws Exception
  {
    makeStage(20000);
    int exit = driver("stop", null);
    assertTrue(m_out.toString(),
               m_out.indexOf("END: The installation of Demo Client 1.0 was unsuccessful.") != -1);
    assertTrue(m_out.toString(), exit != 0);
    // the copy of the client stopped, and only what it needs went into the inventory
    String[] copied = new File(m_dir, "home/big").list();
    assertTrue(copied == null || copied.length < 20000);
    String comps = comps();
    assertTrue(comps, comps.indexOf("demo.client") == -1 && comps.indexOf("NAME=\"demo.common\"") != -1);
    assertTrue(exists("home/lib/common.txt"));
  }
}
