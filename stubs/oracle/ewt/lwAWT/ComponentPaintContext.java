// Stand-in for the outside UI toolkit's component paint context, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.LocaleUtils;

/**
 * The PaintContext of a component: its state, data, font and colours.
 */
class ComponentPaintContext implements PaintContext
{
  ComponentPaintContext(Component c)
  {
    _c = c;
  }

  public int getPaintState()
  {
    if (_c instanceof LWComponent)
      return ((LWComponent)_c).getPaintState();
    return _c.isEnabled() ? 0 : STATE_DISABLED;
  }

  public Object getPaintData(Object key)
  {
    return (_c instanceof LWComponent) ? ((LWComponent)_c).getPaintData(key) : null;
  }

  public Font getPaintFont()
  {
    return _c.getFont();
  }

  public Color getPaintForeground()
  {
    return _c.getForeground();
  }

  public Color getPaintBackground()
  {
    Color c = _c.getBackground();
    return (c != null) ? c : getPaintUIDefaults().getColor("control");
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return _c.getFontMetrics(font);
  }

  public ImageObserver getImageObserver()
  {
    return _c;
  }

  public UIDefaults getPaintUIDefaults()
  {
    return (_c instanceof LWComponent) ? ((LWComponent)_c).getUIDefaults()
                                       : UIManager.getDefaults();
  }

  public Locale getPaintLocale()
  {
    return LocaleUtils.getDefaultableLocale(_c);
  }

  public int getReadingDirection()
  {
    if (_c instanceof LWComponent)
      return ((LWComponent)_c).getActualReadingDirection();
    if (_c instanceof BufferedFrame)
      return ((BufferedFrame)_c).getActualReadingDirection();
    if (_c instanceof BufferedDialog)
      return ((BufferedDialog)_c).getActualReadingDirection();
    return _c.getComponentOrientation().isLeftToRight() ? 1 : 2;
  }

  private final Component _c;
}
