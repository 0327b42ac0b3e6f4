// Stand-in for the outside UI toolkit's split pane, built on java.awt.
package oracle.ewt.splitter;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

import oracle.ewt.EwtComponent;

/**
 * Shows its first two children side by side (or one above the other when
 * vertical) with a bar between them that the user drags. The size ratio is
 * the first child's share of the space.
 */
public class Splitter extends EwtComponent
{
  public Splitter(boolean vertical)
  {
    _vertical = vertical;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void setSizeRatio(double ratio)
  {
    _ratio = Math.max(0.0, Math.min(1.0, ratio));
    invalidate();
    if (isShowing())
      validate();
  }

  /**
   * Sets whether the children follow the bar while it is dragged, rather
   * than when it is dropped.
   */
  public void setContinuousLayout(boolean continuous)
  {
    _continuous = continuous;
  }

  public Dimension getPreferredSize()
  {
    return _sum(true);
  }

  public Dimension getMinimumSize()
  {
    return _sum(false);
  }

  public void doLayout()
  {
    Insets in = getInsets();
    int w = getWidth() - in.left - in.right;
    int h = getHeight() - in.top - in.bottom;
    int space = Math.max(0, (_vertical ? h : w) - _BAR);
    int first = _barPosition(space);
    Component a = _child(0);
    Component b = _child(1);
    if (_vertical)
    {
      if (a != null)
        a.setBounds(in.left, in.top, w, first);
      if (b != null)
        b.setBounds(in.left, in.top + first + _BAR, w, space - first);
    }
    else
    {
      if (a != null)
        a.setBounds(in.left, in.top, first, h);
      if (b != null)
        b.setBounds(in.left + first + _BAR, in.top, space - first, h);
    }
  }

  public void paintInterior(Graphics g)
  {
    Insets in = getInsets();
    int space = Math.max(0, (_vertical ? getHeight() - in.top - in.bottom
                                       : getWidth() - in.left - in.right) - _BAR);
    _paintBar(g, in, _barPosition(space));
  }

  protected void paintOverChildren(Graphics g)
  {
    if (_dragPosition >= 0)
    {
      g.setColor(SystemColor.controlDkShadow);
      Insets in = getInsets();
      if (_vertical)
        g.fillRect(in.left, in.top + _dragPosition, getWidth() - in.left - in.right, _BAR);
      else
        g.fillRect(in.left + _dragPosition, in.top, _BAR, getHeight() - in.top - in.bottom);
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    if (e.getID() == MouseEvent.MOUSE_ENTERED)
      setCursor(Cursor.getPredefinedCursor(_vertical ? Cursor.N_RESIZE_CURSOR
                                                     : Cursor.E_RESIZE_CURSOR));
    else if ((e.getID() == MouseEvent.MOUSE_EXITED) && (_dragPosition < 0))
      setCursor(null);
    else if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      _dragPosition = _mouse(e);
      _dragOffset = _dragPosition - _barPosition(_space());
      _dragPosition -= _dragOffset;
    }
    else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && (_dragPosition >= 0))
    {
      _moveTo(_dragPosition);
      _dragPosition = -1;
      setCursor(null);
      repaint();
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if ((e.getID() != MouseEvent.MOUSE_DRAGGED) || (_dragPosition < 0) || !isEnabled())
      return;
    _dragPosition = Math.max(0, Math.min(_space(), _mouse(e) - _dragOffset));
    if (_continuous)
      _moveTo(_dragPosition);
    repaint();
  }

  private void _moveTo(int position)
  {
    int space = _space();
    if (space > 0)
      setSizeRatio((double)position / space);
  }

  private int _mouse(MouseEvent e)
  {
    Insets in = getInsets();
    return _vertical ? e.getY() - in.top : e.getX() - in.left;
  }

  private int _space()
  {
    Insets in = getInsets();
    return Math.max(0, (_vertical ? getHeight() - in.top - in.bottom
                                  : getWidth() - in.left - in.right) - _BAR);
  }

  private int _barPosition(int space)
  {
    return (int)Math.round(space * _ratio);
  }

  private void _paintBar(Graphics g, Insets in, int pos)
  {
    int len = _vertical ? getWidth() - in.left - in.right : getHeight() - in.top - in.bottom;
    int x = _vertical ? in.left : in.left + pos;
    int y = _vertical ? in.top + pos : in.top;
    int w = _vertical ? len : _BAR;
    int h = _vertical ? _BAR : len;
    g.setColor(SystemColor.control);
    g.fillRect(x, y, w, h);
    g.setColor(SystemColor.controlLtHighlight);
    if (_vertical)
      g.drawLine(x, y, x + w - 1, y);
    else
      g.drawLine(x, y, x, y + h - 1);
    g.setColor(SystemColor.controlShadow);
    if (_vertical)
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    else
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
  }

  private Component _child(int index)
  {
    return (getComponentCount() > index) ? getComponent(index) : null;
  }

  private Dimension _sum(boolean preferred)
  {
    Insets in = getInsets();
    Dimension d = new Dimension(_vertical ? 0 : _BAR, _vertical ? _BAR : 0);
    for (int i = 0; i < 2; i++)
    {
      Component c = _child(i);
      if (c == null)
        continue;
      Dimension s = preferred ? c.getPreferredSize() : c.getMinimumSize();
      if (_vertical)
      {
        d.width = Math.max(d.width, s.width);
        d.height += s.height;
      }
      else
      {
        d.width += s.width;
        d.height = Math.max(d.height, s.height);
      }
    }
    d.width += in.left + in.right;
    d.height += in.top + in.bottom;
    return d;
  }

  private static final int _BAR = 5;

  private boolean _vertical;
  private double _ratio = 0.5;
  private boolean _continuous = true;
  private int _dragPosition = -1;
  private int _dragOffset;
}
