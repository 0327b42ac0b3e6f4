// Stand-in for the outside UI toolkit's colour helpers, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Color;

/**
 * Colour arithmetic.
 */
public class ColorUtils
{
  private ColorUtils()
  {
  }

  /**
   * Returns the NTSC brightness of the colour, from 0 (black) to 1 (white).
   */
  public static double getNTSCLuminance(Color c)
  {
    return (0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue()) / 255.0;
  }

  /**
   * Returns the colour moved half way towards white.
   */
  public static Color lighterShadeColor(Color c)
  {
    return new Color((c.getRed() + 255) / 2, (c.getGreen() + 255) / 2, (c.getBlue() + 255) / 2);
  }
}
