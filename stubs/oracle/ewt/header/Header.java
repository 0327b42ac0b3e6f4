// Stand-in for the outside UI toolkit's row/column header widget, built on java.awt.
package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.accessibility.AccessibleContext;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.grid.GridAxis;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * Strip of items (column or row titles) over a OneDDataSource, laid out
 * along the header and scrolled with the canvas origin. The user can drag an
 * item's far edge to resize it, drag an item to move it, and press an item
 * to select and focus it; the item input handler gets the mouse (item
 * coordinates) and the key handler the keys.
 */
public class Header extends EwtComponent
{
  /**
   * Paint data key giving the item index (an Integer) of an item context.
   */
  public static final Object ITEM_KEY = "oracle.ewt.header.item";

  public Header(OneDDataSource dataSource)
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                 | AWTEvent.KEY_EVENT_MASK);
    setDataSource(dataSource);
  }

  public OneDDataSource getDataSource()
  {
    return _dataSource;
  }

  public void setDataSource(OneDDataSource dataSource)
  {
    if (_dataSource != null)
      _dataSource.removeDataSourceListener(_listener);
    _dataSource = dataSource;
    if (dataSource != null)
      dataSource.addDataSourceListener(_listener);
    _items.setCount(getItemCount());
    _focus = -1;
    _changed();
  }

  public boolean isVertical()
  {
    return _vertical;
  }

  /**
   * Lays the items out top to bottom (a row header) instead of left to
   * right.
   */
  public void setVertical(boolean vertical)
  {
    _vertical = vertical;
    _changed();
  }

  public int getItemCount()
  {
    return (_dataSource == null) ? 0 : _dataSource.getItemCount();
  }

  public int getItemSize(int item)
  {
    _sync();
    return _items.getSize(item);
  }

  public void setItemSize(int item, int size)
  {
    _sync();
    if (_items.getSize(item) == size)
      return;
    _items.setSize(item, size);
    _changed();
  }

  public void setDefaultItemSize(int size)
  {
    if (size != _items.getDefaultSize())
    {
      _items.setDefaultSize(size);
      _changed();
    }
  }

  /**
   * Returns where the item starts on the canvas.
   */
  public int getItemPosition(int item)
  {
    _sync();
    return _items.getPosition(item);
  }

  /**
   * Returns the item at the canvas position, or -1.
   */
  public int getItemAt(int position)
  {
    _sync();
    return _items.getIndexAt(position);
  }

  public void setItemVisible(int item, boolean visible)
  {
    _sync();
    if (_items.isVisible(item) == visible)
      return;
    _items.setVisible(item, visible);
    _changed();
  }

  public void setItemVisibleIndex(int item, int index)
  {
    _sync();
    if (_items.getDisplayIndex(item) == index)
      return;
    _items.setDisplayIndex(item, index);
    _changed();
  }

  public int getNextVisibleItem(int item)
  {
    _sync();
    return _items.getNext(item);
  }

  public int getPreviousVisibleItem(int item)
  {
    _sync();
    return _items.getPrevious(item);
  }

  public int getFocusItem()
  {
    return _focus;
  }

  public void setFocusItem(int item)
  {
    _focus = item;
    repaint();
  }

  public void setCanMoveItems(boolean canMove)
  {
    _canMove = canMove;
  }

  public void setCanResizeItems(boolean canResize)
  {
    _canResize = canResize;
  }

  /**
   * Sets whether a line is drawn before the first item.
   */
  public void setFirstEdge(boolean firstEdge)
  {
    _firstEdge = firstEdge;
    repaint();
  }

  public void setHeaderKeyHandler(StandardHeaderKeyHandler handler)
  {
    _keyHandler = (handler != null) ? handler : new StandardHeaderKeyHandler();
  }

  public void setHeaderSelection(ItemSelection selection)
  {
    _selection = (selection != null) ? selection : new SingleSelection();
    repaint();
  }

  public HeaderItemInputHandler getItemInputHandler()
  {
    return _inputHandler;
  }

  public void setItemInputHandler(HeaderItemInputHandler handler)
  {
    _inputHandler = (handler != null) ? handler : new NullInputHandler();
  }

  public void addMoveListener(HeaderMoveAdapter listener)
  {
    if (!_moveListeners.contains(listener))
      _moveListeners.addElement(listener);
  }

  public void removeMoveListener(HeaderMoveAdapter listener)
  {
    _moveListeners.removeElement(listener);
  }

  public void addResizeListener(HeaderResizeAdapter listener)
  {
    if (!_resizeListeners.contains(listener))
      _resizeListeners.addElement(listener);
  }

  public int getCanvasOriginY()
  {
    return getCanvasOrigin().y;
  }

  public Dimension getPreferredSize()
  {
    _sync();
    Insets in = getInsets();
    Font f = getFont();
    FontMetrics fm = getFontMetrics((f != null) ? f : new Font("Dialog", Font.PLAIN, 12));
    int across = fm.getHeight() + 6;
    if (_vertical)
    {
      across = 30;
      for (int i = 0; i < getItemCount(); i++)
      {
        Object data = _dataSource.getData(i);
        if (data != null)
          across = Math.max(across, fm.stringWidth(data.toString()) + 10);
      }
      return new Dimension(across + in.left + in.right, _items.getTotal() + in.top + in.bottom);
    }
    return new Dimension(_items.getTotal() + in.left + in.right, across + in.top + in.bottom);
  }

  public void paintInterior(Graphics g)
  {
    _sync();
    Insets in = getInsets();
    Dimension size = getSize();
    Point o = getCanvasOrigin();
    int along = _vertical ? size.height - in.top - in.bottom : size.width - in.left - in.right;
    int across = _vertical ? size.width - in.left - in.right : size.height - in.top - in.bottom;
    Graphics cg = g.create(in.left, in.top, size.width - in.left - in.right,
                           size.height - in.top - in.bottom);
    try
    {
      int shift = _vertical ? o.y : o.x;
      for (int i = _items.getNext(-1); i >= 0; i = _items.getNext(i))
      {
        int pos = _items.getPosition(i) + shift;
        int len = _items.getSize(i);
        if ((pos + len <= 0) || (pos >= along))
          continue;
        ItemContext pc = new ItemContext(i);
        cg.setColor(pc.getPaintForeground());
        cg.setFont(pc.getPaintFont());
        if (_vertical)
          _painter.paint(pc, cg, 0, pos, across, len);
        else
          _painter.paint(pc, cg, pos, 0, len, across);
      }
      if (_firstEdge && (shift == 0))
      {
        cg.setColor(SystemColor.controlLtHighlight);
        if (_vertical)
          cg.drawLine(0, 0, across, 0);
        else
          cg.drawLine(0, 0, 0, across);
      }
      if (_dragItem >= 0)
      {
        cg.setColor(SystemColor.textHighlight);
        int pos = _dropPosition + shift;
        if (_vertical)
          cg.fillRect(0, pos - 1, across, 2);
        else
          cg.fillRect(pos - 1, 0, 2, across);
      }
    }
    finally
    {
      cg.dispose();
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof HeaderEvent)
      processHeaderEvent((HeaderEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Tells the move or resize listeners.
   */
  protected void processHeaderEvent(HeaderEvent e)
  {
    int id = e.getID();
    boolean move = (id == HeaderEvent.ITEM_MOVING) || (id == HeaderEvent.ITEM_MOVED);
    Vector list = (Vector)(move ? _moveListeners : _resizeListeners).clone();
    for (int i = 0; i < list.size(); i++)
    {
      switch (id)
      {
        case HeaderEvent.ITEM_MOVING:
          ((HeaderMoveAdapter)list.elementAt(i)).itemMoving(e);
          break;
        case HeaderEvent.ITEM_MOVED:
          ((HeaderMoveAdapter)list.elementAt(i)).itemMoved(e);
          break;
        case HeaderEvent.ITEM_RESIZING:
          ((HeaderResizeAdapter)list.elementAt(i)).itemResizing(e);
          break;
        default:
          ((HeaderResizeAdapter)list.elementAt(i)).itemResized(e);
          break;
      }
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    int pos = _along(e);
    int item = getItemAt(pos);
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        _resizeItem = _canResize ? _edgeItem(pos) : -1;
        _pressItem = item;
        _pressPos = pos;
        _moving = false;
        if (_resizeItem >= 0)
          return;
        if (item < 0)
          return;
        if (isFocusable())
          requestFocus();
        _focus = item;
        if (!e.isPopupTrigger())
        {
          for (int i = 0; i < getItemCount(); i++)
            if (i != item)
              _selection.setItemSelected(i, false);
          _selection.setItemSelected(item, true);
        }
        repaint();
        _toHandler(e, item);
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (_resizeItem >= 0)
        {
          processEvent(new HeaderEvent(this, HeaderEvent.ITEM_RESIZED, _resizeItem,
                                       getItemSize(_resizeItem)));
          _resizeItem = -1;
          return;
        }
        if (_moving && (_dragItem >= 0))
          _finishMove();
        _moving = false;
        _dragItem = -1;
        if (_pressItem >= 0)
          _toHandler(e, _pressItem);
        _pressItem = -1;
        repaint();
        break;
      case MouseEvent.MOUSE_CLICKED:
        if ((item >= 0) && (_resizeItem < 0))
          _toHandler(e, item);
        break;
      case MouseEvent.MOUSE_EXITED:
        if (_hoverItem >= 0)
          _toHandler(_retype(e, MouseEvent.MOUSE_EXITED), _hoverItem);
        _hoverItem = -1;
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    int pos = _along(e);
    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      if (_resizeItem >= 0)
      {
        int size = Math.max(4, pos - getItemPosition(_resizeItem));
        HeaderEvent he = new HeaderEvent(this, HeaderEvent.ITEM_RESIZING, _resizeItem, size);
        processEvent(he);
        if (!he.isCancelled())
          setItemSize(_resizeItem, size);
        return;
      }
      if (_pressItem < 0)
        return;
      if (_canMove && !_moving && (Math.abs(pos - _pressPos) > 4))
      {
        _moving = true;
        _dragItem = _pressItem;
      }
      if (_moving && (_dragItem >= 0))
      {
        _dropIndex = _dropIndexAt(pos);
        repaint();
      }
      _toHandler(e, _pressItem);
    }
    else
    {
      int item = getItemAt(pos);
      setCursor(Cursor.getPredefinedCursor((_canResize && (_edgeItem(pos) >= 0))
        ? (_vertical ? Cursor.S_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR) : Cursor.DEFAULT_CURSOR));
      if (item != _hoverItem)
      {
        if (_hoverItem >= 0)
          _toHandler(_retype(e, MouseEvent.MOUSE_EXITED), _hoverItem);
        if (item >= 0)
          _toHandler(_retype(e, MouseEvent.MOUSE_ENTERED), item);
        _hoverItem = item;
      }
      if (item >= 0)
        _toHandler(e, item);
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (isEnabled() && !e.isConsumed())
      _keyHandler.handleKeyEvent(this, e);
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleHeader(this);
  }

  void installAccessibleContext(AccessibleContext context)
  {
    accessibleContext = context;
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    _changed();
  }

  private int _along(MouseEvent e)
  {
    Point p = convertOuterToCanvas(e.getX(), e.getY());
    return _vertical ? p.y : p.x;
  }

  /**
   * Returns the item whose far edge is near the position, or -1.
   */
  private int _edgeItem(int pos)
  {
    for (int i = _items.getNext(-1); i >= 0; i = _items.getNext(i))
    {
      int end = _items.getPosition(i) + _items.getSize(i);
      if (Math.abs(pos - end) <= 3)
        return i;
    }
    return -1;
  }

  private int _dropIndexAt(int pos)
  {
    int count = _items.getCount();
    for (int d = 0; d < count; d++)
    {
      int i = _items.getIndexAtDisplay(d);
      if (!_items.isVisible(i))
        continue;
      int start = _items.getPosition(i);
      if (pos < start + _items.getSize(i) / 2)
      {
        _dropPosition = start;
        return d;
      }
    }
    _dropPosition = _items.getTotal();
    return count;
  }

  private void _finishMove()
  {
    int from = _items.getDisplayIndex(_dragItem);
    int to = (_dropIndex > from) ? _dropIndex - 1 : _dropIndex;
    if (to == from)
      return;
    HeaderEvent he = new HeaderEvent(this, HeaderEvent.ITEM_MOVING, _dragItem, to);
    processEvent(he);
    if (he.isCancelled())
      return;
    setItemVisibleIndex(_dragItem, to);
    processEvent(new HeaderEvent(this, HeaderEvent.ITEM_MOVED, _dragItem, to));
  }

  private MouseEvent _retype(MouseEvent e, int id)
  {
    return new MouseEvent(e.getComponent(), id, e.getWhen(), e.getModifiers(), e.getX(),
                          e.getY(), e.getClickCount(), false);
  }

  private void _toHandler(MouseEvent e, int item)
  {
    Insets in = getInsets();
    Point o = getCanvasOrigin();
    int dx = in.left + (_vertical ? 0 : o.x + _items.getPosition(item));
    int dy = in.top + (_vertical ? o.y + _items.getPosition(item) : 0);
    e.translatePoint(-dx, -dy);
    try
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          _inputHandler.mousePressed(e, this, item);
          break;
        case MouseEvent.MOUSE_RELEASED:
          _inputHandler.mouseReleased(e, this, item);
          break;
        case MouseEvent.MOUSE_CLICKED:
          _inputHandler.mouseClicked(e, this, item);
          break;
        case MouseEvent.MOUSE_DRAGGED:
          _inputHandler.mouseDragged(e, this, item);
          break;
        case MouseEvent.MOUSE_ENTERED:
          _inputHandler.mouseEntered(e, this, item);
          break;
        case MouseEvent.MOUSE_EXITED:
          _inputHandler.mouseExited(e, this, item);
          break;
        default:
          _inputHandler.mouseMoved(e, this, item);
          break;
      }
    }
    finally
    {
      e.translatePoint(dx, dy);
    }
  }

  private void _sync()
  {
    int count = getItemCount();
    if (_items.getCount() != count)
      _items.setCount(count);
  }

  private void _changed()
  {
    if (isShowing())
      revalidate();
    else
      invalidate();
    repaint();
  }

  /**
   * Follows the data source's changes.
   */
  private class Listener implements OneDDataSourceListener
  {
    public void itemsAdded(OneDDataSourceEvent e)
    {
      if (_items.getCount() + e.getCount() == getItemCount())
        _items.insert(Math.min(e.getStart(), _items.getCount()), e.getCount());
      _sync();
      _changed();
    }

    public void itemsRemoved(OneDDataSourceEvent e)
    {
      int start = Math.min(e.getStart(), _items.getCount());
      if (_items.getCount() - e.getCount() == getItemCount())
        _items.remove(start, Math.min(e.getCount(), _items.getCount() - start));
      _sync();
      if (_focus >= getItemCount())
        _focus = -1;
      _changed();
    }

    public void invalidateItems(OneDDataSourceEvent e)
    {
      repaint();
    }
  }

  /**
   * Paint context of one item: its data and state.
   */
  private class ItemContext extends PaintContextProxy
  {
    ItemContext(int item)
    {
      _item = item;
    }

    protected PaintContext getPaintContext()
    {
      return Header.this.getPaintContext();
    }

    public int getPaintState()
    {
      int state = getPaintContext().getPaintState() & ~PaintContext.STATE_FOCUSED;
      if (_selection.isItemSelected(_item))
        state |= PaintContext.STATE_SELECTED;
      if ((_item == _pressItem) && (_resizeItem < 0))
        state |= PaintContext.STATE_ARMED;
      if ((_item == _focus) && hasFocus())
        state |= PaintContext.STATE_FOCUSED;
      return state;
    }

    public Object getPaintData(Object key)
    {
      if (key == ITEM_KEY)
        return Integer.valueOf(_item);
      if (key == PaintContext.IMAGE_KEY)
        return null;
      return ((_dataSource == null) || (_item >= _dataSource.getItemCount())) ? null
                                                                              : _dataSource.getData(_item);
    }

    private int _item;
  }

  /**
   * The selection of one item at a time.
   */
  private static class SingleSelection implements ItemSelection
  {
    public boolean isItemSelected(int item)
    {
      return item == _item;
    }

    public void setItemSelected(int item, boolean selected)
    {
      if (selected)
        _item = item;
      else if (item == _item)
        _item = -1;
    }

    private int _item = -1;
  }

  /**
   * Paints an item as a raised button (sunk when pressed or selected) with
   * its data's text centred.
   */
  private static class ItemPainter extends AbstractPainter
  {
    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      int state = pc.getPaintState();
      boolean down = (state & (PaintContext.STATE_ARMED | PaintContext.STATE_SELECTED)) != 0;
      Color fg = g.getColor();
      g.setColor(down ? SystemColor.controlShadow : SystemColor.control);
      g.fillRect(x, y, width, height);
      g.setColor(down ? SystemColor.controlDkShadow : SystemColor.controlLtHighlight);
      g.drawLine(x, y, x + width - 1, y);
      g.drawLine(x, y, x, y + height - 1);
      g.setColor(down ? SystemColor.controlLtHighlight : SystemColor.controlShadow);
      g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
      g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
      Object data = pc.getPaintData(null);
      g.setColor(((state & PaintContext.STATE_DISABLED) != 0) ? SystemColor.textInactiveText : fg);
      if (data != null)
      {
        String s = data.toString();
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(s);
        Graphics cg = g.create(x + 2, y, Math.max(0, width - 4), height);
        cg.drawString(s, Math.max(0, (width - 4 - w) / 2), (height - fm.getHeight()) / 2
                      + fm.getAscent());
        cg.dispose();
      }
      if ((state & PaintContext.STATE_FOCUSED) != 0)
      {
        for (int i = 3; i < width - 3; i += 2)
          g.fillRect(x + i, y + height - 3, 1, 1);
      }
    }

    public Dimension getMinimumSize(PaintContext pc)
    {
      Object data = pc.getPaintData(null);
      FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
      return new Dimension((data == null) ? 8 : fm.stringWidth(data.toString()) + 8,
                           fm.getHeight() + 4);
    }
  }

  private static final Painter _sITEM_PAINTER = new ItemPainter();

  private OneDDataSource _dataSource;
  private final Listener _listener = new Listener();
  private final GridAxis _items = new GridAxis(80);
  private boolean _vertical;
  private boolean _canMove = true;
  private boolean _canResize = true;
  private boolean _firstEdge = true;
  private int _focus = -1;
  private StandardHeaderKeyHandler _keyHandler = new StandardHeaderKeyHandler();
  private ItemSelection _selection = new SingleSelection();
  private HeaderItemInputHandler _inputHandler = new NullInputHandler();
  private Painter _painter = _sITEM_PAINTER;
  private Vector _moveListeners = new Vector();
  private Vector _resizeListeners = new Vector();
  private int _pressItem = -1;
  private int _pressPos;
  private int _resizeItem = -1;
  private int _hoverItem = -1;
  private boolean _moving;
  private int _dragItem = -1;
  private int _dropIndex;
  private int _dropPosition;
}
