// Stand-in for the outside UI toolkit's text painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Paints the text of getStringData() on one line, vertically centered, at
 * the reading start, in the context font and the Graphics colour.
 */
public class TextPainter extends AbstractPainter
{
  public TextPainter()
  {
  }

  /**
   * Returns the text: the LABEL_KEY data, else the main data, as a String.
   */
  protected String getStringData(PaintContext pc)
  {
    Object o = pc.getPaintData(PaintContext.LABEL_KEY);
    if (o == null)
      o = getData(pc);
    return (o == null) ? null : o.toString();
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    Font f = pc.getPaintFont();
    if (f == null)
      return new Dimension(0, 0);
    FontMetrics fm = pc.getFontMetrics(f);
    String s = getStringData(pc);
    return new Dimension((s == null) ? 0 : fm.stringWidth(s) + 4, fm.getHeight());
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    String s = getStringData(pc);
    if ((s != null) && (s.length() > 0))
      paintText(pc, g, s, x, y, width, height);
  }

  /**
   * Draws one line of text in the area.
   */
  protected void paintText(PaintContext pc, Graphics g, String s, int x, int y, int width,
                           int height)
  {
    Font f = pc.getPaintFont();
    if (f != null)
      g.setFont(f);
    FontMetrics fm = g.getFontMetrics();
    int tx = (pc.getReadingDirection() == 2) ? x + width - 2 - fm.stringWidth(s) : x + 2;
    g.drawString(s, tx, y + (height - fm.getHeight()) / 2 + fm.getAscent());
  }
}
