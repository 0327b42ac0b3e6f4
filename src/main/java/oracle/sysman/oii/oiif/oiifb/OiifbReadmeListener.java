/*
 * Finds the picked release notes through the post-install phase, which returns their details
 * together with the component installation that expands their location. A relative location is
 * joined to the session's Oracle home, and a missing file only raises an error alert. Notes set to
 * a native tool with a viewer are opened by spawning that viewer; all other cases, and a failed
 * launch, use the text window.
 */
package oracle.sysman.oii.oiif.oiifb;

import java.io.File;
import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicInstPostActionsPhase;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifd.OiifdTextFileDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisReadmeDetails;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixSpawner;

/**
 * Shows the release notes the user picks on the End of Installation page: in the viewer program
 * the component names for them, or else in a text window.
 */
public class OiifbReadmeListener
{
  private OiicInstPostActionsPhase m_phase;
  private OiicInstallSession m_session;

  public OiifbReadmeListener(OiicInstPostActionsPhase phase, OiicInstallSession session)
  {
    m_phase = phase;
    m_session = session;
  }

  /**
   * @param readmeName the name the release notes are listed under
   * @param index their position in the list
   */
  public void onSelectReadme(String readmeName, int index)
  {
    // Element 0 is the readme details and element 1 the component installation; null means the
    // name is not listed, so nothing is shown.
    Object[] readme = m_phase.getReadme(readmeName);
    if (readme == null)
      return;
    OiisReadmeDetails det = (OiisReadmeDetails) readme[0];
    OiisCompInstallation compInstall = (OiisCompInstallation) readme[1];

    // The location is expanded for this component and checked in native form, so only a relative
    // result is joined to the home.
    String loc = compInstall.instantiate(det.getLocation());
    if (!new File(OiixPathOps.getNativeForm(loc)).isAbsolute())
    {
      String home = (String) m_session.getSessionContext()
                                      .getVariable(OiicSessionContext.ORACLE_HOME_VAR_NAME).getValue();
      loc = OiixPathOps.concatPath(home, loc);
    }
    File file = new File(OiixPathOps.getNativeForm(loc));
    if (!file.exists())
    {
      OiifmAlert.displayError(m_session.getMainFrame(),
                              OiixResourceBundle.getString("S_ERR_FILE_NOT_FOUND") + file.getPath());
      return;
    }

    String viewer = det.getPreferredDisplayTool();
    // Both checks are needed: another type, or a null or empty viewer, skips the launch and goes
    // straight to the text window.
    if (det.getType() == OiisReadmeDetails.NATIVE_TOOL && viewer != null && viewer.length() > 0)
    {
      String cmd = viewer + " " + file.getPath();
      OiiolTextLogger.appendText(MessageFormat.format(OiixResourceBundle.getString("S_README_LOG"),
                                                      new Object[] { cmd }));
      try
      {
        new OiixSpawner().asyncExec(cmd);
        // Returns only after a successful launch; a failed launch is logged and falls through to
        // the text window.
        return;
      }
      catch (Exception e)
      {
        OiiolTextLogger.appendText(MessageFormat.format(
            OiixResourceBundle.getString("S_ERR_EXEC_README1"), new Object[] { viewer }));
      }
    }
    // Shows the file in a modal window titled with the external name of the notes.
    new OiifdTextFileDlg(m_session.getMainFrame(), file, det.getExternalName()).doModal();
  }
}
