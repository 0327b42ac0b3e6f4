// Stand-in for the outside UI toolkit's two-dimensional data source event, built on java.awt.
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

/**
 * A change of a block of a TwoDDataSource. Row events cover every column and
 * column events every row; CELLS_INVALIDATED names both runs.
 */
public class TwoDDataSourceEvent extends AWTEvent
{
  public static final int COLUMNS_ADDED = 2001;
  public static final int COLUMNS_REMOVED = 2002;
  public static final int COLUMNS_INVALIDATED = 2003;
  public static final int ROWS_ADDED = 2004;
  public static final int ROWS_REMOVED = 2005;
  public static final int ROWS_INVALIDATED = 2006;
  public static final int CELLS_INVALIDATED = 2007;

  /**
   * A run of rows (row ids) or of columns (column ids).
   */
  public TwoDDataSourceEvent(TwoDDataSource source, int id, int start, int count)
  {
    super(source, id);
    if (id <= COLUMNS_INVALIDATED)
    {
      _columnStart = start;
      _columnCount = count;
      _rowCount = source.getRowCount();
    }
    else
    {
      _rowStart = start;
      _rowCount = count;
      _columnCount = source.getColumnCount();
    }
  }

  public TwoDDataSourceEvent(TwoDDataSource source, int id, int columnStart, int columnCount,
                             int rowStart, int rowCount)
  {
    super(source, id);
    _columnStart = columnStart;
    _columnCount = columnCount;
    _rowStart = rowStart;
    _rowCount = rowCount;
  }

  public int getColumnStart()
  {
    return _columnStart;
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRowStart()
  {
    return _rowStart;
  }

  public int getRowCount()
  {
    return _rowCount;
  }

  /**
   * Sends the event to the matching method of the listener.
   */
  public void dispatch(TwoDDataSourceListener listener)
  {
    switch (getID())
    {
      case COLUMNS_ADDED:
        listener.columnsAdded(this);
        break;
      case COLUMNS_REMOVED:
        listener.columnsRemoved(this);
        break;
      case ROWS_ADDED:
        listener.rowsAdded(this);
        break;
      case ROWS_REMOVED:
        listener.rowsRemoved(this);
        break;
      default:
        listener.invalidateCells(this);
        break;
    }
  }

  private int _columnStart;
  private int _columnCount;
  private int _rowStart;
  private int _rowCount;
}
