/*
 * Modal dialog with two CardLayout cards. confirm either skips asking or shows the product list
 * and returns the Yes/No answer. runRemove switches to the progress card, tells each UI listener
 * onInstall so the removal starts, then blocks until it ends: in the modal showDialog when
 * progress is shown, otherwise on m_doneSync. The actions phase drives the labels and the 0-100
 * bar through the listener methods, and onDoneProgress ends the wait. Stop sends onCancel to the
 * listeners; onSuspend then asks the user and sends either onCancelConfirm or onResume.
 * m_bAccepted and m_bDone are shared with the window and component listeners, which use them to
 * decide when to hide.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifb.OiifbSyncObject;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressUIListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Confirms a deinstall and shows its progress: first the list of products
 * to remove with Yes / No, then the component being removed, a progress
 * bar and a Stop button. The dialog is the progress listener of the actions
 * phase that does the removal.
 */
public class OiifdRemoveDlg extends BufferedDialog
  implements OiifrProgressActionListener, ActionListener
{
  private static final String CONFIRM = "confirm";
  private static final String PROGRESS = "progress";
  private static final int GAP = 8;

  /**
   * Filled by addProgressUIListener; every notification walks it in the order the listeners were
   * added.
   */
  private Vector m_uiListeners = new Vector();
  private boolean m_bShowConfirm;
  private boolean m_bShowProgress;
  /**
   * True after Yes, and set by runRemove for the whole removal, which also makes the close box do
   * nothing while progress is shown.
   */
  private boolean m_bAccepted = false;
  /**
   * Set by onDoneProgress; runRemove and componentShown test it so a removal that ends early never
   * leaves the dialog open.
   */
  private boolean m_bDone = false;
  /**
   * Set when the user confirms stopping. It picks the final message and keeps Stop disabled.
   */
  private boolean m_bInterrupted = false;
  /**
   * Created anew by each runRemove; waited on only when progress is not shown.
   */
  private OiifbSyncObject m_doneSync;
  private LWContainer m_cards;
  private CardLayout m_cardLayout;
  private PushButton m_yesButton;
  private PushButton m_noButton;
  private PushButton m_stopButton;
  private LWLabel m_compLabel;
  private LWLabel m_statusLabel;
  private ProgressBar m_progressBar;
  private BoundedRangeModelImpl m_model;
  /**
   * Byte mode is used while m_totalBytes > 0, and m_percent serves the percentage mode.
   */
  private long m_totalBytes = 0;
  private long m_doneBytes = 0;
  private int m_percent = 0;

  /**
   * @param parent the owner frame
   * @param names display names of the products to remove
   * @param showConfirm false to remove without asking
   * @param showProgress false to remove without showing the progress
   */
  public OiifdRemoveDlg(Frame parent, Vector names, boolean showConfirm, boolean showProgress)
  {
    super(parent, true);
    m_bShowConfirm = showConfirm;
    m_bShowProgress = showProgress;
    setTitle(OiixResourceBundle.getString("S_REMOVE"));
    setLayout(new BorderLayout());

    m_cardLayout = new CardLayout();
    m_cards = new LWContainer(m_cardLayout);
    m_cards.setBorderPainter(new FixedBorderPainter(GAP, GAP, GAP, GAP));

    // confirmation card
    LWContainer confirm = new LWContainer(new BorderLayout(GAP, GAP));
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString("S_CONF_REMOVE_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    confirm.add(prompt, BorderLayout.NORTH);
    StringBuffer list = new StringBuffer();
    for (int i = 0; i < names.size(); i++)
      list.append(names.elementAt(i)).append('\n');
    LWTextArea area = new LWTextArea(list.toString());
    area.setEditable(false);
    confirm.add(new ScrollBox(area, 2, 0), BorderLayout.CENTER);
    m_yesButton = new PushButton(OiixResourceBundle.getString("S_YES_BUTTON"));
    m_yesButton.addActionListener(this);
    m_noButton = new PushButton(OiixResourceBundle.getString("S_NO_BUTTON"));
    m_noButton.addActionListener(this);
    LWContainer confirmButtons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    confirmButtons.add(m_yesButton);
    confirmButtons.add(m_noButton);
    confirm.add(confirmButtons, BorderLayout.SOUTH);
    m_cards.add(confirm, CONFIRM);

    // progress card
    LWContainer progress = new LWContainer(new BorderLayout(GAP, GAP));
    LWContainer lines = new LWContainer(new GridLayout(0, 1, 0, GAP));
    m_compLabel = new LWLabel(OiixResourceBundle.getString("S_DEINST_PENDING"));
    m_statusLabel = new LWLabel(" ");
    m_progressBar = new ProgressBar();
    m_model = new BoundedRangeModelImpl(0, 100, 1);
    m_progressBar.setModel(m_model);
    lines.add(m_compLabel);
    lines.add(m_statusLabel);
    lines.add(m_progressBar);
    progress.add(lines, BorderLayout.NORTH);
    m_stopButton = new PushButton(OiixResourceBundle.getString("S_STOP_BUTTON"));
    m_stopButton.addActionListener(this);
    LWContainer progressButtons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    progressButtons.add(m_stopButton);
    progress.add(progressButtons, BorderLayout.SOUTH);
    m_cards.add(progress, PROGRESS);

    add(m_cards, BorderLayout.CENTER);
    // During confirmation m_bAccepted is false, so closing the window acts like No.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        if (!m_bAccepted)
          setVisible(false);
      }
    });
    // If the removal finished before the dialog appeared, for example when the hide queued by
    // onDoneProgress ran first, the dialog hides again at once.
    addComponentListener(new ComponentAdapter()
    {
      public void componentShown(ComponentEvent e)
      {
        if (m_bAccepted && m_bDone)
          setVisible(false);
      }
    });
  }

  /**
   * Adds a listener told of the user's requests (start, stop, resume).
   */
  public void addProgressUIListener(OiifrProgressUIListener listener)
  {
    m_uiListeners.addElement(listener);
  }

  /**
   * The listener the actions phase reports the removal to: this dialog.
   */
  public OiifrProgressActionListener getProgressActionListener()
  {
    return this;
  }

  /**
   * Asks whether the products listed are to be removed (unless no
   * confirmation is wanted).
   * @return true to remove them
   */
  public boolean confirm()
  {
    // No confirmation wanted: counts as Yes without showing anything.
    if (!m_bShowConfirm)
    {
      m_bAccepted = true;
      return true;
    }
    // Reset so that closing the window returns false.
    m_bAccepted = false;
    m_cardLayout.show(m_cards, CONFIRM);
    // Modal, so this blocks until Yes, No or the close box hides the dialog.
    showDialog();
    return m_bAccepted;
  }

  /**
   * Starts the removal through the UI listeners and waits until it ends,
   * showing its progress unless no progress is wanted.
   */
  public void runRemove()
  {
    // Marked accepted before the dialog shows, so the close box cannot hide the progress.
    m_bAccepted = true;
    m_bDone = false;
    m_doneSync = new OiifbSyncObject();
    m_cardLayout.show(m_cards, PROGRESS);
    m_stopButton.setEnabled(true);
    // onInstall may finish the whole removal before returning; the m_bDone checks below handle
    // that case.
    for (int i = 0; i < m_uiListeners.size(); i++)
      ((OiifrProgressUIListener)m_uiListeners.elementAt(i)).onInstall();
    if (m_bShowProgress)
    {
      // Blocks in the modal dialog until onDoneProgress hides it.
      if (!m_bDone)
        showDialog();
    }
    else if (!m_bDone)
      m_doneSync.sync();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == m_yesButton)
    {
      m_bAccepted = true;
      setVisible(false);
    }
    else if (src == m_noButton)
    {
      m_bAccepted = false;
      setVisible(false);
    }
    else if (src == m_stopButton)
    {
      // Disabled so the cancel request goes out once; onResume enables it again unless the removal
      // was stopped or has ended.
      m_stopButton.setEnabled(false);
      for (int i = 0; i < m_uiListeners.size(); i++)
        ((OiifrProgressUIListener)m_uiListeners.elementAt(i)).onCancel();
    }
  }

  // ---- progress from the actions phase ----

  public void setTotalBytes(long totalBytes)
  {
    // A new total resets both counters. A positive total switches to byte mode, where
    // isNewProgressUsed returns true.
    m_totalBytes = totalBytes;
    m_doneBytes = 0;
    m_percent = 0;
    m_model.setValue(0);
  }

  public void setStatus(String status)
  {
    // A null status shows a single space instead.
    m_statusLabel.setText(status == null ? " " : status);
  }

  public void addBytes(int bytes)
  {
    // With a total of 2000, adding 500 gives 500*100/2000 = 25. Reports beyond the total are
    // capped at 100, and with no total the count grows but the bar does not move.
    m_doneBytes += bytes;
    if (m_totalBytes > 0)
      m_model.setValue((int)Math.min(100, m_doneBytes * 100 / m_totalBytes));
  }

  public void removeBytes(int bytes)
  {
    // Never goes below zero, for example removing 300 from 200 leaves 0.
    m_doneBytes = Math.max(0, m_doneBytes - bytes);
    if (m_totalBytes > 0)
      m_model.setValue((int)Math.min(100, m_doneBytes * 100 / m_totalBytes));
  }

  public void addPercentage(int percentage)
  {
    // Increments add up and stop at 100, so 40 and then 70 gives 100.
    m_percent = Math.min(100, m_percent + percentage);
    m_model.setValue(m_percent);
  }

  /**
   * True while the progress is counted in bytes.
   */
  public boolean isNewProgressUsed()
  {
    return m_totalBytes > 0;
  }

  public void onCurrentComponent(String componentName)
  {
    m_compLabel.setText(MessageFormat.format(OiixResourceBundle.getString("S_DEINSTALLING"),
                                             new Object[] { componentName }));
  }

  public void onStartDeinstall()
  {
    m_compLabel.setText(OiixResourceBundle.getString("S_DEINST_INPROG"));
  }

  public void onStartInstall()
  {
    m_statusLabel.setText(OiixResourceBundle.getString("S_DEINST_SUCCESS"));
  }

  public void onStartLink()
  {
    m_statusLabel.setText(OiixResourceBundle.getString("S_LINK_INPROG"));
  }

  /**
   * The removal has ended: closes the progress.
   */
  public void onDoneProgress()
  {
    // Set before anything is hidden, so the checks in runRemove and componentShown see it.
    m_bDone = true;
    m_model.setValue(100);
    // Reports an interruption only when the user confirmed stopping in onSuspend.
    m_compLabel.setText(OiixResourceBundle.getString(m_bInterrupted ? "S_INSTALL_INTRRUPT"
                                                                    : "S_DEINST_SUCCESS"));
    m_stopButton.setEnabled(false);
    // This may be called off the event thread, so hiding is queued there; the modal showDialog in
    // runRemove then returns.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        setVisible(false);
      }
    });
    // Null when runRemove never ran; signalling releases a runRemove waiting without a progress
    // view.
    if (m_doneSync != null)
      m_doneSync.signal();
  }

  /**
   * The removal is suspended after Stop: asks whether to stop it.
   */
  public void onSuspend()
  {
    int answer = OiifmAlert.displayAlert(WindowUtils.parentFrame(this),
                                         OiixResourceBundle.getString("S_CONFIRMATION"),
                                         OiixResourceBundle.getString("S_CONF_REMOVE_CANCEL_PROMPT"),
                                         0, 3, 2);
    // Only answer 1 counts as stopping; any other answer resumes the removal.
    final boolean stop = (answer == 1);
    if (stop)
    {
      m_bInterrupted = true;
      // Stop stays disabled because m_bInterrupted is now true, while the status tells the user to
      // wait.
      setStatus(OiixResourceBundle.getString("S_WAIT_ON_CANCEL"));
    }
    else
      onResume();
    // The listeners wait for the removal to reach a safe state, so they are
    // told from a thread of their own.
    new Thread(new Runnable()
    {
      public void run()
      {
        // Each listener gets the same decision, captured in the final stop flag.
        for (int i = 0; i < m_uiListeners.size(); i++)
        {
          OiifrProgressUIListener l = (OiifrProgressUIListener)m_uiListeners.elementAt(i);
          if (stop)
            l.onCancelConfirm(true);
          else
            l.onResume();
        }
      }
    }).start();
  }

  public void onResume()
  {
    // Stop is enabled only while the removal is neither stopped nor finished.
    m_stopButton.setEnabled(!m_bInterrupted && !m_bDone);
  }

  private void showDialog()
  {
    // Packs, then enlarges to at least 460 by 300 and centres over a Frame owner. As the dialog is
    // modal, setVisible blocks until it is hidden.
    pack();
    Dimension d = getSize();
    setSize(Math.max(d.width, 460), Math.max(d.height, 300));
    if (getOwner() instanceof Frame)
      WindowUtils.centerWindow(this, (Frame)getOwner());
    setVisible(true);
  }
}
