// Stand-in for the outside UI toolkit's tool bar event, built on java.awt.
package oracle.ewt.toolBar;

import java.awt.AWTEvent;

/**
 * Event of a tool bar item; ITEM_ACTION when it is pushed.
 */
public class ToolBarEvent extends AWTEvent
{
  public static final int ITEM_ACTION = 2000;

  public ToolBarEvent(Object source, int id, ToolBarItem item)
  {
    super(source, id);
    _item = item;
  }

  public ToolBarItem getItem()
  {
    return _item;
  }

  private final ToolBarItem _item;
}
