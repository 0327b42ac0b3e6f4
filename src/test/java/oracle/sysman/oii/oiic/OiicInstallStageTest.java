package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.oii.oiix.OiixPlatform;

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

  private static final String SERVER_ACTIONS =
    "<ACTION_LIST>\n" + action("%ORACLE_HOME%/config/server.cfg", "port=%PORT%")
    + action("%ORACLE_HOME%/root.sh", "chmod 700 %ORACLE_HOME%/config") + "</ACTION_LIST>\n";

  private static String action(String file, String line)
  {
    return "<ACTION NAME=\"appendLine\"><LIB NAME=\"demoActions\" VER=\"1.0\"/><INPUT_LIST>"
           + "<INPUT NAME=\"file\" VAL=\"" + file + "\" TYPE=\"String\"/>"
           + "<INPUT NAME=\"line\" VAL=\"" + line + "\" TYPE=\"String\"/></INPUT_LIST></ACTION>\n";
  }

  private static String comp(String name, String extName, String attrs, String content)
  {
    return "<COMP NAME=\"" + name + "\" VER=\"1.0\" INV_LOC=\"Components/" + name + "/1.0/1/\" PLATS=\""
           + OiixPlatform.getCurrentPlatform() + "\" LANGS=\"en\"" + attrs + "><EXT_NAME>" + extName
           + "</EXT_NAME><DESC>" + extName + ".</DESC>" + content + "</COMP>\n";
  }

  private static final String PRODUCTS_XML =
    "<?xml version=\"1.0\" standalone=\"yes\" ?>\n<STAGE_INVENTORY><PRD_LIST><TL_LIST>\n"
    + comp("demo.server", "Demo Server 1.0", "",
           "<DEP_LIST><DEP NAME=\"demo.common\" VER=\"1.0\" TYPE=\"R\"/>"
           + "<DEP NAME=\"demo.docs\" VER=\"1.0\" TYPE=\"O\" DEP_GRP_NAME=\"Documentation\"/></DEP_LIST>"
           + "<INST_TYPE_LIST><INST_TYPE NAME=\"Typical\"><DEP NAME=\"demo.docs\"/></INST_TYPE>"
           + "<INST_TYPE NAME=\"Custom\"/></INST_TYPE_LIST>"
           + "<LIB_LIST><LIB NAME=\"demoActions\" VER=\"1.0\" TYPE=\"0\"/>"
           + "<LIB NAME=\"demoDialogs\" VER=\"1.0\" TYPE=\"2\"/></LIB_LIST>")
    + comp("demo.client", "Demo Client 1.0", "",
           "<DEP_LIST><DEP NAME=\"demo.common\" VER=\"1.0\" TYPE=\"R\"/></DEP_LIST>")
    + "</TL_LIST><COMP_LIST>\n"
    + comp("demo.common", "Demo Common Files", "", "")
    + comp("demo.docs", "Demo Documentation", " OH_TYPE=\"0\"", "")
    + "</COMP_LIST></PRD_LIST><LIB_LIST>"
    + "<ACTION_LIST><LIB NAME=\"demoActions\" VER=\"1.0\" INV_LOC=\"libs/demoActions.jar\"/></ACTION_LIST>"
    + "<QUERY_LIST/><DIALOG_LIST>"
    + "<LIB NAME=\"demoDialogs\" VER=\"1.0\" INV_LOC=\"libs/demoDialogs.jar\"/></DIALOG_LIST>"
    + "</LIB_LIST></STAGE_INVENTORY>\n";

  private File file(String path, String text) throws Exception
  {
    File f = new File(m_dir, path);
    f.getParentFile().mkdirs();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  /**
   * Writes a jar of name/content pairs; a content is a String, a byte[] or a serialized object.
   */
  private void jar(String path, Object[] entries) throws Exception
  {
    File f = new File(m_dir, path);
    f.getParentFile().mkdirs();
    JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
    for (int i = 0; i < entries.length; i += 2)
    {
      out.putNextEntry(new JarEntry((String)entries[i]));
      Object content = entries[i + 1];
      if (content instanceof String)
        out.write(((String)content).getBytes("UTF-8"));
      else if (content instanceof byte[])
        out.write((byte[])content);
      else
      {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(content);
        oos.flush();
      }
      out.closeEntry();
    }
    out.close();
  }

  /** The class file of a stage part, to go into a jar, and its entry name. */
  private static Object[] classEntry(Class c) throws Exception
  {
    String name = c.getName().replace('.', '/') + ".class";
    InputStream in = c.getClassLoader().getResourceAsStream(name);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int n;
    while ((n = in.read(buf)) > 0)
      bytes.write(buf, 0, n);
    in.close();
    return new Object[] { name, bytes.toByteArray() };
  }

  private static Object[] concat(Object[] a, Object[] b)
  {
    Object[] all = new Object[a.length + b.length];
    System.arraycopy(a, 0, all, 0, a.length);
    System.arraycopy(b, 0, all, a.length, b.length);
    return all;
  }

  private void makeStage() throws Exception
  {
    String comps = "stage/Components/";
    jar("stage/products.jar", new Object[] { "products.xml", PRODUCTS_XML });
    file("stage/disk.label", "label=Demo\nnumber=1\n");
    jar(comps + "demo.server/1.0/1/compIns.jar", concat(concat(new Object[] {
      "compJarInfo.properties", "ContextClass=" + OiicDemoStageParts.ServerContext.class.getName() + "\n",
      "identifiers.xml", "<IDENTIFIERS><VARS SIZE=\"1\"><VAR NAME=\"PORT\" TYPE=\"String\" SEC=\"F\""
                         + " CALC=\"F\" EXP=\"T\"/></VARS></IDENTIFIERS>\n",
      "actions/phase1.xml", SERVER_ACTIONS },
      classEntry(OiicDemoStageParts.ServerContext.class)),
      classEntry(OiicDemoStageParts.PortPage.class)));
    jar(comps + "demo.server/1.0/1/DataFiles/bin.jar", new Object[] { "bin/server.sh", "echo server\n" });
    jar(comps + "demo.client/1.0/1/compIns.jar", new Object[] { "identifiers.xml", "<IDENTIFIERS/>" });
    jar(comps + "demo.client/1.0/1/DataFiles/bin.jar", new Object[] { "bin/client.sh", "echo client\n" });
    jar(comps + "demo.common/1.0/1/compIns.jar", new Object[] { "identifiers.xml", "<IDENTIFIERS/>" });
    jar(comps + "demo.common/1.0/1/DataFiles/lib.jar", new Object[] { "lib/common.txt", "shared\n" });
    jar(comps + "demo.docs/1.0/1/compIns.jar",
        new Object[] { "compJarInfo.properties", "ProdHomeClass=oracle.sysman.oii.oiis.OiisProdHomeVar\n" });
    jar(comps + "demo.docs/1.0/1/DataFiles/doc.jar", new Object[] { "manual.txt", "read me\n" });

    OiiiLibraryID actionsID = new OiiiLibraryID("demoActions", new OiiiVersion("1.0"), null,
                                                new OiiiVersion("0.0"));
    OiilActionTable actions = new OiilActionTable(actionsID);
    OiilActionInfo append = actions.createNewActionInfo("appendLine");
    actions.setPlatSpecificActionName(append, OiicDemoStageParts.AppendLine.class.getName());
    actions.addActionInfoToTable(append);
    jar("stage/libs/demoActions.jar", concat(new Object[] { "library.map", actions, "libRes.properties", "" },
                                             classEntry(OiicDemoStageParts.AppendLine.class)));
    OiilDialogTable dialogs = new OiilDialogTable(OiicDemoStageParts.DIALOGS);
    dialogs.addDialogInfo(new OiilDialogInfo("PortPanel", "port of the server",
                                             OiicDemoStageParts.PortPanel.class.getName()));
    jar("stage/libs/demoDialogs.jar", concat(new Object[] { "library.map", dialogs, "libRes.properties", "" },
                                             classEntry(OiicDemoStageParts.PortPanel.class)));

    file("oraparam.ini", "[ORACLE]\nDEFAULT_HOME_LOCATION=" + new File(m_dir, "home").getPath()
                         + "\nDEFAULT_HOME_NAME=DemoHome\nLICENSE_LOCATION=license.txt\n"
                         + "LICENSE_TITLE=Demo Licence\n");
    file("license.txt", "You may use the demo freely.\n");
  }

  private String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(m_dir, path).toPath()), "UTF-8");
  }

  @Test
  public void userInstallsCustomServerFromStage() throws Exception
  {
    m_dir = Files.createTempDirectory("oui-i2").toFile();
    makeStage();
    String group = Files.readAttributes(m_dir.toPath(), PosixFileAttributes.class).group().getName();
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "-Doracle.installer.nlsEnabled=false",
        "-Doracle.installer.startup_location=" + m_dir.getPath(),
        "-Di2.inventory=" + new File(m_dir, "inventory").getPath(),
        "-Di2.group=" + group,
        "-Di2.docs=" + new File(m_dir, "docs").getPath(),
        "-Di2.port=5521",
        OiicInstallStageDriver.class.getName(), "-nosplash",
        "-invPtrLoc", new File(m_dir, "oraInst.loc").getPath(),
        "-sourceLoc", new File(m_dir, "stage/products.jar").getPath(),
        "-scratchPath", new File(m_dir, "scratch").getPath());
    pb.redirectErrorStream(true);
    final Process p = pb.start();
    final StringBuffer out = new StringBuffer();
    Thread reader = new Thread()
    {
      public void run()
      {
        try
        {
          BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
          String line;
          while ((line = r.readLine()) != null)
            out.append(line).append('\n');
        }
        catch (java.io.IOException e)
        {
          out.append(e).append('\n');
        }
      }
    };
    reader.start();
    boolean ended = p.waitFor(150, TimeUnit.SECONDS);
    if (!ended)
    {
      // its threads, to tell where it stopped
      new ProcessBuilder("kill", "-QUIT", String.valueOf(p.pid())).start().waitFor();
      Thread.sleep(1000);
      p.destroyForcibly();
    }
    reader.join(5000);
    assertTrue("installer did not end:\n" + out, ended);
    assertEquals(out.toString(), 0, p.exitValue());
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
