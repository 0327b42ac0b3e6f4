package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Asks for the next disk of a multi-disk install: the user inserts it or
 * types (or browses to) another location holding it.
 */
public class OiifdDiskPromptDialog extends OiifdGenericDlg
{
  private LWTextField m_location;

  /**
   * @param parent the owner frame
   * @param location the location proposed first
   * @param diskNum the number of the disk needed
   * @param diskId the label of the disk set
   */
  public OiifdDiskPromptDialog(Frame parent, String location, int diskNum, String diskId)
  {
    super(parent, new LWContainer(new BorderLayout(6, 6)), true, OK | CANCEL);
    setTitle(OiixResourceBundle.getString("S_MULTI_DISK_TITLE"));
    final Object[] args = { diskId, String.valueOf(diskNum) };

    LWContainer panel = m_panel;
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        MessageFormat.format(OiixResourceBundle.getString("S_MULTI_DISK_PROMPT"), args));
    prompt.setPreferredAspectRatio(0.0f);
    panel.add(prompt, BorderLayout.NORTH);

    m_location = new LWTextField(location == null ? "" : location);
    panel.add(m_location, BorderLayout.CENTER);

    PushButton browse = new PushButton(OiixResourceBundle.getString("S_BROWSE_BUTTON"));
    browse.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        OiifmDirectoryDlg dlg = new OiifmDirectoryDlg((Frame)getOwner(),
            OiixResourceBundle.getString("S_DIR_BROWSE"));
        dlg.setMessage(MessageFormat.format(
            OiixResourceBundle.getString("S_MULTI_DISK_BROWSE_PROMPT"), args));
        File f = dlg.runDialog(new File(getDiskLocation()));
        if (f != null)
          m_location.setText(f.getAbsolutePath());
      }
    });
    panel.add(browse, BorderLayout.EAST);
  }

  /**
   * Returns the location entered.
   */
  public String getDiskLocation()
  {
    String s = m_location.getText();
    return (s == null) ? "" : s.trim();
  }
}
