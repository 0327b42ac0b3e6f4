// Stand-in for the outside layout engine's item holding items, built on java.awt.
package oracle.bali.jle.item;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.Vector;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.util.ItemUtils;

/**
 * An item holding child items (back to front) in its own coordinates; the
 * content item of a JLECanvas is one. It paints its background and the
 * children that do not show a component.
 */
public class ContainerItem extends BaseItem
{
  public ContainerItem()
  {
  }

  public void addItem(BaseItem item)
  {
    addItem(item, _items.size());
  }

  /**
   * Adds an item at a place in the back to front order (0 is the back).
   */
  public void addItem(BaseItem item, int index)
  {
    LayoutItem old = item.getItemParent();
    if (old instanceof ContainerItem)
      ((ContainerItem)old).removeItem(item);
    _items.insertElementAt(item, Math.min(index, _items.size()));
    item.setItemParent(this);
    JLECanvas canvas = getCanvas();
    if (canvas != null)
      canvas.attachItem(item);
    item.repaintItem();
  }

  public void removeItem(BaseItem item)
  {
    if (!_items.contains(item))
      return;
    item.repaintItem();
    JLECanvas canvas = getCanvas();
    if (canvas != null)
      canvas.detachItem(item);
    _items.removeElement(item);
    item.setItemParent(null);
  }

  /**
   * Moves a child to another place in the back to front order.
   */
  public void setItemIndex(BaseItem item, int index)
  {
    if (!_items.contains(item))
      return;
    _items.removeElement(item);
    _items.insertElementAt(item, Math.min(index, _items.size()));
    JLECanvas canvas = getCanvas();
    if (canvas != null)
      canvas.updateZOrder();
    item.repaintItem();
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public LayoutItem getItem(int index)
  {
    return (LayoutItem)_items.elementAt(index);
  }

  public LayoutItem[] getItems()
  {
    LayoutItem[] items = new LayoutItem[_items.size()];
    _items.copyInto(items);
    return items;
  }

  /**
   * Returns the front-most child hit at the point (this item's coordinates),
   * null if none.
   */
  public LayoutItem getItemAt(double x, double y)
  {
    for (int i = _items.size() - 1; i >= 0; i--)
    {
      LayoutItem item = (LayoutItem)_items.elementAt(i);
      Point2D loc = item.getItemLocation();
      if (item.hitTest(x - loc.getX(), y - loc.getY()))
        return item;
    }
    return null;
  }

  /**
   * Returns the deepest item hit at the point (this item's coordinates):
   * a descendant, this item when only its background is hit, else null.
   */
  public LayoutItem getHitItem(double x, double y)
  {
    LayoutItem item = getItemAt(x, y);
    if (item instanceof ContainerItem)
    {
      Point2D loc = item.getItemLocation();
      return ((ContainerItem)item).getHitItem(x - loc.getX(), y - loc.getY());
    }
    if (item != null)
      return item;
    return hitTest(x, y) ? this : null;
  }

  public void setBackground(Color background)
  {
    _background = background;
    repaintItem();
  }

  public void paintItem(Graphics g)
  {
    if (_background != null)
    {
      Dimension2D size = getItemSize();
      g.setColor(_background);
      g.fillRect(0, 0, (int)Math.ceil(size.getWidth()), (int)Math.ceil(size.getHeight()));
    }
    for (int i = 0; i < _items.size(); i++)
    {
      LayoutItem item = (LayoutItem)_items.elementAt(i);
      if (item instanceof ComponentItem)
        continue;
      Point2D loc = item.getItemLocation();
      Graphics2D ig = (Graphics2D)g.create();
      try
      {
        ig.translate(loc.getX(), loc.getY());
        item.paintItem(ig);
      }
      finally
      {
        ig.dispose();
      }
    }
  }

  /**
   * When this item's origin or scale on the device changed, so did its
   * children's.
   */
  protected void deviceBoundsChanged()
  {
    Point2D o = ItemUtils.itemToDevice(this, 0, 0);
    Point2D u = ItemUtils.itemToDevice(this, 1, 1);
    double[] now = { o.getX(), o.getY(), u.getX(), u.getY() };
    if (Arrays.equals(now, _deviceMapping))
      return;
    _deviceMapping = now;
    for (int i = 0; i < _items.size(); i++)
      ((BaseItem)_items.elementAt(i)).deviceTransformChanged();
  }

  private final Vector _items = new Vector();
  private Color _background;
  private double[] _deviceMapping;
}
