package oracle.sysman.oii.oiif.oiifw;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiif.oiifp.OiifpTopLevelSelPanel;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Page for choosing the top level component, bound to the TopLevelComp entry of
 * TOPLEVEL_COMPONENT_ID on top of the language selection page.
 */
public class OiifwTopLevelSelWCDE extends OiifwLangsSelWCDE {

	private int m_nextInd;
	private OiiiCompInstallID    m_prevTopId;

	// constructor
	public OiifwTopLevelSelWCDE(OiisVariableOwner varOwner, int nextInd) {
		super(varOwner);
		m_dlgInOutElems.addElement(new OiisDlgInOutElem("TopLevelComp", OiicSessionContext.TOPLEVEL_COMPONENT_ID));
		setHelpKey("OiicTopLevelSelWCDE");

		m_prevTopId = null;
		m_nextInd = nextInd;
	}

	public void setWizPanel() {
		m_wizPanel = new OiifpTopLevelSelPanel((OiicInstallSession)m_varOwner.getSession());
	}

	public String getDisplayName() {
		return OiixResourceBundle.getString("S_AVAIL_PRODS");
	}

	public void initialize() throws OiifbEndIterateException {
		super.initialize();
		OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();
		session.getAvailTopLevelCompIDs();
		m_varOwner.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID);
		m_wizPanel = null;
		// Starts each pass with the inventory unchanged; onView sets it again.
		session.setInvChanged(false);
	}

	public int getNext() {
		return m_nextInd;
	}

	/**
	 * An advised component skips the page, so the downgrade check runs here as well as in onNext.
	 * checkForDowngrade clears the advice before returning true.
	 */
	public int doOperation(boolean show_flag) throws OiifbEndIterateException{
		int ret = super.doOperation(show_flag);
		// when the top level component is advised, check for downgrade here
		OiisVariable ovar = m_varOwner.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID);
		if (ovar.getAdvice() == true) {
			boolean isDowngrade = false;
			try {
				isDowngrade = checkForDowngrade();
			}
			catch (OiifbCancelException e) {
				throw new OiifbEndIterateException(""); // generate the exception request by the wizop
			}
			if(isDowngrade){
				ret = 1;  // for repeat vecop
			}
		}
		return ret;
	}

	/**
	 * A selection on the panel overrides the variable's value. Returning false keeps the user on
	 * this page.
	 */
	public boolean onNext() throws OiifbCancelException {
		boolean success = true;
		OiicPullSession session = (OiicInstallSession)m_varOwner.getSession();
		OiiiCompInstallID TopLComp =
			(OiiiCompInstallID)m_varOwner.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID).getValue();
		if (m_wizPanel != null)
			TopLComp = ((OiifpTopLevelSelPanel)m_wizPanel).getTopLevelComp();
		// Appltop components may be chosen only from an appltop stage.
		if (!(OiixOraparam.isApplTopStage())){
			// check whether the top comp is an appltop component
			if (TopLComp.isAppltopComponent()){
				OiifmMainFrame mf = session.getMainFrame();
				String msg = OiixResourceBundle.getString("S_INVALID_STAGE_APPLTOP_COMP");
				Object[] args = {TopLComp.getName()};
				msg = MessageFormat.format(msg, args);
				OiifmAlert.displayAlert(
						                mf, OiixResourceBundle.getString("S_ERROR"), msg,
						                2, 1, 1);

				return false;
			}
		}
		// make sure the advised value for the selected language is kept valid
		if (m_wizPanel != null) {
			TopLComp = ((OiifpTopLevelSelPanel)m_wizPanel).getTopLevelComp();
			OiisVariable langSelVar = null;
			try {
				langSelVar = m_varOwner.getVariable(OiicSessionContext.SELECTED_LANGUAGES);
				// by default get the default language selection for the component
				Vector compLangs = session.getDefaultLanguageSelection(TopLComp);
				// Only a language selection the user has not advised is replaced by the
				// component's defaults. Any failure here leaves success false.
				if (!langSelVar.getAdvice()) {
					langSelVar.setValue(new OiisAdvisedValue(compLangs, false));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				success = false;
			}

			if (success) {
				if (TopLComp.getCompType() != 4){
					// check for language conflicts with the stage
					checkForLanguageConflicts(TopLComp, langSelVar);
				}
			}
		}

		if (success) {
			// Downgrade is checked only after the base class accepts Next; a downgrade keeps the
			// user on the page.
			if (super.onNext()) {
				// check for downgrade
				success = !checkForDowngrade();
			}
			else
				success = false;
		}
		return(success);
	}

	/**
	 * Only a non-empty vector marks the inventory as changed; null or empty leaves the flag as it
	 * is.
	 */
	public void onView(Vector inVect) {
		OiicInstallSession session = (OiicInstallSession)m_varOwner.getSession();
		if (inVect != null && inVect.size() > 0)
			session.setInvChanged(true);
	}

	// will refresh from stage content
	private void checkForLanguageConflicts(OiiiCompInstallID topLComp, OiisVariable langSelVar) throws OiifbCancelException{
		OiicPullSession session = (OiicInstallSession)m_varOwner.getSession();
		Vector stageLangs = session.getStgCompLangs(topLComp);
		Vector selectedLangs = (Vector)langSelVar.getValue();
		StringBuffer msg = new StringBuffer();
		Vector invalidLanguages = new Vector(5, 5);
		int size = selectedLangs.size();
		// for each selected language make sure it is in the stage too, otherwise collect the conflicts
		for (int i = 0; i < size; i++) {
			Locale selectedLang = (Locale)selectedLangs.elementAt(i);
			if (OiixVectorOps.vectIndexOf(stageLangs, selectedLang) == -1) {
				invalidLanguages.addElement(selectedLang);
				// append it to the msg
				String langName = OiixLanguage.getDisplayName(selectedLang);
				// fall back to the locale's display language when no display name is set
				if (langName == null) {
					langName = selectedLang.getDisplayLanguage();
				}
				msg.append(langName + " ");
			}
		}
		int size1 = invalidLanguages.size();
		if (size1 > 0) { // remove them from the variable and warn the user about them
			OiifmMainFrame mf = session.getMainFrame();
			msg = new StringBuffer(MessageFormat.format(
				OiixResourceBundle.getString("S_LANGS_SELECTION_CONFLICT_WARNING"),
				new String[] {msg.toString()}));
			OiifmAlert.displayAlert(mf, OiixResourceBundle.getString("S_INFORMATION"),
					msg.toString(), 2, 1, 0);
			// we need to remove the invalid languages from the selected languages variable
			for (int i = 0; i < size1; i++) {
				selectedLangs.removeElement(invalidLanguages.elementAt(i));
			}
			try {
				langSelVar.setValue(new OiisAdvisedValue(selectedLangs, false));
			}
			catch (OiisVarSettingException e) {
				e.printStackTrace();
			}
		}
	}

	// checks whether the selected top level component is a downgrade of an installed one
	private boolean checkForDowngrade() throws OiifbCancelException {
		boolean isDowngrade = false;
		OiisVariable topCompVar = m_varOwner.getVariable(OiicSessionContext.TOPLEVEL_COMPONENT_ID);
		OiiiCompInstallID topCompId = (OiiiCompInstallID)topCompVar.getValue();
		OiicInstallSession instSession = (OiicInstallSession)m_varOwner.getSession();
		OiiiAreaInventory areaInv = instSession.getInstallAreaControl().getInstallInventory();
		boolean canIgnore = OiixOraparam.canIgnoreBuildNumber();
		OiiiCompInvEntry compPatchedEntry =
		              areaInv.getCompatCompEntry(
				topCompId,
				instSession.getHomeIndex(topCompId),
				OiixPlatform.getCurrentPlatform(), canIgnore);
		if (compPatchedEntry != null) {
			OiiiCompInstallID compInstId = compPatchedEntry.getCompInstallID();
			// if it is not equal it is a downgrade, otherwise no
			isDowngrade = !compInstId.equals(topCompId, canIgnore);
		}
		// if not already find out if it is a downgrade via its patch entry if any
		if (!isDowngrade) {
			compPatchedEntry =
		              areaInv.getCompatCompEntry(
				topCompId,
				instSession.getHomeIndex(topCompId),
				OiixPlatform.getCurrentPlatform());
			if (compPatchedEntry != null) {
				OiiiCompInvEntry patchInvEntry = ((OiiiInstallCompInvEntry)compPatchedEntry).getPatchInvEntry();
				if (patchInvEntry != null) {
					OiiiCompInvEntry stageCompEntry =
							        instSession.getSourceAccess().getStageInventory().getCompatCompEntry(
							        patchInvEntry.getCompInstallID(),
							        0,
							        OiixPlatform.getCurrentPlatform(), canIgnore);
					if (stageCompEntry == null || stageCompEntry.getCompInstallID().getCompType() !=
							            2) {
						// patch not found in stage or is not plugin
						isDowngrade = true;
					}
				}
			}
		}
		// compPatchedEntry is non-null here, because both paths set isDowngrade only inside a null
		// check.
		if (isDowngrade) {
			topCompVar.setAdvice(false);
			OiixResourceBundle.getString("S_ERROR");
			String msg = MessageFormat.format(OiixResourceBundle.getString("S_TOP_LEVEL_DOWNGRADE"),
					new String[] {compPatchedEntry.getName()});
			if (topCompId.isOracleHomeComp()) {
				msg += OiixResourceBundle.getString("S_TOP_LEVEL_DOWNGRADE_OH");
			}
			else if (topCompId.isAppltopComponent()) {
				msg += OiixResourceBundle.getString("S_TOP_LEVEL_DOWNGRADE_APPLTOP");
			}
			OiifmMainFrame mf = instSession.getMainFrame();
			OiifmAlert.displayError(mf, msg);
			// In silent mode or with a suppressed source, the error is followed by cancelling the
			// session instead of returning true.
			if (OiicPullSession.isSilentMode() || instSession.isSuppressedSource()) {
				throw new OiifbCancelException("", true);
			}
		}
		return isDowngrade;
	}

	public void onHelp() {
		// Get current selected product
		OiiiCompInstallID curcomp = ((OiifpTopLevelSelPanel)m_wizPanel).getTopLevelComp();
		if (curcomp != null) {
			OiixHelp.displayCompHelp(m_varOwner, curcomp, "CompTopLevelHelp","OiicTopLevelSelWCDE");
		} else {
			super.onHelp();
		}
	}
}
