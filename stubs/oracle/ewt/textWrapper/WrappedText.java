// Stand-in for the outside UI toolkit's text wrapping helper, built on java.awt.
package oracle.ewt.textWrapper;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Wraps text to the width of a component.
 */
public class WrappedText
{
  private WrappedText()
  {
  }

  /**
   * Returns the text with newlines put in where the words no longer fit the
   * component's width in its font.
   */
  public static String wrapText(String text, Component c)
  {
    FontMetrics fm = c.getFontMetrics(c.getFont());
    Vector lines = WordWrapper.getTextWrapper().wrap(text, fm, Math.max(1, c.getSize().width));
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < lines.size(); i++)
    {
      if (i > 0)
        b.append('\n');
      b.append(lines.elementAt(i));
    }
    return b.toString();
  }
}
