package oracle.sysman.oix.oixp;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Creates the XML parsers of the oixp layer.
 */
public final class OixpXmlParserFactory
{
  /**
   * Creates a non-validating parser.
   *
   * @exception OixpXmlParserCreationException if the platform offers no SAX parser
   */
  public static OixpIXmlParser createXmlParser() throws OixpXmlParserCreationException
  {
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      return new OixpXmlParser(factory.newSAXParser());
    }
    catch (ParserConfigurationException e)
    {
      throw new OixpXmlParserCreationException(e.getMessage());
    }
    catch (SAXException e)
    {
      throw new OixpXmlParserCreationException(e.getMessage());
    }
  }
}
