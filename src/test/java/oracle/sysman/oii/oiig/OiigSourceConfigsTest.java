/*
 * Writes the staging-area and publishing-server history of an inventory to srcs.lst and reads it
 * into a fresh OiigSourceConfigs. The tests check order, the size cap, characters that XML must
 * escape and which login details survive. calcFileLoc derives the file path under an "oui" folder
 * of the given directory, and setPersistLoc is called before saveToFile or loadFromFile. A failed
 * load throws IOException. Further tests check category matching on a stored login and that only
 * HTTP sources are asked for publisher categories.
 */
package oracle.sysman.oii.oiig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves the source history (srcs.lst) of an inventory and reads it back.
 */
public class OiigSourceConfigsTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  @Test
  public void savedListsReadBackInOrder() throws Exception
  {
    OiigSourceConfigs cfgs = new OiigSourceConfigs();
    // Given root R, calcFileLoc must return R/oui/srcs.lst.
    String loc = cfgs.calcFileLoc(m_dir.getRoot().getPath());
    assertEquals(new File(new File(m_dir.getRoot(), "oui"), "srcs.lst").getPath(), loc);
    cfgs.setPersistLoc(loc);
    // six areas: the oldest falls off; the one inserted again moves to the front
    for (int i = 0; i < 6; i++)
      cfgs.insertStgArea(new OiigStgAreaInfo("/stage/disk" + i + "/products.jar"));
    // Inserting disk0 to disk5 keeps five areas, so disk0 drops out. Inserting disk3 again moves
    // it to the front instead of adding a second copy.
    cfgs.insertStgArea(new OiigStgAreaInfo("/stage/disk3/products.jar"));
    // The ampersand, angle brackets and quotes must be escaped when written and restored when
    // read; this entry ends up first.
    cfgs.insertStgArea(new OiigStgAreaInfo("/st&ge/<a> \"b\"/products.jar"));

    OiigServerConfig anon = new OiigServerConfig("pub1", "http://pub1/x");
    anon.setAuthDets(new OiigAuthDetails());
    // The query string holds an ampersand, which must also survive the round trip because the URL
    // is the lookup key for getSvrConfig.
    OiigServerConfig user = new OiigServerConfig("pub2", "http://pub2/y?a=1&b=2");
    OiigAuthDetails dets = new OiigAuthDetails();
    dets.setAnonLogin(false);
    dets.setUsername("scott");
    dets.setPassword("tiger");
    dets.setCategory("partner");
    user.setAuthDets(dets);
    cfgs.insertSvrConfig(anon);
    cfgs.insertSvrConfig(user);
    cfgs.saveToFile();

    OiigSourceConfigs read = new OiigSourceConfigs();
    read.setPersistLoc(loc);
    read.loadFromFile();
    // Comparing whole vectors checks the order as well as the contents.
    assertEquals(cfgs.getStgAreaURLs(), read.getStgAreaURLs());
    Vector urls = read.getStgAreaURLs();
    assertEquals(5, urls.size());
    assertEquals("/st&ge/<a> \"b\"/products.jar", urls.elementAt(0));
    assertEquals("/stage/disk3/products.jar", urls.elementAt(1));
    assertFalse(urls.contains("/stage/disk0/products.jar"));

    assertEquals(cfgs.getPubSvrURLs(), read.getPubSvrURLs());
    OiigAuthDetails readDets = read.getSvrConfig("http://pub2/y?a=1&b=2").getAuthDets();
    assertFalse(readDets.isAnonLogin());
    assertEquals("scott", readDets.getUsername());
    assertEquals("partner", readDets.getCategory());
    // the password is not written to the file
    assertEquals("", readDets.getPassword());
    assertTrue(read.getSvrConfig("http://pub1/x").getAuthDets().isAnonLogin());
    // A URL that was never inserted gives null, not an empty config.
    assertNull(read.getSvrConfig("http://pub3/z"));
  }

  @Test
  public void categoryCheckOfStoredLogin()
  {
    OiigAuthDetails dets = new OiigAuthDetails();
    dets.setAnonLogin(false);
    dets.setCategory("partner");
    dets.setSupCategories(new String[] { "internal", "partner" });
    // checkCategory passes when the stored category is among the supported ones and fails when it
    // is not. An anonymous login passes whatever the list holds.
    assertTrue(dets.checkCategory());
    dets.setSupCategories(new String[] { "internal" });
    assertFalse(dets.checkCategory());
    dets.setAnonLogin(true);
    assertTrue(dets.checkCategory());
  }

  @Test
  public void missingOrBrokenFileKeepsLists() throws Exception
  {
    OiigSourceConfigs cfgs = new OiigSourceConfigs();
    cfgs.insertStgArea(new OiigStgAreaInfo("/stage/products.jar"));
    cfgs.setPersistLoc(new File(m_dir.getRoot(), "oui/srcs.lst").getPath());
    try
    {
      // The file does not exist yet, so loadFromFile throws and the list in memory keeps its one
      // entry.
      cfgs.loadFromFile();
      fail("read a missing file");
    }
    catch (IOException e)
    {
      assertEquals(1, cfgs.getStgAreaURLs().size());
    }

    File broken = m_dir.newFile("broken.lst");
    java.io.FileWriter w = new java.io.FileWriter(broken);
    // The document lacks its closing SourceConfigs tag, so the parse fails after reading one
    // StgArea element.
    w.write("<SourceConfigs><StagingAreas><StgArea URL=\"/a\" /></StagingAreas>");
    w.close();
    cfgs.setPersistLoc(broken.getPath());
    try
    {
      cfgs.loadFromFile();
      fail("read an unterminated document");
    }
    catch (IOException e)
    {
      // the lists were cleared before the parse, and the partial document added nothing
      assertEquals(0, cfgs.getStgAreaURLs().size());
    }
  }

  @Test
  public void publisherCategoriesOnlyForHttpSources()
  {
    // A plain file path is not an HTTP source and yields an empty list.
    assertTrue(OiigPubClient.getPubURLAuthCats("/stage/products.jar").isEmpty());
    // nothing listens on this port: not a publishing server
    assertTrue(OiigPubClient.getPubURLAuthCats("http://127.0.0.1:1/products.jar").isEmpty());
  }
}
