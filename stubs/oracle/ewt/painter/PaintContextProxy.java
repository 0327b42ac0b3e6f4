// Stand-in for the outside UI toolkit's delegating paint context, built on java.awt.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.UIDefaults;

/**
 * PaintContext passing every question to the context of getPaintContext().
 */
public abstract class PaintContextProxy implements PaintContext
{
  public PaintContextProxy()
  {
  }

  /**
   * Returns the context questions are passed to.
   */
  protected abstract PaintContext getPaintContext();

  public int getPaintState()
  {
    return getPaintContext().getPaintState();
  }

  public Object getPaintData(Object key)
  {
    return getPaintContext().getPaintData(key);
  }

  public Font getPaintFont()
  {
    return getPaintContext().getPaintFont();
  }

  public Color getPaintForeground()
  {
    return getPaintContext().getPaintForeground();
  }

  public Color getPaintBackground()
  {
    return getPaintContext().getPaintBackground();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return getPaintContext().getFontMetrics(font);
  }

  public ImageObserver getImageObserver()
  {
    return getPaintContext().getImageObserver();
  }

  public UIDefaults getPaintUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }

  public Locale getPaintLocale()
  {
    return getPaintContext().getPaintLocale();
  }

  public int getReadingDirection()
  {
    return getPaintContext().getReadingDirection();
  }
}
