// Stand-in for the outside UI toolkit's painted tool bar item, built on java.awt.
package oracle.ewt.toolBar;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Tool bar item drawn by the painter of getPainter(). Its ToolBarEvents go
 * to its ToolBarActionListeners and then to the ToolBar holding it.
 */
public abstract class ToolBarPainterItem extends LWComponent implements ToolBarItem
{
  protected ToolBarPainterItem()
  {
  }

  /**
   * Returns the painter drawing the item.
   */
  protected abstract Painter getPainter();

  public void addToolBarActionListener(ToolBarActionListener l)
  {
    _listeners.addListener(l);
  }

  /**
   * Sends an ITEM_ACTION event for this item.
   */
  protected void fireItemAction()
  {
    ToolBarEvent e = new ToolBarEvent(this, ToolBarEvent.ITEM_ACTION, this);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((ToolBarActionListener)en.nextElement()).toolBarItemActionPerformed(e);
    if (getParent() instanceof ToolBar)
      ((ToolBar)getParent()).processEvent(e);
  }

  public Dimension getPreferredSize()
  {
    Painter p = getPainter();
    Dimension d = (p == null) ? new Dimension(0, 0) : p.getPreferredSize(getPaintContext());
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    Painter p = getPainter();
    if (p != null)
    {
      Insets in = getInsets();
      Dimension d = getInnerSize();
      p.paint(getPaintContext(), g, in.left, in.top, d.width, d.height);
    }
  }

  private final ListenerManager _listeners = new ListenerManager();
}
