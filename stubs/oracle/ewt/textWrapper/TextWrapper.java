// Stand-in for the outside UI toolkit's text wrapping strategy, built on java.awt.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Breaks text into lines no wider than a width.
 */
public abstract class TextWrapper
{
  protected TextWrapper()
  {
  }

  /**
   * Returns the lines (Strings) of the text; a newline always breaks.
   */
  public abstract Vector wrap(String text, FontMetrics fm, int width);
}
