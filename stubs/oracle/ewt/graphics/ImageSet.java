// Stand-in for the outside UI toolkit's state image set, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Image;

/**
 * The images of one picture for the paint states (normal, armed, disabled...).
 */
public interface ImageSet
{
  /**
   * Returns the image for a PaintContext state bit set.
   */
  public Image getImage(int paintState);
}
