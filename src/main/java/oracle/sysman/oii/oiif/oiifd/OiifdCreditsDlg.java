package oracle.sysman.oii.oiif.oiifd;

import java.text.MessageFormat;

import oracle.ewt.alert.Alert;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiif.oiifm.OiifmMainFrame;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The About box: the installer's version and copyright. With the people
 * shown, it also lists who built this edition of the installer.
 */
public class OiifdCreditsDlg extends Alert
{
  /** The parts of the project that built this edition. */
  private static final String[] s_people =
  {
    "base", "ewtcore", "ewtwidgets", "help", "inventory", "engine", "sessions", "pages"
  };

  public OiifdCreditsDlg(OiifmMainFrame frame)
  {
    super(frame, getAboutText(), 2, 1);
    setTitle(OiixResourceBundle.getString("S_ABOUT_DIALOG_TITLE"));
  }

  /**
   * Shows or hides the list of people below the version.
   */
  public void setPeopleVisible(boolean visible)
  {
    if (visible)
    {
      StringBuffer buf = new StringBuffer(OiixResourceBundle.getString("S_BY_LINE"));
      for (int i = 0; i < s_people.length; i++)
        buf.append('\n').append(s_people[i]);
      MultiLineLabel people = new MultiLineLabel(WordWrapper.getTextWrapper(), buf.toString());
      people.setPreferredAspectRatio(0.0f);
      setExtraComponent(people);
    }
    else
      setExtraComponent(null);
  }

  /**
   * Title, version line and copyright of the installer.
   */
  private static String getAboutText()
  {
    String version;
    try
    {
      String level = OiicInstVersion.getReleaseLevel();
      Object[] args = { OiicInstVersion.getInstallerVersion().toString(), level };
      if (level == null || level.length() == 0 || level.equalsIgnoreCase("Production"))
        version = MessageFormat.format(OiixResourceBundle.getString("S_OUI_VERSION_PRODUCTION"), args);
      else
        version = MessageFormat.format(OiixResourceBundle.getString("S_OUI_VERSION"), args);
    }
    catch (RuntimeException e)
    {
      version = e.getMessage();
    }
    return OiixResourceBundle.getString("S_TITLE") + "\n" + version + "\n\n"
           + OiixResourceBundle.getString("S_COPYRIGHT");
  }
}
