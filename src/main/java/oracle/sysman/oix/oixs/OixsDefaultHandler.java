package oracle.sysman.oix.oixs;

import java.util.Stack;

import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX1 document handler that hands each element to the OixsElementHandler registered for it
 * in a tree built by the subclass (createElementHandlers, whose root handles the document
 * element). Elements with no handler, and what they hold, are kept in the unknown element of
 * the nearest handler. Parse errors, recoverable ones included, stop the parse.
 */
public abstract class OixsDefaultHandler extends HandlerBase
{
  /** handler of the document element */
  private OixsElementHandler m_rootHandler;

  /** per open element: its OixsElementHandler, or the XMLElement it is kept in */
  private Stack m_open = new Stack();

  /**
   * Builds the handler tree.
   * @throws SAXException if the subclass cannot build it
   */
  public OixsDefaultHandler() throws SAXException
  {
    m_rootHandler = createElementHandlers();
  }

  /**
   * Builds the handler tree.
   * @return the handler of the document element
   * @throws SAXException if it cannot be built
   */
  protected abstract OixsElementHandler createElementHandlers() throws SAXException;

  public void startElement(String sName, AttributeList attrs) throws SAXException
  {
    if (m_open.isEmpty())
    {
      String sRootTag = m_rootHandler.getTagName();
      if (sRootTag != null && !sRootTag.equals(sName))
        throw new SAXException("Unexpected document element <" + sName + ">, expected <"
                               + sRootTag + ">");
      m_rootHandler.start(sName, attrs);
      m_open.push(m_rootHandler);
      return;
    }

    Object top = m_open.peek();
    XMLElement parent = null;
    if (top instanceof OixsElementHandler)
    {
      OixsElementHandler handler = ((OixsElementHandler) top).getChildHandler(sName);
      if (handler != null)
      {
        handler.start(sName, attrs);
        m_open.push(handler);
        return;
      }
      parent = ((OixsElementHandler) top).getUnknownXMLElement();
    }
    else
    {
      parent = (XMLElement) top;
    }

    XMLElement elem = new XMLElement(sName);
    int n = attrs.getLength();
    for (int i = 0; i < n; i++)
      elem.setAttribute(attrs.getName(i), attrs.getValue(i));
    parent.appendChild(elem);
    m_open.push(elem);
  }

  public void endElement(String sName) throws SAXException
  {
    Object top = m_open.pop();
    if (top instanceof OixsElementHandler)
      ((OixsElementHandler) top).onEnd(sName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    if (m_open.isEmpty())
      return;
    Object top = m_open.peek();
    if (top instanceof OixsTextElementHandler)
    {
      ((OixsTextElementHandler) top).addText(ch, start, length);
    }
    else if (top instanceof XMLElement)
    {
      String sText = new String(ch, start, length);
      if (sText.trim().length() > 0)
        ((XMLElement) top).addText(sText);
    }
  }

  /**
   * A recoverable error (e.g. a validation error) stops the parse too.
   */
  public void error(SAXParseException e) throws SAXException
  {
    throw e;
  }
}
