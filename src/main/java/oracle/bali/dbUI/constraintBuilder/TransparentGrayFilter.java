package oracle.bali.dbUI.constraintBuilder;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Turns an image into a see-through gray one, as drag images are: pixels of
 * the background colour vanish (when asked for), the others become half
 * transparent grays of their brightness.
 */
class TransparentGrayFilter extends RGBImageFilter
{
  public TransparentGrayFilter(Color background, boolean clearBackground)
  {
    _background = background.getRGB() & 0xffffff;
    _clearBackground = clearBackground;
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb)
  {
    int color = rgb & 0xffffff;
    if (_clearBackground && (color == _background))
      return color;
    int gray = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
    gray = 64 + gray / 2;
    return 0x80000000 | (gray << 16) | (gray << 8) | gray;
  }

  private int _background;
  private boolean _clearBackground;
}
