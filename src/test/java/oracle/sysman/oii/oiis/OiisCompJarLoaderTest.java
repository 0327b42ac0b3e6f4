/*
 * Writes a component jar holding identifiers.xml, a serialized OiisCompProperties and a serialized
 * OiisFileMap, then reads it back through OiisCompJarLoader. The first test checks each part the
 * loader returns, including defaults for parts the jar leaves out. The second test loads the
 * component context and sets values. It then writes the context as XML with writeXMLContext and
 * parses that file with OiisCompContextHandler to see what survives the round trip.
 */
package oracle.sysman.oii.oiis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import java.util.BitSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oix.oixs.OixsXMLOps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;

/**
 * Reads the parts of a component jar, and writes the component context back the way the inventory
 * reads it.
 */
public class OiisCompJarLoaderTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  /**
   * Defines one constant and three variables: PORT is exported with a description id, PASSWD is
   * secure, and DIRS is a string list. Each SIZE equals the number of entries listed.
   */
  private static final String IDENTIFIERS =
    "<?xml version=\"1.0\"?>\n"
    + "<IDENTIFIERS>\n"
    + " <CONSTS SIZE=\"1\">\n"
    + "  <CONST NAME=\"BIN_DIR\" TYPE=\"String\"><VAL PLAT=\"ALL\" VALUE=\"bin\"/></CONST>\n"
    + " </CONSTS>\n"
    + " <VARS SIZE=\"3\">\n"
    + "  <VAR NAME=\"PORT\" TYPE=\"Number\" DESC_ID=\"S_PORT\" SEC=\"F\" CALC=\"F\" EXP=\"T\"/>\n"
    + "  <VAR NAME=\"PASSWD\" TYPE=\"String\" SEC=\"T\" CALC=\"F\" EXP=\"F\"/>\n"
    + "  <VAR NAME=\"DIRS\" TYPE=\"StringList\" SEC=\"F\" CALC=\"F\"/>\n"
    + " </VARS>\n"
    + "</IDENTIFIERS>\n";

  private File makeJar() throws Exception
  {
    File jar = new File(m_dir.getRoot(), "compIns.jar");
    JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
    jos.putNextEntry(new JarEntry("identifiers.xml"));
    jos.write(IDENTIFIERS.getBytes("UTF-8"));

    OiisCompProperties props = new OiisCompProperties(
      new OiiiCompInstallID("oracle.demo", new OiiiVersion("1.0.0.0.0"), new java.util.Vector()));
    props.setLocation("Components/oracle.demo/1.0.0.0.0/1/");
    // Each part is written under the entry name its class constant gives, as Java serialization
    // bytes.
    jos.putNextEntry(new JarEntry(OiisCompJarLoader.COMP_PROPERTIES));
    jos.write(serialize(props));

    OiisFileMap map = new OiisFileMap();
    OiisFileGroup g = map.addFileGroup("bin");
    BitSet plats = g.genPlatAllBitSet();
    // The entry gets an empty language set and an all-platforms set, with both index arguments
    // passed as -1.
    g.addEntry(new OiisFileEntry("src/x", "%ORACLE_HOME%/bin/x", "755", 10L, false, false, false),
               new BitSet(), -1, plats, -1);
    jos.putNextEntry(new JarEntry(OiisFileMap.FILEMAP_FILE));
    jos.write(serialize(map));
    jos.close();
    return jar;
  }

  private static byte[] serialize(Object obj) throws Exception
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bos);
    oos.writeObject(obj);
    oos.close();
    return bos.toByteArray();
  }

  @Test
  public void readsComponentParts() throws Exception
  {
    OiisCompJarLoader loader = new OiisCompJarLoader(makeJar().getPath());
    assertEquals("oracle.demo", loader.loadCompProperties().getCompInstallID().getName());
    // The jar has no help entry, yet getHelpDir returns help/.
    assertEquals("help/", loader.getCompJarInfo().getHelpDir());
    // no deps.ser: no rules, no install types
    assertTrue(loader.loadCompDeps().getDeps().getDepRules().isEmpty());

    OiisFileMap map = loader.loadFileMap(loader.getCompJarInfo());
    assertEquals(1, map.getFileEntriesList().size());
    assertEquals("%ORACLE_HOME%/bin/x",
                 ((OiisFileEntry)map.getFileEntriesList().elementAt(0)).getDestination());

    // The jar has no actions or product home class. loadCompActions returns a plain
    // OiisCompActions, while loadProdHome throws ClassNotFoundException naming PROD_HOME_CLASS.
    assertTrue(loader.loadCompActions(loader.getCompJarInfo()).getClass() == OiisCompActions.class);
    try
    {
      loader.loadProdHome(loader.getCompJarInfo());
      fail("the component defines no product home class");
    }
    catch (ClassNotFoundException e)
    {
      assertTrue(e.getMessage().indexOf(OiisCompJarInfo.PROD_HOME_CLASS) != -1);
    }
  }

  @Test
  public void contextWrittenIsReadByInventory() throws Exception
  {
    OiisCompJarLoader loader = new OiisCompJarLoader(makeJar().getPath());
    OiisCompContext ctx = loader.loadCompContext(false, null);
    // The constant value and the variable attributes come from identifiers.xml: VALUE bin, EXP T
    // as exported, SEC F as not secure, and DESC_ID.
    assertEquals("bin", ctx.getCompConstants().getConstant("BIN_DIR").getValue());
    OiisVariable port = ctx.getVariable("PORT");
    assertTrue(port.getExported());
    assertFalse(port.isSecure());
    assertEquals("S_PORT", port.getDescriptionID());

    port.setValue(new Integer(1521));
    ctx.getVariable("PASSWD").setValue("secret");
    ctx.getVariable("DIRS").setValue(new String[] { "a", "b c" });
    // %PORT% is replaced by the Number 1521 and %BIN_DIR% by the constant bin.
    assertEquals("1521/bin", OiisIdentifierOps.instantiateString("%PORT%/%BIN_DIR%", ctx));

    // The parent folders of this path do not exist, so writeXMLContext must create them.
    File xml = new File(m_dir.getRoot(), "Components21/oracle.demo/context.xml");
    ctx.writeXMLContext(xml.getPath());

    // The handler serves as both document handler and error handler, so parse errors also reach
    // it.
    OiisCompContextHandler handler = new OiisCompContextHandler();
    Parser parser = OixsXMLOps.createSAXParser();
    parser.setDocumentHandler(handler);
    parser.setErrorHandler(handler);
    FileReader r = new FileReader(xml);
    parser.parse(new InputSource(r));
    r.close();
    OiisCompContext read = handler.getCompContext();
    // PORT comes back as an Integer. PASSWD keeps its secure flag but reads back with no value.
    // DIRS keeps both elements, including the one with a space.
    assertEquals(new Integer(1521), read.getVariable("PORT").getValue());
    assertTrue(read.getVariable("PASSWD").isSecure());
    assertNull(read.getVariable("PASSWD").getValue());
    String[] dirs = (String[])read.getVariable("DIRS").getValue();
    assertEquals(2, dirs.length);
    assertEquals("b c", dirs[1]);
    assertEquals("bin", read.getCompConstants().getConstant("BIN_DIR").getValue());
  }
}
