package oracle.help.common;

import java.awt.Color;

/**
 * Named window style of a book's pages: page background, text and link colours. Any colour may
 * be null, meaning the browser's default is kept. Instances are shared and compared by reference.
 */
public class WindowType
{
  private Color  _pageBG;
  private Color  _textFG;
  private Color  _linkFG;

  /**
   * @param name name of the window type
   */
  public WindowType(String name, Color pageBG, Color textFG, Color linkFG)
  {
    _pageBG = pageBG;
    _textFG = textFG;
    _linkFG = linkFG;
  }

  public Color getPageBG()
  {
    return _pageBG;
  }

  public Color getTextFG()
  {
    return _textFG;
  }

  public Color getLinkFG()
  {
    return _linkFG;
  }
}
