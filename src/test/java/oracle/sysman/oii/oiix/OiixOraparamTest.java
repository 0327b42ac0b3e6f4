/*
 * Checks how OiixOraparam parses an oraparam.ini: key lookup, line continuation, comments, lines
 * that are not pairs, a second section and the typed accessors. Before the tests it writes a
 * sample file to a temporary folder and points the oracle.installer.startup_location property at
 * that folder. It also clears OiixOraparam's cached file field by reflection, so the next lookup
 * reads the sample. After the tests it clears the cache again and restores the property.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads an oraparam.ini through OiixOraparam. OiixOraparam reads its file once per JVM, so the
 * test drops the file it may hold before and after.
 */
public class OiixOraparamTest
{
  @ClassRule
  public static TemporaryFolder s_dir = new TemporaryFolder();

  /**
   * Previous value of the startup location property, or null when it was unset.
   */
  private static String s_savedLoc;

  @BeforeClass
  public static void writeOraparam() throws Exception
  {
    File dir = s_dir.getRoot();
    FileWriter w = new FileWriter(new File(dir, "oraparam.ini"));
    // The sample holds a hash comment and a semicolon comment, a value continued by a trailing
    // backslash, a line with no equals sign, a doubled percent sign, spaces around an equals sign,
    // and a second section, IMAGES.
    w.write("# Installer parameters\n"
            + "[Oracle]\n"
            + "DEFAULT_HOME_NAME = OUIHome\n"
            + "LICENSE_TITLE=Terms \\\n"
            + " and conditions\n"
            + "this line is not a pair\n"
            + "; sizes in MB\n"
            + "BOOTSTRAP=TRUE\n"
            + "BOOTSTRAP_SIZE=3\n"
            + "USE_BUILD_NUMBER=true\n"
            + "NO_BROWSE=100%%\n"
            + "\n"
            + "[IMAGES]\n"
            + "splash=img/splash.gif\n");
    w.close();
    s_savedLoc = System.getProperty("oracle.installer.startup_location");
    System.setProperty("oracle.installer.startup_location", dir.getPath());
    forgetFile();
  }

  private static void forgetFile() throws Exception
  {
    // Sets the static field m_OraparamIniFile to null. If the field is renamed, getDeclaredField
    // throws and setup fails.
    Field f = OiixOraparam.class.getDeclaredField("m_OraparamIniFile");
    f.setAccessible(true);
    f.set(null, null);
  }

  @AfterClass
  public static void restoreLocation() throws Exception
  {
    forgetFile();
    // An unset property is removed because System.setProperty rejects a null value.
    if (s_savedLoc == null)
      System.getProperties().remove("oracle.installer.startup_location");
    else
      System.setProperty("oracle.installer.startup_location", s_savedLoc);
  }

  @Test
  public void readsPairsOfBothSections()
  {
    // section and key names are matched ignoring case, values are trimmed
    assertEquals("OUIHome", OiixOraparam.getOraparamProfileString("default_home_name", "x"));
    // a value ending in " \" goes on with the next line
    assertEquals("Terms and conditions",
                 OiixOraparam.getOraparamProfileString(OiixOraparam.LIC_TITLE_VARIABLE_NAME, null));
    // The file's 100%% reads back as 100%.
    assertEquals("100%", OiixOraparam.getOraparamProfileString(OiixOraparam.NO_BROWSE, null));
    assertEquals("img/splash.gif",
                 OiixOraparam.getOraparamProfileString(OiixOraparam.IMAGE_SECTION_NAME, "SPLASH", null));
    assertTrue(OiixOraparam.isBootstrapMode());
    // BOOTSTRAP_SIZE=3 is taken as megabytes: 3 * 1024 * 1024 = 3145728 bytes.
    assertEquals(3L * 1024 * 1024, OiixOraparam.getBootstrapSize());
    // USE_BUILD_NUMBER=true means the build number cannot be ignored.
    assertFalse(OiixOraparam.canIgnoreBuildNumber());
  }

  @Test
  public void commentsAndOtherLinesAreNoPairs()
  {
    // Names come back in file order, and the comment lines and the line without an equals sign are
    // absent.
    Vector names = OiixOraparam.getOraparamSectionVarNames(OiixOraparam.SECTION_NAME);
    assertEquals("[DEFAULT_HOME_NAME, LICENSE_TITLE, BOOTSTRAP, BOOTSTRAP_SIZE, USE_BUILD_NUMBER, "
                 + "NO_BROWSE]", names.toString());
    assertEquals(0, OiixOraparam.getOraparamSectionVarNames("NONE").size());
    // A key missing from the file gives the default, and so does a key asked for in a section that
    // does not exist.
    assertEquals("dflt", OiixOraparam.getOraparamProfileString("APPLTOP_STAGE", "dflt"));
    assertEquals("dflt", OiixOraparam.getOraparamProfileString("NONE", "BOOTSTRAP", "dflt"));
  }
}
