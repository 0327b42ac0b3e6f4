// Stand-in for the outside layout engine's coordinate helpers, built on java.awt.
package oracle.bali.jle.util;

import java.awt.Rectangle;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * Conversions between item coordinates (origin at the item's top left),
 * parent coordinates, content coordinates (those of the canvas's content
 * item) and device coordinates (pixels of the canvas, content scaled by the
 * zoom).
 */
public class ItemUtils
{
  private ItemUtils()
  {
  }

  public static Point2D itemToContent(LayoutItem item, double x, double y)
  {
    for (LayoutItem i = item; i != null; i = i.getItemParent())
    {
      Point2D loc = i.getItemLocation();
      x += loc.getX();
      y += loc.getY();
    }
    return new Point2D.Double(x, y);
  }

  public static Point2D contentToItem(LayoutItem item, double x, double y)
  {
    Point2D origin = itemToContent(item, 0, 0);
    return new Point2D.Double(x - origin.getX(), y - origin.getY());
  }

  public static Point2D itemToDevice(LayoutItem item, double x, double y)
  {
    Point2D p = itemToContent(item, x, y);
    JLECanvas canvas = item.getCanvas();
    if (canvas == null)
      return p;
    return new Point2D.Double(p.getX() * canvas.getZoomX(), p.getY() * canvas.getZoomY());
  }

  public static Point2D deviceToItem(LayoutItem item, double x, double y)
  {
    JLECanvas canvas = item.getCanvas();
    if (canvas != null)
    {
      x /= canvas.getZoomX();
      y /= canvas.getZoomY();
    }
    return contentToItem(item, x, y);
  }

  /**
   * Converts a rectangle in the coordinates of the item's parent into
   * content coordinates.
   */
  public static Rectangle2D parentToContent(LayoutItem item, Rectangle2D rect)
  {
    LayoutItem parent = item.getItemParent();
    Point2D origin = (parent != null) ? itemToContent(parent, 0, 0) : new Point2D.Double(0, 0);
    return new Rectangle2D(rect.getX() + origin.getX(), rect.getY() + origin.getY(),
                           rect.getWidth(), rect.getHeight());
  }

  /**
   * Returns the device pixels the item covers.
   */
  public static Rectangle itemToDeviceRect(LayoutItem item)
  {
    Rectangle2D b = item.getItemBounds();
    Point2D p0 = itemToDevice(item, 0, 0);
    Point2D p1 = itemToDevice(item, b.getWidth(), b.getHeight());
    int x = (int)Math.floor(p0.getX());
    int y = (int)Math.floor(p0.getY());
    return new Rectangle(x, y, (int)Math.ceil(p1.getX()) - x, (int)Math.ceil(p1.getY()) - y);
  }
}
