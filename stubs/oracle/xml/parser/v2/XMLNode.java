// Stand-in for the outside XML parser's DOM node, built on the JDK's org.w3c.dom: a view of a JDK
// DOM node that prints its subtree as indented XML.
package oracle.xml.parser.v2;

import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * A view of a JDK DOM node whose children and parent are XMLNode views too, so a NodeList item
 * can be cast to XMLElement. Views hold no state of their own: two views of one JDK node are
 * equal. Nodes are created in a JDK document of the creating thread and adopted when appended
 * to a node of another thread's document.
 */
public class XMLNode implements Node
{
  /** the document of each thread that creates nodes */
  private static final ThreadLocal s_doc = new ThreadLocal();

  /** the JDK node seen through this view */
  protected Node m_node;

  protected XMLNode(Node node)
  {
    m_node = node;
  }

  /**
   * @return the document new nodes of the current thread are created in
   */
  protected static Document getDocument()
  {
    Document doc = (Document) s_doc.get();
    if (doc == null)
    {
      try
      {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      }
      catch (ParserConfigurationException e)
      {
        throw new IllegalStateException(e.toString());
      }
      s_doc.set(doc);
    }
    return doc;
  }

  /** A view of a JDK node: XMLElement or XMLText, or the node itself for other kinds. */
  static Node wrap(Node node)
  {
    if (node == null)
      return null;
    if (node.getNodeType() == ELEMENT_NODE)
      return new XMLElement(node);
    if (node.getNodeType() == TEXT_NODE)
      return new XMLText(node);
    return node;
  }

  /** The JDK node behind a node to add under this one, adopted into this node's document. */
  private Node adopt(Node node)
  {
    Node jdkNode = unwrap(node);
    Document doc = m_node.getOwnerDocument();
    if (jdkNode.getOwnerDocument() != doc)
      doc.adoptNode(jdkNode);
    return jdkNode;
  }

  public boolean equals(Object obj)
  {
    return obj instanceof XMLNode && ((XMLNode) obj).m_node == m_node;
  }

  public int hashCode()
  {
    return System.identityHashCode(m_node);
  }

  /** The JDK node behind a node. */
  static Node unwrap(Node node)
  {
    return node instanceof XMLNode ? ((XMLNode) node).m_node : node;
  }

  /**
   * Prints the subtree as XML, one element per line, children indented by two spaces.
   * An element holding only text is printed on one line.
   * @param out the writer
   */
  public void print(PrintWriter out)
  {
    print(out, "");
    out.flush();
  }

  private void print(PrintWriter out, String indent)
  {
    if (m_node.getNodeType() != ELEMENT_NODE)
    {
      out.println(indent + escape(m_node.getNodeValue(), false));
      return;
    }
    StringBuffer sb = new StringBuffer(indent).append('<').append(m_node.getNodeName());
    NamedNodeMap attrs = m_node.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Node attr = attrs.item(i);
      sb.append(' ').append(attr.getNodeName()).append("=\"")
        .append(escape(attr.getNodeValue(), true)).append('"');
    }
    NodeList children = m_node.getChildNodes();
    int n = children.getLength();
    if (n == 0)
    {
      out.println(sb.append("/>"));
      return;
    }
    boolean bTextOnly = true;
    for (int i = 0; i < n; i++)
    {
      if (children.item(i).getNodeType() == ELEMENT_NODE)
        bTextOnly = false;
    }
    sb.append('>');
    if (bTextOnly)
    {
      for (int i = 0; i < n; i++)
        sb.append(escape(children.item(i).getNodeValue(), false));
      out.println(sb.append("</").append(m_node.getNodeName()).append('>'));
      return;
    }
    out.println(sb);
    for (int i = 0; i < n; i++)
      ((XMLNode) wrap(children.item(i))).print(out, indent + "  ");
    out.println(indent + "</" + m_node.getNodeName() + ">");
  }

  private static String escape(String s, boolean bAttr)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append(bAttr ? "&quot;" : "\""); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /** A NodeList handing out wrappers. */
  private static class WrappingNodeList implements NodeList
  {
    private NodeList m_list;

    WrappingNodeList(NodeList list)
    {
      m_list = list;
    }

    public Node item(int index)
    {
      return wrap(m_list.item(index));
    }

    public int getLength()
    {
      return m_list.getLength();
    }
  }

  // org.w3c.dom.Node, delegated to the wrapped node with wrappers in and out

  public String getNodeName() { return m_node.getNodeName(); }
  public String getNodeValue() throws DOMException { return m_node.getNodeValue(); }
  public void setNodeValue(String value) throws DOMException { m_node.setNodeValue(value); }
  public short getNodeType() { return m_node.getNodeType(); }
  public Node getParentNode() { return wrap(m_node.getParentNode()); }
  public NodeList getChildNodes() { return new WrappingNodeList(m_node.getChildNodes()); }
  public Node getFirstChild() { return wrap(m_node.getFirstChild()); }
  public Node getLastChild() { return wrap(m_node.getLastChild()); }
  public Node getPreviousSibling() { return wrap(m_node.getPreviousSibling()); }
  public Node getNextSibling() { return wrap(m_node.getNextSibling()); }
  public NamedNodeMap getAttributes() { return m_node.getAttributes(); }
  public Document getOwnerDocument() { return m_node.getOwnerDocument(); }

  public Node insertBefore(Node newChild, Node refChild) throws DOMException
  {
    m_node.insertBefore(adopt(newChild), unwrap(refChild));
    return newChild;
  }

  public Node replaceChild(Node newChild, Node oldChild) throws DOMException
  {
    m_node.replaceChild(adopt(newChild), unwrap(oldChild));
    return oldChild;
  }

  public Node removeChild(Node oldChild) throws DOMException
  {
    m_node.removeChild(unwrap(oldChild));
    return oldChild;
  }

  public Node appendChild(Node newChild) throws DOMException
  {
    m_node.appendChild(adopt(newChild));
    return newChild;
  }

  public boolean hasChildNodes() { return m_node.hasChildNodes(); }

  /**
   * Copies the node; a deep copy copies its subtree too. The copy has no parent.
   */
  public Node cloneNode(boolean deep)
  {
    XMLNode copy;
    if (m_node.getNodeType() == ELEMENT_NODE)
    {
      XMLElement elem = new XMLElement(m_node.getNodeName());
      NamedNodeMap attrs = m_node.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
        elem.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
      copy = elem;
    }
    else
    {
      copy = new XMLText(m_node.getNodeValue());
    }
    if (deep)
    {
      NodeList children = m_node.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
        copy.appendChild(((XMLNode) wrap(children.item(i))).cloneNode(true));
    }
    return copy;
  }

  public void normalize() { m_node.normalize(); }
  public boolean isSupported(String feature, String version) { return m_node.isSupported(feature, version); }
  public String getNamespaceURI() { return m_node.getNamespaceURI(); }
  public String getPrefix() { return m_node.getPrefix(); }
  public void setPrefix(String prefix) throws DOMException { m_node.setPrefix(prefix); }
  public String getLocalName() { return m_node.getLocalName(); }
  public boolean hasAttributes() { return m_node.hasAttributes(); }
  public String getBaseURI() { return m_node.getBaseURI(); }
  public short compareDocumentPosition(Node other) throws DOMException { return m_node.compareDocumentPosition(unwrap(other)); }
  public String getTextContent() throws DOMException { return m_node.getTextContent(); }
  public void setTextContent(String text) throws DOMException { m_node.setTextContent(text); }
  public boolean isSameNode(Node other) { return m_node.isSameNode(unwrap(other)); }
  public String lookupPrefix(String uri) { return m_node.lookupPrefix(uri); }
  public boolean isDefaultNamespace(String uri) { return m_node.isDefaultNamespace(uri); }
  public String lookupNamespaceURI(String prefix) { return m_node.lookupNamespaceURI(prefix); }
  public boolean isEqualNode(Node arg) { return m_node.isEqualNode(unwrap(arg)); }
  public Object getFeature(String feature, String version) { return m_node.getFeature(feature, version); }
  public Object setUserData(String key, Object data, UserDataHandler handler) { return m_node.setUserData(key, data, handler); }
  public Object getUserData(String key) { return m_node.getUserData(key); }
}
