/*
 * Builds file maps by hand, writes a group to a stage jar and copies it into a home named by the
 * ORACLE_HOME variable of a context. The first test checks what lands in the home: language
 * filtering, replacement of %VAR% tokens, and a second entry appended after an instantiated one at
 * the same destination. The second test works out the space a group needs on each volume. It then
 * shows that copying ends with OiifbCancelException at an entry larger than the free space, after
 * the smaller entry before it has been copied.
 */
package oracle.sysman.oii.oiis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicDemoStage;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stages a file group of a file map and installs it into an Oracle home, with the disk space
 * check that comes before copying.
 */
public class OiisFileGroupTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  private OiisCompContext homeContext(File home)
  {
    OiisCompContext ctx = new OiisCompContext();
    OiisVariable oh = new OiisVariable(ctx, "ORACLE_HOME");
    oh.setValueWithoutValidation(home.getPath());
    ctx.addVariable(oh);
    return ctx;
  }

  private static void add(OiisFileGroup g, OiisFileEntry e, BitSet langs)
  {
    BitSet plats = g.genPlatAllBitSet();
    g.addEntry(e, langs, g.indexOfLangBitSet(langs), plats, g.indexOfPlatBitSet(plats));
  }

  @Test
  public void stagedGroupInstallsIntoHome() throws Exception
  {
    // home does not exist yet; the copy creates it along with its subfolders.
    File home = new File(m_dir.getRoot(), "home");
    OiisFileMap map = new OiisFileMap();
    OiisFileGroup g = map.addFileGroup("bin");
    Vector fr = new Vector();
    fr.addElement(Locale.FRENCH);
    BitSet none = new BitSet();
    // The tool text holds a known variable, an unknown one and a doubled percent sign.
    File tool = OiicDemoStage.file(m_dir.getRoot(), "src/tool.sh", "run %ORACLE_HOME%/bin %UNKNOWN% 100%%\n");
    File msg = OiicDemoStage.file(m_dir.getRoot(), "src/fr/msg.txt", "bonjour");
    File part = OiicDemoStage.file(m_dir.getRoot(), "src/part.txt", "tail\n");
    // tool.sh is the entry instantiated on copy. part.txt has the same destination and its content
    // is appended after tool.sh's.
    add(g, new OiisFileEntry(tool.getPath(), "%ORACLE_HOME%/bin/tool.sh", "750", tool.length(),
                             false, true, true), none);
    // msg.txt is tied to French through its language set, while the other two entries have an
    // empty set.
    add(g, new OiisFileEntry(msg.getPath(), "%ORACLE_HOME%/nls/msg.txt", "644", msg.length(),
                             false, false, false), g.genLangsBitSet(fr));
    add(g, new OiisFileEntry(part.getPath(), "%ORACLE_HOME%/bin/tool.sh", "750", part.length(),
                             true, false, false), none);

    File stage = new File(m_dir.getRoot(), "stage/DataFiles");
    // writeFileMap returns the paths it wrote, one of them bin.jar for the bin group.
    Vector written = map.writeFileMap(stage.getPath());
    assertTrue(written.contains(new File(stage, "bin.jar").getPath()));

    // English only: the French file is left out, the appended part follows the instantiated one
    Vector langs = new Vector();
    langs.addElement(Locale.ENGLISH);
    // Only English is asked for, so the French-only msg.txt is skipped and two entries are copied.
    Vector files = g.copyFileEntries(new File(stage, "bin.jar").getPath(), homeContext(home), langs, null);
    assertEquals(2, files.size());
    File installed = new File(home, "bin/tool.sh");
    // %ORACLE_HOME% becomes the home path, %UNKNOWN% stays as written and %% becomes one %. The
    // source's \n line end becomes the platform line separator, and the appended tail follows.
    assertEquals("run " + home.getPath() + "/bin %UNKNOWN% 100%" + System.getProperty("line.separator") + "tail\n",
                 new String(Files.readAllBytes(installed.toPath())));
    assertFalse(new File(home, "nls/msg.txt").exists());
    // A language list holding only null counts the entries with no language, tool and part; the
    // French list counts only msg.txt.
    assertEquals(tool.length() + part.length(), g.getSize(new Vector(java.util.Arrays.asList(new Object[] { null }))));
    assertEquals(msg.length(), g.getSize(fr));
  }

  @Test
  public void shortfallIsFoundBeforeCopying() throws Exception
  {
    File home = new File(m_dir.getRoot(), "home");
    // The big entry declares twice the free space as its size, although its source file holds one
    // byte.
    long free = new OiipgFileSystem().getVolumeFreeSpace(m_dir.getRoot().getPath());
    OiisFileMap map = new OiisFileMap();
    OiisFileGroup g = map.addFileGroup("lib");
    File small = OiicDemoStage.file(m_dir.getRoot(), "src/small.dat", "x");
    File big = OiicDemoStage.file(m_dir.getRoot(), "src/big.dat", "y");
    BitSet none = new BitSet();
    add(g, new OiisFileEntry(small.getPath(), "%ORACLE_HOME%/lib/small.dat", "644", 1L, false, false, false), none);
    add(g, new OiisFileEntry(big.getPath(), "%ORACLE_HOME%/lib/big.dat", "644", free * 2, false, false, false), none);

    Vector langs = new Vector();
    // A null in the language list selects the entries that have no language.
    langs.addElement(null);
    OiisFileSizeInfo sizes = map.computeFileSizeInfo(new Vector());
    sizes.setCompContext(homeContext(home));
    // Once the context supplies ORACLE_HOME, getRequiredSpace maps the home's single volume to 1 +
    // 2*free bytes, more than that volume has free.
    Hashtable required = sizes.getRequiredSpace(langs);
    assertEquals(1, required.size());
    String volume = (String)required.keys().nextElement();
    assertEquals(new OiipgFileSystem().getVolumeName(m_dir.getRoot().getPath()), volume);
    long need = ((Long)required.get(volume)).longValue();
    assertEquals(free * 2 + 1, need);
    assertTrue(need > new OiipgFileSystem().getVolumeFreeSpace(volume));

    File stage = new File(m_dir.getRoot(), "stage");
    g.writeFileEntries(stage.getPath());
    try
    {
      // small.dat is copied first; big.dat is not copied because its declared size exceeds the
      // free space, and the copy is cancelled.
      g.copyFileEntries(new File(stage, "lib.jar").getPath(), homeContext(home), langs, null);
      fail("copied more than the volume holds");
    }
    catch (OiifbCancelException e)
    {
      assertTrue(new File(home, "lib/small.dat").exists());
      assertFalse(new File(home, "lib/big.dat").exists());
    }
  }
}
