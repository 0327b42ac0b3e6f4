/*
 * Reads a response file with OiiozResponseFileManager and checks how its values reach component
 * variables through an OiisCompContext. Values come from the component's section and from files
 * named by INCLUDE; a value whose type does not fit the variable is passed over for the next one.
 * A missing include fails construction with an IOException that names the file, while a file that
 * includes itself still loads.
 */
package oracle.sysman.oii.oiio.oiioz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicDemoStage;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisVariable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Gives component variables their values from a response file and the files it includes.
 */
public class OiiozResponseFileManagerTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  @Test
  public void variablesTakeFirstValueOfRightType() throws Exception
  {
    // The included file names its section without a version and the main file with one; both
    // define PORT and HOME.
    OiicDemoStage.file(m_dir.getRoot(), "inc/ports.rsp", "[oracle.demo]\nPORT=1521\nHOME=\"/u01/other\"\n");
    File main = OiicDemoStage.file(m_dir.getRoot(), "main.rsp",
      "# recorded\n[General]\nRESPONSEFILE_VERSION=1.7.0\nINCLUDE={\"inc/ports.rsp\"}\n"
      + "[SESSION]\nSHOW_WELCOME=false\n"
      + "[oracle.demo_1.0.0.0.0]\nPORT=\"not a number\"\nHOME=\"/u01/app \\\n/demo\"\n"
      + "LANGS={\"en\", \"fr\"}\nNOTE=<Value Unspecified>\n");
    OiiozResponseFileManager rsp = new OiiozResponseFileManager(main.getPath());
    // SESSION values are read with a null id, and the key is matched regardless of case:
    // show_welcome finds SHOW_WELCOME, and false becomes Boolean.FALSE.
    assertEquals(Boolean.FALSE, rsp.getValue("show_welcome", null, true).getValue());

    OiiiCompInstallID id = new OiiiCompInstallID("oracle.demo", new OiiiVersion("1.0.0.0.0"), new Vector());
    OiisCompContext ctx = new OiisCompContext();
    ctx.setResponseFileManager(rsp);
    OiisVariable port = new OiisVariable(ctx, "PORT");
    port.setType(OiisVariable.NUMBER);
    ctx.addVariable(port);
    // the String of the main file does not fit a Number: the included file's value is taken
    port.setVariable(id);
    assertEquals(new Integer(1521), port.getValue());
    assertTrue(port.getAdvice());

    OiisVariable home = new OiisVariable(ctx, "HOME");
    home.setType(OiisVariable.STRING);
    // The main file's HOME is a String and fits, so it is used instead of /u01/other from the
    // include.
    home.setVariable(id);
    // the continuation mark " \" is cut, the next line follows directly
    assertEquals("/u01/app/demo", home.getValue());

    // A braced list comes back as a String array in its written order.
    String[] langs = (String[])rsp.getValue("LANGS", id, true).getValue();
    assertEquals("fr", langs[1]);
    // <Value Unspecified> yields no value. With false as the third argument, PORT also yields
    // null, although with true the included value was found above.
    assertNull(rsp.getValue("NOTE", id, true));
    assertNull(rsp.getValue("PORT", id, false));
  }

  @Test
  public void unreadableIncludesFail() throws Exception
  {
    File main = OiicDemoStage.file(m_dir.getRoot(), "main.rsp", "[General]\nINCLUDE={\"missing.rsp\"}\n");
    try
    {
      new OiiozResponseFileManager(main.getPath());
      fail("read a response file whose include is missing");
    }
    catch (IOException e)
    {
      assertTrue(e.getMessage().indexOf("missing.rsp") != -1);
    }
    // The self-including file still loads, and its SESSION value 1 is read as an Integer.
    File loop = OiicDemoStage.file(m_dir.getRoot(), "loop.rsp", "[General]\nINCLUDE={\"loop.rsp\"}\n[SESSION]\nA=1\n");
    assertEquals(new Integer(1), new OiiozResponseFileManager(loop.getPath()).getValue("A", null, true).getValue());
  }
}
