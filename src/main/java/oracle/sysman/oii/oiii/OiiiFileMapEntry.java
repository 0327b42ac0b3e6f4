package oracle.sysman.oii.oiii;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixInvalidDataException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixSet;

/**
 * An entry of the file map of a home: a directory (OiiiFileMapDirEntry) with
 * the files registered in it, or a file (OiiiFileMapFileEntry), which may own
 * related files (a composite file). An entry records the components and
 * oneoffs referencing it.
 * <p>
 * The file map of a home lives below <code>&lt;inventory&gt;/filemap</code>:
 * the files of a directory of the home are listed in
 * <code>filemap/&lt;dir relative to the home&gt;/dirfiles.map</code> (the home
 * itself in <code>filemap/dirfiles.map</code>, directories outside the home
 * below <code>filemap/_abs_/</code>), and the related files of a composite
 * file in <code>&lt;map dir of its directory&gt;/&lt;file name&gt;/file.map</code>,
 * one entry a line (see OiiiFileMapFileEntry).
 */
public abstract class OiiiFileMapEntry
{
  public static final String DIR_MAP_FILE = "dirfiles.map";
  public static final String FILE_MAP_FILE = "file.map";
  private static final String ABS_DIR = "_abs_";

  private String m_sPath;
  private OiiiFileMap m_fileMap;
  private OiixSet m_fileEntries;
  /** The entries of m_fileEntries by name. */
  private Hashtable m_fileIndex = new Hashtable();
  private Vector m_vRefComps;
  /** Whether the referencers of a directory must be collected from its files again. */
  private boolean m_bRefsStale;
  private Vector m_vRefOneoffs;
  private boolean m_bModified;
  private boolean m_bLoaded;

  /*============================= path and file map ==============================*/

  protected void setPath(String path)
  {
    m_sPath = path;
  }

  /**
   * @return the path of the entry: for a directory its path relative to the
   *         home ("./" for the home) or its absolute path; for a file the path
   *         of its directory entry followed by its name
   */
  public String getPath()
  {
    return m_sPath;
  }

  protected void setFileMap(OiiiFileMap fileMap)
  {
    m_fileMap = fileMap;
  }

  protected OiiiFileMap getFileMap()
  {
    return m_fileMap;
  }

  /**
   * @return whether the entry is a file entry (rather than a directory entry)
   */
  abstract boolean isFileEntry();

  /**
   * @return whether a path is absolute: starts with '/' or '\', or with a
   *         drive letter
   */
  public static boolean pathStartsFromRoot(String path)
  {
    if ((path == null) || (path.length() == 0))
      return false;
    char first = path.charAt(0);
    if ((first == '/') || (first == '\\'))
      return true;
    return (path.length() > 1) && (path.charAt(1) == ':') && Character.isLetter(first);
  }

  /**
   * @return the absolute path of the directory of the entry, ending with '/':
   *         the directory itself for a directory entry, the directory holding
   *         the file for a file entry
   */
  public String getDirPath()
  {
    if (!isFileEntry())
      return absoluteDir(getPath());
    OiiiFileMapFileEntry fileEntry = (OiiiFileMapFileEntry)this;
    String parentPath = fileEntry.getParentDirPath();
    if (parentPath != null)
      return absoluteDir(parentPath);
    OiiiFileMapFileEntry owner = fileEntry.getOwnerFileEntry();
    if ((owner != null) && (owner != this))
      return owner.getDirPath();
    String name = OiixPathOps.getStandardForm(fileEntry.getName());
    String parent = OiixPathOps.getParentDir(name);
    return absoluteDir(parent);
  }

  /**
   * @return the absolute form, ending with '/', of a directory path as the
   *         file map keeps it
   */
  private String absoluteDir(String dirPath)
  {
    String home = (m_fileMap == null) ? "/" : m_fileMap.getHomePath();
    if ((dirPath == null) || (dirPath.length() == 0) || dirPath.equals("./") || dirPath.equals("."))
      return OiixPathOps.directorify(home);
    String std = OiixPathOps.getStandardForm(dirPath);
    if (pathStartsFromRoot(std))
      return OiixPathOps.directorify(std);
    return OiixPathOps.directorify(OiixPathOps.concatPath(home, std));
  }

  /*============================== child entries =================================*/

  protected void initFileEntries()
  {
    try
    {
      m_fileEntries = new OiixSet("oracle.sysman.oii.oiii.OiiiFileMapFileEntry");
    }
    catch (OiixInvalidDataException e)
    {
      throw new IllegalStateException(e.getMessage());
    }
  }

  protected OiixSet getFileEntries()
  {
    return m_fileEntries;
  }

  /**
   * @return the number of files registered in this entry
   */
  public int getNumEntries()
  {
    ensureLoaded();
    OiixSet entries = getFileEntries();
    return (entries == null) ? 0 : entries.elementsVect().size();
  }

  /**
   * Reads the map file of the entry once, before it is first used; a read that failed is tried
   * again when next needed.
   */
  private void ensureLoaded()
  {
    if (!m_bLoaded && (m_fileMap != null))
    {
      m_bLoaded = true;
      if (existsFileMap())
      {
        try
        {
          readMapFile();
        }
        catch (IOException e)
        {
          System.err.println("Cannot read file map " + getMapFile() + ": " + e.getMessage());
          m_bLoaded = false;
        }
      }
    }
  }

  /**
   * @return the key under which a file is registered in this entry: its name
   *         for a directory, the path as given for a composite file
   */
  private String keyOf(String file)
  {
    if (isFileEntry())
      return file;
    return OiixPathOps.getFileName(OiixPathOps.getStandardForm(file));
  }

  /**
   * @return the file entry registered for a file, or null
   */
  public OiiiFileMapFileEntry getFileEntry(String file)
  {
    ensureLoaded();
    OiiiFileMapFileEntry entry = (OiiiFileMapFileEntry)m_fileIndex.get(keyOf(file));
    return (entry != null) ? entry : (OiiiFileMapFileEntry)m_fileIndex.get(file);
  }

  /**
   * Registers a file entry made elsewhere in this entry.
   */
  void addFileEntry(OiiiFileMapFileEntry fileEntry)
  {
    try
    {
      getFileEntries().addElement(fileEntry);
    }
    catch (OiixInvalidDataException e)
    {
      throw new IllegalArgumentException(e.getMessage());
    }
    m_fileIndex.put(fileEntry.getName(), fileEntry);
    setModified(true);
  }

  /**
   * Registers a file for a component: the component becomes a referencer of
   * the file's entry, which is made when the file is new.
   *
   * @return the entry of the file
   */
  public OiiiFileMapFileEntry addFileEntry(String file, OiiiCompInstallID compID)
  {
    OiiiFileMapFileEntry entry = getFileEntry(file);
    if (entry == null)
    {
      entry = newChild(keyOf(file), compID, null);
      addFileEntry(entry);
    }
    else
    {
      entry.addReferencer(compID);
    }
    setModified(true);
    return entry;
  }

  /**
   * Registers a file for a oneoff.
   *
   * @return the entry of the file
   * @exception OiiiOneoffException if another oneoff patched the file already
   */
  public OiiiFileMapFileEntry addFileEntry(String file, OiiiOneoffInstallID oneoffID)
    throws OiiiOneoffException
  {
    OiiiFileMapFileEntry entry = getFileEntry(file);
    if (entry == null)
    {
      entry = newChild(keyOf(file), null, oneoffID);
      addFileEntry(entry);
    }
    else
    {
      entry.addReferencer(oneoffID);
    }
    setModified(true);
    return entry;
  }

  /**
   * @return a new file entry below this one: a file of a directory, or a
   *         related file owned by a composite file
   */
  private OiiiFileMapFileEntry newChild(String name, OiiiCompInstallID compID,
                                        OiiiOneoffInstallID oneoffID)
  {
    OiiiFileMapEntry parent = isFileEntry() ? null : this;
    OiiiFileMapFileEntry entry = (compID != null)
      ? new OiiiFileMapFileEntry(parent, name, compID, m_fileMap)
      : new OiiiFileMapFileEntry(parent, name, oneoffID, m_fileMap);
    if (isFileEntry())
      entry.setOwner((OiiiFileMapFileEntry)this);
    return entry;
  }

  /**
   * Drops the registration of a file.
   */
  public void removeFileEntry(String file)
  {
    OiiiFileMapFileEntry entry = getFileEntry(file);
    if (entry != null)
    {
      removeChild(entry);
      if (!isFileEntry())
        m_bRefsStale = true;
    }
  }

  /**
   * Drops a component from the referencers of a file; the file's entry goes
   * when nothing references it any more.
   */
  public void removeFileEntry(String file, OiiiCompInstallID compID)
  {
    OiiiFileMapFileEntry entry = getFileEntry(file);
    if (entry == null)
      return;
    entry.removeReferencer(compID);
    if (!entry.hasReferencers())
      removeChild(entry);
    if (!isFileEntry())
      m_bRefsStale = true;
    setModified(true);
  }

  /**
   * Drops a oneoff from the referencers of a file; the file's entry goes when
   * nothing references it any more.
   */
  public void removeFileEntry(String file, OiiiOneoffInstallID oneoffID)
  {
    OiiiFileMapFileEntry entry = getFileEntry(file);
    if (entry == null)
      return;
    entry.removeReferencer(oneoffID);
    if (!entry.hasReferencers())
      removeChild(entry);
    setModified(true);
  }

  private void removeChild(OiiiFileMapFileEntry child)
  {
    getFileEntries().removeElement(child);
    m_fileIndex.remove(child.getName());
    setModified(true);
  }

  /*=============================== referencers ==================================*/

  public Vector getReferencerComponents()
  {
    refreshRefs();
    return m_vRefComps;
  }

  public void setReferencerComponents(Vector refs)
  {
    m_vRefComps = refs;
    m_bRefsStale = false;
  }

  public Vector getReferencerOneoffs()
  {
    return m_vRefOneoffs;
  }

  public void setReferencerOneoffs(Vector refs)
  {
    m_vRefOneoffs = refs;
  }

  /**
   * Adds a component referencing this entry.
   */
  public void addReferencer(OiiiCompInstallID compID)
  {
    refreshRefs();
    if (m_vRefComps == null)
      m_vRefComps = new Vector();
    if (!m_vRefComps.contains(compID))
    {
      m_vRefComps.addElement(compID);
      setModified(true);
    }
  }

  /**
   * Adds a oneoff referencing this entry.
   *
   * @exception OiiiOneoffException if the oneoff may not reference the entry
   */
  public void addReferencer(OiiiOneoffInstallID oneoffID) throws OiiiOneoffException
  {
    if (m_vRefOneoffs == null)
      m_vRefOneoffs = new Vector();
    if (!m_vRefOneoffs.contains(oneoffID))
    {
      m_vRefOneoffs.addElement(oneoffID);
      setModified(true);
    }
  }

  public void removeReferencer(OiiiCompInstallID compID)
  {
    refreshRefs();
    if ((m_vRefComps != null) && m_vRefComps.removeElement(compID))
      setModified(true);
  }

  public void removeReferencer(OiiiOneoffInstallID oneoffID)
  {
    if ((m_vRefOneoffs != null) && m_vRefOneoffs.removeElement(oneoffID))
      setModified(true);
  }

  /**
   * @return the number of components and oneoffs referencing the entry
   */
  public int getReferencerCount()
  {
    refreshRefs();
    int count = 0;
    if (m_vRefComps != null)
      count += m_vRefComps.size();
    if (m_vRefOneoffs != null)
      count += m_vRefOneoffs.size();
    return count;
  }

  /**
   * @return whether any component or oneoff references the entry
   */
  public boolean hasReferencers()
  {
    return getReferencerCount() > 0;
  }

  /**
   * Adds the given components to the referencers of the entry.
   */
  void updateReferencerComps(Vector refs)
  {
    refreshRefs();
    if (m_vRefComps == null)
      m_vRefComps = new Vector();
    for (int i = 0; i < refs.size(); i++)
    {
      if (!m_vRefComps.contains(refs.elementAt(i)))
        m_vRefComps.addElement(refs.elementAt(i));
    }
  }

  /**
   * The referencers of a directory are the components of its files: collected again once files
   * lost referencers.
   */
  private void refreshRefs()
  {
    if (!m_bRefsStale)
      return;
    m_bRefsStale = false;
    m_vRefComps = new Vector();
    Vector entries = getFileEntries().elementsVect();
    for (int i = 0; i < entries.size(); i++)
    {
      Vector refs = ((OiiiFileMapFileEntry)entries.elementAt(i)).getReferencerComponents();
      if (refs != null)
        updateReferencerComps(refs);
    }
  }

  /*============================= persistence ====================================*/

  protected void setModified(boolean modified)
  {
    m_bModified = modified;
  }

  /**
   * @return the map file of the entry: dirfiles.map for a directory, file.map
   *         for a composite file
   */
  File getMapFile()
  {
    String dir = getDirPath();
    String home = OiixPathOps.directorify(m_fileMap.getHomePath());
    String mapDir;
    if (dir.startsWith(home))
    {
      mapDir = dir.substring(home.length());
    }
    else
    {
      String abs = dir.replace(':', '_');
      while (abs.startsWith("/"))
        abs = abs.substring(1);
      mapDir = ABS_DIR + "/" + abs;
    }
    String loc = OiixPathOps.concatPath(m_fileMap.getFileMapRoot(), mapDir);
    if (isFileEntry())
      loc = OiixPathOps.concatPath(OiixPathOps.concatPath(loc,
              OiixPathOps.getFileName(OiixPathOps.getStandardForm(((OiiiFileMapFileEntry)this).getName()))),
              FILE_MAP_FILE);
    else
      loc = OiixPathOps.concatPath(loc, DIR_MAP_FILE);
    return new File(OiixPathOps.getNativeForm(loc));
  }

  /**
   * @return whether the map file of the entry exists
   */
  public boolean existsFileMap()
  {
    return (m_fileMap != null) && getMapFile().isFile();
  }

  /**
   * Reads the map file of the entry.
   */
  public void loadFileMap() throws IOException
  {
    m_bLoaded = true;
    if (existsFileMap())
    {
      try
      {
        readMapFile();
      }
      catch (IOException e)
      {
        m_bLoaded = false;
        throw e;
      }
    }
  }

  private void readMapFile() throws IOException
  {
    BufferedReader in = new BufferedReader(new FileReader(getMapFile()));
    try
    {
      String line;
      while ((line = in.readLine()) != null)
      {
        line = line.trim();
        if ((line.length() == 0) || line.startsWith("#"))
          continue;
        try
        {
          OiiiFileMapFileEntry entry =
            OiiiFileMapFileEntry.createFileMapFileEntry(this, line, m_fileMap);
          if ((entry != null) && (getFileEntryLoaded(entry.getName()) == null))
            addFileEntry(entry);
        }
        catch (OiiiFileEntryFormatException e)
        {
          System.err.println("Invalid file map entry in " + getMapFile() + ": " + line);
        }
      }
    }
    finally
    {
      in.close();
    }
    m_bModified = false;
  }

  private OiiiFileMapFileEntry getFileEntryLoaded(String name)
  {
    return (OiiiFileMapFileEntry)m_fileIndex.get(name);
  }

  /**
   * Writes the entries registered in this entry, one a line.
   */
  public void save(PrintWriter pw) throws IOException
  {
    Vector entries = getFileEntries().elementsVect();
    for (int i = 0; i < entries.size(); i++)
      ((OiiiFileMapFileEntry)entries.elementAt(i)).save(pw);
  }

  /**
   * Writes the map file of the entry if it changed: the files of a directory,
   * or the related files of a composite file. A map file with no entries
   * left is deleted, with the map directories this leaves empty.
   */
  public void save() throws IOException
  {
    if (!m_bModified || (m_fileMap == null))
      return;
    ensureLoaded();
    File mapFile = getMapFile();
    if (!m_bLoaded)
      throw new IOException("Cannot read file map " + mapFile);
    Vector entries = getFileEntries().elementsVect();
    if (entries.isEmpty())
    {
      if (mapFile.exists())
        mapFile.delete();
      // the map directories left empty go, up to the file map root
      File root = new File(OiixPathOps.getNativeForm(m_fileMap.getFileMapRoot())).getAbsoluteFile();
      File dir = mapFile.getAbsoluteFile().getParentFile();
      while ((dir != null) && !dir.equals(root) && dir.getPath().startsWith(root.getPath())
             && dir.delete())
        dir = dir.getParentFile();
      m_bModified = false;
      return;
    }
    mapFile.getParentFile().mkdirs();
    PrintWriter pw = new PrintWriter(new FileWriter(mapFile));
    try
    {
      for (int i = 0; i < entries.size(); i++)
      {
        OiiiFileMapFileEntry entry = (OiiiFileMapFileEntry)entries.elementAt(i);
        entry.setSavingDirFilesMap(!isFileEntry());
        entry.save(pw);
        entry.setSavingDirFilesMap(true);
      }
      if (pw.checkError())
        throw new IOException("Cannot write file map " + mapFile);
    }
    finally
    {
      pw.close();
    }
    m_bModified = false;
  }

  /**
   * Frees the entries read; they are read again from the map file when next
   * needed. Unsaved changes are lost.
   */
  public void dispose()
  {
    if (getFileEntries() != null)
      getFileEntries().removeAllElements();
    m_fileIndex.clear();
    if (!isFileEntry())
    {
      m_vRefComps = null;
      m_bRefsStale = false;
    }
    m_bLoaded = false;
    m_bModified = false;
  }

  public String toString()
  {
    return String.valueOf(m_sPath);
  }
}
