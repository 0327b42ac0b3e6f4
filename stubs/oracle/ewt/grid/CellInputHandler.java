// Stand-in for the outside UI toolkit's grid cell input handler, built on java.awt.
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Handles the input of Grid cells. The grid calls it with the event, itself
 * and the cell (column, row); mouse coordinates are relative to the cell. The
 * event methods do nothing here. A handler that edits returns an edit
 * control from getEditControl; the grid then shows it over the cell on
 * startEdit and stores commitEdit's value in the data source.
 */
public abstract class CellInputHandler
{
  public CellInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseDragged(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void keyReleased(KeyEvent e, Grid grid, int column, int row)
  {
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
  }

  /**
   * The cell became the grid's focus cell (or the grid got the focus).
   */
  public void focusGained(AWTEvent e, Grid grid, int column, int row)
  {
  }

  public void focusLost(AWTEvent e, Grid grid, int column, int row)
  {
  }

  /**
   * Returns the component editing the cell, or null if the cell cannot be
   * edited (the default).
   */
  public Component getEditControl(Grid grid, int column, int row)
  {
    return null;
  }

  /**
   * Returns where the edit control goes, given the cell's bounds: the whole
   * cell here.
   */
  public Rectangle getEditControlBounds(Grid grid, int column, int row, Rectangle cell)
  {
    return cell;
  }

  /**
   * Shows the edit control over the cell.
   */
  public void startEdit(Grid grid, int column, int row, Object value)
  {
    Component control = getEditControl(grid, column, row);
    if (control != null)
      grid.showEditControl(control, column, row);
  }

  /**
   * Returns the value entered; here the cell's current value.
   */
  public Object commitEdit(Grid grid, int column, int row)
  {
    return grid.getDataSource().getData(column, row);
  }

  /**
   * Called when the edit of the cell ends without a value.
   */
  public void cancelEdit(Grid grid, int column, int row)
  {
  }
}
