// Stand-in for the outside UI toolkit's image strip, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import oracle.ewt.painter.PaintContext;

/**
 * ImageSet cut from a horizontal strip of equal frames, in the order normal,
 * rollover, armed, disabled, inactive. A strip with fewer frames uses its
 * last one for the missing states.
 */
public class ImageStrip implements ImageSet
{
  public ImageStrip(Image strip, int count)
  {
    _strip = strip;
    _frames = new Image[Math.max(1, count)];
  }

  public Image getImage(int paintState)
  {
    int i = 0;
    if ((paintState & PaintContext.STATE_DISABLED) != 0)
      i = 3;
    else if ((paintState & PaintContext.STATE_ARMED) != 0)
      i = 2;
    else if ((paintState & PaintContext.STATE_ROLLOVER) != 0)
      i = 1;
    else if ((paintState & PaintContext.STATE_INACTIVE) != 0)
      i = 4;
    return _getFrame(Math.min(i, _frames.length - 1));
  }

  private synchronized Image _getFrame(int i)
  {
    if (_frames.length == 1)
      return _strip;
    if (_frames[i] == null)
    {
      ImageUtils.loadImage(_strip);
      int w = _strip.getWidth(null) / _frames.length;
      int h = _strip.getHeight(null);
      _frames[i] = Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(_strip.getSource(), new CropImageFilter(i * w, 0, w, h)));
    }
    return _frames[i];
  }

  private final Image _strip;
  private final Image[] _frames;
}
