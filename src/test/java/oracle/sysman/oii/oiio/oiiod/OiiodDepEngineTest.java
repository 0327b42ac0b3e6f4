/*
 * Builds a temporary stage whose products.jar holds a products.xml and a serialized OiisDeps for
 * dep.a, then drives OiiodDepEngine through a session stub. Each test picks one top-level product
 * and an install type with choose, which sets the type on the stage entry before threadBuild and
 * depModeApply. It then reads the resulting component names from getCompsToInstall. Named install
 * types decide the optional components. Custom mode leaves them to the user while required ones
 * stay selected. A required component found nowhere raises OiiodDepException and is reported by
 * checkTreeCorrectness.
 */
package oracle.sysman.oii.oiio.oiiod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSourceAccess;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Before;
import org.junit.Test;

/**
 * The dependency engine on a stage: the install type of a product decides
 * which of its dependencies are installed, and a required dependency that
 * neither the stage nor the inventory has stops the install.
 */
public class OiiodDepEngineTest
{
  /**
   * A session whose chosen products and source are set by the test.
   */
  private static class StageSession extends OiicPullSession
  {
    /**
     * choose writes this field directly. getSelTopLevelCompIDs hands it to the engine, and
     * initSession resets it to empty.
     */
    private OiiiCompInstallID[] m_sel = new OiiiCompInstallID[0];
    private OiicSourceAccess m_access;

    StageSession(OiicSourceAccess access)
    {
      super(null, true);
      m_access = access;
    }

    public void initSession()
    {
      m_sel = new OiiiCompInstallID[0];
    }

    public Vector getIterElements()
    {
      return new Vector();
    }

    public OiiiCompInstallID[] getSelTopLevelCompIDs()
    {
      return m_sel;
    }

    public OiicSourceAccess getSourceAccess()
    {
      return m_access;
    }
  }

  private StageSession m_session;
  private OiiodDepEngine m_engine;

  /**
   * Every id has version 1.0 and the current platform. This matches the VER and PLATS that comp
   * writes for the same name, so these ids can look up stage entries and dependency nodes.
   */
  private static OiiiCompInstallID id(String name)
  {
    return new OiiiCompInstallID(name, new OiiiVersion("1.0"), OiixPlatform.getCurrentPlatformVector(),
                                 new OiiiVersion("0.0"), 1, OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME, 0);
  }

  /**
   * The top flag never reaches the XML; a component is top level only because makeStage places it
   * in TL_LIST rather than COMP_LIST. INV_LOC is Components/name/1.0/1/, the folder under which
   * dep.a's deps.ser is written.
   */
  private static String comp(String name, boolean top, String deps)
  {
    return "<COMP NAME=\"" + name + "\" VER=\"1.0\" INV_LOC=\"Components/" + name + "/1.0/1/\" PLATS=\"" +
           OiixPlatform.getCurrentPlatform() + "\" OH_TYPE=\"2\">" + deps + "</COMP>\n";
  }

  /**
   * A stage with product dep.a (requires dep.b; dep.c and dep.d optional;
   * install types Typical = with dep.c, Minimal = without) and product dep.e
   * requiring dep.f, which is not staged.
   */
  @Before
  public void makeStage() throws Exception
  {
    File stage = Files.createTempDirectory("oiiod-stage").toFile();
    File jar = new File(stage, "products.jar");
    JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    out.putNextEntry(new JarEntry("products.xml"));
    // dep.e declares its required dependency on dep.f inline with TYPE R. dep.a has an empty
    // DEP_LIST and gets its rules only from deps.ser.
    String xml = "<?xml version=\"1.0\" standalone=\"yes\" ?>\n<STAGE_INVENTORY STAGE_VER=\"2.2.0.0.0\"><PRD_LIST><TL_LIST>\n" +
                 comp("dep.a", true, "") +
                 comp("dep.e", true, "<DEP_LIST><DEP NAME=\"dep.f\" VER=\"1.0\" TYPE=\"R\"/></DEP_LIST>") +
                 "</TL_LIST><COMP_LIST>\n" + comp("dep.b", false, "") + comp("dep.c", false, "") +
                 comp("dep.d", false, "") + "</COMP_LIST></PRD_LIST></STAGE_INVENTORY>\n";
    out.write(xml.getBytes("UTF-8"));
    out.closeEntry();

    // Rule 0 makes dep.b required, and rule 1 holds dep.c and dep.d as optional.
    Vector required = new Vector();
    required.addElement(id("dep.b"));
    Vector optional = new Vector();
    optional.addElement(id("dep.c"));
    optional.addElement(id("dep.d"));
    Vector rules = new Vector();
    rules.addElement(new OiisDepRule(0, "Base", OiisDepRule.REQUIRED, required, null, null));
    rules.addElement(new OiisDepRule(1, "Extras", OiisDepRule.OPTIONAL, optional, null, null));
    // Typical selects dep.c under rule index 1, the optional rule. Minimal is given no selection,
    // so it installs only what rule 0 requires.
    OiisDepMode typical = new OiisDepMode("Typical", null, null);
    Vector withC = new Vector();
    withC.addElement(id("dep.c"));
    typical.setSelectedDeps(1, withC);
    Vector modes = new Vector();
    modes.addElement(typical);
    modes.addElement(new OiisDepMode("Minimal", null, null));
    // The entry name is dep.a's INV_LOC followed by deps.ser.
    out.putNextEntry(new JarEntry("Components/dep.a/1.0/1/deps.ser"));
    // The object stream is flushed but not closed, because closing it would also close the jar
    // stream before closeEntry and close.
    ObjectOutputStream oos = new ObjectOutputStream(out);
    oos.writeObject(new OiisDeps(rules, modes));
    oos.flush();
    out.closeEntry();
    out.close();

    m_session = new StageSession(new OiicSourceAccess(jar.getPath()));
    m_engine = new OiiodDepEngine(m_session);
  }

  private Vector namesToInstall()
  {
    // Ids are turned into names in the engine's order, so toString gives for example [dep.a,
    // dep.b, dep.c].
    Vector ids = m_engine.getCompsToInstall();
    Vector names = new Vector();
    for (int i = 0; i < ids.size(); i++)
      names.addElement(((OiiiCompInstallID)ids.elementAt(i)).getName());
    return names;
  }

  private void choose(String product, String installType) throws Exception
  {
    // The selection and the install type are set before threadBuild runs, and depModeApply follows
    // it.
    m_session.m_sel = new OiiiCompInstallID[] { id(product) };
    m_session.getSourceAccess().getStageInventory().getStageCompInvEntry(id(product))
             .getDepInfo().setDepModeName(installType);
    m_engine.threadBuild();
    m_engine.depModeApply(true);
  }

  @Test
  public void installTypeChoosesTheComponents() throws Exception
  {
    choose("dep.a", "Typical");
    assertEquals("[dep.a, dep.b, dep.c]", namesToInstall().toString());

    // On an engine that is already built, changing the type needs only another depModeApply.
    // Dropping dep.c leaves [dep.a, dep.b].
    m_session.getSourceAccess().getStageInventory().getStageCompInvEntry(id("dep.a"))
             .getDepInfo().setDepModeName("Minimal");
    m_engine.depModeApply(true);
    assertEquals("[dep.a, dep.b]", namesToInstall().toString());
    // A named install type leaves no questions open, unlike custom mode in the next test.
    assertFalse(m_engine.moreQuestions());
  }

  @Test
  public void customInstallLetsTheUserPickOptionalComponentsOnly() throws Exception
  {
    // Custom mode leaves questions open and starts with only the required dep.b beside dep.a;
    // neither optional component is chosen yet.
    choose("dep.a", OiiodDepEngine.CUSTOM_MODE);
    assertTrue(m_engine.moreQuestions());
    assertEquals("[dep.a, dep.b]", namesToInstall().toString());

    // Selecting dep.d on its node adds it to the list at once, without another depModeApply.
    m_engine.getDepNode(id("dep.d")).setSelected(true);
    assertEquals("[dep.a, dep.b, dep.d]", namesToInstall().toString());

    // The required dep.b is not selectable, and a request to deselect it leaves it selected.
    OiiodDepNode required = m_engine.getDepNode(id("dep.b"));
    assertFalse(required.isSelectable());
    required.setSelected(false);
    assertTrue(required.isSelected());
  }

  @Test
  public void missingRequiredDependencyStopsTheInstall() throws Exception
  {
    try
    {
      // dep.f appears nowhere in the stage, so choose throws and the message names dep.f.
      choose("dep.e", "");
      fail("dep.f is neither staged nor installed");
    }
    catch (OiiodDepException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("dep.f") != -1);
    }
    // The tree can still be checked after the failure. checkTreeCorrectness fills the vector with
    // one entry, whose text begins with dep.e, the product holding the broken requirement.
    Vector bad = new Vector();
    m_engine.checkTreeCorrectness(bad);
    assertEquals(1, bad.size());
    assertTrue(bad.elementAt(0).toString().startsWith("dep.e"));
  }
}
