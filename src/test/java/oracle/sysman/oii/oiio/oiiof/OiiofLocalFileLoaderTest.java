/*
 * Builds a small source tree and copies it through the loader that OiiofFileLoaderFactory returns
 * for a local directory, which must be an OiiofLocalFileLoader. The tests cover direct copies to a
 * destination, reading in place when no destination is given, and a prefetch followed by a get to
 * a different destination. They also cover a missing source file and a prefetch queued after a
 * failed get. Each test disposes of the loader at the end.
 */
package oracle.sysman.oii.oiio.oiiof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Copies a small stage tree with the loader the factory makes for a local source.
 */
public class OiiofLocalFileLoaderTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  /**
   * The paths are relative to the stage root and nested, so the copies succeed only if the loader
   * creates the parent directories under the destination.
   */
  private static final String[] FILES = { "products.jar", "Components/a/1.0/compIns.jar",
                                          "Components/a/1.0/DataFiles/g1.jar" };

  private File makeSource() throws Exception
  {
    File src = m_dir.newFolder("stage");
    for (int i = 0; i < FILES.length; i++)
    {
      File f = new File(src, FILES[i]);
      f.getParentFile().mkdirs();
      FileOutputStream out = new FileOutputStream(f);
      // File i gets i*5000+1 bytes, each the low byte of j+i, so the three files hold 1, 5001 and
      // 10001 bytes with different contents.
      for (int j = 0; j <= i * 5000; j++)
        out.write(j + i);
      out.close();
    }
    return src;
  }

  @Test
  public void copiesTreeAndReadsInPlace() throws Exception
  {
    File src = makeSource();
    File dest = new File(m_dir.getRoot(), "copy");
    OiiofFileLoader loader = OiiofFileLoaderFactory.createFileLoader(src.getPath(),
                                                                     m_dir.newFolder("tmp").getPath());
    assertTrue(loader instanceof OiiofLocalFileLoader);

    for (int i = 0; i < FILES.length; i++)
    {
      String to = new File(dest, FILES[i]).getPath();
      // getLocalCopyToDest returns the destination path it was given, and the copy must match the
      // source byte for byte.
      assertEquals(to, loader.getLocalCopyToDest(FILES[i], to));
      assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(src, FILES[i]).toPath()),
                                         Files.readAllBytes(new File(to).toPath())));
    }
    // without a destination a local source is used where it is
    assertEquals(new File(src, FILES[1]).getCanonicalPath(),
                 new File(loader.getLocalCopy(FILES[1])).getCanonicalPath());
    loader.dispose();
  }

  @Test
  public void prefetchedFileIsCopiedToLaterDestination() throws Exception
  {
    File src = makeSource();
    OiiofFileLoader loader = OiiofFileLoaderFactory.createFileLoader(src.getPath(),
                                                                     m_dir.newFolder("tmp").getPath());
    String first = new File(m_dir.getRoot(), "first/g1.jar").getPath();
    // A prefetch to first and a later get of the same file to second are both honoured: the get
    // returns second, and that file has the full source length.
    loader.prefetchLocalCopyToDest(FILES[2], first, OiiofFileLoader.NORMPRIO);
    String second = new File(m_dir.getRoot(), "second/g1.jar").getPath();
    assertEquals(second, loader.getLocalCopyToDest(FILES[2], second));
    assertEquals(new File(src, FILES[2]).length(), new File(second).length());
    loader.dispose();
  }

  @Test
  public void missingSourceFileFails() throws Exception
  {
    File src = makeSource();
    OiiofFileLoader loader = OiiofFileLoaderFactory.createFileLoader(src.getPath(),
                                                                     m_dir.newFolder("tmp").getPath());
    File to = new File(m_dir.getRoot(), "copy/none.jar");
    try
    {
      // A missing source raises FileNotFoundException and leaves no file at the destination.
      loader.getLocalCopyToDest("Components/none.jar", to.getPath());
      fail("copied a file that does not exist");
    }
    catch (FileNotFoundException e)
    {
      assertTrue(!to.exists());
    }
    loader.dispose();
  }

  @Test
  public void prefetchingGoesOnAfterAFailedGet() throws Exception
  {
    File src = makeSource();
    OiiofFileLoader loader = OiiofFileLoaderFactory.createFileLoader(src.getPath(),
                                                                     m_dir.newFolder("tmp").getPath());
    File first = new File(m_dir.getRoot(), "first/products.jar");
    // This prefetch is queued before the failing get.
    loader.prefetchLocalCopyToDest(FILES[0], first.getPath(), OiiofFileLoader.NORMPRIO);
    try
    {
      loader.getLocalCopyToDest("Components/none.jar", new File(m_dir.getRoot(), "none.jar").getPath());
      fail("copied a file that does not exist");
    }
    catch (FileNotFoundException e)
    {
    }
    // the worker copies a later prefetch on its own
    File second = new File(m_dir.getRoot(), "second/g1.jar");
    loader.prefetchLocalCopyToDest(FILES[2], second.getPath(), OiiofFileLoader.NORMPRIO);
    // Polls every 20 ms for up to five seconds until the copy reaches the source length, because
    // nothing waits for a prefetch to finish.
    long end = System.currentTimeMillis() + 5000;
    while (second.length() != new File(src, FILES[2]).length() && System.currentTimeMillis() < end)
      Thread.sleep(20);
    assertEquals(new File(src, FILES[2]).length(), second.length());
    loader.dispose();
  }
}
