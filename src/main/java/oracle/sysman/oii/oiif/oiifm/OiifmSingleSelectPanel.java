/*
 * Builds a single-choice panel from an array of OiifmInfo: a wrapped prompt, one radio button per
 * item in a shared LWCheckboxGroup, and an information area with a bold title, the selected item's
 * description and a Details button. User clicks through itemStateChanged and calls to setSelection
 * both end in selectionChanged. That method records the index, refreshes the description and
 * forwards a SELECTED ItemEvent to the registered listeners. actionPerformed runs a dialog showing
 * the selected item, titled and given help from the IDs set beforehand.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifd.OiifdGenericDlg;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A prompt, one radio button per item, and an information area showing the
 * description of the selected item. Details... shows the information in a
 * dialog with help.
 */
public class OiifmSingleSelectPanel extends LWContainer
  implements ItemListener, ItemSelectable, ActionListener
{
  private static final int GAP = 6;
  private static final int LIST_HEIGHT = 150;

  private OiifmInfo[] m_items;
  private LWCheckbox[] m_radios;
  private LWContainer m_radioPanel;
  private LWContainer m_listHolder;
  private LWLabel m_infoTitle;
  private MultiLineLabel m_infoText;
  private PushButton m_detailsButton;
  private String m_infoHelpID;
  private String m_infoTitleID;
  private Vector m_listeners = new Vector();
  /**
   * -1 means nothing is selected; getSelectedObjects returns null and the Details button does
   * nothing while it stays negative.
   */
  private int m_selection = -1;

  /**
   * @param prompt the question above the list
   * @param items the items; their name is shown, their description in the
   *        information area
   */
  public OiifmSingleSelectPanel(String prompt, OiifmInfo[] items)
  {
    super(new BorderLayout(GAP, GAP));
    m_items = items;

    MultiLineLabel promptLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), prompt);
    promptLabel.setPreferredAspectRatio(0.0f);
    add(promptLabel, BorderLayout.NORTH);

    LWCheckboxGroup group = new LWCheckboxGroup();
    // With an empty items array the grid gets one row and no buttons, so nothing can be selected
    // and the selection stays -1.
    m_radioPanel = new LWContainer(new GridLayout(Math.max(items.length, 1), 1, 0, 2));
    m_radios = new LWCheckbox[items.length];
    for (int i = 0; i < items.length; i++)
    {
      m_radios[i] = new LWCheckbox(items[i].getDisplayName(), false, group);
      m_radios[i].addItemListener(this);
      m_radioPanel.add(m_radios[i]);
    }
    m_listHolder = new LWContainer(new BorderLayout());
    // The radio grid sits at NORTH so it keeps its preferred height; forceListDisplay tests this
    // parent to tell whether the list has already been moved.
    m_listHolder.add(m_radioPanel, BorderLayout.NORTH);
    add(m_listHolder, BorderLayout.CENTER);

    LWContainer info = new LWContainer(new BorderLayout(GAP, GAP));
    m_infoTitle = new LWLabel(" ");
    m_infoTitle.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
                                 OiixLanguage.getFontStyle(Font.BOLD), 12));
    info.add(m_infoTitle, BorderLayout.NORTH);
    m_infoText = new MultiLineLabel(WordWrapper.getTextWrapper(), " ");
    m_infoText.setPreferredAspectRatio(0.0f);
    info.add(m_infoText, BorderLayout.CENTER);
    m_detailsButton = new PushButton(OiixResourceBundle.getString("S_DETAILS_BUTTON"));
    m_detailsButton.addActionListener(this);
    LWContainer buttonRow = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    buttonRow.add(m_detailsButton);
    info.add(buttonRow, BorderLayout.SOUTH);
    add(info, BorderLayout.SOUTH);
  }

  /**
   * Selects the item at the given index.
   */
  public void setSelection(int index)
  {
    // An index outside the array is ignored and the current selection stays.
    if (index >= 0 && index < m_radios.length)
    {
      m_radios[index].setState(true);
      // If setState also reports the change through itemStateChanged, the repeat check in
      // selectionChanged makes the second call do nothing, so listeners hear of each change once.
      selectionChanged(index);
    }
  }

  /**
   * Selects the item shown with the given name.
   */
  public void setSelection(String name)
  {
    // Matches on display name and stops at the first match; a null or unknown name leaves the
    // selection unchanged.
    for (int i = 0; i < m_items.length; i++)
      if (m_items[i].getDisplayName() != null && m_items[i].getDisplayName().equals(name))
      {
        setSelection(i);
        return;
      }
  }

  /**
   * Index of the selected item, -1 when none is.
   */
  public int getSelectionIndex()
  {
    return m_selection;
  }

  /**
   * Puts the list of items into a scrolling area, for lists too long to show.
   */
  public void forceListDisplay()
  {
    // After the first call the radio panel's parent is no longer m_listHolder, so later calls do
    // nothing.
    if (m_radioPanel.getParent() == m_listHolder)
    {
      m_listHolder.remove(m_radioPanel);
      ScrollBox scroll = new ScrollBox(m_radioPanel, 2, 0)
      {
        public Dimension getPreferredSize()
        {
          Dimension d = super.getPreferredSize();
          // Caps the requested height: a list wanting 440 pixels asks for 150 and scrolls, while
          // one wanting 100 keeps 100.
          return new Dimension(d.width, Math.min(d.height, LIST_HEIGHT));
        }
      };
      m_listHolder.add(scroll, BorderLayout.CENTER);
      validate();
    }
  }

  /**
   * Help topic of the details dialog.
   */
  public void setInfoHelpID(String helpID)
  {
    m_infoHelpID = helpID;
  }

  /**
   * Resource key of the title of the information area.
   */
  public void setInfoTitleID(String titleID)
  {
    // The key is kept so that actionPerformed can reuse it as the dialog title.
    m_infoTitleID = titleID;
    m_infoTitle.setText(OiixResourceBundle.getString(titleID));
  }

  public void addItemListener(ItemListener l)
  {
    m_listeners.addElement(l);
  }

  public void removeItemListener(ItemListener l)
  {
    m_listeners.removeElement(l);
  }

  public Object[] getSelectedObjects()
  {
    if (m_selection < 0)
      return null;
    return new Object[] { m_items[m_selection].getDisplayName() };
  }

  public void itemStateChanged(ItemEvent e)
  {
    // The group also reports the button losing its state; only the button gaining it counts.
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    for (int i = 0; i < m_radios.length; i++)
      if (e.getSource() == m_radios[i])
        selectionChanged(i);
  }

  public void actionPerformed(ActionEvent e)
  {
    if (m_selection < 0)
      return;
    OiifmInfo item = m_items[m_selection];
    LWContainer panel = new LWContainer(new BorderLayout(GAP, GAP));
    LWLabel name = new LWLabel(item.getDisplayName());
    name.setFont(m_infoTitle.getFont());
    panel.add(name, BorderLayout.NORTH);
    MultiLineLabel desc = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                             item.desc == null ? "" : item.desc);
    desc.setPreferredAspectRatio(0.0f);
    panel.add(desc, BorderLayout.CENTER);
    Frame frame = WindowUtils.parentFrame(this);
    OiifdGenericDlg dlg = new OiifdGenericDlg(frame, panel, true);
    if (m_infoTitleID != null)
      dlg.setTitle(OiixResourceBundle.getString(m_infoTitleID));
    if (m_infoHelpID != null)
      dlg.setHelpID(m_infoHelpID);
    dlg.runDialog();
    dlg.dispose();
  }

  private void selectionChanged(int index)
  {
    // Repeat selections of the same index return early, so listeners are not told twice.
    if (index == m_selection)
      return;
    m_selection = index;
    String desc = m_items[index].desc;
    m_infoText.setText((desc == null || desc.length() == 0) ? " " : desc);
    validate();
    // The event's item is the display name, the same value that getSelectedObjects returns.
    ItemEvent ev = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                 m_items[index].getDisplayName(), ItemEvent.SELECTED);
    for (int i = 0; i < m_listeners.size(); i++)
      ((ItemListener)m_listeners.elementAt(i)).itemStateChanged(ev);
  }
}
