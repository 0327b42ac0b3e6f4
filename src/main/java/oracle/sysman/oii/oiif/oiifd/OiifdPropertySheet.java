package oracle.sysman.oii.oiif.oiifd;

import java.awt.Component;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.util.WindowUtils;

/**
 * A set of properties edited in a dialog: the subclass provides the content
 * and applies the changes when OK is pressed.
 */
public abstract class OiifdPropertySheet
{
  /**
   * Builds the controls of the sheet.
   */
  protected abstract LWContainer createContent();

  /**
   * Title of the dialog.
   */
  protected abstract String getTitle();

  /**
   * Applies the values entered.
   * @return false to keep the dialog open (the values are not acceptable)
   */
  protected abstract boolean applyChanges();

  /**
   * Shows the sheet in a dialog over the given component.
   * @param parent a component of the owner window
   * @param modal true to wait until the dialog is closed
   */
  public void launchDialog(Component parent, boolean modal)
  {
    OiifdGenericDlg dlg = new OiifdGenericDlg(WindowUtils.parentFrame(parent), createContent(),
                                              modal, OiifdGenericDlg.OK | OiifdGenericDlg.CANCEL)
    {
      protected boolean acceptInput()
      {
        return applyChanges();
      }
    };
    dlg.setTitle(getTitle());
    dlg.runDialog();
    if (modal)
      dlg.dispose();
  }
}
