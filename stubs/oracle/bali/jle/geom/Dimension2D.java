// Stand-in for the outside layout engine's size type, built on java.awt.geom.
package oracle.bali.jle.geom;

/**
 * A width and height in double precision.
 */
public class Dimension2D extends java.awt.geom.Dimension2D
{
  public Dimension2D()
  {
  }

  public Dimension2D(double width, double height)
  {
    _width = width;
    _height = height;
  }

  public double getWidth()
  {
    return _width;
  }

  public double getHeight()
  {
    return _height;
  }

  public void setSize(double width, double height)
  {
    _width = width;
    _height = height;
  }

  private double _width;
  private double _height;
}
