// Stand-in for the outside UI toolkit's check box grid cell input handler, built on java.awt.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * CellInputHandler toggling a Boolean cell on a first button press or a
 * typed space.
 */
public class BooleanInputHandler extends CellInputHandler
{
  public BooleanInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) && !e.isPopupTrigger())
    {
      toggleValue(grid, column, row);
      e.consume();
    }
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    if (e.getKeyChar() == ' ')
    {
      toggleValue(grid, column, row);
      e.consume();
    }
  }

  /**
   * Stores the inverse of the cell's Boolean value, unless a grid edit
   * listener cancels it.
   */
  protected void toggleValue(Grid grid, int column, int row)
  {
    if (!grid.isEnabled() || grid.fireCancelableCellEvent(column, row, GridEvent.CELL_EDITING))
      return;
    Object value = grid.getDataSource().getData(column, row);
    grid.getDataSource().setData(column, row, Boolean.valueOf(!Boolean.TRUE.equals(value)));
    grid.fireCellEvent(column, row, GridEvent.CELL_EDITED);
  }
}
