/*
 * Lets the user choose a response file and stores its path in the system property
 * oracle.installer.responseFile. The constructor reads that property once: when it is set, a
 * static line above the prompt shows it, and the text field starts with it. Browse opens an AWT
 * file dialog that starts in the folder of the typed path and copies the chosen file back into the
 * field. OK checks the path and writes the property, and Cancel or closing the window only hides
 * the dialog. doModal must be called after construction to size, centre and show it.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Auto-Install: chooses a predefined installation (a response file) that
 * drives the following sessions. It shows the one in use, if any.
 */
public class OiifdDriverDlg extends BufferedDialog implements ActionListener
{
  /**
   * Read in the constructor to show the current driver, and written by actionPerformed when OK is
   * pressed with a valid path.
   */
  private static final String RSP_PROPERTY = "oracle.installer.responseFile";
  private static final int GAP = 8;

  private LWTextField m_file;
  private PushButton m_browse;
  private PushButton m_ok;
  private PushButton m_cancel;

  /**
   * @param parent the owner frame
   * @param modal true for a modal dialog
   */
  public OiifdDriverDlg(Frame parent, boolean modal)
  {
    super(parent, modal);
    setTitle(OiixResourceBundle.getString("S_DRIVER"));
    setLayout(new BorderLayout());
    LWContainer content = new LWContainer(new BorderLayout(GAP, GAP));
    content.setBorderPainter(new FixedBorderPainter(GAP, GAP, GAP, GAP));

    // Null or an empty value both mean no driver is in use, so neither the static label nor an
    // initial field value is added.
    String current = System.getProperty(RSP_PROPERTY);
    LWContainer top = new LWContainer(new BorderLayout(GAP, GAP));
    if (current != null && current.length() > 0)
      top.add(new LWLabel(OiixResourceBundle.getString("S_DRIVER_PROMPT_STATIC") + " " + current),
              BorderLayout.NORTH);
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                               OiixResourceBundle.getString("S_DRIVER_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    top.add(prompt, BorderLayout.CENTER);
    content.add(top, BorderLayout.NORTH);

    LWContainer row = new LWContainer(new BorderLayout(GAP, GAP));
    m_file = new LWTextField(current == null ? "" : current);
    row.add(m_file, BorderLayout.CENTER);
    m_browse = new PushButton(OiixResourceBundle.getString("S_BROWSE_BUTTON"));
    m_browse.addActionListener(this);
    row.add(m_browse, BorderLayout.EAST);
    content.add(row, BorderLayout.CENTER);

    LWContainer buttons = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    m_ok = new PushButton(OiixResourceBundle.getString("S_OK_BUTTON"));
    m_ok.addActionListener(this);
    m_cancel = new PushButton(OiixResourceBundle.getString("S_CANCEL_BUTTON"));
    m_cancel.addActionListener(this);
    buttons.add(m_ok);
    buttons.add(m_cancel);
    content.add(buttons, BorderLayout.SOUTH);
    add(content, BorderLayout.CENTER);

    // Closing the window hides the dialog without touching the property, just like Cancel; the
    // dialog is not disposed here.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        setVisible(false);
      }
    });
  }

  /**
   * Shows the dialog and waits until it is closed.
   */
  public void doModal()
  {
    pack();
    Dimension d = getSize();
    // Keeps the packed height but widens to at least 460 pixels, so a long path in the field does
    // not make a narrow window.
    setSize(Math.max(d.width, 460), d.height);
    if (getOwner() instanceof Frame)
      WindowUtils.centerWindow(this, (Frame)getOwner());
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == m_browse)
    {
      FileDialog fd = new FileDialog((Frame)getOwner(), OiixResourceBundle.getString("S_DRIVER"),
                                     FileDialog.LOAD);
      // For a typed path of "/tmp/a.rsp" the parent is "/tmp", so the file dialog opens there; a
      // bare name such as "a.rsp" has no parent, and the dialog keeps its default folder.
      File f = new File(m_file.getText().trim());
      if (f.getParent() != null)
        fd.setDirectory(f.getParent());
      fd.setVisible(true);
      // Both values are null when the file dialog is cancelled; the field then keeps its text.
      if (fd.getDirectory() != null && fd.getFile() != null)
        m_file.setText(new File(fd.getDirectory(), fd.getFile()).getPath());
    }
    else if (src == m_ok)
    {
      String path = m_file.getText().trim();
      // An empty path skips the check and leaves the property unchanged. A non-empty path must
      // name an existing regular file, so a folder also fails; on failure the error shows and the
      // early return leaves the dialog open.
      if (path.length() > 0 && !new File(path).isFile())
      {
        OiifmAlert.displayError(null, OiixResourceBundle.getString("S_ERR_FILE_NOT_FOUND") + path);
        return;
      }
      if (path.length() > 0)
        System.setProperty(RSP_PROPERTY, path);
      setVisible(false);
    }
    else if (src == m_cancel)
      setVisible(false);
  }
}
