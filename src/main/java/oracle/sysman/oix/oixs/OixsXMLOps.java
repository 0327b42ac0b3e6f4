package oracle.sysman.oix.oixs;

import java.text.MessageFormat;

import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNSNode;
import oracle.xml.parser.v2.XMLParser;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Parser;

public class OixsXMLOps 
  implements OixsXMLConstants
{
  // ============================================================
  // SAX Creation Operations
  // ============================================================
  
  /**
   * Create a new SAX Parser which can be used to parse XML and
   * pass it off to a new handler.
   * @param validationMode Determines whether SAX parser includes
   * validation of the input XML or not.
   * @param namespaceAwareness currently ignored.
   * @return a new SAX Parser
   */
  public static Parser createSAXParser(
                  boolean validationMode, 
                  boolean namespaceAwareness) 
  {
    // The cast below is needed because setValidationMode is declared on XMLParser;
    // namespaceAwareness has no effect on the result.
    SAXParser saxParser = new SAXParser();

    ((XMLParser) saxParser).setValidationMode(validationMode);
    
    return saxParser;
  }

  
  /**
   * Create a new SAX Parser which can be used to parse XML and
   * pass it off to a new handler.
   * @return a new SAX Parser
   */
  public static Parser createSAXParser() {
    // Defaults to a non-validating parser.
    return createSAXParser(false, false);
  }
  

  // ============================================================
  // Helper Operations
  // ============================================================
  
  /**
   * Creates the standard XML header directive, e.g. &lt;?xml .... ?&gt;
   * @param isStandalone whether appears in stand-alone form or not
   * @return the XML directive
   */
  public static String createXMLDirective(boolean isStandalone) {
    String standalone = YES;
  
    if (!isStandalone) standalone = NO;
  
    // For example, true gives <?xml version="1.0" standalone="yes" ?>.
    return MessageFormat.format(XML_DIRECTIVE, new Object[] { standalone });
  }
  
  
  /**
   * @return the standard header for the top of an OIX file.
   */
  public static String getStandardHeader() {
    return HEADER;
  }
  
  
  /**
   * Gets the opening tag for the specified element, in the form
   * &lt;tagName ...&gt;.
   * @param xmlElem element to get opening tag
   * @return the opening tag for the element
   */
  public static String getStartTag(XMLElement xmlElem) {
    NamedNodeMap attributes = xmlElem.getAttributes();
    // Attributes follow NamedNodeMap order, and each value is written exactly as getNodeValue
    // returns it.
    StringBuffer stringBuf = new StringBuffer("<" + xmlElem.getTagName());
    
    int numberOfAttributes = attributes.getLength();
    
    for (int i = 0; i < numberOfAttributes; i++) {
      Node node = attributes.item(i);
      
      stringBuf.append(" ");
      stringBuf.append(node.getNodeName() + "=\"" + node.getNodeValue() + 
                       "\"");
    }
    
    // Always an open tag, never self-closing, even for an element with no children; e.g. <a
    // x="1">.
    stringBuf.append(">");
    return stringBuf.toString();
  }
  
  
  /**
   * Gets the closing tag for a specified element.  This will be of the 
   * form &lt;/tagName&gt;.
   * @param xmlElem element to get closing tag for
   * @return the closing tag
   */
  public static String getEndTag(XMLElement xmlElem) {
    return "</" + xmlElem.getTagName() + ">";
  }
  

  /**
   * Check whether the element is empty. It is considered empty if it
   * is null or has no attributes and no child nodes.
   * @return whether the element is empty
   */

  public static boolean isEmpty(XMLElement xmlElem) {
    if (xmlElem == null) return true;

    // Any child counts, including whitespace-only text or comments, so such an element is not
    // empty.
    if (((XMLNSNode)xmlElem).hasChildNodes()) return false;

    NamedNodeMap attrs = xmlElem.getAttributes();
    // A null attribute map is treated the same as no attributes.
    if ((attrs != null) && (attrs.getLength() > 0)) return false;

    return true;
  }
}
