package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The class representing a WCC element used to setup the inventory location.
 * Warning: this class, when using strings, uses the native form of the string.
 * Use the appropiate routines in OiixPathOps to map string forms.
 *
 */
class OiicInvSetupWCCE implements OiifbWizOperation
{

  private final static boolean s_debug          = false;
  private final static int     s_debugCategory  = 4; 

  private OiisVariableOwner m_vo;
  private boolean           m_errorOcc = false;
  /**
   * Returned unchanged by getNext.
   */
  private int               m_nextInd;
  
  /**
   * Constructor
   *
   * @vo Variable owner used for variable initialization, calculation and validation
   */
  public OiicInvSetupWCCE(OiisVariableOwner vo, 
                          int               nextInd)
  {
    m_vo 			 = vo;
    m_nextInd	         = nextInd;
  }

  /**
   * Method called by WCC for garbage collection. Nothing to release here.
   */
  public void dispose ()
  {
  }

  /**
  * Method called when the Inventory Setup page gets activated.
  */
  public void initialize()
  {
    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_TL_INIT_SAV_SETUP"));
    // Retrieve the variable of the inventory
    m_errorOcc = false;
    OiisVariable invLocVariable = m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION);
    String invLocValue = (String)invLocVariable.getValue();
    OiisVariable unixGroupVariable = m_vo.getVariable(OiicSessionContext.UNIX_GROUP_NAME);
    String unixGroupValue = (String)unixGroupVariable.getValue();
    OiipgBootstrap bootstrap = new OiipgBootstrap();

    try
    {
      // A session that is not an OiicInstallSession throws here and is reported through the
      // generic error path below.
      OiicInstallSession session = (OiicInstallSession)m_vo.getSession();
      bootstrap.updateInventoryLoc(session.getMainFrame(),
                                   invLocValue,
                                   unixGroupValue);

      // The properties file is written before setSystemProperties, which loads the installer
      // properties from the same location.
      saveInvProperties(invLocValue,unixGroupValue);
      // Set the System properties as soon as possible
      setSystemProperties(invLocValue);

      // Set the inventory directory under the global directory
      session.setAreaControls(invLocValue);

      // Locks are taken last, only after the area controls point at the new inventory.
      session.grabLocks();
    }
    catch(Exception e)
    {
      String errMsg = e.getMessage();

      // Fall back to a generic message when the exception carries none
      if (errMsg == null)
      {
        // Both a null and an empty exception message fall back to the generic setup error text.
        errMsg = OiixResourceBundle.getString("S_INV_SETUP_ERR");
      }

      if (errMsg.length() == 0)
      {
        errMsg = OiixResourceBundle.getString("S_INV_SETUP_ERR");
      }

      String ctrlName = OiixResourceBundle.getString("S_INVENTORY_LOC");

      OiifmAlert.displayError(m_vo.getSession().getMainFrame(),errMsg,ctrlName);
      m_errorOcc = true;
      // Flags the group variable when the bootstrap needed a Unix group, otherwise the location
      // variable.
      if (bootstrap.isUnixGroupNeeded() == true)
      {
        unixGroupVariable.setAdvice(false);
      }
      else
      {
        invLocVariable.setAdvice(false);
      }
    }
  }

  /**
  * Method called when any Action button is pressed.
  *
  * @param insufficientInput Boolean value indicating whether the call resulted from
  *                          an insufficient input
  * @return 1 to stay on this element, 0 to proceed
  */
  public int doOperation (boolean insufficientInput) throws OiifbEndIterateException
  {
    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_TL_DOOP_INVSETUP"));
    // Insufficient input keeps the page open before any error check.
    if (insufficientInput == true)
    {
      return 1;
    }
    OiicPullSession session = (OiicInstallSession)m_vo.getSession();
    // After an error, a silent, suppressed-source or invisible session ends the iteration, since
    // nobody can correct the input.
    if (m_errorOcc == true)
    {
      // In case of silent mode, suppressed source, or a session
      // not attached to a visible wizard, just exit.
      if (OiicPullSession.isSilentMode() || session.isSuppressedSource() ||
         (m_vo.getSession().getWizardDialog().isAnyPanelVisible() == false))
      {
        throw new OiifbEndIterateException("");
      }      
      else
      {
        // The error has already been shown to the user, so just
        // keep the user from advancing.
        return 1;
      }
    }
    else
    {
      return 0;
    }
  }
  
  /**
   * To set the meta data in the properties files
   * 
   * @param invLoc the inventory location provided by the user
   * @param unixGroup the unix group name
   * @return Always false
   */
  private boolean saveInvProperties(String invLoc,
                                    String unixGroup)
  {
    String scratchLocation;
    String ulpath;
    String libLoc;
    String logLoc;
    OiipgBootstrap bootstrap;
    
    bootstrap = new OiipgBootstrap();
    // Null when no scratch path was given; it is passed on as is.
    scratchLocation = System.getProperty("oracle.installer.scratchPath");
    
    // Set the new locations to the members
    ulpath = invLoc;

    // Library and log locations both point at the inventory directory itself.
    libLoc = invLoc;

    logLoc = invLoc;

    // Set the properties in the properties file
    Properties properties = new Properties();
    OiipgPropertyLoader.setPropertiesScratchPath(properties, scratchLocation);
    OiipgPropertyLoader.setPropertiesNativeExtractDir(properties, scratchLocation);
    OiipgPropertyLoader.setPropertiesLogLoc(properties, logLoc);
    OiipgPropertyLoader.setPropertiesLibLoc(properties, libLoc);
    
    writeLocationFile(properties, invLoc);
   
    // The result is always false.
    return false;
  }
  
  /**
   * To set the system properties
   * 
   * @param invLoc
   */
  private void setSystemProperties(String invLoc)
  {
    OiipgPropertyLoader propLoader = new OiipgPropertyLoader();
    try 
    {
      Properties properties = propLoader.loadInstallerProperties(invLoc);
      
      Properties systemProperties = System.getProperties();
      // A scratch path already set is kept; log and library locations are always overwritten, and
      // NatLibDir gets the library location.
      if(systemProperties.get("oracle.installer.scratchPath") == null)
        systemProperties.put("oracle.installer.scratchPath", OiipgPropertyLoader.getPropertiesScratchPath(properties));
      
      systemProperties.put("oracle.installer.log_loc", OiipgPropertyLoader.getPropertiesLogLoc(properties));
      systemProperties.put("oracle.installer.lib_loc", OiipgPropertyLoader.getPropertiesLibLoc(properties));
      systemProperties.put("oracle.installer.NatLibDir", OiipgPropertyLoader.getPropertiesLibLoc(properties));
      System.setProperties(systemProperties);
    }
    catch (IOException e) 
    {
      exitWithErrMsg(OiixResourceBundle.getString("S_ERROR_LOAD_PROP"));
    }
  }  
  
  /**
   * To display the error message and exit
   * 
   * @param message error message string
   */
  private void exitWithErrMsg(String message)
  {
    OiifmAlert.displayError(m_vo.getSession().getMainFrame(),message);
    System.exit(-1);
  }
  
  /**
   * Get the index of the next WCC element to execute
   */
   public int getNext()
   {
      return m_nextInd;
   }

   /**
    * Write location file in the passed inventory location directory.
    * 
    * @param properties the properties to write, or null for none
    * @param loc the inventory location
    */
  public static void writeLocationFile(Properties properties,String loc)
   {
     Properties tempProperties = null;
     // For a location "/u01/inv" on a Unix-style system this is
     // "/u01/inv/oraInstaller.properties".
     String locFileName = loc + File.separatorChar + "oraInstaller.properties";
     
       // With null properties, only the header comment is written.
       if(properties == null)
         tempProperties = new Properties();
       else
         tempProperties = properties;
       
       FileOutputStream outStream = null;
       try { 
         outStream = new FileOutputStream(locFileName);
         tempProperties.save(outStream,"Oracle Installer Properties -FallBack");
         outStream.close();
         outStream = null;
       }
       catch(IOException ioe)
       {
           // Write failures are printed and not rethrown, so callers carry on without the file.
           ioe.printStackTrace();
       }
       finally
       {
         if (outStream != null)
         {
           try { outStream.close(); } catch (IOException closeEx) { }
         }
       }
       
   }
  /**
   * To delete the inventory location in case of an error
   * 
   * @param invLoc string signifying the inventory dir
   */
  private void cleanInvDir(String invLoc)
  {
    // The native form of the inventory location
    String nativeInvLoc = OiixPathOps.getNativeForm(invLoc);
    
    // The subdirectories to be deleted
    String[] localSubDirs = { "Components", "Queries", "Dialogs", "locks" };
    

    // The files to be deleted
    String[] localFiles = { "oraInstaller.properties", "installActions.log", "installActionsBackUp.log"};
    
    // The return value of the delete operations
    boolean retVal = false;

    // The general File objects
    File fileObj = null;
    
    // Delete the sub-directories
    for(int i=0;i<localSubDirs.length;i++)
    {
      fileObj = new File(nativeInvLoc, localSubDirs[i]);
      retVal = OiixFileOps.recdelete(fileObj);
    }

    // Delete the files of the inventory
    for(int j=0;j<localFiles.length;j++)
    {
      fileObj = new File(nativeInvLoc, localFiles[j]);
      fileObj.delete();
    }
    
    // Delete the parent directories upward until a delete fails
    while(true)
    {
      String parentLocation = fileObj.getParent();
      fileObj = new File(parentLocation);
      retVal = fileObj.delete();
      if(retVal == false)
        break;
    }
  }


}
