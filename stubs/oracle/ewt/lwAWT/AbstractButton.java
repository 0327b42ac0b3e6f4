// Stand-in for the outside UI toolkit's lightweight button base class, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;

/**
 * Focusable lightweight button: a mouse click, or the space bar, pushes it.
 * A push calls buttonPushed(), which fires an ActionEvent.
 */
public abstract class AbstractButton extends LWComponent
{
  protected AbstractButton()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  public void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public String getActionCommand()
  {
    return _command;
  }

  /**
   * Pushes the button as a click would.
   */
  public void simulatePush()
  {
    if (isEnabled())
      buttonPushed();
  }

  public boolean isArmed()
  {
    return _armed;
  }

  /**
   * Called when the button is pushed: fires the ActionEvent, with the time and modifiers of the
   * mouse or key event that pushed it.
   */
  protected void buttonPushed()
  {
    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand(),
                                 _pushWhen, _pushModifiers));
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
      processActionEvent((ActionEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processActionEvent(ActionEvent e)
  {
    if (_actionListener != null)
      _actionListener.actionPerformed(e);
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
        {
          _pressed = true;
          if (isFocusable())
            requestFocus();
          _setArmed(true);
        }
        break;
      case MouseEvent.MOUSE_RELEASED:
        boolean push = _pressed && _armed;
        _pressed = false;
        _setArmed(false);
        if (push)
          _push(e);
        break;
      case MouseEvent.MOUSE_ENTERED:
        _setArmed(_pressed);
        break;
      case MouseEvent.MOUSE_EXITED:
        _setArmed(false);
        break;
      default:
        break;
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (!isEnabled() || e.isConsumed() || (e.getKeyCode() != KeyEvent.VK_SPACE))
      return;
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      _setArmed(true);
      e.consume();
    }
    else if (e.getID() == KeyEvent.KEY_RELEASED)
    {
      boolean push = _armed;
      _setArmed(false);
      e.consume();
      if (push)
        _push(e);
    }
  }

  /**
   * A mnemonic pushes the button.
   */
  protected void activateMnemonic()
  {
    if (isFocusable())
      requestFocus();
    simulatePush();
  }

  protected int getPaintState()
  {
    return super.getPaintState() | (_armed ? PaintContext.STATE_ARMED : 0);
  }

  /**
   * Draws a 3D frame, raised or sunken.
   */
  protected static void drawBevel(Graphics g, UIDefaults d, int x, int y, int w, int h,
                        boolean raised)
  {
    Color light = d.getColor("controlLtHighlight");
    Color dark = d.getColor("controlShadow");
    Color darkest = d.getColor("controlDkShadow");
    g.setColor(raised ? light : darkest);
    g.drawLine(x, y, x + w - 2, y);
    g.drawLine(x, y, x, y + h - 2);
    g.setColor(raised ? darkest : light);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    g.setColor(dark);
    if (raised)
    {
      g.drawLine(x + 1, y + h - 2, x + w - 2, y + h - 2);
      g.drawLine(x + w - 2, y + 1, x + w - 2, y + h - 2);
    }
    else
    {
      g.drawLine(x + 1, y + 1, x + w - 3, y + 1);
      g.drawLine(x + 1, y + 1, x + 1, y + h - 3);
    }
  }

  /**
   * Draws the dotted focus rectangle.
   */
  protected static void drawFocus(Graphics g, int x, int y, int w, int h)
  {
    for (int i = x; i < x + w; i += 2)
    {
      g.drawLine(i, y, i, y);
      g.drawLine(i, y + h - 1, i, y + h - 1);
    }
    for (int j = y; j < y + h; j += 2)
    {
      g.drawLine(x, j, x, j);
      g.drawLine(x + w - 1, j, x + w - 1, j);
    }
  }

  /**
   * Pushes the button for the input event e.
   */
  private void _push(InputEvent e)
  {
    _pushWhen = e.getWhen();
    _pushModifiers = e.getModifiers();
    buttonPushed();
    _pushWhen = 0;
    _pushModifiers = 0;
  }

  private void _setArmed(boolean armed)
  {
    if (armed != _armed)
    {
      _armed = armed;
      repaint();
    }
  }

  private ActionListener _actionListener;
  private String _command;
  private boolean _armed;
  private boolean _pressed;
  private long _pushWhen;
  private int _pushModifiers;
}
