// Stand-in for the outside UI toolkit's tool tip site, built on java.awt.
package oracle.ewt.popup;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A tool tip value and the area of the component it belongs to. The tip
 * stays while the mouse is inside the area.
 */
public class ToolTipSite
{
  /**
   * @param value    the tip, shown as text
   * @param area     the area of the component the tip belongs to
   * @param location where to show the tip (component coordinates), or null
   *                 for below the mouse
   * @param toolTip  the tip renderer, such as MLLabelToolTip.getToolTip(), or
   *                 null for a one line tip
   */
  public ToolTipSite(Object value, Rectangle area, Point location, Object toolTip)
  {
    _value = value;
    _area = area;
    _location = location;
    _toolTip = toolTip;
  }

  public Object getValue()
  {
    return _value;
  }

  public Rectangle getArea()
  {
    return _area;
  }

  public Point getLocation()
  {
    return _location;
  }

  public Object getToolTip()
  {
    return _toolTip;
  }

  private final Object _value;
  private final Rectangle _area;
  private final Point _location;
  private final Object _toolTip;
}
