// Stand-in for the outside code editor's text style map, built on java.awt.
package oracle.bali.kodiak;

import java.awt.Color;
import java.awt.Font;

/**
 * The look of the text in a code editor: font, text colour and background.
 * (There is no syntax colouring, so plain text is the only style.)
 */
public class TextStyleMap
{
  private TextStyleMap(Font font, Color foreground, Color background)
  {
    _font = font;
    _foreground = foreground;
    _background = background;
  }

  /**
   * Returns the shared default: 12 point monospaced, black on white.
   */
  public static TextStyleMap getDefault()
  {
    return _DEFAULT;
  }

  public Font getFont()
  {
    return _font;
  }

  public Color getForeground()
  {
    return _foreground;
  }

  public Color getBackground()
  {
    return _background;
  }

  private static final TextStyleMap _DEFAULT =
    new TextStyleMap(new Font(Font.MONOSPACED, Font.PLAIN, 12), Color.black, Color.white);

  private final Font _font;
  private final Color _foreground;
  private final Color _background;
}
