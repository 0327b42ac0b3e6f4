// Stand-in for the outside UI toolkit's lightweight popup menu, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.UIDefaults;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.WindowUtils;

/**
 * Column of menu items shown in a small window of its own by popup(). A
 * press outside the open menus, or Escape, closes them.
 */
public class LWPopupMenu extends LWComponent
{
  /**
   * popup() first notifies the listeners and returns if the menu has no items. It then puts the
   * menu in a non-focusable window owned by the invoker's window, clamps that window to the screen
   * and pushes the menu onto a static stack of open menus shared by all instances. The first push
   * installs a global AWT listener that closes all open menus on Escape or on a press outside
   * them. _close() takes a menu off the stack, removes that listener once the stack is empty,
   * disposes the window and disarms the items; closeSubMenus() closes the menus stacked above this
   * one.
   */
  public LWPopupMenu()
  {
    setLayout(new ColumnLayout());
  }

  /**
   * Returns the container the items are in: the menu itself.
   */
  public Container getContent()
  {
    return this;
  }

  public void addPopupMenuListener(LWPopupMenuAdapter l)
  {
    _listeners.addListener(l);
  }

  /**
   * Shows the menu with its top left at x, y of the invoker.
   */
  public void popup(Component invoker, int x, int y)
  {
    LWPopupMenuEvent event = new LWPopupMenuEvent(this);
    for (Enumeration e = _listeners.getListeners(); e.hasMoreElements(); )
      ((LWPopupMenuAdapter)e.nextElement()).menuPoppingUp(event);
    if (getComponentCount() == 0)
      return;
    _window = new Window(WindowUtils.getWindow(invoker));
    _window.setFocusableWindowState(false);
    _window.add(this);
    _window.pack();
    Point p = invoker.getLocationOnScreen();
    Dimension size = _window.getSize();
    Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
    int sx = Math.max(0, Math.min(p.x + x, screen.width - size.width));
    int sy = Math.max(0, Math.min(p.y + y, screen.height - size.height));
    _window.setLocation(sx, sy);
    if (_sOpen.isEmpty())
      Toolkit.getDefaultToolkit().addAWTEventListener(_sCloser, AWTEvent.MOUSE_EVENT_MASK
                                                      | AWTEvent.KEY_EVENT_MASK);
    _sOpen.addElement(this);
    _window.setVisible(true);
  }

  /**
   * Closes the menus opened from this one.
   */
  void closeSubMenus()
  {
    int i = _sOpen.indexOf(this);
    while ((i >= 0) && (_sOpen.size() > i + 1))
      ((LWPopupMenu)_sOpen.lastElement())._close();
  }

  /**
   * Closes every open popup menu.
   */
  public static void closeAll()
  {
    while (!_sOpen.isEmpty())
      ((LWPopupMenu)_sOpen.lastElement())._close();
  }

  protected BorderPainter getBorderPainter()
  {
    return _sBorder;
  }

  private void _close()
  {
    _sOpen.removeElement(this);
    if (_sOpen.isEmpty())
      Toolkit.getDefaultToolkit().removeAWTEventListener(_sCloser);
    if (_window != null)
    {
      Window w = _window;
      _window = null;
      w.setVisible(false);
      w.remove(this);
      w.dispose();
    }
    for (int i = 0; i < getComponentCount(); i++)
    {
      if (getComponent(i) instanceof LWMenuItem)
        ((LWMenuItem)getComponent(i)).setArmed(false);
    }
  }

  private static boolean _inOpenMenu(Component c)
  {
    for (Component k = c; k != null; k = k.getParent())
    {
      if (_sOpen.contains(k))
        return true;
      if ((k instanceof LWMenu) && (k.getParent() instanceof LWMenuBar))
        return true;
    }
    return false;
  }

  private static final AWTEventListener _sCloser = new AWTEventListener()
  {
    public void eventDispatched(AWTEvent e)
    {
      if ((e.getID() == MouseEvent.MOUSE_PRESSED)
          && !_inOpenMenu(((MouseEvent)e).getComponent()))
        closeAll();
      else if ((e.getID() == KeyEvent.KEY_PRESSED)
               && (((KeyEvent)e).getKeyCode() == KeyEvent.VK_ESCAPE))
        closeAll();
    }
  };

  private static final BorderPainter _sBorder = new AbstractBorderPainter()
  {
    protected ImmInsets getOwnInsets(PaintContext pc)
    {
      return _INSETS;
    }

    protected void paintBorder(PaintContext pc, Graphics g, int x, int y, int w, int h)
    {
      UIDefaults d = pc.getPaintUIDefaults();
      g.setColor(d.getColor("controlLtHighlight"));
      g.drawLine(x, y, x + w - 1, y);
      g.drawLine(x, y, x, y + h - 1);
      g.setColor(d.getColor("controlDkShadow"));
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    }

    private final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);
  };

  /**
   * Stacks the items at their preferred heights, all as wide as the widest.
   */
  private static class ColumnLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component c)
    {
    }

    public void removeLayoutComponent(Component c)
    {
    }

    public Dimension preferredLayoutSize(Container target)
    {
      Insets in = target.getInsets();
      Dimension d = new Dimension(0, 0);
      for (int i = 0; i < target.getComponentCount(); i++)
      {
        Dimension p = target.getComponent(i).getPreferredSize();
        d.width = Math.max(d.width, p.width);
        d.height += p.height;
      }
      return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container target)
    {
      return preferredLayoutSize(target);
    }

    public void layoutContainer(Container target)
    {
      Insets in = target.getInsets();
      int w = target.getWidth() - in.left - in.right;
      int y = in.top;
      for (int i = 0; i < target.getComponentCount(); i++)
      {
        Component c = target.getComponent(i);
        int h = c.getPreferredSize().height;
        c.setBounds(in.left, y, w, h);
        y += h;
      }
    }
  }

  private static final Vector _sOpen = new Vector();

  private final ListenerManager _listeners = new ListenerManager();
  private Window _window;
}
