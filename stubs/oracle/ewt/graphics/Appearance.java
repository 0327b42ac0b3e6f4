// Stand-in for the outside UI toolkit's cell appearance, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.util.ImmInsets;

/**
 * How a cell looks: colours, font, insets and border. A null value means
 * "take the one of the component".
 */
public class Appearance implements Cloneable
{
  public Appearance()
  {
  }

  public Appearance copy()
  {
    try
    {
      return (Appearance)clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.toString());
    }
  }

  public Color getBackground()
  {
    return _background;
  }

  public void setBackground(Color c)
  {
    _background = c;
  }

  public Color getForeground()
  {
    return _foreground;
  }

  public void setForeground(Color c)
  {
    _foreground = c;
  }

  public Font getFont()
  {
    return _font;
  }

  public void setFont(Font f)
  {
    _font = f;
  }

  public ImmInsets getInsets()
  {
    return _insets;
  }

  public void setInsets(ImmInsets insets)
  {
    _insets = insets;
  }

  public BorderPainter getBorderPainter()
  {
    return _border;
  }

  private Color _background;
  private Color _foreground;
  private Font _font;
  private ImmInsets _insets = ImmInsets.getEmptyInsets();
  private BorderPainter _border;
}
