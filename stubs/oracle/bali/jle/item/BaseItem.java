// Stand-in for the outside layout engine's basic item, built on java.awt.
package oracle.bali.jle.item;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.TransformException;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.util.ItemUtils;

/**
 * A plain layout item: bounds in its parent's coordinates, a parent, a
 * property table whose changes (and the BOUNDS_KEY / DEVICE_TRANSFORM_KEY
 * changes) go to the property manager, and the JLE events enabled by
 * enableJLEEvents. It paints nothing itself.
 */
public class BaseItem implements LayoutItem, Accessible
{
  public BaseItem()
  {
  }

  public Rectangle2D getItemBounds()
  {
    return new Rectangle2D(_x, _y, _width, _height);
  }

  public Point2D getItemLocation()
  {
    return new Point2D.Double(_x, _y);
  }

  public Dimension2D getItemSize()
  {
    return new Dimension2D(_width, _height);
  }

  public void setItemBounds(double x, double y, double width, double height)
  {
    _setBounds(x, y, width, height);
  }

  public void setItemLocation(double x, double y)
  {
    _setBounds(x, y, _width, _height);
  }

  public void setItemSize(double width, double height)
  {
    _setBounds(_x, _y, width, height);
  }

  /**
   * Places the item by a transform from item to parent coordinates: the
   * item's rectangle (0, 0, width, height) is mapped through it. Items stay
   * axis-aligned, so rotations, shears and flips are refused.
   */
  public void setItemTransform(oracle.bali.jle.geom.AffineTransform transform)
    throws TransformException
  {
    int bad = AffineTransform.TYPE_FLIP | AffineTransform.TYPE_MASK_ROTATION
      | AffineTransform.TYPE_GENERAL_TRANSFORM;
    if ((transform.getType() & bad) != 0)
      throw new TransformException("only translating and scaling transforms are supported");
    _setBounds(transform.getTranslateX(), transform.getTranslateY(),
               _width * transform.getScaleX(), _height * transform.getScaleY());
  }

  public LayoutItem getItemParent()
  {
    return _parent;
  }

  /**
   * Sets the parent; ContainerItem calls it when the item is added or
   * removed.
   */
  public void setItemParent(LayoutItem parent)
  {
    _parent = parent;
  }

  public LayoutItem[] getItems()
  {
    return new LayoutItem[0];
  }

  public JLECanvas getCanvas()
  {
    return (_parent != null) ? _parent.getCanvas() : _canvas;
  }

  /**
   * Sets the canvas of a root item (the canvas does it for its content item).
   */
  public void setCanvas(JLECanvas canvas)
  {
    _canvas = canvas;
  }

  public boolean isFocusTraversable()
  {
    return false;
  }

  public boolean hitTest(double x, double y)
  {
    return (x >= 0) && (y >= 0) && (x < _width) && (y < _height);
  }

  public void paintItem(Graphics g)
  {
  }

  public Object getProperty(Object key)
  {
    return (_properties == null) ? null : _properties.get(key);
  }

  /**
   * Stores a property (null removes it) and tells the property manager's
   * listeners when the key is a String.
   */
  public void putProperty(Object key, Object value)
  {
    if (_properties == null)
      _properties = new Hashtable();
    Object old = (value == null) ? _properties.remove(key) : _properties.put(key, value);
    if ((_support != null) && (key instanceof String))
      _support.firePropertyChange((String)key, old, value);
  }

  /**
   * Returns the support that fires this item's property changes.
   */
  public PropertyChangeSupport getPropertyManager()
  {
    if (_support == null)
      _support = new PropertyChangeSupport(this);
    return _support;
  }

  /**
   * Repaints the area of the canvas the item covers.
   */
  public void repaintItem()
  {
    JLECanvas canvas = getCanvas();
    if (canvas != null)
    {
      Rectangle r = ItemUtils.itemToDeviceRect(this);
      ((Component)canvas).repaint(r.x - _MARGIN, r.y - _MARGIN, r.width + 2 * _MARGIN,
                                  r.height + 2 * _MARGIN);
    }
  }

  /**
   * Turns on the delivery of events to processEvent, with
   * java.awt.AWTEvent masks (mouse, mouse motion, key).
   */
  public void enableJLEEvents(long eventMask)
  {
    _eventMask |= eventMask;
  }

  /**
   * Hands an enabled event to processMouseEvent, processMouseMotionEvent or
   * processKeyEvent.
   */
  public void processEvent(JLEEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
      case MouseEvent.MOUSE_RELEASED:
      case MouseEvent.MOUSE_CLICKED:
      case MouseEvent.MOUSE_ENTERED:
      case MouseEvent.MOUSE_EXITED:
        if ((_eventMask & AWTEvent.MOUSE_EVENT_MASK) != 0)
          processMouseEvent(e);
        break;
      case MouseEvent.MOUSE_DRAGGED:
      case MouseEvent.MOUSE_MOVED:
        if ((_eventMask & AWTEvent.MOUSE_MOTION_EVENT_MASK) != 0)
          processMouseMotionEvent(e);
        break;
      case KeyEvent.KEY_PRESSED:
      case KeyEvent.KEY_RELEASED:
      case KeyEvent.KEY_TYPED:
        if ((_eventMask & AWTEvent.KEY_EVENT_MASK) != 0)
          processKeyEvent(e);
        break;
    }
  }

  protected void processMouseEvent(JLEEvent e)
  {
  }

  protected void processMouseMotionEvent(JLEEvent e)
  {
  }

  protected void processKeyEvent(JLEEvent e)
  {
  }

  /**
   * Called when where the item lies on the device changed without its
   * bounds changing (zoom, a moved parent): fires DEVICE_TRANSFORM_KEY.
   */
  public void deviceTransformChanged()
  {
    deviceBoundsChanged();
    if (_support != null)
      _support.firePropertyChange((String)DEVICE_TRANSFORM_KEY, null, null);
  }

  /**
   * Called after the item's place on the device changed; items showing a
   * component or holding items follow it here.
   */
  protected void deviceBoundsChanged()
  {
  }

  public AccessibleContext getAccessibleContext()
  {
    if (_accessible == null)
      _accessible = createAccessibleContext();
    return _accessible;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLayoutItem(this);
  }

  private void _setBounds(double x, double y, double width, double height)
  {
    if ((x == _x) && (y == _y) && (width == _width) && (height == _height))
      return;
    Rectangle2D old = getItemBounds();
    repaintItem();
    _x = x;
    _y = y;
    _width = width;
    _height = height;
    deviceBoundsChanged();
    repaintItem();
    if (_support != null)
      _support.firePropertyChange((String)BOUNDS_KEY, old, getItemBounds());
  }

  private static final int _MARGIN = 2;

  private double _x;
  private double _y;
  private double _width;
  private double _height;
  private LayoutItem _parent;
  private JLECanvas _canvas;
  private Hashtable _properties;
  private PropertyChangeSupport _support;
  private long _eventMask;
  private AccessibleContext _accessible;
}
