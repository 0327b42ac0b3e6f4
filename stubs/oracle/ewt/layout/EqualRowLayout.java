// Stand-in for the outside UI toolkit's equal-width row layout, built on java.awt.
package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible children out in one row, all as wide as the widest
 * preferred width, with a gap between them, right-aligned in the container.
 */
public class EqualRowLayout implements LayoutManager
{
  public EqualRowLayout(int gap)
  {
    _gap = gap;
  }

  public void addLayoutComponent(String name, Component c)
  {
  }

  public void removeLayoutComponent(Component c)
  {
  }

  public Dimension preferredLayoutSize(Container target)
  {
    return _size(target, false);
  }

  public Dimension minimumLayoutSize(Container target)
  {
    return _size(target, true);
  }

  public void layoutContainer(Container target)
  {
    Dimension cell = _cell(target, false);
    int n = _count(target);
    Insets in = target.getInsets();
    int total = n * cell.width + Math.max(0, n - 1) * _gap;
    int avail = target.getWidth() - in.left - in.right;
    int w = (total > avail) ? Math.max(0, (avail - (n - 1) * _gap) / Math.max(1, n))
                            : cell.width;
    int x = in.left + Math.max(0, avail - (n * w + Math.max(0, n - 1) * _gap));
    int h = Math.min(cell.height, target.getHeight() - in.top - in.bottom);
    for (int i = 0; i < target.getComponentCount(); i++)
    {
      Component c = target.getComponent(i);
      if (c.isVisible())
      {
        c.setBounds(x, in.top, w, h);
        x += w + _gap;
      }
    }
  }

  private Dimension _size(Container target, boolean min)
  {
    Dimension cell = _cell(target, min);
    int n = _count(target);
    Insets in = target.getInsets();
    return new Dimension(n * cell.width + Math.max(0, n - 1) * _gap + in.left + in.right,
                         cell.height + in.top + in.bottom);
  }

  private Dimension _cell(Container target, boolean min)
  {
    Dimension cell = new Dimension(0, 0);
    for (int i = 0; i < target.getComponentCount(); i++)
    {
      Component c = target.getComponent(i);
      if (c.isVisible())
      {
        Dimension d = min ? c.getMinimumSize() : c.getPreferredSize();
        cell.width = Math.max(cell.width, d.width);
        cell.height = Math.max(cell.height, d.height);
      }
    }
    return cell;
  }

  private int _count(Container target)
  {
    int n = 0;
    for (int i = 0; i < target.getComponentCount(); i++)
    {
      if (target.getComponent(i).isVisible())
        n++;
    }
    return n;
  }

  private final int _gap;
}
