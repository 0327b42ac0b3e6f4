// Stand-in for the outside UI toolkit's lightweight menu, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Menu item that opens a submenu: below it in a menu bar, at its right in
 * a popup menu. Components added to the menu go into its submenu.
 */
public class LWMenu extends LWMenuItem
{
  public LWMenu()
  {
    this(null, null);
  }

  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    _subMenu = subMenu;
  }

  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  public void setSubMenu(LWPopupMenu subMenu)
  {
    _subMenu = subMenu;
  }

  /**
   * Adds into the submenu, made on first use.
   */
  protected void addImpl(Component c, Object constraints, int index)
  {
    if (_subMenu == null)
      _subMenu = new LWPopupMenu();
    _subMenu.add(c, constraints, index);
  }

  /**
   * Opens the submenu.
   */
  public void activate()
  {
    if (!isEnabled() || (_subMenu == null) || _subMenu.isShowing())
      return;
    boolean inBar = getParent() instanceof LWMenuBar;
    if (inBar)
      LWPopupMenu.closeAll();
    else if (getParent() instanceof LWPopupMenu)
      ((LWPopupMenu)getParent()).closeSubMenus();
    if (inBar)
      _subMenu.popup(this, 0, getHeight());
    else
      _subMenu.popup(this, getWidth(), 0);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    boolean inBar = getParent() instanceof LWMenuBar;
    if (inBar && (e.getID() == MouseEvent.MOUSE_PRESSED))
    {
      if ((_subMenu != null) && _subMenu.isShowing())
        LWPopupMenu.closeAll();
      else
        activate();
      return;
    }
    if (e.getID() == MouseEvent.MOUSE_RELEASED)
      return;
    super.processMouseEvent(e);
    if (!inBar && (e.getID() == MouseEvent.MOUSE_ENTERED))
      activate();
  }

  protected void paintMark(Graphics g, int height)
  {
    if (!(getParent() instanceof LWMenuBar))
    {
      int x = getWidth() - 10;
      int y = height / 2;
      for (int i = 0; i < 4; i++)
        g.drawLine(x + i, y - 3 + i, x + i, y + 3 - i);
    }
  }

  private LWPopupMenu _subMenu;
}
