// Stand-in for the outside layout engine's bounds feedback painter, built on java.awt.
package oracle.bali.jle.tool;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.util.ItemUtils;

/**
 * Paints the feedback of a BoundsTool in device coordinates: filled squares
 * for the control points and dashed outlines for items being moved or
 * resized.
 */
public class DefaultBoundsPainter
{
  public DefaultBoundsPainter()
  {
  }

  /**
   * Draws the control point centred on (sx, sy).
   */
  public void drawControlPoint(Graphics g, ControlPoint point, int sx, int sy)
  {
    int w = getControlPointWidth();
    int h = getControlPointHeight();
    g.setColor(Color.black);
    g.fillRect(sx - w / 2, sy - h / 2, w, h);
  }

  /**
   * Draws the outline of the item moved by (dx, dy) from its place (sx, sy).
   */
  public void drawMove(Graphics g, LayoutItem item, int dx, int dy, int sx, int sy)
  {
    Rectangle r = ItemUtils.itemToDeviceRect(item);
    _drawOutline(g, sx + dx, sy + dy, r.width, r.height);
  }

  /**
   * Draws the outline the item would get from a resize.
   */
  public void drawResize(Graphics g, LayoutItem item, int x, int y, int width, int height)
  {
    _drawOutline(g, x, y, width, height);
  }

  /**
   * The width of the area (device pixels) that grabs a control point.
   */
  public int getControlPointWidth()
  {
    return 6;
  }

  public int getControlPointHeight()
  {
    return 6;
  }

  private static void _drawOutline(Graphics g, int x, int y, int width, int height)
  {
    Graphics2D g2 = (Graphics2D)g.create();
    g2.setColor(Color.darkGray);
    g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f,
                                 new float[] { 4f, 2f }, 0f));
    g2.drawRect(x, y, Math.max(0, width - 1), Math.max(0, height - 1));
    g2.dispose();
  }
}
