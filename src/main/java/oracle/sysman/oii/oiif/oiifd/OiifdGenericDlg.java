package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Dialog around a panel, with OK and/or Cancel buttons (and Help once a
 * help id is set). OK is accepted only when a wizard panel validates its
 * input. runDialog returns OK (1) or CANCEL (2).
 */
public class OiifdGenericDlg extends BufferedDialog implements ActionListener
{
  /** Button (and result) OK. */
  public static final int OK = 1;
  /** Button (and result) Cancel. */
  public static final int CANCEL = 2;

  private static final int GAP = 8;

  /** The panel shown in the dialog. */
  protected LWContainer m_panel;
  private int m_result = CANCEL;
  private String m_helpID;
  private Dimension m_prefSize;
  private PushButton m_okButton;
  private PushButton m_cancelButton;
  private PushButton m_helpButton;
  private LWContainer m_buttonPanel;

  /**
   * A dialog with only an OK button.
   */
  public OiifdGenericDlg(Frame parent, LWContainer panel, boolean modal)
  {
    this(parent, panel, modal, OK);
  }

  /**
   * @param parent the owner frame
   * @param panel the content
   * @param modal true for a modal dialog
   * @param buttons the buttons shown: OK, CANCEL or OK | CANCEL
   */
  public OiifdGenericDlg(Frame parent, LWContainer panel, boolean modal, int buttons)
  {
    super(parent, modal);
    m_panel = panel;
    setLayout(new BorderLayout());

    LWContainer content = new LWContainer(new BorderLayout(GAP, GAP));
    content.setBorderPainter(new FixedBorderPainter(GAP, GAP, GAP, GAP));
    content.add(panel, BorderLayout.CENTER);

    m_buttonPanel = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    if ((buttons & OK) != 0)
    {
      String label = (buttons == OK) ? OiixResourceBundle.getString("S_CLOSE_BUTTON")
                                     : OiixResourceBundle.getString("S_OK_BUTTON");
      m_okButton = new PushButton(label);
      m_okButton.addActionListener(this);
      m_okButton.setDefault(true);
      m_buttonPanel.add(m_okButton);
    }
    if ((buttons & CANCEL) != 0)
    {
      m_cancelButton = new PushButton(OiixResourceBundle.getString("S_CANCEL_BUTTON"));
      m_cancelButton.addActionListener(this);
      m_buttonPanel.add(m_cancelButton);
    }
    content.add(m_buttonPanel, BorderLayout.SOUTH);
    add(content, BorderLayout.CENTER);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        close(CANCEL);
      }
    });
  }

  /**
   * Sets the help topic; a Help button is shown from then on.
   */
  public void setHelpID(String helpID)
  {
    m_helpID = helpID;
    if (m_helpButton == null)
    {
      m_helpButton = new PushButton(OiixResourceBundle.getString("S_HELP_BUTTON"));
      m_helpButton.addActionListener(this);
      m_buttonPanel.add(m_helpButton);
    }
  }

  /**
   * Relabels the OK button (a dialog with only OK calls it "Close").
   */
  public void setOKLabel(String label)
  {
    if (m_okButton != null)
      m_okButton.setLabel(label);
  }

  /**
   * Sets the size the dialog opens with.
   */
  public void setPrefSize(int width, int height)
  {
    m_prefSize = new Dimension(width, height);
  }

  /**
   * Shows the dialog centred over its owner and, for a modal dialog, waits
   * until it is closed.
   * @return OK or CANCEL
   */
  public int runDialog()
  {
    m_result = CANCEL;
    pack();
    if (m_prefSize != null)
      setSize(m_prefSize);
    else
    {
      Dimension d = getSize();
      setSize(Math.max(d.width, 400), Math.max(d.height, 150));
    }
    if (getOwner() instanceof Frame)
      WindowUtils.centerWindow(this, (Frame)getOwner());
    setVisible(true);
    return m_result;
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == m_okButton)
    {
      if (acceptInput())
        close(OK);
    }
    else if (src == m_cancelButton)
    {
      close(CANCEL);
    }
    else if (src == m_helpButton)
    {
      OiixHelp.displayInstHelp(m_helpID);
    }
  }

  /**
   * Checks the input when OK is pressed: a wizard panel must validate it.
   * @return false to keep the dialog open
   */
  protected boolean acceptInput()
  {
    return !(m_panel instanceof OiifpWizPanel) || ((OiifpWizPanel)m_panel).validateInput();
  }

  /**
   * Ends the dialog with the given result.
   */
  protected void close(int result)
  {
    m_result = result;
    setVisible(false);
  }
}
