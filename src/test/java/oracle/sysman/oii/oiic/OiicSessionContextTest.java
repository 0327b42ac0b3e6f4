/*
 * Builds session contexts from global inputs and checks each variable's value and its advice flag,
 * which is true for decided values and false for proposed ones. The inputs are system properties
 * naming the response file and the -sourceLoc/-homeName values, plus assignments passed to
 * OiicInstaller.parseCmdLine. Each test sets those inputs before calling newContext, because
 * setVariables reads them when it runs. clear then resets all of them, so no response file or
 * option carries over into the next test.
 */
package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import oracle.sysman.oii.oiis.OiisVariable;

/**
 * Session variables get their values from a response file (decided values) and from the command
 * line, the -sourceLoc/-homeName options only propose a value, and the SHOW_* flags decide which
 * pages are shown.
 */
public class OiicSessionContextTest
{
  /**
   * Every system property a test may set; clear removes each one after the test.
   */
  private static final String[] PROPS = {
    "oracle.installer.responseFile", "oracle.installer.sourceLoc", "oracle.installer.homeName"
  };

  @After
  public void clear()
  {
    for (int i = 0; i < PROPS.length; i++)
      System.clearProperty(PROPS[i]);
    // An empty argument list replaces the assignments an earlier test parsed; the response file is
    // dropped separately because whether one is used is static state.
    OiicInstaller.parseCmdLine(new String[0]);
    OiicSessionContext.unsetResponseFile();
  }

  private static OiicSessionContext newContext()
  {
    // No pull session is needed to read variables; setVariables fills them from whatever
    // properties and command line are set at this moment.
    OiicSessionContext ctx = new OiicSessionContext((OiicPullSession) null);
    ctx.setVariables();
    return ctx;
  }

  @Test
  public void responseFileAndCommandLineValuesAreDecidedValues() throws Exception
  {
    File rsp = File.createTempFile("session", ".rsp");
    rsp.deleteOnExit();
    FileWriter w = new FileWriter(rsp);
    w.write("[General]\nRESPONSEFILE_VERSION=1.7.0\n[SESSION]\n"
            + "FROM_LOCATION=\"/stage/Disk1/products.jar\"\n"
            + "ORACLE_HOME=\"/u01/app/oracle\"\n"
            + "SHOW_SUMMARY=false\nSHOW_WELCOME=true\n"
            + "SELECTED_LANGUAGES={\"en\",\"fr\"}\nNEXT_SESSION=true\n");
    w.close();
    System.setProperty("oracle.installer.responseFile", rsp.getPath());
    // A competing source location: the response file's FROM_LOCATION still wins, as asserted
    // below.
    System.setProperty("oracle.installer.sourceLoc", "/other/products.jar");
    // ORACLE_HOME_NAME appears only here, yet it is expected as a decided value, like the file's
    // entries.
    OiicInstaller.parseCmdLine(new String[] { "ORACLE_HOME_NAME=OraHome9" });

    OiicSessionContext ctx = newContext();
    assertTrue(OiicSessionContext.isResponseFileUsed());
    OiisVariable from = ctx.getVariable(OiicSessionContext.FROM_LOCATION);
    assertEquals("/stage/Disk1/products.jar", from.getValue());
    assertTrue(from.getAdvice());
    OiisVariable name = ctx.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
    assertEquals("OraHome9", name.getValue());
    assertTrue(name.getAdvice());
    assertEquals(Boolean.TRUE, ctx.getVariable(OiicSessionContext.NEXT_SESSION).getValue());

    // The list {"en","fr"} is read as a Vector of Locale objects in file order, so index 1 holds
    // the "fr" locale.
    Vector langs = (Vector) ctx.getVariable(OiicSessionContext.SELECTED_LANGUAGES).getValue();
    assertEquals(2, langs.size());
    assertEquals(new Locale("fr"), langs.elementAt(1));

    // a false flag hides its page (decided value), a true or missing one leaves it to the user
    OiisVariable summary = ctx.getVariable(OiicSessionContext.SHOW_SUMMARY);
    assertEquals(Boolean.FALSE, summary.getValue());
    assertTrue(summary.getAdvice());
    assertFalse(ctx.getVariable(OiicSessionContext.SHOW_WELCOME).getAdvice());
    // SHOW_INSTALL is absent from the file: it defaults to TRUE and stays undecided.
    assertEquals(Boolean.TRUE, ctx.getVariable(OiicSessionContext.SHOW_INSTALL).getValue());
    assertFalse(ctx.getVariable(OiicSessionContext.SHOW_INSTALL).getAdvice());
    assertFalse(OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_SUMMARY));
    assertTrue(OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_WELCOME));

    // once the response file is dropped, the user answers again
    OiicSessionContext.unsetResponseFile();
    assertFalse(OiicSessionContext.isResponseFileUsed());
    assertTrue(OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_SUMMARY));
  }

  @Test
  public void optionsOnlyProposeValues()
  {
    System.setProperty("oracle.installer.sourceLoc", "/stage/products.jar");
    System.setProperty("oracle.installer.homeName", "OraHome2");
    // DISK_LOCATION2 is read back under the name DISK_LOCATION + 2, so each numbered disk location
    // is a variable of its own.
    OiicInstaller.parseCmdLine(new String[] { "DISK_LOCATION2=/cdrom2" });

    OiicSessionContext ctx = newContext();
    assertFalse(OiicSessionContext.isResponseFileUsed());
    OiisVariable from = ctx.getVariable(OiicSessionContext.FROM_LOCATION);
    assertEquals("/stage/products.jar", from.getValue());
    // Without a response file the -sourceLoc value is only proposed.
    assertFalse(from.getAdvice());
    assertEquals("OraHome2", ctx.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME).getValue());
    assertNull(ctx.getVariable(OiicSessionContext.UNIX_GROUP_NAME).getValue());
    assertEquals("/cdrom2", ctx.getVariable(OiicSessionContext.DISK_LOCATION + 2).getValue());
    // An unknown name yields null rather than an exception.
    assertNull(ctx.getVariable("NO_SUCH_VARIABLE"));
  }
}
