/*
 * Builds a SAX element-handler tree that turns each CT element of a config log into an
 * OiiolConfigLogEntry. The fields hold the tool being read. A CT start resets them, the SILENT and
 * INTERACTIVE children fill in the command lines, and the CT end appends the entry.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.util.Vector;

import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Reads configlog.xml:
 * <code>CONFIG_LIST &gt; CT(NAME, SUPPORT_SILENT) &gt; SILENT(CMD)?, INTERACTIVE(CMD)</code>.
 */
public class OiiolConfigLogHandler extends OixsDefaultHandler
{
  private Vector  m_entries;
  private String  m_sName;
  private boolean m_bSilent;
  private String  m_sSilentCL;
  private String  m_sInteractiveCL;

  public OiiolConfigLogHandler() throws SAXException
  {
    super();
  }

  protected OixsElementHandler createElementHandlers()
  {
    // The list is made here, so getConfigLogEntries returns null until the handlers are created.
    m_entries = new Vector();
    OixsElementHandler list = new OixsElementHandler("CONFIG_LIST");
    OixsElementHandler tool = new OixsElementHandler("CT")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        m_sName = attrs.getValue("NAME");
        // Only the exact text "T" marks silent support; a missing attribute or any other value
        // gives false.
        m_bSilent = "T".equals(attrs.getValue("SUPPORT_SILENT"));
        // Reset so a CT without SILENT or INTERACTIVE gets "" instead of the previous tool's
        // command.
        m_sSilentCL = "";
        m_sInteractiveCL = "";
      }

      public void onEnd(String sName)
      {
        // Built at the end, after the child elements have set the command lines.
        m_entries.addElement(new OiiolConfigLogEntry(m_sName, m_bSilent, m_sSilentCL, m_sInteractiveCL));
      }
    };
    tool.addChildHandler("SILENT", new OixsElementHandler("SILENT")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        // A missing CMD leaves null, which the entry's constructor turns into "".
        m_sSilentCL = attrs.getValue("CMD");
      }
    });
    tool.addChildHandler("INTERACTIVE", new OixsElementHandler("INTERACTIVE")
    {
      public void onStart(String sName, AttributeList attrs)
      {
        m_sInteractiveCL = attrs.getValue("CMD");
      }
    });
    list.addChildHandler("CT", tool);
    return list;
  }

  /**
   * The tools read (OiiolConfigLogEntry).
   */
  public Vector getConfigLogEntries()
  {
    return m_entries;
  }
}
