// Stand-in for the outside UI toolkit's lightweight menu item, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import oracle.ewt.UIDefaults;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Entry of a menu: a label, an optional accelerator shown at its right.
 * Releasing the mouse on it (or its accelerator, or Enter) fires an
 * ActionEvent and closes the open menus.
 */
public class LWMenuItem extends LWComponent
{
  public LWMenuItem()
  {
    this(null);
  }

  public LWMenuItem(String label)
  {
    _label = label;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  /**
   * The action command defaults to the label.
   */
  public String getActionCommand()
  {
    return (_command != null) ? _command : _label;
  }

  public void setActionCommand(String command)
  {
    _command = command;
  }

  public KeyStroke getAccelerator()
  {
    return _accelerator;
  }

  public void setAccelerator(KeyStroke accelerator)
  {
    _accelerator = accelerator;
    invalidate();
  }

  public void addActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.add(_actionListener, l);
  }

  public void removeActionListener(ActionListener l)
  {
    _actionListener = AWTEventMulticaster.remove(_actionListener, l);
  }

  /**
   * Chooses the item: closes the menus and fires the ActionEvent.
   */
  public void activate()
  {
    if (!isEnabled())
      return;
    LWPopupMenu.closeAll();
    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
  }

  protected void activateMnemonic()
  {
    activate();
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
    {
      if (_actionListener != null)
        _actionListener.actionPerformed((ActionEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    switch (e.getID())
    {
      case MouseEvent.MOUSE_ENTERED:
        setArmed(true);
        break;
      case MouseEvent.MOUSE_EXITED:
        setArmed(false);
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (contains(e.getPoint()))
          activate();
        break;
      default:
        break;
    }
  }

  protected void setArmed(boolean armed)
  {
    if (armed != _armed)
    {
      _armed = armed;
      repaint();
    }
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    int w = _margin() * 2 + ((_label == null) ? 0 : fm.stringWidth(_label));
    if (_isAcceleratorShown())
      w += 20 + fm.stringWidth(_accelerator.toString());
    return new Dimension(w, fm.getHeight() + 6);
  }

  public void paintInterior(Graphics g)
  {
    UIDefaults d = getUIDefaults();
    int w = getWidth();
    int h = getHeight();
    if (_armed && isEnabled())
    {
      g.setColor(d.getColor("textHighlight"));
      g.fillRect(0, 0, w, h);
      g.setColor(d.getColor("textHighlightText"));
    }
    else
    {
      g.setColor(isEnabled() ? getForeground() : d.getColor("textInactiveText"));
    }
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    int y = (h - fm.getHeight()) / 2 + fm.getAscent();
    if (_label != null)
      drawMnemonicString(g, _label, _margin(), y);
    if (_isAcceleratorShown())
    {
      String s = _accelerator.toString();
      g.drawString(s, w - _margin() - fm.stringWidth(s), y);
    }
    paintMark(g, h);
  }

  /**
   * Draws the mark left of the label (check mark) or right of it (submenu
   * arrow); plain items have none.
   */
  protected void paintMark(Graphics g, int height)
  {
  }

  /**
   * Tells whether the accelerator is written; menu titles in a bar do not
   * show theirs.
   */
  private boolean _isAcceleratorShown()
  {
    return (_accelerator != null) && !(getParent() instanceof LWMenuBar);
  }

  private int _margin()
  {
    return (getParent() instanceof LWMenuBar) ? 8 : 18;
  }

  private String _label;
  private String _command;
  private KeyStroke _accelerator;
  private ActionListener _actionListener;
  private boolean _armed;
}
