// Stand-in for the outside UI toolkit's maximum-size aware border layout, built on java.awt.
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * BorderLayout whose maximum layout size is taken from the children's
 * maximum sizes, like its preferred size from their preferred sizes.
 */
public class MaximumBorderLayout extends BorderLayout
{
  public MaximumBorderLayout()
  {
  }

  public MaximumBorderLayout(int hgap, int vgap)
  {
    super(hgap, vgap);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    Dimension d = new Dimension(0, 0);
    Component center = getLayoutComponent(CENTER);
    Component north = getLayoutComponent(NORTH);
    Component south = getLayoutComponent(SOUTH);
    Component west = getLayoutComponent(WEST);
    Component east = getLayoutComponent(EAST);
    int h = 0;
    for (Component c : new Component[] { west, center, east })
    {
      if ((c != null) && c.isVisible())
      {
        Dimension m = c.getMaximumSize();
        d.width = _add(d.width, m.width + ((c != center) ? getHgap() : 0));
        h = Math.max(h, m.height);
      }
    }
    d.height = h;
    for (Component c : new Component[] { north, south })
    {
      if ((c != null) && c.isVisible())
      {
        Dimension m = c.getMaximumSize();
        d.width = Math.max(d.width, m.width);
        d.height = _add(d.height, m.height + getVgap());
      }
    }
    Insets in = target.getInsets();
    d.width = _add(d.width, in.left + in.right);
    d.height = _add(d.height, in.top + in.bottom);
    return d;
  }

  private static int _add(int a, int b)
  {
    long s = (long)a + b;
    return (s > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)s;
  }
}
