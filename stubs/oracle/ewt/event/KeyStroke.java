// Stand-in for the outside UI toolkit's key stroke value, built on java.awt.
package oracle.ewt.event;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * A key code with modifier flags, such as a menu accelerator.
 */
public class KeyStroke
{
  public KeyStroke(int keyCode, int modifiers)
  {
    _keyCode = Character.isLowerCase((char)keyCode) ? Character.toUpperCase((char)keyCode)
                                                   : keyCode;
    _modifiers = modifiers & _MASK;
  }

  /**
   * Tells whether a key press matches this stroke.
   */
  public boolean matches(KeyEvent e)
  {
    return (e.getID() == KeyEvent.KEY_PRESSED) && (e.getKeyCode() == _keyCode)
           && ((e.getModifiers() & _MASK) == _modifiers);
  }

  /**
   * Returns text such as "Ctrl+F4".
   */
  public String toString()
  {
    String m = KeyEvent.getKeyModifiersText(_modifiers);
    String k = KeyEvent.getKeyText(_keyCode);
    return (m.length() == 0) ? k : m + "+" + k;
  }

  public boolean equals(Object o)
  {
    return (o instanceof KeyStroke) && (((KeyStroke)o)._keyCode == _keyCode)
           && (((KeyStroke)o)._modifiers == _modifiers);
  }

  public int hashCode()
  {
    return _keyCode * 16 + _modifiers;
  }

  private static final int _MASK = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
                                   | InputEvent.ALT_MASK | InputEvent.META_MASK;

  private final int _keyCode;
  private final int _modifiers;
}
