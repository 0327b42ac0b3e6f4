// Stand-in for the outside UI toolkit's grid cell tool tip client, built on java.awt.
package oracle.ewt.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

/**
 * ToolTipClient of a Grid (set as its tool tip value): the tip over a cell is
 * its value, shown when shouldDisplay agrees (by default when the value does
 * not fit in the cell).
 */
public class GridToolTipClient implements ToolTipClient
{
  public GridToolTipClient()
  {
  }

  public ToolTipSite getToolTipSite(Component c, int x, int y)
  {
    if (!(c instanceof Grid))
      return null;
    Grid grid = (Grid)c;
    Point p = grid.convertOuterToCanvas(x, y);
    int column = grid.getColumnAt(p.x);
    int row = grid.getRowAt(p.y);
    if ((column < 0) || (row < 0) || !shouldDisplay(grid, column, row))
      return null;
    Object value = getCellToolTipValue(grid, column, row);
    if (value == null)
      return null;
    Rectangle area = grid.getCellBounds(column, row);
    return new ToolTipSite(value, area, new Point(area.x, area.y + area.height + 2), null);
  }

  /**
   * Returns the value shown for the cell: its data.
   */
  protected Object getCellToolTipValue(Grid grid, int column, int row)
  {
    return grid.getDataSource().getData(column, row);
  }

  /**
   * Tells whether the cell shows a tip: when its painter wants more width
   * than the column has.
   */
  protected boolean shouldDisplay(Grid grid, int column, int row)
  {
    if (getCellToolTipValue(grid, column, row) == null)
      return false;
    Painter p = grid.getColumnPainter(column);
    return p.getPreferredSize(grid.getCellPaintContext(column, row)).width
           > grid.getColumnWidth(column) - 2;
  }
}
