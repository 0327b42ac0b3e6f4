// Stand-in for the outside layout engine's link item, built on java.awt.
package oracle.bali.jle.item;

import java.awt.Graphics;
import java.awt.geom.Line2D;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.util.ItemUtils;

/**
 * An item linking link ports. Its route runs from port to port, leaving
 * each port by a short stub on the side the port is on; its bounds enclose
 * the route and follow the ports as they move. A link dies with its ports.
 */
public abstract class LinkItem extends BaseItem implements LinkPortListener
{
  protected LinkItem()
  {
  }

  public LinkPort[] getPorts()
  {
    LinkPort[] ports = new LinkPort[_ports.length];
    System.arraycopy(_ports, 0, ports, 0, ports.length);
    return ports;
  }

  public int getPortCount()
  {
    return _ports.length;
  }

  public void setPorts(LinkPort[] ports)
  {
    for (int i = 0; i < _ports.length; i++)
      _ports[i].removeLinkPortListener(this);
    _ports = new LinkPort[ports.length];
    System.arraycopy(ports, 0, _ports, 0, ports.length);
    for (int i = 0; i < _ports.length; i++)
      _ports[i].addLinkPortListener(this);
    updateBounds();
  }

  public void setLinkPainter(LinkPainter painter)
  {
    _painter = painter;
    repaintItem();
  }

  public void setItemParent(LayoutItem parent)
  {
    super.setItemParent(parent);
    if (parent != null)
      updateBounds();
  }

  public void portMoved(LinkPortEvent e)
  {
    updatePorts(e.getLinkPort());
    repaintItem();
  }

  /**
   * A dead port takes the link off its parent.
   */
  public void portDead(LinkPortEvent e)
  {
    LayoutItem parent = getItemParent();
    if (parent instanceof ContainerItem)
      ((ContainerItem)parent).removeItem(this);
  }

  /**
   * Called when a port moved; recomputes the route and returns the ports.
   */
  protected LinkPort[] updatePorts(LinkPort port)
  {
    updateBounds();
    return getPorts();
  }

  /**
   * Recomputes the route from the ports and sets the bounds around it.
   */
  public void updateBounds()
  {
    LayoutItem parent = getItemParent();
    LinkPort[] ports = getPorts();
    Point2D origin = (parent != null) ? ItemUtils.itemToContent(parent, 0, 0)
                                      : new Point2D.Double(0, 0);
    double[] xs = new double[ports.length * 2];
    double[] ys = new double[ports.length * 2];
    int n = 0;
    for (int i = 0; i < ports.length; i++)
    {
      LinkPort port = ports[i];
      if (port.isDead() || (port.getItem() == null))
        continue;
      Point2D loc = port.getLocation();
      Point2D p = ItemUtils.itemToContent(port.getItem(), loc.getX(), loc.getY());
      double x = p.getX() - origin.getX();
      double y = p.getY() - origin.getY();
      double sx = x + (port.isLeft() ? -_STUB : (port.isRight() ? _STUB : 0));
      double sy = y + (port.isUpper() ? -_STUB : (port.isLower() ? _STUB : 0));
      // the first port leaves by its stub; the others are reached by theirs
      if (n == 0)
      {
        xs[n] = x;
        ys[n++] = y;
        xs[n] = sx;
        ys[n++] = sy;
      }
      else
      {
        xs[n] = sx;
        ys[n++] = sy;
        xs[n] = x;
        ys[n++] = y;
      }
    }
    if (n == 0)
    {
      _points = new Point2D[0];
      return;
    }
    double minX = xs[0], minY = ys[0], maxX = xs[0], maxY = ys[0];
    for (int i = 1; i < n; i++)
    {
      minX = Math.min(minX, xs[i]);
      minY = Math.min(minY, ys[i]);
      maxX = Math.max(maxX, xs[i]);
      maxY = Math.max(maxY, ys[i]);
    }
    minX -= _MARGIN;
    minY -= _MARGIN;
    Point2D[] points = new Point2D[n];
    for (int i = 0; i < n; i++)
      points[i] = new Point2D.Double(xs[i] - minX, ys[i] - minY);
    _points = points;
    setItemBounds(minX, minY, maxX + _MARGIN - minX, maxY + _MARGIN - minY);
  }

  /**
   * Returns the points of the route in item coordinates.
   */
  public Point2D[] getLinkPoints()
  {
    Point2D[] points = new Point2D[_points.length];
    System.arraycopy(_points, 0, points, 0, points.length);
    return points;
  }

  /**
   * Tells whether the point (item coordinates) lies near the route.
   */
  public boolean hitTest(double x, double y)
  {
    for (int i = 1; i < _points.length; i++)
    {
      if (Line2D.ptSegDist(_points[i - 1].getX(), _points[i - 1].getY(),
                           _points[i].getX(), _points[i].getY(), x, y) <= _HIT_DISTANCE)
        return true;
    }
    return false;
  }

  public void paintItem(Graphics g)
  {
    if (_painter != null)
      _painter.paintLink(g, this);
  }

  private static final double _STUB = 10;
  private static final double _MARGIN = 6;
  private static final double _HIT_DISTANCE = 4;

  private LinkPort[] _ports = new LinkPort[0];
  private Point2D[] _points = new Point2D[0];
  private LinkPainter _painter = DefaultLinkPainter.getLinkPainter();
}
