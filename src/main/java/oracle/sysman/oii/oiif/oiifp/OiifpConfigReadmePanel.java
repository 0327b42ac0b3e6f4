/*
 * Builds a panel with a prompt and a label at the top and a scrollable column of push buttons, one
 * per name; the constructor's flag chooses between the release-note texts and the
 * configuration-tool texts. Pressing a button passes that button's name and index to the listener
 * set through setReadmeListener, and presses are ignored while no listener is set. m_names and
 * m_buttons are parallel, so index i names both an entry and its button.
 */
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifb.OiifbReadmeListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Lists release notes (or configuration tools): one button per entry; a
 * press hands the entry to the readme listener.
 */
public class OiifpConfigReadmePanel extends LWContainer implements ActionListener
{
  private static final int GAP = 6;

  private String[] m_names;
  private PushButton[] m_buttons;
  private OiifbReadmeListener m_listener;

  /**
   * @param names the entries listed
   * @param bReadmes true for release notes, false for configuration tools
   */
  public OiifpConfigReadmePanel(String[] names, boolean bReadmes)
  {
    super(new BorderLayout(GAP, GAP));
    // The array is kept by reference, so later changes to the caller's array change the names
    // reported to the listener.
    m_names = names;
    MultiLineLabel prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
        OiixResourceBundle.getString(bReadmes ? "S_README_PROMPT" : "S_CONFIG_PROMPT"));
    prompt.setPreferredAspectRatio(0.0f);
    LWContainer top = new LWContainer(new BorderLayout(GAP, GAP));
    top.add(prompt, BorderLayout.NORTH);
    top.add(new LWLabel(OiixResourceBundle.getString(bReadmes ? "S_README_LABEL" : "S_CONFIG_LABEL")),
            BorderLayout.SOUTH);
    add(top, BorderLayout.NORTH);

    // One column with any number of rows and 2 pixels between the buttons.
    LWContainer list = new LWContainer(new GridLayout(0, 1, 0, 2));
    m_buttons = new PushButton[names.length];
    for (int i = 0; i < names.length; i++)
    {
      m_buttons[i] = new PushButton(names[i]);
      m_buttons[i].addActionListener(this);
      list.add(m_buttons[i]);
    }
    // Placing the list in the NORTH slot of a holder keeps each button at its preferred height
    // instead of stretching the buttons over the scroll box.
    LWContainer holder = new LWContainer(new BorderLayout());
    holder.add(list, BorderLayout.NORTH);
    add(new ScrollBox(holder, 2, 0), BorderLayout.CENTER);
  }

  /**
   * Sets the listener told of the entry chosen.
   */
  public void setReadmeListener(OiifbReadmeListener listener)
  {
    m_listener = listener;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Finds the button that fired by identity, and its index picks the matching name; every button
    // is checked, so no early exit is needed.
    for (int i = 0; i < m_buttons.length; i++)
      if (e.getSource() == m_buttons[i] && m_listener != null)
        m_listener.onSelectReadme(m_names[i], i);
  }
}
