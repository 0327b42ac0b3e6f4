package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiDeinstallObjects;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryEnvUpdater;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiOneoffIdOhPair;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngineHelper;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisDialogLibLoader;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiis.OiisPatchSetInstallation;
import oracle.sysman.oii.oiis.OiisQueryLibLoader;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class OiicDeinstallSession extends OiicDelSession implements OiicInstallTimeSession, OiifbWizOperation, OiiiInventoryEnvUpdater,OiifrProgressActionListener
{

    private static final boolean s_debug         = false;

    // where to route debugging/tracing information
    private static final int     s_debugCategory = 4;

    // The deinstall actions phase of this Deinstaller instance
    OiicInstallActionsPhase      m_actionsPhase  = null;

    private OiicInstaller        m_installer;

    // flag to check whether the deinstall is being done silently or not
    private boolean              m_bSilentDeinstall = false;

    // Location (path) of the inventory
    private String               m_sInvLoc;

    // Thread synchronization object used as a test and set flag to the
    // deinstaller's inventory setup.
    private OiifbSyncObject      m_invSetupSync;

    // The current install area
    private OiiiTargetAreaControl m_targetAreaControl;

    // A hashtable of Deinstall list: map[OHIndex][{"Name", "Version"}...]
    private Hashtable            m_hDeinstallTable;

    // A Deinstall list. Contain a list of Deinstall items
    // <{"name, "Version"},{"name, "Version"},...>
    // Any user reference to the deinstall list should be done through
    // this structure.
    private Vector               m_vDeinstallList;


    // A separate table of loaders for each loader type.
    // Maintain the following mappings:
    // m_IDsToLibLoaders[TYPE]<String Version ID, OiisLibraryLoader>
    // m_IDsToLibLoaders[TYPE]<Native Version ID, OiisLibraryLoader>
    // This way we can access loaders by version ID, giving us a degree
    // of indirection to the underlying library locations.
    private Hashtable[]          m_IDsToLibLoaders;


    // The index (into Hashtable) of the Oracle Home installation that the
    // deinstaller will remove components from
    int                          m_nDeinstallOHIndex = 0;

    // The index (into Hashtable) of the Appl top installation that will
    // contain the components to be deinstalled
    int                          m_nDeinstallATIndex = -1;

    public OiicDeinstallSession(OiifdRemoveDlg remDlg)
    {
        super(remDlg);
        m_actionsPhase = null;
        m_invSetupSync = new OiifbSyncObject();
        // one table each for action, query and dialog loaders
        m_IDsToLibLoaders = new Hashtable[3];
        // One table per loader type: 0 action, 1 query, 2 dialog, matching the switch in
        // getLibLoader.
        for (int i = 0; i < 3; ++i)
        {
            m_IDsToLibLoaders[i] = new Hashtable();
        }
    }

    public OiicDeinstallSession(OiicInstaller pInstaller, boolean pbSilent)
    {
        this( (OiifdRemoveDlg)null);
        this.m_installer = pInstaller;
        this.m_bSilentDeinstall = pbSilent;
        // Creating a session context object for the deinstall
        // session.
        m_sessionContext = new OiicSessionContext(this);
        // The session context is created after this(...) returns, so the single-argument
        // constructor alone leaves it unset. getSessionVariable checks for that.
        m_sessionContext.setVariables();
    }

    /**
     * Start the deinstall process.
     */
    public void startInstall()
    {
        m_actionsPhase = new OiicInstallActionsPhase(this, m_remDlg);
        if (m_bSilentDeinstall) {
            m_actionsPhase.setSilentDeinstall(true);
        }
        m_actionsPhase.setupListeners();
    }

    /**
     * Get an action library loader for the given library ID.
     *
     * @param libID the ID of the library.
     * @param homeIndex if the library location is relative, the loader
     *                    needs to know the priority of homes.
     */
    public OiisActionLibLoader getActionLibLoader(OiiiLibraryID libID, int homeIndex) throws IOException
    {
        return (OiisActionLibLoader) getLibLoader(libID, 0, homeIndex);
    }

    /**
     * Gets Library Loader for a given Library ID.
     *
     */
    public OiisLibraryLoader getLibLoader(OiiiLibraryID libID, int libType, int homeIndex) throws IOException
    {
        OiiiInstallAreaControl installArea = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory invOb = installArea.getInstallInventory();
        OiisLibraryLoader libLoader = null;
        OiiiLibraryID nativeID = null;
        String libLoc = null;
        OiiiLibInvEntry le = null;

        // This runs before containsKey, so the cache lookup and the put below both see libID after
        // this call.
        libID.optimizePlatList();
        if (!m_IDsToLibLoaders[libType].containsKey(libID)) {
            // get the Native (for the platform of the process ?) version ID
            le = invOb.getCompatLibInvEntry(libID, libType, homeIndex);
            // If compatible version not found return without loading.
            if (le == null) {
                // Nothing is cached on this path, so the next call with the same ID asks the
                // inventory again.
                return null;
            }

            libLoc = le.getLocation();
            nativeID = le.getLibraryID();
            // check if this is an absolute Path.
            File fileObj = new File(libLoc);
            String fullLibLoc = null;
            if (fileObj.isAbsolute()) {
                fullLibLoc = libLoc;
            }
            else {
                // A relative library location is resolved against the inventory location of the
                // home at homeIndex.
                fullLibLoc = OiixPathOps.concatPath(installArea.getInventoryLocForHome(homeIndex) , libLoc);
            }


            switch (libType)
            {
                case 0:
                    libLoader = new OiisActionLibLoader(fullLibLoc);
                    break;
                case 1:
                    libLoader = new OiisQueryLibLoader(fullLibLoc);
                    break;
                case 2:
                    libLoader = new OiisDialogLibLoader(fullLibLoc);
                    break;
            }

            // The loader is stored under both the native ID from the inventory and the requested
            // ID. A later request with either one finds it without asking the inventory again.
            m_IDsToLibLoaders[libType].put(nativeID, libLoader);
            m_IDsToLibLoaders[libType].put(libID, libLoader);

            // important - next time look-up using native ID only, not the
            // platform-specific i/p lib ID that may have had a diff
            // target platform.
            libID = nativeID;
        }

        // Both keys map to the same loader, so switching to nativeID does not change the result.
        return (OiisLibraryLoader) m_IDsToLibLoaders[libType].get(libID);
    }

    /**
     * Gets Component Installation for a given Component ID.
     * Since during a deinstall,components are not installed it just returns null.
     */
    public OiisCompInstallation getCompInstall(OiiiCompInstallID compID)
    {
        return null;
    }


    /**
     * Gets Patch Set Installation for a given patch set ID.
     * Since during a deinstall,components are not installed it just returns null.
     */
    public OiisPatchSetInstallation getPSetInstall(OiiiPatchSetInstallID psetID)
    {
        return null;
    }

    /**
     * Get the main frame object used by the session.
     * Since during a deinstall,components are not installed it just returns null.
     */
     public OiifmMainFrame getMainFrame()
     {
         return null;
     }


    /**
     * Get the installation OH index for the session.
     * This method returns 0 since during a deinstall,
     * the home index is not relevant.
     */
      public int getOHIndex()
      {
          return 0;
      }

      /**
       * Get the installation from appltop index.
       * This method returns 0 since during a deinstall,
       * the home index is not relevant.
       */
      public int getAppltopIndex()
      {
          return 0;
      }


    // ------------------------------------------------------------
    // Implementation of OiifbWizOperation methods
    // ------------------------------------------------------------
    public void initialize() throws OiifbEndIterateException
    {
    }

    public int doOperation(boolean pbDelOperation) throws OiifbEndIterateException
    {
        setAreaControls(null);
        // Reset before computeDeinstallList, which only overwrites these when the session names a
        // home or appl top. Without the reset, indices from an earlier run would be kept.
        m_nDeinstallOHIndex = 0;
        m_nDeinstallATIndex = -1;
        computeDeinstallList();

        // following code not done for a silent session
        if (!m_bSilentDeinstall)
        {
            OiisVariable showDeinstallConfirmationVar = m_sessionContext.getVariable("SHOW_DEINSTALL_CONFIRMATION");
            OiisVariable showDeinstallProgressVar = m_sessionContext.getVariable("SHOW_DEINSTALL_PROGRESS");

            // These casts require both variables to be present with Boolean values.
            boolean b_showDeinstallConfirmation = ((Boolean)showDeinstallConfirmationVar.getValue()).booleanValue();
            boolean b_showDeinstallProgress = ((Boolean)showDeinstallProgressVar.getValue()).booleanValue();

            OiifdInventoryDlg inventoryDlg = new OiifdInventoryDlg(m_installer.getMainFrame(), false, true,
                                                                   b_showDeinstallConfirmation,
                                                                   b_showDeinstallProgress);
            inventoryDlg.setDelSession(this);
            ((LWComponent)m_installer.getWizardDialog()).setEnabled(false);
            m_installer.getWizardDialog().setEnabledBack(false);
            m_installer.getWizardDialog().setEnabledNext(false);
            m_installer.getWizardDialog().setEnabledHelp(false);
            m_installer.getWizardDialog().setEnabledExit(false);
            m_installer.getWizardDialog().setEnabledView(false);
            m_installer.getWizardDialog().hideSplashScr();
            // The wizard buttons are disabled first so the modal inventory dialog has sole control
            // while it runs.
            inventoryDlg.doModal();
            inventoryDlg.dispose();
        } else {
            // Silent sessions skip every dialog and go straight to removal.
            deinstallComponents();
        }

        return 0;
    }

    // ------------------------------------------------------------
    // End of implementation of OiifbWizOperation methods
    // ------------------------------------------------------------

    public void dispose()
    {
        m_actionsPhase = null;
        m_hDeinstallTable = null;
        m_vDeinstallList = null;
        m_remDlg = null;
    }

    /**
     * Set up the deinstaller's inventory access parameters.
     *
     * @param invLoc the inventory location of the deinstaller
     * @throws OiifbEndIterateException the error information for the failure
     *             to set up access to the deinstaller's inventory
     */
    public void setAreaControls(String invLoc) throws OiifbEndIterateException
    {
        m_sInvLoc = invLoc;
        // A null invLoc means the location file is read instead. If it cannot be read, m_sInvLoc
        // stays null and inventory setup below is skipped without an exception.
        if (m_sInvLoc == null)
        {
            try {
                // Read the location file.
                m_sInvLoc = new OiipgPropertyLoader().getLocationFileLoc();
            } catch (java.io.IOException ex) {
                m_sInvLoc = null;
            }
            // check that the location is writable.
            try {
                if (m_sInvLoc != null) {
                    OiipgFileSystem.checkWritablePath(m_sInvLoc);
                }
            } catch (OiipgPathException ex) {
                // When the path is judged invalid, the file at that location is deleted before the
                // setup error is raised.
                if (ex.getLevel() == OiipgPathException.INVALID_PATH) {
                    (new File(m_sInvLoc)).delete();
                }
                String errMsg = OiixResourceBundle.getString("S_INV_LOC_INVALID_ERR");
                throw new OiifbEndIterateException(errMsg);
            }
        }
        // The area controls are set up only once per session. Later calls find a target area
        // already set and skip this block.
        if (m_sInvLoc != null && getTargetAreaControl() == null)
        {
            try
            {
                OiiiInstallAreaControl.initAreaControl(m_sInvLoc);
                OiiiInstallAreaControl installArea = OiiiInstallAreaControl.getInstallAreaControl();

                if (installArea.getInstallInventory() != null)
                {
                    setTargetAreaControl(installArea);
                    installArea.setInvEnvUpdater(this);
                    // Threads blocked in waitOnLoadInv are released here. This happens only when
                    // an install inventory was found.
                    signalLoadInv();
                    // The log location is set before the version line is appended, so that line
                    // and all later log files go to the inventory's logs directory.
                    String logLoc = installArea.genFileSysLoc("logs");
                    // Set static log location value so that it gets used for.
                    // all log files.
                    //--Note that is a path only and not a file.
                    OiiolTextLogger.setLogLoc(logLoc);
									oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.setSilentInstallErrLog(logLoc);
                    OiiolTextLogger.appendText(OiixResourceBundle.getString("S_TL_INSTVER") +
                        OiicInstaller.getInstallerVersion().toString() + System.getProperty("line.separator"));
                }

            } catch (java.io.IOException ex) {
                throw new OiifbEndIterateException(ex);
            }
        }
    }
    /**
     * Set the current target area of the session.
     *
     * @param targetAreaControl the target area control
     */
    protected void setTargetAreaControl(OiiiTargetAreaControl targetAreaControl)
    {
        m_targetAreaControl = targetAreaControl;
        OiiiInstallAreaControl.setInventoryAreaControl(m_targetAreaControl);
    }

    /**
     * Get the current target area of the session.
     */
   public OiiiTargetAreaControl getTargetAreaControl()
   {
        return m_targetAreaControl;
   }

    /**
     * Wait for inventory data to be loaded.
     */
    public void waitOnLoadInv()
    {
        m_invSetupSync.sync();
    }

    /**
     * Signal that the loading of inventory data has been completed.
     */
    public void signalLoadInv()
    {
        m_invSetupSync.signal();
    }

    /**
     * Update any environment variable associated with this inventory.  If the
     * Oracle home key variable exists for this session, then call
     * setHomeCounters().
     *
     * @param invObj the installer's inventory object.
     */
    public void updateEnv(OiiiInstallInventory invObj)
    {
        Vector homeInfoList = invObj.getHomes();
        if (homeInfoList == null)
            return;

        OiisVariable homesVar = getSessionVariable(OiicSessionContext.ORACLE_HOME_KEY_VAR_NAME);
        // Home counters are set only when the Oracle home key variable exists. When the inventory
        // has no homes, the method returns earlier.
        if (homesVar != null)
        {
            String homesInfoStr = (String) homesVar.getValue();
            OiipgOracleHomes.setHomeCounters(homesInfoStr);
        }
    }

    /**
     * Get the value of a session variable of the installation session
     * given the name of the variable.
     *
     * @param varName the name of the variable
     * @return OiisVariable the session variable if found; otherwise null.
     */
      public OiisVariable getSessionVariable(String varName)
      {
          if(m_sessionContext != null)
              return m_sessionContext.getVariable(varName);

          return null;
      }

      /**
       * Deinstall the components in the deinstall lists of the selected
       * Oracle home, appl top and global area.
       */
      public void deinstallComponents() {
          Vector selCompIds = new Vector();
          OiiiDeinstallObjects refeegrNrefeenrPairs = null;
          Vector allCompList = null;
          Vector allOneoffList = null;

          OiiiInstallAreaControl targetAreaControl = (OiiiInstallAreaControl) (OiiiInstallAreaControl.getInventoryAreaControl());
          OiiiAreaInventory areaInventory = targetAreaControl.getAreaInventory();

				// The Oracle home list and the appl top list are merged into one vector.
				// unionInPlace keeps selCompIds as the target so later unions add to the same
				// result.
				Vector selCompIds1 = getDeinstallList(m_nDeinstallOHIndex);
				Vector selCompIds2 = getDeinstallList(m_nDeinstallATIndex);
				OiixVectorOps.unionInPlace(selCompIds,selCompIds1);
				OiixVectorOps.unionInPlace(selCompIds,selCompIds2);
        // Also include the components of the global area.
        if(m_nDeinstallOHIndex != 0)
				{
						// The global area's list is added only when the deinstall home is not
						// itself index 0, so its components are not merged twice.
						Vector gCompIds = getDeinstallList(0);
						OiixVectorOps.unionInPlace(selCompIds,gCompIds);
				}
        // Determine the components and associated oneoffs that need
        // to be removed.
        refeegrNrefeenrPairs = getAllCompsForDeinstall(areaInventory, selCompIds);
        // Oneoffs come from the same dependency pass and are removed together with the components.
        allCompList = refeegrNrefeenrPairs.getCompsVect();
        allOneoffList = refeegrNrefeenrPairs.getOneoffsVect();
        // Call silent deinstall
        silentDeinstall(allCompList, allOneoffList, areaInventory, targetAreaControl);
      }// deinstallComponents method



      /**
       * Perform a silent deinstall of the selected components. A plan is
       * prepared from the selected components and the deinstall actions
       * are run for it.
       */
      public void silentDeinstall(Vector allCompList, Vector allOneoffList,
                                  OiiiAreaInventory areaInventory, OiiiInstallAreaControl targetAreaControl) {
         boolean bLocked = false;
         boolean bsilentMode = OiicPullSession.isSilentMode();
         String sMsg;
         String detailMsg;
         String silentDetailMsg = OiixResourceBundle.getString("S_SILENT_INSTALL_DETAILS");

         sMsg = OiixResourceBundle.getString("S_STARTING_DEINSTALL");
         if(bsilentMode)
           System.out.println(sMsg);
         logMessage(sMsg);

         // silently report to user and return if no components selected to
         // deinstall.
         if(allCompList == null || allCompList.size() == 0)
         {
                // An empty or null component list ends the run here, before the writer lock is
                // taken, so there is nothing to release.
                sMsg = OiixResourceBundle.getString("S_DEINSTALL_LIST_EMPTY");
         if(bsilentMode)
         {
                System.out.println(sMsg);
                detailMsg = MessageFormat.format(
                    silentDetailMsg, new String[]
                    {
                        OiiolTextLogger.getErrorLogFileName()});
                System.out.println(detailMsg);

                        logMessage(detailMsg);
         }
         logMessage(sMsg);
                return;
        }// silently report to user and return if no components selected to install.

        // Grab the  writer lock.
        bLocked = grabWriterLock(targetAreaControl);
        if (!bLocked)
        {
            return;
        }

        OiicSessionPlan prs = new OiicSessionPlan();
        boolean bOkToInstall = true;
        Vector newerInstallerComps = new Vector(5, 5);
        StringBuffer msg2 = new StringBuffer("");

        // Check for presence of components with later versions than
        // the installer.
        bOkToInstall = prepareForDeinstall(areaInventory, allCompList,
                                           allOneoffList, prs, newerInstallerComps,msg2);
        if (!bOkToInstall)
        {
            logMessage(msg2.toString());
            // The lock is released only if it was obtained. This applies here on the refusal path
            // and again after the actions phase below.
            if (bLocked)
            {
                // Release the writer lock.
                targetAreaControl.releaseWriterLock();
            }
            return;
        }
        // Each call builds a fresh actions phase and hands it the silent flag.
        startInstall();
        m_actionsPhase.onSilentDeinstall();
        // Release the writer lock.
        if (bLocked)
        {
            targetAreaControl.releaseWriterLock();
        }
        sMsg = OiixResourceBundle.getString("S_DEINSTALL_END");
        if(bsilentMode)
        {
            System.out.println(sMsg);
            detailMsg = MessageFormat.format(
                silentDetailMsg, new String[]
                {
                    OiiolTextLogger.getErrorLogFileName()});
            System.out.println(detailMsg);
        }
        logMessage(sMsg);
    }//silentDeinstall method

    /**
     * Determine whether or not a deinstallation can proceed. Check if there
     * are any components to be removed that have deinstall versions
     * later than the installer's version.
     * Fill the passed in vectors with appropriate error/info messages.
     *
     * return true if the deinstall can proceed; otherwise false.
     */
    public boolean prepareForDeinstall(OiiiAreaInventory areaInventory,
                                     Vector deinstallCompIDsVect, OiicSessionPlan prs,
                                     Vector newerInstallerComps, StringBuffer retmsg)
    {
        // No oneoffs are given, so only components go into the plan.
        return prepareForDeinstall(areaInventory, deinstallCompIDsVect, new Vector(), prs, newerInstallerComps,retmsg);
    }

        /**
         * Determine whether or not deinstallation can proceed. Fill the
         * session plan with the removals and check if there are any
         * components to be removed that have deinstall versions later
         * than the installer's version.
         * Fill the passed in vectors with appropriate error/info messages.
         *
         * @return true if the deinstallation can proceed; otherwise false.
         */
        public boolean prepareForDeinstall(OiiiAreaInventory areaInventory,
                                         Vector deinstallCompIDsVect, Vector deinstallOneoffIDsVect, OiicSessionPlan prs , Vector newerInstallerComps, StringBuffer retmsg)
        {
            boolean okToInstall = true;
            Vector newerInstallerVers = newerInstallerComps;
            // The plan is cleared and set on the session before it is filled, so entries from an
            // earlier call never remain.
            prs.clearPlan();
	    setSessionPlan(prs);
            Vector newerCompVers = newerInstallerVers;
            // A null vector from the caller is replaced by a local one. Names of newer components
            // are then collected but not returned.
            if(newerCompVers == null)
                newerCompVers = new Vector(5, 5);
            OiiiVersion laterVer = null;
            //determines the remove version among all those to remove that is later than installer

            Enumeration dCompIds = deinstallCompIDsVect.elements();
            while (dCompIds.hasMoreElements())
            {
                OiiiCompIdOhPair dCompInst = (OiiiCompIdOhPair) dCompIds.nextElement();
                // Components missing from the inventory skip the version check but still go into
                // the removal plan.
                OiiiInstallCompInvEntry invCompEntry = (OiiiInstallCompInvEntry) areaInventory.getCompInvEntry(dCompInst.getCompID(),dCompInst.getOHIndex());
                // skip the version check for components not in the inventory
                if (invCompEntry != null) {
                    OiiiVersion removeversion = invCompEntry.getDeinstallVersion();
                    if (removeversion.laterThan(OiicInstaller.getInstallerVersion())) {
                        // laterVer keeps the highest deinstall version seen that is later than the
                        // installer's version. That is the version reported in the error message.
                        if (laterVer == null || removeversion.laterThan(laterVer)) {
                            laterVer = removeversion;
                        }
                        newerCompVers.addElement(invCompEntry.getFullDisplayName());
                    }
                }
                // Every component goes into the plan, including ones whose deinstall version is
                // newer than the installer. The caller decides from the return value whether to
                // run that plan.
                prs.addRemoval(dCompInst);
            }

            Enumeration dOneoffIds = deinstallOneoffIDsVect.elements();
            while (dOneoffIds.hasMoreElements())
            {
                OiiiOneoffIdOhPair dOneoffInst = (OiiiOneoffIdOhPair) dOneoffIds.nextElement();
                prs.addRemoval(dOneoffInst.getOneoffID(), dOneoffInst);
            }
            // Any newer component blocks the whole deinstall; there is no partial removal.
            if (newerCompVers.size() > 0)
            {
                retmsg.append(MessageFormat.format(OiixResourceBundle.getString("S_INST_INSTVER_ERR"),
                                                            new String [] { laterVer.toString()} ));
                okToInstall = false;
            }
            return okToInstall;
        }

      /**
       * Grab the exclusive inventory lock associated with installation access
       * to the inventory. If unsuccessful report the problem.
       *
       * return true if the lock was obtained; otherwise false.
       */
      public boolean grabWriterLock(OiiiInstallAreaControl targetAreaControl)
      {

          String sMsg;
          boolean bLocked = true;
          try
          {
              // Any exception counts as failure to lock. It is logged and false is returned, so
              // the caller must not release.
              targetAreaControl.grabWriterLock(false);
          }
          catch (Exception lEx)
          {
              String msgTxt = lEx.getMessage();
              // Exceptions without a message fall back to a generic inventory setup text, so the
              // logged error is never blank.
              if (msgTxt == null || msgTxt.length() == 0)
              {
                 msgTxt = OiixResourceBundle.getString("S_INV_SETUP_ERR");
              }
              OiixResourceBundle.getString("S_INVENTORY_LOC");
              sMsg =  MessageFormat.format(OiixResourceBundle.getString("S_DEINSTALL_FAILED"), new String [] { msgTxt} );
              logMessage(sMsg);
              bLocked = false;
          }
          return bLocked;
       }

        /**
         * Release the inventory lock associated with installation access
         * to the inventory.
         */
      void releaseReaderLock()
      {
          // Failures while releasing are ignored, and nothing is done when no target area is set.
          try
          {
              OiiiTargetAreaControl installArea = getTargetAreaControl();
              if ( installArea != null )
                  installArea.releaseReaderLock();
          }
          catch (Exception ex)
          {
          }
      }

      /**
       * Get a list of Deinstall items (Component name, Version).
       *
       * @return a list of Deinstall items
       */
      public Vector getDeinstallList()
      {
          return m_vDeinstallList;
      }

      /**
       * Clear the Deinstall list
       */
      public void clearDeinstallList()
      {
          if (m_vDeinstallList != null)
          {
              m_vDeinstallList.removeAllElements();
          }
      }

      /**
       * Return the Deinstall list matching the given Home index.
       */
      public Vector getDeinstallList(int homeIndex)
      {
          Integer id = new Integer(homeIndex);
          // Returns null for any index with no list, for example the appl top when none was found.
          return (Vector) m_hDeinstallTable.get(id);
      }

      /**
       * Check if a component is in the deinstall list
       */
      public boolean isCompInDeinstallList(OiiiCompIdOhPair pairObj)
      {
          if (pairObj == null)
              return false;

          int             homeIndex;
          OiiiCompInstallID   compInstId;
          // Only components in the deinstall home, the appl top or the global area (index 0) can
          // match.
          homeIndex = pairObj.getOHIndex();
          compInstId = pairObj.getCompID();
          // only the deinstall home, appl top and global area are considered
          if(homeIndex !=  m_nDeinstallOHIndex && homeIndex != m_nDeinstallATIndex
							&& homeIndex != 0)
              return false;

          // check if this is a component type.
          if (compInstId.getCompType()  != 1)
              return false;

          // The match is made against the user's flat name/version list, not the per-home table,
          // so the home index affects only the check above.
          Vector dList = getDeinstallList();
          if (dList == null)
              return false;

          int len = dList.size();
          if (len == 0)
              return false;

          String compName = compInstId.getName();
          String verStr = compInstId.getVersion().getVerString();


          for (int i =0; i < len; i++)
          {
              String[] pair = (String []) dList.elementAt(i);
              if (compName.equals(pair[0]) &&
                  verStr.equals(pair[1]))
                  return true;
          }

          return false;
      }

      /**
       * Create the per-home deinstall lists from the deinstall list.
       *
       * @param areaInventory The area inventory for the current area
       */
      private void createDeinstallTable(OiiiAreaInventory areaInventory)
      {
          Integer ohIndexObj = new Integer(m_nDeinstallOHIndex);
					Integer atIndexObj = new Integer(m_nDeinstallATIndex);

          if (areaInventory == null)
              return;

          if (m_vDeinstallList == null)
          {
              return;
          }
          // the following vector contains all the components that the user
          // has marked for deinstall. Its necessary to obtain a clone,
          // so that inner routines can do deletes and make a change to
          // the selected list in every pass
          Vector selectedCompsVect = (Vector)getDeinstallList().clone();
          Vector allCompVect = null;
          Vector depCompVect = null;

					// The order is Oracle home first, then appl top, then global area. A pair
					// found in an earlier area is used up there and is never matched in a later
					// one.
					allCompVect = areaInventory.getAllCompsVect(m_nDeinstallOHIndex);
					depCompVect = createCompOHList(areaInventory, selectedCompsVect,allCompVect,m_nDeinstallOHIndex);
					m_hDeinstallTable.put(ohIndexObj, depCompVect);

          if(m_nDeinstallATIndex != -1 )
					{
						allCompVect = areaInventory.getAllCompsVect(m_nDeinstallATIndex);
						depCompVect = createCompOHList(areaInventory, selectedCompsVect,allCompVect,m_nDeinstallATIndex);
						m_hDeinstallTable.put(atIndexObj, depCompVect);
					}
					//Always add the components that are in the global area.
					if(m_nDeinstallOHIndex != 0)
					{
						allCompVect = areaInventory.getAllCompsVect(0);
						depCompVect = createCompOHList(areaInventory, selectedCompsVect,allCompVect, 0);
						m_hDeinstallTable.put(new Integer(0),depCompVect);
					}
        }

    /**
     * Build the component/home pairs for the installed components whose
     * name and version appear in the selected list. Matched entries are
     * removed from the selected list.
     */
    private Vector createCompOHList(OiiiAreaInventory areaInventory,Vector selectedCompsVect,Vector allCompVect,int compHomeIndex)
    {
            Vector compIdVect = new Vector();
            if(allCompVect == null)
            {
                logMessage(OiixResourceBundle.getString("S_NO_INST_PRODS_PROMPT"));
                return compIdVect;
            }
            if(selectedCompsVect == null || selectedCompsVect.size() == 0)
            {
                return compIdVect;
            }

            Vector selVect = new Vector();
            int allCompVectSize = allCompVect.size();
            for (int i=0; i < allCompVectSize; i++)
            {
                OiiiCompInvEntry compInvEntry = (OiiiCompInvEntry)allCompVect.elementAt(i);
                        String[] compNameVer =
                            new String[] {compInvEntry.getCompInstallID().getName(), compInvEntry.getVersion().getVerString()};

                        int selCompVectSize = selectedCompsVect.size();
                        for (int j = 0; j < selCompVectSize; j++)
                        {
                            String [] nameVer = (String [])selectedCompsVect.elementAt(j);
                            if(nameVer[0].equals(compNameVer[0]) && nameVer[1].equals(compNameVer[1]))
                            {
                                selVect.addElement(compInvEntry.getCompInstallID());
                                // A matched name/version pair is taken out of the shared selected
                                // list, so a later home in createDeinstallTable cannot claim it
                                // again. The break is needed because the removal shifts the
                                // remaining indices and the cached size is no longer right. If the
                                // same pair appears twice in the inventory, only the first entry
                                // matches.
                                selectedCompsVect.removeElementAt(j);
                                break;
                            }
                        }
            }

            //Return CompOHPair and not CompInstall.
            Vector ohCompPairVect = OiiiCompIdOhPair.createCompIdOhVector(selVect,compHomeIndex);
            return ohCompPairVect;
    }

   /**
    * Computes the components to be deinstalled.
    *
    * @param areaInventory the area inventory.
    * @param compIdVect     the list of components selected for deinstall
    * @return the components and oneoffs to be deinstalled
    */
   private OiiiDeinstallObjects getAllCompsForDeinstall(OiiiAreaInventory areaInventory, Vector compIdVect)
   {

       Vector deinstallCompIdVect = new Vector();
       Vector deinstallOneoffsIdVect = new Vector();
       Hashtable cotoDepEngMap = new Hashtable();

       // With a null selection, empty component and oneoff vectors are returned.
       if (compIdVect != null) {
           Vector refeecompideList = new Vector();
           int sizelen = compIdVect.size();
           // The bound is re-read on every pass because referenced components are appended to
           // compIdVect inside the loop. Each appended component is then visited in turn and its
           // own references are pulled in, so the whole chain is covered. The caller's vector
           // grows as a side effect.
           for (int i = 0; i < compIdVect.size(); i++) {
               refeecompideList = OiiodDepEngineHelper.getRefsToDeinstall(areaInventory, (OiiiCompIdOhPair)compIdVect.elementAt(i), compIdVect, deinstallOneoffsIdVect);
               int numrefecompid = refeecompideList.size();
               for (int j = 0; j < numrefecompid; j++) {
                   //the selected components should not come under the refered components
                   if (!compIdVect.contains(refeecompideList.elementAt(j)))
                       compIdVect.addElement(refeecompideList.elementAt(j));
               }
           }
           // Dependees are resolved only after all references have been collected, so they are
           // computed for the complete list.
           deinstallCompIdVect = OiiodDepEngineHelper.getDependeesToDeinstall(areaInventory, compIdVect , deinstallOneoffsIdVect, cotoDepEngMap);

        }

       return (new OiiiDeinstallObjects(deinstallCompIdVect, deinstallOneoffsIdVect));
   }

    /**
     * Computes the Deinstall list.
     */
    private void computeDeinstallList() throws OiifbEndIterateException
    {
        m_hDeinstallTable = new Hashtable();
        m_vDeinstallList = new Vector(1, 1);


        OiisVariable nameVar = m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
        OiisVariable locVar = m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);

        String name = (String) nameVar.getValue();
        String location = (String) locVar.getValue();

        nameVar = m_sessionContext.getVariable(OiicSessionContext.APPLTOP_NAME_VAR_NAME);
        locVar = m_sessionContext.getVariable(OiicSessionContext.APPLTOP_VAR_NAME);

        String atName = (String) nameVar.getValue();
        String atLocation = (String) locVar.getValue();

        // get the install area inventory object
        OiiiInstallAreaControl instCtrlObj = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory instInvObj = instCtrlObj.getInstallInventory();
        Vector homesVect = instInvObj.getHomes();
        if(homesVect.size() == 0)
        {

        }


        // do nothing if both attributes are absent (nulls)
        if (name != null || location != null)
        {
            // The Oracle home lookup falls back to index 0, the global area, when no home matches.
            // The appl top index below stays -1 when nothing matches.
            m_nDeinstallOHIndex = getHomeIndex(homesVect, name, location, 0);
            // if index of OracleHome can't be found then set it equal to global area index
            if(m_nDeinstallOHIndex == -1)
              m_nDeinstallOHIndex = 0;
        }

        // do nothing if both attributes are absent (nulls)
        if (atName != null || atLocation != null)
        {
            m_nDeinstallATIndex = getHomeIndex(homesVect, atName, atLocation, 1);
        }


        try
        {
            // obtain the Deinstall variable
            if (m_sessionContext != null)
            {
                OiisVariable var = m_sessionContext.getVariable("DEINSTALL_LIST");

                if (var != null && var.getType() == OiisVariable.STRINGLIST)
                {
                    Object o = var.getValue();
                    if (o != null && o instanceof String[])
                    {
                        String[] deinstallList = (String[]) o;
                        // entries come as name/version pairs
                        int phase = 2;
                        int size = deinstallList.length;
                        // Entries are read as name/version pairs. Example: {"a","1.0","b","2.0"}
                        // gives [{"a","1.0"},{"b","2.0"}]. If the array is empty, has one entry,
                        // or has an odd length, it is ignored entirely and the list stays empty.
                        if (size >= phase && size % phase == 0)
                        {
                            int count = 0;
                            while (count < size)
                            {
                                String compName = deinstallList[count];
                                count++;
                                String compVer = deinstallList[count];
                                count++;
                                m_vDeinstallList.addElement(new String [] {compName, compVer});
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {}

        createDeinstallTable(instCtrlObj.getAreaInventory());
    }

    /**
     * Retrieve the index of a Oracle home given information.
     *
     * @return int the Oracle home index if found; otherwise -1.
     */
    private int getHomeIndex(Vector homesVect, String name, String location, int homeType)
    {
        int index = -1;

        if (homesVect == null)
            return index;

        int size = homesVect.size();
        for (int i = 0; i < size; i++)
        {
            OiiiOracleHomeInfo ohInfo = (OiiiOracleHomeInfo) homesVect.elementAt(i);
            String oh = ohInfo.getLocation();
            String ohnm = ohInfo.getName();

            // Only homes of the requested type are considered; the callers pass 0 for Oracle homes
            // and 1 for appl tops. A case-insensitive match on either the name or the location is
            // enough, and the first match wins. The value returned is the home's own index, not
            // its position in homesVect.
            if (ohInfo.getHomeType() != homeType)
                continue;

            if ((name != null && name.equalsIgnoreCase(ohnm)) ||
                (location != null && location.equalsIgnoreCase(oh)))
            {
                // Found it
                index = ohInfo.getIndex();
                break;
            }
        }

        return index;
    }


      /**
       * Progress callbacks are accepted and ignored by this session.
       */
      public void setTotalBytes(long totalBytes)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#setStatus(java.lang.String)
       */
      public void setStatus(String localizedString_)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#addBytes(int)
       */
      public void addBytes(int bytesIncremented)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#removeBytes(int)
       */
      public void removeBytes(int bytesDecremented)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onDoneProgress()
       */
      public void onDoneProgress()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onCurrentComponent(java.lang.String)
       */
      public void onCurrentComponent(String componentName)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onStartDeinstall()
       */
      public void onStartDeinstall()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onStartInstall()
       */
      public void onStartInstall()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onStartLink()
       */
      public void onStartLink()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onSuspend()
       */
      public void onSuspend()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#onResume()
       */
      public void onResume()
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#addPercentage(int)
       */
      public void addPercentage(int anInt_)
      {
      }

      /* (non-Javadoc)
       * @see oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener#isNewProgressUsed()
       */
      public boolean isNewProgressUsed()
      {
        return true;
      }

	private void logMessage(String msg)
	{
		// In silent mode messages go to the error log; otherwise they go to the main log.
		if (OiicPullSession.isSilentMode())
		{
			OiiolTextLogger.appendErrorText(msg);
		}
		else
  			OiiolTextLogger.appendText(msg);
	}	
}
