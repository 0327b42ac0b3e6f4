// Stand-in for the outside UI toolkit's header event, built on java.awt.
package oracle.ewt.header;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * An item of a Header is being moved or resized (cancelable), or was. The
 * value is the new place (moves) or the new size (resizes).
 */
public class HeaderEvent extends AWTEvent implements Cancelable
{
  public static final int ITEM_MOVING = 2030;
  public static final int ITEM_MOVED = 2031;
  public static final int ITEM_RESIZING = 2032;
  public static final int ITEM_RESIZED = 2033;

  public HeaderEvent(Header source, int id, int item, int value)
  {
    super(source, id);
    _item = item;
    _value = value;
  }

  public int getItem()
  {
    return _item;
  }

  /**
   * Returns the place the item moves to (from the start, among all items).
   */
  public int getVisibleIndex()
  {
    return _value;
  }

  public int getSize()
  {
    return _value;
  }

  /**
   * Cancels a move or resize in progress.
   */
  public void cancel()
  {
    if ((getID() == ITEM_MOVING) || (getID() == ITEM_RESIZING))
      _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private int _item;
  private int _value;
  private boolean _cancelled;
}
