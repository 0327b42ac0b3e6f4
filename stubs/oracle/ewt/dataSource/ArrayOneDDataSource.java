// Stand-in for the outside UI toolkit's in-memory one-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * OneDDataSource over an array of items, or over a number of empty items.
 */
public class ArrayOneDDataSource implements OneDDataSource
{
  public ArrayOneDDataSource(Object[] data)
  {
    _data = (Object[])data.clone();
  }

  public ArrayOneDDataSource(int count)
  {
    _data = new Object[count];
  }

  public int getItemCount()
  {
    return _data.length;
  }

  public Object getData(int index)
  {
    return _data[index];
  }

  public void setData(int index, Object data)
  {
    _data[index] = data;
    _fire(new OneDDataSourceEvent(this, OneDDataSourceEvent.ITEMS_INVALIDATED, index, 1));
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

  private void _fire(OneDDataSourceEvent e)
  {
    Vector copy = (Vector)_listeners.clone();
    for (int i = 0; i < copy.size(); i++)
      e.dispatch((OneDDataSourceListener)copy.elementAt(i));
  }

  private Object[] _data;
  private Vector _listeners = new Vector();
}
