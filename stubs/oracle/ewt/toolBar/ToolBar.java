// Stand-in for the outside UI toolkit's tool bar, built on java.awt.
package oracle.ewt.toolBar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Enumeration;

import oracle.ewt.EwtComponent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.painter.FixedBorderPainter;

/**
 * Row (or, with a vertical orientation, column) of tool bar items at their
 * preferred sizes, in reading order. The tool bar lays its items out itself.
 * ToolBarEvents of its items arrive at processToolBarEvent().
 */
public class ToolBar extends EwtComponent
{
  public ToolBar()
  {
    setBorderPainter(new FixedBorderPainter(1, 1, 1, 1));
  }

  public void addItem(ToolBarPainterItem item)
  {
    add(item);
  }

  public int getItemCount()
  {
    return getComponentCount();
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ToolBarEvent)
      processToolBarEvent((ToolBarEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Passes an item event to the tool bar's listeners.
   */
  protected void processToolBarEvent(ToolBarEvent e)
  {
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((ToolBarActionListener)en.nextElement()).toolBarItemActionPerformed(e);
  }

  public void doLayout()
  {
    boolean vertical = _vertical;
    boolean rtl = !vertical && (getActualReadingDirection() == 2);
    Insets in = getInsets();
    Dimension inner = getInnerSize();
    int pos = rtl ? in.left + inner.width : (vertical ? in.top : in.left);
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component c = getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension d = c.getPreferredSize();
      if (vertical)
      {
        c.setBounds(in.left, pos, inner.width, d.height);
        pos += d.height;
      }
      else if (rtl)
      {
        pos -= d.width;
        c.setBounds(pos, in.top, d.width, inner.height);
      }
      else
      {
        c.setBounds(pos, in.top, d.width, inner.height);
        pos += d.width;
      }
    }
  }

  public Dimension getPreferredSize()
  {
    boolean vertical = _vertical;
    Dimension d = new Dimension(0, 0);
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component c = getComponent(i);
      if (!c.isVisible())
        continue;
      Dimension p = c.getPreferredSize();
      if (vertical)
      {
        d.width = Math.max(d.width, p.width);
        d.height += p.height;
      }
      else
      {
        d.width += p.width;
        d.height = Math.max(d.height, p.height);
      }
    }
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  private final ListenerManager _listeners = new ListenerManager();

  /**
   * Tool bars lay their items out in a row; subclasses (such as scroll bars
   * implementing Adjustable) keep getOrientation() for their own meaning.
   */
  private final boolean _vertical = false;
}
