// Stand-in for the outside UI toolkit's grid event, built on java.awt.
package oracle.ewt.grid;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * Event of a Grid about a cell, a row or a scroll. The "-ing" events (row and
 * column scrolling, cell editing) can be cancelled by a listener.
 */
public class GridEvent extends AWTEvent implements Cancelable
{
  public static final int ROW_SELECTED = 2010;
  public static final int ROW_DESELECTED = 2011;
  public static final int ROW_SCROLLING = 2012;
  public static final int ROW_SCROLLED = 2013;
  public static final int COLUMN_SCROLLING = 2014;
  public static final int COLUMN_SCROLLED = 2015;
  public static final int CELL_EDITING = 2019;
  public static final int CELL_EDITED = 2020;

  public GridEvent(Grid source, int id, int column, int row, boolean cancelable)
  {
    super(source, id);
    _column = column;
    _row = row;
    _cancelable = cancelable;
  }

  public int getColumn()
  {
    return _column;
  }

  public int getRow()
  {
    return _row;
  }

  /**
   * Cancels the change the event announces, if it can be cancelled.
   */
  public void cancel()
  {
    if (_cancelable)
      _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private int _column;
  private int _row;
  private boolean _cancelable;
  private boolean _cancelled;
}
