// Stand-in for the outside layout engine's transform type, built on java.awt.geom.
package oracle.bali.jle.geom;

/**
 * A 2D affine transform (item to parent coordinates).
 */
public class AffineTransform extends java.awt.geom.AffineTransform
{

}
