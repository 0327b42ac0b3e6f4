// Stand-in for the outside UI toolkit's spreadsheet event, built on java.awt.
package oracle.ewt.table;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * A cell of a SpreadTable is being edited or was, or a column or row is
 * being moved or resized or was. The "-ing" events can be cancelled. The
 * value is the new place (moves) or size (resizes).
 */
public class TableEvent extends AWTEvent implements Cancelable
{
  public static final int CELL_EDITING = 2040;
  public static final int CELL_EDITED = 2041;
  public static final int COLUMN_MOVING = 2042;
  public static final int COLUMN_MOVED = 2043;
  public static final int ROW_MOVING = 2044;
  public static final int ROW_MOVED = 2045;
  public static final int COLUMN_RESIZING = 2046;
  public static final int COLUMN_RESIZED = 2047;
  public static final int ROW_RESIZING = 2048;
  public static final int ROW_RESIZED = 2049;

  public TableEvent(SpreadTable source, int id, int column, int row, int value)
  {
    super(source, id);
  }

  public void cancel()
  {
    if ((getID() % 2) == 0)
      _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
