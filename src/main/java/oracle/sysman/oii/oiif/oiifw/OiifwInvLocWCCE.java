package oracle.sysman.oii.oiif.oiifw;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifd.OiifdGenericDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpInvLocationPanel;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Wizard element to setup the location of the Inventory
 */
public class OiifwInvLocWCCE implements OiifbCondWizOperation
{
   private static final boolean s_debug = false;

   private OiisVariableOwner m_vo;
   private int m_nextInd;
   boolean m_bErrorOccured, m_bInvLocSet;

   /**
    * New object.
    * 
    * @param vo A variable owner/dialog model.
    * @param nextInd The index of the next wizard operation or dialog.
    */
   public OiifwInvLocWCCE(OiisVariableOwner vo, int nextInd)
   {
      m_vo = vo;
      m_nextInd = nextInd;
   }


   /**
    * Verify that the inventory location is set using the variable from OiisSessionContext
    * Verify that the platform matches that found in inventory currently. If not set, set
    * it, with UI if necessary.
    */
   public void initialize()
   {
      m_bErrorOccured = false;
      m_bInvLocSet = false;

      OiisVariable invLocVar =
         m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION);
      String eInvLoc = (String)invLocVar.getValue();
      // The advice flag marks the location as already given; only then is it checked against the
      // Oracle homes and possibly moved.
      m_bInvLocSet = invLocVar.getAdvice();

      try {

         // an inventory lying directly in an Oracle home is moved out of the way
         File invLoc = null;
         if(eInvLoc != null && m_bInvLocSet ) {
            try {
               // Canonical form lets the location compare equal to a home path written with links
               // or "..".
               invLoc = (new File(eInvLoc).getCanonicalFile());
            }
            catch(IOException ioe)
            { ioe.printStackTrace(); }

            String[] arrHomes = OiipgOracleHomes.getAllHomes();
            for (int i=0; i<arrHomes.length; i++) {
               String home = arrHomes[i];
               File invFile = null;
               try {
                  invFile = new File(home).getCanonicalFile();
               }
               catch (IOException ioe)
               { ioe.printStackTrace(); }

               // Only the first home that contains the location is looked at; the loop stops there
               // whether or not anything was moved.
               if (OiipgFileSystem.isParentDirOf(invFile, invLoc)) {
                  String invPath = OiixPathOps.concatPath(
                                      invFile.getAbsolutePath(),
                                      "inventory");
                  // Only an inventory exactly at <home>/inventory is moved; one nested deeper
                  // inside the home is left where it is.
                  if (invLoc.equals(new File(invPath))) { // move inventory!!!
                     String newInvLoc = getAvailableName(home,
                        "central_inventory");
                     OiiolTextLogger.appendText(
                      OiixResourceBundle.getString("S_INV_LOC_MOVE", new Object[] { newInvLoc })
                     );
                     // Streams and the log are closed before the rename, and duplicate streams are
                     // set up again after it, so nothing writes through handles into the directory
                     // while it moves.
                     closeStreams();
                     OiiolTextLogger.closeLog();
                     // The variable takes the new path only when the rename succeeds.
                     if (invLoc.renameTo(new File(newInvLoc)))
                        invLocVar.setValue(newInvLoc);
                     OiicInstallSession session = (OiicInstallSession)(m_vo.getSession());
                     session.setAreaControls((String)invLocVar.getValue());
                     session.setupDuplicateStreams();
                  }
                  break;
               }
            }
         }

         // On failure the response file is dropped when the owner is the session context, and
         // going back from this element later returns 1.
         if (!setupInventoryLocation()) { // set inv loc and inv platform
            m_bErrorOccured = true;
            if (m_vo instanceof OiicSessionContext) {
               OiicSessionContext ctx = (OiicSessionContext)m_vo;
               OiicSessionContext.unsetResponseFile();
            }
         }
      }
      catch(Exception e) {
         // Exceptions, including a cancel, are only printed, so initialize never throws.
         e.printStackTrace();
      }


      // resolve the parent of the inventory location without expanding it
      String invParent = OiixPathOps.concatPath((String)invLocVar.getValue(), "/..");
      try {
         invParent = OiixPathOps.getUnexpandedCanonicalPath(invParent);
      }
      catch(Exception e)
      { e.printStackTrace(); }

   }

   /**
    * Going forward always returns 1; going back returns 1 if an error
    * occurred during initialization, 0 otherwise.
    */
   public int doOperation(boolean bForward)
         throws OiifbEndIterateException
   {
      if (bForward) {
         if(m_bNewInventory) {
            /*
             * returns the advice variable to false so that this wizard element
             * is reperformed during the rerun.
             */
            m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION).setAdvice(false);
         }
         return 1;
      }
      else {
         if (m_bErrorOccured)
            return 1;
         else
            return 0;
      }

   }


   public void dispose()
   {
   }

   /**
    * @return the next wizard chain dialog to go
    */
   public int getNext()
   {
      return m_nextInd;
   }


   public String getName()
   {
      return OiixResourceBundle.getString("S_INVENTORY_LOC");
   }

   /**
    * Where to store the inventory file.
    *
    * @return boolean.
    */
   private boolean setupInventoryLocation() throws OiifbCancelException
   {
      boolean bSuccessful = true;
      String str = null;

      OiisVariable invLocVar =
         m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION);
      try {
         try {
            setInventoryLocation();
         } catch (OiipgPathException pEx) {
            // Without a given location the error goes straight to the outer handler, which prompts
            // for a new one.
            if (!m_bInvLocSet)
               throw new OiipgPathException(pEx.getMessage(),pEx.getLevel());

            String invLoc = (String)invLocVar.getValue();

            Object[] arrParams = { invLoc };

            int nResult = 1;
            // Only a PERM_PATH error asks the user; other levels leave nResult at 1 and retry with
            // the default location.
            if (pEx.getLevel() == OiipgPathException.PERM_PATH) {
               str = MessageFormat.format(OiixResourceBundle.getString("S_INV_LOC_RECOV_ERR"), arrParams);
               String alertTitle = OiixResourceBundle.getString("S_ERROR");
               nResult =
                  OiifmAlert.displayAlert(m_vo.getSession().getMainFrame(), alertTitle, str, 0, 5, 4, OiifmAlert.ERROR);
            }
            // An answer of 1 retries with the default location; any other answer ends setup with
            // false.
            if (nResult == 1) {
               m_bInvLocSet = false;
               setInventoryLocation();
            }
            else
               return false;

         }
      }
      catch (OiipgPathException oipgEx)
      {
         // Only prompt a dialog if it is not in silent mode.
         if (!OiicPullSession.isSilentMode())
         {
            try
            {
               // Setting m_bInvLocSet makes setInventoryLocation check the chosen path instead of
               // replacing it with the default.
               invLocVar.setValue(showInvDialog((String)invLocVar.getValue()));
               m_bInvLocSet = true;//This will check validity later.
               setInventoryLocation();
            }
            catch (Exception e)
            {
               // Display error message it could not set up
               // the inventory location
               String str_Err = OiixResourceBundle.getString("S_INV_SETUP_ERR");
               String str_Inv = OiixResourceBundle.getString("S_INVENTORY_LOC");
               OiifmAlert.displayError(m_vo.getSession().getMainFrame(), str_Err, str_Inv);
               return false;
            }
         }
         else if (oipgEx.getMessage() != null && oipgEx.getMessage().length() > 0)
            bSuccessful = false;
      }

      // False when a path error occurred in silent mode, since no dialog is shown then. The
      // bootstrap's request for the dialog (an empty message) keeps the default location set
      // with it.
      return bSuccessful;
   }
   
   /*
    * Shows the inventory location dialog and returns the location chosen in it.
    */ 
   private String showInvDialog(String defName) {
            
      OiifpInvLocationPanel invLocPan = new OiifpInvLocationPanel(defName);
      invLocPan.setWizDialog(((OiicInstallSession)m_vo.getSession()).getWizardDialog());
      OiifdGenericDlg invLocDlg = new OiifdGenericDlg(m_vo.getSession().getMainFrame(),
                                       invLocPan,
                                       true,
                                       3);
      invLocDlg.setHelpID("OiifdInventoryLoc");
      invLocDlg.setPrefSize(600, 500);
      invLocDlg.setTitle(OiixResourceBundle.getString("S_INVENTORY_LOC"));
      invLocDlg.runDialog();
      
      return invLocPan.getLocationFileLoc();
   }
      
   /*
    * Set when the default inventory location has been used.
    */
   boolean m_bNewInventory = false;
   /**
    * Without a given location the bootstrap default is stored with advice set. If the bootstrap
    * asks for the dialog, an INVALID_PATH error with an empty message sends the caller to prompt.
    * The path must then pass the writable check and the platform file check.
    */
   private boolean setInventoryLocation() throws OiifbCancelException, OiipgPathException
   {
      OiisVariable invLocVar =
         m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION);

      OiipgBootstrap bootStrap = new OiipgBootstrap();

      if (!m_bInvLocSet) {
         String str = "";

         String defalut = bootStrap.getDefaultLocationFileLoc();
         try {
            defalut = OiixPathOps.getUnexpandedCanonicalPath(defalut);
         }
         catch (Exception e)   { e.printStackTrace(); }

         // Set before the value so doOperation clears the advice on the way forward, even if
         // storing the value fails.
         m_bNewInventory = true;
         try {
            invLocVar.setValue(defalut);            
            invLocVar.setAdvice(true);
         }
         catch (OiisVarSettingException e)
         { e.printStackTrace(); }
         
         if (bootStrap.showInventoryLocationDialog())
            throw new OiipgPathException("",OiipgPathException.INVALID_PATH);
      }

      String str = (String)invLocVar.getValue();
      OiipgFileSystem.checkWritablePath(str);

      // Only when readPlatformFile accepts the location is the directory created and the platform
      // file written.
      if (OiiiInstallAreaControl.readPlatformFile(str))
      {
         // Create dir if it doesn't exist.
         new File(str).mkdirs();

         OiiiInstallAreaControl.writePlatformFile(str);
      }
      else
      {
         // Otherwise, report error that the inventory is not at
         // the right place.
         String errMsg = OiixResourceBundle.getString("S_INV_LOC_PLATFORM_ERR");
         throw new OiipgPathException(errMsg,OiipgPathException.INVALID_PATH);
      }

      return true;
   }

   /**
    * Returns a file name for str prefixed by home that does not exist yet.
    * If home/str exists, a number is appended to it, e.g.
    * /tmp/new -> /tmp/new0, /tmp/new1, ...
    *
    * @param home  the preffix path
    * @param str  the name the file should be called
    * @return the available file name in native form
    */        
   private String getAvailableName(String home, String str) {
      String invName = OiixPathOps.concatPath(home, str);
      invName = OiixPathOps.getNativeForm(invName);
      File fName = new File(invName);      
      if (fName.exists()) { // invName isn't available, add numbers
         int i = 0;
         boolean bOK = false;
         String newName = invName;
         while(!bOK) {
            // Digits follow the name directly and start at 0; e.g. if home/central_inventory and
            // home/central_inventory0 exist, the result is home/central_inventory1.
            newName = invName + "" + i;
            File newFile = new File(newName);
            if (!newFile.exists())
               bOK = true;
            else
               i++;
         }
         invName = newName;
      }
      return invName;
   }
   
   
   private void closeStreams() {
      ((OiicInstallSession)(m_vo.getSession())).resetStreams();
   }
}
