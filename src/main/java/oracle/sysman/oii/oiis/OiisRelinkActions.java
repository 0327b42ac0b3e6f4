/*
 * Gathers relink requests from components in a table shared by the whole class, and later runs
 * each one as a make action for the current platform's link library. Adding a request that equals
 * one already listed does nothing, and a request that asks for its makefile to be backed up gets a
 * numbered copy in the scratch directory when it is added. doReLink restores such a makefile from
 * its copy before running, runs the requests in order and reports 40 percent of the total byte
 * count, spread over them, as progress. It then empties the table. setTotalBytes must be called
 * before doReLink for the progress share to be nonzero.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicInstallTimeSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * collects the list of relink actions and executes them at once
 *
 */
public class OiisRelinkActions extends OiisCompActions
{
  private final static boolean s_debug = false;
  private final static int s_debugCategory = 2097152;

  /**
   * Static, so all instances and the static add and remove share one list of pending requests.
   */
  private static Vector m_commandTable = new Vector(5, 5);
  /**
   * Total progress bytes; doReLink attributes 40 percent of this to the relinks.
   */
  private static long m_totalBytes;


  /**
   * add relink information 
   */
  public static void add(OiisRelinkInfo rlInfo)
  {
    // Duplicates are found with OiisRelinkInfo.equals, which compares make path, file name,
    // target, log file and arguments; no backup is made for a duplicate.
    if(OiixVectorOps.vectIndexOf(m_commandTable, rlInfo) == -1)
    {
      // The backup copy is made now, while the makefile is still present, and its path is kept for
      // doReLink.
      if(rlInfo.isBackUpMakeFile())
        rlInfo.setBackedUpName(backupFile(rlInfo.getMakeFileName()));

      m_commandTable.addElement(rlInfo);
    }
  }

  
  /**
   * remove a given command
   */
  public static void remove(OiisRelinkInfo rlInfo)
  {
    int index = OiixVectorOps.vectIndexOf(m_commandTable, rlInfo);
    if(index != -1)
      m_commandTable.removeElementAt(index);
  }

  
  /**
   * return all the command objects which are collected.
   */
  public Vector getAll()
  {
    // Returns the live shared table, not a copy.
    return m_commandTable;
  }

  /**
   * remove all the command objects.
   */
  public void removeAll()
  {
    m_commandTable.removeAllElements();
  }

  private static String backupFile(String sMakeFileName)
  {
    String sRetVal = sMakeFileName;
    File fMakeFile = new File(sMakeFileName);
    // A bare file name with no parent directory is not copied; the original name is then recorded
    // as the backup.
    if(fMakeFile.getParent() != null)
    {
      try
      {
        // On failure the stack trace is printed and the original name is recorded.
        sRetVal =  getBackupFileName(sMakeFileName, getTempLoc());
      }catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    return sRetVal;
  }

  /**
   * Counter shared by all backups; it only grows, so each search starts after the last number
   * used.
   */
  private static int m_nCount = 0;
 
  private static String getBackupFileName(String sSrcFile, String sDestDir)
  {
    File fTemp = null;
    String sRetVal = null;
    // Picks the first Makefile<n> not yet in the scratch directory, for example Makefile3 if
    // Makefile0 to Makefile2 already exist.
    while( true )
    {
       fTemp = new File( sDestDir,
           "Makefile" + m_nCount++ );
       sRetVal = fTemp.getPath();
       if ( !fTemp.exists() )
         break;
    }
    
    try
    {
      // Copy errors and cancels are ignored; the chosen name is returned even if nothing was
      // copied.
      OiixFileOps.copyFile(sSrcFile, sRetVal, true);
    }catch(IOException e)
    {
    }catch(OiifbCancelException e)
    {
    }

    return sRetVal;
  }
  
  private static String getTempLoc()
  {
    // Read from a system property; if it is unset, File(null, name) resolves the backup name
    // against the current directory.
    return System.getProperty("oracle.installer.scratchPath");
  }
  
  public void init( OiicInstallTimeSession session )
  {
    super.init( session );
  }

  public void stateChangeActions()
              throws OiilActionException, OiifbCancelException,
                     OiisVarSettingException
  {
  }
  
  public void doReLink() throws OiifbCancelException
  {
    OiiiLibraryID libID = OiicInstallSession.getCurrentPlatformLinkLibraryID();
    String sActionName = "make";
    int nCount = m_commandTable.size();
    // Each relink gets an equal share of 40 percent of the total: 1000 bytes and 4 relinks give
    // 100 bytes each.
    int nBytesStep = (int) (m_totalBytes * .40/nCount);
    
    for(int i = 0; i < nCount; i++)
    {
      OiisRelinkInfo rlInfo = (OiisRelinkInfo)m_commandTable.elementAt(i);

      Vector params = new Vector(8);
  
      String sMakePath = rlInfo.getMakePath();
      String sMakeFileName = rlInfo.getMakeFileName();
      String sTarget = rlInfo.getTarget();
      String[] sArguments = rlInfo.getArguments();
      String sLogFileName = rlInfo.getLogFileName();
      
      boolean bRemoveBackup = false;
      bRemoveBackup =  rlInfo.isBackUpMakeFile();
      // A makefile that already exists is kept after the relink; only a makefile restored from the
      // backup here is removed afterwards.
      if(bRemoveBackup)
      {
        File fMakeFile = new File(sMakeFileName);
        if(fMakeFile.exists())
          bRemoveBackup = false;
          
        String sParent = fMakeFile.getParent();
        // Creates the makefile's directory so the backup can be copied back into it.
        if(sParent != null)
          new File(sParent).mkdirs();
        try
        {
          OiixFileOps.copyFile(rlInfo.getBackedUpName(), sMakeFileName, true);
        }catch(IOException e)
        {
        }
        // A makefile that still does not exist means the restore failed, and this relink is
        // skipped.
        if(!fMakeFile.exists())
          continue;
      }

      params.addElement(new OiilActionInputElement("installMakePath", sMakePath));
      
      params.addElement(new OiilActionInputElement("installMakeFileName", 
                                          sMakeFileName));
  
      params.addElement(new OiilActionInputElement("installTarget", sTarget));
      
      params.addElement(new OiilActionInputElement("undoMakeFileName", ""));

      params.addElement(new OiilActionInputElement("installArguments", sArguments));

      params.addElement(new OiilActionInputElement("logFile", sLogFileName));

      params.addElement(new OiilActionInputElement("undoTarget", ""));


      try
      {
        String sProgMsg = rlInfo.getProgMsg();
  
        m_oListener.setStatus(sProgMsg);
        
        // The progress share is only added when the make action returns without an exception.
        doActionImpl( libID, 
                      sActionName,
                      params, 
                      null,
                      true,
                      true );
                      
        m_oListener.addBytes(nBytesStep);
                                   
      }catch(OiilActionException e)
      {
        // a failed relink does not stop the remaining ones
      }
      if(bRemoveBackup)
      {
        File fMakeFile = new File(sMakeFileName);
        // Deletes the restored makefile and then its directory; File.delete only removes an empty
        // directory, so a directory holding other files stays.
        File fDir = new File(fMakeFile.getParent());
        fMakeFile.delete();
        fDir.delete();
      }
    }
    // The table is emptied even for skipped or failed entries, so each request runs at most once.
    removeAll();
  }
  
  public static int getCount()
  {
    return m_commandTable.size();
  }

  public static void setTotalBytes( long n )
  {
    m_totalBytes = n;
  }
}
