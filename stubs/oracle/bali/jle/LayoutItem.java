// Stand-in for the outside layout engine's item interface, built on java.awt.
package oracle.bali.jle;

import java.awt.Graphics;

import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;

/**
 * An item laid out on a JLECanvas. Its bounds are in the coordinates of its
 * parent item; its own coordinates start at its top left corner.
 */
public interface LayoutItem
{
  /**
   * Property (of the item's property manager) fired when the bounds change.
   */
  public static final Object BOUNDS_KEY = "itemBounds";

  /**
   * Property fired when the mapping of the item to device coordinates
   * changes without its bounds changing (zoom, a moved parent).
   */
  public static final Object DEVICE_TRANSFORM_KEY = "deviceTransform";

  public Rectangle2D getItemBounds();

  public Point2D getItemLocation();

  public LayoutItem getItemParent();

  /**
   * Returns the child items, back to front; empty for a leaf.
   */
  public LayoutItem[] getItems();

  /**
   * Returns the canvas the item is shown on, null when it is on none.
   */
  public JLECanvas getCanvas();

  public boolean isFocusTraversable();

  /**
   * Tells whether the point (item coordinates) hits the item.
   */
  public boolean hitTest(double x, double y);

  public Object getProperty(Object key);

  /**
   * Paints the item; g is in item coordinates.
   */
  public void paintItem(Graphics g);

  /**
   * Handles an event in item coordinates.
   */
  public void processEvent(JLEEvent e);
}
