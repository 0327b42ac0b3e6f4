// Stand-in for the outside layout engine's resize handle, built on the JDK.
package oracle.bali.jle.tool;

import oracle.bali.jle.LayoutItem;

/**
 * A resize handle of an item at a point in content coordinates. The type
 * tells which edges it drags: its column (type & 3) is the left edge (0),
 * none (1) or the right edge (2); its row (type >> 2) the top edge (0),
 * none (1) or the bottom edge (2).
 */
public class ControlPoint
{
  public ControlPoint(int type, double x, double y, LayoutItem item)
  {
    _type = type;
    _x = x;
    _y = y;
    _item = item;
  }

  public int getType()
  {
    return _type;
  }

  public double getX()
  {
    return _x;
  }

  public double getY()
  {
    return _y;
  }

  public LayoutItem getItem()
  {
    return _item;
  }

  private final int _type;
  private final double _x;
  private final double _y;
  private final LayoutItem _item;
}
