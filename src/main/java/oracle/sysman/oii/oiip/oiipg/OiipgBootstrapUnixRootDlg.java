/*
 * Shows a modal dialog that explains the Unix root script and tells the user how to run it, with
 * different wording for cluster and single-instance installs. The layout is built once in the
 * constructor. doModal then either shows the dialog or, in silent mode, writes the same text to
 * the logs without showing anything. Pressing Continue calls validateInput, which looks up the
 * inventory location through OiipgPropertyLoader and checks that it is now writable. The dialog
 * closes with RETRY only when that check passes. Cancel closes it with EXIT.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.MessageFormat;

import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiipgBootstrapUnixRootDlg extends BufferedDialog implements ActionListener {

  /**
   * Help topic key passed to OiixHelp.displayInstHelp when the Help button is pressed.
   */
  private String m_helpKey = "OiipgBootstrapUnixRootDlg";

  private static final boolean s_debug         = false;
  private static final int s_debugCategory     = 131072;

  // Exit Codes
  public static final int RETRY        = 0;
  public static final int EXIT         = 1;
  public static final int HELP         = 2;

  // Buttons
  private LWButton m_btnContinue;
  private LWButton m_btnCancel;
  private LWButton m_btnHelp;

  /**
   * Starts at EXIT and becomes RETRY only after a Continue whose check succeeds, so closing the
   * dialog any other way returns EXIT.
   */
  private int      m_buttonPressed = EXIT;
  /**
   * Returned by getPreferredSize, so pack() in doModal sizes the dialog to this fixed 400x400
   * rather than to its contents.
   */
  private Dimension m_prefSize;

  // Dialog setting
  private static final int WIDTH = 400;
  private static final int HEIGHT = 400;
  private static final int INSETS = 10;
  private static final int CONTENT_GAP = 8;
  private static final int BUTTON_BUTTON_GAP = 18;

  /**
   * Kept so the error alert shown after a failed Continue has the parent frame as its owner.
   */
  private BufferedFrame m_frm;

  /**
   * Constructor
   */
  public OiipgBootstrapUnixRootDlg (BufferedFrame parent)
  {
    // The third argument makes the dialog modal, so setVisible(true) in doModal does not return
    // until a button handler calls setVisible(false).
    super(parent, OiixResourceBundle.getString("S_OUI_NAME"), true);
    m_frm = parent;

    // Fixed layout coordinates for now
    // Set the background to be gray like other titled borders
    setBackground(Color.lightGray);
    m_prefSize = new Dimension(WIDTH, HEIGHT);
    setSize(m_prefSize);
    setLayout(new BorderLayout());

    LWContainer content = new LWContainer();
    content.setLayout(new BorderLayout());
    content.setBorderPainter(new FixedBorderPainter(INSETS, INSETS, INSETS, INSETS));
    add(content, "Center");

    // Construct a Gridbagconstraint for display areas
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    // One constraints object is reused for every row; gridwidth REMAINDER puts each added
    // component on a row of its own.
    gc.insets = new Insets(0, CONTENT_GAP, 0, CONTENT_GAP);
    gc.weighty = 1.0;
    gc.weightx = 1.0;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridwidth = GridBagConstraints.REMAINDER;

    LWContainer container = new LWContainer();
    container.setLayout(gridbag);
    content.add(container, "Center");

    // Label describing the root script
    String args[] = {OiipgBootstrap.S_UNIX_ROOT_SCRIPT_NAME};
    String msg = OiixResourceBundle.getString("S_BS_ROOTSH_DESC");
    gc.fill = GridBagConstraints.BOTH;
    MultiLineLabel labelMsg = new MultiLineLabel (
      WordWrapper.getTextWrapper(),
      MessageFormat.format(msg, args)
    );
    labelMsg.setPreferredAspectRatio(0);
    gridbag.setConstraints(labelMsg, gc);
    container.add(labelMsg);

    // Label telling the user how to execute the root script
    String execMsg;
    // The cluster variant of the instructions is chosen only when the cluster system property
    // allows it and cluster detection succeeded.
    if(OiipgDetectCluster.isCluster ()) {
      execMsg = OiixResourceBundle.getString("S_BS_EXEC_ROOTSH_CLUSTER");
    }
    else { // single instance
      execMsg = OiixResourceBundle.getString("S_BS_EXEC_ROOTSH");
    }
    // Both labels are formatted with the same one-element array, so {0} in either message becomes
    // the root script name.
    msg = MessageFormat.format(execMsg, args);
    gc.fill = GridBagConstraints.BOTH;
    MultiLineLabel helpMsg = new MultiLineLabel (
      WordWrapper.getTextWrapper(),
      msg
    );
    helpMsg.setPreferredAspectRatio(0);
    gridbag.setConstraints(helpMsg, gc);
    container.add(helpMsg);

    // Button containers
    gc.fill = GridBagConstraints.HORIZONTAL;

    // The button row is added last, below the two labels, and uses only horizontal fill.
    LWContainer buttonContainer = new LWContainer();
    EqualRowLayout gb = new EqualRowLayout(5);
    buttonContainer.setLayout(gb);
    gridbag.setConstraints(buttonContainer, gc);
    container.add(buttonContainer);

    String hb = OiixResourceBundle.getString("S_HELP_BUTTON");
    m_btnHelp = new LWButton(OiixResourceBundle.getString("S_HELP_BUTTON"));
    buttonContainer.add(m_btnHelp);
    m_btnHelp.addActionListener(this);
    ((PushButton) m_btnHelp).setLeftmost(true);
    ((PushButton) m_btnHelp).setRightmost(true);

    m_btnHelp.setToolTipValue(hb);

    String cb = OiixResourceBundle.getString("S_CONTINUE_BUTTON");
    m_btnContinue = new LWButton(cb);
    buttonContainer.add(m_btnContinue);
    ((PushButton)m_btnContinue).addActionListener(this);
    ((PushButton) m_btnContinue).setLeftmost(true);

    m_btnContinue.setToolTipValue(cb);

    String exb = OiixResourceBundle.getString("S_CANCEL_BUTTON");
    m_btnCancel = new LWButton(exb);
    buttonContainer.add(m_btnCancel);
    ((PushButton)m_btnCancel).addActionListener(this);
    ((PushButton) m_btnCancel).setRightmost(true);

    m_btnCancel.setToolTipValue(exb);

    validate();

  }

  /**
   * Returns true only when a location is found and OiipgBootstrap.hasWritePermissions accepts it.
   * A read error, or a null location (for example when the Unix pointer file does not exist),
   * gives false.
   */
  public boolean validateInput() {
    boolean retval = false;

    String strLocLoc = null;
    try {
      OiipgPropertyLoader prop = new OiipgPropertyLoader();
      strLocLoc = prop.getLocationFileLoc();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      return retval;
    }
    if(strLocLoc != null) {
      // verify if the inst loc is writeable
      if(OiipgBootstrap.hasWritePermissions(strLocLoc)) {
        retval = true;
      }
    }
    return retval;
  }

  public void actionPerformed(ActionEvent e) {
    Object eventSource = e.getSource();
    // On failure the dialog stays open and shows an error, so the user can run the script and
    // press Continue again.
    if (eventSource == m_btnContinue) {
      // Check that the inventory location has become writable
      if(validateInput()) {
        m_buttonPressed = RETRY;
        setVisible(false);
      }
      else {
        String args2[] = {OiipgBootstrap.S_UNIX_ROOT_SCRIPT_NAME};
        String errmsg = OiixResourceBundle.getString("S_BS_ROOTSH_ERR");;
        OiifmAlert.displayError(m_frm, MessageFormat.format( errmsg, args2 ),
                OiixResourceBundle.getString("S_ERROR"));
      }
    } else if (eventSource == m_btnCancel) {
      m_buttonPressed = EXIT;
      setVisible(false);
    } else if (eventSource == m_btnHelp) {
      onHelp();
    }
  }

  private void onHelp ()
  {
    OiixHelp.displayInstHelp(m_helpKey);
  }

  /**
   * Returns the current m_buttonPressed, which in silent mode stays at its EXIT default because no
   * button can be pressed. Silent mode always logs the single-instance instructions, even on a
   * cluster.
   */
  public int doModal ()
  {
    if ( OiicPullSession.isSilentMode () )
    {
       String args2[] = {OiipgBootstrap.S_UNIX_ROOT_SCRIPT_NAME};
       String msg = OiixResourceBundle.getString("S_BS_ROOTSH_DESC");
       String line = MessageFormat.format (msg ,args2);
       // Each message goes both to the basic log and to the error text.
       OiiolTextLogger.appendText(OiiolTextLogger.NEW_LINE+line,
        OiiolTextLogger.LOG_BASIC) ;
       OiiolTextLogger.appendErrorText(line);
       msg = OiixResourceBundle.getString("S_BS_EXEC_ROOTSH");
       line = MessageFormat.format (msg ,args2);
       OiiolTextLogger.appendText (OiiolTextLogger.NEW_LINE+line,
        OiiolTextLogger.LOG_BASIC) ;
       OiiolTextLogger.appendErrorText (line);
    }
    else
    {
      // pack() must run before centering so the window already has its final size.
      this.pack();
      WindowUtils.centerWindow(this, WindowUtils.parentFrame(this));
      m_btnContinue.requestFocus();
      setVisible(true);
    }
    return m_buttonPressed;
  }

  public Dimension getPreferredSize()
  {
    return m_prefSize;
  }
}
