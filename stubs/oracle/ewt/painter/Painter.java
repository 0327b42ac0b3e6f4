// Stand-in for the outside UI toolkit's painter interface, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints some data of a PaintContext into a rectangle. Painters draw with the
 * colour and font already set on the Graphics.
 */
public interface Painter
{
  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height);

  public Dimension getPreferredSize(PaintContext pc);

  public Dimension getMinimumSize(PaintContext pc);

  /**
   * Returns the size the painter takes when offered width x height.
   */
  public Dimension getSize(PaintContext pc, int width, int height);

  /**
   * Returns the paint state bits whose change needs a repaint.
   */
  public int getRepaintFlags(PaintContext pc);

  public boolean isTransparent(PaintContext pc);

  /**
   * Returns the painter hit at x, y of a width x height area, or null.
   */
  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root);
}
