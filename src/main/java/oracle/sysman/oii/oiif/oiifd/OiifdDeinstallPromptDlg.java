package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Asks the user for a value a deinstall action needs (for example a
 * password that was not recorded at install time).
 */
public class OiifdDeinstallPromptDlg extends OiifdGenericDlg
{
  private LWTextField m_text;

  /**
   * @param parent the owner frame
   * @param type the type of the value (shown after the description)
   * @param desc the description of the value
   */
  public OiifdDeinstallPromptDlg(Frame parent, String type, String desc)
  {
    super(parent, new LWContainer(new BorderLayout(6, 6)), true, OK | CANCEL);
    setTitle(OiixResourceBundle.getString("S_DEINSTALL_DLG_TITLE"));

    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString("S_DEINSTALL_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    m_panel.add(prompt, BorderLayout.NORTH);

    String label = (desc == null) ? "" : desc;
    if (type != null && type.length() > 0)
      label = label + " (" + type + ")";
    m_panel.add(new LWLabel(label), BorderLayout.WEST);
    m_text = new LWPasswordField(20);
    m_panel.add(m_text, BorderLayout.CENTER);
  }

  /**
   * Returns the value entered.
   */
  public String getTextValue()
  {
    String s = m_text.getText();
    return (s == null) ? "" : s;
  }
}
