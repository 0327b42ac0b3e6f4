// Stand-in for the outside UI toolkit's separator border painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.util.ImmInsets;

/**
 * Border drawing an etched two-pixel separator line on one side (a
 * javax.swing.SwingConstants TOP 1, LEFT 2, BOTTOM 3 or RIGHT 4), raised or
 * sunk, a gap away from the content; an optional border goes inside it.
 */
public class SeparatorBorderPainter extends AbstractBorderPainter
{
  public SeparatorBorderPainter(BorderPainter content, int side, boolean raised, int gap)
  {
    super(content);
    _side = side;
    _raised = raised;
    int t = 2 + gap;
    _insets = new ImmInsets((side == 1) ? t : 0, (side == 2) ? t : 0, (side == 3) ? t : 0,
                            (side == 4) ? t : 0);
  }

  protected ImmInsets getOwnInsets(PaintContext pc)
  {
    return _insets;
  }

  protected void paintBorder(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    UIDefaults d = pc.getPaintUIDefaults();
    int x2 = x + width - 1;
    int y2 = y + height - 1;
    for (int i = 0; i < 2; i++)
    {
      g.setColor(d.getColor(((i == 0) == _raised) ? "controlLtHighlight" : "controlShadow"));
      if (_side == 1)
        g.drawLine(x, y + i, x2, y + i);
      else if (_side == 2)
        g.drawLine(x + i, y, x + i, y2);
      else if (_side == 3)
        g.drawLine(x, y2 - 1 + i, x2, y2 - 1 + i);
      else
        g.drawLine(x2 - 1 + i, y, x2 - 1 + i, y2);
    }
  }

  private final int _side;
  private final boolean _raised;
  private final ImmInsets _insets;
}
