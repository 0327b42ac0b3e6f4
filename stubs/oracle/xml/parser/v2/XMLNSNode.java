// Stand-in for the outside XML parser's namespace-aware node, built on the JDK's org.w3c.dom:
// the common base of elements and text, adding nothing to XMLNode.
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

/**
 * A node that can hold children (callers append and list them through this type).
 */
public class XMLNSNode extends XMLNode
{
  protected XMLNSNode(Node node)
  {
    super(node);
  }
}
