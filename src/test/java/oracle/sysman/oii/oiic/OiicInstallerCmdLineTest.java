package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

/**
 * parseCmdLine: value options, the "-no" form of the on/off options, switches, KEY=VALUE
 * arguments and the defaults the start sequence relies on.
 */
public class OiicInstallerCmdLineTest
{
  @Test
  public void optionsBecomeInstallerProperties()
  {
    Properties p = OiicInstaller.parseCmdLine(new String[] {
      "-sourceLoc", "/stage/Disk1/products.jar", "-INVPTRLOC", " /tmp/oraInst.loc",
      "-nosplash", "-NoWelcome", "-silent", "-sessionType", "Stage", "-sessionType", "Install" });
    assertEquals("/stage/Disk1/products.jar", p.getProperty("oracle.installer.sourceLoc"));
    // matched ignoring case; the value is kept as given
    assertEquals(" /tmp/oraInst.loc", p.getProperty("oracle.installer.invPtrLoc"));
    assertEquals("false", p.getProperty("oracle.installer.splash"));
    assertEquals("false", p.getProperty("oracle.installer.welcome"));
    assertEquals("true", p.getProperty("oracle.installer.silent"));
    // a later occurrence wins
    assertEquals("Install", p.getProperty("oracle.installer.sessionType"));
  }

  @Test
  public void onOffOptionsDefaultToTrueAndSwitchesToFalse()
  {
    Properties p = OiicInstaller.parseCmdLine(new String[] { "-splash", "-responseFile" });
    assertEquals("true", p.getProperty("oracle.installer.splash"));
    assertEquals("true", p.getProperty("oracle.installer.record"));
    assertEquals("false", p.getProperty("oracle.installer.deinstall"));
    assertEquals("false", p.getProperty("oracle.installer.suppressedSource"));
    // a value option given last has no value to store
    assertNull(p.getProperty("oracle.installer.responseFile"));
  }

  @Test
  public void keyValueArgumentsGoToTheCommandLineTable()
  {
    OiicInstaller.parseCmdLine(new String[] { "ORACLE_HOME=/u01/app", "a=b=c", "stray" });
    Hashtable t = OiicInstaller.getCommandLineArgsTable();
    assertEquals("/u01/app", t.get("ORACLE_HOME"));
    assertEquals("b=c", t.get("a"));
    assertEquals(2, t.size());
    // each parse starts a new table
    OiicInstaller.parseCmdLine(new String[0]);
    assertFalse(OiicInstaller.getCommandLineArgsTable().containsKey("ORACLE_HOME"));
  }
}
