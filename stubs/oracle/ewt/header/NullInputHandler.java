// Stand-in for the outside UI toolkit's inert header item mouse handler, built on java.awt.
package oracle.ewt.header;

import java.awt.event.MouseEvent;

/**
 * HeaderItemInputHandler ignoring the mouse; subclasses pick what they need.
 */
public class NullInputHandler implements HeaderItemInputHandler
{
  public NullInputHandler()
  {
  }

  public void mousePressed(MouseEvent e, Header header, int item)
  {
  }

  public void mouseReleased(MouseEvent e, Header header, int item)
  {
  }

  public void mouseClicked(MouseEvent e, Header header, int item)
  {
  }

  public void mouseDragged(MouseEvent e, Header header, int item)
  {
  }

  public void mouseMoved(MouseEvent e, Header header, int item)
  {
  }

  public void mouseEntered(MouseEvent e, Header header, int item)
  {
  }

  public void mouseExited(MouseEvent e, Header header, int item)
  {
  }
}
