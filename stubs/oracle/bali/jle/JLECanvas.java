// Stand-in for the outside layout engine's canvas, built on java.awt.
package oracle.bali.jle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventAdapter;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.ComponentItem;
import oracle.bali.jle.item.ContainerItem;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A canvas of layout items. The content item (a ContainerItem) holds the
 * items in content coordinates; the device (the canvas pixels) shows them
 * scaled by the zoom. Painted items are drawn under the components of
 * component items, the current tool's highlight over them. A transparent
 * glass component lies on top: it takes the keyboard focus of the canvas
 * and its cursor shows over the whole canvas, while mouse events pass
 * through it. Every mouse event on the canvas or on a component of an item
 * (after the component has handled it), and every key event of the glass,
 * goes as a JLEEvent in content coordinates to the JLE listeners (the
 * current tool first).
 */
public class JLECanvas extends LWComponent implements JLEEventSource
{
  public JLECanvas()
  {
    setLayout(null);
    _content = new ContainerItem();
    _content.setCanvas(this);
    _glass = new Glass();
    add(_glass);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public ContainerItem getContentItem()
  {
    return _content;
  }

  public LayoutTool getTool()
  {
    return _tool;
  }

  /**
   * Drops the current tool and picks up the new one.
   */
  public void setTool(LayoutTool tool)
  {
    if (tool == _tool)
      return;
    if (_tool != null)
      _tool.drop();
    _tool = tool;
    if (tool != null)
      tool.pickup(this, this);
    repaint();
  }

  public void addJLEEventListener(JLEEventAdapter listener)
  {
    _listeners.addListener(listener);
  }

  public void removeJLEEventListener(JLEEventAdapter listener)
  {
    _listeners.removeListener(listener);
  }

  /**
   * Returns the transparent component on top of the items.
   */
  public Component getGlassComponent()
  {
    return _glass;
  }

  /**
   * Gives the keyboard focus to the canvas (its glass component).
   */
  public void requestFocus()
  {
    _glass.requestFocus();
  }

  public LayoutItem getFocusedItem()
  {
    return _focused;
  }

  /**
   * Sets the item that gets the key events of the canvas.
   */
  public void setFocusedItem(LayoutItem item)
  {
    _focused = item;
    repaint();
  }

  public double getZoomX()
  {
    return _zoomX;
  }

  public double getZoomY()
  {
    return _zoomY;
  }

  public void setZoom(double zoomX, double zoomY)
  {
    if ((zoomX == _zoomX) && (zoomY == _zoomY))
      return;
    _zoomX = zoomX;
    _zoomY = zoomY;
    _content.setItemBounds(0, 0, getWidth() / zoomX, getHeight() / zoomY);
    _content.deviceTransformChanged();
    revalidate();
    repaint();
  }

  public Point contentToDevice(double x, double y)
  {
    return new Point((int)Math.round(x * _zoomX), (int)Math.round(y * _zoomY));
  }

  public Point2D deviceToContent(double x, double y)
  {
    return new Point2D.Double(x / _zoomX, y / _zoomY);
  }

  /**
   * Returns the deepest item at the point (content coordinates); null where
   * only the content item's background is.
   */
  public LayoutItem getHitItem(double x, double y)
  {
    LayoutItem item = _content.getHitItem(x, y);
    return (item == _content) ? null : item;
  }

  /**
   * Sets the size of the canvas (device pixels) for the layout of its
   * parent, e.g. a scroll box.
   */
  public void setJLECanvasSize(double width, double height)
  {
    _canvasSize.setSize(width, height);
    revalidate();
  }

  public Dimension2D getViewportPreferredSize()
  {
    return new Dimension2D(_viewportSize.getWidth(), _viewportSize.getHeight());
  }

  /**
   * Sets the size a viewport showing the canvas would like (device pixels).
   */
  public void setViewportPreferredSize(double width, double height)
  {
    _viewportSize.setSize(width, height);
    revalidate();
  }

  /**
   * The larger of the canvas size and the viewport preferred size.
   */
  public Dimension getPreferredSize()
  {
    return new Dimension((int)Math.ceil(Math.max(_canvasSize.getWidth(), _viewportSize.getWidth())),
                         (int)Math.ceil(Math.max(_canvasSize.getHeight(),
                                                 _viewportSize.getHeight())));
  }

  public void reshape(int x, int y, int width, int height)
  {
    super.reshape(x, y, width, height);
    _glass.setBounds(0, 0, width, height);
    _content.setItemBounds(0, 0, width / _zoomX, height / _zoomY);
  }

  /**
   * Returns the item after the given one in focus order, climbing to the
   * parents; with cycleFocus the order wraps at the end of each parent.
   */
  public LayoutItem getFocusNext(LayoutItem item, boolean cycleFocus)
  {
    return _next(item, cycleFocus, true);
  }

  public LayoutItem getFocusPrevious(LayoutItem item, boolean cycleFocus)
  {
    return _next(item, cycleFocus, false);
  }

  /**
   * Returns the first focus traversable item inside the given one, else the
   * one after it.
   */
  public LayoutItem focusForwardAndInto(LayoutItem item, boolean cycleFocus)
  {
    LayoutItem first = _firstInside(item);
    return (first != null) ? first : _next(item, cycleFocus, true);
  }

  /**
   * Puts the components of the item and its descendants on the canvas; the
   * content item's descendants call it when added.
   */
  public void attachItem(LayoutItem item)
  {
    if (item instanceof ComponentItem)
    {
      ComponentItem ci = (ComponentItem)item;
      Container c = ci.getCompContainer();
      _holders.put(c, ci);
      add(c, 1);
      ci.deviceTransformChanged();
    }
    LayoutItem[] items = item.getItems();
    for (int i = 0; i < items.length; i++)
      attachItem(items[i]);
    updateZOrder();
  }

  /**
   * Takes the components of the item and its descendants off the canvas.
   */
  public void detachItem(LayoutItem item)
  {
    LayoutItem[] items = item.getItems();
    for (int i = 0; i < items.length; i++)
      detachItem(items[i]);
    if (item instanceof ComponentItem)
    {
      Container c = ((ComponentItem)item).getCompContainer();
      _holders.remove(c);
      remove(c);
    }
    if (_focused == item)
      _focused = null;
    repaint();
  }

  /**
   * Stacks the components of the component items in the order of the items
   * (front-most item on top, under the glass).
   */
  public void updateZOrder()
  {
    Vector items = new Vector();
    _collectComponentItems(_content, items);
    setComponentZOrder(_glass, 0);
    int z = 1;
    for (int i = items.size() - 1; i >= 0; i--)
    {
      Container c = ((ComponentItem)items.elementAt(i)).getCompContainer();
      if (c.getParent() == this)
        setComponentZOrder(c, z++);
    }
    repaint();
  }

  /**
   * Paints the items (scaled to the device) under the components.
   */
  public void paintInterior(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g.create();
    try
    {
      g2.scale(_zoomX, _zoomY);
      _content.paintItem(g2);
    }
    finally
    {
      g2.dispose();
    }
  }

  /**
   * Paints the tool's highlight over the components.
   */
  protected void paintOverChildren(Graphics g)
  {
    if (_tool != null)
      _tool.drawHighlight(g);
  }

  public void addNotify()
  {
    super.addNotify();
    Toolkit.getDefaultToolkit().addAWTEventListener(
      _hook, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void removeNotify()
  {
    Toolkit.getDefaultToolkit().removeAWTEventListener(_hook);
    super.removeNotify();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      _glass.requestFocus();
    _fireMouse(e, e.getX(), e.getY(), e.isConsumed());
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    _fireMouse(e, e.getX(), e.getY(), e.isConsumed());
  }

  private void _fireMouse(MouseEvent e, int x, int y, boolean consumed)
  {
    _lastX = x / _zoomX;
    _lastY = y / _zoomY;
    JLEEvent je = new JLEEvent(this, e.getID(), e.getWhen(), e.getModifiers(), _lastX, _lastY,
                               e.getClickCount());
    if (consumed)
      je.consume();
    _fire(je);
    if (je.isConsumed())
      e.consume();
  }

  private void _fire(JLEEvent e)
  {
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((JLEEventAdapter)en.nextElement()).dispatch(e);
  }

  private LayoutItem _next(LayoutItem item, boolean cycleFocus, boolean forward)
  {
    for (LayoutItem cur = item; (cur != null) && (cur.getItemParent() != null);
         cur = cur.getItemParent())
    {
      LayoutItem[] siblings = cur.getItemParent().getItems();
      int n = siblings.length;
      int at = 0;
      while ((at < n) && (siblings[at] != cur))
        at++;
      for (int k = 1; k < n; k++)
      {
        int j = forward ? at + k : at - k;
        if ((j < 0) || (j >= n))
        {
          if (!cycleFocus)
            break;
          j = (j + n) % n;
        }
        if (siblings[j].isFocusTraversable())
          return siblings[j];
        LayoutItem inside = _firstInside(siblings[j]);
        if (inside != null)
          return inside;
      }
    }
    return null;
  }

  private LayoutItem _firstInside(LayoutItem item)
  {
    LayoutItem[] items = item.getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i].isFocusTraversable())
        return items[i];
      LayoutItem inside = _firstInside(items[i]);
      if (inside != null)
        return inside;
    }
    return null;
  }

  private static void _collectComponentItems(LayoutItem item, Vector into)
  {
    if (item instanceof ComponentItem)
      into.addElement(item);
    LayoutItem[] items = item.getItems();
    for (int i = 0; i < items.length; i++)
      _collectComponentItems(items[i], into);
  }

  /**
   * The transparent top component: focusable, gets key events, no mouse
   * events (so these reach what lies under it).
   */
  private class Glass extends LWComponent
  {
    Glass()
    {
      setFocusable(true);
      enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    protected void processKeyEvent(KeyEvent e)
    {
      super.processKeyEvent(e);
      JLEEvent je = new JLEEvent(JLECanvas.this, e.getID(), e.getWhen(), e.getModifiers(),
                                 _lastX, _lastY, e.getKeyCode(), e.getKeyChar());
      if (e.isConsumed())
        je.consume();
      _fire(je);
      if (je.isConsumed())
        e.consume();
    }
  }

  /**
   * Watches the mouse events of the components on the canvas and passes
   * them on once the component has handled them.
   */
  private class Hook implements AWTEventListener
  {
    public void eventDispatched(AWTEvent event)
    {
      final MouseEvent e = (MouseEvent)event;
      int id = e.getID();
      if ((id != MouseEvent.MOUSE_PRESSED) && (id != MouseEvent.MOUSE_RELEASED)
          && (id != MouseEvent.MOUSE_CLICKED) && (id != MouseEvent.MOUSE_DRAGGED)
          && (id != MouseEvent.MOUSE_MOVED))
        return;
      Component c = e.getComponent();
      int x = e.getX();
      int y = e.getY();
      while ((c != null) && (c != JLECanvas.this) && (c.getParent() != JLECanvas.this))
      {
        x += c.getX();
        y += c.getY();
        c = c.getParent();
      }
      final ComponentItem item = (c == null) ? null : (ComponentItem)_holders.get(c);
      if (item == null)
        return;
      final int cx = x + c.getX();
      final int cy = y + c.getY();
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          boolean consumed = item.isForcedMouseConsumption()
            || ((e.getID() == MouseEvent.MOUSE_PRESSED) && e.isConsumed());
          _fireMouse(e, cx, cy, consumed);
        }
      });
    }
  }

  private final ContainerItem _content;
  private final Glass _glass;
  private final Hook _hook = new Hook();
  private final ListenerManager _listeners = new ListenerManager();
  private final Hashtable _holders = new Hashtable();
  private final Dimension2D _canvasSize = new Dimension2D();
  private final Dimension2D _viewportSize = new Dimension2D();
  private LayoutTool _tool;
  private LayoutItem _focused;
  private double _zoomX = 1;
  private double _zoomY = 1;
  private double _lastX;
  private double _lastY;
}
