package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiif.oiifd.OiifdInstallCancelDlg;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressUIListener;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The Install page: the phases of the session (deinstall, install, link)
 * with their state, the component being worked on, a progress bar and a
 * Stop button. The page is the progress listener of the actions phase and
 * passes the user's requests to its UI listeners.
 */
public class OiifpWizInstallPanel extends OiifpWizPanel
  implements OiifrProgressActionListener, ActionListener
{
  /** Style bit: components are removed first. */
  public static final int STYLE_DEINSTALL = 1;
  /** Style bit: components are installed. */
  public static final int STYLE_INSTALL = 2;
  /** Style bit: a link phase follows the install. */
  public static final int STYLE_LINK = 4;

  private static final int PHASE_NONE = -1;
  private static final int PHASE_DEINSTALL = 0;
  private static final int PHASE_INSTALL = 1;
  private static final int PHASE_LINK = 2;

  private static final String[][] PHASE_KEYS =
  {
    { "S_DEINST_PENDING", "S_DEINST_INPROG", "S_DEINST_SUCCESS", "S_DEINSTALLING" },
    { "S_INST_PENDING", "S_INST_INPROG", "S_INST_SUCCESS", "S_INSTALLING" },
    { "S_LINK_PENDING", "S_LINK_INPROG", "S_LINK_SUCCESS", "S_LINKING" }
  };

  private OiicInstallSession m_session;
  private Vector m_uiListeners = new Vector();
  private LWLabel[] m_phaseLabels = new LWLabel[3];
  private int m_phase = PHASE_NONE;
  private LWLabel m_compLabel;
  private LWLabel m_statusLabel;
  /** The last status the work reported. */
  private String m_status;
  private LWLabel m_percentLabel;
  private ProgressBar m_progressBar;
  private BoundedRangeModelImpl m_model;
  private PushButton m_stopButton;
  private long m_totalBytes = 0;
  private long m_doneBytes = 0;
  private int m_percent = 0;
  private boolean m_bInterrupted = false;

  /**
   * @param session the install session
   * @param style STYLE_INSTALL, plus STYLE_DEINSTALL and/or STYLE_LINK
   */
  public OiifpWizInstallPanel(OiicInstallSession session, int style)
  {
    super(OiixResourceBundle.getString("S_INSTALL_HEADING"));
    m_session = session;

    Font bold = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                         OiixLanguage.getFontStyle(Font.BOLD), 12);
    LWContainer phases = new LWContainer(new GridLayout(0, 1, 0, 4));
    int[] bits = { STYLE_DEINSTALL, STYLE_INSTALL, STYLE_LINK };
    for (int i = 0; i < 3; i++)
    {
      if ((style & bits[i]) != 0)
      {
        m_phaseLabels[i] = new LWLabel(OiixResourceBundle.getString(PHASE_KEYS[i][0]));
        m_phaseLabels[i].setFont(bold);
        phases.add(m_phaseLabels[i]);
      }
    }
    dlgPanel.add(phases, BorderLayout.NORTH);

    LWContainer progress = new LWContainer(new GridLayout(0, 1, 0, 6));
    m_compLabel = new LWLabel(" ");
    m_statusLabel = new LWLabel(" ");
    m_progressBar = new ProgressBar();
    m_model = new BoundedRangeModelImpl(0, 100, 1);
    m_progressBar.setModel(m_model);
    m_percentLabel = new LWLabel("0%");
    progress.add(m_compLabel);
    progress.add(m_statusLabel);
    progress.add(m_progressBar);
    progress.add(m_percentLabel);
    LWContainer centre = new LWContainer(new BorderLayout());
    centre.add(progress, BorderLayout.NORTH);
    dlgPanel.add(centre, BorderLayout.CENTER);

    m_stopButton = new PushButton(OiixResourceBundle.getString("S_STOP_BUTTON"));
    m_stopButton.addActionListener(this);
    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    buttons.add(m_stopButton);
    dlgPanel.add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Adds a listener told of the user's requests (start, stop, resume).
   */
  public void addProgressUIListener(OiifrProgressUIListener listener)
  {
    m_uiListeners.addElement(listener);
  }

  /**
   * The listener the actions phase reports its progress to: this page.
   */
  public OiifrProgressActionListener getProgressActionListener()
  {
    return this;
  }

  /**
   * Starts the work: tells the UI listeners to install.
   */
  public void onInstall()
  {
    m_bInterrupted = false;
    m_stopButton.setEnabled(true);
    for (int i = 0; i < m_uiListeners.size(); i++)
      ((OiifrProgressUIListener)m_uiListeners.elementAt(i)).onInstall();
  }

  /**
   * The Stop button: asks the UI listeners to suspend the work; the
   * question is then asked in onSuspend.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_stopButton)
    {
      m_stopButton.setEnabled(false);
      for (int i = 0; i < m_uiListeners.size(); i++)
        ((OiifrProgressUIListener)m_uiListeners.elementAt(i)).onCancel();
    }
  }

  // ---- progress from the actions phase ----

  public void setTotalBytes(long totalBytes)
  {
    m_totalBytes = totalBytes;
    m_doneBytes = 0;
    m_percent = 0;
    showPercent(0);
  }

  public void setStatus(String status)
  {
    m_status = status;
    m_statusLabel.setText(status == null ? " " : status);
  }

  public void addBytes(int bytes)
  {
    m_doneBytes += bytes;
    if (m_totalBytes > 0)
      showPercent((int)(m_doneBytes * 100 / m_totalBytes));
  }

  public void removeBytes(int bytes)
  {
    m_doneBytes = Math.max(0, m_doneBytes - bytes);
    if (m_totalBytes > 0)
      showPercent((int)(m_doneBytes * 100 / m_totalBytes));
  }

  public void addPercentage(int percentage)
  {
    m_percent += percentage;
    showPercent(m_percent);
  }

  /**
   * True while the progress is counted in bytes (a total is known), so that
   * percentages are not added on top.
   */
  public boolean isNewProgressUsed()
  {
    return m_totalBytes > 0;
  }

  public void onCurrentComponent(String componentName)
  {
    int phase = (m_phase == PHASE_NONE) ? PHASE_INSTALL : m_phase;
    m_compLabel.setText(MessageFormat.format(OiixResourceBundle.getString(PHASE_KEYS[phase][3]),
                                             new Object[] { componentName }));
  }

  public void onStartDeinstall()
  {
    startPhase(PHASE_DEINSTALL);
  }

  public void onStartInstall()
  {
    startPhase(PHASE_INSTALL);
  }

  public void onStartLink()
  {
    startPhase(PHASE_LINK);
  }

  public void onDoneProgress()
  {
    if (m_phase != PHASE_NONE)
      endPhase(m_phase);
    if (!m_bInterrupted)
      showPercent(100);
    m_compLabel.setText(" ");
    m_stopButton.setEnabled(false);
  }

  /**
   * The work is suspended after Stop: asks whether to stop everything,
   * only the current component, or to go on, and tells the UI listeners.
   */
  public void onSuspend()
  {
    OiifdInstallCancelDlg dlg =
      new OiifdInstallCancelDlg(m_session,
                                OiifdInstallCancelDlg.CANCEL_ALL | OiifdInstallCancelDlg.CANCEL_THIS,
                                OiixResourceBundle.getString("S_CANCEL_ALL_WARNING"),
                                OiifdInstallCancelDlg.CANCEL_ALL);
    int answer = dlg.doModal();
    for (int i = 0; i < m_uiListeners.size(); i++)
    {
      OiifrProgressUIListener l = (OiifrProgressUIListener)m_uiListeners.elementAt(i);
      if (answer == OiifdInstallCancelDlg.CANCEL_ALL)
      {
        m_bInterrupted = true;
        setStatus(OiixResourceBundle.getString("S_WAIT_ON_CANCEL"));
        l.onCancelConfirm(true);
      }
      else if (answer == OiifdInstallCancelDlg.CANCEL_THIS)
      {
        showTransientStatus(OiixResourceBundle.getString("S_WAIT_ON_CANCEL"));
        l.onCancelConfirm(false);
      }
      else
      {
        l.onResume();
      }
    }
    if (answer == OiifdInstallCancelDlg.DONT_CANCEL)
      onResume();
  }

  /**
   * The work goes on (not cancelled, or only the current component was):
   * Stop is offered again and the last status of the work is shown.
   */
  public void onResume()
  {
    m_stopButton.setEnabled(!m_bInterrupted);
    if (!m_bInterrupted)
      m_statusLabel.setText(m_status == null ? " " : m_status);
  }

  /**
   * Shows a status of the page itself, which onResume replaces by the last
   * status of the work.
   */
  private void showTransientStatus(String status)
  {
    m_statusLabel.setText(status);
  }

  private void startPhase(int phase)
  {
    for (int i = 0; i < phase; i++)
      if (m_phaseLabels[i] != null && i >= m_phase)
        endPhase(i);
    m_phase = phase;
    if (m_phaseLabels[phase] != null)
      m_phaseLabels[phase].setText(OiixResourceBundle.getString(PHASE_KEYS[phase][1]));
  }

  private void endPhase(int phase)
  {
    if (m_phaseLabels[phase] == null)
      return;
    String text = m_bInterrupted ? OiixResourceBundle.getString("S_INSTALL_INTRRUPT")
                                 : OiixResourceBundle.getString(PHASE_KEYS[phase][2]);
    m_phaseLabels[phase].setText(text);
  }

  private void showPercent(int percent)
  {
    int p = Math.max(0, Math.min(100, percent));
    m_model.setValue(p);
    m_percentLabel.setText(p + "%");
    m_progressBar.repaint();
  }
}
