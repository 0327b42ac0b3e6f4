package oracle.bali.dbUI.constraintBuilder;

import java.awt.image.CropImageFilter;

/**
 * Cuts an image to at most width x height, from its top left corner.
 */
class TruncateFilter extends CropImageFilter
{
  public TruncateFilter(int width, int height)
  {
    super(0, 0, width, height);
  }
}
