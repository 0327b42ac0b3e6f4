/*
 * Runs a staging session: a wizard sequence picks a stage location, logs in, sets up access, picks
 * components, resolves dependencies and stages them. A cache maps each component ID to
 * OiisCompStaging objects loaded from compIns.jar files. getIterElements chains the steps by
 * index. setupAccessObjects must run before getCompStages and addPlanStages, because both read the
 * stage area control it installs. computeStagingPlan and executeStagingPlan run the planning and
 * the staging outside the wizard, using the listener and progress control set beforehand.
 */
package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiif.oiifw.OiifwPubInvCompsSelWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwPubLoginWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwStgDepSetPlanWCCE;
import oracle.sysman.oii.oiif.oiifw.OiifwStgEndSessionWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwStgLocWCDE;
import oracle.sysman.oii.oiif.oiifw.OiifwStgTopLevelSelWCDE;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiis.OiisCompJarLoader;
import oracle.sysman.oii.oiis.OiisCompLoadingException;
import oracle.sysman.oii.oiis.OiisCompStaging;
import oracle.sysman.oii.oiis.OiisDepInfo;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

public class OiicStageSession extends OiicPullSession 
implements OiicStageTimeSession
{
  private static final boolean s_debug = true;
  private static final int s_debugCategory = 4;
  /**
   * Keys are OiiiCompInstallID and values are Vectors of OiisCompStaging. Only getCompStages and
   * addPlanStages fill it, and no method here removes entries, so each component is loaded once
   * per session.
   */
  private Hashtable m_IDsToComps; 
  //     mapping from comp IDs to vector of OiisCompStaging objects
  private static final int    STG_LOC_IND                 = 0;
  private static final int    PUB_LOGIN_IND                 = 1;
  private static final int    ACC_SETUP_IND                 = 2;
  private static final int    PICK_SEL_MTHD_IND             = 3;
  private static final int    STG_PICK_COMPS_IND    = 4;
  private static final int    PUBINV_PICK_COMPS_IND   = 5;
  private static final int    DEP_ENGINE_IND              = 6;
  private static final int    STG_COMPS_IND             = 7;
  private static final int    STG_DONE_IND                = 8;

  /**
   * Handed to the plan computation and to the staging operation; it stays null if
   * setStagingProgressListener is never called.
   */
  private OiicStagingProgressListener m_stgProgListener;  
  private OiifbProgressControl            m_progCtrl;

  // constructors:
  public OiicStageSession(OiicInstaller installer, boolean silentMode)
  {
    super(installer,silentMode);
     System.out.println("After calling constructor of OiicPullSession..");
    m_IDsToComps = new Hashtable();
    // computeStagingPlan returns this plan through getSessionPlan unless it is replaced later.
    setSessionPlan(new OiicStagePlan());
  } //end constructor
  
  public OiicStageSession(OiicInstaller installer)
  {
    this(installer, false);
  } //end constructor

  public void setStagingProgressListener(
    OiicStagingProgressListener stgProgListener)
  {
    m_stgProgListener = stgProgListener;
  } //end setStagingProgressListener()
  
  public void setProgressControl(OiifbProgressControl progCtrl)
  {
    m_progCtrl = progCtrl;
  }//end setProgressControl()

  public Vector getIterElements()
  {
    // each element is given the index of the step that follows it
    Vector vec = new Vector();
    // The location step gets two next positions, the login step at 1 and the access setup step at
    // 2, so the flow can go to either one.
    vec.addElement(new OiifwStgLocWCDE(m_sessionContext, PUB_LOGIN_IND,ACC_SETUP_IND));      
    vec.addElement(new OiifwPubLoginWCDE(m_sessionContext, ACC_SETUP_IND));
    vec.addElement(new OiicInstAccessSetupWCCE(m_sessionContext, 
      PICK_SEL_MTHD_IND));
          
    // Receives the session itself and both pick steps. Element 4 picks from the staged top-level
    // list and element 5 from the published inventory, and both continue to the dependency engine
    // at 6.
    vec.addElement(new  OiicPickSelMethodWCCE( this, STG_PICK_COMPS_IND,
        PUBINV_PICK_COMPS_IND));
      
    //based on selection, choose either the staged comps comps pick wizard
    //or the comps pick wizard        
    vec.addElement(new OiifwStgTopLevelSelWCDE(m_sessionContext,
      DEP_ENGINE_IND)); 
    vec.addElement(new OiifwPubInvCompsSelWCDE(m_sessionContext,
      DEP_ENGINE_IND));
      
    vec.addElement(new OiicStgDepWizEngine(m_sessionContext, 
      STG_COMPS_IND));
    // At position 7, this step continues to the end step at 8, which is the last element and gets
    // no next position.
    vec.addElement(new OiicTLCompsStage(this, STG_DONE_IND));
      
    vec.addElement(new OiifwStgEndSessionWCDE(m_sessionContext));
    return vec;
  } //end getIterElements()  
    
  public void initSession()
  {
    // A fresh namespace table is built, and an empty Hashtable is registered for the new context
    // before setVariables runs on it.
    namespaceTable = new Hashtable() ;
    m_sessionContext = new OiicSessionContext(this);

    namespaceTable.put( m_sessionContext, new Hashtable()) ;
    m_sessionContext.setVariables();    
  } //end initSession()
  

  /**   Sets the selected platforms as common names.   */
  public void setChosenPlats(Vector plats) throws OiisVarSettingException, OiifbCancelException
  {
    // Platform IDs are turned into common names before they are stored. Exceptions thrown by
    // setValue reach the caller.
    getSessionContext().getVariable(OiicSessionContext.SELECTED_PLATFORMS).
					      	  setValue(OiixPlatform.platIDsToCommonNameArray(plats));
  } //end setChosenPlats()
                        
  
  public OiicSessionPlan computeStagingPlan()
  {
    OiicSessionContext context = getSessionContext();
    // The plan step is built and initialized directly rather than through the wizard. The object
    // returned is the session's own plan, not one built by this step.
    OiifwStgDepSetPlanWCCE depSetPlan = new OiifwStgDepSetPlanWCCE(
      context);

    depSetPlan.setStagingProgressListener(m_stgProgListener);
    depSetPlan.initialize();    
    return getSessionPlan();
  } //end computeStagingPlan()            

  public void executeStagingPlan()
  throws OiifbEndIterateException
  {
    // execute the plan
    OiicTLCompsStage ctc = new OiicTLCompsStage(this, -1);

    ctc.setStagingProgressListener(m_stgProgListener);
    ctc.setProgressControl(m_progCtrl);
    ctc.initialize();
    ctc.doOperation(false);        
  }
	public void setupAccessObjects()
	throws IOException, ClassNotFoundException, 
		OiisCompLoadingException, OiitTargetLockNotAvailableException
	{
    // STAGE_TO_LOCATION is normalized to standard form and wrapped in an OiiiStageAreaControl. It
    // is installed before the superclass call, and getStageAreaControl later casts it back.
    String locStr = (String)m_sessionContext.getVariable(
			OiicSessionContext.STAGE_TO_LOCATION).getValue();
		locStr = OiixPathOps.getStandardForm(locStr);
    OiiiTargetAreaControl tac = new OiiiStageAreaControl(locStr);
		setTargetAreaControl(tac);
		super.setupAccessObjects();
    // Once access is set up, the top-level list is built and the progress listener is told that
    // progress is finished.
    setupTopLevelList(false);
    getProgressListener().onDoneProgress();
	}

  public OiiiStageAreaControl getStageAreaControl()
  {
    // The cast holds only while the target area control is the OiiiStageAreaControl set in
    // setupAccessObjects. Any other control makes it throw ClassCastException.
    return (OiiiStageAreaControl)getTargetAreaControl();
  }

  public boolean inRollbackMode()
  {
    return false; //no rollback when staging.
  }
      
  public OiisCompStaging getCompStage(OiiiStageCompInvEntry invEntry)
  {
    // Fetches or loads the stagings for the entry's install ID. It returns the first staging whose
    // entry matches on tags and on everything but platforms and tags, and null when loading failed
    // or nothing matches.
    Vector stages = getCompStages(invEntry.getCompInstallID());
    if(stages == null)
      return null;
    int numEntries = stages.size();
    for(int i=0; i<numEntries; i++)
    {
      OiisCompStaging cs = (OiisCompStaging)stages.elementAt(i);
      OiiiStageCompInvEntry cie = cs.getStageCompInvEntry();
      if(cie.equalTags(invEntry) && 
         cie.equalsIgnoringPlatsnTags(invEntry))
      {
        return cs;
      }
    }      
    return null;
  }    
      
  //builds the comp stagings for a target comp  
  public Vector getCompStages(OiiiCompInstallID ciid)
  {
    //check if there is an existing stage for same comp
    if(m_IDsToComps.containsKey(ciid)) 
		{
			return (Vector)m_IDsToComps.get(ciid);
		}
		OiiiStageAreaControl stgAc  = getStageAreaControl();
		OiiiStageInventory stgInv = stgAc.getStageInventory();
    // Candidate entries come from the source stage inventory. The target inventory stgInv is used
    // only to find a compIns.jar that is already staged.
    Vector ciStgEs = m_sourceStgInv.getCompatCompEntries2(ciid, 0);
    try
    {
      int numStages = ciStgEs.size();
      Vector stages = new Vector();
      for(int i=0;i<numStages;i++)
			{
				OiiiStageCompInvEntry ciStgE = 
					(OiiiStageCompInvEntry) ciStgEs.elementAt(i);
				OiiiCompInstallID cciid = ciStgE.getCompInstallID();
				OiisCompStaging compStage = new OiisCompStaging();
				OiisDeps deps = ciStgE.getDeps();
				if(deps != null)
					compStage.setDeps(new OiisDepInfo(deps));

				compStage.setFileSizeInfo(ciStgE.getFileSizeInfoEx());
				// reuse the compIns.jar already in the stage area, if any
				OiiiCompInvEntry invE = stgInv.getMatchCompInvEntry(ciStgE);
				String ciLoc;
				if(invE == null)
				{//need to get the compinsjar
					ciLoc = m_sourceAccess.fetchCompInsJar(
						cciid, new Vector(), null);
				}
				else
				{
					ciLoc = OiixPathOps.concatPath(invE.getLocation(), "compIns.jar");
					ciLoc = stgAc.genFileSysLoc(ciLoc);
				}
          {
            OiisCompJarLoader compJarLoader = new OiisCompJarLoader(ciLoc);
            compStage.setStageCompInvEntry(ciStgE);
            compStage.setCompJarLoader(compJarLoader);
            stages.addElement(compStage);
          }
        }
        // The cache is written only after every entry has loaded. On any exception nothing is
        // cached, the trace is printed and null is returned, so a later call starts over.
        m_IDsToComps.put(ciid, stages);
      }
    catch (Exception e)
    {
      e.printStackTrace();
      System.err.println("Error in loading component staging..");
      return null;
    }

// Reads back the Vector just stored for ciid.
return ((Vector)m_IDsToComps.get(ciid));
}

    /**
     * For each entry in plan whose ID is not cached yet, loads a staging from the compIns.jar
     * under the entry's stage location and caches it as a one-element Vector. On the first failure
     * it prints a message and returns; entries already cached stay, and later entries are not
     * loaded.
     */
    public void addPlanStages(Vector plan)
    {
        int sz = plan.size();
        OiiiTargetAreaControl tac= getStageAreaControl();
        for(int i=0; i<sz; i++)
        {
            OiiiStageCompInvEntry cie = (
                        OiiiStageCompInvEntry)plan.elementAt(i);
            OiiiCompInstallID cid = cie.getCompInstallID();
            // An ID already cached, possibly with several stagings from getCompStages, keeps its
            // Vector unchanged.
            if(m_IDsToComps.containsKey(cid)) continue;
            try
            {
				
                OiisCompStaging staging = new OiisCompStaging();
                String ciLoc = OiixPathOps.concatPath(cie.getLocation(),
                                                        "compIns.jar");
                ciLoc= tac.genFileSysLoc(ciLoc);
                OiixDebug.debug("OiicStageSession","Reading comp jar from "+ciLoc);
                OiisCompJarLoader cjl = new OiisCompJarLoader(ciLoc);
                cjl.loadCompStaging(staging);
                staging.setStageCompInvEntry(cie);
                Vector stagings = new Vector();
                stagings.addElement(staging);
                m_IDsToComps.put(cid,stagings);
            }catch(Exception e)
            {
                System.err.println("Error in loading component staging..");
                return;
            }
        }
    }
}
