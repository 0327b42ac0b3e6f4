// Stand-in for the outside HTML renderer's HTML document, built on javax.swing: default colours
// become style rules of the HTMLDocument.
package ice.pilots.html4;

import java.awt.Color;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;

/**
 * An HTML page of the pilot. Colours are CSS colour strings such as "rgb(255,0,0)".
 */
public class DDocument
{
  private HTMLDocument _doc;
  private JEditorPane  _pane;

  public DDocument(HTMLDocument doc, JEditorPane pane)
  {
    _doc = doc;
    _pane = pane;
  }

  public void setBgColor(String color)
  {
    _addRule("body { background-color: " + color + " }");
    Color c = _doc.getStyleSheet().stringToColor(color);
    if (c != null)
      _pane.setBackground(c);
  }

  public void setFgColor(String color)
  {
    _addRule("body { color: " + color + " }");
  }

  public void setLinkColor(String color)
  {
    _addRule("a { color: " + color + " }");
  }

  /**
   * Adds the rule; a page already shown is laid out again to take it.
   */
  private void _addRule(String rule)
  {
    _doc.getStyleSheet().addRule(rule);
    if (_pane.getDocument() == _doc)
    {
      _pane.setDocument(new HTMLDocument());
      _pane.setDocument(_doc);
    }
  }
}
