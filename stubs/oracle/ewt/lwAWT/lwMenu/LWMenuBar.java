// Stand-in for the outside UI toolkit's lightweight menu bar, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.WindowUtils;

/**
 * Row of LWMenus. While it is shown, the accelerators of the items in its
 * menus work in its window.
 */
public class LWMenuBar extends LWComponent
{
  public LWMenuBar()
  {
    setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
  }

  /**
   * Returns the container the menus are in: the bar itself.
   */
  public Container getContent()
  {
    return this;
  }

  public void addNotify()
  {
    super.addNotify();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(_keys);
  }

  public void removeNotify()
  {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(_keys);
    super.removeNotify();
  }

  private static LWMenuItem _findAccelerator(Container c, KeyEvent e)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
    {
      Component k = c.getComponent(i);
      if (!(k instanceof LWMenuItem) || !k.isEnabled())
        continue;
      KeyStroke s = ((LWMenuItem)k).getAccelerator();
      if ((s != null) && s.matches(e))
        return (LWMenuItem)k;
      if ((k instanceof LWMenu) && (((LWMenu)k).getSubMenu() != null))
      {
        LWMenuItem found = _findAccelerator(((LWMenu)k).getSubMenu(), e);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private final KeyEventPostProcessor _keys = new KeyEventPostProcessor()
  {
    public boolean postProcessKeyEvent(KeyEvent e)
    {
      if (e.isConsumed() || !isShowing()
          || (WindowUtils.getWindow(e.getComponent()) != WindowUtils.getWindow(LWMenuBar.this)))
        return false;
      LWMenuItem item = _findAccelerator(LWMenuBar.this, e);
      if (item == null)
        return false;
      e.consume();
      item.activate();
      return true;
    }
  };
}
