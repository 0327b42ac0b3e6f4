/*
 * Round-trips the XML inventory files of a fresh inventory area: inventory.xml through readHomes
 * and writeHomes, comps.xml through writeComps and readComps, and libs.xml through writeLibs and
 * readLibs. Before each test, openInventory creates a temporary directory and initialises the area
 * control there, so m_iac and m_inv belong to that test alone. Some tests stage a file by hand
 * with OiicDemoStage.file, read it, write it, and search the written text for elements and
 * attributes the reader keeps without modelling. Others build entries in memory, write them, and
 * compare what the reader returns, including dependency links, patch and patch-set ties, and
 * library compatibility by version and installer version.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicDemoStage;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Before;
import org.junit.Test;

/**
 * The XML inventory written by the inventory writer and read back by the
 * inventory reader: inventory.xml (homes and nodes), comps.xml and libs.xml,
 * each keeping what it does not understand.
 */
public class OiiiInventoryXMLTest
{
  /**
   * Temporary root created fresh before each test; the inventory area and the home directories are
   * placed under it.
   */
  private File m_dir;
  /**
   * Area control initialised on m_dir/oraInventory; its file locations tell where each XML file is
   * staged and written.
   */
  private OiiiInstallAreaControl m_iac;
  private OiiiInstallInventory m_inv;

  @Before
  public void openInventory() throws Exception
  {
    m_dir = Files.createTempDirectory("oiii-inv").toFile();
    // getInstallAreaControl is called only after initAreaControl for this test's directory, so
    // m_iac and m_inv refer to this area.
    OiiiInstallAreaControl.initAreaControl(new File(m_dir, "oraInventory").getPath());
    m_iac = OiiiInstallAreaControl.getInstallAreaControl();
    m_inv = m_iac.getInstallInventory();
  }

  private static String read(String path) throws Exception
  {
    // Reads the whole file as UTF-8 so that a test can search the text the writer produced.
    return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
  }

  @Test
  public void homesAndNodesRoundTripKeepingUnknownElements() throws Exception
  {
    // Besides the homes, the file carries a FLAVOR attribute and a SITE_INFO element after
    // HOME_LIST; both must come back in the written text. OraHome1 has two nodes, and Apps has
    // TYPE A and index 2.
    OiicDemoStage.file(null, m_iac.getInventoryFileLoc(),
                       "<?xml version=\"1.0\" standalone=\"yes\" ?>\n" +
                       "<INVENTORY FLAVOR=\"test\">\n" +
                       "<VERSION_INFO><SAVED_WITH>2.2.0.12.0</SAVED_WITH><MINIMUM_VER>1.0</MINIMUM_VER></VERSION_INFO>\n" +
                       "<HOME_LIST>\n" +
                       "<HOME NAME=\"OraHome1\" LOC=\"/u01/oh1\" TYPE=\"O\" IDX=\"1\">\n" +
                       "<NODE_LIST><NODE NAME=\"node1\"/><NODE NAME=\"node2\"/></NODE_LIST></HOME>\n" +
                       "<HOME NAME=\"Apps\" LOC=\"/u01/appl\" TYPE=\"A\" IDX=\"2\"/>\n" +
                       "</HOME_LIST>\n" +
                       "<SITE_INFO OWNER=\"ops\"/>\n" +
                       "</INVENTORY>\n");
    m_inv.readHomes();
    // writeHomes overwrites the file that was just read, so every assertion below tests what the
    // writer itself produced.
    OiiiInstallXMLWriter.getWriter().writeHomes();

    String written = read(m_iac.getInventoryFileLoc());
    assertTrue(written, written.indexOf("<SITE_INFO") != -1);
    assertTrue(written, written.indexOf("FLAVOR=\"test\"") != -1);

    // Reading the rewritten file again checks that the homes and nodes survived as well, not only
    // the unknown parts.
    m_inv.readHomes();
    Vector homes = m_inv.getHomes();
    assertEquals(2, homes.size());
    OiiiOracleHomeInfo oh = m_inv.getHomeInfo(1);
    assertEquals("OraHome1", oh.getName());
    assertEquals("/u01/oh1", oh.getLocation());
    // Per the assertions, TYPE O reads as S_ORACLE_HOME and TYPE A as S_APPLTOP, and IDX is the
    // index getHomeInfo takes.
    assertEquals(OiiiOracleHomeInfo.S_ORACLE_HOME, oh.getHomeType());
    assertTrue(oh.getNodeList().contains("node1") && oh.getNodeList().contains("node2"));
    assertEquals(OiiiOracleHomeInfo.S_APPLTOP, m_inv.getHomeInfo(2).getHomeType());
  }

  @Test
  public void homeWithoutTypeIsAnOracleHome() throws Exception
  {
    // This HOME has no TYPE attribute, and it must still be read as an Oracle home.
    OiicDemoStage.file(null, m_iac.getInventoryFileLoc(),
                       "<?xml version=\"1.0\" standalone=\"yes\" ?>\n" +
                       "<INVENTORY><VERSION_INFO><SAVED_WITH>2.2.0.12.0</SAVED_WITH><MINIMUM_VER>1.0</MINIMUM_VER></VERSION_INFO>\n" +
                       "<HOME_LIST><HOME NAME=\"OraHome1\" LOC=\"/u01/oh1\" IDX=\"1\"/></HOME_LIST></INVENTORY>\n");
    m_inv.readHomes();
    assertEquals(OiiiOracleHomeInfo.S_ORACLE_HOME, m_inv.getHomeInfo(1).getHomeType());
  }

  @Test
  public void secondNewHomeIsAdded() throws Exception
  {
    String loc2 = new File(m_dir, "oh2").getPath();
    // The index of the first home is not kept. The check is that a second call adds a home under
    // its own index, which reports the second location.
    m_inv.addNewHome(new File(m_dir, "oh1").getPath(), OiiiOracleHomeInfo.S_ORACLE_HOME);
    int oh2 = m_inv.addNewHome(loc2, OiiiOracleHomeInfo.S_ORACLE_HOME);
    assertEquals(loc2, m_inv.getHomeInfo(oh2).getLocation());
  }

  /**
   * Builds a production component id for the current platform; the caller picks the name, version,
   * replace version and home type.
   */
  private static OiiiCompInstallID id(String name, String ver, String repVer, int homeType)
  {
    return new OiiiCompInstallID(name, new OiiiVersion(ver), OiixPlatform.getCurrentPlatformVector(),
                                 new OiiiVersion(repVer), OiiiCompType.COMPONENT, homeType,
                                 OiiiReleaseLevels.PRODUCTION, true);
  }

  /**
   * Linear search for the first entry with both that name and that comp type. The type is needed
   * because the component and its patch share the name oracle.server. Returns null when nothing
   * matches.
   */
  private static OiiiCompInvEntry find(Vector comps, String name, int type)
  {
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)comps.elementAt(i);
      if (entry.getCompInstallID().getName().equals(name) &&
          (entry.getCompInstallID().getCompType() == type))
        return entry;
    }
    return null;
  }

  @Test
  public void componentsPatchesAndPatchSetsRoundTrip() throws Exception
  {
    File ohDir = new File(m_dir, "oh1");
    // addNewHome returns the home index that writeComps and readComps use below.
    int oh = m_inv.addNewHome(ohDir.getPath(), OiiiOracleHomeInfo.S_ORACLE_HOME);

    // The server replaces 8.1.7.0.0 and may go in several homes. The net component has replace
    // version 0.0 and is single-home, which the dependee read back must still show.
    OiiiCompInstallID serverID = id("oracle.server", "9.2.0.1.0", "8.1.7.0.0",
                                    OiiiCompInstallID.S_MULTIPLE_ORACLE_HOME);
    OiiiCompInstallID netID = id("oracle.networking", "9.2.0.1.0", "0.0",
                                 OiiiCompInstallID.S_SINGLE_ORACLE_HOME);
    OiiiInstallCompInvEntry server =
      new OiiiInstallCompInvEntry(serverID, "Oracle9i Database", "Components/oracle.server/9.2.0.1.0/1/");
    server.setTopLevel(true);
    server.setDescription("The database");
    server.setProdHomeLoc(ohDir.getPath());
    // A required dependency in group Group0 that points at net in the same home; its type, group
    // and home index are all checked after reading.
    OiiiCompIdOhPair dep = new OiiiCompIdOhPair(netID, oh);
    dep.setDepType(OiiiCompInvEntry.DEP_REQUIRED);
    dep.setDepGroup("Group0");
    server.addDependee(dep);
    OiiiInstallCompInvEntry net =
      new OiiiInstallCompInvEntry(netID, "Oracle Net", "Components/oracle.networking/9.2.0.1.0/1/");
    net.addReferencer(new OiiiCompIdOhPair(serverID, oh));

    // Patch of the server component at 9.2.0.2.0. Its id carries the server id as its base, so
    // after reading, getBaseID reports 9.2.0.1.0.
    OiiiPatchInstallID patchID =
      new OiiiPatchInstallID(serverID, new OiiiVersion("9.2.0.2.0"), serverID.getPlatforms(), true);
    OiiiInstallPatchInvEntry patch =
      new OiiiInstallPatchInvEntry(patchID, "Database patch", "Patches/oracle.server/9.2.0.2.0/1/");
    // The patch set lists the patch by id. After reading, that id must still give both the patch
    // version 9.2.0.2.0 and the patched component version 9.2.0.1.0.
    OiiiPatchSetInstallID psetID = new OiiiPatchSetInstallID("oracle.patchset", new OiiiVersion("9.2.0.2.0"), true);
    OiiiInstallPatchSetInvEntry pset = new OiiiInstallPatchSetInvEntry(psetID, "Patch set", "PatchSets/x/");
    Vector patches = new Vector();
    patches.addElement(patchID);
    pset.setPatches(patches);

    m_inv.addCompInvEntry(server, oh);
    m_inv.addCompInvEntry(net, oh);
    m_inv.addCompInvEntry(patch, oh);
    m_inv.addCompInvEntry(pset, oh);
    // Four entries in one home, namely two components, a patch and a patch set, all go into the
    // same comps.xml, and readComps must return all four.
    OiiiInstallXMLWriter.getWriter().writeComps(oh);

    Vector comps = OiiiInstallXMLReader.getReader().readComps(oh).getCompsVect();
    assertEquals(4, comps.size());

    OiiiInstallCompInvEntry readServer =
      (OiiiInstallCompInvEntry)find(comps, "oracle.server", OiiiCompType.COMPONENT);
    assertTrue(readServer.isTopLevel());
    assertEquals("Oracle9i Database", readServer.getName());
    assertEquals("The database", readServer.getDescription());
    assertEquals("8.1.7.0.0", readServer.getCompInstallID().getReplaceVersion().getVerString());
    assertEquals(ohDir.getPath(), readServer.getProdHomeLoc());
    // The location given at creation, Components/oracle.server/9.2.0.1.0/1/, is not what comes
    // back. The entry that is read reports the Components21/name/version/ form.
    assertEquals("Components21/oracle.server/9.2.0.1.0/", readServer.getLocationInXMLInventory());
    OiiiCompIdOhPair readDep = (OiiiCompIdOhPair)readServer.getDependees().elementAt(0);
    assertEquals(OiiiCompInvEntry.DEP_REQUIRED, readDep.getDepType());
    assertEquals("Group0", readDep.getDepGroup());
    assertEquals(oh, readDep.getOHIndex());
    // The dependee id read back must still report single-home, as netID was built.
    assertEquals(OiiiCompInstallID.S_SINGLE_ORACLE_HOME, readDep.getCompID().getHomeType());

    OiiiCompInvEntry readNet = find(comps, "oracle.networking", OiiiCompType.COMPONENT);
    assertTrue(!readNet.isTopLevel());
    assertEquals(OiiiCompInstallID.S_SINGLE_ORACLE_HOME, readNet.getCompInstallID().getHomeType());
    // The referencer link from net back to the server must survive the round trip.
    assertEquals(serverID.getName(),
                 ((OiiiCompIdOhPair)readNet.getReferencers().elementAt(0)).getCompID().getName());

    OiiiInstallPatchInvEntry readPatch =
      (OiiiInstallPatchInvEntry)find(comps, "oracle.server", OiiiCompType.PATCH);
    assertEquals("9.2.0.1.0", readPatch.getBaseID().getVersion().getVerString());
    OiiiInstallPatchSetInvEntry readSet =
      (OiiiInstallPatchSetInvEntry)find(comps, "oracle.patchset", OiiiCompType.PATCHSET);
    OiiiPatchInstallID setPatch = (OiiiPatchInstallID)readSet.getPatches().elementAt(0);
    assertEquals("9.2.0.2.0", setPatch.getVersion().getVerString());
    assertEquals("9.2.0.1.0", setPatch.getCompVersion().getVerString());
  }

  @Test
  public void unknownComponentContentIsWrittenBack() throws Exception
  {
    File ohDir = new File(m_dir, "oh2");
    int oh = m_inv.addNewHome(ohDir.getPath(), OiiiOracleHomeInfo.S_ORACLE_HOME);
    // A hand-written comps.xml whose COMP has a VENDOR_TAG attribute and a LICENSE element besides
    // its EXT_NAME. All three must appear in the file that writeComps produces from the info read
    // here.
    OiicDemoStage.file(null, m_iac.getXMLCompsFileLoc(oh),
                       "<?xml version=\"1.0\" standalone=\"yes\" ?>\n" +
                       "<PRD_LIST><TL_LIST>\n" +
                       "<COMP NAME=\"oracle.tool\" VER=\"1.0.0.0.0\" REP_VER=\"0.0\" XML_INV_LOC=\"Components21/oracle.tool/1.0.0.0.0/\" VENDOR_TAG=\"abc\">\n" +
                       "<EXT_NAME>Tool</EXT_NAME><LICENSE TERM=\"perpetual\"/>\n" +
                       "</COMP></TL_LIST><COMP_LIST></COMP_LIST></PRD_LIST>\n");
    OiiiInvHomeInfo info = OiiiInstallXMLReader.getReader().readComps(oh);
    m_inv.setInvHomeInfo(oh, info);
    OiiiInstallXMLWriter.getWriter().writeComps(oh);

    String written = read(m_iac.getXMLCompsFileLoc(oh));
    assertTrue(written, written.indexOf("VENDOR_TAG=\"abc\"") != -1);
    assertTrue(written, written.indexOf("<LICENSE") != -1);
    assertTrue(written, written.indexOf("<EXT_NAME>Tool</EXT_NAME>") != -1);
  }

  @Test
  public void librariesRoundTripAndCompatibility() throws Exception
  {
    File ohDir = new File(m_dir, "oh3");
    int oh = m_inv.addNewHome(ohDir.getPath(), OiiiOracleHomeInfo.S_ORACLE_HOME);
    Vector plats = OiixPlatform.getCurrentPlatformVector();
    // Library 1.2, with replace version 1.0 and installer version 2.2 set through setInstVer.
    OiiiLibraryID libID = new OiiiLibraryID("fileActions", new OiiiVersion("1.2"), plats,
                                            new OiiiVersion("1.0"));
    libID.setInstVer("2.2");
    m_inv.addLibInvEntry(new OiiiLibInvEntry(libID, "Actions21/fileActions/1.2/fileActions.jar"),
                         OiiiLibType.ACTION, oh);
    OiiiInstallXMLWriter.getWriter().writeLibs(oh);

    // readLibs returns one vector per library type, indexed by the OiiiLibType constants; only the
    // ACTION vector holds an entry.
    Vector[] libs = OiiiInstallXMLReader.getReader().readLibs(oh);
    assertEquals(1, libs[OiiiLibType.ACTION].size());
    assertEquals(0, libs[OiiiLibType.QUERY].size());
    OiiiLibInvEntry entry = (OiiiLibInvEntry)libs[OiiiLibType.ACTION].elementAt(0);
    assertEquals("Actions21/fileActions/1.2/fileActions.jar", entry.getLocation());

    OiiiLibrariesInfo info = new OiiiLibrariesInfo(libs);
    OiiiLibraryID wanted = new OiiiLibraryID("fileActions", new OiiiVersion("1.1"), plats,
                                             new OiiiVersion("0.0"));
    // The request is for fileActions 1.1 with installer 2.2.0.12. Version 1.1 lies between 1.0 and
    // 1.2 and the installer is not older than 2.2, so the entry is found.
    assertNotNull(info.getCompatLibInvEntry(wanted, OiiiLibType.ACTION, new OiiiVersion("2.2.0.12")));
    // the library needs installer 2.2; an older installer cannot use it
    assertNull(info.getCompatLibInvEntry(wanted, OiiiLibType.ACTION, new OiiiVersion("2.1")));
    // a version older than the replace range of the library is not served by it
    OiiiLibraryID tooOld = new OiiiLibraryID("fileActions", new OiiiVersion("0.9"), plats,
                                             new OiiiVersion("0.0"));
    // Version 0.9 lies below the library's replace version 1.0, so no entry is returned.
    assertNull(info.getCompatLibInvEntry(tooOld, OiiiLibType.ACTION, new OiiiVersion("2.2.0.12")));
  }
}
