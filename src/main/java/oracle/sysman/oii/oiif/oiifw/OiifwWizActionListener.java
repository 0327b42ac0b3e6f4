/*
 * Callbacks that wizard pages register with the wizard dialog for navigation, help, view and exit
 * events.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

public interface OiifwWizActionListener {
	boolean onNext() throws OiifbCancelException;
	boolean onBack();
	void 	onHelp();
	void    onExit();
	void    onView(Vector inVect);
	void onExitConfirm();
	void	onExitCancel();
}
