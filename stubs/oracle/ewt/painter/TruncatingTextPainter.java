// Stand-in for the outside UI toolkit's truncating text painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * TextPainter that cuts text too wide for its area and ends it with an
 * ellipsis.
 */
public class TruncatingTextPainter extends TextPainter
{
  public TruncatingTextPainter()
  {
  }

  public static String getEllipsis(PaintContext pc)
  {
    return "...";
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    String s = getStringData(pc);
    if ((s == null) || (s.length() == 0))
      return;
    Font f = pc.getPaintFont();
    FontMetrics fm = (f != null) ? pc.getFontMetrics(f) : g.getFontMetrics();
    if (fm.stringWidth(s) + 4 > width)
    {
      String e = getEllipsis(pc);
      int n = s.length();
      while ((n > 0) && (fm.stringWidth(s.substring(0, n) + e) + 4 > width))
        n--;
      s = s.substring(0, n) + e;
    }
    paintText(pc, g, s, x, y, width, height);
  }
}
