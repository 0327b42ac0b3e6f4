// Stand-in for the outside UI toolkit's multi-line tool tip renderer, built on java.awt.
package oracle.ewt.popup;

import java.awt.FontMetrics;
import java.util.Vector;

import oracle.ewt.textWrapper.WordWrapper;

/**
 * Tool tip renderer that word-wraps long tips into several lines.
 */
public class MLLabelToolTip
{
  private MLLabelToolTip()
  {
  }

  public static Object getToolTip()
  {
    return _sToolTip;
  }

  /**
   * Returns the lines of the text wrapped to the tip width.
   */
  Vector getLines(String text, FontMetrics fm)
  {
    return WordWrapper.getTextWrapper().wrap(text, fm, _WIDTH);
  }

  private static final int _WIDTH = 300;
  private static final MLLabelToolTip _sToolTip = new MLLabelToolTip();
}
