package oracle.bali.dbUI.graph.scrolling;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * Lays out one component centered in the container and one component
 * on the east side of the container, each at its preferred size, shrunk
 * to fit the available space.
 */

  class ScrollAreaLayout implements LayoutManager2
{
  /**
   * Indicate the layable content to be centered.
   */
  public static final String    CENTER = "center";
  /**
   * Indicate the layable content to be placed on the east side of the
   * component.
   */
  public static final String    EAST = "east";

  /**
   * Only the last component added under each constraint is kept. Any other constraint is ignored.
   */
  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (CENTER.equals(constraints))
      _center = comp;
    else if (EAST.equals(constraints))
      _east = comp;
  }

  /**
   * Components without constraints are ignored.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  /**
   * @return 0.5f
   */
  public float getLayoutAlignmentX(Container parent)
  {
    // Children are aligned on the center in both directions.
    return 0.5f;
  }

  /**
   * @return 0.5f
   */
  public float getLayoutAlignmentY(Container parent)
  {
    return 0.5f;
  }

  /**
   * @param parent the component which needs to be laid out
   */
  public void invalidateLayout(Container parent)
  {
  }

  /**
   * Layout the parent container.
   *
   * @param parent the component to be laid out
   */
  public void layoutContainer (Container parent)
  {
    Dimension size = parent.getSize();

    Dimension preferred;
    Component child;

    // The center child is simply centered.
    if (_center != null)
    {
      child = _center;
      preferred = child.getPreferredSize();

      // The preferred size is clipped to the container, so the child never exceeds it. Centering
      // uses integer division: a width of 100 and a preferred width of 35 give x = 32.
      if (preferred.width > size.width)
        preferred.width = size.width;
      if (preferred.height > size.height)
        preferred.height = size.height;

      child.setBounds((size.width - preferred.width) / 2,
        (size.height - preferred.height) / 2,
        preferred.width, preferred.height);
    }

    // The east child is placed at the east, middle on the component's y.
    if (_east != null)
    {
      child = _east;
      preferred = child.getPreferredSize();
      if (preferred.width > size.width)
        preferred.width = size.width;

      if (preferred.height > size.height)
        preferred.height = size.height;

      // The east child is right-aligned and vertically centered. For example, a 200x30 container
      // and a 16x16 child give bounds (184, 7, 16, 16).
      child.setBounds(size.width - preferred.width,
        (size.height - preferred.height) / 2,
        preferred.width, preferred.height);
    }
  }

  /**
   * @return The maximum layout size, which is the same as the preferred size.
   */
  public Dimension maximumLayoutSize (Container parent)
  {
    // The layout never grows past its preferred size.
    return preferredLayoutSize(parent);
  }

  /**
   * Adds up the minimum widths of the components and takes the largest
   * of their minimum heights.
   *
   * @param parent the layout container
   * @return a Dimension with the minimum size of the component
   */
  public Dimension minimumLayoutSize (Container parent)
  {
    // Missing children add nothing, so an empty layout has a minimum size of 0x0.
    Dimension size = new Dimension();
    Dimension child;

    if (_center != null)
    {
      child = _center.getMinimumSize();
      size.width += child.width;
      if (child.height > size.height)
        size.height = child.height;
    }

    if (_east != null)
    {
      child = _east.getMinimumSize();
      size.width += child.width;
      if (child.height > size.height)
        size.height = child.height;
    }

    return size;
  }

  /**
   * Adds up the preferred widths of the components and takes the largest
   * of their preferred heights.
   *
   * @param parent the layout container
   * @return a Dimension with the preferred size of the component
   */
  public Dimension preferredLayoutSize (Container parent)
  {
    // For example, children of 80x20 and 16x16 give a preferred size of 96x20.
    Dimension size = new Dimension();
    Dimension child;

    if (_center != null)
    {
      child = _center.getPreferredSize();
      size.width += child.width;
      if (child.height > size.height)
        size.height = child.height;
    }

    if (_east != null)
    {
      child = _east.getPreferredSize();
      size.width += child.width;
      if (child.height > size.height)
        size.height = child.height;
    }

    return size;
  }

  public void removeLayoutComponent(Component comp)
  {
    // A component that fills neither slot is ignored.
    if (_center == comp)
      _center = null;
    else if (_east == comp)
      _east = null;
  }

  private Component _center;
  private Component _east;
}
