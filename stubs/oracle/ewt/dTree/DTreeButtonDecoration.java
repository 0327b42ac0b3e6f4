// Stand-in for the outside UI toolkit's tree expand button decoration, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Decoration drawing the +/- box of expandable items.
 */
public class DTreeButtonDecoration
{
  public DTreeButtonDecoration()
  {
  }

  /**
   * Draws the box centred at cx, cy.
   */
  void paintButton(Graphics g, int cx, int cy, boolean expanded, Color background)
  {
    int h = BOX / 2;
    Color fg = g.getColor();
    g.setColor(background);
    g.fillRect(cx - h, cy - h, BOX, BOX);
    g.setColor(Color.gray);
    g.drawRect(cx - h, cy - h, BOX - 1, BOX - 1);
    g.setColor(fg);
    g.drawLine(cx - h + 2, cy, cx + h - 2, cy);
    if (!expanded)
      g.drawLine(cx, cy - h + 2, cx, cy + h - 2);
  }

  static final int BOX = 9;
}
