// Stand-in for the outside UI toolkit's stacking painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the bottom painter, then the top one over the same area.
 */
public class PainterStacker extends AbstractPainter
{
  public PainterStacker(Painter bottom, Painter top)
  {
    _bottom = bottom;
    _top = top;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    _bottom.paint(pc, g, x, y, width, height);
    _top.paint(pc, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return _max(_bottom.getMinimumSize(pc), _top.getMinimumSize(pc));
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return _max(_bottom.getPreferredSize(pc), _top.getPreferredSize(pc));
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return _bottom.getRepaintFlags(pc) | _top.getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return _bottom.isTransparent(pc) && _top.isTransparent(pc);
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    Painter p = _top.getPainterAt(pc, width, height, x, y, root);
    return (p != null) ? p : _bottom.getPainterAt(pc, width, height, x, y, root);
  }

  private static Dimension _max(Dimension a, Dimension b)
  {
    return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
  }

  private final Painter _bottom;
  private final Painter _top;
}
