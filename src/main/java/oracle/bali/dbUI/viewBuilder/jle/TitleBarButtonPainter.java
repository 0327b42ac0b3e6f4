/*
 * Wraps an image painter and adds a 2-pixel margin on every side, with a 1-pixel frame drawn in
 * the outer edge of that margin. Both sizes grow by 4, so a 16x16 image gives a 20x20 button. The
 * paint state picks the frame: raised on rollover, sunken while armed, none when disabled.
 */
package oracle.bali.dbUI.viewBuilder.jle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints a title bar button: its image, inside a raised frame while the
 * mouse is over it and a sunken one, with the image moved by a pixel, while
 * it is pressed.
 */
public class TitleBarButtonPainter extends AbstractWrappingPainter
{
  public TitleBarButtonPainter(ImageSetPainter painter)
  {
    super(painter);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d = super.getMinimumSize(context);
    return new Dimension(d.width + 4, d.height + 4);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    // Adds these states so a change of press, rollover or enabled state leads to a repaint of the
    // button.
    return super.getRepaintFlags(context) | PaintContext.STATE_ARMED |
           PaintContext.STATE_ROLLOVER | PaintContext.STATE_DISABLED;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int state = context.getPaintState();
    boolean armed = (state & PaintContext.STATE_ARMED) != 0;
    boolean rollover = (state & PaintContext.STATE_ROLLOVER) != 0;
    boolean enabled = (state & PaintContext.STATE_DISABLED) == 0;
    Color old = g.getColor();
    // A disabled button gets no frame, even under the mouse.
    if (enabled && (armed || rollover))
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      Color light = defaults.getColor("controlLtHighlight");
      Color dark = defaults.getColor("controlDkShadow");
      // Armed puts the dark colour on the top and left edges and the light colour on the bottom
      // and right, which looks sunken. Rollover swaps the colours, which looks raised.
      g.setColor(armed ? dark : light);
      g.drawLine(x, y, x + width - 1, y);
      g.drawLine(x, y, x, y + height - 1);
      g.setColor(armed ? light : dark);
      g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
      g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
      g.setColor(old);
    }
    // The size is not cut by the shift, so the image moves right and down by one. For x = 10 and
    // width 20, the image goes from 13 to 28, still inside the frame line at 29.
    int shift = (armed && enabled) ? 1 : 0;
    super.paint(context, g, x + 2 + shift, y + 2 + shift, width - 4, height - 4);
  }
}
