package oracle.sysman.oii.oiix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * File utilities: copying with a disk space check, recursive delete and sizes.
 */
public final class OiixFileOps
{
  /** size of the copy buffer */
  private static final int BUF_SIZE = 8192;

  /**
   * Copies a file.
   * @param sSrc       the source file
   * @param sDst       the destination file
   * @param bOverwrite false to leave an existing destination alone
   * @throws IOException           on a read or write error
   * @throws OiifbCancelException  when the destination volume lacks room
   */
  public static void copyFile(String sSrc, String sDst, boolean bOverwrite)
    throws IOException, OiifbCancelException
  {
    copyFile(sSrc, sDst, bOverwrite, false);
  }

  /**
   * Copies a file.
   * @param sSrc        the source file
   * @param sDst        the destination file
   * @param bOverwrite  false to leave an existing destination alone
   * @param bCreateDirs true to create the destination's parent directories first
   * @throws IOException           on a read or write error
   * @throws OiifbCancelException  when the destination volume lacks room
   */
  public static void copyFile(String sSrc, String sDst, boolean bOverwrite, boolean bCreateDirs)
    throws IOException, OiifbCancelException
  {
    File dst = new File(sDst);
    if (!bOverwrite && dst.exists())
      return;
    if (bCreateDirs)
      createDirForDest(dst.getAbsoluteFile().getParent());

    validateDiskSpace(new File(sSrc).length(), sDst);
    InputStream in = new FileInputStream(sSrc);
    try
    {
      FileOutputStream out = new FileOutputStream(dst);
      try
      {
        copyStream(in, out, sDst);
      }
      finally
      {
        out.close();
      }
    }
    finally
    {
      in.close();
    }
  }

  /**
   * Copies a stream into a file until the end of the stream. A failed write is checked
   * against the free space of the target.
   * @param in    the source
   * @param out   the open target file
   * @param sPath the path of the target file
   */
  public static void copyStream(InputStream in, FileOutputStream out, String sPath)
    throws IOException, OiifbCancelException
  {
    byte[] buf = new byte[BUF_SIZE];
    int n;
    while ((n = in.read(buf)) != -1)
      write(out, buf, n, sPath);
    out.flush();
  }

  /**
   * Writes a buffer to a stream and flushes it. A failed write is checked against the free
   * space of the target.
   * @param out   the stream
   * @param buf   the bytes
   * @param len   the number of bytes to write
   * @param sPath the path of the target file
   */
  public static void writeStream(BufferedOutputStream out, byte[] buf, int len, String sPath)
    throws IOException, OiifbCancelException
  {
    write(out, buf, len, sPath);
    try
    {
      out.flush();
    }
    catch (IOException e)
    {
      validateDiskSpace(len, sPath);
      throw e;
    }
  }

  private static void write(OutputStream out, byte[] buf, int len, String sPath)
    throws IOException, OiifbCancelException
  {
    try
    {
      out.write(buf, 0, len);
    }
    catch (IOException e)
    {
      // a full volume is reported as a cancel, anything else as it came
      validateDiskSpace(len, sPath);
      throw e;
    }
  }

  /**
   * Creates a directory and its missing parents.
   * @param sDir the directory
   * @return true if the directory exists afterwards
   */
  public static boolean createDirForDest(String sDir)
  {
    File dir = new File(sDir);
    if (dir.isDirectory())
      return true;
    return dir.mkdirs();
  }

  /**
   * Deletes a file, or a directory with all its contents.
   * @param f the file or directory
   * @return true if it was deleted
   */
  public static boolean recdelete(File f)
  {
    if (f.isDirectory())
    {
      File[] children = f.listFiles();
      if (children != null)
      {
        for (int i = 0; i < children.length; i++)
          recdelete(children[i]);
      }
    }
    return f.delete();
  }

  /**
   * Sums the sizes of files.
   * @param f          a file or a directory
   * @param bRecursive true to include the files of the subdirectories
   * @return the size in bytes of the file, or of the files of the directory; 0 if missing
   */
  public static long getTotalFileSize(File f, boolean bRecursive)
  {
    if (!f.isDirectory())
      return f.length();
    long total = 0;
    File[] children = f.listFiles();
    if (children != null)
    {
      for (int i = 0; i < children.length; i++)
      {
        if (!children[i].isDirectory())
          total += children[i].length();
        else if (bRecursive)
          total += getTotalFileSize(children[i], true);
      }
    }
    return total;
  }

  /**
   * Checks that there is room to write some bytes at a location.
   * @param size  the number of bytes
   * @param sPath the file or directory to write (need not exist yet)
   * @throws OiifbCancelException ending the session when there is not enough room
   */
  public static void validateDiskSpace(long size, String sPath) throws OiifbCancelException
  {
    validateDiskSpace(size, sPath, true);
  }

  /**
   * Checks that there is room to write some bytes at a location.
   * @param size           the number of bytes
   * @param sPath          the file or directory to write (need not exist yet)
   * @param bCancelSession whether the cancel thrown on a full volume ends the session
   * @throws OiifbCancelException when there is not enough room
   */
  public static void validateDiskSpace(long size, String sPath, boolean bCancelSession)
    throws OiifbCancelException
  {
    // the free space is that of the nearest existing ancestor
    File f = new File(sPath).getAbsoluteFile();
    while (f != null && !f.exists())
      f = f.getParentFile();
    if (f == null)
      return;
    if (f.getUsableSpace() < size)
    {
      throw new OiifbCancelException(
        OiixResourceBundle.getString("S_DISK_FULL", new Object[] {sPath}), bCancelSession);
    }
  }
}
