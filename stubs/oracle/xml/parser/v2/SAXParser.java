// Stand-in for the outside XML parser's SAX1 parser, built on the JDK's JAXP: a JDK SAX parser
// seen through org.xml.sax.helpers.XMLReaderAdapter.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * SAX1 parser: reports the document to a DocumentHandler.
 */
public class SAXParser extends XMLParser implements Parser
{
  /** property of the JDK parser giving the language of its messages */
  private static final String LOCALE_PROPERTY = "http://apache.org/xml/properties/locale";

  private DocumentHandler m_docHandler = null;
  private ErrorHandler m_errHandler = null;
  private EntityResolver m_resolver = null;
  private DTDHandler m_dtdHandler = null;
  private Locale m_locale = null;

  public void setLocale(Locale locale) throws SAXException
  {
    // In this stub the locale is only stored here and is never rejected; if the JDK parser refuses
    // the property, parse keeps its own language, while the SAX1 Parser contract has setLocale
    // throw SAXException for an unsupported locale.
    m_locale = locale;
  }

  public void setEntityResolver(EntityResolver resolver)
  {
    m_resolver = resolver;
  }

  public void setDTDHandler(DTDHandler handler)
  {
    m_dtdHandler = handler;
  }

  public void setDocumentHandler(DocumentHandler handler)
  {
    m_docHandler = handler;
  }

  public void setErrorHandler(ErrorHandler handler)
  {
    m_errHandler = handler;
  }

  public void parse(InputSource source) throws SAXException, IOException
  {
    XMLReader reader;
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(m_bValidating);
      reader = factory.newSAXParser().getXMLReader();
    }
    catch (ParserConfigurationException e)
    {
      throw new SAXException(e);
    }
    if (m_locale != null)
    {
      try
      {
        reader.setProperty(LOCALE_PROPERTY, m_locale);
      }
      catch (SAXException e)
      {
        // a parser without localized messages keeps its own language
      }
    }
    XMLReaderAdapter adapter = new XMLReaderAdapter(reader);
    if (m_docHandler != null)
      adapter.setDocumentHandler(m_docHandler);
    if (m_errHandler != null)
      adapter.setErrorHandler(m_errHandler);
    if (m_resolver != null)
      adapter.setEntityResolver(m_resolver);
    if (m_dtdHandler != null)
      adapter.setDTDHandler(m_dtdHandler);
    adapter.parse(source);
  }

  public void parse(String systemId) throws SAXException, IOException
  {
    parse(new InputSource(systemId));
  }
}
