// Stand-in for the outside UI toolkit's look and feel manager, built on java.awt.
package oracle.ewt;

import java.awt.Color;

import oracle.ewt.painter.Painter;

/**
 * Static access to the one shared UIDefaults table.
 */
public class UIManager
{
  private UIManager()
  {
  }

  public static synchronized UIDefaults getDefaults()
  {
    if (_sDefaults == null)
      _sDefaults = new UIDefaults();
    return _sDefaults;
  }

  /**
   * Returns the look and feel in use.
   */
  public static synchronized LookAndFeel getLookAndFeel()
  {
    if (_sLookAndFeel == null)
      _sLookAndFeel = new LookAndFeel()
      {
      };
    return _sLookAndFeel;
  }

  public static Color getColor(String key)
  {
    return getDefaults().getColor(key);
  }

  public static Painter getPainter(String key)
  {
    return getDefaults().getPainter(key);
  }

  private static UIDefaults _sDefaults;
  private static LookAndFeel _sLookAndFeel;
}
