// Stand-in for the outside UI toolkit's word wrapping strategy, built on java.awt.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Wraps at spaces; a word wider than the width is cut where it overflows.
 */
public class WordWrapper extends TextWrapper
{
  private WordWrapper()
  {
  }

  public static TextWrapper getTextWrapper()
  {
    return _sWrapper;
  }

  public Vector wrap(String text, FontMetrics fm, int width)
  {
    Vector lines = new Vector();
    if (text == null)
      return lines;
    int start = 0;
    while (start <= text.length())
    {
      int nl = text.indexOf('\n', start);
      String para = text.substring(start, (nl < 0) ? text.length() : nl);
      _wrapParagraph(para, fm, width, lines);
      if (nl < 0)
        break;
      start = nl + 1;
    }
    return lines;
  }

  private void _wrapParagraph(String s, FontMetrics fm, int width, Vector lines)
  {
    while (fm.stringWidth(s) > width)
    {
      int cut = s.length();
      while ((cut > 1) && (fm.stringWidth(s.substring(0, cut)) > width))
        cut--;
      int space = s.lastIndexOf(' ', cut);
      if (space > 0)
        cut = space;
      lines.addElement(s.substring(0, cut));
      s = s.substring(cut).trim();
    }
    lines.addElement(s);
  }

  private static final WordWrapper _sWrapper = new WordWrapper();
}
