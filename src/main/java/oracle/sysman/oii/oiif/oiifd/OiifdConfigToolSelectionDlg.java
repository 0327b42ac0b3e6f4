package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifb.OiifbConfigListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Offered when the installer exits: the user may pick one of the products'
 * tools to be launched (or cancel).
 */
public class OiifdConfigToolSelectionDlg extends OiifdGenericDlg
{
  private String[] m_tools;
  private LWCheckbox[] m_boxes;
  private OiifbConfigListener m_listener;

  /**
   * @param parent the owner frame
   * @param tools the names of the tools offered
   * @param listener launches the tool picked
   */
  public OiifdConfigToolSelectionDlg(Frame parent, String[] tools, OiifbConfigListener listener)
  {
    super(parent, new LWContainer(new BorderLayout(6, 6)), true, OK | CANCEL);
    m_tools = tools;
    m_listener = listener;
    setTitle(OiixResourceBundle.getString("S_EXIT_CONFIG_TITLE"));

    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        OiixResourceBundle.getString("S_EXIT_MULTIPLE_CONFIG_PROMT"));
    prompt.setPreferredAspectRatio(0.0f);
    m_panel.add(prompt, BorderLayout.NORTH);
    LWContainer list = new LWContainer(new GridLayout(0, 1, 0, 2));
    LWCheckboxGroup group = new LWCheckboxGroup();
    m_boxes = new LWCheckbox[tools.length];
    for (int i = 0; i < tools.length; i++)
    {
      m_boxes[i] = new LWCheckbox(tools[i], i == 0, group);
      list.add(m_boxes[i]);
    }
    m_panel.add(list, BorderLayout.CENTER);
  }

  /**
   * Shows the dialog; on OK the tool picked is launched.
   * @return OK or CANCEL
   */
  public int runDialog()
  {
    int ret = super.runDialog();
    dispose();
    if (ret == OK)
    {
      for (int i = 0; i < m_boxes.length; i++)
        if (m_boxes[i].getState())
          m_listener.onSelectConfig(m_tools[i], i, 3, null);
    }
    return ret;
  }
}
