// Stand-in for the outside UI toolkit's popup menu listener adapter, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

/**
 * Listener of popup menus with empty methods to override.
 */
public abstract class LWPopupMenuAdapter implements EventListener
{
  protected LWPopupMenuAdapter()
  {
  }

  /**
   * Called before the menu shows; the menu may still be changed.
   */
  public void menuPoppingUp(LWPopupMenuEvent e)
  {
  }
}
