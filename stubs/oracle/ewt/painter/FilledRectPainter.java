// Stand-in for the outside UI toolkit's filled rectangle painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Fills its area with the current colour of the Graphics.
 */
public class FilledRectPainter extends AbstractPainter
{
  private FilledRectPainter()
  {
  }

  public static Painter getPainter()
  {
    return _sPainter;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    g.fillRect(x, y, width, height);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return false;
  }

  private static final FilledRectPainter _sPainter = new FilledRectPainter();
}
