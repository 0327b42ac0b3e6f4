/*
 * Wizard step that binds the UnixInstallGroup dialog field to the UNIX_GROUP_NAME session variable
 * and shows a Unix group panel. The index of the following step is fixed at construction and
 * returned unchanged by getNext, and onNext adds nothing to the base class.
 */
package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizChainDlgElem;
import oracle.sysman.oii.oiif.oiifp.OiifpUnixGroupPanel;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwUnixGroupWCDE extends OiifbWizChainDlgElem {
	private static final boolean s_debug = false;
	private static final int     s_debugCategory = 1024;

	private int m_nextInd;

	public OiifwUnixGroupWCDE(OiisVariableOwner varOwner, int nextInd) {
		super(varOwner);
		m_dlgInOutElems.addElement(new OiisDlgInOutElem("UnixInstallGroup", OiicSessionContext.UNIX_GROUP_NAME));
		setHelpKey("OiipgBootstrapUnixGroupDlg");
                m_nextInd = nextInd;
	}

	public void setWizPanel() {
		m_wizPanel = new OiifpUnixGroupPanel();
	}

	public String getDisplayName() {
		return OiixResourceBundle.getString("S_UNIX_GROUP");
	}

        protected void setDialogProperties() {
          super.setDialogProperties();
          // Because this follows the base call, state 1 is the value left on the main frame.
          m_varOwner.getSession().getMainFrame().setState(1);
        }

	public boolean onNext() throws OiifbCancelException {
		return super.onNext();
	}

	public int getNext() {
		return m_nextInd;
	}
}
