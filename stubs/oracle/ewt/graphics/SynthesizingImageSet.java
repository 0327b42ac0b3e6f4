// Stand-in for the outside UI toolkit's image set made from one image, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.GrayFilter;

/**
 * ImageSet made from one image: for the paint states whose bits are in the
 * gray mask (by default 1, disabled) a grayed copy is shown.
 */
public class SynthesizingImageSet implements ImageSet
{
  public SynthesizingImageSet(Image image)
  {
    this(image, 1);
  }

  public SynthesizingImageSet(Image image, int grayStates)
  {
    _image = image;
    _grayStates = grayStates;
  }

  public Image getImage(int paintState)
  {
    if ((paintState & _grayStates) == 0)
      return _image;
    if (_gray == null)
      _gray = Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(_image.getSource(), new GrayFilter(true, 50)));
    return _gray;
  }

  private final Image _image;
  private final int _grayStates;
  private Image _gray;
}
