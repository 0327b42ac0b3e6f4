// Stand-in for the outside UI toolkit's grid check box painter, built on java.awt.
package oracle.ewt.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Painter drawing a check box, centred, ticked when the paint data is
 * Boolean.TRUE.
 */
public class CheckPainter extends AbstractPainter
{
  private CheckPainter()
  {
  }

  public static Painter getPainter()
  {
    return _sINSTANCE;
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return new Dimension(_SIZE + 2, _SIZE + 2);
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    int bx = x + (width - _SIZE) / 2;
    int by = y + (height - _SIZE) / 2;
    boolean disabled = (pc.getPaintState() & PaintContext.STATE_DISABLED) != 0;
    Color fg = g.getColor();
    g.setColor(disabled ? Color.lightGray : Color.white);
    g.fillRect(bx, by, _SIZE, _SIZE);
    g.setColor(Color.gray);
    g.drawRect(bx, by, _SIZE - 1, _SIZE - 1);
    if (Boolean.TRUE.equals(pc.getPaintData(null)))
    {
      g.setColor(disabled ? Color.gray : Color.black);
      for (int i = 0; i < 2; i++)
      {
        g.drawLine(bx + 3, by + 5 + i, bx + 5, by + 7 + i);
        g.drawLine(bx + 5, by + 7 + i, bx + 9, by + 3 + i);
      }
    }
    g.setColor(fg);
  }

  private static final int _SIZE = 13;
  private static final Painter _sINSTANCE = new CheckPainter();
}
