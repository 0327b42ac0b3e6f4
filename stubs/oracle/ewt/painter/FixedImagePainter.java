// Stand-in for the outside UI toolkit's painter of one image, built on java.awt.
package oracle.ewt.painter;

import java.awt.Image;

/**
 * ImagePainter of one fixed image.
 */
public class FixedImagePainter extends ImagePainter
{
  public FixedImagePainter(Image image)
  {
    this(image, 0);
  }

  public FixedImagePainter(Image image, int alignment)
  {
    super(alignment);
    _image = image;
  }

  protected Image getImageData(PaintContext pc)
  {
    return _image;
  }

  private final Image _image;
}
