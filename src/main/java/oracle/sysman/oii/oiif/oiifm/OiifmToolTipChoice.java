package oracle.sysman.oii.oiif.oiifm;

import java.util.Vector;

import oracle.ewt.lwAWT.LWChoice;

/**
 * A drop-down list whose items carry a description, shown as tool tip of
 * the selected item.
 */
public class OiifmToolTipChoice extends LWChoice
{
  /** Descriptions, parallel to the items. */
  private Vector m_descriptions = new Vector();

  public OiifmToolTipChoice()
  {
    super();
  }

  /**
   * Adds an item with its description.
   */
  public void add(String item, String description)
  {
    m_descriptions.addElement(description);
    super.add(item);
  }

  public Object getToolTipValue()
  {
    int i = getSelectedIndex();
    if (i >= 0 && i < m_descriptions.size() && m_descriptions.elementAt(i) != null)
      return m_descriptions.elementAt(i);
    return super.getToolTipValue();
  }
}
