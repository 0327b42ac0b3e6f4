/*
 * Both size queries share one pass over the parent's visible children, summing heights and taking
 * the widest child, so they differ only in which child size is read. Layout itself always uses
 * preferred heights, even when the parent is given only its minimum size.
 */
package oracle.sysman.oii.oiif.oiifb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children of a container out from top to bottom, each at its preferred height
 * and the full width of the container, with a fixed gap between them.
 */
public class OiifbStackLayout implements LayoutManager
{
  /**
   * Pixels placed between two consecutive visible children; none goes above the first or below the
   * last.
   */
  private int m_gap;

  public OiifbStackLayout(int gap)
  {
    m_gap = gap;
  }

  /**
   * No per-component state is kept; each pass reads the parent's current children, so adding and
   * removing need no bookkeeping.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return stackSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return stackSize(parent, false);
  }

  private Dimension stackSize(Container parent, boolean preferred)
  {
    Insets in = parent.getInsets();
    int width = 0;
    int height = 0;
    int count = 0;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
      width = Math.max(width, d.width);
      height += d.height;
      count++;
    }
    // With three visible children of heights 20, 30 and 10 and a gap of 5, the height is 60 + 2 ×
    // 5 = 70, plus the insets.
    if (count > 1)
      height += m_gap * (count - 1);
    return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    // Every child is stretched to the inner width, whatever its own preferred width.
    int width = parent.getSize().width - in.left - in.right;
    int y = in.top;
    for (int i = 0; i < parent.getComponentCount(); i++)
    {
      Component c = parent.getComponent(i);
      if (!c.isVisible())
        continue;
      int h = c.getPreferredSize().height;
      c.setBounds(in.left, y, width, h);
      y += h + m_gap;
    }
  }
}
