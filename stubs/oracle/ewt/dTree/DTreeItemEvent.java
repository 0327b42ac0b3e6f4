// Stand-in for the outside UI toolkit's tree item event, built on java.awt.
package oracle.ewt.dTree;

import java.awt.AWTEvent;

/**
 * An item of a DTree is expanding, expanded, collapsing or collapsed.
 */
public class DTreeItemEvent extends AWTEvent
{
  public static final int ITEM_EXPANDING = 2000;
  public static final int ITEM_EXPANDED = 2001;
  public static final int ITEM_COLLAPSING = 2002;
  public static final int ITEM_COLLAPSED = 2003;

  public DTreeItemEvent(DTree source, int id, DTreeItem item)
  {
    super(source, id);
    _item = item;
  }

  public DTreeItem getItem()
  {
    return _item;
  }

  private DTreeItem _item;
}
