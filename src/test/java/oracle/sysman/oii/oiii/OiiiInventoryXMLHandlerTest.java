/*
 * Feeds strings through a SAX parser from OixsXMLOps, with OiiiInventoryXMLHandler as both
 * document and error handler. A SAXException is expected both for a wrong root element and for
 * mismatched tags.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import oracle.sysman.oix.oixs.OixsXMLOps;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * The inventory.xml handler of the oixs framework (OiiiInventoryXMLHandler) refuses another
 * document and bad XML.
 */
public class OiiiInventoryXMLHandlerTest
{
  private OiiiInventoryXMLHandler parse(String xml) throws Exception
  {
    OiiiInventoryXMLHandler handler = new OiiiInventoryXMLHandler();
    Parser parser = OixsXMLOps.createSAXParser();
    parser.setDocumentHandler(handler);
    // With the handler also set as the error handler, both kinds of failure must come out of parse
    // as SAXException.
    parser.setErrorHandler(handler);
    parser.parse(new InputSource(new StringReader(xml)));
    return handler;
  }

  @Test
  public void rejectsAnotherDocumentAndBadXML() throws Exception
  {
    try
    {
      parse("<COMPS/>");
      fail("other document element accepted");
    }
    catch (SAXException e)
    {
      // The message must name the refused element, here COMPS, and it is passed as the assertion
      // text so that a failure shows it.
      assertTrue(e.getMessage(), e.getMessage().indexOf("COMPS") != -1);
    }
    try
    {
      parse("<INVENTORY><HOME_LIST></INVENTORY>");
      fail("bad XML accepted");
    }
    catch (SAXException e)
    {
      // the parser's message
    }
  }
}
