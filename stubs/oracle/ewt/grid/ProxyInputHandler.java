// Stand-in for the outside UI toolkit's delegating grid cell input handler, built on java.awt.
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * CellInputHandler passing everything to the handler getCellInputHandler
 * picks for the cell; by default the handler set with
 * setDefaultCellInputHandler.
 */
public class ProxyInputHandler extends CellInputHandler
{
  public ProxyInputHandler()
  {
  }

  public ProxyInputHandler(CellInputHandler defaultHandler)
  {
    _default = defaultHandler;
  }

  public void setDefaultCellInputHandler(CellInputHandler handler)
  {
    _default = handler;
  }

  /**
   * Returns the handler for the cell.
   */
  public CellInputHandler getCellInputHandler(Grid grid, int column, int row)
  {
    return _default;
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.mousePressed(e, grid, column, row);
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.mouseReleased(e, grid, column, row);
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.mouseClicked(e, grid, column, row);
  }

  public void mouseDragged(MouseEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.mouseDragged(e, grid, column, row);
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.mouseMoved(e, grid, column, row);
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.keyPressed(e, grid, column, row);
  }

  public void keyReleased(KeyEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.keyReleased(e, grid, column, row);
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.keyTyped(e, grid, column, row);
  }

  public void focusGained(AWTEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.focusGained(e, grid, column, row);
  }

  public void focusLost(AWTEvent e, Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.focusLost(e, grid, column, row);
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    return (h == null) ? null : h.getEditControl(grid, column, row);
  }

  public Rectangle getEditControlBounds(Grid grid, int column, int row, Rectangle cell)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    return (h == null) ? cell : h.getEditControlBounds(grid, column, row, cell);
  }

  public void startEdit(Grid grid, int column, int row, Object value)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.startEdit(grid, column, row, value);
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    return (h == null) ? super.commitEdit(grid, column, row) : h.commitEdit(grid, column, row);
  }

  public void cancelEdit(Grid grid, int column, int row)
  {
    CellInputHandler h = getCellInputHandler(grid, column, row);
    if (h != null)
      h.cancelEdit(grid, column, row);
  }

  private CellInputHandler _default;
}
