package oracle.sysman.oii.oiif.oiifw;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpWizLocPanel;
import oracle.sysman.oii.oiig.OiigAuthCategory;
import oracle.sysman.oii.oiig.OiigAuthDetails;
import oracle.sysman.oii.oiig.OiigPubClient;
import oracle.sysman.oii.oiig.OiigServerConfig;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoaderFactory;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Wizard page for the source location and the Oracle home name and location, plus APPL_TOP in that
 * stage. Before moving on it checks the values against the inventory and checks temp space.
 */
public class OiifwInstLocWCDE extends OiifbWizChainDlgElem
{
	private static final boolean s_debug = false;
	private static final int s_debugCategory = 1024;
	private final int MAX_HOMENAME_LEN = 16;

	private boolean m_bNeedLogin = false; 
	private int m_loginInd;   // index in the chain of the next screen to be displayed on next button in case login is needed
	private int m_accSetupInd; // index in the chain of the next screen to be displayed on next button  in case login is not needed
	private boolean m_bInvLocSet = false;
	private String [] m_nodeList = null;
	private boolean m_bShowAppltop = false;
	OiisVariableOwner m_vo;

	public OiifwInstLocWCDE(OiisVariableOwner vo, int loginInd, int accSetupInd)
	{
		super(vo);
		m_vo = vo;
		m_dlgInOutElems.addElement(new OiisDlgInOutElem("FromLocation", OiicSessionContext.FROM_LOCATION));
		m_dlgInOutElems.addElement(new OiisDlgInOutElem("ToLocation", OiicSessionContext.ORACLE_HOME_VAR_NAME));
		m_dlgInOutElems.addElement(new OiisDlgInOutElem("ToName", OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME));
		m_bShowAppltop = OiixOraparam.isApplTopStage();
		setHelpKey("OiifwInstLocWCDE");
		// The APPL_TOP pair is bound only in the APPL_TOP stage, which also switches the help key.
		if(m_bShowAppltop)
		{
			m_dlgInOutElems.addElement(new OiisDlgInOutElem("AppltopLocation", OiicSessionContext.APPLTOP_VAR_NAME));
			m_dlgInOutElems.addElement(new OiisDlgInOutElem("AppltopName", OiicSessionContext.APPLTOP_NAME_VAR_NAME));
			setHelpKey("OiifwInstLocWCDE_Appltop");
		}

		m_loginInd = loginInd;
		m_accSetupInd = accSetupInd;

	}
	
	public String getDisplayName()
	{
		return OiixResourceBundle.getString("S_FILE_LOC");
	}

	public void setWizPanel()
	{
		m_wizPanel = new OiifpWizLocPanel(m_vo, m_bShowAppltop);
		((OiifpWizLocPanel)m_wizPanel).setWizDialog(((OiicInstallSession)m_vo.getSession()).getWizardDialog());
	}	

	public void initialize()
	{
		// remember whether the inventory location variable was advised
		OiisVariable advVar = m_vo.getVariable(OiicSessionContext.INVENTORY_LOCATION);
		m_bInvLocSet = advVar.getAdvice();
		initHomeVariables();
	}

	private void initHomeVariables()
	{
		// home type 0: Oracle home, 1: APPL_TOP
		initHomeVariables(0);
		if(m_bShowAppltop)
			initHomeVariables(1);
	}

	/**
	 * Any homeType other than 0 or 1 leaves the variable names null.
	 */
	private void initHomeVariables(int homeType)
	{
		// If the home name is set and home location is not, then set it. 
		// If the home location is set and home name not, then set it
		String homeVarName = null;
		String homeLocVarName = null;
		if(homeType == 1)
		{
			homeVarName = OiicSessionContext.APPLTOP_NAME_VAR_NAME;
			homeLocVarName = OiicSessionContext.APPLTOP_VAR_NAME;
		}
		else if(homeType == 0)
		{
			homeVarName = OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME;
			homeLocVarName = OiicSessionContext.ORACLE_HOME_VAR_NAME;
		}
		OiisVariable homeLocVariable = m_vo.getVariable(homeLocVarName);
		OiisVariable homeVariable = m_vo.getVariable(homeVarName);
		boolean isHomeLocVarSet = homeLocVariable.isValueSet();
		boolean isHomeVarSet = homeVariable.isValueSet();
		String homeName = (String) homeVariable.getValue();
		String homeLoc = (String)homeLocVariable.getValue();
		// The missing half is filled in only when exactly one of the pair is set; when both or
		// neither are set nothing changes. Failures to set the value are ignored.
		if(isHomeLocVarSet == true  && isHomeVarSet == false)
		{
			// search for name via comparing locs in the inventory
			String name = getHomeValue(homeName, homeLoc, 2, homeType);
			if(name != null && !name.equals(""))
			{
				try{homeVariable.setValue(name);}catch(Exception ex){}
			}
		}
		else if(isHomeLocVarSet == false && isHomeVarSet == true)
		{
			String loc = getHomeValue(homeName, homeLoc, 1, homeType);
			if(loc != null && !loc.equals(""))
			{
				try{homeLocVariable.setValue(loc);}catch(Exception ex){}
			}
		}
	}

	/**
	 * matchCriteria 1 looks up by name and returns the absolute location; 2 looks up by location
	 * and returns the name. Only entries of the same home type count, and the first match wins.
	 * Returns null with no inventory or no match. Criteria 1 needs a non-null homeName; a null
	 * homeLoc is compared as an empty path.
	 */
	private  String getHomeValue(String homeName, String homeLoc, int matchCriteria, int homeType)
	{
		String retVal = null;
		OiiiInstallAreaControl iac = (OiiiInstallAreaControl)OiiiInstallAreaControl.getInventoryAreaControl();	
		OiiiInstallInventory invent = iac.getInstallInventory();
		if(invent != null) 
		{
			Vector v = invent.getHomes();
			int count_home = v.size() ;
			OiipgFileSystem fs =   new OiipgFileSystem();
			String hLoc = "";
			if (homeLoc!=null) hLoc = OiixPathOps.getAbsolutePath(homeLoc);
				for(int i = 0 ; i < count_home; i++)
				{	
					OiiiOracleHomeInfo homeInfo = (OiiiOracleHomeInfo)v.elementAt(i);
					String locn = OiixPathOps.getAbsolutePath(homeInfo.getLocation());
					String nm = homeInfo.getName();
					// home type must match
					if(homeType == homeInfo.getHomeType())
					{
						if(matchCriteria == 1 && homeName.equals(nm))
							return locn;
						else if(matchCriteria == 2 &&  fs.areLocsSame(locn, hLoc))
							return nm;					
					}
				}
		}
		return retVal;
	}

	protected void setDialogProperties()
	{
		super.setDialogProperties();
		m_vo.getSession().getMainFrame().setState(Frame.ICONIFIED);
		m_vo.getSession().getWizardDialog().setEnabledExit(true);
		// set up the login defaults and compute the login status of the panel
		m_vo.getSession().setupLoginDefaults();
		((OiifpWizLocPanel)m_wizPanel).calcLoginStatus();
	}

	protected void doUnsetOperations()
	{
		// The panel exists only after setWizPanel, so it is updated only when present. This
		// happens before the parent unsets and before the session is told of the return to this
		// page.
		if(m_wizPanel != null)
			((OiifpWizLocPanel)m_wizPanel).updatePanel();
		super.doUnsetOperations();
		m_vo.getSession().onBackIntoLocations();
	}

	protected void setComponentVariables(boolean bIgnoreErrors) throws OiisVarSettingException
	{
		try
		{
			// A cancel while setting variables is only logged, so the system properties are still
			// written from the panel.
			super.setComponentVariables(bIgnoreErrors);
		}
	catch(OiifbCancelException ex)
	{
		ex.printStackTrace();
	}
		setLocsInSysProps();
	}

	/**
	  * Sets the from / to locations in the system properties.
	  */
	private void setLocsInSysProps()
	{
		// Properties is a Hashtable, so a null from location, to location or home name throws
		// NullPointerException. The APPL_TOP values are skipped when null.
		String fromLoc = ((OiifpWizLocPanel)m_wizPanel).getFromLocation();
		String toLoc = ((OiifpWizLocPanel)m_wizPanel).getToLocation();
		String homename = ((OiifpWizLocPanel)m_wizPanel).getToName();
		Properties props = System.getProperties();
		// put the from/to locs in the system properties
		props.put("oracle.installer.sourceLoc", fromLoc);	
		props.put("oracle.installer.ORACLE_HOME", toLoc);	
		props.put("oracle.installer.ORACLE_HOME_NAME", homename);	
		if(OiixOraparam.isApplTopStage())
		{
			String atName = ((OiifpWizLocPanel) m_wizPanel).getAppltopName();
			String atLoc = ((OiifpWizLocPanel) m_wizPanel).getAppltopLocation();
			if(atName != null)
				props.put("oracle.installer.APPLTOP_NAME", atName);
			if(atLoc != null)
				props.put("oracle.installer.APPLTOP", atLoc);
		}
		System.setProperties(props);
	}
	/**
	  * Overriding parent method
	  */
	public int getNext()
	{
		// m_bNeedLogin starts false and is set only by checkNeedForPublisherLogin. The account
		// setup screen therefore follows unless that check found auth categories.
		return m_bNeedLogin ? m_loginInd : m_accSetupInd;
	}
	public boolean onNext() throws OiifbCancelException  
	{
		if(super.onNext())
		{
			if(validateVariableValues() == false)
			{
				// On a validation failure the source location loses its advised state. When the
				// owner is the session context, the response file is also unset, and the step is
				// refused.
				m_vo.getVariable(OiicSessionContext.FROM_LOCATION).setAdvice(false);
				if (m_vo instanceof OiicSessionContext)
				{
					OiicSessionContext si = (OiicSessionContext)m_vo;
					si.unsetResponseFile();
				}
				return false;
			}
			String fromLoc =   (String)m_vo.getVariable(OiicSessionContext.FROM_LOCATION).getValue();

			// Library sizes are measured under the parent directory of the source location.
			File installLocFile = new File(fromLoc).getParentFile();		

			/* check if the temp loc has enough space for libs jar copying */
			OiipgFileSystem fs = new OiipgFileSystem();	
			String tmpLoc = OiipgFileSystem.getTempLoc();
			fs.getVolumeName(tmpLoc);
			OiicInstallSession si = (OiicInstallSession)m_vo.getSession();
			try
			{
				// An IOException records zero library space and lets the step proceed. Any other
				// exception also lets it proceed and leaves the recorded value as it was.
				String canonicalSrcLoc = (installLocFile.getCanonicalPath());
				/* get the library space and the available space on the tmp loc */
				boolean bIsNetwork = OiiofFileLoaderFactory.isNetworkSource(fromLoc);
				long libsSize = getLibrariesSize(canonicalSrcLoc);
				// add a safe factor of the library space also in case of network download
				long spaceRequired = bIsNetwork ? getCompDefnSize(canonicalSrcLoc) : 0;
				long spaceAvail = fs.getVolumeFreeSpace(tmpLoc);
				// Half the library size must be free in the temp location, plus the source
				// directory size when the source is on the network. Example: 400 MB of libraries
				// from a local source needs 200 MB; with 150 MB free, the error reports a 50 MB
				// shortfall. The full library size is still recorded on the session.
				spaceRequired += (libsSize / 2);
				si.setLibsSpaceRequired(libsSize);
				if(spaceAvail < spaceRequired)
				{
					String requiredSpace = OiixPathOps.getDiskSpaceString(spaceRequired - spaceAvail, 2);
					String msg = OiixResourceBundle.getString("S_NO_TEMP_MIN_SPACE", new String[]{ tmpLoc, requiredSpace});
					OiifmAlert.displayError(m_vo.getSession().getMainFrame(), msg);
					return false;
				}
			}
			catch(IOException ex)
			{
				si.setLibsSpaceRequired(0);
				System.err.println(ex.getMessage());
			}
			catch(Exception ex)
			{
			}			
			// a publisher at the source location leads to its login page (getNext)
			checkNeedForPublisherLogin();
			// update the source configs in case the location was changed.
			m_vo.getSession().updateSourceConfigs();
			return true;
		}	
		return false;	
	}

	private long getLibrariesSize(String parent)
	{
		long totSize = 0;
		for(int i=0 ; i < OiiiTargetAreaControl.LIBS_LOC.length; i++)
		{
			String libsName = OiixPathOps.concatPath(parent, OiiiTargetAreaControl.LIBS_LOC[i]);
			File libsFile = new File(libsName);
			totSize += OiixFileOps.getTotalFileSize(libsFile, true);
		}
		return totSize;
	}
	private long getCompDefnSize(String parent)
	{
		long totSize = 0;
		File f = new File(parent);
		totSize += OiixFileOps.getTotalFileSize(f, false);
		return totSize;
	}

	/**  
	  * Validates all the variables other the the login ones for correctness.
	  * If one or more are incorrect, displays the first error and returns false. 
	  */
	private boolean validateVariableValues()
	{
		// Checks run in order and stop at the first failure, so at most one error is shown: Oracle
		// home, then APPL_TOP when shown, then source location. A home can also fail through the
		// inventory conflict check, which shows its own error.
		boolean cond = validateOracleHomeVariables();
		if(m_bShowAppltop)
			cond = cond && validateAppltopVariables();
		if(cond)
			cond = cond && validateSourceLocationVariable();
		return cond;
	}
	private boolean validateSourceLocationVariable()
	{
		String fromLoc = (String)m_vo.getVariable(OiicSessionContext.FROM_LOCATION).getValue();
		String errMsg = null;
		if(fromLoc == null || fromLoc.trim().equals(""))
		{
			errMsg = OiixResourceBundle.getString("S_ERROR_EMPTY_FROMLOC");
		}
		if(errMsg != null)
		{
			OiifmAlert.displayError(m_vo.getSession().getMainFrame(), errMsg);
			return false;
		}
		return true;
	}
	/** 
	  * Checks the validity of the values of the Oracle Home name and location.
	  * If any of the values are invalid, shows the error message and returns false.
	  */
	private boolean validateOracleHomeVariables()
	{
		OiisVariable homeLocVariable = m_vo.getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME);
		return isValidHome(m_vo.getVariable(OiicSessionContext.ORACLE_HOME_NAME_VAR_NAME), homeLocVariable, 0);
	}
	/** 
	  * Checks the validity of the values of the Application Top name and location.
	  * If any of the values are invalid, shows the error message and returns false.
	  */
	private boolean validateAppltopVariables()
	{
		OiisVariable atLocVariable = m_vo.getVariable(OiicSessionContext.APPLTOP_VAR_NAME);
		return isValidHome(m_vo.getVariable(OiicSessionContext.APPLTOP_NAME_VAR_NAME), atLocVariable, 1);
	}
	/** 
	  * Does generic check for a  home. 
	  * @param nameVariable is the home name variable
	  * @param locVariable is the home location variable
	  * @param homeType is the type of the home. 
	  * Checks the validity of the values of the home name and location.
	  * If any of the values are invalid, shows the error message and returns false.
	  */
	private boolean isValidHome(OiisVariable nameVariable, OiisVariable locVariable,  int homeType)
	{
		// Both values must be non-null. An empty location is reported first. Otherwise the name is
		// checked for presence, then for length and characters, then the location's platform file.
		// Each message takes the home type display string as its {0} argument.
		String errMsg = null;

		String homeLoc = (String)locVariable.getValue();
		String homeName = (String)nameVariable.getValue();
		if(!homeLoc.equals(""))
		{
			if (homeName.length() <= 0)
				errMsg = OiixResourceBundle.getString("S_ERR_NO_HOME_NAME");
			else if(!validateHomeName(homeName))
				errMsg = OiixResourceBundle.getString("S_ERR_BAD_HOME_NAME");
			else if(!OiiiInstallAreaControl.readPlatformFile(homeLoc))
				errMsg = OiixResourceBundle.getString("S_HOME_PLATFORM_ERR");
		}		
		else
			errMsg = OiixResourceBundle.getString("S_EMPTY_TOLOC");
		boolean retVal = false;
		if(errMsg != null)
		{
			// append the relevant home type to the error message.
			String msgTempl = errMsg;
			Object [] msgParam = new Object[1]; 
			String homeTypeDisplay = OiiiOracleHomeInfo.getHomeTypeString(homeType);
			msgParam[0] = homeTypeDisplay;	
			errMsg = MessageFormat.format(msgTempl, msgParam);
			OiifmAlert.displayError(m_vo.getSession().getMainFrame(), errMsg);
			retVal = false;
		}
		else
		{
			// check for duplication /conflict against the inventory.xml entries and return the status.
			retVal= isConflictingHome(homeName, homeLoc, homeType);
		}
		return retVal;
	}
	/**
	  * Checks if the home has name/loc conflict against inventory.xml entries.
	  */
	private boolean isConflictingHome(String homeName, String homeLoc , int homeType)
	{
		// Returns true when there is no conflict, including when no inventory is loaded, and false
		// after showing an error. A match counts only against an entry of a different home type,
		// so reusing the location or name of a same-type home passes here. Names are compared
		// ignoring case.
		String msgTempl = null;
		int status = 0;
		OiiiInstallAreaControl iac = (OiiiInstallAreaControl)OiiiInstallAreaControl.getInventoryAreaControl();	
		OiiiInstallInventory invent = iac.getInstallInventory();
		if(invent != null) 
		{
			Vector v = invent.getHomes();
			int count_home = v.size() ;
			OiipgFileSystem fs =   new OiipgFileSystem();
			String loc = OiixPathOps.getAbsolutePath(homeLoc);

			String [] msgTemplParam = new String[4];
			for(int i = 0 ; i < count_home; i++)
			{	
				OiiiOracleHomeInfo homeInfo = (OiiiOracleHomeInfo)v.elementAt(i);
				String locn = OiixPathOps.getAbsolutePath(homeInfo.getLocation());
				String nm = homeInfo.getName();
				// the constants and presentation parameters for MessageFormat
				int existingHomeType = homeInfo.getHomeType();
				// Slot 0 is overwritten for every entry, so after the break it holds the type of
				// the conflicting entry.
				msgTemplParam[0] = OiiiOracleHomeInfo.getHomeTypeString(existingHomeType);
				// preference is given to location conflict, so location comparison is done first.
				if(fs.areLocsSame(locn, loc) && existingHomeType != homeType)
				{
					// A location conflict reports the location as entered; a name conflict instead
					// reports the location stored in the inventory.
					msgTemplParam[1] = homeInfo.getName();
					msgTemplParam[2] =  homeLoc;
					msgTemplParam[3] = OiiiOracleHomeInfo.getHomeTypeString(homeType);
					msgTempl = OiixResourceBundle.getString("S_ERR_CONFLICTING_HOME_LOC");
					status = 1;
					break;
				}
				else if(nm.equalsIgnoreCase(homeName) && existingHomeType != homeType)
				{
					msgTemplParam[1] = nm;
					msgTemplParam[2] = homeInfo.getLocation();
					msgTemplParam[3] = OiiiOracleHomeInfo.getHomeTypeString(homeType);
					msgTempl = OiixResourceBundle.getString("S_ERR_CONFLICTING_HOME_NAME");
					status = 1;
					break;
				}
			}
			if(status != 0)
				OiifmAlert.displayError(m_vo.getSession().getMainFrame(), MessageFormat.format(msgTempl, msgTemplParam)); 
			else
				return true;
		}
		else
			return true;
		return false;
	}
	/**
	 * At most 16 characters, each a letter, digit or underscore; Character.isLetterOrDigit also
	 * accepts non-ASCII letters and digits. An empty name passes here, so the empty-name check in
	 * isValidHome must stay ahead of this call. Example: OraHome_1 passes, Ora-Home fails.
	 */
	private boolean validateHomeName(String name)
	{
		boolean bOk = true;

		if (name.length() > MAX_HOMENAME_LEN) bOk = false;

		int i=0, len=name.length();
		while ((i<len) && bOk==true) {

			if (!Character.isLetterOrDigit(name.charAt(i))) {
				if (name.charAt(i)!='_') bOk = false;
			}
			i++;
		}

		return bOk;
	}	

	/**
	 * A login is needed only when the source location reports at least one auth category. A server
	 * config created here for an unknown location never preserves stored details.
	 */
	private void checkNeedForPublisherLogin()
	{
		String fromLoc = (String)m_vo.getVariable(OiicSessionContext.FROM_LOCATION).getValue();

		OiicPullSession si = m_vo.getSession(); 

		m_bNeedLogin = false;
		// a location chosen again after a publisher's may be none
		si.setPublisherSession(false);
		Vector authCats = OiigPubClient.getPubURLAuthCats(fromLoc);
		if(authCats.isEmpty() == false)
		{
			boolean bNewEntry = false, bPreserveDetails=false, bOkToPreserve=false;
			si.setPublisherSession(true);
			si.setCurAuthCategories(authCats);
			m_bNeedLogin = true;
			OiigAuthDetails aDets=null;
			// if an OiigServerConfig object for the auth location not exist create one
			OiigServerConfig curSrvConfig = si.getSourceConfigs().getSvrConfig(fromLoc);
			if(curSrvConfig == null)
			{
				bNewEntry = true;
				curSrvConfig = new OiigServerConfig(fromLoc, fromLoc);
				aDets = new OiigAuthDetails();
				curSrvConfig.setAuthDets(aDets);
			}
			else
				aDets = curSrvConfig.getAuthDets();
			// make it the current server config of the session.
			si.setCurServerConfig(curSrvConfig);
			// check if the authdets has valid category information also. get the category list and compare.
			// set the detail variables from the authDets object.
			OiisVariable catVar = null, userVar = null, pwVar = null, anonVar = null;
			// update the OiigAuthDetails object, with the supported category list.
			int size = authCats.size();
			String [] supCats = new String[size];
			for(int i= 0; i < size; i++)
			{
				OiigAuthCategory cat = (OiigAuthCategory)authCats.elementAt(i);
				supCats[i] = cat.getName();
			}
			aDets.setSupCategories(supCats);

			if(bNewEntry == false)
				bPreserveDetails = aDets.checkCategory();

			// The current values survive only when both the anonymous flag and the category are
			// set, and the login is either anonymous or uses a supported category. Otherwise all
			// four are cleared.
			anonVar  = m_vo.getVariable(OiicSessionContext.ANONYMOUS_LOGIN);
			userVar  = m_vo.getVariable(OiicSessionContext.LOGIN_NAME);
			pwVar  = m_vo.getVariable(OiicSessionContext.PASSWORD);
			catVar  = m_vo.getVariable(OiicSessionContext.LOGIN_CATEGORY);
			// if the login values are set and the category is supported (or the login is anonymous), preserve them
			if(anonVar.getValue() != null && catVar.getValue() != null)
			{
				boolean bAnon  = ((Boolean)anonVar.getValue()).booleanValue();
				String category = (String)catVar.getValue();
				bOkToPreserve =  (bAnon || (OiixVectorOps.strArr2Vect(supCats)).contains(category));
			}

			// unset the authentication variables when they cannot be preserved.
			if(bOkToPreserve == false)
			{
				/* reset all vars. */
				anonVar.unsetValue();
				userVar.unsetValue();
				pwVar.unsetValue();
				catVar.unsetValue();
			}
			// When they were cleared above and an existing config passes its category check, its
			// stored details fill the variables; values kept (e.g. a response file's login, whose
			// password a remembered login lacks) stay.
			if(bPreserveDetails && !bOkToPreserve)
			{
				// alloc variables with values from the config object.
				try
				{
					anonVar.setValue(new Boolean(aDets.isAnonLogin()));
					userVar.setValue(aDets.getUsername());
					pwVar.setValue(aDets.getPassword());
					catVar.setValue(aDets.getCategory());
				}
				catch(OiisVarSettingException ex3) { ex3.printStackTrace();}
				catch (OiifbCancelException ex4){ ex4.printStackTrace();}
			}
		}
	}
	// Disposes the panel first, when the page was built, then the parent.
	public void dispose()
	{
		if (m_wizPanel != null)
			((OiifpWizLocPanel)m_wizPanel).dispose();
		super.dispose();
		// m_vo is cleared last, so any use of this element after dispose fails.
		m_vo = null;
	}
}
