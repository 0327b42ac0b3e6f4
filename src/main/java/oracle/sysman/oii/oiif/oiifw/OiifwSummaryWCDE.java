/*
 * Drives the summary step of the install wizard: it binds the ShowSummary dialog field to the
 * SHOW_SUMMARY session variable, builds a summary panel on demand and checks disk space when Next
 * is pressed. setWizPanel must run before setDialogProperties, which casts the panel and
 * initializes it. onNext warns when the panel reports a full disk, or when the inventory volume
 * lacks about 4 KB per component to install. It then records the session in record mode, and on a
 * successful advance resets the Next/Install toggle and disposes unused component installs.
 * getNext returns -1 rather than a following step index.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpSummaryPanel;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwSummaryWCDE extends OiifbWizChainDlgElem {
	private static final boolean s_debug = false;
	private static final int     s_debugCategory = 1024;

	private OiifwWizDialog       wd;
	OiicInstallSession m_instSession;

	public OiifwSummaryWCDE(OiisVariableOwner varOwner) {
		super(varOwner);

		// The session is cast to an install session once, and its wizard dialog is kept for the
		// button toggles in setDialogProperties, onBack and onNext.
		m_instSession = (OiicInstallSession)varOwner.getSession();
		wd = m_instSession.getWizardDialog();

		m_dlgInOutElems.addElement(new OiisDlgInOutElem("ShowSummary", OiicSessionContext.SHOW_SUMMARY));
		setHelpKey("OiifwSummaryWCDE");
	}

	public void dispose() {
		// The panel exists only after setWizPanel, so dispose can run before any panel was built.
		if (m_wizPanel != null) {
			((OiifpSummaryPanel)m_wizPanel).dispose();
		}
		super.dispose();
	}

	public void setWizPanel() {
		m_wizPanel = new OiifpSummaryPanel(m_instSession);
	}

	public int getNext() {
		return -1;
	}

	public String getDisplayName() { return OiixResourceBundle.getString("S_SUMMARY"); }

	protected void setDialogProperties() {
		((OiifpSummaryPanel)m_wizPanel).init();
		wd.toggleNextAndInstall(true, false);
		super.setDialogProperties();
		m_instSession.getMainFrame().setState(2);
	}

	public boolean onBack() {
		// Undoes the toggle set in setDialogProperties when the user leaves this page backwards.
		wd.toggleNextAndInstall(false, false);
		return super.onBack();
	}

	/**
	 * The need is estimated as 4 KB per component to install and compared in bytes with the free
	 * space of the volume that holds location; e.g. 250 components give 1000 KB, which is
	 * 1,024,000 bytes, so the result is true when less than that is free.
	 */
	private boolean isLocationFull(String location) {
		OiipgFileSystem fileSystem = new OiipgFileSystem();
		// free space on the inventory volume
		String volumeName = fileSystem.getVolumeName(location);
		long volumeSize = fileSystem.getVolumeFreeSpace(volumeName);

		// 4K per component to install
		int sizeInKB = m_instSession.getDepEngine().getCompsToInstallAsOhVector().size() * 4;
		int requiredSpace = sizeInKB * 1024;
		if (requiredSpace > volumeSize) return true;

		return false;
	}

	public boolean onNext() throws OiifbCancelException {
		// The frame state is set before any check, so it stays 3 even when a check below returns
		// false.
		m_instSession.getMainFrame().setState(3);

		// An alert answer of 2 keeps the user here: the space figures are refreshed and false
		// stops the advance; any other answer goes on to the inventory check.
		if (m_wizPanel != null && ((OiifpSummaryPanel)m_wizPanel).isDiskFull()) {
			if (OiifmAlert.displayAlert(
                          m_instSession.getMainFrame(), OiixResourceBundle.getString("S_CAUTION"),
                            OiixResourceBundle.getString("S_SUMMARY_DISK_FULL"),
                            1, 3, 2, OiifmAlert.WARNING)
	                  == 2) {
				((OiifpSummaryPanel)m_wizPanel).refreshSpaceInfos();
				return false;
			}
		}
		// check the space required on the inventory volume
		String invLocation = (String)(m_instSession.getSessionContext()).getVariable(
				OiicSessionContext.INVENTORY_LOCATION).getValue();
		if (isLocationFull(invLocation) ) {
			String msg = OiixResourceBundle.getString("S_INV_DISK_FULL");
			// The inventory location is the single argument formatted into the message.
			Object args[] = {invLocation};
			msg = MessageFormat.format(msg, args);
			if (OiifmAlert.displayAlert(
					m_instSession.getMainFrame(), OiixResourceBundle.getString("S_CAUTION"),
					msg, 1,
					3, 2, OiifmAlert.WARNING)
	                  == 2) {
				if (m_wizPanel != null) {
					((OiifpSummaryPanel)m_wizPanel).refreshSpaceInfos();
				}
				// clear the advice so that the installation does not continue
				m_varOwner.getVariable(OiicSessionContext.SHOW_SUMMARY).setAdvice(false);
				return false;
			}
		}

		// Recording happens before the base class advances, so the recorded session holds this
		// page's values.
		record();

		boolean ret = super.onNext();
		// The toggle is reset and unused component installs are released only when the base class
		// accepts the advance.
		if (ret){
			wd.toggleNextAndInstall(false, false);
			m_instSession.disposeUnusedCompInstalls();
		}
		return ret;
	}

	public void onExit() {
		record();
	}

	public void record(){
		// Nothing is recorded outside record mode, and any exception from recording is discarded,
		// so onNext and onExit carry on either way.
		if (OiicPullSession.isRecordMode()) {
			try {
				m_instSession.record();
			}
			catch (Exception e) {
			}
		}
	}

	protected void logDialog(){
		super.logDialog();
		// Summary details are logged only when the panel exists and is a summary panel.
		if (m_wizPanel != null && m_wizPanel instanceof OiifpSummaryPanel){
			((OiifpSummaryPanel)m_wizPanel).logSummaryInfo();
		}
	}
}
