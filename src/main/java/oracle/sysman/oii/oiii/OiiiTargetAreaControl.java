package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiit.OiitDefaultConflictResolver;
import oracle.sysman.oii.oiit.OiitLockHeartbeat;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiit.OiitTargetLocker;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Control of a target area: the central inventory (OiiiInstallAreaControl) or
 * a stage (OiiiStageAreaControl). It knows the root of the area, resolves
 * locations relative to it, holds the area's inventory and takes the reader
 * and writer locks of the area.
 */
public abstract class OiiiTargetAreaControl
{
  /**
   * Directories of the action, query and dialog libraries in the old layout
   * of an area (indexed by library type).
   */
  public static final String[] LIBS_LOC = { "Actions", "Queries", "Dialogs" };

  /**
   * Directories in which the area keeps one directory per component.
   */
  private static final String[] COMP_DIRS =
  {
    "Components", OiiiInstallAreaControl.XML_COMPONENTS_DIR,
    OiiiInstallAreaControl.XML_PATCHES_DIR, OiiiInstallAreaControl.XML_PATCHSETS_DIR,
    OiiiInstallAreaControl.XML_ONEOFFS_DIR
  };

  private String m_sAreaRoot;
  private OiiiAreaInventory m_areaInventory;
  private OiitTargetLocker m_locker;
  private OiitLockHeartbeat m_readerLock;
  private OiitLockHeartbeat m_writerLock;

  /**
   * @param areaRoot root directory of the area
   * @exception IOException if the root is not a directory and cannot be made one
   */
  protected OiiiTargetAreaControl(String areaRoot) throws IOException
  {
    m_sAreaRoot = OiixPathOps.directorify(OiixPathOps.getStandardForm(areaRoot));
    File root = new File(OiixPathOps.getNativeForm(m_sAreaRoot));
    if (!root.isDirectory() && !root.mkdirs())
      throw new IOException("Cannot create " + root.getPath());
    m_locker = new OiitTargetLocker(m_sAreaRoot, new OiitDefaultConflictResolver());
  }

  /**
   * @return the root directory of the area, in standard form, ending with '/'
   */
  public String getAreaRoot()
  {
    return m_sAreaRoot;
  }

  public OiiiAreaInventory getAreaInventory()
  {
    return m_areaInventory;
  }

  public void setAreaInventory(OiiiAreaInventory inventory)
  {
    m_areaInventory = inventory;
    if (inventory != null)
      inventory.setAreaControl(this);
  }

  /**
   * @return the location of a path relative to the area root
   */
  public String genFileSysLoc(String relLoc)
  {
    return OiixPathOps.concatPath(m_sAreaRoot, OiixPathOps.getStandardForm(relLoc));
  }

  /**
   * @return the location of a log or component directory relative to the area
   */
  public String genLogLoc(String relLoc)
  {
    return genFileSysLoc(relLoc);
  }

  /**
   * @return the location of a library jar relative to the area
   */
  public String genLibLoc(String relLoc)
  {
    return genFileSysLoc(relLoc);
  }

  /*================================== locks =====================================*/

  /**
   * Takes a reader lock on the area, unless this session holds one.
   *
   * @exception OiitTargetLockNotAvailableException if another session writes the area
   */
  public synchronized void grabReaderLock()
    throws OiitTargetLockNotAvailableException, IOException
  {
    if ((m_readerLock == null) || !m_readerLock.isHeld())
      m_readerLock = m_locker.getReaderLock();
  }

  /**
   * Takes the writer lock on the area, unless this session holds it.
   *
   * @param bWait true to wait until the sessions in the way release their
   *        locks (or their locks go stale), false to fail at once
   * @exception OiitTargetLockNotAvailableException if another session reads
   *            or writes the area and bWait is false
   */
  public synchronized void grabWriterLock(boolean bWait)
    throws OiitTargetLockNotAvailableException, IOException
  {
    if ((m_writerLock != null) && m_writerLock.isHeld())
      return;
    while (true)
    {
      try
      {
        m_writerLock = m_locker.getWriterLock();
        return;
      }
      catch (OiitTargetLockNotAvailableException e)
      {
        if (!bWait)
          throw e;
      }
      try
      {
        wait(OiitLockHeartbeat.HEARTBEAT_INTERVAL);
      }
      catch (InterruptedException ie)
      {
        throw new OiitTargetLockNotAvailableException(ie.getMessage());
      }
    }
  }

  public synchronized void releaseReaderLock()
  {
    if (m_readerLock != null)
    {
      m_readerLock.releaseLock();
      m_readerLock = null;
    }
  }

  public synchronized void releaseWriterLock()
  {
    if (m_writerLock != null)
    {
      m_writerLock.releaseLock();
      m_writerLock = null;
    }
  }

  /*================================= cleanup ====================================*/

  /**
   * Removes the empty directories left in the component directories of the
   * area, e.g. by deinstalled components. With <code>bLocks</code> the lock
   * directory goes too when it is empty.
   */
  public void cleanUpInvDir(boolean bLocks)
  {
    for (int i = 0; i < COMP_DIRS.length; i++)
    {
      File dir = new File(OiixPathOps.getNativeForm(genFileSysLoc(COMP_DIRS[i])));
      if (dir.isDirectory())
        removeEmptyDirs(dir);
    }
    if (bLocks)
    {
      File locks = new File(OiixPathOps.getNativeForm(genFileSysLoc(OiitTargetLocker.LOCKS_DIR)));
      String[] content = locks.list();
      if ((content != null) && (content.length == 0))
        locks.delete();
    }
  }

  /**
   * Deletes the empty directories below <code>dir</code>, and dir itself when
   * it ends up empty.
   *
   * @return whether dir was deleted
   */
  static boolean removeEmptyDirs(File dir)
  {
    File[] children = dir.listFiles();
    boolean empty = true;
    for (int i = 0; (children != null) && (i < children.length); i++)
    {
      if (!children[i].isDirectory() || !removeEmptyDirs(children[i]))
        empty = false;
    }
    return empty && dir.delete();
  }

  /*================================ multi-disk ==================================*/

  /**
   * Gives where disk <code>diskNum</code> of a disk set is expected when it is
   * not where the current disk is: the trailing number of the disk directory
   * (the directory holding <code>stage/</code>, or the last directory) is
   * replaced by the disk number, e.g. /mnt/Disk1/stage/ gives /mnt/Disk2/stage/
   * for disk 2. A location without such a number is returned as it is.
   *
   * @param location location of a disk (or of its stage directory)
   * @param diskNum the disk wanted
   * @return the location, in standard form, ending with '/'
   */
  public static String getDefaultDiskLocation(String location, int diskNum)
  {
    String loc = OiixPathOps.directorify(OiixPathOps.getStandardForm(location));
    String stageSuffix = "";
    String base = loc.substring(0, loc.length() - 1);
    if (base.endsWith("/stage"))
    {
      stageSuffix = "stage/";
      base = base.substring(0, base.length() - "/stage".length());
    }
    int slash = base.lastIndexOf('/');
    String dirName = base.substring(slash + 1);
    int digits = dirName.length();
    while ((digits > 0) && Character.isDigit(dirName.charAt(digits - 1)))
      digits--;
    if (digits == dirName.length())
      return loc;
    String newBase = base.substring(0, slash + 1) + dirName.substring(0, digits) + diskNum;
    return OiixPathOps.directorify(newBase) + stageSuffix;
  }

  /**
   * @return the number of disks the components of an area are spread over
   *         (the highest disk number of its staged components; 1 when none
   *         is staged)
   */
  public static int getTotalDisks(OiiiAreaInventory areaInv)
  {
    int total = 1;
    if (areaInv == null)
      return total;
    Vector comps = areaInv.getAllCompsVect(0);
    for (int i = 0; i < comps.size(); i++)
    {
      Object entry = comps.elementAt(i);
      if (entry instanceof OiiiStageCompInvEntry)
        total = Math.max(total, ((OiiiStageCompInvEntry)entry).getDiskNumber());
    }
    return total;
  }
}
