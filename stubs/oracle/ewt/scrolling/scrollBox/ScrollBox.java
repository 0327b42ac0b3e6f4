// Stand-in for the outside UI toolkit's scroll box, built on java.awt.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.Scrollable;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Scrolls one component. Each scroll bar policy is 0 (as needed), 1
 * (always) or 2 (never); with "never" the content is made as wide (high) as
 * the visible area. A widget content is scrolled over its canvas size.
 */
public class ScrollBox extends EwtComponent
{
  public ScrollBox(Component content, int hPolicy, int vPolicy)
  {
    setLayout(new BorderLayout());
    _holder = new Holder(content, hPolicy == 2, vPolicy == 2);
    _pane = new JScrollPane(_holder, _POLICY[1][Math.max(0, Math.min(2, vPolicy))],
                            _POLICY[0][Math.max(0, Math.min(2, hPolicy))]);
    _pane.getVerticalScrollBar().setUnitIncrement(16);
    _pane.getHorizontalScrollBar().setUnitIncrement(16);
    add(_pane, BorderLayout.CENTER);
  }

  public Point getScrollPosition()
  {
    return _pane.getViewport().getViewPosition();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _pane.setEnabled(enabled);
    _holder.getComponent(0).setEnabled(enabled);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = _holder.getComponent(0).getPreferredSize();
    Insets in = getInsets();
    Insets pin = _pane.getInsets();
    int bar = _pane.getVerticalScrollBar().getPreferredSize().width;
    return new Dimension(d.width + bar + pin.left + pin.right + in.left + in.right,
                         d.height + pin.top + pin.bottom + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(40, 40);
  }

  /**
   * The view of the scroll pane; it holds the content and fits it to the
   * visible area where a scroll bar is never shown.
   */
  private static class Holder extends LWComponent implements Scrollable
  {
    Holder(Component content, boolean fitWidth, boolean fitHeight)
    {
      setLayout(new BorderLayout());
      add(content, BorderLayout.CENTER);
      _fitWidth = fitWidth;
      _fitHeight = fitHeight;
    }

    /**
     * Returns the size of the whole content: the canvas size of a widget,
     * else the preferred size.
     */
    public Dimension getPreferredSize()
    {
      Component c = getComponent(0);
      return (c instanceof EwtComponent) ? ((EwtComponent)c).getCanvasSize()
                                         : c.getPreferredSize();
    }

    public Dimension getPreferredScrollableViewportSize()
    {
      return getComponent(0).getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
    {
      return 16;
    }

    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
    {
      return (orientation == 1) ? visible.height - 16 : visible.width - 16;
    }

    /**
     * The content fills the visible area when it is smaller, and always
     * where a scroll bar is never shown.
     */
    public boolean getScrollableTracksViewportWidth()
    {
      return _fitWidth || ((getParent() instanceof JViewport) &&
                           (getParent().getWidth() > getPreferredSize().width));
    }

    public boolean getScrollableTracksViewportHeight()
    {
      return _fitHeight || ((getParent() instanceof JViewport) &&
                            (getParent().getHeight() > getPreferredSize().height));
    }

    private final boolean _fitWidth;
    private final boolean _fitHeight;
  }

  private static final int[][] _POLICY =
  {
    { JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS,
      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER },
    { JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
      JScrollPane.VERTICAL_SCROLLBAR_NEVER }
  };

  private final Holder _holder;
  private final JScrollPane _pane;
}
