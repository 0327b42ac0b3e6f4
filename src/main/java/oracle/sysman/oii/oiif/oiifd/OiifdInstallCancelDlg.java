package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Asks how to go on after an error or a stop request: stop the whole
 * installation (1), stop only the current component or step (2), or go on
 * (0). The choices offered are given as a mask of 1 and 2; going on is
 * always offered.
 */
public class OiifdInstallCancelDlg extends OiifdGenericDlg
{
  /** Stop the whole installation. */
  public static final int CANCEL_ALL = 1;
  /** Stop only the current component. */
  public static final int CANCEL_THIS = 2;
  /** Go on. */
  public static final int DONT_CANCEL = 0;

  private LWCheckbox m_all;
  private LWCheckbox m_this;
  private LWCheckbox m_dont;

  /**
   * @param session the session whose main window owns the dialog
   * @param choices CANCEL_ALL, CANCEL_THIS or both
   * @param message the text explaining why the question is asked
   * @param defaultChoice the choice checked first
   */
  public OiifdInstallCancelDlg(OiicPullSession session, int choices, String message,
                               int defaultChoice)
  {
    super(session.getMainFrame(), new LWContainer(new BorderLayout(8, 8)), true, OK);
    setTitle(OiixResourceBundle.getString("S_CONFIRMATION"));
    setOKLabel(OiixResourceBundle.getString("S_OK_BUTTON"));

    if (message != null && message.trim().length() > 0)
    {
      MultiLineLabel msg = new MultiLineLabel(WordWrapper.getTextWrapper(), message);
      msg.setPreferredAspectRatio(0.0f);
      m_panel.add(msg, BorderLayout.NORTH);
    }

    LWContainer options = new LWContainer(new GridLayout(0, 1, 0, 4));
    LWCheckboxGroup group = new LWCheckboxGroup();
    if ((choices & CANCEL_ALL) != 0)
    {
      m_all = new LWCheckbox(OiixResourceBundle.getString("S_CANCEL_ALL"),
                             defaultChoice == CANCEL_ALL, group);
      options.add(m_all);
    }
    if ((choices & CANCEL_THIS) != 0)
    {
      m_this = new LWCheckbox(OiixResourceBundle.getString("S_CANCEL_THIS"),
                              defaultChoice == CANCEL_THIS, group);
      options.add(m_this);
    }
    m_dont = new LWCheckbox(OiixResourceBundle.getString("S_DONT_CANCEL"),
                            defaultChoice == DONT_CANCEL, group);
    options.add(m_dont);
    m_panel.add(options, BorderLayout.CENTER);
  }

  /**
   * Shows the dialog and waits for the answer.
   * @return CANCEL_ALL, CANCEL_THIS or DONT_CANCEL (also when closed)
   */
  public int doModal()
  {
    int ret = runDialog();
    dispose();
    if (ret != OK)
      return DONT_CANCEL;
    if (m_all != null && m_all.getState())
      return CANCEL_ALL;
    if (m_this != null && m_this.getState())
      return CANCEL_THIS;
    return DONT_CANCEL;
  }
}
