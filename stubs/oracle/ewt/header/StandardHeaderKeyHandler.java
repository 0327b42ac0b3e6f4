// Stand-in for the outside UI toolkit's header keyboard handler, built on java.awt.
package oracle.ewt.header;

import java.awt.event.KeyEvent;

/**
 * Keys of a focused Header: the arrow keys (along the header), Home and End
 * move the focus item.
 */
public class StandardHeaderKeyHandler
{
  public StandardHeaderKeyHandler()
  {
  }

  public void handleKeyEvent(Header header, KeyEvent e)
  {
    if (e.isConsumed() || (e.getID() != KeyEvent.KEY_PRESSED))
      return;
    int focus = header.getFocusItem();
    int item;
    boolean vertical = header.isVertical();
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_UP:
        if ((e.getKeyCode() == KeyEvent.VK_LEFT) == vertical)
          return;
        item = header.getPreviousVisibleItem(focus);
        break;
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_DOWN:
        if ((e.getKeyCode() == KeyEvent.VK_RIGHT) == vertical)
          return;
        item = header.getNextVisibleItem(focus);
        break;
      case KeyEvent.VK_HOME:
        item = header.getNextVisibleItem(-1);
        break;
      case KeyEvent.VK_END:
        item = header.getPreviousVisibleItem(-1);
        break;
      default:
        return;
    }
    e.consume();
    if (item >= 0)
      header.setFocusItem(item);
  }
}
