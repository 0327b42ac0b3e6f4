// Stand-in for the outside UI toolkit's per-cell grid painter switch, built on java.awt.
package oracle.ewt.grid;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Grid column painter handing each cell to the painter getPainter picks for
 * it; by default the painter given to the constructor.
 */
public class ProxyPainter extends AbstractWrappingPainter
{
  public ProxyPainter(Painter defaultPainter)
  {
    super(defaultPainter);
  }

  public Painter getDefaultPainter()
  {
    return getWrappedPainter();
  }

  /**
   * Returns the painter for the cell.
   */
  public Painter getPainter(Grid grid, int column, int row)
  {
    return getDefaultPainter();
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Painter p = _painter(pc);
    if (p != null)
      p.paint(pc, g, x, y, width, height);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    Painter p = _painter(pc);
    return (p == null) ? new Dimension(0, 0) : p.getPreferredSize(pc);
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    Painter p = _painter(pc);
    return (p == null) ? new Dimension(0, 0) : p.getMinimumSize(pc);
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    Painter p = _painter(pc);
    return (p == null) ? new Dimension(0, 0) : p.getSize(pc, width, height);
  }

  private Painter _painter(PaintContext pc)
  {
    Object grid = pc.getPaintData(Grid.GRID_KEY);
    Object cell = pc.getPaintData(Grid.CELL_KEY);
    if ((grid instanceof Grid) && (cell instanceof Cell))
      return getPainter((Grid)grid, ((Cell)cell).column, ((Cell)cell).row);
    return getDefaultPainter();
  }
}
