// Stand-in for the outside UI toolkit's internal (lightweight) window, built on java.awt.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWContainer;

/**
 * Window drawn inside another component (usually a DesktopContainer): a
 * frame, a title bar with close, minimize and maximize boxes, and one
 * content container. The user drags the title bar to move it and the frame
 * to resize it; a press anywhere in it activates it.
 */
public class LWWindow extends LWContainer
{
  public LWWindow()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    _watchPresses();
  }

  public Component getContent()
  {
    return _content;
  }

  public void setContent(Container content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content);
    invalidate();
    if (isShowing())
      validate();
  }

  public void setTitle(String title)
  {
    _title = title;
    repaint();
  }

  public void setType(WindowType type)
  {
    if (type != null)
      type.setDefaults(this);
  }

  public void setClosable(boolean closable)
  {
    _closable = closable;
    repaint();
  }

  public void setMaximizable(boolean maximizable)
  {
    _maximizable = maximizable;
    repaint();
  }

  public void setMinimizable(boolean minimizable)
  {
    _minimizable = minimizable;
    repaint();
  }

  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
  }

  public void setMovable(boolean movable)
  {
    _movable = movable;
  }

  public boolean isModal()
  {
    return _modal;
  }

  /**
   * Sets whether the window stays in front of the other windows of its
   * desktop and takes every activation.
   */
  public void setModal(boolean modal)
  {
    _modal = modal;
  }

  public boolean isActive()
  {
    return _active;
  }

  public void setActive(boolean active)
  {
    _active = active;
    repaint();
  }

  public boolean isMinimized()
  {
    return _minimized != null;
  }

  /**
   * Shows only the title bar, or the whole window again.
   */
  public void setMinimized(boolean minimized)
  {
    if (minimized == isMinimized())
      return;
    if (minimized)
    {
      _minimized = getSize();
      setSize(Math.max(120, _titleWidth()), getInsets().top + _FRAME);
    }
    else
    {
      setSize(_minimized);
      _minimized = null;
    }
    if (_content != null)
      _content.setVisible(!minimized);
    validate();
  }

  /**
   * Fills the parent, or takes the former bounds again.
   */
  public void setMaximized(boolean maximized)
  {
    Container parent = getParent();
    if ((parent == null) || (maximized == (_restore != null)))
      return;
    if (maximized)
    {
      _restore = getBounds();
      setBounds(0, 0, parent.getWidth(), parent.getHeight());
    }
    else
    {
      setBounds(_restore);
      _restore = null;
    }
    validate();
  }

  /**
   * Removes the window from its desktop.
   */
  public void close()
  {
    Container parent = getParent();
    if (parent instanceof DesktopContainer)
      ((DesktopContainer)parent).removeWindow(this);
    else if (parent != null)
    {
      parent.remove(this);
      parent.repaint();
    }
  }

  /**
   * Gives the window its preferred size.
   */
  public void pack()
  {
    setSize(getPreferredSize());
    validate();
  }

  public Insets getInsets()
  {
    Insets in = super.getInsets();
    return new Insets(in.top + _FRAME + _titleHeight(), in.left + _FRAME, in.bottom + _FRAME,
                      in.right + _FRAME);
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension d = ((_content == null) || !_content.isVisible()) ? new Dimension(0, 0)
                                                                : _content.getPreferredSize();
    return new Dimension(Math.max(d.width + in.left + in.right, _titleWidth()),
                         d.height + in.top + in.bottom);
  }

  public void doLayout()
  {
    if (_content == null)
      return;
    Insets in = getInsets();
    _content.setBounds(in.left, in.top, Math.max(0, getWidth() - in.left - in.right),
                       Math.max(0, getHeight() - in.top - in.bottom));
  }

  public void paintInterior(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    g.setColor(SystemColor.control);
    g.fillRect(0, 0, w, _FRAME + _titleHeight());
    g.fillRect(0, 0, _FRAME, h);
    g.fillRect(w - _FRAME, 0, _FRAME, h);
    g.fillRect(0, h - _FRAME, w, _FRAME);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(w - 1, 0, w - 1, h - 1);
    g.drawLine(0, h - 1, w - 1, h - 1);
    Rectangle bar = _titleBar();
    g.setColor(_active ? SystemColor.activeCaption : SystemColor.inactiveCaption);
    g.fillRect(bar.x, bar.y, bar.width, bar.height);
    g.setColor(_active ? Color.white : SystemColor.inactiveCaptionText);
    g.setFont(_font());
    FontMetrics fm = g.getFontMetrics();
    if (_title != null)
      g.drawString(_title, bar.x + 4, bar.y + (bar.height - fm.getHeight()) / 2 + fm.getAscent());
    for (int b = 0; b < 3; b++)
    {
      Rectangle r = _box(b);
      if (r == null)
        continue;
      g.setColor(SystemColor.control);
      g.fillRect(r.x, r.y, r.width, r.height);
      g.setColor(SystemColor.controlDkShadow);
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
      g.setColor(Color.black);
      int cx = r.x + r.width / 2;
      int cy = r.y + r.height / 2;
      if (b == _CLOSE)
      {
        g.drawLine(r.x + 3, r.y + 3, r.x + r.width - 4, r.y + r.height - 4);
        g.drawLine(r.x + 3, r.y + r.height - 4, r.x + r.width - 4, r.y + 3);
      }
      else if (b == _MAXIMIZE)
        g.drawRect(r.x + 3, r.y + 3, r.width - 7, r.height - 7);
      else
        g.drawLine(r.x + 3, cy + 2, r.x + r.width - 4, cy + 2);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      _pressX = e.getX();
      _pressY = e.getY();
      _pressBounds = getBounds();
      _action = _NONE;
      for (int b = 0; b < 3; b++)
      {
        Rectangle r = _box(b);
        if ((r != null) && r.contains(e.getX(), e.getY()))
        {
          _action = _BOX + b;
          return;
        }
      }
      if (_resizable && !isMinimized() && (e.getX() >= getWidth() - 2 * _FRAME)
          && (e.getY() >= getHeight() - 2 * _FRAME))
        _action = _RESIZE;
      else if (_movable && _titleBar().contains(e.getX(), e.getY()))
        _action = _MOVE;
    }
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
    {
      int b = _action - _BOX;
      Rectangle r = ((b >= 0) && (b < 3)) ? _box(b) : null;
      _action = _NONE;
      if ((r == null) || !r.contains(e.getX(), e.getY()))
        return;
      if (b == _CLOSE)
        close();
      else if (b == _MAXIMIZE)
        setMaximized(_restore == null);
      else
        setMinimized(!isMinimized());
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      boolean corner = _resizable && (e.getX() >= getWidth() - 2 * _FRAME)
                       && (e.getY() >= getHeight() - 2 * _FRAME);
      setCursor(corner ? Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR) : null);
      return;
    }
    if (e.getID() != MouseEvent.MOUSE_DRAGGED)
      return;
    int dx = e.getX() + getX() - _pressBounds.x - _pressX;
    int dy = e.getY() + getY() - _pressBounds.y - _pressY;
    if (_action == _MOVE)
    {
      setLocation(_pressBounds.x + dx, Math.max(0, _pressBounds.y + dy));
      if (getParent() != null)
        getParent().repaint();
    }
    else if (_action == _RESIZE)
    {
      setSize(Math.max(_titleWidth(), _pressBounds.width + dx),
              Math.max(getInsets().top + _FRAME, _pressBounds.height + dy));
      validate();
      if (getParent() != null)
        getParent().repaint();
    }
  }

  private int _titleHeight()
  {
    return getFontMetrics(_font()).getHeight() + 4;
  }

  private int _titleWidth()
  {
    return ((_title == null) ? 0 : getFontMetrics(_font()).stringWidth(_title)) + 3 * _titleHeight()
           + 16;
  }

  private Font _font()
  {
    Font f = getFont();
    return (f != null) ? f : new Font("Dialog", Font.PLAIN, 12);
  }

  private Rectangle _titleBar()
  {
    Insets in = super.getInsets();
    return new Rectangle(in.left + _FRAME, in.top + _FRAME,
                         getWidth() - in.left - in.right - 2 * _FRAME, _titleHeight());
  }

  /**
   * Returns the bounds of title box b (close, maximize, minimize from the
   * right), or null if the window has no such box.
   */
  private Rectangle _box(int b)
  {
    boolean[] shown = { _closable, _maximizable, _minimizable };
    if (!shown[b])
      return null;
    Rectangle bar = _titleBar();
    int size = bar.height - 4;
    int x = bar.x + bar.width - 2;
    for (int i = 0; i <= b; i++)
      if (shown[i])
        x -= size + 2;
    return new Rectangle(x, bar.y + 2, size, size);
  }

  /**
   * Activates the window a press lands in (once for all windows).
   */
  private static synchronized void _watchPresses()
  {
    if (_sWatching)
      return;
    _sWatching = true;
    Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
    {
      public void eventDispatched(AWTEvent e)
      {
        if (e.getID() != MouseEvent.MOUSE_PRESSED)
          return;
        for (Component c = ((MouseEvent)e).getComponent(); c != null; c = c.getParent())
        {
          if ((c instanceof LWWindow) && (c.getParent() instanceof DesktopContainer))
          {
            ((DesktopContainer)c.getParent()).activateWindow((LWWindow)c);
            return;
          }
        }
      }
    }, AWTEvent.MOUSE_EVENT_MASK);
  }

  private static final int _FRAME = 3;
  private static final int _CLOSE = 0;
  private static final int _MAXIMIZE = 1;
  private static final int _NONE = -1;
  private static final int _MOVE = 10;
  private static final int _RESIZE = 11;
  private static final int _BOX = 20;
  private static boolean _sWatching;

  private Component _content;
  private String _title;
  private boolean _closable = true;
  private boolean _maximizable = true;
  private boolean _minimizable = true;
  private boolean _resizable = true;
  private boolean _movable = true;
  private boolean _modal;
  private boolean _active;
  private Dimension _minimized;
  private Rectangle _restore;
  private int _pressX;
  private int _pressY;
  private Rectangle _pressBounds;
  private int _action = _NONE;
}
