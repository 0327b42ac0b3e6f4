package oracle.bali.dbUI.tableComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import oracle.ewt.scrolling.Scrollable;

/**  This ScrollBoxLayout is used to layout the horizontal and vertical scrollbars and the center
 *   component.  If the space is needed, the horizontal and vertical scrollbars will be shown.
 */
final class ScrollBoxLayout
  implements LayoutManager
{
  /**
   * Shared sentinel for an absent or hidden component. layoutContainer tests for it by identity to
   * decide whether a scrollbar gets space, so it must never be modified.
   */
  private static final Dimension _ZERO_SIZE = new Dimension();

  public ScrollBoxLayout()
  {
  }//constructor


  private Dimension _getComponentSize(Component comp, boolean isPreferred, boolean ignoreVisibility)
  {
    // A null component always counts as zero. A hidden one counts as zero unless ignoreVisibility
    // is set, which is done only for the center.
    if (comp == null || (!ignoreVisibility && !comp.isVisible()))
    {
      return _ZERO_SIZE;
    }

    return ((isPreferred) ? comp.getPreferredSize() : comp.getMinimumSize());
  }//_getComponentSize()


  private Dimension _getLayoutSize(Container parent, boolean isPreferred)
  {
    Dimension size = new Dimension();

    // => Add centered component's requested size
    Dimension centerSize = this._getComponentSize(_center, isPreferred, true);
    size.width = centerSize.width;
    size.height = centerSize.height;

    // Width is the larger of center and horizontal bar, plus the vertical bar. Height is center
    // plus horizontal bar, or the vertical bar if taller. Example: center 200x100, hScroll 50x16,
    // vScroll 16x80 gives 216x116 before insets.
    Dimension hSize = this._getComponentSize(_hScroll, isPreferred, false);
    // => Add height hScroll component
    size.height = size.height + hSize.height;
    // => Size width by the larger or scroll or centered component
    size.width = (size.width < hSize.width) ? hSize.width : size.width;

    Dimension vSize = this._getComponentSize(_vScroll, isPreferred, false);
    // => Add width to vScroll component
    size.width = size.width + vSize.width;
    // => Size height by the larger or scroll or centered component
    size.height = (size.height < vSize.height) ? vSize.height : size.height;

    // => Take into accout border
    Insets insets = parent.getInsets();
    size.width = size.width +  insets.left + insets.right;
    size.height = size.height + insets.top + insets.bottom;

    return size;
  }//_getLayoutSize()


  public void addLayoutComponent(String name, Component comp)
  {
    // Constraint names are case-sensitive. Any other name is ignored and its component is not laid
    // out.
    if ("Hscroll".equals(name))
    {
      _hScroll = comp;
    }
    else if ("Vscroll".equals(name))
    {
      _vScroll = comp;
    }
    else if ("Center".equals(name))
    {
      _center = comp;
    }
  }//addLayoutComponent()


  public final void layoutContainer(Container parent)
  {
    // => Prepare bounding rectangle
    Dimension size = parent.getSize();
    Insets insets = parent.getInsets();

    // => Adjust bounding rectangle
    size.width = size.width -  insets.left - insets.right;
    size.height = size.height -  insets.top - insets.bottom;

    Dimension hScrollSize = this._getComponentSize(_hScroll, true, false);
    Dimension vScrollSize = this._getComponentSize(_vScroll, true, false);
    // Only a Scrollable center can hide the bars. Both are hidden together, and only when the
    // canvas fits in both directions. Overflow on one axis keeps both bars.
    if (_center != null && _center instanceof Scrollable )
    {
      Dimension centerSize = ((Scrollable)_center).getCanvasSize();
      if (centerSize.width <= size.width && centerSize.height <= size.height)
      {
        hScrollSize = _ZERO_SIZE;
        vScrollSize = _ZERO_SIZE;
      }
  }

    int centerWidth = 0, centerHeight = 0;

    if (_center != null)
    {
      // The center gives up the space the visible scrollbars take, and the bars sit along its
      // right and bottom edges.
      centerWidth = size.width - vScrollSize.width;
      centerHeight = size.height - hScrollSize.height;

      _center.setBounds(insets.left, insets.top, centerWidth, centerHeight);
    }

    // _getComponentSize returns the sentinel for a null bar, so a non-sentinel size means the bar
    // exists.
    if (hScrollSize != _ZERO_SIZE)
    {
      _hScroll.setBounds(insets.left, insets.top + centerHeight,
                           centerWidth, hScrollSize.height);
    } else if (_hScroll != null) {
    // A bar with no room is collapsed to zero bounds rather than made invisible.
    _hScroll.setBounds(0, 0, 0, 0);
    }

    if (vScrollSize != _ZERO_SIZE)
    {
      _vScroll.setBounds(insets.left + centerWidth, insets.top,
                           vScrollSize.width, centerHeight);
    } else if (_vScroll != null) {
    _vScroll.setBounds(0, 0, 0, 0);
  }
  }//layoutContainer()


  public final Dimension minimumLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, false);
  }//minimumLayoutSize()


  public final Dimension preferredLayoutSize(Container parent)
  {
    return _getLayoutSize(parent, true);
  }//preferredLayoutSize()


  public final void removeLayoutComponent(Component comp)
  {
    if (comp == _hScroll)
    {
      _hScroll = null;
    }
    else if (comp == _vScroll)
    {
      _vScroll = null;
    }
    else if (comp == _center)
    {
      _center = null;
    }
  }//removeLayoutComponent()


  private Component _hScroll, _vScroll, _center;
}//ScrollBoxLayout
