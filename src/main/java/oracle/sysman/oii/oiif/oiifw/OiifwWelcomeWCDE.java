/*
 * Shows the installer's welcome page and, on Next, an optional license dialog; the class serves as
 * both the wizard operation and the wizard's action listener. initialize decides once whether the
 * page is shown. doOperation then logs the page, registers itself and an intro panel with the
 * shared wizard dialog, and runs it modally. It maps the dialog result to repeat (1), advance (0)
 * or a user-end exception (3). onNext warns when build numbers cannot be ignored, and returns
 * false only when a license dialog is shown and closed with a result other than 0.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbUserEndException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifd.OiifdLicenseDlg;
import oracle.sysman.oii.oiif.oiifd.OiifdTextFileDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpWizIntroPanel;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwWelcomeWCDE implements OiifbWizOperation, OiifwWizActionListener {

	private OiifwWizDialog     m_wd;
	/**
	 * Starts true; initialize may clear it, and doOperation then skips the dialog and returns 0.
	 */
	private boolean            m_bShow = true;
	private String             m_helpKey = "OiifwWelcomeWCDE";
	private static final boolean s_debug = false;
	private static final int     s_debugCategory = 1024;


	public OiifwWelcomeWCDE(OiifwWizDialog wd) {
		m_wd = wd;
	}

	public void dispose() {
	}

	public void initialize() {
		// In the Silent Mode we don't show a welcome dialog.
		// Otherwise it is not shown if oracle.installer.welcome=false is set or the
		// welcome dialog is turned off, except in a de-install session.
		if (OiicPullSession.isSilentMode()
				|| (System.getProperty("oracle.installer.welcome").equals("false")
					|| !(OiicSessionContext.isDlgToBeShown(OiicSessionContext.SHOW_WELCOME)))
				&& !(Boolean.getBoolean("oracle.installer.deinstall"))) {
			m_bShow = false;
		}
	}


	private String getDisplayName() {
		return OiixResourceBundle.getString("S_WELCOME");
	}
	/*
	 * Involve the wizdialog for the panel Welcome
	 */
	public int doOperation(boolean repeat) throws OiifbEndIterateException{
		// Result starts at 0, so a hidden page, or a deinstall session that never calls doModal,
		// ends in case 0 and returns 0.
		int result = 0;

		logDialog();

		if (m_bShow) {
			OiifpWizIntroPanel introPanel = new OiifpWizIntroPanel();

			m_wd.addWizardActionListener(this);
			m_wd.addWizardPanel(introPanel);

			String displayName = getDisplayName();
			String appInstTag = OiixResourceBundle.getString("S_APP_TITLE", new String[]{displayName});
			m_wd.setTitle(appInstTag);

			try {
				// In a deinstall session the intro panel and its buttons are disabled and the
				// dialog is not run modally.
				if (System.getProperty("oracle.installer.sessionType").equalsIgnoreCase("DeInstall")){

					((LWComponent)introPanel).setEnabled(false);

					introPanel.disableButtons();
				}
				else{
					result = m_wd.doModal();
				}

			}
			catch (OiifbCancelException e) { //on next validity
				// The exception is only printed; result keeps its earlier value of 0, so the step
				// returns 0.
				e.printStackTrace();
			}
		}
		// The incoming repeat flag matters only for other results; e.g. result 2 with repeat true
		// returns 1.
		switch (result) {
			case 0:
				repeat = false;
				break;
			case 1:
				repeat = true;
				break;
			case 3:
				// The page is logged again before the user-end exception leaves the wizard
				// iteration.
				logDialog();
				throw new OiifbEndIterateException(new OiifbUserEndException());
			default:
				break;
		}
		return(repeat ? 1 : 0);
	}


	private void logDialog(){
		String[] args = {OiixResourceBundle.getString("S_WELCOME")};
		OiiolTextLogger.appendText(MessageFormat.format(OiixResourceBundle.getString("S_LOG_PAGE"), args), OiiolTextLogger.LOG_BASIC);

  }

        public boolean onBack() {
           // Back is re-enabled and false is returned, since this is the first page.
           m_wd.setEnabledBack(true);
          return false;
        }


	public boolean onNext() {
		if (!(OiixOraparam.canIgnoreBuildNumber())) {
			// Display a warning message.
			String msg = OiixResourceBundle.getString("S_WARN_BUILD_NUMBER_USE");
			OiifmAlert.displayAlert(
					null, OiixResourceBundle.getString("S_WARNING"), msg,
					0, 1, 0);
		}

		// show the license, if there is one
		String fullName = null;

		String startupLocation = System.getProperty("oracle.installer.startup_location");

		// Without a startup location or a LICENSE_LOCATION entry, no license is shown and Next
		// proceeds.
		if (startupLocation == null) {
		 	return true;
		}
		        
		String licenseLocation  = OiixOraparam.getOraparamProfileString("LICENSE_LOCATION", null);
		String licenseTitle     = OiixOraparam.getOraparamProfileString("LICENSE_TITLE", null);
		
		if ((licenseLocation == null) || (licenseLocation.length() == 0)) {
			return true;
		} 
			
		// The license path is resolved against the startup location.
		fullName = OiixPathOps.concatPath(startupLocation, licenseLocation);         

		File licenseFile = new File(fullName);
		// A missing license file is logged with its full path, and Next still proceeds.
		if (!licenseFile.exists()) {
			String logMsg = OiixResourceBundle.getString("S_LOG_LICENSE_NOT_FOUND") + fullName;
			OiiolTextLogger.appendText(logMsg);           			
			return true;					
		}

		OiifdTextFileDlg dlg = null;
		// A non-empty LICENSE_TITLE is passed to the dialog; otherwise the dialog's default title
		// is used.
		if ((licenseTitle == null) || (licenseTitle.length() == 0)) {	
			dlg = new OiifdLicenseDlg(WindowUtils.parentFrame(m_wd), licenseFile);
		} else {
			dlg = new OiifdLicenseDlg(WindowUtils.parentFrame(m_wd), licenseFile, licenseTitle);
		}	

		int id = dlg.doModal();
		if (id == 0) {
			return true;
		} else {
			return false;
		}
	}



	public void onHelp() {
		OiixHelp.displayInstHelp(m_helpKey);
	}

	// required for OiifwWizActionListener but not used
	public void onView(Vector inVect) {}
	// required for OiifwWizActionListener but not used
	public void onExit() {}
	// required for OiifwWizActionListener but not used
	public void onExitConfirm() {}
	public void onExitCancel() {}
}
