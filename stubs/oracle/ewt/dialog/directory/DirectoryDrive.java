// Stand-in for the outside UI toolkit's directory dialog drive, built on java.awt.
package oracle.ewt.dialog.directory;

import java.io.File;

/**
 * A drive (file system root) the directory dialog offers.
 */
public class DirectoryDrive
{
  public DirectoryDrive(File root)
  {
    _root = root;
  }

  public String toString()
  {
    return _root.getPath();
  }

  private final File _root;
}
