// Stand-in for the outside UI toolkit's reading-direction aware border layout, built on java.awt.
package oracle.ewt.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;

/**
 * BorderLayout whose WEST and EAST swap sides when the container reads right
 * to left.
 */
public class DirectionalBorderLayout extends BorderLayout
{
  public DirectionalBorderLayout()
  {
  }

  public void layoutContainer(Container target)
  {
    super.layoutContainer(target);
    if ((target instanceof LWComponent)
        && (((LWComponent)target).getActualReadingDirection() == 2))
    {
      Insets in = target.getInsets();
      int w = target.getWidth() - in.left - in.right;
      for (int i = 0; i < target.getComponentCount(); i++)
      {
        Component c = target.getComponent(i);
        c.setLocation(in.left + w - (c.getX() - in.left) - c.getWidth(), c.getY());
      }
    }
  }
}
