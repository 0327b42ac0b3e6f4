// Stand-in for the outside layout engine's transform type, built on java.awt.geom.
package oracle.bali.jle.geom;

/**
 * A 2D affine transform (item to parent coordinates).
 */
public class AffineTransform extends java.awt.geom.AffineTransform
{
  public AffineTransform()
  {
  }

  public AffineTransform(java.awt.geom.AffineTransform transform)
  {
    super(transform);
  }

  public AffineTransform(double m00, double m10, double m01, double m11, double m02, double m12)
  {
    super(m00, m10, m01, m11, m02, m12);
  }
}
