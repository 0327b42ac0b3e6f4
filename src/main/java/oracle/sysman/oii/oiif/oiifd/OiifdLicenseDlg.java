package oracle.sysman.oii.oiif.oiifd;

import java.awt.Frame;
import java.io.File;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Shows the licence agreement: Accept (0) lets the install go on, Do Not
 * Accept (1) or closing the window refuses it.
 */
public class OiifdLicenseDlg extends OiifdTextFileDlg
{
  /**
   * Shows the licence with the default title.
   */
  public OiifdLicenseDlg(Frame parent, File file)
  {
    this(parent, file, OiixResourceBundle.getString("S_LICENSE_TITLE"));
  }

  public OiifdLicenseDlg(Frame parent, File file, String title)
  {
    super(parent, file, title, OiixResourceBundle.getString("S_LICENSE_DESCRIPTION"),
          new String[] { OiixResourceBundle.getString("S_LICENSE_ACCEPT_BUTTON"),
                         OiixResourceBundle.getString("S_LICENSE_CANCEL_BUTTON") });
  }
}
