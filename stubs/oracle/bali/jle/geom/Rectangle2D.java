// Stand-in for the outside layout engine's rectangle type, built on java.awt.geom.
package oracle.bali.jle.geom;

/**
 * A rectangle in double precision; getBounds() gives the enclosing
 * java.awt.Rectangle.
 */
public class Rectangle2D extends java.awt.geom.Rectangle2D.Double
{

  public Rectangle2D(double x, double y, double width, double height)
  {
    super(x, y, width, height);
  }
}
