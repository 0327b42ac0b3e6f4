/*
 * Paints a raised border with clipped corners, and chooses its insets from scroll bar sizes found
 * in the paint context. A single shared instance is created on the first call to getPainter.
 * paintBorder draws an inner line in the background color, then a shadow outline, then, when bit
 * value 4 of the paint state is clear, darker outer bottom and right edges. It restores the
 * Graphics color before returning.
 */
package oracle.bali.dbUI.laf;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

class RaisedBorderPainter extends AbstractBorderPainter {
  private static RaisedBorderPainter _sPainter;
  /**
   * Indexed by two flags: add 2 when a vertical scroll bar has width and 1 when a horizontal one
   * has height. The vertical flag lowers the fourth value to 1, the horizontal flag lowers the
   * third, and with both set the index is 3.
   */
  private static final ImmInsets[] _sInsetsArr = new ImmInsets[] {
        new ImmInsets(2, 2, 2, 2),
        new ImmInsets(2, 2, 1, 2),
        new ImmInsets(2, 2, 2, 1),
        new ImmInsets(2, 2, 1, 1)
    };

  private RaisedBorderPainter() {
  }

  private int _getHScrollBarHeight(PaintContext context) {
    // A missing entry counts as 0; any other value must be an Integer or the cast throws
    // ClassCastException.
    Object retVal = context.getPaintData("HorizontalScrollBarHeight");
    return ((retVal == null) ? 0 : ((Integer)retVal).intValue());
  }

  private int _getVScrollBarWidth(PaintContext context) {
    Object retVal = context.getPaintData("VerticalScrollBarWidth");
    return ((retVal == null) ? 0 : ((Integer)retVal).intValue());
  }

  protected ImmInsets getOwnInsets(PaintContext context) {
    int index = 0;

    if (_getVScrollBarWidth(context) > 0)
      index += 2;

    if (_getHScrollBarHeight(context) > 0)
      index += 1;

    // Example: vertical width 16 and horizontal height 0 give index 2, so insets (2, 2, 2, 1).
    return _sInsetsArr[index];
  }

  /**
   * Creates the instance on the first call; every later call returns that same object.
   */
  public static BorderPainter getPainter() {
    if (_sPainter == null)
      _sPainter = new RaisedBorderPainter();

    return _sPainter;
  }

  protected boolean isBorderTransparent(PaintContext context) {
      return true;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height) {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color save = g.getColor();
    // h and w are the last pixel coordinates, not sizes: x = 0 and width = 10 give w = 9.
    int h = y + height - 1;
    int w = x + width - 1;
    int state = context.getPaintState();
    // The darker outer edge below is drawn only when this bit is clear.
    boolean enabled = ((state & 4) == 0);

    //
    // paint background intensity color
    //

    g.setColor(context.getPaintBackground());
    // Inner lines one pixel inside the top and left edges, in the background color.
    g.drawLine(x + 3, y + 1, w - 4, y + 1);
    g.drawLine(x + 1, y + 3, x + 1, h - 3);

    g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));

    //
    // top border
    //

    g.drawLine(x + 3, y, w - 4, y);

    //
    // left border
    //

    g.drawLine(x, y + 3, x, h - 3);

    //
    // bottom border
    //

    g.drawLine(x + 2, h - 1, w - 4, h - 1);

    //
    // right border
    //

    g.drawLine(w - 1, y + 3, w - 1, h - 3);

    //
    // top left corner
    //

    g.drawLine(x + 1, y + 1, x + 2, y + 1);
    // Equal endpoints plot a single pixel; the corners are built pixel by pixel so the outline
    // skips the outermost corner pixels.
    g.drawLine(x + 1, y + 2, x + 1, y + 2);

    //
    // bottom left corner
    //

    g.drawLine(x + 1, h - 2, x + 1, h - 1);
    g.drawLine(x + 1, h - 1, x + 2, h - 1);

    //
    // bottom right corner
    //

    g.drawLine(w - 3, h - 2, w - 2, h - 2);
    g.drawLine(w - 2, h - 2, w - 2, h - 3);

    //
    // top right corner
    //

    g.drawLine(w - 3, y + 1, w - 2, y + 1);
    g.drawLine(w - 2, y + 2, w - 2, y + 1);

    //
    // draw second border if enabled
    //

    if (enabled) {
      //
      // bottom border
      //

      g.setColor(defaults.getColor(LookAndFeel.CONTROL_TEXT));
      // Outer bottom and right lines at h and w lie one pixel beyond the shadow lines.
      g.drawLine(x + 4, h, w - 4, h);

      //
      // right border
      //

      g.drawLine(w, y + 5, w, h - 4);

      //
      // bottom right corner
      //

      g.drawLine(w - 3, h - 1, w - 2, h - 1);
      g.drawLine(w - 1, h - 2, w - 1, h - 3);

      //
      // bottom right corner
      //

      g.setColor(defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
      // Single dark pixels fill the gaps left at the bottom-right corner.
      g.drawLine(w - 3, h, w - 3, h);
      g.drawLine(w - 1, h - 1, w - 1, h - 1);
      g.drawLine(w, h - 3, w, h - 3);
    }

    // Restores the caller's color so the Graphics state is left as it was found.
    g.setColor(save);
  }
}
