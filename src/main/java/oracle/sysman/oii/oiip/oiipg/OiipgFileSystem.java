package oracle.sysman.oii.oiip.oiipg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * File-system queries of the current platform: path comparison and validation, volumes (mount
 * points on Unix, drive roots on Windows) and their free space.
 */
public class OiipgFileSystem
{
  /** Files listing the mounted file systems (mount point in the second column). */
  private static final String[] MOUNT_TABLES = { "/proc/mounts", "/etc/mnttab" };
  /** Pseudo file systems that hold no installable space. */
  private static final String[] PSEUDO_ROOTS = { "/proc", "/sys", "/dev" };

  private static boolean isWindows()
  {
    return OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()) == OiixPlatform.WINDOWS_GROUP;
  }

  /**
   * True when file names differ by case (Unix), false on Windows.
   */
  public static boolean isCaseSensitive()
  {
    return !isWindows();
  }

  public static boolean ignoreCaseInPath()
  {
    return !isCaseSensitive();
  }

  /**
   * Compares two path strings after unifying separators and dropping trailing separators, ignoring
   * case where the file system does.
   */
  public static boolean equalPathStrs(String p1, String p2)
  {
    if (p1 == null || p2 == null)
      return p1 == p2;
    String s1 = stripTrailing(OiixPathOps.getStandardForm(p1));
    String s2 = stripTrailing(OiixPathOps.getStandardForm(p2));
    return isCaseSensitive() ? s1.equals(s2) : s1.equalsIgnoreCase(s2);
  }

  private static String stripTrailing(String p)
  {
    while (p.length() > 1 && p.endsWith("/") && !p.endsWith(":/"))
      p = p.substring(0, p.length() - 1);
    return p;
  }

  /**
   * True when both locations name the same directory, after resolving links, '.' and '..'.
   */
  public boolean areLocsSame(String loc1, String loc2)
  {
    if (loc1 == null || loc2 == null)
      return loc1 == loc2;
    return equalPathStrs(canonical(new File(loc1)), canonical(new File(loc2)));
  }

  private static String canonical(File f)
  {
    try
    {
      return f.getCanonicalPath();
    }
    catch (IOException e)
    {
      return f.getAbsoluteFile().toPath().normalize().toString();
    }
  }

  /**
   * True when child is parentDir itself or lies below it.
   */
  public static boolean isParentDirOf(File parentDir, File child)
  {
    String parent = stripTrailing(OiixPathOps.getStandardForm(canonical(parentDir)));
    String path = stripTrailing(OiixPathOps.getStandardForm(canonical(child)));
    if (!isCaseSensitive())
    {
      parent = parent.toLowerCase();
      path = path.toLowerCase();
    }
    if (path.equals(parent))
      return true;
    String prefix = parent.endsWith("/") ? parent : parent + "/";
    return path.startsWith(prefix);
  }

  /**
   * Checks the form of a path: it must be given, absolute and free of characters the file system
   * rejects.
   *
   * @return the absolute, normalised path
   * @exception OiipgPathException EMPTY_PATH or INVALID_PATH
   */
  public static String validatePath(String path) throws OiipgPathException
  {
    if (path == null || path.trim().length() == 0)
      throw new OiipgPathException(OiixResourceBundle.getString("S_PATH_EMPTY"),
                                   OiipgPathException.EMPTY_PATH);
    path = path.trim();
    String bad = isWindows() ? "<>\"|?*\u0000" : "\u0000";
    boolean valid = new File(path).isAbsolute();
    for (int i = 0; valid && i < bad.length(); i++)
      valid = path.indexOf(bad.charAt(i)) == -1;
    if (isWindows() && valid)
      valid = path.indexOf(':', 2) == -1;
    if (!valid)
      throw new OiipgPathException(OiixResourceBundle.getString("S_PATH_INVALID"),
                                   OiipgPathException.INVALID_PATH);
    return new File(path).toPath().normalize().toString();
  }

  /**
   * Checks that a directory can be used or created at a path: the path must be valid, must not be
   * an existing file, and its nearest existing directory must be writable.
   *
   * @return the canonical form of the path
   * @exception OiipgPathException EMPTY_PATH, INVALID_PATH or PERM_PATH
   */
  public static String checkWritablePath(String path) throws OiipgPathException
  {
    String valid = validatePath(path);
    File f = new File(valid);
    if (f.exists() && !f.isDirectory())
      throw new OiipgPathException(OiixResourceBundle.getString("S_PATH_INVALID"),
                                   OiipgPathException.INVALID_PATH);
    File existing = nearestExisting(f);
    if (existing == null || !existing.isDirectory() || !existing.canWrite())
      throw new OiipgPathException(OiixResourceBundle.getString("S_PATH_PERM", new String[] { valid }),
                                   OiipgPathException.PERM_PATH);
    return canonical(f);
  }

  private static File nearestExisting(File f)
  {
    File cur = f.getAbsoluteFile();
    while (cur != null && !cur.exists())
      cur = cur.getParentFile();
    return cur;
  }

  /**
   * Completes a default home location for this platform: on Windows a location without a drive
   * gets the system drive.
   */
  public String getDefHomeLocation(String defLoc)
  {
    String loc = OiixPathOps.getStandardForm(defLoc);
    if (isWindows() && loc.startsWith("/"))
    {
      String drive = System.getenv("SystemDrive");
      loc = ((drive != null) ? drive : "C:") + loc;
    }
    return OiixPathOps.getNativeForm(loc);
  }

  /**
   * The directory for temporary files.
   */
  public static String getTempLoc()
  {
    return System.getProperty("java.io.tmpdir");
  }

  /**
   * Returns the volume holding a path: the mount point on Unix, the drive root on Windows.
   */
  public String getVolumeName(String path)
  {
    File f = new File((path == null) ? "" : path).getAbsoluteFile();
    if (isWindows())
    {
      File root = f;
      while (root.getParentFile() != null)
        root = root.getParentFile();
      return root.getPath();
    }
    String abs = stripTrailing(OiixPathOps.getStandardForm(canonical(f)));
    String best = "/";
    Vector mounts = getAllFixedOrRemoteVolumeNames();
    for (int i = 0; i < mounts.size(); i++)
    {
      String mp = (String)mounts.elementAt(i);
      if ((abs.equals(mp) || abs.startsWith(mp.endsWith("/") ? mp : mp + "/"))
          && mp.length() > best.length())
        best = mp;
    }
    return best;
  }

  /**
   * Free space, in bytes, available to this user on the volume holding a path.
   */
  public long getVolumeFreeSpace(String volume)
  {
    File existing = nearestExisting(new File((volume == null) ? "" : volume));
    return (existing == null) ? 0 : existing.getUsableSpace();
  }

  /**
   * Lists the volumes that can hold files: the drive roots on Windows, the mounted file systems
   * with space on Unix (pseudo file systems left out).
   */
  public Vector getAllFixedOrRemoteVolumeNames()
  {
    Vector vols = new Vector();
    if (isWindows())
    {
      File[] roots = File.listRoots();
      for (int i = 0; i < roots.length; i++)
        if (roots[i].getTotalSpace() > 0)
          vols.addElement(roots[i].getPath());
      return vols;
    }
    for (int t = 0; t < MOUNT_TABLES.length && vols.isEmpty(); t++)
    {
      File table = new File(MOUNT_TABLES[t]);
      if (!table.canRead())
        continue;
      try
      {
        BufferedReader br = new BufferedReader(new FileReader(table));
        String line;
        while ((line = br.readLine()) != null)
        {
          StringTokenizer st = new StringTokenizer(line);
          if (st.countTokens() < 2)
            continue;
          st.nextToken();
          String mp = unescapeMountPoint(st.nextToken());
          if (!vols.contains(mp) && !isPseudo(mp) && new File(mp).getTotalSpace() > 0)
            vols.addElement(mp);
        }
        br.close();
      }
      catch (IOException e)
      {
        vols.removeAllElements();
      }
    }
    if (!vols.contains("/"))
      vols.insertElementAt("/", 0);
    return vols;
  }

  private static boolean isPseudo(String mp)
  {
    for (int i = 0; i < PSEUDO_ROOTS.length; i++)
      if (mp.equals(PSEUDO_ROOTS[i]) || mp.startsWith(PSEUDO_ROOTS[i] + "/"))
        return true;
    return false;
  }

  /** Mount tables write blanks and the like as octal escapes, e.g. "\040". */
  private static String unescapeMountPoint(String mp)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < mp.length(); i++)
    {
      char c = mp.charAt(i);
      if (c == '\\' && isOctal(mp, i + 1))
      {
        sb.append((char)Integer.parseInt(mp.substring(i + 1, i + 4), 8));
        i += 3;
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }

  private static boolean isOctal(String s, int from)
  {
    if (from + 3 > s.length())
      return false;
    for (int i = from; i < from + 3; i++)
      if (s.charAt(i) < '0' || s.charAt(i) > '7')
        return false;
    return true;
  }

  /**
   * The drives a directory dialog offers: one per file-system root where there is more than one
   * root (Windows); null on a single-rooted file system, where the dialog needs no drive list.
   */
  public DirectoryDrive[] getDirectoryDrives()
  {
    File[] roots = File.listRoots();
    if (roots.length < 2)
      return null;
    DirectoryDrive[] drives = new DirectoryDrive[roots.length];
    for (int i = 0; i < roots.length; i++)
      drives[i] = new DirectoryDrive(roots[i]);
    return drives;
  }
}
