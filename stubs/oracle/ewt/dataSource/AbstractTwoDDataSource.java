// Stand-in for the outside UI toolkit's two-dimensional data source base class, built on java.awt.
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * TwoDDataSource keeping the listeners; subclasses hold the cells and call
 * fireDataSourceEvent after each change.
 */
public abstract class AbstractTwoDDataSource implements TwoDDataSource
{
  public AbstractTwoDDataSource()
  {
  }

  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Tells the listeners about a run of rows or columns (see the
   * TwoDDataSourceEvent ids).
   */
  protected void fireDataSourceEvent(int id, int start, int count)
  {
    if (_listeners.size() > 0)
      fireDataSourceEvent(new TwoDDataSourceEvent(this, id, start, count));
  }

  /**
   * Tells the listeners that a block of cells changed.
   */
  protected void fireDataSourceEvent(int columnStart, int columnCount, int rowStart, int rowCount)
  {
    if (_listeners.size() > 0)
      fireDataSourceEvent(new TwoDDataSourceEvent(this, TwoDDataSourceEvent.CELLS_INVALIDATED,
                                                  columnStart, columnCount, rowStart, rowCount));
  }

  protected void fireDataSourceEvent(TwoDDataSourceEvent e)
  {
    Vector copy = (Vector)_listeners.clone();
    for (int i = 0; i < copy.size(); i++)
      e.dispatch((TwoDDataSourceListener)copy.elementAt(i));
  }

  private Vector _listeners = new Vector();
}
