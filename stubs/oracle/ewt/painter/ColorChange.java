// Stand-in for the outside UI toolkit's colour changing painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Runs the wrapped painter with the colour of getColor() set on the Graphics.
 */
public abstract class ColorChange extends AbstractWrappingPainter
{
  public ColorChange(Painter wrapped)
  {
    super(wrapped);
  }

  /**
   * Returns the colour to paint with.
   */
  protected abstract Color getColor(PaintContext pc);

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Color old = g.getColor();
    Color c = getColor(pc);
    if (c != null)
      g.setColor(c);
    super.paint(pc, g, x, y, width, height);
    g.setColor(old);
  }
}
