package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixSearch;

/**
 *
 * This class represents a file map.
 */
public class OiiiFileMap
{

   private String m_sFileMapRoot;
   private OiiiOracleHomeInfo m_homeInfo;
   private Vector m_homeDirs;
   private Vector m_otherDirs;
   private String m_sHomePath;
   /**
    * Built from m_sHomePath after lower-casing, and used with isParentDirOf to choose between
    * m_homeDirs and m_otherDirs.
    */
   private File   m_fHomePath;  /* need case-insensitve (on windows) Home path */
   public static final String FILEMAP_ROOT_DIR = "filemap";

   /**
    * In saveLeastUsed, entries with 0 or 1 referencers are saved and disposed; entries with 2 or
    * more are skipped.
    */
   private static final int SAVE_THRESHOLD = 2;

   /**
    * Constructor for OiiiFileMap. 
    * @param homeInfo The Oracle home information object for which the file map represents.
    * @param sInvPath Root directory that the inventory area is located at.
    */
   public OiiiFileMap(OiiiOracleHomeInfo homeInfo, String sInvPath)
   {
      m_homeInfo = homeInfo;
      m_sHomePath = OiixPathOps.getStandardCanonicalPath( m_homeInfo.getLocation() );
      // Lower-cased here so that the startsWith test in getRelativePathFromHome matches paths
      // lower-cased the same way.
      if(!OiipgFileSystem.isCaseSensitive())  // always lower-case Logical Home Path
        m_sHomePath = m_sHomePath.toLowerCase();
      m_fHomePath = new File(OiixPathOps.getNativeForm(m_sHomePath)); //case-insensitive Home path 
      // The file map root is the "filemap" subdirectory of the inventory path.
      m_sFileMapRoot = OiixPathOps.concatPath(OiixPathOps.getStandardForm(sInvPath), FILEMAP_ROOT_DIR);
      // Both vectors stay sorted by entry path through bSearchAndInsert with
      // OiiiFileMapDirComparator, and bSearch depends on that order.
      m_homeDirs = new Vector(10);
      m_otherDirs = new Vector(10);
   }

   public String getFileMapRoot()
   {
      return m_sFileMapRoot;
   }

   String getHomePath()
   {
      return m_sHomePath;
   }

   public int getHomeType()
   {
      return m_homeInfo.getHomeType();
   }

   public String getHomeName()
   {
      return m_homeInfo.getName();
   }


   /**
    * Returns a file map directory entry for a given path.
    * If an entry for the path doesn't exist yet, a new one is created and stored.
    *
    * @param   dirPath   a <code>String</code> containing the path of the directory for which the file map entry is being retrieved. This path is owned by the file map.
    * @return  an <code>OiiiFileMapDirEntry</code> object containing the file map info for the given directory.
    */
   OiiiFileMapDirEntry getFileMapDir(String dirPath)
   {
      return getFileMapDir(dirPath, true);
   }



   /**
    * Returns a file map directory entry for a given path.
    * If an entry doesn't exist, a new entry is created and returned. It is only stored
    * in the file map if the boolean parameter '<b>force</b>' is <b>true</b> or an
    * on-disk entry exists for this directory.
    *
    * @param   dirPath   a <code>String</code> containing the path of the directory for which the file map entry is being retrieved. This path is owned by the file map.
    * @param   force     a <code>boolean</code> containing true|false
    * @return  an <code>OiiiFileMapDirEntry</code> a FileMapDirEntry for the given directory.
    *
   */
   OiiiFileMapDirEntry getFileMapDir(String dirPath, boolean force)
   {
      // The path is normalized first, because the home test and both lookups below key on this
      // form.
      dirPath = OiixPathOps.directorify(OiixPathOps.getStandardForm((dirPath)));

      OiiiFileMapDirEntry dirEntry    = null;
      File dirPathFile                = new File(OiixPathOps.getNativeForm(dirPath));      
      // Entries under the home are keyed by their path relative to the home, so they stay valid if
      // the home is known by another absolute spelling.
      if(OiipgFileSystem.isParentDirOf(m_fHomePath, dirPathFile))
      {
          String relativePath = getRelativePathFromHome( dirPath ); 
          // The probe entry has no file map; it exists only so the comparator can compare paths.
          int index = OiixSearch.bSearch(new OiiiFileMapDirEntry(null, relativePath), m_homeDirs,
                                          OiiiFileMapDirComparator.getComparator());
          if (index != -1)
          {
             dirEntry = (OiiiFileMapDirEntry)m_homeDirs.elementAt(index);
          }
          else
          {
             dirEntry = new OiiiFileMapDirEntry(this, relativePath);
             // Without force, a new entry is stored only if an on-disk map exists for it.
             // Otherwise it is returned unstored, and each later call builds a fresh one.
             if (force)
             {
                OiixSearch.bSearchAndInsert(dirEntry, m_homeDirs,
                                             OiiiFileMapDirComparator.getComparator());
             }
             else
             {
               if(dirEntry.existsFileMap())
                 OiixSearch.bSearchAndInsert(dirEntry, m_homeDirs,
                                             OiiiFileMapDirComparator.getComparator());
             }
          }
      }
      else
      {
          int index = OiixSearch.bSearch(new OiiiFileMapDirEntry(null, getRelativePathFromHome(dirPath)), m_otherDirs,
                                          OiiiFileMapDirComparator.getComparator());
          if (index != -1)
          {
             dirEntry = (OiiiFileMapDirEntry)m_otherDirs.elementAt(index);
          }
          else
          {
             dirEntry = new OiiiFileMapDirEntry(this, getRelativePathFromHome(dirPath));
             if (force)
             {
                OiixSearch.bSearchAndInsert(dirEntry, m_otherDirs,
                                             OiiiFileMapDirComparator.getComparator());
             }
             else
             {
               if(dirEntry.existsFileMap())
                 OiixSearch.bSearchAndInsert(dirEntry, m_otherDirs,
                                             OiiiFileMapDirComparator.getComparator());
             }
          }
      }
      // Never null: every branch assigns either an existing entry or a new one.
      return dirEntry;
   }

  /**
    * Adds a file entry for a component install to the file map.
    * 
    * @param file
    * @param compID
    * 
    * @return the added file entry
    * 
    */

   public OiiiFileMapFileEntry addFileEntry(String file, OiiiCompInstallID compID)
   {
      OiiiFileMapFileEntry fileEntry = null;

      // The one-argument lookup uses force, so the parent entry is stored before the file is added
      // to it.
      OiiiFileMapDirEntry parentDir = getFileMapDir(getParentDir(file));

      // If parent entry is not there
      // create a thin dir

      // Add File to dir.
      if (parentDir != null)
      {
         // The directory entry's override also records compID as a referencer of the directory.
         fileEntry = parentDir.addFileEntry(file, compID);
      }
      else
      {
         String sParentDir      = getParentDir(file);
         String relativePath    = getRelativePathFromHome(sParentDir);

         OiiiFileMapDirEntry df = new OiiiFileMapDirEntry(this, relativePath);
         fileEntry = df.addFileEntry(file, compID);
         // now that the dir entry has at least one file entry, store it in the tree.

         File fParentDir = new File(OiixPathOps.getNativeForm(sParentDir));
         if(OiipgFileSystem.isParentDirOf(m_fHomePath, fParentDir))
            OiixSearch.bSearchAndInsert(df, m_homeDirs, OiiiFileMapDirComparator.getComparator());
         else
            OiixSearch.bSearchAndInsert(df, m_otherDirs, OiiiFileMapDirComparator.getComparator());
      }
      return fileEntry;
   }

   /**
    * Adds a file entry for a one-off install to the file map.
    * 
    * @param file
    * @param oneoffID
    * 
    * @return the added file entry
    * 
    * @throws OiiiOneoffException
    * 
    */

   public OiiiFileMapFileEntry addFileEntry(String file, OiiiOneoffInstallID oneoffID)
           throws OiiiOneoffException
   {
      OiiiFileMapFileEntry fileEntry = null;

      // The parent entry is stored even if adding the one-off file then throws
      // OiiiOneoffException.
      OiiiFileMapDirEntry parentDir = getFileMapDir(getParentDir(file));

      // If parent entry is not there
      // create a thin dir

      // Add File to dir.
      if (parentDir != null)
      {
         fileEntry = parentDir.addFileEntry(file, oneoffID);
      }
      else
      {
         String sParentDir      = getParentDir(file);
         String relativePath    = getRelativePathFromHome(sParentDir);

         OiiiFileMapDirEntry df = new OiiiFileMapDirEntry(this, relativePath);
         fileEntry = df.addFileEntry(file, oneoffID);
         // now that the dir entry has at least one file entry, store it in the tree.         
         File fParentDir = new File(OiixPathOps.getNativeForm(sParentDir));
         if(OiipgFileSystem.isParentDirOf(m_fHomePath, fParentDir))
            OiixSearch.bSearchAndInsert(df, m_homeDirs, OiiiFileMapDirComparator.getComparator());
         else
            OiixSearch.bSearchAndInsert(df, m_otherDirs, OiiiFileMapDirComparator.getComparator());
      }
      return fileEntry;
   }

   /**
    * Method getFileEntry
    * 
    * @param file 
    * @return OiiiFileMapFileEntry
    * 
    */

   // get file dir  (create in force mode)
   // file = dir.getFileEntry(file)   
   public OiiiFileMapFileEntry getFileEntry(String file)
   {
      OiiiFileMapDirEntry dirEntry   = getFileMapDir(getParentDir(file));
      // Looking up a file forces its parent directory entry into the map as a side effect.
      return dirEntry.getFileEntry(file);
   }

   /**
    * Method save : used to save the data in File Map
    * 
    * @throws IOException
    */

   public void save() throws java.io.IOException
   {
       saveImpl(false);
   }


   /**
    * Method saveLeastUsed : used to save the least used data in File Map
    * 
    * @throws IOException
    */

   public void saveLeastUsed() throws java.io.IOException
   {
       saveImpl(true);
   }

    /**
    * Method saveImpl() called by save() and saveLeastUsed().
    * 
    * If the leastUsed boolean flag is <b>true</b>, only the
    * FileMapDirEntry objects with fewer than SAVE_THRESHOLD referencers
    * will be saved and disposed. The others are skipped.
    *
    * @param leastUsed <code>boolean</code> to save only least used entries.
    */
   private void saveImpl(boolean leastUsed) throws java.io.IOException
   {
      // Home directories are saved before other directories. An IOException stops the loop and
      // leaves the remaining entries unsaved. Saved entries are not removed from the vectors.
      Enumeration homeDirsEnum = m_homeDirs.elements();
      while (homeDirsEnum.hasMoreElements())
      {
         OiiiFileMapDirEntry dirEntry = (OiiiFileMapDirEntry)homeDirsEnum.nextElement();
         // For example, a count of 1 is saved and disposed, and a count of 2 is skipped.
         if(leastUsed && dirEntry.getReferencerCount() >= SAVE_THRESHOLD)
            continue;
         dirEntry.save();
         dirEntry.dispose();
      }

      Enumeration otherDirsEnum = m_otherDirs.elements();
      while (otherDirsEnum.hasMoreElements())
      {
         OiiiFileMapDirEntry dirEntry = (OiiiFileMapDirEntry)otherDirsEnum.nextElement();
         if(leastUsed && dirEntry.getReferencerCount() >= SAVE_THRESHOLD)
            continue;
         dirEntry.save();
         dirEntry.dispose();
      }
   }

   /**
    * Method removeFileEntry
    * 
    * @param file 
    */

   public void removeFileEntry(String file)
   {
      // get file dir. 
      OiiiFileMapEntry fileEntry = getFileMapDir(getParentDir(file));
      if (fileEntry != null)
      {
         fileEntry.removeFileEntry(file);
      }
   }

   /**
    * @param oObject 
    * @return boolean 
    */
   public boolean equals(Object oObject)
   {
      if( oObject == null)
        return false;
      if(oObject instanceof String)
      {
         // The argument is canonicalized like the home path, then compared case-insensitively
         // where the file system is case-insensitive.
         String sThatPath = OiixPathOps.getStandardCanonicalPath( (String)oObject );
		 if(OiipgFileSystem.isCaseSensitive())
        	return this.getHomePath().equals(sThatPath);
		 else
        return this.getHomePath().equalsIgnoreCase(sThatPath);
      }
      // Any object other than a String falls back to Object identity.
      return super.equals(oObject);
   }
   
   /**
    * @param file path
    * @return String parent path
    */
   String getParentDir(String file)
   {
     OiixPathOps.getStandardForm(file);  
     File fFile = new File(OiixPathOps.getNativeForm(file));
	 // Returns null when the path has no parent part, for example a bare name such as File1.
	 return fFile.getParent();
   }

  /* return the relative path if the File argument path is part of the Home, or returns the file path argument */
  private String getRelativePathFromHome (String sPath)
  {
    // Canonicalized and lower-cased like m_sHomePath so the prefix test compares like with like.
    sPath = OiixPathOps.getStandardCanonicalPath(sPath);    
    if(!OiipgFileSystem.isCaseSensitive() ) //If on windows, convert to lower-case
    {
        sPath =sPath.toLowerCase();
    } 
    String relativePath=sPath;
    // Example: with home /u01/oh, /u01/oh/bin gives bin and /u01/oh gives ./. A path outside the
    // home is returned whole in canonical form.
    if ( sPath.startsWith(m_sHomePath) )
    {
       relativePath = sPath.substring(m_sHomePath.length());
       if((relativePath.length() > 0) && (relativePath.charAt(0) == '/'))
       {
          relativePath = relativePath.substring(1);
       }
       // The home itself maps to "./", so an entry is never keyed by an empty path.
       if (relativePath.length()==0)
          relativePath="./";
    }
    return relativePath;
  }

   /**
    * Loads the FileMap object in the directory.
    * @param dirPath
    * @return FileMapDirEntry
    */
   OiiiFileMapDirEntry loadFileMapDir(String dirPath)
   {
      // The entry is stored even if loading fails. Load errors are swallowed, so callers get the
      // entry in whatever state loading left it.
      OiiiFileMapDirEntry dirEntry = getFileMapDir(dirPath);
      try
      {
         dirEntry.loadFileMap();
      }
      catch (Exception e)
      {
         //Do Nothing.
      }
      return dirEntry;
   }

   /**
    * Loads the FileMap object of the given file in the directory.
    * @param dirPath
    * @param fileName
    */
   void loadFileMapDir(String dirPath, String fileName)
   {
      // This lookup forces the parent directory entry into the map before the file is loaded.
      OiiiFileMapEntry fileEntry = getFileEntry(OiixPathOps.concatPath(dirPath,
                                                                       fileName));
      try
      {
         if (fileEntry != null)
         {
            fileEntry.loadFileMap();
         }
      }
      catch (Exception e)
      {
         //Do Nothing.
      }
   }

   /**
    * This method behaves differently compared to getFileEntry(String filePath )
    * The parent directory entry is looked up without forcing it into the file map.
    * @param file
    * @return FileMapFileEntry
    */
   OiiiFileMapFileEntry getFileEntryInDir(String file)
   {
      // get file dir
      // file = dir.getFileEntry(file)   
      OiiiFileMapDirEntry dirEntry = getFileMapDir(getParentDir(file),
                                                          false);
      // The lookup above passes force false, so a directory without an on-disk map is never stored
      // just by being queried.
      OiiiFileMapFileEntry fileEntry = null;
      if (dirEntry != null)
      {
         fileEntry = dirEntry.getFileEntry(file);
      }
      return fileEntry;
   }

   public static void main(String[] args)
   {
      if (args.length < 1)
      {
         System.out.println("USAGE: OiiiFileMap <homePath>");
         System.exit(0);
      }
      String home                   = OiixPathOps.getStandardForm(args[0]);
      // The inventory used by this test driver is the "inventory" directory inside the given home.
      String invPath                = OiixPathOps.concatPath(home, "inventory");

      try
      {
         // the inventory the pointer file names, as the installer opens it
         OiiiInstallAreaControl.initAreaControl(OiiiInstallAreaControl.ACCESSLEVEL_READWRITE);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         return;
      }
      OiiiInstallAreaControl iaControl = OiiiInstallAreaControl.getInstallAreaControl();
      OiiiInstallInventory inv = iaControl.getInstallInventory();

    OiiiOracleHomeInfo homeInfo = inv.getHomeWithLocation(home);


      OiiiFileMap fileMap = new OiiiFileMap(homeInfo, invPath);

      Vector platformV = OiixPlatform.getCurrentPlatformVector();
      OiiiCompInstallID compID = (new OiiiCompInstallID("oracle.server",
                                   new OiiiVersion("9.0.0.0.0"), platformV));
      OiiiFileMapFileEntry fileEntry = null;
      // Adds File0 to File4 directly in the home, so all five share one directory entry.
      for (int  i=0; i<5; i++)
      {
         fileEntry = fileMap.addFileEntry(OiixPathOps.concatPath(home, 
                                             "File" + i), compID);

      }
      try
      {
         fileMap.save();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      fileEntry = fileMap.getFileEntry(OiixPathOps.concatPath(home, "File1"));
      if (fileEntry != null)
      {
         System.out.println("entry found : " + fileEntry.toString());
      }
      else
      {
         System.out.println("entry not found");
      }
   }
}
