// Stand-in for the outside UI toolkit's painter base class, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;

/**
 * Painter with the usual defaults: no size, transparent, hit wherever it
 * covers.
 */
public abstract class AbstractPainter implements Painter
{
  public AbstractPainter()
  {
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return new Dimension(0, 0);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return getMinimumSize(pc);
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    return getPreferredSize(pc);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return 0;
  }

  public boolean isTransparent(PaintContext pc)
  {
    return true;
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    return ((x >= 0) && (y >= 0) && (x < width) && (y < height)) ? this : null;
  }

  /**
   * Returns the main data of the context.
   */
  public Object getData(PaintContext pc)
  {
    return pc.getPaintData(null);
  }
}
