// Stand-in for the outside UI toolkit's header item mouse handler, built on java.awt.
package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * Handles the mouse on the items of a Header; coordinates are relative to the
 * item.
 */
public interface HeaderItemInputHandler
{
  public void mousePressed(MouseEvent e, Header header, int item);

  public void mouseReleased(MouseEvent e, Header header, int item);

  public void mouseClicked(MouseEvent e, Header header, int item);

  public void mouseDragged(MouseEvent e, Header header, int item);

  public void mouseMoved(MouseEvent e, Header header, int item);

  public void mouseEntered(MouseEvent e, Header header, int item);

  public void mouseExited(MouseEvent e, Header header, int item);
}
