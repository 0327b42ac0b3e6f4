package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLNode;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * Reads an inventory.xml through the oixs handler framework (OiiiInventoryXMLHandler) and
 * writes parts of it back.
 */
public class OiiiInventoryXMLHandlerTest
{
  private static final String INVENTORY =
    "<?xml version=\"1.0\" standalone=\"yes\" ?>\n"
    + "<!-- Do not modify the contents of this file by hand. -->\n"
    + "<INVENTORY SITE=\"lab\">\n"
    + "<VERSION_INFO>\n"
    + "   <SAVED_WITH>2.2.0.18.0</SAVED_WITH>\n"
    + "   <MINIMUM_VER>2.1.0.6.0</MINIMUM_VER>\n"
    + "</VERSION_INFO>\n"
    + "<HOME_LIST>\n"
    + "<HOME NAME=\"OUIHome\" LOC=\"/u01/oui\" TYPE=\"O\" IDX=\"1\" OWNER=\"dba\">\n"
    + "   <NODE_LIST>\n"
    + "      <NODE NAME=\"node1\"/>\n"
    + "      <NODE NAME=\"node2\"/>\n"
    + "   </NODE_LIST>\n"
    + "   <REFHOMELIST><REFHOME LOC=\"/u02\"/></REFHOMELIST>\n"
    + "</HOME>\n"
    + "<HOME NAME=\"AppsHome\" LOC=\"/u03\" TYPE=\"A\" IDX=\"2\"/>\n"
    + "</HOME_LIST>\n"
    + "<EXTRA>kept &amp; more</EXTRA>\n"
    + "</INVENTORY>\n";

  private OiiiInventoryXMLHandler parse(String xml) throws Exception
  {
    OiiiInventoryXMLHandler handler = new OiiiInventoryXMLHandler();
    Parser parser = OixsXMLOps.createSAXParser();
    parser.setDocumentHandler(handler);
    parser.setErrorHandler(handler);
    parser.parse(new InputSource(new StringReader(xml)));
    return handler;
  }

  @Test
  public void keepsWhatItDoesNotKnowForWritingBack() throws Exception
  {
    OiiiInventoryXMLHandler handler = parse(INVENTORY);

    StringWriter sw = new StringWriter();
    ((XMLNode) handler.getUnknownInventoryElement()).print(new PrintWriter(sw));
    assertEquals("<INVENTORY SITE=\"lab\">\n  <EXTRA>kept &amp; more</EXTRA>\n</INVENTORY>\n",
                 sw.toString().replaceAll("\r", ""));
    assertNull(handler.getUnknownHomeListElement());

    sw = new StringWriter();
    ((OiiiOracleHomeInfo) handler.getHomes().elementAt(0)).writeXML(new PrintWriter(sw));
    String sHome = sw.toString();
    assertTrue(sHome, sHome.indexOf("OWNER=\"dba\"") != -1);
    assertTrue(sHome, sHome.indexOf("<REFHOME LOC=\"/u02\"/>") != -1);
    assertTrue(sHome, sHome.indexOf("<NODE NAME=\"node2\"/>") != -1);
    assertNull(((OiiiOracleHomeInfo) handler.getHomes().elementAt(1)).getUnknownXMLElement());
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
