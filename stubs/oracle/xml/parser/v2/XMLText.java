// Stand-in for the outside XML parser's text node, built on the JDK's org.w3c.dom: a JDK DOM text
// node seen through an XMLNode.
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

/**
 * An XML text node.
 */
public class XMLText extends XMLNSNode
{
  /**
   * Creates a text node with no parent.
   * @param text the text
   */
  public XMLText(String text)
  {
    super(getDocument().createTextNode(text));
  }

  /** A view of an existing JDK text node. */
  XMLText(Node node)
  {
    super(node);
  }
}
