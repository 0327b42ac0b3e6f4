package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCdLabel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoader;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoaderFactory;
import oracle.sysman.oii.oiis.OiisDiskLocator;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Access to the source stage of a session, wherever it is: a local directory, a network copy or
 * an http location. The source is named by its products.jar; everything else is fetched relative
 * to the directory that holds it, into local (temporary) copies.
 */
public class OiicSourceAccess
{
  private String m_fromLoc;
  private String m_sourceRoot;
  private String m_stgInvName;
  private OiiofFileLoader m_loader;
  private OiiiStageInventory m_stgInv = null;
  private String m_localStgInvLoc = null;
  /** loaders of the other disks of a multi-disk source, by disk root */
  private Hashtable m_diskLoaders = new Hashtable();

  /**
   * @param fromLoc the products.jar of the stage, a path or an http URL
   * @exception IOException when no loader can be made for the location
   */
  public OiicSourceAccess(String fromLoc) throws IOException
  {
    m_fromLoc = fromLoc;
    String stdLoc = OiixPathOps.getStandardForm(fromLoc);
    int idx = stdLoc.lastIndexOf('/');
    if (idx == -1)
    {
      m_sourceRoot = ".";
      m_stgInvName = stdLoc;
    }
    else
    {
      m_sourceRoot = (idx == 0) ? "/" : stdLoc.substring(0, idx);
      m_stgInvName = stdLoc.substring(idx + 1);
    }
    if (!OiixPathOps.isHttpLocation(m_sourceRoot))
      m_sourceRoot = OiixPathOps.getNativeForm(m_sourceRoot);
    m_loader = OiiofFileLoaderFactory.createFileLoader(m_sourceRoot, getTempRoot());
  }

  private static String getTempRoot()
  {
    String scratch = System.getProperty("oracle.installer.scratchPath");
    if (scratch == null || scratch.length() == 0)
      scratch = System.getProperty("java.io.tmpdir");
    new File(OiixPathOps.getNativeForm(scratch)).mkdirs();
    return scratch;
  }

  /**
   * @return the location this access was made for
   */
  public String getFromLocation()
  {
    return m_fromLoc;
  }

  /**
   * @return the directory (or URL) that holds products.jar; disk.label is read there
   */
  public String getSourceRoot()
  {
    return m_sourceRoot;
  }

  /**
   * @return the local copy of products.jar, once the stage inventory has been read
   */
  public String getLocalStgInvLoc()
  {
    return m_localStgInvLoc;
  }

  /**
   * @return the stage inventory, read now if it has not been read yet; null when it cannot be
   *         read
   */
  public OiiiStageInventory getStageInventory()
  {
    if (m_stgInv == null)
    {
      try
      {
        getStageInventory(false);
      }
      catch (IOException e)
      {
        System.err.println(e.getMessage());
      }
    }
    return m_stgInv;
  }

  /**
   * Reads the stage inventory from products.jar.
   *
   * @param reload true to read it again even when it was read before
   */
  public synchronized OiiiStageInventory getStageInventory(boolean reload) throws IOException
  {
    if (m_stgInv == null || reload)
    {
      m_localStgInvLoc = fetch(m_stgInvName, null);
      m_stgInv = new OiiiStageInventory(m_localStgInvLoc);
    }
    return m_stgInv;
  }

  /**
   * Gets a local copy of the compIns.jar of a staged component.
   *
   * @param compID the component
   * @param fetched receives the local path, so the caller can tell what was fetched
   * @param destDir directory (String) to copy the jar into, or null for a temporary copy
   * @return the local path of the jar
   */
  public String fetchCompInsJar(OiiiCompInstallID compID, Vector fetched, Object destDir)
    throws IOException
  {
    OiiiCompInvEntry entry = getStageInventory(false).getStageCompInvEntry(compID);
    if (entry == null)
      throw new IOException(compID.getName() + " " + compID.getVersion());
    String relLoc = OiixPathOps.concatPath(OiixPathOps.getStandardForm(entry.getLocation()),
                                           "compIns.jar");
    String dest = null;
    if (destDir != null)
    {
      new File((String) destDir).mkdirs();
      dest = OiixPathOps.concatPath((String) destDir, "compIns.jar");
    }
    String localLoc = fetch(relLoc, dest);
    if (fetched != null)
      fetched.addElement(localLoc);
    return localLoc;
  }

  /**
   * @param relLoc a file of the stage, relative to the stage root
   * @return a local path of the file: the file itself on a local stage, else a temporary copy
   */
  public String fetchStageFile(String relLoc) throws IOException
  {
    return fetch(OiixPathOps.getStandardForm(relLoc), null);
  }

  /**
   * Copies a library jar of the stage to a place on the target.
   *
   * @param libID the library, as found in the stage inventory
   * @param destPath full path of the copy
   * @param libType the library type (action, query or dialog)
   */
  public void fetchLibJar(OiiiLibraryID libID, String destPath, int libType) throws IOException
  {
    OiiiLibInvEntry libEntry =
      getStageInventory(false).getCompatLibEntry(libID, libType, OiicInstVersion.getInstallerVersion());
    if (libEntry == null)
      throw new IOException(libID.getName());
    File dest = new File(OiixPathOps.getNativeForm(destPath));
    if (dest.getParentFile() != null)
      dest.getParentFile().mkdirs();
    fetch(OiixPathOps.getStandardForm(libEntry.getLocation()), dest.getPath());
  }

  /**
   * Copies a directory of the stage, with everything in it, to a directory on this machine. Only
   * a source on a file system can be copied this way.
   *
   * @param relDir the directory, relative to the stage root
   * @param destDir where the copy goes
   */
  public void copyDir(String relDir, String destDir) throws IOException, OiifbCancelException
  {
    copyDir(m_sourceRoot, relDir, destDir);
  }

  /**
   * Copies a directory of a disk of the source (see findDisk), with everything in it.
   *
   * @param diskRoot the root directory of the disk
   */
  public void copyDir(String diskRoot, String relDir, String destDir)
    throws IOException, OiifbCancelException
  {
    if (OiixPathOps.isHttpLocation(diskRoot))
      throw new IOException(OiixPathOps.concatPath(diskRoot, relDir));
    File src = new File(OiixPathOps.getNativeForm(
        OiixPathOps.concatPath(diskRoot, OiixPathOps.getStandardForm(relDir))));
    copyTree(src, new File(OiixPathOps.getNativeForm(destDir)));
  }

  private static void copyTree(File src, File dest) throws IOException, OiifbCancelException
  {
    if (src.isDirectory())
    {
      dest.mkdirs();
      String[] names = src.list();
      for (int i = 0; i < names.length; i++)
        copyTree(new File(src, names[i]), new File(dest, names[i]));
    }
    else
    {
      OiixFileOps.copyFile(src.getPath(), dest.getPath(), true, true);
    }
  }

  /**
   * Finds a disk of the source's disk set without asking the user: the disk the source is on (a
   * source without disk.label is one disk), the directory DISK_LOCATION&lt;n&gt; of the variable
   * owner names, or the default place of the disk (.../Disk&lt;n&gt;/stage/ beside the source's).
   *
   * @param diskNum the number of the disk
   * @param vo the owner of the DISK_LOCATION variables, or null
   * @return the root directory of the disk
   * @exception IOException when the disk is not found
   */
  public String findDisk(int diskNum, OiisVariableOwner vo) throws IOException
  {
    OiiiCdLabel label = new OiiiCdLabel();
    try
    {
      label.readLabelFile(m_sourceRoot);
    }
    catch (FileNotFoundException e)
    {
      return m_sourceRoot;
    }
    if (label.getNumber() == diskNum)
      return m_sourceRoot;
    try
    {
      return new OiisDiskLocator(vo, null).getDiskLocation(m_sourceRoot, label.getLabel(), diskNum,
                                                           false);
    }
    catch (OiiiDiskNotFoundException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * @param diskRoot the root directory of a disk of the source (see findDisk)
   * @param relLoc a file of that disk, relative to its root
   * @return a local path of the file
   */
  public String fetchDiskFile(String diskRoot, String relLoc) throws IOException
  {
    if (diskRoot.equals(m_sourceRoot))
      return fetchStageFile(relLoc);
    OiiofFileLoader loader = (OiiofFileLoader) m_diskLoaders.get(diskRoot);
    if (loader == null)
    {
      loader = OiiofFileLoaderFactory.createFileLoader(diskRoot, getTempRoot());
      m_diskLoaders.put(diskRoot, loader);
    }
    try
    {
      return loader.getLocalCopy(OiixPathOps.getStandardForm(relLoc));
    }
    catch (OiifbCancelException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  private String fetch(String relLoc, String dest) throws IOException
  {
    try
    {
      if (dest == null)
        return m_loader.getLocalCopy(relLoc);
      return m_loader.getLocalCopyToDest(relLoc, dest);
    }
    catch (OiifbCancelException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Drops the temporary copies.
   */
  public void dispose()
  {
    m_loader.dispose();
    for (Enumeration e = m_diskLoaders.elements(); e.hasMoreElements();)
      ((OiiofFileLoader) e.nextElement()).dispose();
    m_diskLoaders.clear();
    m_stgInv = null;
  }
}
