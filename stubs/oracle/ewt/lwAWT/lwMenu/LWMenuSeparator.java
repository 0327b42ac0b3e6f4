// Stand-in for the outside UI toolkit's menu separator, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.UIDefaults;

/**
 * Etched line between groups of menu items; it cannot be chosen.
 */
public class LWMenuSeparator extends LWMenuItem
{
  public LWMenuSeparator()
  {
    setEnabled(false);
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(10, 6);
  }

  public void paintInterior(Graphics g)
  {
    UIDefaults d = getUIDefaults();
    int y = getHeight() / 2 - 1;
    g.setColor(d.getColor("controlShadow"));
    g.drawLine(2, y, getWidth() - 3, y);
    g.setColor(d.getColor("controlLtHighlight"));
    g.drawLine(2, y + 1, getWidth() - 3, y + 1);
  }
}
