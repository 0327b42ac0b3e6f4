package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolActionLogEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolConfigLogManipulator;
import oracle.sysman.oii.oiio.oiiol.OiiolInstallLog;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiiol.OiiolXMLConfigLog;
import oracle.sysman.oii.oiio.oiiol.OiiolXMLInstallLog;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixFileChangeMonitor;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixIniFile;
import oracle.sysman.oii.oiix.OiixInvalidDataException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixResourceVariants;
import oracle.sysman.oii.oiix.OiixSet;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 *  This represents the active component installation inventory area.  
 *  The files in this inventory are stored in the following location.
 *
 *  First, the location of the central inventory area is obtained from the properties file
 *
 * <PRE>
 *      {Central Inventory Area}
 *                      |-- logs
 *                      |-- Contents   (The Serialized inventory directory)
 *                      |       |-- OracleHomesList.ser
 *                      |       |-- CompsList{N}.ser
 *                      |       |-- LibsList.ser
 *                      |-- ContentsXML
 *                  separate Oracle homes 
 *                      |-- inventory  (XML inventory area for the oracle home)
 *                              |-- ContentsXML
 * </PRE>
 *
 */

public class OiiiInstallAreaControl extends OiiiTargetAreaControl
{
  // Platform file information
  public final static String PLATFORM_FILE_NAME = "install.platform";
  public final static String SECTION_NAME = "Platform";
  public final static String VARIABLE_NAME = "ID";

  /**
   * Disk space in bytes (100 * 1024) required before each object is written by writeObjToFile.
   */
  public final static int INV_FILE_SIZE = 102400;

  protected static OiiiTargetAreaControl s_invAreaControl;

  // Debug variables
  private final static boolean s_debug = false;
  private final static int s_debugCategory = 4096;

  // The files that the Area Controller oversees are an install inventory, the
  // Oracle home info and components info.

  public final static String INSTALL_INV_FILENAME = "install.inventory";

  public final static String OHOME_FILENAME = "OracleHomesList";  

  public final static String COMPS_LIST_FILENAME = "CompsList";
  public final static String PATCHES_LIST_FILENAME = "PatchesList";
  public final static String LIBS_FILENAME = "LibsList";

  public final static String INSTALLOG_FILENAME = "install.log";
  public final static String COMPCONTEXT_FILENAME = "context.ser";
  public final static String CONFIGLOG_FILENAME = "config.log";

  public final static String RESOURCES_DIR = "resources";

  //Extension of the files that are serialized
  private final static String FILE_EXTENSION = ".ser";
  //The folder that contains the serialized inventory
  private final static String INV_LOC = "Contents";

  private static final String LOGS_DIR = "logs";

  public static final String INVENTORY_DIR = "inventory";

  //The XML files that the Area Controller oversees are an install inventory, libraries info and comps info.
  public final static String XML_INSTALLLOG_FILENAME = "installlog.xml";

  private static final String XML_INVENTORY_FILENAME = "inventory.xml";
  private static final String XML_FILE_EXTENSION = "xml";
  private final static String XML_CONTENTS_DIR = "ContentsXML";
  private final static String XML_COMPS_FILENAME = "comps.xml";
  private final static String XML_LIBS_FILENAME = "libs.xml";
  private final static String XML_ACTIONS_DIR = "Actions21";
  private static final String XML_DIALOGS_DIR = "Dialogs21";
  private static final String XML_QUERIES_DIR = "Queries21";
  public final static String XML_COMPCONTEXT_FILENAME = "context.xml";
  public final static String XML_CONFIGLOG_FILENAME = "configlog.xml";

  public final static String XML_HOME_CENTRAL_INVENTORY = "central_inventory";


  // directory for comps of each type including patches and patchset
  final static String XML_COMPONENTS_DIR = "Components21";
  final static String XML_PATCHES_DIR = "Patches21";
  final static String XML_PATCHSETS_DIR = "PatchSets21";
  final static String ONEOFFS_BINARY_FILENAME = "oneoffs";
  final static String ONEOFFS_BINARY_EXT = ".oo";
  final static String XML_ONEOFFS_DIR = "Oneoffs21";


  // The access level can be read-only or read-write
  public final static int ACCESSLEVEL_READ = 0;
  public final static int ACCESSLEVEL_READWRITE = 1;

  // Access level to the inventory.  Must be one of the two above.
  private int m_nAccessLevel = ACCESSLEVEL_READWRITE;

  /**
   * Set by initAreaControl and null until then, or after an IOException while loading.
   */
  private static OiiiInstallAreaControl s_instAreaControl = null;

  private transient OiiiInventoryEnvUpdater m_invEnvUpdater = null;

  /**
   * Set once partial loading is chosen. From then on saveInstallInventory builds the
   * version-independent inventory from the .ser files through getVerIndInv.
   */
  private transient boolean m_bPartialLoad = false;

  private static OiixFileChangeMonitor s_fileChangeMonitor = null;
  private static Thread s_fileMonitorThread = null;

  /**
   * Holds library IDs only during one synchComps run; null at other times.
   */
  private OiixSet m_synchLibIDs;

  private OiiiFileMapInventory m_fileMapInv;

  /**
   * Private constructor -- creates an OiiiInstallAreaControl for the specified installation area.
   * The area must have previously been created.
   *
   * @param areaRoot the root directory of the installation area
   *
   * @throws IOException if any errors are encountered reading from or creating the installation area
   */
  private OiiiInstallAreaControl( String areaRoot ) throws IOException
  {
    super( areaRoot );

    // One monitor and one daemon thread are shared by all instances. The daemon flag keeps the
    // thread from holding the JVM open.
    if ( s_fileChangeMonitor == null )
    {
      s_fileChangeMonitor = new OiixFileChangeMonitor();
      s_fileMonitorThread = new Thread( s_fileChangeMonitor, "File-Change-Monitor" );
      s_fileMonitorThread.setDaemon( true );
      s_fileMonitorThread.start();
    }

    // Each new controller starts with no watched files, so changes registered for an earlier area
    // are not reported against this one.
    s_fileChangeMonitor.unregisterAllFiles();
  }

  /**
   * Loads the installation inventory, if there is one.
   *
   * @exception IOException if an error occurs reading the installation inventory
   */
  public void loadInstallInventory() throws IOException
  {
    // Returns null when install.platform names another platform; nothing is then set on this
    // controller.
    OiiiAreaInventory inv = initInstallInv();
    
    if ( inv != null )
    {
      inv.setAreaControl( this );
      setAreaInventory( inv );
      // Synching runs only when inventory.xml exists and the session may write. IO errors are
      // printed and a user cancel is ignored, so loading still completes.
      if ( xmlInventoryExists() )
      {
        if ( !isReadOnlySession() )
        {
          try
          {
            synchInstallInventory();
          }
          catch( IOException e )
          {
            e.printStackTrace();
          }
          catch( OiifbCancelException e )
          {
            // do nothing since we allow the user to cancel silently;
          }	
        }
      }
    }
  }
  
  /**
   * Reads a serialized object from the file inventory area.
   */
  public Object loadObject( String objectFileName )
  {
    // Returns null on any failure, missing file included, after logging the path.
    String invFileLoc = genFileInvLoc( objectFileName + FILE_EXTENSION );

    Object objectRepresentation= null;
    Object obj = null;

    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream( invFileLoc );
      OiiiObjectInputStream ois = new OiiiObjectInputStream( fis );

      obj = ois.readObject();

      fis.close();
      
      return obj;
    }
    catch (Exception e)
    {
      if ( fis != null )
        try { fis.close(); } catch ( IOException closeExcep ) {}
      OiiolTextLogger.appendText( MessageFormat.format(
					  OiixResourceBundle.getString("S_LOG_INV_READ_ERROR"),
					  new String[] { invFileLoc } ), 0);
	
    }
    
    return null;
  }

  /* 
   * To reduce memory usage during startup, partial loading has been introduced.  In this scenario,
   * an attempt is made to minimize the amount of information that is brought into high memory during
   * startup time.  In this case, what's read in is just the homes and enough information to create the
   * next vector needed to represent the startup state.  At a much later point (at saveInstallInventory
   * time), this piecemeal inventory gets reconstructed into the format that fully represents the
   * entire inventory.
   */
  private OiiiInstallInventory loadPartialInstallInv() throws IOException
  {
    OiiiInstallInventory newInv = new OiiiInstallInventory(this);

    // Set as the area inventory before readHomes, since reading may look up this controller's
    // inventory.
    setAreaInventory(newInv);

    newInv.readHomes();

    newInv.initPartialLoad( newInv.getHomes().size() );

    return newInv;
  }

  /*
   * Certain criteria must be met for doing a partial load for the install inventory.
   */
  private boolean shouldPartialLoad()
  {
    // For now, we always assume we should do a partial load.
    return( true );
  }


  /**
   * Intializes the Install Area Inventory.
   *
   * @return the newly initialized install inventory, or null if the platform file does not
   * match the current platform
   *
   * @exception IOException if an error occurs reading the inventory
   */
  private OiiiInstallInventory initInstallInv( ) throws IOException
  {
    if ( !readPlatformFile( getAreaRoot() ) )
      return null;

    OiiiInstallInventory instInv = null;

    ObjectInputStream objInStream = null;

    // shouldPartialLoad always returns true, so the partial path is taken and saveInstallInventory
    // rebuilds the full inventory through getVerIndInv.
    if ( shouldPartialLoad() )
    {
      // We will try to partially load the inventory.
      m_bPartialLoad = true;
      return( loadPartialInstallInv() );
    }

    String invFileLoc = genFileSysLoc(INSTALL_INV_FILENAME);

    // Read the inventory object from disk
    try
    {
      FileInputStream fis = new FileInputStream( invFileLoc );
      objInStream = new OiiiObjectInputStream( fis );

      Object invRep = objInStream.readObject();

      // Here, we extract the inventory from the wrapper.
      if (invRep instanceof OiivVerIndObjectRep)
      {
        instInv = (OiiiInstallInventory)(((OiivVerIndObjectRep)invRep).getVerDepVersion());
        
        OiixDebug.printTime("OiiiInstallAreaControl", "After conversion  ");
      }
      else if (invRep instanceof OiiiInstallInventory)
        instInv = (OiiiInstallInventory)invRep;
      else // The inventory is neither of the types that we know how to process, throw exception
        throw new IOException( OiixResourceBundle.getString("S_UNKNOWN_CLASS"));
        
      objInStream.close();
      fis.close();

      Vector ohList = instInv.getHomes();

      // do all the Install Inventories with the appropriate area controller
      // we need to include also the OHIndex == 0 i.e. the main comps.

      int invToOpen[] = new int[ohList.size() + 1];

      invToOpen[0] = 0;

      // Now lets insert all the oracle homes into the list of inventories to open
      for (int i=0; i < ohList.size(); i++)
        invToOpen[i+1] = ((OiiiOracleHomeInfo)ohList.elementAt(i)).getIndex();

      for (int i=0; i <= ohList.size(); i++)
      {
        Enumeration compsList = instInv.getAllComps(invToOpen[i]);
        while (compsList.hasMoreElements())
        {
          OiiiInstallCompInvEntry theComp = (OiiiInstallCompInvEntry)(compsList.nextElement());
          theComp.setAreaControl( this );
        }
      }
    }
    catch( Exception e )
    {
      // There was an error reading the inventory object -- assume it is corrupt

      // A FileNotFoundException is assumed to mean a first session on this machine,
      // so it is not reported.
      if (! (e instanceof FileNotFoundException) )
      {
        e.printStackTrace();
      }

      // Need to re-initialize the inventory 
      instInv = new OiiiInstallInventory();
    }

    return instInv;
  }

  /*
   * Init the FileMap Inventory.
   *
   * The FileMap Inventory must be init'd AFTER loading of the inventory to
   * find out about existing OracleHomes.
   */
  private void initFileMapInventory()
  {
    OiiiInstallInventory theInv = getInstallInventory();

    // Stays null when no install inventory was loaded, for example on a platform mismatch.
    if( theInv != null )
      m_fileMapInv = new OiiiFileMapInventory(theInv.getHomes(), getAreaRoot());
  }

  /*
   * Return the FileMapInventory for this AreaControl.
   *
   * NOTE:  It is the responsibility of whoever calls this method to query this
   * object for the "isDirty" state and to do a "save" when appopriate.
   */
  public OiiiFileMapInventory getFileMapInventory()
  {
    return m_fileMapInv;
  }


  /**
   * Gets the version independent inventory for the current area.
   *
   *  @return the version independent inventory
   */
  public OiivVerIndObjectRep getVerIndInv()
  {
    OiivVerIndObjectRep retVector = new OiivVerIndObjectRep();

    retVector.setClassName(getInstallInventory().getClass().getName());

    // try getting the oracle homes information
    OiivVerIndObjectRep theOhomes = (OiivVerIndObjectRep)loadObject(OHOME_FILENAME);

    // Parse all the information about the oracle homes
    Vector ohList=new Vector();

    if ( theOhomes != null )
      ohList = (Vector)(theOhomes.getObjectForName("oracleHomes"));
    
    Vector cmpsInfo = new Vector();

    // Index 0 holds the independent products, so homes are indexed 0..size. For example 3 homes
    // read CompsList0.ser through CompsList3.ser. setSize fills every slot with null first, so
    // skipped homes stay null in the result.
    int maxOH = ohList.size() + 1; // add 1 to take into account OH 0
    
    // Create the vector with the list of comps for each home
    cmpsInfo.setSize( maxOH );
    
    Vector instOhList = getInstallInventory().getHomes();
    for ( int ohIdx = 0; ohIdx < maxOH; ohIdx++ )
    {
      // Home 0 is always re-read. Other indices are re-read only when the home is unknown to the
      // loaded inventory or marked dirty; clean homes keep a null slot.
      if ( ohIdx != 0 )
      {
        // Get the information on the oracle home
        int ohAtIdx = OiixVectorOps.vectIndexOf(instOhList,new Integer(ohIdx));

        OiiiOracleHomeInfo ohInfo = null;
        
        if (ohAtIdx != -1)
          ohInfo = (OiiiOracleHomeInfo)(instOhList.elementAt(ohAtIdx));
        
        // Only homes whose comp info is dirty or unknown are read again
        if ((ohInfo != null) && (!ohInfo.isDirty()))
          continue;
      }

      String cmpsFileName = COMPS_LIST_FILENAME + ohIdx;

      OiivVerIndObjectRep cmpsVector = (OiivVerIndObjectRep) loadObject( cmpsFileName );
      Vector cmpList = new Vector();
      if ( cmpsVector != null )
        cmpList = (Vector) cmpsVector.getObjectForName( "compsInfo" );

      String patchesFileName = PATCHES_LIST_FILENAME + ohIdx;

      OiivVerIndObjectRep patchesVector = (OiivVerIndObjectRep) loadObject( patchesFileName );
      Vector patchList = new Vector();
      if ( patchesVector != null )
        patchList = (Vector) patchesVector.getObjectForName( "compsInfo" );

      Vector verDepCmps = OiivVerIndObjectRep.getVerDepFormOfVect( cmpList );
      Vector verDepPatches = OiivVerIndObjectRep.getVerDepFormOfVect( patchList );

      int numComps = verDepCmps.size();
      for ( int compIdx = 0; compIdx < numComps; compIdx++ )
      {
        // Relies on verDepCmps having the same order and size as cmpList, because compIdx indexes
        // both. Likewise compLoc from verDepPatches is used as an index into patchList.
        OiiiCompInvEntry theComp = (OiiiCompInvEntry)(verDepCmps.elementAt(compIdx));
        OiiiCompInstallID compID = theComp.getCompInstallID();
        // If this is a patch (2) or patchset (4) ONLY
        if ( ( compID.getCompType() == 2 ) ||
             ( compID.getCompType() == 4 ) )
        {
          // Replace the info with the one from the patches list, if present
          int compLoc = OiixVectorOps.vectIndexOf( verDepPatches, compID );
          if ( compLoc != -1 )
            cmpList.setElementAt( patchList.elementAt( compLoc ), compIdx );
        }
      }
      
      cmpsInfo.setElementAt( cmpList, ohIdx );
    }

    String libFileName = OiiiInstallAreaControl.LIBS_FILENAME;

    // Cast to an array of Vectors. loadObject gives null when LibsList.ser is missing or
    // unreadable, and that null is stored under "libsInfo" as is.
    Vector[] libList = (Vector[]) loadObject( libFileName );

    retVector.addNVPair( "compOHsList", cmpsInfo );
    retVector.addNVPair( "libsInfo", libList );
    retVector.addNVPair( "oracleHomes", ohList );

    return retVector;
  }

  /**
   * Gets the resource bundle associated with the specified component.
   *
   * @param comp the component through which to look up resources
   *
   * @return the resource bundle associated with the component, or null if no resources could be found
   */
  public ResourceBundle getResourceBundle( OiiiCompInvEntry comp )
  {
    PropertyResourceBundle result = null;

    // Entries that are not installed components always yield null.
    if ( ( comp instanceof OiiiInstallCompInvEntry ) )
    {
      //This is an installed component
      OiiiInstallCompInvEntry ipe = (OiiiInstallCompInvEntry)comp;
      String rsrcLoc = null; // Location of the resource
      String rsrcFileName = null;  // Filename of the Resource file 

      String xmlLoc = null;
      String compxmlLoc;
      //Check to see if we find the xml location information
      compxmlLoc = ipe.getLocationInXMLInventory();

      // The XML inventory location is tried first; "CompID" here has the same case as the log-area
      // path below.
      if ( compxmlLoc != null )
      {
        xmlLoc = OiixPathOps.concatPath( getInventoryLocForHome( ipe.getOHIndex() ), compxmlLoc );
        xmlLoc = OiixPathOps.concatPath( xmlLoc, RESOURCES_DIR );
        xmlLoc = OiixPathOps.concatPath( xmlLoc, "CompID");
      }

      rsrcLoc = genLogLoc(OiixPathOps.concatPath(ipe.getLocation(), RESOURCES_DIR + "/CompID"));

      Enumeration variants = OiixResourceVariants.genResourceVariants();
      boolean found = false;
      
      // Variants are tried in the order genResourceVariants gives them. The first variant with an
      // existing file wins, the XML location being checked before the log location for each one.
      while( !found && (variants.hasMoreElements()) )
      {
        File rsrcFile = null;
        String variant = (String)variants.nextElement();
        rsrcFileName = null;

        boolean xmlfile = ( xmlLoc != null );
        boolean logfile = true;
        
        if ( xmlfile )
        {
          rsrcFileName = OiixPathOps.getNativeForm(xmlLoc + variant + ".properties");
          rsrcFile = new File( rsrcFileName );
          
          found = rsrcFile.exists();
          logfile = !found;
        }
        
        if ( logfile )
        {
          rsrcFileName = OiixPathOps.getNativeForm("" + rsrcLoc + variant + ".properties");
          rsrcFile = new File( rsrcFileName );
          
          found = rsrcFile.exists();
        }
      }

      if( found )
      {
        FileInputStream fis = null;
        try
        {
          fis = new FileInputStream(rsrcFileName);
          result = new PropertyResourceBundle(fis);
          fis.close();
        }
        catch (Exception e)
        {
          if ( fis != null )
            try { fis.close(); } catch ( IOException closeExcep ) {}
          System.out.println("Cannot load resource for " + ipe);
          e.printStackTrace();
        }
      }
    }

    return result;
  }

  

  /**
   * Gets the install inventory for the active installation area.
   *
   * @return the install inventory for the active installation area
   */
  public OiiiInstallInventory getInstallInventory()
  {
    return (OiiiInstallInventory)getAreaInventory();
  }

  /**
   * Gets the OiiiInventoryAreaControl for the central inventory area.
   *
   * @return the OiiiInventoryAreaControl for the central inventory area
   *
   * @see OiiiInventoryAreaControl
   */
  public static OiiiTargetAreaControl getInventoryAreaControl()
  {
    return s_invAreaControl;
  }

  /**
   * Saves the installation inventory.
   *
   * @throws IOException and FileNOtFound Exception if something goes wrong while saving
   * the installation inventory
   */
  public void saveInstallInventory() throws IOException, OiifbCancelException
  {
    // Only ACCESSLEVEL_READWRITE, which is 1, may save; read-only sessions fail here before any
    // file is touched.
    if ( 	m_nAccessLevel < ACCESSLEVEL_READWRITE )
      throw new IOException( "Current access level does not allow writing to the inventory" );

    String invFileLoc = OiixPathOps.getNativeForm( genFileSysLoc( INSTALL_INV_FILENAME ) );

    // If the install.inventory file exists, delete it

    File oldInv = new File(invFileLoc);

    // The previous install.inventory is removed before anything else in the save runs.
    if ( oldInv.exists() )
      oldInv.delete();

    Vector filesModified = s_fileChangeMonitor.getModifiedFilesNow();
    if( (filesModified != null) && (!filesModified.isEmpty()) )
    {		
      String errMsg = OiixResourceBundle.getString("S_ERR_FILES_MODIFIED");

      // List filesModified
      String tmpDebugMsg = OiixVectorOps.objToString(filesModified);
      String dialogMsg = MessageFormat.format(errMsg, new String[] { tmpDebugMsg } );

      // A return of 1 aborts the save with a cancel exception. Any other answer continues writing
      // even though files changed on disk.
      if ( OiifmAlert.displayAlert(null, OiixResourceBundle.getString("S_ERROR"), dialogMsg, 0, 3, 1 ) == 1)
        throw new OiifbCancelException("File(s) modified on disk: " + tmpDebugMsg, true);
    }

    // Get the updated version of the inventory
    OiivVerIndObjectRep verIndInv = null;

    // If partial load has not been initiated, we can assume that the inv
    // has already been read into high memory via one of the .ser files.
    if ( m_bPartialLoad )
    {
      verIndInv = getVerIndInv();
    }
    else
    {
      FileInputStream fis = null;
      ObjectInputStream objInStream = null;

      try
      {
        fis = new FileInputStream(invFileLoc);
        objInStream = new OiiiObjectInputStream(fis);
        
        Object invRep = objInStream.readObject();

        // Here, we extract the inventory from the wrapper.
        if (invRep instanceof OiivVerIndObjectRep)
        {
          verIndInv = (OiivVerIndObjectRep)invRep;
        }
      }
      catch (Exception e)
      {
      }
      finally
      {
        if (objInStream != null)
        {
          objInStream.close();
        }
        if (fis != null)
        {
          fis.close();
        }
      }
    }

    OiiiInstallInventory installInv = getInstallInventory();

    OiivVerIndObjectRep verIndVect = null;
    // If no version independent inventory was read, there is nothing
    // to merge and the current one is used instead.

    if ( verIndInv == null )
    {
      verIndVect = installInv.getVerIndRep();
    }
    else
    {
      verIndVect = installInv.mergeVerIndRep(verIndInv);
    }

    // if we are low on disk space, throws an exception..
    // hardcoding 400 k for now...This is probably too big
    // since the objects that we wish to write out are just inventories across multiple
    // oracle homes.

    OiixFileOps.validateDiskSpace( (long)409600 , invFileLoc);

    // Save the file map inventory.
    m_fileMapInv.save();

    // write the install inventory out
    writeInstallInv( verIndVect );

    // Create the install platform file
    String origInvFileLoc = invFileLoc;
    String areaCtrlLoc = origInvFileLoc.substring( 0, origInvFileLoc.length() - INSTALL_INV_FILENAME.length() );

    writePlatformFile( areaCtrlLoc );
    
    // Update the registry/install env file
    if ( m_invEnvUpdater != null )
      m_invEnvUpdater.updateEnv( installInv );
  
    // Printing out the statistics
    installInv.logInvToLogFile();

    //Setting the dirty flag to false in the OiiiOracleHomeInfo vector
    Vector ohListVector = installInv.getHomes();
    
    for ( int i=0; i<ohListVector.size(); i++)
    {
      OiiiOracleHomeInfo ohInfo = (OiiiOracleHomeInfo) ohListVector.elementAt(i);
      ohInfo.setDirty(false);
    }
  
  }

  /** 
   * This saves the install inventory.
   *
   * @param invRep   The version independent inventory
   * @exception IOException if any file operation fails
   */
  private void writeInstallInv(OiivVerIndObjectRep invRep)
  throws IOException, OiifbCancelException
  {
    OiiiInstallInventory installInv = getInstallInventory();

    // Create the directory where all the inventory goes
    String invDir = genFileSysLoc( INV_LOC );

    File invDirFile = new File(invDir);

    // All missing parent directories are created. A directory still missing afterwards gives
    // S_INV_SETUP_ERR.
    if ( !invDirFile.exists() )
    {
      // Well, if one of the directory does not exist, create them all
      invDirFile.mkdirs();
      // Check again just to be sure
      if ( !invDirFile.exists() )
      {
        String errMsg = OiixResourceBundle.getString("S_INV_SETUP_ERR");
        IOException myExcep = new IOException(errMsg);
        
        throw myExcep;		
      }
    }

    installInv.saveInventory(invRep);
  }

  /**
   * Writes the serialized object into the appropriate file
   * of the file inventory area
   */
  public void writeObjToFile(String objectFileName, Object obj)
  throws IOException, OiifbCancelException 
  {
    String invFileLoc = genFileInvLoc( objectFileName + FILE_EXTENSION );

    // 102400 bytes is 100 * 1024, checked per object; an existing file of the same name is
    // overwritten.
    OiixFileOps.validateDiskSpace( (long) INV_FILE_SIZE , invFileLoc );

    FileOutputStream fos = new FileOutputStream( invFileLoc );
    try
    {
    ObjectOutputStream oos = new ObjectOutputStream( fos );
    oos.writeObject( obj );
    
    oos.flush();
    
    }
    finally
    {
      fos.close();
    }
  }

  /**
   * Sets the inventory environment updater
   *
   * @param aUpdater update environment variable that may need updating
   */
  public void setInvEnvUpdater(OiiiInventoryEnvUpdater aUpdater)
  {
    m_invEnvUpdater = aUpdater;
  }

  /**
   * @return the install area control associated with the active installation area
   */
  public static OiiiInstallAreaControl getInstallAreaControl()
  {
    return s_instAreaControl;
  }

  /**
   * Sets the access level for this installation area.
   *
   * @param accessLevel the access level
   */
  private void setAccessLevel( int accessLevel )
  {
    // Only 0 (read) and 1 (read-write) are accepted.
    if( ( accessLevel != ACCESSLEVEL_READ ) && (accessLevel != ACCESSLEVEL_READWRITE) )
      throw new IllegalArgumentException( "Invalid access level: " + accessLevel );

    m_nAccessLevel = accessLevel;
  }

  /**
   * Gets the access level for this installation area.
   *
   * @return the access level
   */
  public int getAccessLevel()
  {
    return m_nAccessLevel;
  }

  /**
   * Returns true if this installation area was created read-only.
   *
   */
  public boolean isReadOnlySession()
  {
    return ( getAccessLevel() == ACCESSLEVEL_READ );
  }

  /**
   * Returns the location from which logs can be read.
   *
   * @return location from which logs can be read
   */
  public String getLogsLoc()
  {
    // For new logs, our logs are all simply stored in one place
    return genLogLoc( "logs" );
  }

  // -- Getter/setter methods for static fields

  /**
   * @param control the inventory area control to set
   */
  public static void  setInventoryAreaControl( OiiiTargetAreaControl control )
  {
    s_invAreaControl = control;
  }

  // -- Static methods for determining platform, creating/instantiating of area controllers

  /**
   * Initializes the active installation area.  This reads the central inventory location file to determine
   * the current active installation area.  If the central inventory location file does not exist and the
   * access level is read-only, an OiiiInventoryDoesNotExistException is thrown.
   *
   * @param accessLevel access level of the central inventory (Read/Write or Read Only)
   *
   * @exception IOException if an error occurs creating the installation area
   */
  public static void initAreaControl(int accessLevel)
  throws IOException, OiiiInventoryDoesNotExistException
  {
    // Get the property file library and read out the location file
    OiipgPropertyLoader ppl = new OiipgPropertyLoader();
    String locFileLoc = ppl.getLocationFileLoc();

    // No location file path at all is treated as a missing inventory, whatever the access level.
    if ( locFileLoc == null)
      throw new OiiiInventoryDoesNotExistException();

    File locFile = new File(locFileLoc);
    
    // A missing location file is an error only for read-only access; read-write goes on so that
    // the area gets created.
    if( !locFile.exists() )
    {
      if( accessLevel == ACCESSLEVEL_READ )
      {
        // File does not exist, throw OiiiInventoryDoesNotExistException
        throw new OiiiInventoryDoesNotExistException();
      }
    }
    else if ( !locFile.canRead() )
    {
      // The inventory location file already exists, but is not readable
      String msg = MessageFormat.format(OiixResourceBundle.getString("S_ERR_INV_LOC_NOT_READABLE"), new String[] { locFileLoc });
      throw new OiiiInstallInventoryReadException( msg );
    }
      
    // Pass the arg to the static version of initAreaControl
    initAreaControl(locFileLoc, accessLevel);
    
  }
  
  /**
   * Initializes the active installation area.  If such an installation area does not exist, a new one is created.
   *
   * @param instLoc the installation location
   *
   * @exception IOException if an error occurs creating the installation area
   */
  public static void initAreaControl(String instLoc) throws IOException
  {
    initAreaControl(instLoc, ACCESSLEVEL_READWRITE);
  }

  /**
   * Initializes the active installation area.
   * If such an installation area does not exist, a new one is created.
   *
   * @param instLoc the installation location
   * @param accessLevel access level of the central inventory (Read/Write or Read Only)
   *
   * @exception IOException if an error occurs creating the installation area
   */
  public static void initAreaControl( String instLoc, int accessLevel ) throws IOException
  {
     try
     {
       OiiiInstallAreaControl myInstAreaCon = null;
       
       try 
       {
         File myDir = new File(instLoc);
         
         if ( !myDir.exists() )
           myDir.mkdirs();

         myInstAreaCon = new OiiiInstallAreaControl(instLoc);
         myInstAreaCon.setAccessLevel( accessLevel );
         // Published before loadInstallInventory so that code reached during loading can find this
         // controller through getInstallAreaControl.
         s_instAreaControl = myInstAreaCon;
         myInstAreaCon.loadInstallInventory();
         myInstAreaCon.initFileMapInventory();
       }
       catch ( OiiiInstallInventoryReadException objectReadExcep )
       {
         throw objectReadExcep;
       }
       catch (IOException ioExcep )
       {
         // Any other IOException while creating or loading leaves both static controllers set to
         // null and is passed on to the caller.
         myInstAreaCon = null;
         setInventoryAreaControl(myInstAreaCon);
         s_instAreaControl = myInstAreaCon;
         throw ioExcep;
       }

       // The same object serves as both the inventory area control and the install area control.
       setInventoryAreaControl(myInstAreaCon);
       s_instAreaControl = myInstAreaCon;

       // After the inits, we would like to assign Oracle Home names when necessary
       if ( (getInstallAreaControl().getInstallInventory() != null) )
       {
          assignOracleHomeNames();
       }
     }
     catch (OiiiInstallInventoryReadException objInvReadExcep)
     {
       throw objInvReadExcep;
     }
     catch (IOException ioExcep)
     {
       throw ioExcep;
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
  }

  /**
   * When multiple Oracle Homes are loaded, if names are not present, we need to build them
   */
  private static void assignOracleHomeNames()
  {
    String names[] = null;
    
    try
    {
      // Native home names serve only for clash checks. If they cannot be read, names stays null
      // and no generated name is treated as a clash.
      names = OiipgOracleHomes.getAllOracleHomeNames();
    } 
    catch (OiilNativeException noOHNExcep)
    {
      // The existing home names may not be available yet
    }
    catch (Exception npExcep)
    {
      npExcep.printStackTrace();
    }

    // The counter is shared across all unnamed homes. For example, with ORACLE_HOME1 already in
    // use, two unnamed homes become ORACLE_HOME2 and ORACLE_HOME3.
    int nOHCounter = 1;

    Vector ohVector = getInstallAreaControl().getInstallInventory().getHomes();
      
    int ohSize = ohVector.size();
    
    for ( int ohCount = 0; ohCount < ohSize; ohCount++ )
    {
      OiiiOracleHomeInfo thisOH = (OiiiOracleHomeInfo)ohVector.elementAt(ohCount);
      String ohName = thisOH.getName();
        
      if ( ( ohName == null ) || (ohName.equals("")) )
      {
        String nameSet = null;
        // unnamed Oracle Home
          
        do
        {
          nameSet = "ORACLE_HOME" + nOHCounter;
          nOHCounter++;
        }
        while ( isDuplicateName( nameSet, names ) );

        thisOH.setName( nameSet );
      }
    }      
  }

  private static boolean isDuplicateName( String name, String[] names )
  {
    if (names == null)
      return false;

    for ( int i=0; i < names.length; i++ )
    {
      // Comparison ignores case, so "oracle_home1" clashes with "ORACLE_HOME1".
      if ( names[i].equalsIgnoreCase( name ) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false only when writing the ini file throws an IOException.
   */
  public static boolean writePlatformFile( String areaCtrlLoc )
  {
    // set up the platform file
    String cspLOC = OiixPathOps.concatPath( areaCtrlLoc, PLATFORM_FILE_NAME );

    Integer PFID = new Integer(OiixPlatform.getCurrentPlatform());
    try
    {
      OiixIniFile iniFile = new OiixIniFile( cspLOC );

      // Stores the current platform number as text under [Platform] ID. readPlatformFile compares
      // it as a string, ignoring case.
      iniFile.setProfileString(SECTION_NAME, VARIABLE_NAME, PFID.toString() );
      iniFile.writeIniFile();
    }
    catch ( IOException ioExcep )
    {
      // Cannot set up the platform file
      return false;
    }

    return true;
  }

  public static boolean readPlatformFile( String areaCtrlLoc )
  {
    // read the platform file
    String cspLOC = OiixPathOps.concatPath( areaCtrlLoc, PLATFORM_FILE_NAME );

    Integer PFID = new Integer(OiixPlatform.getCurrentPlatform());
    try
    {
      OiixIniFile iniFile = new OiixIniFile( cspLOC );
      // A missing ID reads as "", which never matches the current platform, so the inventory is
      // not loaded.
      String inv_PFID = iniFile.getProfileString(SECTION_NAME, VARIABLE_NAME, "");

      if (!inv_PFID.equalsIgnoreCase(PFID.toString()))
      {
        return false;
      }
    }
    catch ( IOException ioExcep )
    {
      // Platform file must not exist, though this may be an error from the previous installation
      return true;
    }

    return true;
  }
  
  /**
   * This method provides the location of a serialized file in the
   * file inventory area (~/Contents)
   *
   * @param pureFileName is the name of the file without path
   */
  public String genFileInvLoc( String pureFileName )
  {
    return OiixPathOps.concatPath( genFileSysLoc( INV_LOC ), pureFileName );
  }
  
  // for the Xml readers
  public String getXMLCompRelativeLoc( OiiiCompInstallID compID, int OHIndex )
  {
    // Builds "<type dir>/<name>/<version>/", for example "Components21/x/1.0/" for a type-1 comp
    // named x at version 1.0. Types other than 1, 2 and 4 throw IllegalArgumentException.
    StringBuffer buf = new StringBuffer();
    
    buf.append( getXMLCollectionDir( compID.getCompType() ) );
    buf.append( "/" );
    buf.append( compID.getName() );
    buf.append( "/" );
    buf.append( compID.getVersion() );
    buf.append( "/" );
    
    return buf.toString();
  }
  
  public String getXMLCompFullLoc( OiiiCompInstallID compID, int compOHIndex )
  {
    String compXMLRelLoc = getXMLCompRelativeLoc( compID, compOHIndex );
    
    String ohLocation = getInventoryLocForHome( compOHIndex );
    
    return OiixPathOps.getStandardForm( OiixPathOps.directorify( OiixPathOps.concatPath( ohLocation,
                                                              compXMLRelLoc)) );
  }
  
  public String getXMLOneoffsLoc( int compOHIndex )
  {
    String ohLocation = getInventoryLocForHome( compOHIndex );
    
    return OiixPathOps.getStandardForm( OiixPathOps.directorify( OiixPathOps.concatPath( 
                                         ohLocation, XML_ONEOFFS_DIR ) ) );
  }

  public String getXMLOneoffFullLoc( OiiiOneoffInstallID id, int compOHIndex )
  {
    return OiixPathOps.getStandardForm( OiixPathOps.directorify( OiixPathOps.concatPath( getXMLOneoffsLoc( compOHIndex ),
                                                              id.getID() ) ) );
  }

  public String getXMLLibRelativeLoc( OiiiLibraryID libID, int type, int OHIndex )
  {    
    String installAreaRootDir = "";
    String actionTypeDir = "";
    
    // 0 = actions, 1 = queries, 2 = dialogs
    switch( type )
    {
    case 0:
      actionTypeDir = XML_ACTIONS_DIR;
      break;
    case 1:
      actionTypeDir = XML_QUERIES_DIR;
      break;
    case 2:
      actionTypeDir = XML_DIALOGS_DIR;
      break;
    default:
        throw new IllegalArgumentException("Unknown library type: " + type);
    }
    StringBuffer buf = new StringBuffer();
    buf.append( actionTypeDir );
    buf.append( "/" );
    
    buf.append( libID.getName() );
    buf.append( "/" );
    buf.append( libID.getVersion() );
    buf.append( "/" );
    
    return buf.toString();
  }
  
  private String getXMLCollectionDir( int compType )
  {
    String collectionDir = "";
    
    // 1 = component, 2 = patch, 4 = patchset
    switch( compType )
    {
    case 1:
      collectionDir = XML_COMPONENTS_DIR;
      break;
    case 2:
      collectionDir = XML_PATCHES_DIR;
      break;
    case 4:
      collectionDir = XML_PATCHSETS_DIR;
      break;
    default:
        throw new IllegalArgumentException("Unknown component type: " + compType);
    }
    return collectionDir;
  }


  public String getOracleHomesFileLoc()
  {
    return genFileInvLoc(OiiiInstallAreaControl.OHOME_FILENAME + FILE_EXTENSION);
  }
  
  /**
   * Returns the location of the XML inventory file of the area
   */
  public String getInventoryFileLoc()
  {
    return OiixPathOps.concatPath( getContentsDir( 0 ), XML_INVENTORY_FILENAME );
  }
  
  /**
   * This object returns the XML contents location for a particular Oracle Home
   * specified by homeIndex. If the homeIndex is zero, it means that the
   * object will return the location for the area controller (where the
   * information on all the Oracle Home is stored
   */
  private String getContentsDir( int homeIndex )
  {
    String contentsDir = "";
    String homeOUILoc = "";
    
    // Index 0 resolves to ContentsXML under the central area root. Other homes use
    // <home>/inventory/ContentsXML/.
    if ( homeIndex == 0 )
      contentsDir = genFileSysLoc( XML_CONTENTS_DIR ) ;
    else
    {
      homeOUILoc = OiixPathOps.concatPath( getInstallInventory().getHomeLocation( homeIndex ), INVENTORY_DIR );
      contentsDir = OiixPathOps.directorify( OiixPathOps.concatPath( homeOUILoc, XML_CONTENTS_DIR ) );
    }
    
    return contentsDir;
  }
  
  public String getXMLCompsFileLoc( int ohIndex )
  {
    return OiixPathOps.getStandardForm( OiixPathOps.concatPath( getContentsDir( ohIndex ) , XML_COMPS_FILENAME ) );
  }
  
  public String getSerializedCompsFileLoc( int ohIndex )
  {
    return genFileInvLoc( COMPS_LIST_FILENAME + ohIndex + FILE_EXTENSION );
  }
  
  public String getXMLLibsFileLoc( int ohIndex )
  {
    return OiixPathOps.getStandardForm( OiixPathOps.concatPath( getContentsDir( ohIndex ), XML_LIBS_FILENAME ) );
  }
  
  public String getSerializedLibsFileLoc()
  {
    return genFileInvLoc( LIBS_FILENAME + FILE_EXTENSION );
  }
  
  public OiiiInstallInventoryReader getReaderForHome( int ohIndex )
  {
    OiiiInstallInventoryReader reader = null;
    
    // The serialized reader is used while the .ser file is newer than the XML; otherwise XML is
    // read.
    if ( compsOutOfSynch( ohIndex ) )
      reader = OiiiInstallSerializedReader.getReader();
    else
      reader = OiiiInstallXMLReader.getReader();
    
    return reader;
  }
  
  public OiiiInstallInventoryReader getReaderForOracleHomes()
  {
    OiiiInstallInventoryReader reader = null;
    
    if ( homesOutOfSynch() )
      reader = OiiiInstallSerializedReader.getReader();
    else
      reader = OiiiInstallXMLReader.getReader();
    
    return reader;
  }
  
  
  // these methods synch the XML and Serialied version of the inventory
  public void synchInstallInventory() throws IOException, OiifbCancelException
  {
    // Homes are synched first because synchComps needs each home's location and name. Home 0, the
    // independent products, is done last.
    synchHomes();
    
    Vector ohList = getInstallInventory().getHomes();
    for ( int i = 0; i < ohList.size(); i++ )
    {
      OiiiOracleHomeInfo currOHInfo = (OiiiOracleHomeInfo) ohList.elementAt( i );
      synchComps( currOHInfo.getIndex() );
    }
    
    synchComps( 0 ); /* 0 is for the independent products */
  }
  
  private void synchHomes() throws IOException
  {
    if ( ! homesOutOfSynch() )
    return;
    
    OiiolTextLogger.appendText( OiixResourceBundle.getString("S_SYNCH_HOMES") );
    
    Vector oHomes = getInstallInventory().getHomes();
    // The serialized homes are read only when the loaded inventory has no homes vector at all.
    if ( oHomes == null )
      oHomes = OiiiInstallSerializedReader.getReader().readHomes();
    
    getInstallInventory().setHomes( oHomes );
    
    OiiiInstallXMLWriter.getWriter().writeHomes();
  }
  
  private void synchComps( int OHIndex ) throws IOException, OiifbCancelException
  {
    if ( ! compsOutOfSynch( OHIndex ) )
    return;
    
    try
    {
      // A fresh set per home. convertBinaryLogToXMLLog fills it with every library ID seen in the
      // comps' install logs, and synchLibs consumes it and then clears it.
      m_synchLibIDs = new OiixSet( "oracle.sysman.oii.oiii.OiiiLibraryID" );
    }
    catch ( OiixInvalidDataException oiixIDE )
    {
      oiixIDE.printStackTrace(); // Should not get here
      m_synchLibIDs = null;
    }
    
    //Get processing message for the synching of the OH
    String msg = OiixResourceBundle.getString ( "S_SYNCH_COMPS" );
    String homeLoc = null;
    String ohName = null;
    
    
    if ( OHIndex == 0 )
    {
      ohName = OiixResourceBundle.getString ( "S_INDEP_PRODS_LABEL" );
    }
    else
    {
      OiiiOracleHomeInfo currOH = getInstallInventory().getHomeInfo( OHIndex );
      ohName = currOH.getName();
      homeLoc = currOH.getLocation();
      
      try
      {
        // A home that cannot be written is logged and skipped without an exception. Its timestamps
        // stay unchanged, so it is still out of synch on the next load.
        OiipgFileSystem.checkWritablePath( homeLoc );
      }
      catch( OiipgPathException pe )
      {
        String errMsg = MessageFormat.format(
                        OiixResourceBundle.getString ( "S_ERROR_SYNCH_PERMISSION" ),
                        ohName,
                        homeLoc );
        OiiolTextLogger.appendText( errMsg );
        return;
      }
    }
    
    String[] ohLabel = { ohName };
    msg = MessageFormat.format( msg, ohLabel );
    
    OiiolTextLogger.appendText(msg);
    
    // This is the message label for each component that is processed for the synching.
    // It is different than the other message in that it will write the product name for
    // each comp, and thus the final message has to be formatted using the Message Format
    // object
    String compNameStatement = OiixResourceBundle.getString( "S_SYNCH_COMP" );
    MessageFormat msgFormat = new MessageFormat( compNameStatement );
    
    Vector binaryComps = null;
    Vector xmlComps = null;
    Vector newCompsVect = new Vector();
    
    // Get the vector of binary comps
    try
    {
      binaryComps = OiiiInstallSerializedReader.getReader().readComps( OHIndex ).getCompsVect();
    }
    catch ( IOException ioe )
    {
        // An unreadable serialized comps list counts as empty, so the home's comps vector is
        // replaced by an empty one.
        binaryComps = new Vector();
    }
    
    //Get the vector of xml comps
    try
    {
      xmlComps = OiiiInstallXMLReader.getReader().readComps( OHIndex ).getCompsVect();
    }
    catch ( IOException ioe )
    {
      xmlComps = new Vector();
    }
    
    //Get each entry in the binaryComps, see if it can be found in the xml vector
    for (int i = 0; i < binaryComps.size(); i++)
    {
      OiiiCompInvEntry serializedComp = (OiiiInstallCompInvEntry)binaryComps.elementAt( i );
      serializedComp.setAreaControl( this );
      
      OiiiInstallCompInvEntry newCompEntry = null;
      
      OiiiCompInstallID serializedCompID = serializedComp.getCompInstallID();
      
      int index = OiixVectorOps.vectIndexOf( xmlComps, serializedCompID);
      
      // A comp already in the XML keeps its XML entry. Referencers, dependees, location and a
      // patchset's patch list are taken from the serialized entry, because those can change on the
      // serialized side.
      if ( index != -1 )
      {
        //The component is already synched, we do not need to copy in anything here
        newCompEntry = (OiiiInstallCompInvEntry) xmlComps.elementAt( index );
        newCompEntry.setReferencers(serializedComp.getReferencers());
        newCompEntry.setDependees(serializedComp.getDependees());
        newCompEntry.setLocation(serializedComp.getLocation());
        if ( (serializedComp instanceof OiiiInstallPatchSetInvEntry) &&
             (newCompEntry instanceof OiiiInstallPatchSetInvEntry) )
        {
          //patches can be modified in the serialized world, so we need to modify 
          //the xml struct too
          Vector serializedPatches = ((OiiiInstallPatchSetInvEntry)serializedComp).getPatches();
          ((OiiiInstallPatchSetInvEntry)newCompEntry).setPatches(serializedPatches);
        }
      }
      else
      {
        //Comp not here yet
        newCompEntry = (OiiiInstallCompInvEntry) serializedComp.clone();
        newCompEntry.setLocationInXMLInventory( getXMLCompRelativeLoc( newCompEntry.getCompInstallID(), OHIndex ) );
        newCompEntry.setName( serializedComp.getName() );
        
        // Insert the message to indicate the processed prod now.
        Object[] args = { newCompEntry.getFullDisplayName() };
        String compNameMsg = msgFormat.format( args );
        OiiolTextLogger.appendText( compNameMsg, 1 );
        
        synchComp( newCompEntry, OHIndex );
      }
      
      newCompEntry.setAreaControl( this );
      
      newCompEntry.setOHIndex( OHIndex );
      
      newCompsVect.addElement( newCompEntry );
    }
    
    // Set and write the new comps vect
    OiiiInstallInventory invFile = getInstallInventory();
    // Order matters: the comps vector is set, references are rebuilt, and comps.xml is written
    // before synchLibs runs. Leftover comp directories are removed last.
    invFile.setAllCompsVect( OHIndex, newCompsVect );
    invFile.setupRefsForVect( OHIndex );
    OiiiInstallXMLWriter.getWriter().writeComps( OHIndex );
    
    msg = MessageFormat.format( OiixResourceBundle.getString("S_SYNCH_LIBS"), ohLabel );
    OiiolTextLogger.appendText( msg );
    
    synchLibs( OHIndex );
    
    // Synch the comps directories.  This will remove any comp dirs in the area map
    // that do not appear in the comps vector just written out to the XML.
    (new OiiiTargetAreaMap()).removeExtraCompDirsForHome( OHIndex );
  }
  
  private void synchComp( OiiiInstallCompInvEntry newCompEntry, int OHIndex ) throws IOException, OiifbCancelException
  {
    // Synch the new log
    String newCompLoc = newCompEntry.getLocation();
    String fullNewCompLoc = OiixPathOps.concatPath( getAreaRoot(), newCompLoc );
    String fullNewXMLCompLoc = OiixPathOps.concatPath( getInventoryLocForHome( OHIndex ),
                                                       newCompEntry.getLocationInXMLInventory() );
    
    String fullBinaryLogPath = OiixPathOps.concatPath( fullNewCompLoc, INSTALLOG_FILENAME );
    String fullXMLLogPath = OiixPathOps.concatPath( fullNewXMLCompLoc, XML_INSTALLLOG_FILENAME );
    
    // Each part of a comp's synch fails on its own. An IOException is logged, and the context,
    // config log and resources are still attempted.
    try
    {
      convertBinaryLogToXMLLog(fullBinaryLogPath, fullXMLLogPath);
    }
    catch (IOException e)
    {
      String compName = newCompEntry.getFullDisplayName();
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_ERROR_SYNCH_COMP", 
                                                              new String[] { compName, e.getMessage()} ));
    }
    
    // Synch the context
    String fullCompContextLoc = getContextLoc(newCompEntry.getLocation());
    String xmlFullCompContextLoc = getXMLContextLoc(OHIndex, newCompEntry.getLocationInXMLInventory());
    fullCompContextLoc = OiixPathOps.getNativeForm(fullCompContextLoc);
    xmlFullCompContextLoc = OiixPathOps.getNativeForm(xmlFullCompContextLoc);
    
    try
    {
      convertBinaryContextFileToXML( fullCompContextLoc, xmlFullCompContextLoc );
    }
    catch (IOException e)
    {
      String compName = newCompEntry.getFullDisplayName();
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_ERROR_SYNCH_COMP", 
                                 new String[] { compName, e.getMessage()} ));
    }
    
    // Synch the config log
    String fullConfigLogLoc = getConfigLogLoc(newCompEntry.getLocation());
    fullConfigLogLoc = OiixPathOps.getNativeForm(fullConfigLogLoc);
    
    try
    {
      // The config log is optional; only an existing one is converted.
      if (new File(fullConfigLogLoc).exists())
      {
        convertBinaryConfigLogToXML(fullConfigLogLoc, 
                                    OiixPathOps.getNativeForm(getXMLConfigLogLoc(OHIndex,
                                    newCompEntry.getLocationInXMLInventory())));
      }
    }
    catch (IOException e)
    {
      String compName = newCompEntry.getFullDisplayName();
      OiiolTextLogger.appendText(OiixResourceBundle.getString("S_ERROR_SYNCH_COMP", 
			      new String[] { compName, e.getMessage()} ));
    }
    
    // Synch the resources
    String resDir = OiixPathOps.concatPath( fullNewCompLoc, RESOURCES_DIR );
    File resFile = new File( resDir );
    
    if ( resFile.exists() )
    {
      //We must copy the resources
      String newCompResDir = OiixPathOps.concatPath( fullNewXMLCompLoc, RESOURCES_DIR );
      String nativeNewCompResDir = OiixPathOps.getNativeForm( newCompResDir );
      
      File newResFile = new File( nativeNewCompResDir );
      newResFile.mkdirs();
      
      String[] fileList = resFile.list();
      
      if ( fileList != null )
      {
        for ( int i = 0; i < fileList.length; i++ )
        {
          String fileName = fileList[i];
          String oldResFile = OiixPathOps.concatPath( resDir, fileName );
          String nativeFile = OiixPathOps.getNativeForm( oldResFile );
          
          File resFile1 = new File( nativeFile );
          // Only plain files directly in resources are copied; subdirectories are skipped.
          if ( !resFile1.isDirectory() )
          {
            String newResFile1 = OiixPathOps.concatPath( newCompResDir, fileName );
            OiixFileOps.copyFile( nativeFile, 
                                  OiixPathOps.getNativeForm( newResFile1 ), 
                                  true, 
                                  false );
          }
        }
      }
    }
  }
  
  private void convertBinaryLogToXMLLog( String binaryLogPath, String xmlLogPath) throws IOException
  {
    OiiolInstallLog installLog = new OiiolInstallLog( binaryLogPath );
    OiiolXMLInstallLog xmlInstallLog = new OiiolXMLInstallLog( xmlLogPath );
  
    xmlInstallLog.startWrite();
    try
    {
    Enumeration enum1 = installLog.getEntries();
    
    while ( enum1.hasMoreElements() )
    {
      OiiolActionLogEntry logEntry = (OiiolActionLogEntry)enum1.nextElement();
      
      // Only entries with the deinstall flag set are added to the XML log
      if ( logEntry.getDeinstallFlag() )
        xmlInstallLog.addEntry(logEntry);
      
      try
      {
        m_synchLibIDs.addElement(logEntry.getLibraryID());
      }
      catch ( OiixInvalidDataException oiixIDE )
      {
        // flow won't come to this point unless there is an 
        // internal programming error
        oiixIDE.printStackTrace();
      }
    }
    
    }
    finally
    {
      xmlInstallLog.close();
    }
  }
  
  private void convertBinaryContextFileToXML(String binaryFilePath, String xmlFilePath) throws IOException
  {
    OiisCompContext cntxt = new OiisCompContext();
    try
    {
      // Variable and class errors are only printed. The context as read so far is still written to
      // XML.
      cntxt.readContext ( binaryFilePath );
    }
    catch ( OiisVarSettingException ex1 )
    {
      ex1.printStackTrace();
    }
    catch ( ClassNotFoundException ex2 )
    {
      ex2.printStackTrace();
    }
    
    cntxt.writeXMLContext( xmlFilePath );
  }
  
  private void convertBinaryConfigLogToXML(String binLogPath, String xmlLogPath) throws IOException
  {
    Vector compTools = OiiolConfigLogManipulator.readComponentToolEntries(binLogPath);
    (new OiiolXMLConfigLog(xmlLogPath)).writeConfigLog(compTools);
  }
  
  private OiiiLibrariesInfo getXMLLibsInfo(int ohIndex)
  {
    OiiiLibrariesInfo xmlLibsInfo;
    
    Vector libsInfoVect[] = null;
    
    try
    {
      // This has side-effects so make sure you read it corr...
      libsInfoVect = OiiiInstallXMLReader.getReader().readLibs(ohIndex);
      xmlLibsInfo = new OiiiLibrariesInfo(libsInfoVect);
    }
    catch (IOException e)
    {
      xmlLibsInfo = new OiiiLibrariesInfo();
    }
    
    return xmlLibsInfo;
    
  }
  
  private OiiiLibrariesInfo getSerializedLibsInfo()
  {
    OiiiLibrariesInfo serializedLibsInfo;
    
    Vector libsInfoVect[] = null;
    
    try
    {
      // This has side-effects so make sure you read it corr...
      libsInfoVect = OiiiInstallSerializedReader.getReader().readLibs( 0 );
      serializedLibsInfo = new OiiiLibrariesInfo(libsInfoVect);
    }
    catch (IOException e)
    {
      serializedLibsInfo = new OiiiLibrariesInfo();
    }
    
    return serializedLibsInfo;
    
  }

  private void synchLibs( int ohIndex ) throws IOException, OiifbCancelException
  {
    OiiiInstallInventory invFile = getInstallInventory();
    
    // Get serialized and params
    String fullOracleHomeLoc = getInventoryLocForHome( ohIndex );
    
    OiiiLibrariesInfo xmlLibsInfo = getXMLLibsInfo( ohIndex );
    Vector missingSerializedLibraryIDs = m_synchLibIDs.elementsVect();
    OiiiLibrariesInfo serializedLibsInfo = getSerializedLibsInfo();
    // Only action libraries (type 0) are synched; queries and dialogs are not looked at here.
    int type = 0; // actions
    
    //Retrieve the message resources
    String synchLibMsg = OiixResourceBundle.getString("S_SYNCH_LIB");
    MessageFormat libMsgFormat = new MessageFormat( synchLibMsg );
    
    //For each libID in missingSerializedLibraryIDs, check if it exists in the inventory
    for ( int i = 0; i < missingSerializedLibraryIDs.size(); i++ )
    {
      OiiiLibraryID missingLibID = (OiiiLibraryID)missingSerializedLibraryIDs.elementAt(i);
      missingLibID.optimizePlatList();
      
      OiiiLibInvEntry libInvEntry = xmlLibsInfo.getLibInvEntry( missingLibID, type );
      
      // A library already in the XML libs info is left alone. Otherwise a compatible one is sought
      // in the serialized libs for the current installer version. If none is found, the ID is
      // skipped without a message.
      if ( libInvEntry == null )
      {
        //Lets try the serialized info and see if we can get the information right from there
        libInvEntry = serializedLibsInfo.getCompatLibInvEntry( missingLibID, type, OiicInstVersion.getInstallerVersion() );
        
        if ( libInvEntry != null )
        {
          // The compatible entry may carry a different ID than the one requested. The found ID
          // decides the target path and the new XML entry.
          missingLibID = libInvEntry.getLibraryID();
          //We found an entry, lets proceed to copy in the file
          // Display the message
          Object[] args = { libInvEntry.getDisplayName() };
          String libNameMsg = libMsgFormat.format( args );
          OiiolTextLogger.appendText( libNameMsg, 1 );
          
          String serializedFileLoc = genLibLoc( libInvEntry.getLocation() );
          String xmlLocation = getXMLLibRelativeLoc( missingLibID, type, ohIndex );
          String xmlInvFileLoc = OiixPathOps.concatPath( xmlLocation, OiixPathOps.getFileName(serializedFileLoc));
          
          //Make a copy of the file
          OiixFileOps.copyFile( serializedFileLoc, OiixPathOps.concatPath( fullOracleHomeLoc, xmlInvFileLoc ), true, true);
          
          libInvEntry = new OiiiLibInvEntry( missingLibID, xmlInvFileLoc );
          
          xmlLibsInfo.addLibInvEntry( libInvEntry, type );
        }
      }
    }
    
    // Set the libraries info of the home
    invFile.setAllCompsLibsInfo(ohIndex, xmlLibsInfo);
    
    // Cleared so that the set belongs to a single synchComps run; it is created again for the next
    // home.
    m_synchLibIDs = null;
    
    //Write out the Libs.xml
    OiiiInstallXMLWriter.getWriter().writeLibs( ohIndex );
  }
  
  private boolean compsOutOfSynch( int ohIndex )
  {
    String xmlCompsLoc = getXMLCompsFileLoc( ohIndex );
    File xmlCompsFile = new File( xmlCompsLoc );
    
    File compsSerializedFile = new File( getSerializedCompsFileLoc( ohIndex ) );
    long lastModifiedSerialized = compsSerializedFile.lastModified();
    // File.lastModified returns 0 for a missing file. A missing comps.xml next to an existing
    // CompsList{N}.ser counts as out of synch, while a missing .ser file never does.
    long lastModifiedXML = xmlCompsFile.lastModified();
    
    if ( lastModifiedSerialized > lastModifiedXML )
    {
      return true;
    }
    
    // Strips the file name to get the area directory; this only works because invFileLoc always
    // ends with INSTALL_INV_FILENAME. For example "/inv/install.inventory" minus its 17 characters
    // gives "/inv/".
    return false;
  }
  
  private boolean homesOutOfSynch()
  {
    String xmlInventoryLoc = getInventoryFileLoc();
    File xmlInventoryFile = new File( xmlInventoryLoc );
    
    String serializedOracleHomesLoc = getOracleHomesFileLoc();
    File serializedOracleHomesFile = new File( serializedOracleHomesLoc );
    long lastModifiedSerialized = serializedOracleHomesFile.lastModified();
    // Same timestamp rule as compsOutOfSynch: OracleHomesList.ser newer than inventory.xml means
    // the XML side must be rebuilt. A missing XML file reads as 0, so an existing .ser file always
    // wins.
    long lastModifiedXML = xmlInventoryFile.lastModified();
    
    if ( lastModifiedSerialized > lastModifiedXML )
    {
      return true;
    }
    
    return false;
  }
  
  public String getContextLoc( String instComp )
  {
    String compLoc = OiixPathOps.concatPath( getAreaRoot(), instComp );
    
    return OiixPathOps.concatPath( compLoc, COMPCONTEXT_FILENAME );
  }
  
  public String getConfigLogLoc( String instComp )
  {
    String compLoc = OiixPathOps.concatPath( getAreaRoot(), instComp );
    
    return OiixPathOps.concatPath( compLoc, CONFIGLOG_FILENAME );
  }
  
  public String getXMLLogLoc( int OHIndex, String compLoc )
  {
    return getXMLInvFileLoc( OHIndex, compLoc, XML_INSTALLLOG_FILENAME );
  }
  
  public String getXMLContextLoc( int OHIndex, String compLoc )
  {
    return getXMLInvFileLoc( OHIndex, compLoc, XML_COMPCONTEXT_FILENAME );
  }
  
  public String getXMLConfigLogLoc( int OHIndex, String compLoc )
  {
    return getXMLInvFileLoc( OHIndex, compLoc, XML_CONFIGLOG_FILENAME );
  }
  
  private String getXMLInvFileLoc( int OHIndex, String compLoc, String filename )
  {
    String loc = "";
    // Home 0 files live under the log area; other homes keep them under
    // <home>/inventory/<compLoc>/.
    if ( OHIndex == 0 )
      loc = genLogLoc( OiixPathOps.concatPath( compLoc, filename ) );
    else
    {
      loc = getInstallInventory().getHomeLocation( OHIndex );
      loc = OiixPathOps.concatPath( loc, INVENTORY_DIR );
      loc = OiixPathOps.directorify( OiixPathOps.concatPath( loc, compLoc ) );
      
      // Add in the file that we are looking for
      loc = OiixPathOps.concatPath( loc, filename );
    }
    
    return loc;
  }
  
  public String getInventoryLocForHome( int OHIndex )
  {
    String loc = null;
    
    // Home 0 maps to the central area root; others to <home>/inventory.
    if ( OHIndex == 0 )
      loc = getAreaRoot();
    else
    {
      loc = getInstallInventory().getHomeLocation( OHIndex );
      loc = OiixPathOps.concatPath( loc, INVENTORY_DIR );
    }
    
    return loc;
  }
  
  /**
   * Accessor method to get the file change monitor
   */
  public OiixFileChangeMonitor getFileChangeMonitor()
  {
    return s_fileChangeMonitor;
  }
  
  private boolean xmlInventoryExists()
  {
    String xmlInventoryLoc = getInventoryFileLoc();
    File xmlInventoryFile = new File( xmlInventoryLoc );
    
    // Doesn't matter if the thing is a valid or not
    // just need to make sure it is there
    return xmlInventoryFile.exists();
  }
  
  /**
   * Accessor methods for the file map inventory.
   * Note that we pass addFileByLoc a String, this is because even with a
   * CompInstallID, a comp may still reference the resources files, thus we
   * also allow it to manually add any file in generating the map.
   */
  public OiiiFileMapFileEntry registerFile(String oracleHome, String fileLoc, OiiiCompInstallID compID)
  {
    // Only this overload converts the home path to standard form before the lookup; the other
    // registerFile, deregisterFile and lookup methods use the home path as given.
    String oracleHomeStandard = OiixPathOps.getStandardForm(oracleHome);
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHomeStandard);
    OiiiFileMapFileEntry rc = null;
    
    // A null map means that the OracleHome was not previously added!
    if(fileMapHome != null)
      rc = fileMapHome.addFileEntry(fileLoc, compID);
    
    return rc;
  }
  
  public OiiiFileMapFileEntry registerFile(String oracleHome, String subDir, String fileLoc, OiiiCompInstallID compID)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    OiiiFileMapFileEntry rc = null;
    
    // A null map means that the OracleHome was not previously added
    if(fileMapHome != null)
    {
      String dir = subDir;
      OiiiFileMapFileEntry theEntry = fileMapHome.getFileEntry( dir );
      rc = theEntry.addFileEntry( fileLoc, compID );
    }

    return rc;
  }
  
  public OiiiFileMapFileEntry registerFile(String oracleHome, String fileLoc, OiiiOneoffInstallID oneoffID) 
  throws OiiiOneoffException
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    OiiiFileMapFileEntry rc = null;

    // A null map means that the OracleHome was not previously added!
    if(fileMapHome != null)
      rc = fileMapHome.addFileEntry(fileLoc, oneoffID);

    return rc;
  }
  
  public OiiiFileMapFileEntry registerFile(String oracleHome, String subDir, 
                                           String fileLoc, OiiiOneoffInstallID oneoffID) 
  throws OiiiOneoffException
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    OiiiFileMapFileEntry rc = null;

    // A null map means that the OracleHome was not previously added
    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(subDir).addFileEntry(fileLoc, oneoffID);

    return rc;
  }
   
  public void deregisterFile(String oracleHome, String fileLoc, OiiiCompInstallID compID)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if( fileMapHome != null )
    {
      fileMapHome.getFileMapDir( fileMapHome.getParentDir( fileLoc ) ).removeFileEntry(fileLoc, compID);
    }   
  }

  public void deregisterFile(String oracleHome, String fileLoc, OiiiOneoffInstallID oneoffID)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if( fileMapHome != null )
      fileMapHome.getFileMapDir( fileMapHome.getParentDir( fileLoc ) ).removeFileEntry(fileLoc, oneoffID);
  }


  // The following methods exist to handle a 'fileloc' that really needs a 'subDir' for complete
  // addressing, such as additional resource files.
  public void deregisterFile(String oracleHome, String subDir, String fileLoc, OiiiCompInstallID compID)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if( fileMapHome != null )
    {
      String dir = subDir;

      fileMapHome.getFileEntry(dir).removeFileEntry(fileLoc, compID);
    }
  }

  public void deregisterFile(String oracleHome, String subDir, String fileLoc, OiiiOneoffInstallID oneoffID)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if( fileMapHome != null )
      fileMapHome.getFileEntry(subDir).removeFileEntry(fileLoc, oneoffID);    
  }

    
  /**
   * getReferencerComponentsForFile
   * Returns a Vector of the referencers that reference this fileLoc.  NOTE:  This is queried
   * from one of the directories at the root of the install area.  It is the caller's responsibility
   * to do the splitting of the fileLoc string into the homeLoc and the fileLoc.
   *
   */
  public Vector getReferencerComponentsForFile(String oracleHome, String fileLoc) 
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    Vector rc = null;

    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(fileLoc).getReferencerComponents();

    return rc;
  }
  
  public Vector getReferencerOneoffsForFile(String oracleHome, String fileLoc) 
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    Vector rc = null;

    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(fileLoc).getReferencerOneoffs();

    return rc;
  }

  // The following methods exist to handle a 'fileloc' that really needs a 'subDir' for complete
  // addressing, such as additional resource files.
  public Vector getReferencerComponentsForFile(String oracleHome, String subDir, String fileLoc) 
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    Vector rc = null;

    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(subDir).getFileEntry(fileLoc).getReferencerComponents();

    return rc;
  }
  
  public Vector getReferencerOneoffsForFile(String oracleHome, String subDir, String fileLoc) 
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    Vector rc = null;

    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(subDir).getFileEntry(fileLoc).getReferencerOneoffs();

    return rc;
  }


  public OiiiFileMapFileEntry getFileMapFileEntry(String oracleHome, String fileLoc)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);
    OiiiFileMapFileEntry rc = null;

    if(fileMapHome != null)
      rc = fileMapHome.getFileEntry(fileLoc);

    return rc;
  }

  /**
   * This method is used to import previous inventories into the FileMap Inventory.
   *
   */
  public void loadFiles(String oracleHome, String subDirParent)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if(fileMapHome != null)
      fileMapHome.loadFileMapDir(subDirParent);
  }

  /**
   * This method is used to import previous inventories into the FileMap Inventory.  This version
   * assumes that the subDir does not yet exist in the FileMap Inventory.  If there is a possibility
   * that it was already loaded, then the version of this method without the subDir specified
   * should be used.
   *
   */
  public void loadFiles(String oracleHome, String subDirParent, String subDir)
  {
    OiiiFileMap fileMapHome = m_fileMapInv.getFileMapForHome(oracleHome);

    if(fileMapHome != null)
      fileMapHome.loadFileMapDir(subDirParent, subDir);
  } 
}
