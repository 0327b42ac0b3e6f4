// Stand-in for the outside UI toolkit's desktop of internal windows, built on java.awt.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Dictionary;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.PaintContext;

/**
 * Area holding LWWindows at their own bounds, front to back in child order.
 * One window at a time is active (in front); a modal window stays in front
 * and keeps the activation. The window manager is an object the desktop's
 * UI may set for its own bookkeeping.
 */
public class DesktopContainer extends LWContainer
{
  public DesktopContainer()
  {
  }

  public void addWindow(LWWindow window)
  {
    addWindow(window, false);
  }

  /**
   * Adds the window in front; unless ignoreActiveWindows it becomes the
   * active one. A window without a size gets its preferred size, one at 0,0
   * a cascaded place.
   */
  public void addWindow(LWWindow window, boolean ignoreActiveWindows)
  {
    int count = getWindowCount();
    add(window, 0);
    if ((window.getWidth() == 0) || (window.getHeight() == 0))
      window.pack();
    if ((window.getX() == 0) && (window.getY() == 0) && (count > 0))
    {
      Insets in = getInsets();
      int step = 20 * (count % 10);
      window.setLocation(in.left + step, in.top + step);
    }
    window.validate();
    if (!ignoreActiveWindows)
      activateWindow(window);
    invalidate();
    repaint();
  }

  public void removeWindow(LWWindow window)
  {
    Rectangle r = window.getBounds();
    boolean wasActive = window.isActive();
    remove(window);
    window.setActive(false);
    if (wasActive && (getWindowCount() > 0))
      activateWindow(getWindow(0));
    invalidate();
    repaint(r.x, r.y, r.width, r.height);
  }

  /**
   * Returns the window at index, front to back.
   */
  public LWWindow getWindow(int index)
  {
    for (int i = 0; i < getComponentCount(); i++)
    {
      Component c = getComponent(i);
      if ((c instanceof LWWindow) && (index-- == 0))
        return (LWWindow)c;
    }
    throw new ArrayIndexOutOfBoundsException(index);
  }

  public int getWindowCount()
  {
    int n = 0;
    for (int i = 0; i < getComponentCount(); i++)
      if (getComponent(i) instanceof LWWindow)
        n++;
    return n;
  }

  public LWWindow getActiveWindow()
  {
    for (int i = 0; i < getWindowCount(); i++)
      if (getWindow(i).isActive())
        return getWindow(i);
    return null;
  }

  /**
   * Brings the window in front and makes it the active one (a shown modal
   * window keeps the activation instead).
   */
  public void activateWindow(LWWindow window)
  {
    for (int i = 0; i < getWindowCount(); i++)
    {
      LWWindow w = getWindow(i);
      if (w.isModal() && w.isVisible() && (w != window))
      {
        window = w;
        break;
      }
    }
    if (window.getParent() != this)
      return;
    if (getComponentZOrder(window) != 0)
      setComponentZOrder(window, 0);
    for (int i = 0; i < getWindowCount(); i++)
      getWindow(i).setActive(getWindow(i) == window);
    repaint();
  }

  public Object getWindowManager()
  {
    return _manager;
  }

  public void setWindowManager(Object manager)
  {
    _manager = manager;
  }

  /**
   * Prints the windows, back to front, on g.
   */
  public void printPage(PaintContext pc, Dictionary jobAttributes, Graphics g)
  {
    for (int i = getComponentCount() - 1; i >= 0; i--)
    {
      Component c = getComponent(i);
      if (!c.isVisible())
        continue;
      Graphics cg = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
      try
      {
        c.paint(cg);
      }
      finally
      {
        cg.dispose();
      }
    }
  }

  /**
   * Returns the size taking in all windows.
   */
  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension d = new Dimension(0, 0);
    for (int i = 0; i < getComponentCount(); i++)
    {
      Rectangle r = getComponent(i).getBounds();
      d.width = Math.max(d.width, r.x + r.width);
      d.height = Math.max(d.height, r.y + r.height);
    }
    return new Dimension(d.width + in.right, d.height + in.bottom);
  }

  private Object _manager;
}
