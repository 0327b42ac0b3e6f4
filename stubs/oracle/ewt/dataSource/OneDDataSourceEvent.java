// Stand-in for the outside UI toolkit's one-dimensional data source event, built on java.awt.
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

/**
 * A change of a run of items: ITEMS_ADDED, ITEMS_REMOVED or ITEMS_INVALIDATED.
 */
public class OneDDataSourceEvent extends AWTEvent
{
  public static final int ITEMS_ADDED = 2001;
  public static final int ITEMS_REMOVED = 2002;
  public static final int ITEMS_INVALIDATED = 2003;

  public OneDDataSourceEvent(OneDDataSource source, int id, int start, int count)
  {
    super(source, id);
    _start = start;
    _count = count;
  }

  public int getStart()
  {
    return _start;
  }

  public int getCount()
  {
    return _count;
  }

  /**
   * Sends the event to the matching method of the listener.
   */
  public void dispatch(OneDDataSourceListener listener)
  {
    switch (getID())
    {
      case ITEMS_ADDED:
        listener.itemsAdded(this);
        break;
      case ITEMS_REMOVED:
        listener.itemsRemoved(this);
        break;
      default:
        listener.invalidateItems(this);
        break;
    }
  }

  private int _start;
  private int _count;
}
