// Stand-in for the outside UI toolkit's tree selection event, built on java.awt.
package oracle.ewt.dTree;

import java.awt.AWTEvent;

/**
 * The highlighted item of a DTree changed.
 */
public class DTreeSelectionEvent extends AWTEvent
{
  public static final int SELECTION_CHANGED = 2010;

  public DTreeSelectionEvent(DTree source, DTreeItem item)
  {
    super(source, SELECTION_CHANGED);
    _item = item;
  }

  /**
   * Returns the newly highlighted item, or null.
   */
  public DTreeItem getItem()
  {
    return _item;
  }

  private DTreeItem _item;
}
