package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Shows a text file in a scrolling, read-only area with a row of buttons.
 * doModal returns the index of the button pressed; closing the window
 * counts as the last button.
 */
public class OiifdTextFileDlg extends BufferedDialog implements ActionListener
{
  private static final int GAP = 8;
  private static final int WIDTH = 560;
  private static final int HEIGHT = 440;

  private PushButton[] m_buttons;
  private int m_result;

  /**
   * @param parent the owner frame
   * @param file the text file shown
   * @param title the title of the dialog
   */
  public OiifdTextFileDlg(Frame parent, File file, String title)
  {
    this(parent, file, title, null,
         new String[] { OiixResourceBundle.getString("S_CLOSE_BUTTON") });
  }

  /**
   * @param parent the owner frame
   * @param file the text file shown
   * @param title the title of the dialog
   * @param desc text shown above the file, or null
   * @param labels labels of the buttons, the first being the default one
   */
  protected OiifdTextFileDlg(Frame parent, File file, String title, String desc, String[] labels)
  {
    super(parent, true);
    setTitle(title);
    setLayout(new BorderLayout());

    LWContainer content = new LWContainer(new BorderLayout(GAP, GAP));
    content.setBorderPainter(new FixedBorderPainter(GAP, GAP, GAP, GAP));

    if (desc != null)
    {
      MultiLineLabel label = new MultiLineLabel(WordWrapper.getTextWrapper(), desc);
      label.setPreferredAspectRatio(0.0f);
      content.add(label, BorderLayout.NORTH);
    }

    LWTextArea area = new LWTextArea(readFile(file));
    area.setEditable(false);
    area.setTextWrapper(WordWrapper.getTextWrapper());
    area.setFont(new Font("Monospaced", Font.PLAIN, 12));
    content.add(new ScrollBox(area, 2, 0), BorderLayout.CENTER);

    LWContainer buttonPanel = new LWContainer(new FlowLayout(FlowLayout.RIGHT, GAP, 0));
    m_buttons = new PushButton[labels.length];
    for (int i = 0; i < labels.length; i++)
    {
      m_buttons[i] = new PushButton(labels[i]);
      m_buttons[i].addActionListener(this);
      buttonPanel.add(m_buttons[i]);
    }
    m_buttons[0].setDefault(true);
    content.add(buttonPanel, BorderLayout.SOUTH);
    add(content, BorderLayout.CENTER);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        m_result = m_buttons.length - 1;
        setVisible(false);
      }
    });
  }

  /**
   * Shows the dialog and waits until a button is pressed.
   * @return the index of the button pressed
   */
  public int doModal()
  {
    m_result = m_buttons.length - 1;
    pack();
    Dimension d = getSize();
    setSize(Math.max(d.width, WIDTH), Math.max(d.height, HEIGHT));
    if (getOwner() instanceof Frame)
      WindowUtils.centerWindow(this, (Frame)getOwner());
    setVisible(true);
    dispose();
    return m_result;
  }

  public void actionPerformed(ActionEvent e)
  {
    for (int i = 0; i < m_buttons.length; i++)
    {
      if (e.getSource() == m_buttons[i])
      {
        m_result = i;
        setVisible(false);
      }
    }
  }

  /**
   * Reads the whole file; a file that cannot be read shows the error text.
   */
  private static String readFile(File file)
  {
    StringBuffer buf = new StringBuffer();
    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new FileReader(file));
      String line;
      while ((line = in.readLine()) != null)
        buf.append(line).append('\n');
    }
    catch (IOException e)
    {
      buf.append(e.getMessage());
    }
    finally
    {
      try
      {
        if (in != null)
          in.close();
      }
      catch (IOException e)
      {
        buf.append(e.getMessage());
      }
    }
    return buf.toString();
  }
}
