// Stand-in for the outside XML parser's element, built on the JDK's org.w3c.dom: a JDK DOM element
// seen through an XMLNode.
package oracle.xml.parser.v2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML element.
 */
public class XMLElement extends XMLNSNode
{
  /**
   * Creates an element with no parent.
   * @param tagName the tag name
   */
  public XMLElement(String tagName)
  {
    super(getDocument().createElement(tagName));
  }

  /** A view of an existing JDK element. */
  XMLElement(Node node)
  {
    super(node);
  }

  /**
   * @return the tag name
   */
  public String getTagName()
  {
    return ((Element) m_node).getTagName();
  }

  /**
   * Sets an attribute, replacing one of the same name.
   * @param name  the attribute name
   * @param value the value
   */
  public void setAttribute(String name, String value)
  {
    ((Element) m_node).setAttribute(name, value);
  }

  /**
   * Appends a text node.
   * @param text the text
   */
  public void addText(String text)
  {
    appendChild(new XMLText(text));
  }
}
