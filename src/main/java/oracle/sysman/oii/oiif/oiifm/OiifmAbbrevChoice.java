package oracle.sysman.oii.oiif.oiifm;

import java.util.Vector;

import oracle.ewt.lwAWT.LWChoice;

/**
 * A drop-down list of long strings (such as volume paths) shown shortened:
 * the start and the end of each string with "..." between them. The full
 * string of the selected item is available, and may be shown as tool tip.
 */
public class OiifmAbbrevChoice extends LWChoice
{
  private static final String ELLIPSIS = "...";
  private static final int MAX_DISPLAY = 24;

  /** The full strings, parallel to the items shown. */
  private Vector m_expanded = new Vector();
  private boolean m_bShowToolTip = false;

  /**
   * @param items the (full) strings listed first
   */
  public OiifmAbbrevChoice(Vector items)
  {
    super();
    add(items);
  }

  /**
   * Adds a string, shown shortened.
   */
  public void add(String item)
  {
    m_expanded.addElement(item);
    super.add(getDisplayString(item, MAX_DISPLAY));
  }

  /**
   * Adds each string of the vector.
   */
  public void add(Vector items)
  {
    for (int i = 0; items != null && i < items.size(); i++)
      add((String)items.elementAt(i));
  }

  /**
   * Removes every item.
   */
  public void removeAll()
  {
    m_expanded.removeAllElements();
    super.removeAll();
  }

  /**
   * Selects the item whose full string is the one given.
   */
  public void select(String item)
  {
    int i = m_expanded.indexOf(item);
    if (i >= 0)
      select(i);
  }

  /**
   * The selected item as shown, or null.
   */
  public String getSelectedItemDisplayStr()
  {
    return getSelectedItem();
  }

  /**
   * The full string of the selected item, or null.
   */
  public String getSelectedItemExpandedStr()
  {
    int i = getSelectedIndex();
    return (i >= 0 && i < m_expanded.size()) ? (String)m_expanded.elementAt(i) : null;
  }

  /**
   * Shows the full string of the selected item as tool tip.
   */
  public void setShowToolTip(boolean show)
  {
    m_bShowToolTip = show;
  }

  public Object getToolTipValue()
  {
    if (m_bShowToolTip && getSelectedItemExpandedStr() != null)
      return getSelectedItemExpandedStr();
    return super.getToolTipValue();
  }

  /**
   * Shortens a string to at most maxLen characters, keeping its start and
   * end: "/u01/app/oracle/product" with 12 gives "/u01...oduct".
   */
  public static String getDisplayString(String str, int maxLen)
  {
    if (str == null || str.length() <= maxLen)
      return str;
    if (maxLen <= ELLIPSIS.length())
      return str.substring(0, maxLen);
    int head = (maxLen - ELLIPSIS.length()) / 2;
    int tail = maxLen - ELLIPSIS.length() - head;
    return str.substring(0, head) + ELLIPSIS + str.substring(str.length() - tail);
  }
}
