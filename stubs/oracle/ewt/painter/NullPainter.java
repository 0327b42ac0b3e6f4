// Stand-in for the outside UI toolkit's empty painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Paints nothing and, as a border, takes no space.
 */
public class NullPainter extends AbstractPainter implements BorderPainter
{
  public NullPainter()
  {
  }

  public static BorderPainter getPainter()
  {
    return _sPainter;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
  }

  public ImmInsets getInsets(PaintContext pc)
  {
    return ImmInsets.getEmptyInsets();
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    return null;
  }

  private static final NullPainter _sPainter = new NullPainter();
}
