// Stand-in for the outside layout engine's input event, built on java.awt.
package oracle.bali.jle.event;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;

/**
 * A mouse or key event on a layout canvas. The id is one of the
 * java.awt.event.MouseEvent or KeyEvent ids; x and y are in the coordinates
 * of whoever receives it (content coordinates for tools and canvas
 * listeners, item coordinates for items). Unlike AWTEvent, consume() and
 * isConsumed() are public.
 */
public class JLEEvent extends AWTEvent
{
  /**
   * A mouse event.
   */
  public JLEEvent(Object source, int id, long when, int modifiers, double x, double y,
                  int clickCount)
  {
    super(source, id);
    _when = when;
    _modifiers = modifiers;
    _x = x;
    _y = y;
    _clickCount = clickCount;
  }

  /**
   * A key event, at the last known mouse position.
   */
  public JLEEvent(Object source, int id, long when, int modifiers, double x, double y,
                  int keyCode, char keyChar)
  {
    this(source, id, when, modifiers, x, y, 0);
    _keyCode = keyCode;
    _keyChar = keyChar;
  }

  public double getX()
  {
    return _x;
  }

  public double getY()
  {
    return _y;
  }

  public long getWhen()
  {
    return _when;
  }

  /**
   * Returns the java.awt.event.InputEvent modifier masks (buttons and keys).
   */
  public int getModifiers()
  {
    return _modifiers;
  }

  public int getClickCount()
  {
    return _clickCount;
  }

  public int getKeyCode()
  {
    return _keyCode;
  }

  public char getKeyChar()
  {
    return _keyChar;
  }

  public boolean isShiftDown()
  {
    return (_modifiers & InputEvent.SHIFT_MASK) != 0;
  }

  public boolean isControlDown()
  {
    return (_modifiers & InputEvent.CTRL_MASK) != 0;
  }

  public void consume()
  {
    consumed = true;
  }

  public boolean isConsumed()
  {
    return consumed;
  }

  private final long _when;
  private final int _modifiers;
  private final double _x;
  private final double _y;
  private final int _clickCount;
  private int _keyCode;
  private char _keyChar;
}
