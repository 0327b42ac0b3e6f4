// Stand-in for the outside UI toolkit's AccessibleComponent adapter, built on java.awt.
package oracle.ewt.access;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;

/**
 * AccessibleComponent answering every question from a Component.
 */
public class AccessibleComponentImpl implements AccessibleComponent
{
  public AccessibleComponentImpl(Component component)
  {
    _c = component;
  }

  public Color getBackground()
  {
    return _c.getBackground();
  }

  public void setBackground(Color c)
  {
    _c.setBackground(c);
  }

  public Color getForeground()
  {
    return _c.getForeground();
  }

  public void setForeground(Color c)
  {
    _c.setForeground(c);
  }

  public Cursor getCursor()
  {
    return _c.getCursor();
  }

  public void setCursor(Cursor cursor)
  {
    _c.setCursor(cursor);
  }

  public Font getFont()
  {
    return _c.getFont();
  }

  public void setFont(Font f)
  {
    _c.setFont(f);
  }

  public FontMetrics getFontMetrics(Font f)
  {
    return _c.getFontMetrics(f);
  }

  public boolean isEnabled()
  {
    return _c.isEnabled();
  }

  public void setEnabled(boolean b)
  {
    _c.setEnabled(b);
  }

  public boolean isVisible()
  {
    return _c.isVisible();
  }

  public void setVisible(boolean b)
  {
    _c.setVisible(b);
  }

  public boolean isShowing()
  {
    return _c.isShowing();
  }

  public boolean contains(Point p)
  {
    return _c.contains(p);
  }

  public Point getLocationOnScreen()
  {
    return _c.isShowing() ? _c.getLocationOnScreen() : null;
  }

  public Point getLocation()
  {
    return _c.getLocation();
  }

  public void setLocation(Point p)
  {
    _c.setLocation(p);
  }

  public Rectangle getBounds()
  {
    return _c.getBounds();
  }

  public void setBounds(Rectangle r)
  {
    _c.setBounds(r);
  }

  public Dimension getSize()
  {
    return _c.getSize();
  }

  public void setSize(Dimension d)
  {
    _c.setSize(d);
  }

  public Accessible getAccessibleAt(Point p)
  {
    Component c = _c.getComponentAt(p);
    return ((c != _c) && (c instanceof Accessible)) ? (Accessible)c : null;
  }

  public boolean isFocusTraversable()
  {
    return _c.isFocusable();
  }

  public void requestFocus()
  {
    _c.requestFocus();
  }

  public void addFocusListener(FocusListener l)
  {
    _c.addFocusListener(l);
  }

  public void removeFocusListener(FocusListener l)
  {
    _c.removeFocusListener(l);
  }

  private final Component _c;
}
