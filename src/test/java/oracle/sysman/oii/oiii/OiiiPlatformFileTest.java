package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes and checks the install.platform ini file of an inventory area.
 */
public class OiiiPlatformFileTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  @Test
  public void platformFileRoundTrip() throws Exception
  {
    String area = m_dir.getRoot().getPath();
    // no file yet: the inventory is accepted
    assertTrue(OiiiInstallAreaControl.readPlatformFile(area));

    assertTrue(OiiiInstallAreaControl.writePlatformFile(area));
    File f = new File(area, OiiiInstallAreaControl.PLATFORM_FILE_NAME);
    BufferedReader r = new BufferedReader(new FileReader(f));
    assertTrue(r.readLine().equals("[Platform]"));
    assertTrue(r.readLine().equals("ID=" + OiixPlatform.getCurrentPlatform()));
    r.close();
    assertTrue(OiiiInstallAreaControl.readPlatformFile(area));

    // names are matched ignoring case; another platform's inventory is refused
    FileWriter w = new FileWriter(f);
    w.write("# written elsewhere\n[platform]\nid = 99999\n");
    w.close();
    assertFalse(OiiiInstallAreaControl.readPlatformFile(area));
  }
}
