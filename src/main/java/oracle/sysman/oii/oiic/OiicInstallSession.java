package oracle.sysman.oii.oiic;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbLinearIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifb.OiifbUIManager;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainCondElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifw.OiifwInstExitWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwInstLocWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwInvLocWCCE;
import oracle.sysman.oii.oiif.oiifw.OiifwNodeSelWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwPubInvCompsSelWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwPubLoginWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwSummaryWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwTopLevelSelWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwUnixGroupWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwWizDialog;
import oracle.sysman.oii.oiii.OiiiCdLabel;
import oracle.sysman.oii.oiii.OiiiCompIDPool;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallPatchInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallPatchSetInvEntry;
import oracle.sysman.oii.oiii.OiiiInventoryEnvUpdater;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibType;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngine;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFileWriter;
import oracle.sysman.oii.oiip.oiipg.OiipgActionsPhase;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiis.OiisActionLibLoader;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisCompConstants;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompJarLoader;
import oracle.sysman.oii.oiis.OiisCompLoadingException;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisDialogLibLoader;
import oracle.sysman.oii.oiis.OiisDiskLocator;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiis.OiisPatchSetInstallation;
import oracle.sysman.oii.oiis.OiisQueryLibLoader;
import oracle.sysman.oii.oiis.OiisStagedCompHelper;
import oracle.sysman.oii.oiis.OiisStagedCompRep;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixTeePrintStream;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * OiicInstallSession is a subclass of OiicPullSession which provides the
 * installers specific functionality for the non-engine package..
 * 
 */
public class OiicInstallSession extends OiicPullSession
	implements OiicInstallTimeSession, OiiiInventoryEnvUpdater
{
	private static final boolean s_debug = false;
	private static final int s_debugCategory = 4;

	private Vector m_IDsToComps;
	private Hashtable m_IDsToPSets;
	private Hashtable[] m_IDsToLibLoaders;
	private boolean m_bLockGrabbed;
	private boolean m_bInvChanged;

	private boolean m_bSuccessfulInstallation;
	private boolean m_bSuccessDefault;
	private boolean m_bSuccessfulOptionalTools;
	private OiiiInstallInventory m_installInv;

	private OiiiCompInstallID m_chosenID;
	private int m_ohIndex = 0;
	private int m_appltopIndex = 0;
	private long m_lLibsSpaceRequired = 0;
    private long m_lLargestFileGroupJarSize = 0;

	private OiipgActionsPhase m_pgActions;

	private String m_sInvLoc; // Location of the Installer inventory

	private Vector m_endMsgs;

	private OiifbSyncObject m_invSetupSync = new OiifbSyncObject();

	private OiicSelCompsInstall m_selCompsInstall;

	private OiicInstallActionsPhase m_actionsPhase;
	private OiiiCdLabel m_curDisk = new OiiiCdLabel();

	private static OiiiLibraryID m_fileActionID;
	private static OiiiLibraryID m_unixActionID;
	private Hashtable m_compTable;

	// Indices of wizard elements

	private static int INV_LOC_IND = 0;
	private static int NEED_UNX_GRP_IND = 1;
	private static int UNIX_GRP_IND = 2;
	private static int INV_SETUP_IND = 3;
	private static int NODE_SEL_IND = 4;
	private static int INST_LOC_IND = 5;
	private static int PUB_LOGIN_IND = 6;
	private static int ACCESS_SETUP_IND = 7;
	private static int PICK_SELMTHD_IND = 8;
	private static int STG_PICK_COMP_IND = 9;
	private static int PUBINV_PICK_COMP_IND = 10;
	private static int DEP_ENGINE_IND = 11;
	private static int INSTALL_COMP_IND = 12;
	private static int MORE_COMP_IND = 13;
	private static int EXIT_SESSION_IND = 14;

	// This static variable is used to track the last selected disk
	// location during multi-disk installations
	//
	private static String s_LastDiskLocation = null;
	
    OiiozResponseFileWriter m_ResponseFile = null;

	// Time in milliseconds the component loading threads wait for new components
	static int WAIT_TIME = 10;

	// returns OiiozResponseFile instance 
	public OiiozResponseFileWriter getResponseFile() {
		// Created lazily, so record() always has a writer.
		if (m_ResponseFile == null)
			m_ResponseFile = new OiiozResponseFileWriter();
		return m_ResponseFile;
	}
	
	// sets OiiozResponseFile instance 
	public void setResponseFile(OiiozResponseFileWriter a_ResponseFile) {
        this.m_ResponseFile = a_ResponseFile;
    }
     	
	// generates the response file for this session
	public void record() {
		OiiozResponseFileWriter l_recorder = this.getResponseFile();		
		l_recorder.generate(this);		
	}
	
	// The class that loads the Needs Unix Group Wizard Conditional Chain Element
	// This element specifies the next conditional element in the chain.
	//
	private class OiicNeedUnixGroupWCCE extends OiifbWizChainCondElem
	{
		private OiicInstallSession m_instSession;

		public OiicNeedUnixGroupWCCE(OiicInstallSession oInstSes)
		{
			super(oInstSes.getSessionContext());
			m_instSession = oInstSes;
		}

		public int getNext()
		{
			// checking if unix group is required or not

			OiipgBootstrap oBS = new OiipgBootstrap();
			// Unix group selection is shown only when the bootstrap reports it is needed;
			// otherwise the wizard goes straight to inventory setup.
			boolean bNeedUnixGroup = oBS.isUnixGroupNeeded();
			if (bNeedUnixGroup) {
				return UNIX_GRP_IND;
			}
			else {
				return INV_SETUP_IND;
			}

		}

	}

	// The class that represents the actions to be performed after the user
	// selects the components for installation and clicks 'Next'. It
	// gives the user a summary of the actions and proceeds with the actual
	// installation and the post install actions.
	//

	private class OiicSelCompsInstall implements OiifbCondWizOperation
	{
		private OiicInstallSession m_instSession;
		private OiifbLinearIterator m_preStateChangeIter;
		private OiifbLinearIterator m_stateChangeIter;
		private OiifbLinearIterator m_postInstallIter;
		private int m_nextInd;

		public OiicSelCompsInstall(OiicInstallSession oInstSes, int nextInd)
		{
			m_instSession = oInstSes;
			m_nextInd = nextInd;
		}

		public OiicInstallSession getInstSession()
		{
			return m_instSession;
		}

		public void initialize() throws OiifbEndIterateException
		{
			OiifwWizDialog dialog = m_instSession.getWizardDialog();

			m_preStateChangeIter = new OiifbLinearIterator(false, dialog);

			m_stateChangeIter = new OiifbLinearIterator(true, dialog);
			m_postInstallIter = new OiifbLinearIterator(true, dialog);
			addPreStateChangeEls(m_preStateChangeIter);
		}

		public int doOperation(boolean cancelled) throws OiifbEndIterateException
		{
			// A cancelled wizard returns 0 without running any phase.
			if (cancelled)
			{
				return 0;
			}
			else
			{
				// A result of 1 from the pre-state-change iterator is passed straight back, and
				// nothing is installed. The install and post-install elements are added only after
				// the summary has been passed.
				if (m_preStateChangeIter.iterate(cancelled) == 1)
				{
					return 1;
				}
				else
				{
					m_preStateChangeIter.dispose();
					addStateChangeEls(m_stateChangeIter);
					// The result of the install phase is not checked, so post-install actions run
					// whichever way it ends.
					m_stateChangeIter.iterate(cancelled);
					// Free m_stateChangeIter before following memory-intensive call
					m_stateChangeIter.dispose();
					addPostInstallEls(m_postInstallIter);
					return m_postInstallIter.iterate(cancelled);
				}
			}
		}

		private void addPreStateChangeEls(OiifbLinearIterator iteratorToBeModified)
		{
			OiicSessionContext oSessCont = m_instSession.getSessionContext();

			iteratorToBeModified.addElement(new OiicCompsWizEngine(m_instSession));
			iteratorToBeModified.addElement(new OiicSessionSettingSaveWCCE(oSessCont));
			iteratorToBeModified.addElement(new OiifwSummaryWCDE(oSessCont));
		}

		private void addStateChangeEls(OiifbLinearIterator iteratorToBeModified)
		{
			// A fresh actions phase is created and registered with the session for each pass, so
			// getActionsPhase reflects the current iteration only.
			OiicInstallActionsPhase actionsPhase = new OiicInstallActionsPhase(m_instSession);
			m_instSession.setInstallActionsPhase(actionsPhase);
			iteratorToBeModified.addElement(actionsPhase);
		}

		private void addPostInstallEls(OiifbLinearIterator iteratorToBeModified)
		{

			iteratorToBeModified.addElement(new OiicInstPostActionsPhase(m_instSession));
		}

		public void dispose()
		{
			if (m_preStateChangeIter != null)
			{
				m_preStateChangeIter.dispose();
				m_preStateChangeIter = null;
			}
			if (m_stateChangeIter != null)
			{
				m_stateChangeIter.dispose();
				m_stateChangeIter = null;
			}
			if (m_postInstallIter != null)
			{
				m_postInstallIter.dispose();
				m_postInstallIter = null;
			}
			// Clears the session's actions phase as well as this operation's own state.
			m_actionsPhase = null;
			m_instSession = null;
		}

		public void finalize()
		{
			dispose();
		}

		public String getName()
		{
			return getClass().getName();
		}

		public int getNext()
		{
			return m_nextInd;
		}
	}

	public class CompLoader implements Runnable, Loadable
	{
		Vector m_oCompsToLoad;
		int iCompsToLoad;
		int iNextComp = 0;
		Loadable m_ldr;
		public CompLoader(int n, Loadable ldr)
		{
			m_oCompsToLoad = new Vector(n);
			iCompsToLoad = n;
			m_ldr = ldr;
		}

		public void run()
		{
			OiixDebug.printTime("OiicInstallSession, pre-Load", "Start time :");
			long start_time;
			start_time = System.currentTimeMillis();
			// The loop polls every WAIT_TIME ms until iCompsToLoad components have been handled.
			// Components may arrive from another thread after this loop starts.
			while (iCompsToLoad != 0)
			{
				if (m_oCompsToLoad.isEmpty())
				{
					try
					{
						Thread.currentThread().sleep(WAIT_TIME);
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					OiisCompInstallation comp = getNextComp();
					if (comp == null)
					{
						try
						{
							Thread.currentThread().sleep(WAIT_TIME);
						}
						catch (Exception e)
						{
						}
					}
					else // (comp != null)
					{
						getProgressListener().addBytes(1);
						loadComp(comp);
					}
				}
			}
			m_oCompsToLoad = null;

			long end_time;
			end_time = System.currentTimeMillis();

			OiixDebug.printTime("OiicInstallSession, pre-Load", "end time :");
			OiixDebug.printTime(
				"OiicInstallSession",
				"pre-Loading time: " + (end_time - start_time) + " ");
		}
		/**
		 * Components are handed out by index and never removed from the vector, so each one is
		 * returned once. This method is synchronized with addCompToLoad because the feeding thread
		 * appends while this thread reads.
		 */
		private synchronized OiisCompInstallation getNextComp()
		{
			int n = m_oCompsToLoad.size();
			OiisCompInstallation oComp = null;
			if ((n > 0) && (iNextComp < n))
			{

				oComp = (OiisCompInstallation) m_oCompsToLoad.elementAt(iNextComp);
				iNextComp++;
			}
			return oComp;
		}

		public synchronized void addCompToLoad(OiisCompInstallation oComp)
		{
			m_oCompsToLoad.addElement(oComp);
		}

		private void loadComp(OiisCompInstallation oComp)
		{
			OiisCompJarLoader cjLoader = oComp.getCompJarLoader();

			try
			{
				cjLoader.loadCompContext(false, oComp.getProperties());

				// The context is loaded first. Prerequisites and product home are loaded only when
				// the properties report them as available. The component goes to the next stage
				// and is counted even when loading fails.
				if (!oComp.getProperties().isNoPreReqAvailable())
					cjLoader.loadPreRequisite(oComp.getCompJarInfo());

				if (!oComp.getProperties().isNoProdHomeAvailable())
				{
					cjLoader.loadProdHome(oComp.getCompJarInfo());
				}
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
				System.err.println(e.getMessage());
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
				System.err.println(e.getMessage());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.err.println(e.getMessage());
			}
			if (m_ldr != null)
			{
				m_ldr.addCompToLoad(oComp);
			}
			iCompsToLoad--;
		}
	}

	public class CompInit implements Runnable, Loadable
	{
		Vector m_oCompsToLoad;
		int iCompsToLoad;
		int iNextComp = 0;
		Loadable m_ldr;
		boolean bMore = true;
		public CompInit(int n, Loadable ldr)
		{
			m_oCompsToLoad = new Vector(n);
			iCompsToLoad = n;
			m_ldr = ldr;
		}

		public void run()
		{

			OiixDebug.printTime("OiicInstallSession, initContext", "Start time :");
			long start_time;
			start_time = System.currentTimeMillis();

			while (iCompsToLoad != 0)
			{
				if (m_oCompsToLoad.isEmpty())
				{
					try
					{
						Thread.currentThread().sleep(WAIT_TIME);
					}
					catch (InterruptedException e)
					{
					}
				}
				else
				{
					OiisCompInstallation comp = getNextComp();
					if (comp == null)
					{
						try
						{
							Thread.currentThread().sleep(WAIT_TIME);
						}
						catch (InterruptedException e)
						{
						}
					}
					else // (comp != null)
					{
						getProgressListener().addBytes(1);
						initComp(comp);
					}
				}
			}
			m_oCompsToLoad = null;

			long end_time;
			end_time = System.currentTimeMillis();

			OiixDebug.printTime("OiicInstallSession, initContext", "end time :");
			OiixDebug.printTime(
				"OiicInstalSession",
				"Init time: " + (end_time - start_time) + " ");
		}

		private synchronized OiisCompInstallation getNextComp()
		{
			int n = m_oCompsToLoad.size();
			OiisCompInstallation oComp = null;
			if ((n > 0) && (iNextComp < n))
			{
				oComp = (OiisCompInstallation) m_oCompsToLoad.elementAt(iNextComp);
				iNextComp++;
			}
			return oComp;
		}

		public synchronized void addCompToLoad(OiisCompInstallation oComp)
		{
			m_oCompsToLoad.addElement(oComp);
		}

		private void initComp(OiisCompInstallation oComp)
		{
			oComp.getCompJarLoader();

			try
			{
				oComp.initContext();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			if (m_ldr != null)
			{
				m_ldr.addCompToLoad(oComp);
			}
			// The count drops and the component is forwarded even when initContext fails. This
			// keeps the run loop and the join in prefetchComponentJars from waiting on that
			// component.
			iCompsToLoad--;

		}

	}

	// This method will prefetch the component jars of the staged components
	// and then load and initialize the contexts of the collected components
	// in background threads.
	//
	/**
	 * Method prefetchComponentJars.
	 * 
	 * @throws IOException
	 */
	public void prefetchComponentJars() throws IOException
	{
		OiiiStageInventory sInv = getSourceAccess().getStageInventory();
		Vector allCom = sInv.getAllCompsVect(0);

		int nComps = allCom.size();
		int i = 0;
		Hashtable cAccessed = new Hashtable(nComps);
		long t1 = 0;
		long t2 = 0;
		long t = System.currentTimeMillis();

		OiixDebug.printTime("OiicInstallSession, prefetch", "start time :");

		int perComp = 5;
		// The progress budget is five units per staged entry. With 10 entries the total is 50: 20
		// are credited at once, prefetch adds one for each entry it keeps, and the loader and init
		// threads each add one per component they handle.
		int progTot = nComps * perComp;
		OiixProgressListener progList = getProgressListener();

		progList.setTotalBytes(progTot);
		int markTime = 2 * nComps;

		progList.addBytes(markTime);

		progList.setStatus(OiixResourceBundle.getString("S_STGINV_PROD_PROG_MSG"));

		while (i < nComps)
		{
			OiiiStageCompInvEntry stgCE = (OiiiStageCompInvEntry) allCom.elementAt(i);
			OiisCompProperties props = stgCE.getCompProperties();

			if (props != null)
			{
				OiisCompJarInfo jarInfo = props.getCompJarInfo();

				if (jarInfo != null)
					jarInfo.disposeForInstall();
			}

			OiiiCompInstallID compInstID = stgCE.getCompInstallID();

			if (compInstID.getCompType() != 4)
			{
				// When no installation can be built for an entry, the entry is removed and nComps
				// shrinks instead of i advancing. The next entry has then moved into slot i and is
				// not skipped.
				OiisStagedCompRep compRep;
				try
				{
					compRep = getCompInstall(stgCE, true);
				}
				catch (OiifbCancelException cancelEx)
				{
					// a disk that cannot be had ends the loading
					throw new IOException(cancelEx.getMessage());
				}

				if (compRep != null)
				{
					progList.addBytes(1);
					compRep.setPre20Comp(stgCE.isStageVersionPreX("2.0"));
					compRep.setPre22Comp(stgCE.isStageVersionPreX("2.2"));

					// Keep track of the components whose contexts have to
					// be preloaded.

					if (compInstID.getCompType() == 1)
					{
						// Only type 1 components are preloaded. The table is used as a set, so an
						// installation shared by several staged entries is counted once.
						if (!cAccessed.containsKey(compRep))
						{
							cAccessed.put(compRep, compRep);
						}
					}
					i++;
				}
				else
				{
					allCom.removeElement(stgCE);
					nComps--;
				}
			}
			else
			{
				i++;
			}
		}

		long t0 = System.currentTimeMillis() - t;

		OiixDebug.printTime("OiicInstallSession, prefetch", "end time :");
		OiixDebug.printTime("OiicInstallSession", "prefetch Time: " + t0 + " ");
		
		CompInit init;
		CompLoader comploader;
		
		
		// This is a two-stage pipeline. The loader forwards each component it loads to the init
		// thread, and the init thread has no successor. Both stages expect as many components as
		// cAccessed holds distinct entries.
		init = new CompInit(cAccessed.size(), null);
		
		comploader = new CompLoader(cAccessed.size(),init);

		int s = m_IDsToComps.size();		
		for (int k = 0; k < s; k++)
		{
			OiisCompInstallation comp = (OiisCompInstallation) m_IDsToComps.elementAt(k);
			int comptype = comp.getCompInstallID().getCompType();
			
			if (comptype == 1)
				comploader.addCompToLoad(comp);
				
		}
		Thread t_loader = new Thread(comploader);
		Thread t_init = new Thread(init);
		t_loader.start();
		t_init.start();
		try
		{
			// Only the init thread is joined. It counts down only as the loader hands components
			// over, so its end also means the loader has forwarded everything it loaded.
			t_init.join();
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		
	}

	// This method will close the tee set up for the duplicate command line
	// streams after an error.
	//
	/**
	 * Method resetStreams.
	 */
	public void resetStreams()
	{
		try
		{
			OiixTeePrintStream.restoreSystemOut();
			OiixTeePrintStream.restoreSystemErr();
		}
		catch (IOException ioEx)
		{
		}
	}

	// This method will setup the tee for the duplicate command line
	// streams.
	//
	/**
	 * Method setupDuplicateStreams.
	 * 
	 * @throws OiifbEndIterateException
	 */
	public void setupDuplicateStreams() throws OiifbEndIterateException
	{
		String scratchPath = new String("");
		try
		{
			try
			{

				// The empty IOException only diverts to the fallback. When the inventory location
				// is unset or missing, the .out and .err tee files go to the scratch path instead
				// of <inventory>/logs.
				if (m_sInvLoc == null)
					throw new IOException("");

				File invLocFile = new File(m_sInvLoc);

				if (!(invLocFile.exists()))
					throw new IOException("");

				scratchPath = OiixPathOps.getNativeForm(m_sInvLoc);
				scratchPath = scratchPath + File.separatorChar + "logs";
			}
			catch (IOException ioEx)
			{

				String scratchPathStr = System.getProperty("oracle.installer.scratchPath");

				OiipgFileSystem pgFS = new OiipgFileSystem();

				pgFS.checkWritablePath(scratchPathStr);
				scratchPath = OiixPathOps.getNativeForm(scratchPathStr);

				File scratchPathFile = new File(scratchPath);

				if (!(scratchPathFile.exists()))
					scratchPathFile.mkdir();

			}

			String oracleInstallLogName = oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.getOraInstallFileName();
			// Both tee files share the installer log's base name and differ only in the .out and
			// .err suffixes.
			File fOutFile = new File(scratchPath, oracleInstallLogName + ".out");
			File fErrFile = new File(scratchPath, oracleInstallLogName + ".err");

			OiixTeePrintStream.setOutputTee(fOutFile.getPath());
			OiixTeePrintStream.setErrorTee(fErrFile.getPath());

		}
		catch (OiipgPathException ppEx)
		{
			OiixResourceBundle.getString("S_SCRATCHPATH_ERROR");
			Object[] args = new Object[1];
			args[0] = scratchPath;
			// The exception message is used as the pattern, with scratchPath as argument {0}.
			String errMsg = MessageFormat.format(ppEx.getMessage(), args);

			throw new OiifbEndIterateException(errMsg);
		}
		catch (IOException ioEx)
		{
			OiixResourceBundle.getString("S_SCRATCHPATH_ERROR");
			Object[] args = new Object[1];
			args[0] = scratchPath;
			String errMsg = MessageFormat.format(ioEx.getMessage(), args);

			throw new OiifbEndIterateException(errMsg);
		}
	}
	/**
	 * Method to set the largest JAR size in the Inventory.
	 */
	public void setLargestFileGroupJarSize(long lLargestFileGroupJarSize)
	{
		m_lLargestFileGroupJarSize = lLargestFileGroupJarSize;
	}
	/**
	 * Method to get the largest JAR size in the Inventory.
	 */
	public long getLargestFileGroupJarSize()
	{
		return m_lLargestFileGroupJarSize;
	}
	/**
	 * Method to set the disk size required for libraries (actions,queries & dialogs)
	 */
	public void setLibsSpaceRequired(long lLibsSpaceRequired)
	{
		m_lLibsSpaceRequired = lLibsSpaceRequired;
	}

	/**
	 * Method to get the disk size required for libraries (actions,queries & dialogs)
	 */
	public long getLibsSpaceRequired()
	{
		return m_lLibsSpaceRequired;
	}

	/**
	 * OiicInstallSession constructor.
	 * 
	 * @param installer
	 *            oracle.sysman.oii.oiic.OiicInstaller
	 * @param isPatchUpdate
	 *            boolean, passed on to the pull session.
	 * @exception oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException
	 */
	public OiicInstallSession(OiicInstaller installer, boolean isPatchUpdate)
		throws OiifbEndIterateException
	{
		super(installer, isPatchUpdate);

		OiiiCompInstallID.setShouldOptimize(true);
		OiiiLibraryID.setShouldOptimize(true);

		m_pgActions = new OiipgActionsPhase(this);
		m_IDsToComps = new Vector();
		m_IDsToPSets = new Hashtable();

		m_compTable = new Hashtable();

		// One loader table per library type, indexed 0 action, 1 query, 2 dialog, as the typed
		// getters use.
		int nLibLoaders = 3;
		m_IDsToLibLoaders = new Hashtable[nLibLoaders];
		for (int i = 0; i < nLibLoaders; i++)
		{
			m_IDsToLibLoaders[i] = new Hashtable();
		}

		m_depEngine = new OiiodDepEngine(this);
		OiixHelp.setScratchLoc(System.getProperty("oracle.installer.scratchPath"));
		setSessionPlan(new OiicInstallPlan());

		m_bLockGrabbed = false;
		// Passing null makes the inventory location come from the property loader.
		setAreaControls(null);

		m_bSuccessfulInstallation = false;
		m_bSuccessfulOptionalTools = true;
		m_bSuccessDefault = true;

		m_endMsgs = new Vector();

		getWizardDialog().setViewOnly(false);

	}
	/**
	 * OiicInstallSession constructor.
	 */
	public OiicInstallSession(OiicInstaller installer)
		throws OiifbEndIterateException
	{
		this(installer, false);
	}
	/**
	 * Method dispose.
	 */
	public void dispose()
	{
		// The superclass is disposed first and locks are released last, after every table has been
		// cleared.
		super.dispose();

		m_IDsToComps.removeAllElements();
		m_IDsToPSets.clear();

		for (int i = 0; i < m_IDsToLibLoaders.length; i++)
			m_IDsToLibLoaders[i].clear();

		namespaceTable.clear();

		m_pgActions = null;

		m_endMsgs.removeAllElements();

		// The static library IDs are reset so the next session rebuilds them for its own platform.
		m_fileActionID = null;
		m_unixActionID = null;

		if (m_compTable != null)
		{
			m_compTable.clear();
			m_compTable = null;
		}
		if (m_selCompsInstall != null)
		{
			m_selCompsInstall.dispose();
			m_selCompsInstall = null;
		}

		m_IDsToComps = null;
		m_IDsToPSets = null;
		m_IDsToLibLoaders = null;
		namespaceTable = null;
		m_endMsgs = null;
		m_actionsPhase = null;
		m_installInv = null;
		m_pgActions = null;

		OiifbUIManager.setSession(null);
		OiiiInstallAreaControl.getInstallAreaControl().setInvEnvUpdater(null);

		OiiiCompIDPool.getInstance().clearPool();
		OiixHelp.clearCompHelp();

		releaseLocks();
	}

	// This method is called by the OiicSTDWizard to load the elements
	// in the wizard dialog.
	//
	/**
	 * Method getIterElements.
	 * 
	 * @return Vector
	 */
	public Vector getIterElements()
	{
		Vector els = new Vector();

		// Each element's position in this vector is the index that the *_IND constants name, and
		// elements pick their successor by returning such an index. Adding, removing or reordering
		// an element therefore shifts every jump target. The exit element sits at position 13, the
		// index MORE_COMP_IND names.
		els.addElement(new OiifwInvLocWCCE(m_sessionContext, NEED_UNX_GRP_IND));
		els.addElement(new OiicNeedUnixGroupWCCE(this));
		els.addElement(new OiifwUnixGroupWCDE(m_sessionContext, INV_SETUP_IND));
		els.addElement(new OiicInvSetupWCCE(m_sessionContext, NODE_SEL_IND));

		els.addElement(new OiifwNodeSelWCDE(m_sessionContext, INST_LOC_IND));
		els.addElement(new OiifwInstLocWCDE(m_sessionContext, PUB_LOGIN_IND, ACCESS_SETUP_IND));
		els.addElement(new OiifwPubLoginWCDE(m_sessionContext, ACCESS_SETUP_IND));
		els.addElement(new OiicInstAccessSetupWCCE(m_sessionContext, PICK_SELMTHD_IND));
		els.addElement(
			new OiicPickSelMethodWCCE(this, STG_PICK_COMP_IND, PUBINV_PICK_COMP_IND));

		els.addElement(new OiifwTopLevelSelWCDE(m_sessionContext, DEP_ENGINE_IND));
		els.addElement(new OiifwPubInvCompsSelWCDE(m_sessionContext, DEP_ENGINE_IND));
		els.addElement(new OiicDepWizEngine(m_sessionContext, INSTALL_COMP_IND));

		m_selCompsInstall = new OiicSelCompsInstall(this, MORE_COMP_IND);

		els.addElement(m_selCompsInstall);
		els.addElement(new OiifwInstExitWCDE(m_sessionContext));

		return els;
	}
	// This method is called to initialize the session variable bindings
	//
	/**
	 * Method initSession.
	 */
	public void initSession()
	{
		// Each context gets its own binding table keyed by variable. A context absent from
		// namespaceTable cannot take bindings.
		namespaceTable = new Hashtable();
		m_sessionContext = new OiicSessionContext(this);
		namespaceTable.put(m_sessionContext, new Hashtable());
		m_sessionContext.setVariables();
		setInventoryLocation(m_sInvLoc);

		// Set the Unix group ownership if it was obtained from
		// the property loader
		//

		String unixGroupName = new OiipgPropertyLoader().getUnixGroup();

		// A blank group name is ignored. A failure to apply the group is swallowed so session
		// setup still completes.
		if (unixGroupName != null && unixGroupName.trim().length() > 0)
		{
			OiisVariable unixGroupVariable =
				m_sessionContext.getVariable(OiicSessionContext.UNIX_GROUP_NAME);

			try
			{
				unixGroupVariable.setValue(unixGroupName);
				unixGroupVariable.setAdvice(true);
			}
			catch (Exception e)
			{
				// Do nothing 
			}
		}
	}
	// This method provides the load inventory thread sync object used by
	// the install access set up wizard element to spin off a thread for
	// loading the installer inventory.
	/**
	 * Method waitOnLoadInv.
	 */
	public void waitOnLoadInv()
	{
		// Blocks until signalLoadInv is called, either by setAreaControls once the inventory is
		// ready or by onBackIntoLocations.
		m_invSetupSync.sync();
	}
	/**
	 * Method signalLoadInv.
	 */
	public void signalLoadInv()
	{
		m_invSetupSync.signal();
	}
	// This method clears the entries in a given type of library loader table
	//
	/**
	 * Method clearLibLoaders.
	 * 
	 * @param int
	 *            libType
	 */
	public void clearLibLoaders(int libType)
	{
		// Invalid library types are ignored.
		if (OiiiLibType.validType(libType))
			m_IDsToLibLoaders[libType].clear();
	}
	// This method binds a variable and its value to a given component
	//
	/**
	 * Method bindVariable.
	 * 
	 * @param OiiiCompInstallID
	 *            compInstID
	 * @param java.lang.String
	 *            varName
	 * @param newAdVal
	 *            OiisAdvisedValue
	 * @throws OiisVarSettingException
	 *             , OiifbCancelException
	 */
	public void bindVariable(
		OiiiCompInstallID compInstID,
		String varName,
		OiisAdvisedValue newAdVal)
		throws OiisVarSettingException, OiifbCancelException
	{
		this.bindVariable(compInstID, varName, newAdVal, true);
	}

	public void bindVariable(
		OiiiCompInstallID compInstID,
		String varName,
		OiisAdvisedValue newAdVal,
		boolean bRunValidation)
		throws OiisVarSettingException, OiifbCancelException
	{

		// compInstID is expected to resolve to a staged component installation.
		OiisCompInstallation oCompInstall = getCompInstall(compInstID);
		OiisCompContext oCompContext = oCompInstall.getContext();

		// Binding silently does nothing when the component has no context, its context is not
		// registered, or the variable is unknown. A failed validation throws before the existing
		// binding is replaced.
		if (oCompContext != null && namespaceTable.containsKey(oCompContext))
		{
			OiisVariable comVar = oCompContext.getVariable(varName);

			if (comVar != null)
			{
				if (bRunValidation)
				{
					comVar.validate(newAdVal.getValue());
				}

				Hashtable vTable = (Hashtable) namespaceTable.get(oCompContext);
				vTable.put(comVar, newAdVal);
			}
		}
	}
	// This method unbinds a given variable from a component
	//
	/**
	 * Method unbindVariable.
	 * 
	 * @param OiiiCompInstallID
	 *            compInstID
	 * @param java.lang.String
	 *            varName
	 */
	public void unbindVariable(OiiiCompInstallID compInstID, String varName)
	{
		OiisCompInstallation oCompInstall = getCompInstall(compInstID);
		OiisCompContext oCompContext = oCompInstall.getContext();

		if (oCompContext != null && namespaceTable.containsKey(oCompContext))
		{
			OiisVariable comVar = oCompContext.getVariable(varName);

			if (comVar != null)
			{
				Hashtable vTable = (Hashtable) namespaceTable.get(oCompContext);
				vTable.remove(comVar);
			}
		}
	}

	public void clearCompTable()
	{
		Enumeration compInsts = m_IDsToComps.elements();

		while (compInsts.hasMoreElements())
		{
			OiisCompInstallation compInst = (OiisCompInstallation) compInsts.nextElement(); 
			  // Cached class loaders are forgotten by jar location, so a component rebuilt later
			  // does not reuse the loader kept for the same jar.
			  OiisCompJarLoader oCompLoader = compInst.getCompJarLoader();
			if (oCompLoader != null)
				OiixJarClassLoader.forgetLoader(oCompLoader.getJarLoc());
		}
		// A new vector replaces the old one instead of clearing it, so a vector returned earlier
		// by getCompInstallVector keeps its contents.
		m_IDsToComps = new Vector();
	}

	public Vector getCompInstallVector()
	{
		return m_IDsToComps;
	}

	public void clearPSetsTable()
	{
		Enumeration patchSets = m_IDsToPSets.elements();

		while (patchSets.hasMoreElements())
		{
			OiisPatchSetInstallation oPSetInst =  (OiisPatchSetInstallation) patchSets.nextElement();
			OiisCompJarLoader oCompLoader = oPSetInst.getCompJarLoader();
			if (oCompLoader != null)
				OiixJarClassLoader.forgetLoader(oCompLoader.getJarLoc());
		}
		m_IDsToPSets = new Hashtable();
	}
	/**
	 * Method onBackIntoLocations.
	 */
	public void onBackIntoLocations()
	{
		// The dependency build is stopped and the inventory-load sync signalled first, so no
		// thread is left building or waiting against the old location.
		m_depEngine.setStopBuilding(true);

		signalLoadInv();

		// Resetting the flag makes the next grabLocks take the writer lock again.
		m_bLockGrabbed = false;

		if (m_sessionContext != null)
		{
			// Dropping the advice on these selections makes them be chosen again for the new
			// location.
			m_sessionContext
				.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID)
				.setAdvice(false);
			m_sessionContext.getVariable(OiicSessionContext.INSTALL_TYPE_ID).setAdvice(false);
			m_sessionContext.getVariable(OiicSessionContext.SELECTED_LANGUAGES).setAdvice(
				false);
		}
		m_depEngine.clearThread();
		super.onBackIntoLocations();

		// Clear out all cached components/patch sets.

		clearCompTable();
		clearPSetsTable();

		OiiiCompIDPool.getInstance().clearPool();
		OiixHelp.clearCompHelp();
	}

	// This method performs the cleanups required. It deletes the temp area
	// used for scratch.

	public void cleanupScratchPath()
	{
		// Removes the whole scratch directory tree. This includes the tee files
		// setupDuplicateStreams placed there when no inventory location was available.
		String scratchSys = OiixPathOps.getNativeForm(System.getProperty("oracle.installer.scratchPath"));
		OiixFileOps.recdelete(new File(scratchSys));
	}
	/**
	 * Method to release the reader lock on the target area.
	 */
	public void releaseReaderLock()
	{
		try {
			OiiiTargetAreaControl targetAreaControl = getTargetAreaControl();
			// Any exception while releasing the lock is ignored.
			if (targetAreaControl != null)
				targetAreaControl.releaseReaderLock();
		} catch  (Exception e) {
			// Ignore any exceptions from releasing the lock.
		}
	}
	/**
	 * Method setInvChanged.
	 * 
	 * @param bInvChanged
	 *            boolean
	 */
	public void setInvChanged(boolean bInvChanged)
	{
		m_bInvChanged = bInvChanged;
	}
	/**
	 * Method isInvChanged.
	 */
	public boolean isInvChanged()
	{
		return m_bInvChanged;
	}
	// Set the success status of the installation
	/**
	 * Method setSuccessfullInstallation.
	 * 
	 * @param bStatus
	 *            boolean
	 */
	public void setSuccessfullInstallation(boolean bStatus)
	{
		// Clearing the default flag lets isSuccessDefaulted tell an explicitly reported status
		// apart from the constructor's initial values.
		m_bSuccessDefault = false;
		m_bSuccessfulInstallation = bStatus;
		updateExitCode();
	}
	// Ask if the installation was successfull
	/**
	 * Method isSuccessfullInstallation.
	 * 
	 * @return boolean
	 */
	public boolean isSuccessfullInstallation()
	{
		return m_bSuccessfulInstallation;
	}
	// Set the success status of the optional tools
	/**
	 * Method setSuccessfulOptionalTools.
	 * 
	 * @param bStatus
	 *            boolean
	 */
	public void setSuccessfulOptionalTools(boolean bStatus)
	{
		m_bSuccessfulOptionalTools = bStatus;
		updateExitCode();
	}
	/**
	 * Method isSuccessDefaulted.
	 * 
	 * @return boolean
	 */
	public boolean isSuccessDefaulted()
	{
		return m_bSuccessDefault;
	}
	/**
	 * Method updateExitCode.
	 */
	private void updateExitCode()
	{
		// Exit codes: 0 when installation and optional tools both succeeded, 1 when installation
		// succeeded but optional tools did not, and -1 whenever installation itself did not
		// succeed.
		if (m_bSuccessfulInstallation && m_bSuccessfulOptionalTools)
		{
			OiicExitCode.setExitCode(0);
		}
		else if (m_bSuccessfulInstallation && m_bSuccessfulOptionalTools == false)
		{
			OiicExitCode.setExitCode(1);
		}
		else
		{
			OiicExitCode.setExitCode(-1);
		}
	}
	// Ask if the optional tools were installed successfully
	/**
	 * Method isSuccessfulOptionalTools.
	 * 
	 * @return boolean
	 */
	public boolean isSuccessfulOptionalTools()
	{
		return m_bSuccessfulOptionalTools;
	}
	/**
	 * Method setAreaControls.
	 * 
	 * @param targAreaStr
	 *            java.lang.String
	 * @throws OiifbEndIterateException
	 */
	public void setAreaControls(String targAreaStr) throws OiifbEndIterateException
	{
		m_sInvLoc = targAreaStr;

		if (m_sInvLoc == null)
		{
			try
			{
				// With no location passed in, the location recorded by the property loader is
				// used. A read failure is treated the same as no location.
				m_sInvLoc = new OiipgPropertyLoader().getLocationFileLoc();
			}
			catch (IOException e)
			{
				m_sInvLoc = null;
			}

			try
			{
				if (m_sInvLoc != null)
				{
					OiipgFileSystem.checkWritablePath(m_sInvLoc);
				}
			}
			catch (OiipgPathException pp)
			{
				// Only an INVALID_PATH failure deletes the file at the looked-up location. Every
				// path failure then ends the wizard step with the invalid-inventory message.
				if (pp.getLevel() == OiipgPathException.INVALID_PATH)
					(new File(m_sInvLoc)).delete();

				String invLocErrMsg = OiixResourceBundle.getString("S_INV_LOC_INVALID_ERR");

				throw new OiifbEndIterateException(invLocErrMsg);
			}
		}

		if (m_sInvLoc != null
			&& (getTargetAreaControl() == null
				|| !OiixPathOps.directorify(OiixPathOps.getStandardForm(m_sInvLoc))
					.equals(getTargetAreaControl().getAreaRoot())))
		{
			try
			{
				OiiiInstallAreaControl.initAreaControl(m_sInvLoc);

				OiiiInstallAreaControl installAreaControl = OiiiInstallAreaControl.getInstallAreaControl();
				// Without an install inventory the location is dropped again, so
				// setupDuplicateStreams falls back to the scratch path.
				if (installAreaControl.getInstallInventory() != null)
				{
					// The reader lock is taken and the session registered before waiters on the
					// inventory sync are released. Log output then moves to the inventory's logs
					// directory, with the installer version written first.
					installAreaControl.grabReaderLock();
					setTargetAreaControl(installAreaControl);
					installAreaControl.setInvEnvUpdater(this);
					// Signal the thread that is waiting for location setup to
					// happen.
					signalLoadInv();

					String xmlFileSysLogLoc = installAreaControl.genFileSysLoc("logs");
					OiiolTextLogger.setLogLoc(xmlFileSysLogLoc);
					OiiolTextLogger.setSilentInstallErrLog(xmlFileSysLogLoc);
					OiiolTextLogger.appendText(
						OiixResourceBundle.getString("S_TL_INSTVER")
							+ OiicInstaller.getInstallerVersion().toString()
							+ System.getProperty("line.separator"));
				}
				else
				{
					m_sInvLoc = null;
				}
			}
			catch (IOException ioException)
			{
				throw new OiifbEndIterateException(ioException);
			}
			catch (OiitTargetLockNotAvailableException lockException)
			{
				throw new OiifbEndIterateException(lockException);
			}
		}
	}
	// Sets the target area control and keeps a reference to the install
	// inventory housed in the OiiiInstallAreaControl, which is referred
	// to often.
	//
	/**
	 * Method setTargetAreaControl.
	 * 
	 * @param OiiiTargetAreaControl
	 *            targAreaControl
	 */
	protected void setTargetAreaControl(OiiiTargetAreaControl targAreaControl)
	{
		super.setTargetAreaControl(targAreaControl);
		// The control passed in must be an OiiiInstallAreaControl.
		m_installInv = ((OiiiInstallAreaControl) targAreaControl).getInstallInventory();
	}
	// This method grabs the writer lock on the target inventory if it has
	// not been grabbed yet.
	//
	/**
	 * Method grabLocks.
	 * 
	 * @exception java.io.IOException
	 */
	public void grabLocks() throws IOException, OiitTargetLockNotAvailableException
	{
		if (!m_bLockGrabbed)
		{
			// The lock is taken once per session until onBackIntoLocations resets the flag. The
			// inventory reference is refreshed after the lock is held.
			OiiiTargetAreaControl targetAC = getTargetAreaControl();

			targetAC.grabWriterLock(false);

			m_bLockGrabbed = true;

			m_installInv =
				((OiiiInstallAreaControl) targetAC).getInstallInventory();

		}
	}
	/**
	 * Method isLockGrabbed.
	 * 
	 * @return boolean
	 */
	public boolean isLockGrabbed()
	{
		return m_bLockGrabbed;
	}
	// This method releases the locks held on the target area.

	private void releaseLocks()
	{
		OiiiTargetAreaControl installAreaControl = getInstallAreaControl();
		if (installAreaControl != null)
		{
			// The writer lock is released before the reader lock.
			installAreaControl.releaseWriterLock();

			// Release the reader lock as well
			installAreaControl.releaseReaderLock();
		}
	}
	// This method is called on entry into the setup components window. It sets
	// up
	// the access objects to the source outstage location and the target inventory
	// area.
	//
	/**
	 * Method setupAccessObjects.
	 * 
	 * @exception java.io.IOException
	 * @exception java.io.ClassNotFoundException
	 * @exception oracle.sysman.oii.oiis.OiisCompLoadingException
	 */
	public void setupAccessObjects()
		throws
			IOException,
			ClassNotFoundException,
			OiisCompLoadingException,
			OiitTargetLockNotAvailableException
	{
		int nLibLoaders = 3;
		// The three library loader tables are rebuilt on each entry, so loaders from an earlier
		// pass are not reused.
		m_IDsToLibLoaders = new Hashtable[nLibLoaders];
		for (int i = 0; i < nLibLoaders; i++)
		{
			m_IDsToLibLoaders[i] = new Hashtable();
		}

		OiifbUIManager.setSession(this);

		// Locks, home registration and the actions phase are set up only when a target inventory
		// area exists.
		if (getTargetAreaControl() != null)
		{
			// Grab the locks and update the inventory with the homes
			grabLocks();
			updateInventoryWithHomes();

			getPgActionsPhase().initialize();
		}

		super.setupAccessObjects();

		try
		{
			// A missing label file is tolerated, and the current disk label then stays unchanged.
			m_curDisk.readLabelFile(getSourceAccess().getSourceRoot());
		}
		catch (FileNotFoundException fileEx)
		{
		}

		OiixPlatform.optimize();

		// Load the stage inventory and prepare the top level selections
		OiiiStageInventory stgInv = null;
		IOException iEx = null;
		boolean bExit = false;

		try
		{
			stgInv = getSourceAccess().getStageInventory(true);
		}
		catch (IOException ioException)
		{
			// A failed stage inventory read is reported with the generic from-location message
			// instead of the original one.
			String fromMedia = OiixResourceBundle.getString("S_ERROR_FROMLOC");
			iEx = new IOException(fromMedia);
			bExit = true;
		}

		if (!bExit)
		{

			try
			{
				prepareTopLevelSels(stgInv);
			}
			catch (IOException ioException)
			{
				iEx = ioException;
				bExit = true;

			}
		}
		// Progress is closed on both the success and the failure path, before any saved exception
		// is rethrown.
		getProgressListener().onDoneProgress();
		if (bExit == true)
			throw iEx;
	}

	public void prepareTopLevelSels(OiiiStageInventory stgInv) throws IOException
	{
		// The top-level list is built and the stage inventory optimized before jars are
		// prefetched. The dependency build starts in the background only when a top-level
		// component was already advised.
		setupTopLevelList(true);
		stgInv.optimize();
		prefetchComponentJars();
		OiisVariable topLvlVar =
			m_sessionContext.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID);
		if (topLvlVar.getAdvice())
			m_depEngine.threadBuild();
	}

	// This method updates the inventory with information about the Oracle Home
	// and Applications Top folder.

	private void updateInventoryWithHomes() throws IOException
	{
		updateOracleHome();
		if (OiixOraparam.isApplTopStage())
			updateApplTopInfo();
	}

	// This method updates the inventory with information about the Applications
	// Top folder.

	private void updateApplTopInfo() throws IOException
	{
		OiisVariable applTopVar = m_sessionContext.getVariable(OiicSessionContext.APPLTOP_VAR_NAME);
		String applTopLocation = (String) applTopVar.getValue();

		String applTopName =
			(String) m_sessionContext
				.getVariable(OiicSessionContext.APPLTOP_NAME_VAR_NAME)
				.getValue();

		OiipgFileSystem pgFS = new OiipgFileSystem();
		String applTopCanonicalPath;

		try
		{
			applTopCanonicalPath = pgFS.checkWritablePath(applTopLocation);
		}
		catch (OiipgPathException opeEx)
		{
			String errMsg =
				opeEx.getMessage()
					+ " "
					+ OiixResourceBundle.getString("S_ERROR_CREAT_APPLTOP_LOC");
			throw new IOException(errMsg);
		}

		String nomalizedApplTopLocation = null;
		try
		{
			File applTop = new File(applTopCanonicalPath);

			// A new directory gets a platform file written into it. An existing directory must
			// already hold a platform file that can be read, or it is reported as in use.
			if (!applTop.exists())
			{
				//This should happen just once for any installation
				if (!applTop.mkdirs())
					throw new IOException(
						OiixResourceBundle.getString("S_ERROR_CREAT_APPLTOP_LOC"));
				else
				{
					if (!OiiiInstallAreaControl.writePlatformFile(applTopCanonicalPath))
						throw new IOException(
							OiixResourceBundle.getString("S_ERROR_WRITE_APPLTOP_LOC"));
				}
			}
			else
			{
				if (!applTop.isDirectory())
					throw new IOException(
						OiixResourceBundle.getString("S_ERROR_APPLTOP_LOC_DIR"));
				else
				{
					if (!OiiiInstallAreaControl.readPlatformFile(applTopCanonicalPath))
						throw new IOException(
							OiixResourceBundle.getString("S_ERROR_APPLTOP_USED"));
				}
			}

			// The variable is given the unexpanded canonical path, and the same form is used to
			// look up the home in the inventory.
			nomalizedApplTopLocation = OiixPathOps.getUnexpandedCanonicalPath(applTopCanonicalPath);

			try
			{
				applTopVar.setValue(nomalizedApplTopLocation);
			}
			catch (OiisVarSettingException excep)
			{
				excep.printStackTrace();
			}
			catch (OiifbCancelException excep)
			{
				excep.printStackTrace();
			}

		}
		catch (NullPointerException e)
		{
			throw new IOException(OiixResourceBundle.getString("S_ERROR_OPEN_APPLTOP_LOC"));
		}

		if (m_installInv != null)
		{
			Vector installAreaHomes = m_installInv.getHomes();

			//If already added, do not add it again.
			int applTopIndex =
				OiiiOracleHomeInfo.getOHIndex(installAreaHomes, nomalizedApplTopLocation);

			// The appltop is added with home type 1 only when no home at that path exists yet. Its
			// name is set only when it is added.
			if (applTopIndex == -1)
			{
				applTopIndex =
					m_installInv.addNewHome(nomalizedApplTopLocation, 1);

				OiiiOracleHomeInfo applTopHomeInfo = m_installInv.getHomeInfo(applTopIndex);
				applTopHomeInfo.setName(applTopName);
			}
			setAppltopIndex(applTopIndex);

		}
	}

	// This method updates the inventory with information about the Oracle Home
	// directory.
	/**
	 * Method updateOracleHome.
	 * 
	 * @exception java.io.IOException
	 */
	private void updateOracleHome() throws IOException
	{

		OiisVariable oracleHomeVar = m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);
		String oracleHomeLocation = (String) oracleHomeVar.getValue();

		OiipgFileSystem pgFS = new OiipgFileSystem();
		String oracleHomeCanonicalPath;
		try
		{
			oracleHomeCanonicalPath = pgFS.checkWritablePath(oracleHomeLocation);

		}
		catch (OiipgPathException opeEx)
		{
			String errMsg =
				opeEx.getMessage() + " " + OiixResourceBundle.getString("S_ERROR_CREAT_TOLOC");
			throw new IOException(errMsg);
		}

		String nomalizedOracleHomeLocation = null;

		try
		{
			File oracleHome = new File(oracleHomeCanonicalPath);

			if (!oracleHome.exists())
			{
				//This should happen just once for any installation
				if (!oracleHome.mkdirs())
					throw new IOException(OiixResourceBundle.getString("S_ERROR_CREAT_TOLOC"));
				else
				{
					if (!OiiiInstallAreaControl.writePlatformFile(oracleHomeCanonicalPath))
						throw new IOException(OiixResourceBundle.getString("S_ERROR_WRITE_TOLOC"));
				}
			}
			else
			{
				if (!oracleHome.isDirectory())
					throw new IOException(OiixResourceBundle.getString("S_ERROR_TOLOC_DIR"));
				else
				{
					if (!OiiiInstallAreaControl.readPlatformFile(oracleHomeCanonicalPath))
						throw new IOException(OiixResourceBundle.getString("S_ERROR_TOLOC_USED"));
				}
			}
			nomalizedOracleHomeLocation = OiixPathOps.getUnexpandedCanonicalPath(oracleHomeCanonicalPath);

			try
			{
				oracleHomeVar.setValue(nomalizedOracleHomeLocation);
			}

			catch (OiisVarSettingException excep)
			{
				excep.printStackTrace();
			}

			catch (OiifbCancelException excep)
			{
				excep.printStackTrace();
			}

		}
		catch (NullPointerException e)
		{
			throw new IOException(OiixResourceBundle.getString("S_ERROR_OPEN_TOLOC"));
		}

		if (m_installInv != null)
		{
			Vector installAreaHomes = m_installInv.getHomes();

			//If already added, do not add it again.
			int oracleHomeIndex = OiiiOracleHomeInfo.getOHIndex(installAreaHomes, nomalizedOracleHomeLocation);

			if (oracleHomeIndex == -1)
			{
				// The Oracle home is added with home type 0 only when no home at that path exists
				// yet.
				oracleHomeIndex = m_installInv.addNewHome(nomalizedOracleHomeLocation, 0);
			}

			Vector homes = m_installInv.getHomes();

			int i = 0;
			while (i < homes.size())
			{
				OiiiOracleHomeInfo oraHome = (OiiiOracleHomeInfo) homes.elementAt(i);
				OiiiOracleHomeInfo upDateHome = null;

				// Only the first home matching the normalized location is updated; the loop breaks
				// after it.
				if (oraHome.equals(nomalizedOracleHomeLocation))
				{
					upDateHome = oraHome;
				}

				if (upDateHome != null)
				{
					upDateHome.setDirty(true);

					String orahomeName =
						(String) m_sessionContext
							.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME)
							.getValue();

					upDateHome.setName(orahomeName);

					String correctName = null;
					if (isWindowsPlatform())
					{
						try
						{
							correctName =
								OiipgOracleHomes.getHomeName(upDateHome.getLocation());
						}
						catch (OiilNativeException onEx)
						{
							correctName = null;
						}

						// On this platform a name already registered for the location replaces the
						// chosen name. When the location has none but the chosen name already maps
						// to some path, a unique name is taken instead, or the name plus "Unique"
						// if that lookup fails.
						if (correctName != null)
						{
							if (!correctName.equalsIgnoreCase(upDateHome.getName()))
							{
								OiisVariable oHomeVar =
									m_sessionContext.getVariable(
										OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
								try
								{
									oHomeVar.setValue(new OiisAdvisedValue(correctName));
								}
								catch (OiisVarSettingException oVSEx)
								{
									oVSEx.printStackTrace();

								}
								catch (OiifbCancelException oVSEx)
								{
									oVSEx.printStackTrace();

								}
								upDateHome.setName(correctName);
							}
						}
						else
						{
							try
							{
								correctName =
									OiipgOracleHomes.getHomePath(upDateHome.getName());
							}
							catch (OiilNativeException onEx)
							{
								correctName = null;
							}

							if (correctName != null)
							{
								String uniqueName = correctName;
								try
								{
									uniqueName =
										OiipgOracleHomes.getUniqueHomeName(upDateHome.getName());
								}
								catch (OiilNativeException onEx)
								{
									onEx.printStackTrace();
									uniqueName = correctName + "Unique";
								}

								OiisVariable oHomeVar =
									m_sessionContext.getVariable(
										OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
								try
								{
									oHomeVar.setValue(new OiisAdvisedValue(uniqueName));
								}
								catch (OiisVarSettingException oVSEx)
								{
									oVSEx.printStackTrace();

								}
								catch (OiifbCancelException oVSEx)
								{
									oVSEx.printStackTrace();

								}
								upDateHome.setName(uniqueName);
							}

						}
					}

					// If oracle home destination is on NT ...then do the check
					if (this.isWindowsPlatform())
					{
						// first sync with the registry
						try
						{
							OiipgOracleHomes.syncAllHomes();
						}
						catch (Exception e)
						{
							e.printStackTrace();
							throw new IOException();
						}

						try
						{
							String homeNameForHomeById = null;
							String homeNameForExistingHome = OiipgOracleHomes.getHomeName(upDateHome.getLocation());

							// The location registered under another name, or the name registered
							// to another path, shows an error and fails with IOException. Other
							// exceptions during these checks are ignored.
							if ((homeNameForExistingHome != null)
								&& (!homeNameForExistingHome.equalsIgnoreCase(upDateHome.getName())))
							{
								String errMsg = OiixResourceBundle.getString("S_ERR_DUP_OH_NAME");
								OiifmAlert.displayError(getMainFrame(), errMsg);
								throw new IOException();
							}

							homeNameForHomeById = OiipgOracleHomes.getHomePath(upDateHome.getName());

							if ((homeNameForHomeById != null)
								&& (!homeNameForHomeById.equalsIgnoreCase(upDateHome.getLocation())))
							{
								String errMsg = OiixResourceBundle.getString("S_ERR_DUP_OH_PATH");
								OiifmAlert.displayError(getMainFrame(), errMsg);
								throw new IOException();
							}
						}
						catch (Exception e)
						{
							if (e instanceof IOException)
							{
								throw new IOException();
							}
						}
					}

					// Now create the Oracle home entry
					OiipgOracleHomes.createOracleHomeEntry(
						upDateHome.getLocation(),
						upDateHome.getName());

					break;
				}
				i++;
			}

			if (this.isWindowsPlatform())
			{
				//Setting the corresponding variables
				OiisVariable oracleHomeNameVar =
					m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME);
				String oracleHomeName = (String) oracleHomeNameVar.getValue();
				String oracleHomeKey = "";
				String oracleHomeFolder = "";
				String oracleHomeService = "";

				try
				{
					OiipgOracleHomes.syncAllHomes();
					oracleHomeKey = OiipgOracleHomes.getHomeKey(oracleHomeName);

					// With no key for the name, a location that already has a name keeps that
					// name, and otherwise a new entry is created to obtain the key.
					if (oracleHomeKey == null)
					{
						// If the key was not found even though orahome name was present,
						// see if homename exists for the oracle home location, if so, use that
						String homeNameForHomeLoc =
							OiipgOracleHomes.getHomeName(nomalizedOracleHomeLocation);
						if (homeNameForHomeLoc == null)
						{
							// create creates the key anyway
							OiipgOracleHomes.createOracleHomeEntry(
								nomalizedOracleHomeLocation,
								oracleHomeName);
							oracleHomeKey = OiipgOracleHomes.getHomeKey(oracleHomeName);
						}
						else // if home for an existing location already exists then assign that
							// home name since the location well might be a mount point
						{
							oracleHomeName = homeNameForHomeLoc;
							oracleHomeNameVar.setValue(homeNameForHomeLoc);
							oracleHomeKey = OiipgOracleHomes.getHomeKey(oracleHomeName);
						}
					}
					else if (!OiipgOracleHomes.isKeyPresent(oracleHomeKey))
					{
						// if the home key is of the form homennn and is not present,
						// then the values under that key have to created
						String shortenedHKey = oracleHomeKey.substring(oracleHomeKey.toLowerCase().lastIndexOf("home") + "home".length());
						int intValueOfKey = (new Integer(shortenedHKey)).intValue();

						OiipgOracleHomes.createHomeNumberKey(oracleHomeKey, OiipgOracleHomes.getHomeName(nomalizedOracleHomeLocation), nomalizedOracleHomeLocation, intValueOfKey);
					}

					try
					{
						oracleHomeFolder = OiipgOracleHomes.getHomeGroupName(oracleHomeName);
					}
					catch (OiilNativeException onEx)
					{
						// A failed lookup of the home's group name creates it, and
						// oracleHomeFolder then stays empty.
						OiipgOracleHomes.setHomeGroupName(oracleHomeName);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new IOException();
				}

				try
				{
					// The service name is always the home name.
					String serviceName = oracleHomeName;
					OiisVariable oracleHomeKeyVar =
						m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_KEY_VAR_NAME);
					oracleHomeKeyVar.setValue(oracleHomeKey);

					OiisVariable oracleHomeFolderVar =
						m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_FOLDER_VAR_NAME);
					oracleHomeFolderVar.setValue(oracleHomeFolder);

					OiisVariable oracleHomeServiceVar =
						m_sessionContext.getVariable(OiicSessionContext.ORACLE_HOME_SERVICE_VAR_NAME);
					oracleHomeServiceVar.setValue(serviceName);

				}
				catch (Exception e)
				{
					throw new IOException();
				}
			}

			// The home index is recorded only when an install inventory is present.
			setOHIndex(oracleHomeIndex);
		}
	}

	private boolean isWindowsPlatform()
	{
		int curPlat = OiixPlatform.getCurrentPlatform();
		int originalPlatCat = OiixPlatform.getPlatGroup(curPlat);

		// Returns true only for platform group -3.
		if (originalPlatCat == OiixPlatform.WINDOWS_GROUP)
		{
			return true;
		}
		return false;
	}
	/**
	 * Method getCompInstall.
	 * 
	 * @param compStagEntry
	 *            OiiiStageCompInvEntry
	 * @param bThrowExc
	 *            boolean
	 * @return OiisCompInstallation
	 * @throws OiifbCancelException
	 *             , oracle.sysman.oii.oiif.oiifb.OiifbCancelException
	 */
	public synchronized OiisCompInstallation getCompInstall(
		OiiiStageCompInvEntry compStagEntry,
		boolean bThrowExc)
		throws OiifbCancelException
	{
		OiisCompInstallation compInstall = null;

		if (compStagEntry != null)
		{
			OiiiCompInstallID compInstID = compStagEntry.getCompInstallID();
			Vector platCompat = compStagEntry.getPlatforms();
			// Null is returned for entries not built for the current platform, and for entries
			// staged with a version later than this installer's.
			if (platCompat.indexOf(new Integer(OiixPlatform.getCurrentPlatform())) == -1)
				return null;

			if (compStagEntry
				.isStageVersionPostX(OiicInstaller.getInstallerVersion().toString()))
				return null;

			// Existing installations are matched by ID ignoring platform. A new one is registered
			// in both m_IDsToComps and m_compTable.
			compInstall = getCompInstallEntry(compInstID);

			// New comp install required.
			if (compInstall == null)
			{
				try
				{
					compInstall =
						OiisStagedCompHelper.createCompInstall(
							compStagEntry,
							m_sourceAccess,
							m_sessionContext);

					compInstall.setSession(this);
					m_IDsToComps.addElement(compInstall);

					m_compTable.put(compInstID, compInstall);
				}
				catch (Exception exception)
				{
					// A cancel is always rethrown. Any other failure is only logged, and null is
					// returned.
					if (exception instanceof OiifbCancelException)
						throw (OiifbCancelException) exception;
					else
						System.err.println(
							"Error in loading component installation for: " + compStagEntry);
				}
			}
		}

		return compInstall;

	}

	//	 This method returns the requested CompInstallation object back to the
	// caller.
	//
	/**
	 * Method getCompInstall.
	 * 
	 * @param compInstID
	 *            OiiiCompInstallID
	 * @return OiisCompInstallation
	 */
	public synchronized OiisCompInstallation getCompInstall(OiiiCompInstallID compInstID)
	{

		// Returns null before a stage inventory is available.
		if (m_sourceStgInv == null)
			return null;

		OiiiStageCompInvEntry compEntry =
			m_sourceStgInv.getStageCompInvEntry(compInstID);

		return getCompInstall(compEntry);
	}
	//	 This method returns the requested CompInstallation object back to the
	// caller.
	// If the compInstallation does not already exist, create it.
	//
	/**
	 * Method getCompInstall.
	 * 
	 * @param compStagEntry
	 *            OiiiStageCompInvEntry
	 * @return OiisCompInstallation
	 */
	public synchronized OiisCompInstallation getCompInstall(OiiiStageCompInvEntry compStagEntry)
	{

		try
		{
			return getCompInstall(compStagEntry, true);
		}
		catch (OiifbCancelException oCEx)
		{
			return null;
		}

	}
	//	This method will dispose the component installation objects which are
	//	not among the components to install.

	public void disposeUnusedCompInstalls()
	{

		Vector selectedCompIDs = m_depEngine.getCompsToInstall();
		int nSelComps = selectedCompIDs.size();

		Vector installedCompInvEnt = new Vector(nSelComps);
		int nTotalComps = m_IDsToComps.size();
		// Only installations for IDs the dependency engine selected are kept, in the engine's
		// order. All others are disposed, and m_compTable is null afterwards.
		for (int i = 0; i < nSelComps; i++)
		{
			OiiiCompInstallID aSelectedCompID = (OiiiCompInstallID) selectedCompIDs.elementAt(i);
			OiisCompInstallation cActInst =
				(OiisCompInstallation) m_compTable.get(aSelectedCompID);
			installedCompInvEnt.addElement(cActInst);

			m_IDsToComps.removeElement(cActInst);
		}

		int size = m_IDsToComps.size();
		OiisCompInstallation[] compArr = new OiisCompInstallation[size];

		m_IDsToComps.copyInto(compArr);
		m_IDsToComps.removeAllElements();

		for (int i = 0; i < size; i++)
		{
			if (compArr[i] != null)
			{
				compArr[i].dispose();
			}
			compArr[i] = null;
		}

		m_IDsToComps = installedCompInvEnt;
		m_compTable = null;

	}
	private OiisCompInstallation getCompInstallEntry(OiiiCompInstallID compInstID)
	{
		int n = m_IDsToComps.size();
		int curPlatform = OiixPlatform.getCurrentPlatform();

		if (compInstID != null)
		{
			// Linear search, comparing IDs without regard to platform against the current
			// platform. A null ID gives null.
			for (int i = 0; i < n; i++)
			{
				OiisCompInstallation curCompInstall =
					(OiisCompInstallation) m_IDsToComps.elementAt(i);
				if (curCompInstall
					.getCompInstallID()
					.equalsNoPlat(compInstID, curPlatform))
				{
					return curCompInstall;
				}
			}
			return null;
		}
		else
			return null;
	}
	//	 This method returns the requested PSetInstallation object back to the
	// caller.
	// If the PSetInstallation does not already exist, create it.
	//
	/**
	 * Method getPSetInstall.
	 * 
	 * @param psetInstID
	 *            OiiiPatchSetInstallID
	 * @param bThrowExc
	 *            boolean
	 * @return OiisPatchSetInstallation
	 * @throws oracle.sysman.oii.oiif.oiifb.OiifbCancelException
	 */
	public synchronized OiisPatchSetInstallation getPSetInstall(
		OiiiPatchSetInstallID psetInstID,
		boolean bThrowExc)
		throws OiifbCancelException
	{
		if (m_IDsToPSets.containsKey(psetInstID) == false)
		{
			OiiiStageCompInvEntry stagPSetInvEnt =
				m_sourceStgInv.getStageCompInvEntry(psetInstID);

			if (stagPSetInvEnt == null)
				return null;

			OiisPatchSetInstallation patchSetInstall;

			try
			{
				patchSetInstall =
					OiisStagedCompHelper.createPatchSetInstall(stagPSetInvEnt, m_sourceAccess);
				patchSetInstall.setSession(this);
				m_IDsToPSets.put(psetInstID, patchSetInstall);
			}
			catch (Exception exception)
			{
				System.err.println("Error in loading patch set installation..");

				return null;
			}
		}

		return (OiisPatchSetInstallation) (m_IDsToPSets.get(psetInstID));
	}
	//	 This method returns the requested PSetInstallation object back to the
	// caller.
	// If the PSetInstallation does not already exist, create it.
	//
	/**
	 * Method getPSetInstall.
	 * 
	 * @param psetInstID
	 *            OiiiPatchSetInstallID
	 * @return OiisPatchSetInstallation
	 */
	public synchronized OiisPatchSetInstallation getPSetInstall(OiiiPatchSetInstallID psetInstID)
	{

		if (m_IDsToPSets.containsKey(psetInstID) == false)
		{
			try
			{
				return getPSetInstall(psetInstID, true);
			}
			catch (OiifbCancelException oCEx)
			{
				return null;
			}

		}

		return (OiisPatchSetInstallation) (m_IDsToPSets.get(psetInstID));
	}
	/**
	 * Method inRollbackMode.
	 * 
	 * @return boolean
	 */
	public boolean inRollbackMode()
	{
		return false;
	}
	// This method is used to get the current platform from the
	// Session. Equivalent to calling OiixPlatform.getCurrentPlatform().
	//
	/**
	 * Method getCurPlatform.
	 * 
	 * @return int
	 */
	public static int getCurPlatform()
	{
		return OiixPlatform.getCurrentPlatform();
	}
	//	This method saves the install inventory at the installation location

	public void saveInventoryWithUpdate() throws IOException, OiifbCancelException
	{

		OiiolTextLogger.appendText(
			OiixResourceBundle.getString("S_INIT_SAV_INV"),
			OiiolTextLogger.LOG_BASIC);

		OiiiInstallAreaControl installAreaControl = getInstallAreaControl();
    
		OiiiInstallInventory installInv = installAreaControl.getInstallInventory();

		Vector succAddedComps =
			m_sessionPlan.getSuccessfulAdditions(50);
		int numCompsAdded = succAddedComps.size();

		// Store the components in the install inventory under the appropriate
		// homes/appltops

		for (int i = numCompsAdded - 1; i >= 0; i--)
		{
			OiiiInstallCompInvEntry instCompInv = (OiiiInstallCompInvEntry) succAddedComps.elementAt(i);

			OiiiCompInstallID compInstID = instCompInv.getCompInstallID();

			int ohIndex = getHomeIndex(compInstID);

			installInv.addCompInvEntry(instCompInv, ohIndex);
			extractResources(instCompInv, ohIndex);

			// Components of type 2 are not marked top level here, nor in the selected-components
			// loop below.
			if (m_sessionPlan.isTopLevelComp(compInstID)
				&& compInstID.getCompType() != 2)
			{
				instCompInv.setTopLevel(true);
				instCompInv.addReferencer(new OiiiCompIdOhPair(compInstID, ohIndex));
			}

		}

		for (int i = numCompsAdded - 1; i >= 0; i--)
		{
			OiiiInstallCompInvEntry instCompInv = (OiiiInstallCompInvEntry) succAddedComps.elementAt(i);

			// Patch entries are linked both ways to their base entry and take its product home.
			// All other entries get their referencer and dependee lists reconciled.
			if (instCompInv instanceof OiiiInstallPatchInvEntry)
			{
				//			patches are linked to their base entries
				OiiiInstallPatchInvEntry psetInv = (OiiiInstallPatchInvEntry) instCompInv;
				OiiiCompInstallID baseLinkID = psetInv.getBaseID();
				int baseLinkOH = getHomeIndex(baseLinkID);

				OiiiInstallCompInvEntry baseLinkEntry =
					installInv.getInstallCompInvEntry(baseLinkID, baseLinkOH);

				if (baseLinkEntry != null)
				{
					psetInv.setBaseInvEntry(baseLinkEntry);
					baseLinkEntry.setPatchInvEntry(psetInv);
					psetInv.setProdHomeLoc(baseLinkEntry.getProdHomeLoc());
				}
			}
			else
			{
				installInvUpdate(installInv, instCompInv, installAreaControl);
			}

			m_sessionPlan.setAdditionPhase(instCompInv.getCompInstallID(), 60);
		}

		// Notification check has to be made for the added comps.

		int curOH = getOHIndex();
		addNotifCheckerConts(curOH, succAddedComps);

		// Add all the patchsets to the inventory. Treat them as a normal comp
		// entry.
		// Referenced patches which are not found in the inventory are dropped.

		Vector patchSets = m_sessionPlan.getPatchSets();
		int nSets = patchSets.size();

		for (int i = 0; i < nSets; i++)
		{
			OiiiInstallPatchSetInvEntry psetInv =
				(OiiiInstallPatchSetInvEntry) patchSets.elementAt(i);
			OiiiCompInstallID psetID = psetInv.getCompInstallID();
			OiiiPatchSetInstallID patchSetInstID = (OiiiPatchSetInstallID) psetID;
			int ohIndex = getHomeIndex(patchSetInstID);
			Vector refdPatches = psetInv.getPatches();
			OiiiInstallPatchSetInvEntry psetMergeOqn =
				(OiiiInstallPatchSetInvEntry) installInv.getInstallCompInvEntry(
					psetID,
					ohIndex);
			// When this patch set is already recorded at the same home, its patch list is merged
			// into the new one and the old entry is removed before the new one is added.
			if (psetMergeOqn != null)
			{
				// The staged patch set was installed to this location. So we
				// need to merge the 2 lists of patches.
				OiixVectorOps.unionInPlace(refdPatches, psetMergeOqn.getPatches());
				installInv.removeCompInvEntry(
					psetMergeOqn.getCompInstallID(),
					ohIndex);
			}
			for (int j = 0; j < refdPatches.size(); j++)
			{
				OiiiCompInstallID patchID = (OiiiCompInstallID) refdPatches.elementAt(j);
				OiiiInstallPatchInvEntry patchInv =
					(OiiiInstallPatchInvEntry) installInv.getInstallCompInvEntry(
						patchID,
						getHomeIndex(patchID));

				if (patchInv != null)
				{
					patchInv.setPSetIDOH(patchSetInstID, ohIndex);
				}
				else
				{
                    // Patches not present in the inventory are dropped. Stepping j back keeps the
                    // element that slid into slot j from being skipped.
                    refdPatches.removeElementAt(j); 
					j--;
				}
			}

			psetInv.setPatches(refdPatches);

			installInv.addCompInvEntry(psetInv, ohIndex);

			extractResources(psetInv, ohIndex);

		}

		//	Collect the selected components that were freshly installed and
		// mark the selected components as top level components.

		OiiiCompInstallID[] selectedComps = m_sessionPlan.getSelectedComps();
		Vector freshlyInstalledTopLevels = new Vector();
		if (selectedComps != null)
		{
			for (int i = 0; i < selectedComps.length; i++)
			{
				int ohIndex = getHomeIndex(selectedComps[i]);
				OiiiCompInvEntry compInv =
					installInv.getInstallCompInvEntry(selectedComps[i], ohIndex);
				if ((compInv != null) && (compInv.wasCreatedInThisSession()))
				{
					freshlyInstalledTopLevels.addElement(compInv);
				}
				if (compInv != null
					&& selectedComps[i].getCompType() != 2)
				{
					compInv.setTopLevel(true);
					compInv.addReferencer(new OiiiCompIdOhPair(selectedComps[i], ohIndex));
				}
			}
		}

		// Write the inventory out to disk.

		try
		{
			installAreaControl.saveInstallInventory();
			getTargetAreaControl().cleanUpInvDir(false);
		}
		catch (IOException ioEx)
		{
			throw ioEx;

		}
		// The writer lock is released only after both the save and the inventory directory cleanup
		// have completed without throwing.
		installAreaControl.releaseWriterLock();

	}

	// This method will provide the notification check components and the patch
	// check components to the notification checker for its processing
	//
	/**
	 * Method addNotifCheckerConts.
	 * 
	 * @param ohIndex
	 *            int
	 * @param notifReqOqns
	 *            Vector
	 */
	private void addNotifCheckerConts(int ohIndex, Vector notifReqOqns)
	{
		int nOqns = notifReqOqns.size();

		OiicNotifChecker notifChecker = getNotifChecker();

		Vector compsToCheck = new Vector();
		String defUpSiteLoc = notifChecker.getDefUpdateSiteLoc();

		for (int i = 0; i < nOqns; i++)
		{
			OiiiCompInvEntry curCEntry = (OiiiInstallCompInvEntry) notifReqOqns.elementAt(i);
			curCEntry.setDeleted(false);
			boolean siteLocPresent = false;

			if (curCEntry.getUpdateSiteLoc() != null)
				siteLocPresent = true;

			if (!siteLocPresent && curCEntry.isTopLevel() && defUpSiteLoc != null)
			{
				curCEntry.setUpdateSiteLoc(defUpSiteLoc);
				siteLocPresent = true;
			}

			if (siteLocPresent)
				compsToCheck.addElement(curCEntry);
		}

		// The same list serves both patch checks and notification checks.
		notifChecker.addPatchCheckComps(ohIndex, compsToCheck);
		notifChecker.addNotifReqComps(ohIndex, compsToCheck);

	}
	//	This is used when a back pointer needs to be deleted. Deletes the
	// reference to the baseID from the patch entry.

	public void removeInvEntry(OiiiCompIdOhPair refdPatch, OiiiCompInstallID baseID)
	{
		OiiiInstallAreaControl installAreaControl = getInstallAreaControl();
		OiiiInstallInventory installInv = installAreaControl.getInstallInventory();
		installInv.removeCompInvEntry(baseID, refdPatch.getOHIndex());
	}

	// This method will put the component resource files into the inventory.
	// For components staged with a version before 2.0 the resource files are
	// extracted from the staged jar; for later versions the resources are
	// generated from the component constants.
	private void extractResources(OiiiInstallCompInvEntry newEntry, int ohIndex)
			throws
				OiifbCancelException
	{
		// The inventory location is taken from the entry's own home type, not from the ohIndex
		// argument.
		int curOH = getHomeIndex(newEntry.getCompInstallID());

		if (m_sourceStgInv != null)
		{
			OiiiInstallAreaControl installAreaControl = getInstallAreaControl();
			OiiiCompInstallID compInstID = newEntry.getCompInstallID();
			String stgInvLocation = m_sourceAccess.getLocalStgInvLoc();
			
			try
			{
				OiixJarClassLoader jarLoader = OiixJarClassLoader.createLoader(stgInvLocation);
				OiiiCompInvEntry sCompEntry =
					m_sourceStgInv.getCompatCompEntry(
						compInstID,
						0,
						OiixPlatform.getCurrentPlatform());
				// Entries that are not staged components for the current platform get no resource
				// files.
				if (sCompEntry == null || !(sCompEntry instanceof OiiiStageCompInvEntry))
					return;

				OiiiStageCompInvEntry compEntry = (OiiiStageCompInvEntry) sCompEntry;

				String compLocation = installAreaControl.genLogLoc(newEntry.getLocation());
				compLocation = compLocation.replace('\\', '/');
				compLocation = compLocation.replace('/', File.separatorChar);

				File resourcesDir = new File(compLocation + "resources");
				resourcesDir.mkdirs();

				if (!resourcesDir.exists())
				{
					throw new IOException("Failed to create " + compLocation + "resources");
				}
				
				String loc =
					OiixPathOps.concatPath(
						installAreaControl.getInventoryLocForHome(curOH),
						newEntry.getLocationInXMLInventory());

				String writeDir = OiixPathOps.getNativeForm(loc.replace('\\', '/'));
				String resourceDir = OiixPathOps.concatPath(writeDir, "resources");
				new File(resourceDir).mkdirs();
				Locale locale = Locale.getDefault();

				// Component resources are stored as
				// <compinvloc>/resources/CompID.properties, with the locale
				// appended to the file name for non-English locales.
				String baseFileName = "resources/" + "CompID";
				String fileExt = ".properties";

				String defaultFileName = baseFileName + fileExt;
				String lclOrDefaultName = baseFileName + "_" + locale.toString() + fileExt;

				if (locale.equals(OiixLanguage.ENGLISH))
				{
					lclOrDefaultName = defaultFileName;
				}

				String defaultLocationTo = compLocation + defaultFileName;
				String lclOrDefaultLocationTo = compLocation + lclOrDefaultName;
			
				// Components staged before 2.0 have their resource files extracted from the staged
				// jar. Later ones have them generated from component constants plus Name,
				// Description and the description key.
				if (compEntry.isStageVersionPreX("2.0"))
				{
					String compEntryLocFrom = sCompEntry.getLocation();
					String srcDefFileName = compEntryLocFrom + defaultFileName;
					String srcLocalFileName = compEntryLocFrom + lclOrDefaultName;
					
					jarLoader.extractFile(srcDefFileName, defaultLocationTo, false);
					
					if (!locale.equals(OiixLanguage.ENGLISH))
						jarLoader.extractFile(srcLocalFileName, lclOrDefaultLocationTo, false);
				}
				else
				{
					String puKey = OiisGenericConstant.formDefaultName(compEntry.getDescResourceId());
					Properties p = getCompConstantsAsProperties(compEntry, Locale.getDefault());
					compEntry.getResourceBundle();

					String desc = compEntry.getDescription();
					
					p.put(puKey, desc);
					p.put("Name", compEntry.getName());
					p.put("Description", desc);
					
					FilterOutputStream fOS = new BufferedOutputStream(new FileOutputStream(lclOrDefaultLocationTo));
					try
					{
						p.store(fOS, "");
					}
					finally
					{
						fOS.close();
					}
					
					// Write a second copy into the inventory location of the home.
					String lclLocOnFileSysFromLoc = OiixPathOps.concatPath(writeDir, lclOrDefaultName);
					FilterOutputStream fos = new BufferedOutputStream(new FileOutputStream(lclLocOnFileSysFromLoc));
					try
					{
						p.store(fos, "");
					}
					finally
					{
						fos.close();
					}
  			
					// Non-English sessions also get the default-locale file, so the default name
					// always exists.
					if (!locale.equals(OiixLanguage.ENGLISH))
					{
						p = getCompConstantsAsProperties(compEntry, OiixLanguage.DEFAULT_LOCALE);
						compEntry.getResourceBundle(OiixLanguage.DEFAULT_LOCALE);
						desc = compEntry.getDescription(OiixLanguage.DEFAULT_LOCALE);
						
						p.put(puKey, desc);
						p.put("Name", compEntry.getName());
						p.put("Description", desc);
						
						fOS = new BufferedOutputStream(new FileOutputStream(defaultLocationTo));
						try
						{
							p.store(fOS, "");
						}
						finally
						{
							fOS.close();
						}
						
						// Write a second copy into the inventory location of the home.
						String DefaultLocFileSysToLoc = OiixPathOps.concatPath(writeDir, defaultFileName);
						FilterOutputStream rootFileSysFOS = new BufferedOutputStream(new FileOutputStream(DefaultLocFileSysToLoc));
						try
						{
							p.store(rootFileSysFOS, "");
						}
						finally
						{
							rootFileSysFOS.close();
						}
					}
				}
			}
			catch (IOException ioEx)
			{
				// Resource failures are only logged, and the inventory save goes on.
				ioEx.printStackTrace();
			}
		}
	}
	private Properties getCompConstantsAsProperties(OiiiStageCompInvEntry stageEntry, Locale aLocale)
		{
			Properties retVal = new Properties();

			OiiiCompInstallID compInstID = stageEntry.getCompInstallID();
			// Type 4 components yield empty properties.
			if (compInstID.getCompType() != 4)
			{
				OiisCompInstallation compInst = getCompInstall(compInstID);
				OiisCompConstants customConstants = compInst.getContext().getCompConstants();

				// If this is for the default locale, then the constants have what is
				// appropriate
				if (Locale.getDefault().equals(aLocale))
				{
					stageEntry.getResourceBundle();
					retVal = customConstants.getConstantsAsProperties();
				}
				else
				{
					retVal = customConstants.getConstantsAsProperties(stageEntry.getResourceBundle(aLocale));
				}

			}
			return retVal;
		}
	//	This method will set up an appropriate inventory component entry for the
	// installation inventory.
	/**
	 * Method installInvUpdate.
	 * 
	 * @param installInv
	 *            OiiiInstallInventory
	 * @param oqnToUpdate
	 *            OiiiInstallCompInvEntry
	 * @param installAreaControl
	 *            OiiiInstallAreaControl
	 */
	private void installInvUpdate(
		OiiiInstallInventory installInv,
		OiiiInstallCompInvEntry oqnToUpdate,
		OiiiInstallAreaControl installAreaControl)
	{

		OiiiCompInstallID oqnToUpdateID = oqnToUpdate.getCompInstallID();
		int ohLocOfParOQN = getHomeIndex(oqnToUpdateID);

		String instatProdHome = null;

		OiisCompInstallation compInst = getCompInstall(oqnToUpdateID);
		if (compInst != null)
		{
			OiisCompContext compCont = compInst.getContext();
			instatProdHome = compCont.getProdHome();
			oqnToUpdate.setProdHomeLoc(instatProdHome);
		}
		// Referencers are the union of those already on the entry and those the session plan
		// records. Each referencer still present in the inventory gets this component added as a
		// dependee, apart from an entry with the same ID.
		Vector newReferencers =
			OiixVectorOps.union(
				oqnToUpdate.getReferencers(),
				m_sessionPlan.getRefs(oqnToUpdateID));

		int nRefs = newReferencers.size();

		for (int i = 0; i < nRefs; i++)
		{
			OiiiCompIdOhPair refPair = (OiiiCompIdOhPair) newReferencers.elementAt(i);

			OiiiInstallCompInvEntry refEntry =
				(OiiiInstallCompInvEntry) installInv.getCompatCompEntry(
					refPair.getCompID(),
					refPair.getOHIndex());

			if (refEntry != null)
			{
				if (!(refEntry.getCompInstallID().equalsWithPlatInt(oqnToUpdateID)))
				{
					OiiiCompIdOhPair toAdd = new OiiiCompIdOhPair(oqnToUpdateID, ohLocOfParOQN);

					// Copy the dependency type and group from the matching referencer pair
					int indexOfOldPair = newReferencers.indexOf(new OiiiCompIdOhPair(refPair.getCompID(), refPair.getOHIndex()));
					OiiiCompIdOhPair oldPair = null;
 
					if(indexOfOldPair != -1)
					    oldPair = (OiiiCompIdOhPair)newReferencers.elementAt(indexOfOldPair);

					if(oldPair != null)
					{
					    toAdd.setDepType(oldPair.getDepType());
					    toAdd.setDepGroup(oldPair.getDepGroup());
					}
					
					refEntry.addDependee(toAdd);
				}
			}
			else
			{
				// Referencers missing from the inventory are removed. Stepping i back and
				// shrinking nRefs keeps the loop on the element that slid into slot i.
				newReferencers.removeElementAt(i);
				i--;
				nRefs--;
			}
		}
		oqnToUpdate.setReferencers(newReferencers);

		// Check the dependees of the component

		Vector newDependees = oqnToUpdate.getDependees();
		int nDeps = newDependees.size();

		// Each dependee still present in the inventory gets this component as a referencer.
		// Missing ones are removed from the list, and i and nDeps are adjusted to match.
		for (int i = 0; i < nDeps; i++)
		{
			OiiiCompIdOhPair depPair = (OiiiCompIdOhPair) newDependees.elementAt(i);
			OiiiInstallCompInvEntry depEntry =
				(OiiiInstallCompInvEntry) installInv.getCompatCompEntry(
					depPair.getCompID(),
					depPair.getOHIndex());
			if (depEntry != null)
			{
				depEntry.addReferencer(new OiiiCompIdOhPair(oqnToUpdateID, ohLocOfParOQN));
			}
			else
			{
				newDependees.removeElement(depPair);
				i--;
				nDeps--;
			}
		}
		oqnToUpdate.setDependees(newDependees);
		// Both the Oracle home index and the appltop index are marked dirty for the modified
		// entry.
		m_installInv.setModifiedHomesDirty(oqnToUpdate, ohLocOfParOQN);
		m_installInv.setModifiedHomesDirty(oqnToUpdate, getAppltopIndex());
	}

	//	This method is used to get an Action Library Loader 
	public OiisActionLibLoader getActionLibLoader(OiiiLibraryID loadID, int homeIndex)
		throws IOException, OiifbCancelException
	{
		return (OiisActionLibLoader) getLibLoader(loadID, 0, homeIndex);
	}

	//	This method is used to get a Query Library Loader 	
	public OiisQueryLibLoader getQueryLibLoader(OiiiLibraryID loadID, int homeIndex)
		throws IOException, OiifbCancelException
	{
		return (OiisQueryLibLoader) getLibLoader(loadID, 1, homeIndex);
	}

	//	This method is used to get a Dialog Library Loader 	
	public OiisDialogLibLoader getDialogLibLoader(OiiiLibraryID loadID, int homeIndex)
		throws IOException, OiifbCancelException
	{
		return (OiisDialogLibLoader) getLibLoader(loadID, 2, homeIndex);
	}

	// This method is used by the other getter methods to load a Library
	//
	/**
	 * Method getLibLoader.
	 * 
	 * @param loadID
	 *            OiiiLibraryID
	 * @param libType
	 *            int
	 * @return OiisLibraryLoader
	 * @throws java.io.IOException
	 */
	public OiisLibraryLoader getLibLoader(OiiiLibraryID loadID, int libType, int homeIndex)
		throws IOException, OiifbCancelException
	{
		OiisLibraryLoader libLoad = null;
		OiiiInstallAreaControl installAreaControl = getInstallAreaControl();
		loadID.optimizePlatList();

		String libPath = null;
		OiiiLibInvEntry libInvEntry = null;

		if (m_installInv != null)
			libInvEntry = m_installInv.getCompatLibInvEntry(loadID, libType, homeIndex);

		// Libraries already recorded in the install inventory are reused from their installed
		// location. The cache is checked by the installed library ID before a new loader is built.
		if (libInvEntry != null)
		{
			// Check if the loader is already initialized for the jar
			String libRelativeTarget = libInvEntry.getLocation();
			OiiiLibraryID insLibID = libInvEntry.getLibraryID();

			if (m_IDsToLibLoaders[libType].containsKey(insLibID) == true)
				return (OiisLibraryLoader) m_IDsToLibLoaders[libType].get(insLibID);

			libPath =
				OiixPathOps.concatPath(
					installAreaControl.getInventoryLocForHome(homeIndex),
					libRelativeTarget);
		}
		else
		{
			OiiiVersion instVersion = OiicInstVersion.getInstallerVersion();

			OiiiLibInvEntry stageLibInvEntry =
				m_sourceStgInv.getCompatLibEntry(loadID, libType, instVersion);

			if (stageLibInvEntry == null)
				return null;

			OiiiLibraryID compatID = stageLibInvEntry.getLibraryID();

			// Put the Library in the libraries directory on the target machine

			String libName = stageLibInvEntry.getLocation();
			String libRelTarg =
				OiixPathOps.concatPath(
					installAreaControl.getXMLLibRelativeLoc(compatID, libType, homeIndex),
					OiixPathOps.getFileName(libName));

			libPath =
				OiixPathOps.concatPath(
					installAreaControl.getInventoryLocForHome(homeIndex),
					libRelTarg);

			m_sourceAccess.fetchLibJar(compatID, libPath, libType);
			libInvEntry = new OiiiLibInvEntry(compatID, libRelTarg);

			if (m_installInv != null)
				m_installInv.addLibInvEntry(libInvEntry, libType, homeIndex);

			// The lib location for the compatible library is different from the
			// original location. Retry the lookup
			libLoad = (OiisLibraryLoader) m_IDsToLibLoaders[libType].get(compatID);

			// if more than one library entry was referenced for the same library,
			// don't load twice
			if (libLoad != null)
				return libLoad;

			// From here on the loader is cached under the compatible ID. Later requests that
			// resolve to the same library then get this loader instead of a second one.
			loadID = compatID;
		}

		// Depending on the library type, get the appropriate type of loader
		// object.

		switch (libType)
		{
			case 0 :
				{
					libLoad = new OiisActionLibLoader(libPath);
					break;
				}
			case 1 :
				{
					libLoad = new OiisQueryLibLoader(libPath);
					break;
				}
			case 2 :
				{
					libLoad = new OiisDialogLibLoader(libPath);
					break;
				}
		}

		// Put the new loader in the list
		m_IDsToLibLoaders[libType].put(loadID, libLoad);

		return libLoad;
	}
	/**
	 * Method getFileLibraryID.
	 * 
	 * @return OiiiLibraryID
	 */
	public static OiiiLibraryID getFileLibraryID()
	{
		// A new ID covering every known platform is built on each call, unlike the cached
		// current-platform IDs.
		Vector platIDs = new Vector();
		int[] platforms = OiixPlatform.getPlatforms();
		for (int i = 0; i < platforms.length; i++)
			platIDs.addElement(new Integer(platforms[i]));

		OiiiVersion version = new OiiiVersion("1.0");
		OiiiVersion baseVersion = new OiiiVersion("0.0");
		OiiiLibraryID id = new OiiiLibraryID("fileActions", version, platIDs, baseVersion);

		return id;
	}
	/**
	 * Method getCurrentPlatformFileLibraryID.
	 * 
	 * @return OiiiLibraryID
	 */
	public static OiiiLibraryID getCurrentPlatformFileLibraryID()
	{
		// Built once and cached in a static field until dispose clears it.
		if (m_fileActionID == null)
		{
			Vector fileplatIDs = new Vector(1);
			fileplatIDs.addElement(new Integer(OiixPlatform.getCurrentPlatform()));
			OiiiVersion version = new OiiiVersion("1.0");
			OiiiVersion baseVersion = new OiiiVersion("0.0");
			m_fileActionID = new OiiiLibraryID("fileActions", version, fileplatIDs, baseVersion);
		}
		return m_fileActionID;
	}

	/**
	 * Method getCurrentPlatformLinkLibraryID.
	 * 
	 * @return OiiiLibraryID
	 */
	public static OiiiLibraryID getCurrentPlatformLinkLibraryID()
	{
		if (m_unixActionID == null)
		{
			Vector platIDs = new Vector();
			platIDs.addElement(new Integer(OiixPlatform.getCurrentPlatform()));

			OiiiVersion version = new OiiiVersion("1.0");
			OiiiVersion baseVersion = new OiiiVersion("0.0");

			m_unixActionID = new OiiiLibraryID("unixActions", version, platIDs, baseVersion);
		}
		return m_unixActionID;
	}
	/**
	 * Method getActionMode.
	 * 
	 * @return int
	 */
	public int getActionMode()
	{
		return getActionsPhase().getActionMode();
	}
	/**
	 * Method getInstallAreaControl.
	 * 
	 * @return OiiiInstallAreaControl
	 */
	public OiiiInstallAreaControl getInstallAreaControl()
	{
		return ((OiiiInstallAreaControl) getTargetAreaControl());
	}
	// This method will set the index number of the destination home into which the
	// components are to be installed
	/**
	 * Method setOHIndex.
	 * 
	 * @param ohIndex
	 *            int
	 */
	public void setOHIndex(int ohIndex)
	{
		m_ohIndex = ohIndex;
	}
	/**
	 * Method getOHIndex.
	 * 
	 * @return int
	 */
	public int getOHIndex()
	{
		return m_ohIndex;
	}
	// This method will set the index number of the destination appltop into
	// which the
	// components are to be installed
	/**
	 * Method setAppltopIndex.
	 * 
	 * @param applTopIndex
	 *            int
	 */
	public void setAppltopIndex(int applTopIndex)
	{
		m_appltopIndex = applTopIndex;
	}
	/**
	 * Method getAppltopIndex.
	 * 
	 * @return int
	 */
	public int getAppltopIndex()
	{
		return m_appltopIndex;
	}
	/**
	 * Method getHomeIndex.
	 * 
	 * @param compInstID
	 *            OiiiCompInstallID
	 * @return int
	 */
	public int getHomeIndex(OiiiCompInstallID compInstID)
	{
		int homeIndex = getOHIndex();

		// Home type 0 always uses index 0, types 1 and 2 use the Oracle home, and type 3 uses the
		// appltop. Any other type falls back to the Oracle home.
		switch (compInstID.getHomeType())
		{
			case 0 :
				homeIndex = 0;
				break;
			case 1 :
			case 2 :
				homeIndex = getOHIndex();
				break;
			case 3 :
				homeIndex = getAppltopIndex();
				break;
		}
		return homeIndex;
	}
	/**
	 * Method getPgActionsPhase.
	 * 
	 * @return OiipgActionsPhase
	 */
	public OiipgActionsPhase getPgActionsPhase()
	{
		return m_pgActions;
	}
	/**
	 * Method getEndMsgs.
	 * 
	 * @return Vector
	 */
	public Vector getEndMsgs()
	{
		return m_endMsgs;
	}
	/**
	 * Method getSessionVariable.
	 * 
	 * @param strVariableName
	 *            java.lang.String
	 * @return OiisVariable
	 */
	public OiisVariable getSessionVariable(String strVariableName)
	{
		if (m_sessionContext != null)
			return m_sessionContext.getVariable(strVariableName);
		else
			return null;
	}
	/**
	 * Method libInLoaderTable.
	 * 
	 * @param id
	 *            OiiiLibraryID
	 * @param libType
	 *            int
	 * @return boolean
	 */
	public boolean libInLoaderTable(OiiiLibraryID id, int libType)
	{
		// libType must still be a valid array index; only a null table is guarded.
		if (m_IDsToLibLoaders[libType] != null && m_IDsToLibLoaders[libType].containsKey(id))
			return true;
		return false;
	}
	/**
	 * Method putLibLoaderInTable.
	 * 
	 * @param libLoader
	 *            OiisLibraryLoader
	 * @param libType
	 *            int
	 * @param libId
	 *            OiiiLibraryID
	 */
	public void putLibLoaderInTable(OiisLibraryLoader libLoader, int libType, OiiiLibraryID libId)
	{
		m_IDsToLibLoaders[libType].put(libId, libLoader);
	}
	/**
	 * Method getLibLoaderFromTable.
	 * 
	 * @param libType
	 *            int
	 * @param libId
	 *            OiiiLibraryID
	 * @return OiisLibraryLoader
	 */
	public OiisLibraryLoader getLibLoaderFromTable(int libType, OiiiLibraryID libId)
	{
		return (OiisLibraryLoader) m_IDsToLibLoaders[libType].get(libId);
	}
	/**
	 * Method to set the actions phase for the current iteration
	 * 
	 * @param actionsPhase
	 */
	public void setInstallActionsPhase(OiicInstallActionsPhase actionsPhase)
	{
		m_actionsPhase = actionsPhase;
	}

	/**
	 * Method to get the actions phase for the current iteration
	 * 
	 * @return OiicInstallActionsPhase
	 */
	public OiicInstallActionsPhase getActionsPhase()
	{
		return m_actionsPhase;
	}

	/**
	 * Method to set the current disk label
	 * 
	 * @param curDisk
	 */
	public void setCurrentDisk(OiiiCdLabel curDisk)
	{
		m_curDisk = curDisk;
	}

	/**
	 * Method to get the current disk number
	 * 
	 * @return int
	 */
	public int getCurrentDiskNumber()
	{
		return m_curDisk.getNumber();
	}

	public String getDiskLabel()
	{
		return m_curDisk.getLabel();
	}

	public static String getLastDiskLocation()
	{
		return s_LastDiskLocation;
	}

	public static void setLastDiskLocation(String sDiskLoc)
	{
		s_LastDiskLocation = sDiskLoc;
	}

	// This method makes sure that the disk corresponding to diskLabel is the 
	// current disk. If the disk is found, its base location is returned by the
	// method. If there is an error or if the disk is already current, null is
	// returned.
	//
	/**
	 * Method ensureValidDisk.
	 * 
	 * @param diskLabel
	 *            java.lang.String
	 * @param diskNumber
	 *            int
	 * @return java.lang.String
	 */
	public String ensureValidDisk(String diskLabel, int diskNumber)
	{

		// First check if we already have the requested disk
		String curDiskLabel = getDiskLabel();

		// When the requested label and number already match the current disk, null is returned
		// without prompting.
		if (curDiskLabel == null
			|| curDiskLabel.equals(diskLabel) == false
			|| getCurrentDiskNumber() != diskNumber)
		{
			OiisVariable fromLocationVar = getSessionVariable(OiicSessionContext.FROM_LOCATION);
			String fromMedia = null;
			// The search starts from the last disk found, or failing that from the parent of the
			// from-location.
			if (getLastDiskLocation() != null)
				fromMedia = OiixPathOps.getStandardForm(getLastDiskLocation());
			else
				fromMedia =
					OiixPathOps.getParentDir(
						OiixPathOps.getStandardForm((String) fromLocationVar.getValue()));

			boolean loop = true;

			while (loop)
			{
				try
				{
					OiisDiskLocator oDiskLocator =
						new OiisDiskLocator(getSessionContext(), getMainFrame());
					fromMedia =
						oDiskLocator.getDiskLocation(
							fromMedia,
							diskLabel,
							diskNumber,
							!isSilentMode());

					OiiiCdLabel newDiskLabel = new OiiiCdLabel();
					newDiskLabel.readLabelFile(fromMedia);

					setCurrentDisk(newDiskLabel);
					// The disk location is kept in a static field, so the next disk search in any
					// session starts from it.
					setLastDiskLocation(fromMedia);

					return fromMedia;
				}
				catch (OiiiDiskNotFoundException dscEx)
				{
					// Disk-not-found and read errors both end the search with null.
					loop = false;
				}
				catch (IOException ioEx)
				{
					loop = false;
				}

			}
			return null;
		}

		return null;
	}

	public void updateEnv(OiiiInstallInventory installInv)
	{
		// Does nothing while the inventory has no homes list.
		if (installInv.getHomes() == null)
			return;

		OiisVariable oHomeKeyVar = getSessionVariable(OiicSessionContext.ORACLE_HOME_KEY_VAR_NAME);
		if (oHomeKeyVar != null)
			OiipgOracleHomes.setHomeCounters((String) oHomeKeyVar.getValue());
	}

	// Implementation of the OiicInstallTimeSession
	public void registerFile(String filePath, OiiiCompInstallID id)
	{
		getInstallAreaControl().registerFile(getHomePathFor(id), filePath, id);
	}

	public void deregisterFile(String filePath, OiiiCompInstallID id)
	{
		getInstallAreaControl().deregisterFile(getHomePathFor(id), filePath, id);
	}

	private String getHomePathFor(OiiiCompInstallID id)
	{
		String homePath = null;

		OiiiInstallAreaControl installAC = getInstallAreaControl();
		OiiiInstallInventory installInv = installAC.getInstallInventory();
		
		// Returns null when the ID is none of Oracle home, appltop or NOH components.
		if (id.isOracleHomeComp())
			homePath = installInv.getHomeLocation(getOHIndex());
		else if (id.isAppltopComponent())
			homePath = installInv.getHomeLocation(getAppltopIndex());
		else if (id.isNOHComp())
			homePath = installAC.getAreaRoot();

		return homePath;
	}
	
	/**
	 * A listener object used to load components in a queue
	 * 
	 */
	public interface Loadable
	{
		/**
		 * Used to load or initialize components
		 * as they are available.
		 */
		public void addCompToLoad(OiisCompInstallation oComp);
	}

}
