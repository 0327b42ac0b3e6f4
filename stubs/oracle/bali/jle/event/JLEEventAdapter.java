// Stand-in for the outside layout engine's event listener adapter, built on java.awt.
package oracle.bali.jle.event;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Listener for the JLEEvents of a JLEEventSource, with empty methods to
 * override; dispatch() calls the one that matches the event id.
 */
public abstract class JLEEventAdapter implements EventListener
{
  public JLEEventAdapter()
  {
  }

  /**
   * Calls the method for the id of the event.
   */
  public void dispatch(JLEEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        mousePressed(e);
        break;
      case MouseEvent.MOUSE_RELEASED:
        mouseReleased(e);
        break;
      case MouseEvent.MOUSE_CLICKED:
        mouseClicked(e);
        break;
      case MouseEvent.MOUSE_ENTERED:
        mouseEntered(e);
        break;
      case MouseEvent.MOUSE_EXITED:
        mouseExited(e);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        mouseDragged(e);
        break;
      case MouseEvent.MOUSE_MOVED:
        mouseMoved(e);
        break;
      case KeyEvent.KEY_PRESSED:
        keyPressed(e);
        break;
      case KeyEvent.KEY_RELEASED:
        keyReleased(e);
        break;
      case KeyEvent.KEY_TYPED:
        keyTyped(e);
        break;
    }
  }

  public void mousePressed(JLEEvent e)
  {
  }

  public void mouseReleased(JLEEvent e)
  {
  }

  public void mouseClicked(JLEEvent e)
  {
  }

  public void mouseEntered(JLEEvent e)
  {
  }

  public void mouseExited(JLEEvent e)
  {
  }

  public void mouseDragged(JLEEvent e)
  {
  }

  public void mouseMoved(JLEEvent e)
  {
  }

  public void keyPressed(JLEEvent e)
  {
  }

  public void keyReleased(JLEEvent e)
  {
  }

  public void keyTyped(JLEEvent e)
  {
  }
}
