// Stand-in for the outside layout engine's tools: what they share, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventAdapter;
import oracle.bali.jle.event.JLEEventSource;

/**
 * A tool that listens to the canvas's events while picked up and hands
 * them to processEvent.
 */
abstract class BaseTool implements LayoutTool
{
  public void pickup(JLECanvas canvas, JLEEventSource source)
  {
    _canvas = canvas;
    _source = source;
    source.addJLEEventListener(_listener);
  }

  public void drop()
  {
    if (_source != null)
      _source.removeJLEEventListener(_listener);
    _source = null;
    _canvas = null;
  }

  public JLECanvas getCanvas()
  {
    return _canvas;
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }

  /**
   * Handles an event of the canvas: mouse presses, drags, releases and
   * moves and key presses go to their process methods.
   */
  protected void processEvent(JLEEvent event)
  {
    switch (event.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        processMousePressed(event);
        break;
      case MouseEvent.MOUSE_DRAGGED:
        processMouseDragged(event);
        break;
      case MouseEvent.MOUSE_RELEASED:
        processMouseReleased(event);
        break;
      case MouseEvent.MOUSE_MOVED:
        processMouseMoved(event);
        break;
      case KeyEvent.KEY_PRESSED:
        processKeyPressed(event);
        break;
    }
  }

  protected void processMousePressed(JLEEvent event)
  {
  }

  protected void processMouseDragged(JLEEvent event)
  {
  }

  protected void processMouseReleased(JLEEvent event)
  {
  }

  protected void processMouseMoved(JLEEvent event)
  {
  }

  protected void processKeyPressed(JLEEvent event)
  {
  }

  private final JLEEventAdapter _listener = new JLEEventAdapter()
  {
    public void dispatch(JLEEvent e)
    {
      processEvent(e);
    }
  };

  private JLEEventSource _source;
  private boolean _enabled = true;
  JLECanvas _canvas;
}
