// Stand-in for the outside UI toolkit's paint context, built on java.awt.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/**
 * What a painter may ask of the thing it paints. The paint state is a bit set
 * (see the STATE_ constants). getPaintData(null) returns the main data (label
 * text, cell value).
 */
public interface PaintContext
{
  public static final Object IMAGE_KEY = "image";
  public static final Object IMAGESET_KEY = "imageSet";
  public static final Object LABEL_KEY = "label";

  public static final int STATE_DISABLED = 1;
  public static final int STATE_ARMED = 2;
  public static final int STATE_INACTIVE = 4;
  public static final int STATE_CHECKED = 8;
  public static final int STATE_DEFAULT = 0x10;
  public static final int STATE_FOCUSED = 0x20;
  public static final int STATE_ROLLOVER = 0x40;
  public static final int STATE_SELECTED = 0x80;

  public int getPaintState();

  public Object getPaintData(Object key);

  public Font getPaintFont();

  public Color getPaintForeground();

  public Color getPaintBackground();

  public FontMetrics getFontMetrics(Font font);

  public ImageObserver getImageObserver();

  public UIDefaults getPaintUIDefaults();

  public Locale getPaintLocale();

  /**
   * 1 = left to right, 2 = right to left.
   */
  public int getReadingDirection();
}
