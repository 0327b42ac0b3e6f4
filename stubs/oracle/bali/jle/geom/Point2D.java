// Stand-in for the outside layout engine's point type, built on java.awt.geom.
package oracle.bali.jle.geom;

/**
 * A point in double precision; Point2D.Double is the concrete one.
 */
public abstract class Point2D extends java.awt.geom.Point2D
{
  protected Point2D()
  {
  }

  /**
   * A point holding its coordinates in two fields.
   */
  public static class Double extends Point2D
  {

    public Double(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public double getX()
    {
      return x;
    }

    public double getY()
    {
      return y;
    }

    public void setLocation(double x, double y)
    {
      this.x = x;
      this.y = y;
    }

    public double x;
    public double y;
  }
}
