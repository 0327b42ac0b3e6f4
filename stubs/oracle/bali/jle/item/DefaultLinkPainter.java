// Stand-in for the outside layout engine's standard link painter, built on java.awt.
package oracle.bali.jle.item;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.geom.GeneralPath;

import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.SelectionTool;

/**
 * Paints a link as a line along its route with an arrow head at the last
 * port; a selected link is drawn thicker in the selection colour.
 */
public class DefaultLinkPainter implements LinkPainter
{
  protected DefaultLinkPainter()
  {
  }

  public static LinkPainter getLinkPainter()
  {
    return _INSTANCE;
  }

  public void paintLink(Graphics g, LinkItem link)
  {
    Point2D[] points = link.getLinkPoints();
    if (points.length < 2)
      return;
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    boolean selected = SelectionTool.isSelected(link);
    g2.setColor(selected ? SystemColor.textHighlight : Color.black);
    g2.setStroke(new BasicStroke(selected ? 2f : 1f));
    GeneralPath path = new GeneralPath();
    path.moveTo((float)points[0].getX(), (float)points[0].getY());
    for (int i = 1; i < points.length; i++)
      path.lineTo((float)points[i].getX(), (float)points[i].getY());
    g2.draw(path);

    // arrow head on the last segment
    Point2D from = points[points.length - 2];
    Point2D to = points[points.length - 1];
    double angle = Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
    GeneralPath head = new GeneralPath();
    head.moveTo((float)to.getX(), (float)to.getY());
    head.lineTo((float)(to.getX() - _HEAD * Math.cos(angle - 0.4)),
                (float)(to.getY() - _HEAD * Math.sin(angle - 0.4)));
    head.lineTo((float)(to.getX() - _HEAD * Math.cos(angle + 0.4)),
                (float)(to.getY() - _HEAD * Math.sin(angle + 0.4)));
    head.closePath();
    g2.fill(head);
  }

  private static final double _HEAD = 7;
  private static final LinkPainter _INSTANCE = new DefaultLinkPainter();
}
