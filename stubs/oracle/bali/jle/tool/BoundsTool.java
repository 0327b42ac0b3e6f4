// Stand-in for the outside layout engine's move and resize tool, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.Hashtable;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.ContainerItem;
import oracle.bali.jle.item.LinkItem;
import oracle.bali.jle.util.ItemUtils;

/**
 * A selection tool that also moves the selected items (dragging one of
 * them) and resizes an item (dragging one of its control points), and
 * deletes the selection with the Delete key when allowed; the arrow keys
 * move the selection by one unit. In OUTLINE_MODE a drag shows outlines
 * and the bounds change on release, otherwise the items follow the mouse.
 * Each move or resize of an item is first offered to fireBoundsToolEvent.
 */
public class BoundsTool extends SelectionTool
{
  /**
   * fireBoundsToolEvent id: an item is about to move.
   */
  public static final int ITEM_MOVING = 2;

  /**
   * fireBoundsToolEvent id: an item is about to be resized.
   */
  public static final int ITEM_RESIZING = 3;

  /**
   * Mode flag: drags show outlines, the change is made on release.
   */
  public static final int OUTLINE_MODE = 32;

  public BoundsTool()
  {
  }

  /**
   * Tells whether the tool may move the item: as set on it, else true for
   * items with a parent except links (which follow their ports).
   */
  public static boolean isMovable(LayoutItem item)
  {
    Object value = item.getProperty(_MOVABLE_KEY);
    return (value != null) ? Boolean.TRUE.equals(value) : _isEditable(item);
  }

  public static boolean isResizable(LayoutItem item)
  {
    Object value = item.getProperty(_RESIZABLE_KEY);
    return (value != null) ? Boolean.TRUE.equals(value) : _isEditable(item);
  }

  public static void setResizable(BaseItem item, boolean resizable)
  {
    item.putProperty(_RESIZABLE_KEY, Boolean.valueOf(resizable));
  }

  public void setBoundsPainter(DefaultBoundsPainter painter)
  {
    _painter = painter;
    _repaint();
  }

  public void setDeleteAllowed(boolean allowed)
  {
    _deleteAllowed = allowed;
  }

  public void setMode(int mode)
  {
    _mode = mode;
  }

  public void drop()
  {
    _drag = _NONE;
    super.drop();
  }

  /**
   * Makes the control points of an item (content coordinates): eight
   * around its bounds, none when it is not resizable.
   */
  protected ControlPointSet fetchControlPointSet(LayoutItem item)
  {
    if (!isResizable(item))
      return null;
    Rectangle2D b = ItemUtils.parentToContent(item, item.getItemBounds());
    double[] xs = { b.getMinX(), b.getCenterX(), b.getMaxX() };
    double[] ys = { b.getMinY(), b.getCenterY(), b.getMaxY() };
    ControlPoint[] points = new ControlPoint[8];
    int n = 0;
    for (int row = 0; row < 3; row++)
    {
      for (int col = 0; col < 3; col++)
      {
        if ((row != 1) || (col != 1))
          points[n++] = new ControlPoint((row << 2) | col, xs[col], ys[row], item);
      }
    }
    return new ControlPointSet(points);
  }

  /**
   * Returns the control points of the item, made anew when its bounds
   * changed since they were fetched.
   */
  public ControlPointSet getControlPointSet(LayoutItem item)
  {
    Object[] entry = (Object[])_sets.get(item);
    Rectangle2D bounds = item.getItemBounds();
    if ((entry == null) || !bounds.equals(entry[1]))
    {
      entry = new Object[] { fetchControlPointSet(item), bounds };
      _sets.put(item, entry);
    }
    return (ControlPointSet)entry[0];
  }

  public void clearControlPointSet(LayoutItem item)
  {
    _sets.remove(item);
    _repaint();
  }

  public void updateControlPoints(LayoutItem item)
  {
    clearControlPointSet(item);
    refreshSelection(item);
  }

  public boolean processDeselect(LayoutItem item, EventObject event)
  {
    boolean done = super.processDeselect(item, event);
    if (done)
      _sets.remove(item);
    return done;
  }

  /**
   * Deselects the item and takes it off its parent; false when deleting is
   * not allowed.
   */
  public boolean processDelete(LayoutItem item, EventObject event)
  {
    if (!_deleteAllowed)
      return false;
    processDeselect(item, event);
    LayoutItem parent = item.getItemParent();
    if (parent instanceof ContainerItem)
      ((ContainerItem)parent).removeItem((BaseItem)item);
    _sets.remove(item);
    return true;
  }

  /**
   * Offers a move (ITEM_MOVING) or resize (ITEM_RESIZING) of the item by
   * (dX, dY) content units; false refuses it. Here an item must be movable
   * or resizable.
   */
  protected boolean fireBoundsToolEvent(int id, LayoutItem item, double dX, double dY)
  {
    if (id == ITEM_MOVING)
      return isMovable(item);
    if (id == ITEM_RESIZING)
      return isResizable(item);
    return true;
  }

  public void drawHighlight(Graphics g)
  {
    super.drawHighlight(g);
    JLECanvas canvas = getCanvas();
    if (canvas == null)
      return;
    LayoutItem[] items = getSelectedItems();
    for (int i = 0; i < items.length; i++)
    {
      ControlPointSet set = getControlPointSet(items[i]);
      for (int j = 0; (set != null) && (j < set.getControlPointCount()); j++)
      {
        ControlPoint cp = set.getControlPoint(j);
        Point p = canvas.contentToDevice(cp.getX(), cp.getY());
        _painter.drawControlPoint(g, cp, p.x, p.y);
      }
    }
    if ((_mode & OUTLINE_MODE) == 0)
      return;
    if (_drag == _MOVE)
    {
      Point d = canvas.contentToDevice(_dx, _dy);
      for (int i = 0; i < items.length; i++)
      {
        Rectangle r = ItemUtils.itemToDeviceRect(items[i]);
        _painter.drawMove(g, items[i], d.x, d.y, r.x, r.y);
      }
    }
    else if (_drag == _RESIZE)
    {
      LayoutItem item = _point.getItem();
      Rectangle2D b = _resized(ItemUtils.parentToContent(item, item.getItemBounds()),
                               _point.getType(), _dx, _dy);
      Point p0 = canvas.contentToDevice(b.getMinX(), b.getMinY());
      Point p1 = canvas.contentToDevice(b.getMaxX(), b.getMaxY());
      _painter.drawResize(g, item, p0.x, p0.y, p1.x - p0.x, p1.y - p0.y);
    }
  }

  protected void processMousePressed(JLEEvent event)
  {
    _drag = _NONE;
    if (_startsDrag(event))
    {
      ControlPoint cp = _controlPointAt(event.getX(), event.getY());
      if (cp != null)
      {
        _begin(_RESIZE, event);
        _point = cp;
        return;
      }
    }
    super.processMousePressed(event);
    if (_startsDrag(event))
    {
      LayoutItem item = getCanvas().getHitItem(event.getX(), event.getY());
      if ((item != null) && isSelected(item) && isMovable(item))
        _begin(_PENDING, event);
    }
  }

  protected void processMouseDragged(JLEEvent event)
  {
    if ((_drag == _NONE) || event.isConsumed() || !isEnabled())
    {
      super.processMouseDragged(event);
      return;
    }
    if (_drag == _PENDING)
    {
      Point d = getCanvas().contentToDevice(event.getX() - _startX, event.getY() - _startY);
      if ((Math.abs(d.x) < _SLOP) && (Math.abs(d.y) < _SLOP))
        return;
      _drag = _MOVE;
    }
    _follow(event);
  }

  protected void processMouseReleased(JLEEvent event)
  {
    if ((_drag == _MOVE) || (_drag == _RESIZE))
    {
      _follow(event);
      if ((_mode & OUTLINE_MODE) != 0)
        _apply(_dx, _dy);
      _drag = _NONE;
      _repaint();
    }
    else
    {
      _drag = _NONE;
      super.processMouseReleased(event);
    }
  }

  protected void processMouseMoved(JLEEvent event)
  {
    JLECanvas canvas = getCanvas();
    if (!isEnabled() || (canvas == null))
      return;
    ControlPoint cp = _controlPointAt(event.getX(), event.getY());
    Component glass = canvas.getGlassComponent();
    if (cp != null)
    {
      glass.setCursor(Cursor.getPredefinedCursor(_CURSORS[cp.getType()]));
      _cursorSet = true;
    }
    else if (_cursorSet)
    {
      glass.setCursor(Cursor.getDefaultCursor());
      _cursorSet = false;
    }
  }

  protected void processKeyPressed(JLEEvent event)
  {
    super.processKeyPressed(event);
    if (!isEnabled() || event.isConsumed() || (getCanvas() == null))
      return;
    int dx = 0;
    int dy = 0;
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_DELETE:
        if (_deleteAllowed)
        {
          LayoutItem[] items = getSelectedItems();
          for (int i = 0; i < items.length; i++)
            processDelete(items[i], event);
          event.consume();
        }
        return;
      case KeyEvent.VK_ESCAPE:
        if (_drag != _NONE)
        {
          _drag = _NONE;
          _repaint();
          event.consume();
        }
        return;
      case KeyEvent.VK_LEFT:
        dx = -1;
        break;
      case KeyEvent.VK_RIGHT:
        dx = 1;
        break;
      case KeyEvent.VK_UP:
        dy = -1;
        break;
      case KeyEvent.VK_DOWN:
        dy = 1;
        break;
      default:
        return;
    }
    if (getSelectedItems().length > 0)
    {
      _drag = _MOVE;
      _apply(dx, dy);
      _drag = _NONE;
      event.consume();
    }
  }

  private boolean _startsDrag(JLEEvent event)
  {
    return isEnabled() && !event.isConsumed() && isPrimaryMouseEvent(event)
      && (getCanvas() != null);
  }

  private void _begin(int drag, JLEEvent event)
  {
    _drag = drag;
    _startX = event.getX();
    _startY = event.getY();
    _dx = 0;
    _dy = 0;
  }

  /**
   * Takes the mouse position: outlines follow it, or the items do.
   */
  private void _follow(JLEEvent event)
  {
    double dx = event.getX() - _startX;
    double dy = event.getY() - _startY;
    if ((_mode & OUTLINE_MODE) != 0)
    {
      _dx = dx;
      _dy = dy;
      _repaint();
    }
    else
    {
      _apply(dx - _dx, dy - _dy);
      _dx = dx;
      _dy = dy;
    }
  }

  private void _apply(double dx, double dy)
  {
    if ((dx == 0) && (dy == 0))
      return;
    if (_drag == _MOVE)
    {
      LayoutItem[] items = getSelectedItems();
      for (int i = 0; i < items.length; i++)
      {
        if (isMovable(items[i]) && fireBoundsToolEvent(ITEM_MOVING, items[i], dx, dy))
        {
          Rectangle2D b = items[i].getItemBounds();
          ((BaseItem)items[i]).setItemLocation(Math.max(0, b.getX() + dx),
                                               Math.max(0, b.getY() + dy));
        }
      }
    }
    else if (_drag == _RESIZE)
    {
      LayoutItem item = _point.getItem();
      if (fireBoundsToolEvent(ITEM_RESIZING, item, dx, dy))
      {
        Rectangle2D b = _resized(item.getItemBounds(), _point.getType(), dx, dy);
        ((BaseItem)item).setItemBounds(b.getX(), b.getY(), b.getWidth(), b.getHeight());
      }
    }
    _repaint();
  }

  private ControlPoint _controlPointAt(double x, double y)
  {
    JLECanvas canvas = getCanvas();
    Point m = canvas.contentToDevice(x, y);
    int hw = _painter.getControlPointWidth() / 2;
    int hh = _painter.getControlPointHeight() / 2;
    LayoutItem[] items = getSelectedItems();
    for (int i = items.length - 1; i >= 0; i--)
    {
      ControlPointSet set = getControlPointSet(items[i]);
      for (int j = 0; (set != null) && (j < set.getControlPointCount()); j++)
      {
        ControlPoint cp = set.getControlPoint(j);
        Point p = canvas.contentToDevice(cp.getX(), cp.getY());
        if ((Math.abs(m.x - p.x) <= hw) && (Math.abs(m.y - p.y) <= hh))
          return cp;
      }
    }
    return null;
  }

  private void _repaint()
  {
    if (getCanvas() != null)
      ((Component)getCanvas()).repaint();
  }

  /**
   * The bounds after dragging the edges of a control point type.
   */
  private static Rectangle2D _resized(Rectangle2D b, int type, double dx, double dy)
  {
    double x0 = b.getMinX();
    double y0 = b.getMinY();
    double x1 = b.getMaxX();
    double y1 = b.getMaxY();
    int col = type & 3;
    int row = type >> 2;
    if (col == 0)
      x0 = Math.min(x0 + dx, x1 - 1);
    else if (col == 2)
      x1 = Math.max(x1 + dx, x0 + 1);
    if (row == 0)
      y0 = Math.min(y0 + dy, y1 - 1);
    else if (row == 2)
      y1 = Math.max(y1 + dy, y0 + 1);
    return new Rectangle2D(x0, y0, x1 - x0, y1 - y0);
  }

  private static boolean _isEditable(LayoutItem item)
  {
    return (item.getItemParent() != null) && !(item instanceof LinkItem);
  }

  private static final String _MOVABLE_KEY = "movable";
  private static final String _RESIZABLE_KEY = "resizable";
  private static final int _SLOP = 3;
  private static final int _NONE = 0;
  private static final int _PENDING = 1;
  private static final int _MOVE = 2;
  private static final int _RESIZE = 3;
  private static final int[] _CURSORS = {
    Cursor.NW_RESIZE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.DEFAULT_CURSOR,
    Cursor.W_RESIZE_CURSOR, Cursor.DEFAULT_CURSOR, Cursor.E_RESIZE_CURSOR, Cursor.DEFAULT_CURSOR,
    Cursor.SW_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR
  };

  private final Hashtable _sets = new Hashtable();
  private DefaultBoundsPainter _painter = new DefaultBoundsPainter();
  private boolean _deleteAllowed;
  private int _mode;
  private int _drag;
  private ControlPoint _point;
  private double _startX;
  private double _startY;
  private double _dx;
  private double _dy;
  private boolean _cursorSet;
}
