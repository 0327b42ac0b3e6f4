package oracle.sysman.oii.oiic;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompType;
import oracle.sysman.oii.oiii.OiiiConfigToolID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiReadmeID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisReadmeDetails;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The small stage the installer tests install from (two products sharing a dependency; the
 * server has the install types Typical and Custom, an interview page asking for PORT and library
 * actions; the manuals have a location of their own), and a run of the installer in a JVM of its
 * own.
 */
public class OiicDemoStage
{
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

  /**
   * @param docsAttrs further attributes of the manuals' COMP element
   * @return the products.xml of the stage
   */
  static String productsXml(String docsAttrs)
  {
    return "<?xml version=\"1.0\" standalone=\"yes\" ?>\n<STAGE_INVENTORY><PRD_LIST><TL_LIST>\n"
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
      + comp("demo.docs", "Demo Documentation", " OH_TYPE=\"0\"" + docsAttrs, "")
      + "</COMP_LIST></PRD_LIST><LIB_LIST>"
      + "<ACTION_LIST><LIB NAME=\"demoActions\" VER=\"1.0\" INV_LOC=\"libs/demoActions.jar\"/></ACTION_LIST>"
      + "<QUERY_LIST/><DIALOG_LIST>"
      + "<LIB NAME=\"demoDialogs\" VER=\"1.0\" INV_LOC=\"libs/demoDialogs.jar\"/></DIALOG_LIST>"
      + "</LIB_LIST></STAGE_INVENTORY>\n";
  }

  /**
   * Writes a text file below a directory.
   */
  public static File file(File dir, String path, String text) throws Exception
  {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    return f;
  }

  /**
   * Writes a jar of name/content pairs; a content is a String, a byte[] or a serialized object.
   */
  static void jar(File dir, String path, Object[] entries) throws Exception
  {
    File f = new File(dir, path);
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

  /**
   * Makes the stage in <code>dir/stage</code> (disk 1 of the disk set "Demo"), with
   * <code>dir/oraparam.ini</code> (home <code>dir/home</code>, a licence to accept).
   */
  static void make(File dir) throws Exception
  {
    String comps = "stage/Components/";
    jar(dir, "stage/products.jar", new Object[] { "products.xml", productsXml("") });
    file(dir, "stage/disk.label", "label=Demo\nnumber=1\n");
    jar(dir, comps + "demo.server/1.0/1/compIns.jar", concat(concat(new Object[] {
      "compJarInfo.properties", "ContextClass=" + OiicDemoStageParts.ServerContext.class.getName() + "\n",
      "identifiers.xml", "<IDENTIFIERS><VARS SIZE=\"1\"><VAR NAME=\"PORT\" TYPE=\"String\" SEC=\"F\""
                         + " CALC=\"F\" EXP=\"T\"/></VARS></IDENTIFIERS>\n",
      "actions/phase1.xml", SERVER_ACTIONS },
      classEntry(OiicDemoStageParts.ServerContext.class)),
      classEntry(OiicDemoStageParts.PortPage.class)));
    jar(dir, comps + "demo.server/1.0/1/DataFiles/bin.jar", new Object[] { "bin/server.sh", "echo server\n" });
    jar(dir, comps + "demo.client/1.0/1/compIns.jar", new Object[] { "identifiers.xml", "<IDENTIFIERS/>" });
    jar(dir, comps + "demo.client/1.0/1/DataFiles/bin.jar", new Object[] { "bin/client.sh", "echo client\n" });
    jar(dir, comps + "demo.common/1.0/1/compIns.jar", new Object[] { "identifiers.xml", "<IDENTIFIERS/>" });
    jar(dir, comps + "demo.common/1.0/1/DataFiles/lib.jar", new Object[] { "lib/common.txt", "shared\n" });
    jar(dir, comps + "demo.docs/1.0/1/compIns.jar",
        new Object[] { "compJarInfo.properties", "ProdHomeClass=oracle.sysman.oii.oiis.OiisProdHomeVar\n" });
    jar(dir, comps + "demo.docs/1.0/1/DataFiles/doc.jar", new Object[] { "manual.txt", "read me\n" });

    OiiiLibraryID actionsID = new OiiiLibraryID("demoActions", new OiiiVersion("1.0"), null,
                                                new OiiiVersion("0.0"));
    OiilActionTable actions = new OiilActionTable(actionsID);
    OiilActionInfo append = actions.createNewActionInfo("appendLine");
    actions.setPlatSpecificActionName(append, OiicDemoStageParts.AppendLine.class.getName());
    actions.addActionInfoToTable(append);
    jar(dir, "stage/libs/demoActions.jar", concat(new Object[] { "library.map", actions, "libRes.properties", "" },
                                                  classEntry(OiicDemoStageParts.AppendLine.class)));
    OiilDialogTable dialogs = new OiilDialogTable(OiicDemoStageParts.DIALOGS);
    dialogs.addDialogInfo(new OiilDialogInfo("PortPanel", "port of the server",
                                             OiicDemoStageParts.PortPanel.class.getName()));
    jar(dir, "stage/libs/demoDialogs.jar", concat(new Object[] { "library.map", dialogs, "libRes.properties", "" },
                                                  classEntry(OiicDemoStageParts.PortPanel.class)));

    file(dir, "oraparam.ini", "[ORACLE]\nDEFAULT_HOME_LOCATION=" + new File(dir, "home").getPath()
                              + "\nDEFAULT_HOME_NAME=DemoHome\nLICENSE_LOCATION=license.txt\n"
                              + "LICENSE_TITLE=Demo Licence\n");
    file(dir, "license.txt", "You may use the demo freely.\n");
  }

  /**
   * Gives the client of the stage in <code>dir/stage</code>, as the README says, a
   * compProperties.ser declaring a required configuration tool and two release notes, the
   * second shown only when the client's variable SHOW_ISSUES is true.
   */
  static void addToolAndReadmes(File dir) throws Exception
  {
    Vector plats = new Vector();
    plats.addElement(new Integer(OiixPlatform.getCurrentPlatform()));
    OiisCompProperties p = new OiisCompProperties(new OiiiCompInstallID("demo.client",
      new OiiiVersion("1.0"), plats, new OiiiVersion("0.0.0.0.0"), OiiiCompType.COMPONENT, 2, 0));
    OiisConfigToolDetails t = new OiisConfigToolDetails(new OiiiConfigToolID("demoConfig"),
      "Demo Configuration", "Marks the home configured.");
    t.setToolClassName(OiicDemoStageParts.Configure.class.getName());
    t.setPlatforms(new int[] { OiixPlatform.getCurrentPlatform() });
    p.addConfigToolDetails(t);
    p.addReadmeDetails(new OiisReadmeDetails(new OiiiReadmeID("demoReadme"), "Demo Release Notes",
      "What is new.", "%ORACLE_HOME%/relnotes.txt", OiisReadmeDetails.INSTALLER_GUI));
    OiisReadmeDetails issues = new OiisReadmeDetails(new OiiiReadmeID("demoIssues"),
      "Demo Known Issues", "What is known.", "issues.txt", OiisReadmeDetails.INSTALLER_GUI);
    issues.setVisibilityCheckVariable("SHOW_ISSUES");
    p.addReadmeDetails(issues);
    String comp = "stage/Components/demo.client/1.0/1/";
    jar(dir, comp + "compIns.jar", concat(new Object[] { "compProperties.ser", p,
      "identifiers.xml", "<IDENTIFIERS><VARS SIZE=\"1\"><VAR NAME=\"SHOW_ISSUES\" TYPE=\"Boolean\""
                         + " SEC=\"F\" CALC=\"F\" EXP=\"T\"/></VARS></IDENTIFIERS>\n" },
      classEntry(OiicDemoStageParts.Configure.class)));
    jar(dir, comp + "DataFiles/bin.jar", new Object[] { "bin/client.sh", "echo client\n",
      "relnotes.txt", "new in 1.0\n", "issues.txt", "none\n" });
  }

  /**
   * @return the text of a file below a directory
   */
  static String read(File dir, String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
  }

  /**
   * Runs a main class (the installer, or a driver of it) in a JVM of its own with the test's
   * class path, <code>oracle.installer.startup_location</code> = dir, the inventory pointer
   * <code>dir/oraInst.loc</code> and the scratch path <code>dir/scratch</code>; the process gets
   * 150 seconds (await).
   *
   * @param jvmArgs further JVM options (-Dname=value)
   * @param out receives what the process printed
   * @return its exit code; -999 when it did not end
   */
  static int run(File dir, String mainClass, String[] jvmArgs, String[] args, final StringBuffer out)
    throws Exception
  {
    Vector cmd = new Vector();
    cmd.addElement(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.addElement("-cp");
    cmd.addElement(System.getProperty("java.class.path"));
    cmd.addElement("-Doracle.installer.nlsEnabled=false");
    cmd.addElement("-Doracle.installer.startup_location=" + dir.getPath());
    for (int i = 0; i < jvmArgs.length; i++)
      cmd.addElement(jvmArgs[i]);
    cmd.addElement(mainClass);
    cmd.addElement("-invPtrLoc");
    cmd.addElement(new File(dir, "oraInst.loc").getPath());
    cmd.addElement("-scratchPath");
    cmd.addElement(new File(dir, "scratch").getPath());
    for (int i = 0; i < args.length; i++)
      cmd.addElement(args[i]);
    ProcessBuilder pb = new ProcessBuilder(cmd);
    pb.redirectErrorStream(true);
    return await(pb.start(), 150, out);
  }

  /**
   * Waits for a process the given seconds, then dumps its threads and stops it.
   *
   * @param out receives what the process printed
   * @return its exit code; -999 when it did not end
   */
  static int await(final Process p, int seconds, final StringBuffer out) throws Exception
  {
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
    boolean ended = p.waitFor(seconds, TimeUnit.SECONDS);
    if (!ended)
    {
      // its threads, to tell where it stopped
      new ProcessBuilder("kill", "-QUIT", String.valueOf(p.pid())).start().waitFor();
      Thread.sleep(1000);
      p.destroyForcibly();
    }
    reader.join(5000);
    return ended ? p.exitValue() : -999;
  }
}
