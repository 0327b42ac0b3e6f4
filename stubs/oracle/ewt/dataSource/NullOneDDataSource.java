// Stand-in for the outside UI toolkit's data-less one-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * OneDDataSource that only counts its items (for headers that show no text,
 * such as the row header of a spreadsheet); every item's data is null.
 */
public class NullOneDDataSource implements OneDDataSource
{
  public NullOneDDataSource(int count)
  {
    _count = count;
  }

  public int getItemCount()
  {
    return _count;
  }

  public Object getData(int index)
  {
    if ((index < 0) || (index >= _count))
      throw new ArrayIndexOutOfBoundsException(index);
    return null;
  }

  /**
   * Only tells the listeners that the item changed; nothing is stored.
   */
  public void setData(int index, Object data)
  {
    _fire(OneDDataSourceEvent.ITEMS_INVALIDATED, index, 1);
  }

  public void addItems(int start, int count)
  {
    _count += count;
    _fire(OneDDataSourceEvent.ITEMS_ADDED, start, count);
  }

  public void removeItems(int start, int count)
  {
    _count -= count;
    _fire(OneDDataSourceEvent.ITEMS_REMOVED, start, count);
  }

  public void addDataSourceListener(OneDDataSourceListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public void removeDataSourceListener(OneDDataSourceListener listener)
  {
    _listeners.removeElement(listener);
  }

  private void _fire(int id, int start, int count)
  {
    if (count == 0)
      return;
    OneDDataSourceEvent e = new OneDDataSourceEvent(this, id, start, count);
    Vector copy = (Vector)_listeners.clone();
    for (int i = 0; i < copy.size(); i++)
      e.dispatch((OneDDataSourceListener)copy.elementAt(i));
  }

  private int _count;
  private Vector _listeners = new Vector();
}
