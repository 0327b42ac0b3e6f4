// Stand-in for the outside UI toolkit's in-memory two-dimensional data source, built on java.awt.
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * TwoDDataSource holding its cells in memory: a Vector of rows, each an
 * Object[] of the columns.
 */
public class ArrayTwoDDataSource extends AbstractTwoDDataSource
{
  public ArrayTwoDDataSource(int columns, int rows)
  {
    _columnCount = columns;
    for (int i = 0; i < rows; i++)
      _rows.addElement(new Object[columns]);
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public Object getData(int column, int row)
  {
    return ((Object[])_rows.elementAt(row))[column];
  }

  public void setData(int column, int row, Object data)
  {
    ((Object[])_rows.elementAt(row))[column] = data;
    fireDataSourceEvent(column, 1, row, 1);
  }

  /**
   * Inserts count empty rows before row index.
   */
  public void addRows(int index, int count)
  {
    for (int i = 0; i < count; i++)
      _rows.insertElementAt(new Object[_columnCount], index);
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_ADDED, index, count);
  }

  public void removeRows(int start, int count)
  {
    for (int i = 0; i < count; i++)
      _rows.removeElementAt(start);
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_REMOVED, start, count);
  }

  /**
   * Inserts count empty columns before column index.
   */
  public void addColumns(int index, int count)
  {
    for (int r = 0; r < _rows.size(); r++)
    {
      Object[] old = (Object[])_rows.elementAt(r);
      Object[] now = new Object[_columnCount + count];
      System.arraycopy(old, 0, now, 0, index);
      System.arraycopy(old, index, now, index + count, _columnCount - index);
      _rows.setElementAt(now, r);
    }
    _columnCount += count;
    fireDataSourceEvent(TwoDDataSourceEvent.COLUMNS_ADDED, index, count);
  }

  public void removeColumns(int start, int count)
  {
    for (int r = 0; r < _rows.size(); r++)
    {
      Object[] old = (Object[])_rows.elementAt(r);
      Object[] now = new Object[_columnCount - count];
      System.arraycopy(old, 0, now, 0, start);
      System.arraycopy(old, start + count, now, start, _columnCount - start - count);
      _rows.setElementAt(now, r);
    }
    _columnCount -= count;
    fireDataSourceEvent(TwoDDataSourceEvent.COLUMNS_REMOVED, start, count);
  }

  /**
   * Reorders the rows: row i becomes the old row order[i].
   */
  protected void permuteRows(int[] order)
  {
    Vector old = (Vector)_rows.clone();
    for (int i = 0; i < order.length; i++)
      _rows.setElementAt(old.elementAt(order[i]), i);
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_INVALIDATED, 0, order.length);
  }

  private int _columnCount;
  private Vector _rows = new Vector();
}
