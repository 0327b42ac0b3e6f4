// Stand-in for the outside layout engine's tool making links, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.util.Enumeration;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.LinkItem;
import oracle.bali.jle.util.ItemUtils;
import oracle.bali.share.event.ListenerManager;

/**
 * A tool that makes a link by dragging with the primary button from a
 * valid source point of an item to a valid destination point of another;
 * a line follows the mouse meanwhile. The presses, drags and the release of
 * such a drag are consumed. Subclasses say which points are valid and make
 * the link in processLink.
 */
public abstract class LinkTool extends BaseTool
{
  protected LinkTool()
  {
  }

  public void drop()
  {
    super.drop();
    _sourceItem = null;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (!enabled)
      _sourceItem = null;
  }

  public void addLinkToolListener(LinkToolListener listener)
  {
    _listeners.addListener(listener);
  }

  /**
   * Makes and adds the link between the points (item coordinates) of the
   * two items; returns it, or null when none was made.
   */
  public abstract LinkItem processLink(LayoutItem sourceItem, LayoutItem destinationItem,
                                       Point2D source, Point2D destination);

  /**
   * Tells whether a link may start at the point of the item; here any item
   * but a link.
   */
  protected boolean isValidLinkSource(LayoutItem sourceItem, Point2D source)
  {
    return !(sourceItem instanceof LinkItem);
  }

  /**
   * Tells whether the link from the source may end at the point of the
   * destination item; here any other item but a link.
   */
  protected boolean isValidLinkDestination(LayoutItem destinationItem, Point2D destination,
                                           LayoutItem sourceItem, Point2D source)
  {
    return (destinationItem != sourceItem) && !(destinationItem instanceof LinkItem);
  }

  /**
   * Tells the listeners about a step (LinkToolEvent ids); false when one of
   * them consumed the event.
   */
  protected boolean fireLinkToolEvent(int id, LinkItem item, LayoutItem sourceItem,
                                      Point2D source, LayoutItem destinationItem,
                                      Point2D destination)
  {
    LinkToolEvent e = new LinkToolEvent(this, id, item);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
    {
      LinkToolListener l = (LinkToolListener)en.nextElement();
      switch (id)
      {
        case LinkToolEvent.LINK_CREATING:
          l.linkCreating(e);
          break;
        case LinkToolEvent.LINK_POSITIONING:
          l.linkPositioning(e);
          break;
        case LinkToolEvent.LINK_CREATED:
          l.linkCreated(e);
          break;
      }
    }
    return !e.isConsumed();
  }

  /**
   * Repaints a rectangle (content coordinates) at once, after the current
   * event.
   */
  public void addImmediateRect(Rectangle2D rect)
  {
    if (_canvas == null)
      return;
    Point p0 = _canvas.contentToDevice(rect.getMinX(), rect.getMinY());
    Point p1 = _canvas.contentToDevice(rect.getMaxX(), rect.getMaxY());
    Rectangle r = new Rectangle(p0.x - 1, p0.y - 1, p1.x - p0.x + 2, p1.y - p0.y + 2);
    _immediate = (_immediate == null) ? r : _immediate.union(r);
  }

  public void drawHighlight(Graphics g)
  {
    if ((_sourceItem == null) || (_canvas == null))
      return;
    Point p0 = _canvas.contentToDevice(_fromX, _fromY);
    Point p1 = _canvas.contentToDevice(_toX, _toY);
    g.setColor(Color.black);
    g.drawLine(p0.x, p0.y, p1.x, p1.y);
  }

  protected void processMousePressed(JLEEvent event)
  {
    _sourceItem = null;
    if (!isEnabled() || event.isConsumed() || (_canvas == null)
        || ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0))
      return;
    LayoutItem item = _canvas.getHitItem(event.getX(), event.getY());
    if (item == null)
      return;
    Point2D p = ItemUtils.contentToItem(item, event.getX(), event.getY());
    if (!isValidLinkSource(item, p)
        || !fireLinkToolEvent(LinkToolEvent.LINK_CREATING, null, item, p, null, null))
      return;
    _sourceItem = item;
    _sourcePoint = p;
    _fromX = _toX = event.getX();
    _fromY = _toY = event.getY();
    event.consume();
  }

  protected void processMouseDragged(JLEEvent event)
  {
    if (_sourceItem == null)
      return;
    event.consume();
    _repaintLine();
    _toX = event.getX();
    _toY = event.getY();
    LayoutItem item = _canvas.getHitItem(_toX, _toY);
    Point2D p = (item == null) ? null : ItemUtils.contentToItem(item, _toX, _toY);
    fireLinkToolEvent(LinkToolEvent.LINK_POSITIONING, null, _sourceItem, _sourcePoint, item, p);
    _repaintLine();
    _flush();
  }

  protected void processMouseReleased(JLEEvent event)
  {
    if (_sourceItem == null)
      return;
    event.consume();
    _repaintLine();
    LayoutItem source = _sourceItem;
    _sourceItem = null;
    LayoutItem item = _canvas.getHitItem(event.getX(), event.getY());
    if (item != null)
    {
      Point2D p = ItemUtils.contentToItem(item, event.getX(), event.getY());
      if (isValidLinkDestination(item, p, source, _sourcePoint))
      {
        LinkItem link = processLink(source, item, _sourcePoint, p);
        if (link != null)
          fireLinkToolEvent(LinkToolEvent.LINK_CREATED, link, source, _sourcePoint, item, p);
      }
    }
    _flush();
  }

  private void _repaintLine()
  {
    Point p0 = _canvas.contentToDevice(_fromX, _fromY);
    Point p1 = _canvas.contentToDevice(_toX, _toY);
    ((Component)_canvas).repaint(Math.min(p0.x, p1.x) - 1, Math.min(p0.y, p1.y) - 1,
                                 Math.abs(p1.x - p0.x) + 3, Math.abs(p1.y - p0.y) + 3);
  }

  private void _flush()
  {
    if ((_immediate != null) && (_canvas != null))
      ((Component)_canvas).repaint(0, _immediate.x, _immediate.y, _immediate.width,
                                   _immediate.height);
    _immediate = null;
  }

  private final ListenerManager _listeners = new ListenerManager();
  private LayoutItem _sourceItem;
  private Point2D _sourcePoint;
  private double _fromX;
  private double _fromY;
  private double _toX;
  private double _toY;
  private Rectangle _immediate;
}
