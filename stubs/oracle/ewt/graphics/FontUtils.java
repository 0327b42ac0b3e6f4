// Stand-in for the outside UI toolkit's font helpers, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Font;

/**
 * Default fonts.
 */
public class FontUtils
{
  private FontUtils()
  {
  }

  public static Font getDefaultSansSerifFont()
  {
    return _sFont;
  }

  private static final Font _sFont = new Font("SansSerif", Font.PLAIN, 12);
}
