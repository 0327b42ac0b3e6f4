/*
 * Saves an inventory through one OiiiInstallAreaControl and reads it back through a new one, made
 * by a second initAreaControl on the same location, which plays the next session. The first
 * session adds a home, two components linked as dependee and referencer, and a file registered to
 * one of them, then calls saveInstallInventory. The second session checks the home name, the
 * links, compatible lookups and the referencers of the file. A separate test clones a one-off
 * entry that was never saved.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Test;

/**
 * An inventory saved by one session is the one the next session reads: its
 * homes, the components of each home with their links, and the files they
 * registered.
 */
public class OiiiInventorySaveTest
{
  /**
   * Builds an id for the current platform with replace version 0.0 that is usable in multiple
   * homes; only the name and version vary between calls.
   */
  private static OiiiCompInstallID id(String name, String ver)
  {
    return new OiiiCompInstallID(name, new OiiiVersion(ver), OiixPlatform.getCurrentPlatformVector(),
                                 new OiiiVersion("0.0"), OiiiCompType.COMPONENT,
                                 OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME, 0, true);
  }

  @Test
  public void savedInventoryIsReadByTheNextSession() throws Exception
  {
    File dir = Files.createTempDirectory("oiii-save").toFile();
    String invLoc = new File(dir, "oraInventory").getPath();
    File ohDir = new File(dir, "OraHome1");
    ohDir.mkdirs();

    OiiiInstallAreaControl.initAreaControl(invLoc);
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
    OiiiInstallInventory inv = iac.getInstallInventory();
    OiiiOracleHomeInfo home = inv.addHome("OraHome1", ohDir.getPath(), OiiiOracleHomeInfo.S_ORACLE_HOME);
    int oh = home.getIndex();
    home.setDirty(true);

    OiiiCompInstallID appID = id("oracle.app", "2.0");
    OiiiCompInstallID libID = id("oracle.lib", "1.5");
    OiiiInstallCompInvEntry app = new OiiiInstallCompInvEntry(appID, "App", "Components/oracle.app/2.0/1/");
    app.setTopLevel(true);
    // The link is recorded on both sides with the same home index: app lists lib as a dependee,
    // and lib lists app as a referencer.
    app.addDependee(new OiiiCompIdOhPair(libID, oh));
    OiiiInstallCompInvEntry lib = new OiiiInstallCompInvEntry(libID, "Lib", "Components/oracle.lib/1.5/1/");
    lib.addReferencer(new OiiiCompIdOhPair(appID, oh));
    inv.addCompInvEntry(app, oh);
    inv.addCompInvEntry(lib, oh);
    iac.registerFile(ohDir.getPath(), new File(ohDir, "bin/app").getPath(), appID);
    iac.saveInstallInventory();

    OiiiInstallAreaControl.initAreaControl(invLoc);
    OiiiInstallAreaControl next = OiiiInstallAreaControl.getInstallAreaControl();
    // The second initAreaControl must yield a new instance, so the checks below go through a
    // control object other than the one that saved.
    assertTrue(next != iac);
    OiiiInstallInventory nextInv = next.getInstallInventory();
    OiiiOracleHomeInfo nextHome = nextInv.getHomeInfo(oh);
    assertEquals("OraHome1", nextHome.getName());

    OiiiInstallCompInvEntry readApp = nextInv.getInstallCompInvEntry(appID, oh);
    assertNotNull(readApp);
    assertTrue(readApp.isTopLevel());
    // Entries that are read back must not count as created in this session.
    assertTrue(!readApp.wasCreatedInThisSession());
    assertEquals("oracle.lib",
                 ((OiiiCompIdOhPair)readApp.getDependees().elementAt(0)).getCompID().getName());
    // a compatible lookup finds the newer installed version, not an older one
    assertNotNull(nextInv.getCompatCompEntry(id("oracle.lib", "1.2"), oh));
    // The installed lib is 1.5, so a request for 1.2 is met by it and a request for 1.6 is not.
    assertNull(nextInv.getCompatCompEntry(id("oracle.lib", "1.6"), oh));

    Vector refs = next.getReferencerComponentsForFile(ohDir.getPath(), new File(ohDir, "bin/app").getPath());
    assertEquals(1, refs.size());
    assertEquals("oracle.app", ((OiiiCompInstallID)refs.elementAt(0)).getName());
  }

  @Test
  public void aOneoffNotYetSavedCanBeCopied() throws Exception
  {
    File dir = Files.createTempDirectory("oiii-oneoff").toFile();
    OiiiInstallAreaControl.initAreaControl(new File(dir, "oraInventory").getPath());
    OiiiInstallOneoffInvEntry oneoff = new OiiiInstallOneoffInvEntry("1234", new Vector(), true, 0, "fix");
    // The ID survives the clone, and because the one-off was never saved, the copy carries no
    // timestamp.
    OiiiInstallOneoffInvEntry copy = (OiiiInstallOneoffInvEntry)oneoff.clone();
    assertEquals("1234", copy.getID().getID());
    assertNull(copy.getTimestamp());
  }
}
