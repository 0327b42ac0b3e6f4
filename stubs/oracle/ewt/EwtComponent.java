// Stand-in for the outside UI toolkit's base of its bigger widgets, built on java.awt.
package oracle.ewt;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * Widget with a border painter and a canvas: the area inside the insets,
 * scrolled by the canvas origin (where canvas point 0,0 lies relative to the
 * top left of the inner area; negative once scrolled).
 */
public class EwtComponent extends LWComponent
{
  public EwtComponent()
  {
  }

  public BorderPainter getBorderPainter()
  {
    return _border;
  }

  public void setBorderPainter(BorderPainter border)
  {
    _border = border;
    invalidate();
    repaint();
  }

  /**
   * Returns the size of the whole scrollable content; by default the
   * preferred size.
   */
  public Dimension getCanvasSize()
  {
    return getPreferredSize();
  }

  /**
   * Returns where canvas point 0,0 lies relative to the top left of the
   * inner area.
   */
  public Point getCanvasOrigin()
  {
    return new Point(_origin);
  }

  public void setCanvasOrigin(int x, int y)
  {
    if ((x != _origin.x) || (y != _origin.y))
    {
      _origin.setLocation(x, y);
      repaint();
    }
  }

  /**
   * Converts a point of the component into canvas coordinates.
   */
  public Point convertOuterToCanvas(int x, int y)
  {
    Insets in = getInsets();
    return new Point(x - in.left - _origin.x, y - in.top - _origin.y);
  }

  private BorderPainter _border;
  private final Point _origin = new Point();
}
