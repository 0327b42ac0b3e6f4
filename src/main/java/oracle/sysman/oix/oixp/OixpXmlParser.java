/*
 * Builds a tree of elements from the SAX parser's events, using a stack of open elements. A start
 * tag creates an element, attaches it to the element on top of the stack and pushes it. Text goes
 * to the top element. An end tag pops the element and hands it to the handler, so children arrive
 * before their parent. readXML must come after setInputStream; the handler may be unset.
 */
package oracle.sysman.oix.oixp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * OixpIXmlParser on top of the platform's SAX parser. It builds one element per start tag and
 * hands it to the handler at the matching end tag.
 */
class OixpXmlParser extends DefaultHandler implements OixpIXmlParser
{
  private SAXParser       m_parser;
  private InputStream     m_is;
  private OixpIXmlHandler m_handler;
  /**
   * Elements whose end tag has not been read yet; the top one is the innermost and receives text
   * and children.
   */
  private Stack           m_open = new Stack();

  OixpXmlParser(SAXParser v_parser)
  {
    m_parser = v_parser;
  }

  public void setInputStream(InputStream v_is)
  {
    m_is = v_is;
  }

  public void setHandler(OixpIXmlHandler v_handler)
  {
    m_handler = v_handler;
  }

  public void readXML() throws IOException
  {
    // Drops elements left open by an earlier parse that stopped partway.
    m_open.removeAllElements();
    try
    {
      m_parser.parse(m_is, this);
    }
    catch (SAXException e)
    {
      // Reported as IOException with only the SAX message, as the interface declares.
      throw new IOException(e.getMessage());
    }
  }

  public void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    Element elem = new Element(qName);
    // Attributes are keyed by qualified name, so getAttribValue needs any prefix as written.
    for (int i = 0; i < attrs.getLength(); i++)
      elem.m_attrs.put(attrs.getQName(i), attrs.getValue(i));
    if (!m_open.isEmpty())
      ((Element)m_open.peek()).m_children.addElement(elem);
    m_open.push(elem);
  }

  public void characters(char[] ch, int start, int length)
  {
    // SAX may split text over several calls. Text before and after a child lands in one buffer.
    if (!m_open.isEmpty())
      ((Element)m_open.peek()).m_text.append(ch, start, length);
  }

  public void endElement(String uri, String localName, String qName)
  {
    // SAX pairs every end tag with its start tag, so this pop returns the element pushed for it.
    Element elem = (Element)m_open.pop();
    if (m_handler != null)
      m_handler.elementRead(elem);
  }

  /**
   * Element built by the parser.
   */
  static class Element implements OixpIElement
  {
    String       m_name;
    Hashtable    m_attrs    = new Hashtable();
    Vector       m_children = new Vector();
    StringBuffer m_text     = new StringBuffer();

    Element(String v_name)
    {
      m_name = v_name;
    }

    public String getName()
    {
      return m_name;
    }

    public String getAttribValue(String v_name)
    {
      return (String)m_attrs.get(v_name);
    }

    public Vector getChildElements()
    {
      return m_children;
    }

  }
}
