// Stand-in for the outside UI toolkit's status bar text cell, built on java.awt.
package oracle.ewt.statusBar;

import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * A text cell of a status bar, drawn sunken.
 */
public class StatusBarTextItem extends LWLabel
{
  public StatusBarTextItem(String text)
  {
    super(text);
  }

  protected BorderPainter getBorderPainter()
  {
    return _sBorder;
  }

  private static final BorderPainter _sBorder = new AbstractBorderPainter()
  {
    protected ImmInsets getOwnInsets(PaintContext pc)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext pc, Graphics g, int x, int y, int w, int h)
    {
      UIDefaults d = pc.getPaintUIDefaults();
      g.setColor(d.getColor("controlShadow"));
      g.drawLine(x, y, x + w - 1, y);
      g.drawLine(x, y, x, y + h - 1);
      g.setColor(d.getColor("controlLtHighlight"));
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    }

    private final ImmInsets _INSETS = new ImmInsets(2, 3, 2, 3);
  };
}
