/*
 * Records post-install tools and writes them as an XML config log, and reads such a log back into
 * entries through a SAX handler. The log is a CONFIG_LIST root holding one CT element per tool,
 * each with SILENT and INTERACTIVE command children. The constructor stores the path in standard
 * form, and each file access converts it to native form. writeConfigLog builds the tree from tools
 * added by addConfigToolForDeinstallLog, or from a given vector of OiiolConfigLogEntry objects; it
 * creates the parent directory first and overwrites the file. Tools must be added before writing
 * or toXML, while readConfigLogEntries does not touch the added-tool list.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiis.OiisPostInstallTool;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNSNode;
import oracle.xml.parser.v2.XMLNode;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class OiiolXMLConfigLog implements OixsXMLizable
{
  /**
   * Tools queued for the deinstall log, in the order they become CT elements in buildDOMTree();
   * capacity starts at 5 and grows by 1.
   */
  private Vector m_vConfigTools = new Vector(5, 1);

  private String m_sXMLConfigLogPath;

  public OiiolXMLConfigLog(String configLogPath)
  {
    // Normalized once, so later getParentDir and getNativeForm calls all start from standard form.
    m_sXMLConfigLogPath = OiixPathOps.getStandardForm(configLogPath);
  }

  public String getLogPath()
  {
    return m_sXMLConfigLogPath;
  }

  /**
   * Two logs are equal when equalPathStrs accepts the other log's path, converted to native form,
   * against this log's stored standard-form path; null or any other type gives false.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof OiiolXMLConfigLog)
    {
      String objLogPath = ((OiiolXMLConfigLog)obj).getLogPath();

      objLogPath = OiixPathOps.getNativeForm(objLogPath);
      // The assumption here is that m_sXMLConfigLogPath is
      // not in native form.
      if (OiipgFileSystem.equalPathStrs(objLogPath, m_sXMLConfigLogPath))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }

  public void addConfigToolForDeinstallLog(OiisPostInstallTool aConfigTool)
  {
    // There is no duplicate check, so adding the same tool twice yields two CT elements.
    m_vConfigTools.addElement(aConfigTool);
  }

  public void writeConfigLog() throws IOException
  {
    // The parent directory is created first, with the mkdirs result ignored, so that the
    // FileWriter can open the file; without the append flag an existing log is truncated.
    String configLogDir = OiixPathOps.getParentDir(OiixPathOps.getStandardForm(m_sXMLConfigLogPath));
    File aDir = new File(OiixPathOps.getNativeForm(configLogDir));
    aDir.mkdirs();

    File f = new File(OiixPathOps.getNativeForm(m_sXMLConfigLogPath));
    FileWriter fw = new FileWriter(f);
    BufferedWriter bw = new BufferedWriter(fw);
    PrintWriter pw = new PrintWriter(bw);
    // The XML directive and standard header go before the tree, so the file starts as a complete
    // XML document.
    pw.println(OixsXMLOps.createXMLDirective(true));
    pw.println(OixsXMLOps.getStandardHeader());

    XMLNode node = (XMLNode) buildDOMTree();
    node.print(pw);

    pw.close();
    bw.close();
    fw.close();
  }

  /**
   * Same steps as writeConfigLog(), but the tree comes from the given entries and m_vConfigTools
   * is not read.
   */
  public void writeConfigLog(Vector configLogEntries) throws IOException
  {
    String configLogDir;

    configLogDir = OiixPathOps.getParentDir(OiixPathOps.getStandardForm(m_sXMLConfigLogPath));
    File aDir = new File(OiixPathOps.getNativeForm(configLogDir));
    aDir.mkdirs();

    File f = new File(OiixPathOps.getNativeForm(m_sXMLConfigLogPath));
    FileWriter fw = new FileWriter(f);
    BufferedWriter bw = new BufferedWriter(fw);
    PrintWriter pw = new PrintWriter(bw);
    pw.println(OixsXMLOps.createXMLDirective(true));
    pw.println(OixsXMLOps.getStandardHeader());

    XMLNode node = (XMLNode) buildDOMTree(configLogEntries);
    node.print(pw);

    pw.close();
    bw.close();
    fw.close();
  }


  public void writeXML(PrintWriter pw) throws IOException
  {
    // Prints only the tree, with no directive or header, so the output can be embedded in a larger
    // document.
    XMLNode root = (XMLNode) buildDOMTree();
    root.print(pw);
  }

  public XMLElement toXML()
  {
    XMLElement root = buildDOMTree();
    return root;
  }

  /**
  * build the DOM tree.
  * return the tree in XMLElement
  */
  protected XMLElement buildDOMTree()
  {
    int numOfConfigTools = m_vConfigTools.size();

    XMLElement root = new XMLElement("CONFIG_LIST");
    // SIZE always equals the number of CT children, e.g. three queued tools give SIZE="3".
    root.setAttribute("SIZE", Integer.valueOf(numOfConfigTools).toString());

    for (int i = 0; i < numOfConfigTools; i++)
    {
      XMLNSNode ignore;

      OiisPostInstallTool aTool = (OiisPostInstallTool) m_vConfigTools.elementAt(i);
      XMLElement elem = new XMLElement("CT");
      elem.setAttribute("NAME", aTool.getName());
      // A SILENT child is added only for silent-capable tools, while INTERACTIVE is always added
      // after it; a silent tool's CT therefore holds SILENT then INTERACTIVE.
      if (aTool.isSilentInstall())
      {
        elem.setAttribute("SUPPORT_SILENT", "T");
        XMLElement silent_command = new XMLElement("SILENT");
        silent_command.setAttribute("CMD", aTool.getSilentDeinstallCmdLine());
        // The element is used through XMLNSNode to reach appendChild.
        ignore = (XMLNSNode) elem;
        ignore.appendChild(silent_command);
      }
      else
      {
        elem.setAttribute("SUPPORT_SILENT", "F");
      }
      XMLElement interactive_command = new XMLElement("INTERACTIVE");
      interactive_command.setAttribute("CMD", aTool.getInteractiveDeinstallCmdLine());
      ignore = (XMLNSNode) elem;
      ignore.appendChild(interactive_command);

      ignore = (XMLNSNode) root;
      ignore.appendChild(elem);
    }
    return root;
  }

  protected XMLElement buildDOMTree(Vector configLogEntries)
  {
    int numberOfConfigTools = configLogEntries.size();

    XMLElement root = new XMLElement("CONFIG_LIST");
    root.setAttribute("SIZE", Integer.valueOf(numberOfConfigTools).toString());

    for (int i = 0; i < numberOfConfigTools; i++)
    {
      XMLNSNode ignore;

      OiiolConfigLogEntry anEntry = (OiiolConfigLogEntry) configLogEntries.elementAt(i);
      XMLElement elem = new XMLElement("CT");
      // This variant writes an empty NAME, so tool names are not carried into the file.
      elem.setAttribute("NAME", "");
      if (anEntry.isToolSilentMode())
      {
        elem.setAttribute("SUPPORT_SILENT", "T");
        XMLElement silent_command = new XMLElement("SILENT");
        silent_command.setAttribute("CMD", anEntry.getSilentCL());

        ignore = (XMLNSNode) elem;
        ignore.appendChild(silent_command);
      }
      else
      {
        elem.setAttribute("SUPPORT_SILENT", "F");
      }

      XMLElement interactive_command = new XMLElement("INTERACTIVE");
      interactive_command.setAttribute("CMD", anEntry.getInteractiveCL());
      ignore = (XMLNSNode) elem;
      ignore.appendChild(interactive_command);
      ignore = (XMLNSNode) root;
      ignore.appendChild(elem);
    }
    return root;
  }

  //
  // If readConfigLogEntries() returns an empty Vector, then it could either be 
  // a bad (malformed) xml file or an empty file; or it could be a file with 0 entries.
  // In either error case, just return an empty vector or a zero length vector
  //
  public Vector readConfigLogEntries()
  {
    // Returned unchanged when opening or parsing fails, so any error reaches the caller as an
    // empty vector.
    Vector configLogEntries = new Vector();
    FileReader aReader = null;

    try
    {
      Parser parser = OixsXMLOps.createSAXParser();
      OiiolConfigLogHandler handler = new OiiolConfigLogHandler();
      aReader = new FileReader(OiixPathOps.getNativeForm(m_sXMLConfigLogPath));
      BufferedReader bReader = new BufferedReader(aReader);

      InputSource inputSource = new InputSource(bReader);
      parser.setDocumentHandler(handler);
      parser.setErrorHandler(handler);
      parser.parse(inputSource);

      bReader.close();
      aReader.close();
      // Reached only after a successful parse; the handler's vector then replaces the empty
      // default.
      configLogEntries = handler.getConfigLogEntries();
    }
    catch(SAXException e)
    {
      // Exceptions are printed and swallowed; the caller only sees the empty result.
      e.printStackTrace();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Closes the reader even when the parse threw; a close failure here is ignored.
      if (aReader != null)
      {
        try
        {
          aReader.close();
        }
        catch(IOException e)
        {
        }
      }
    }

    return configLogEntries;
  }

  public static void main(String[] argv)
  {
    String logPath;
    Vector entries;
    // argv[0] is required; running with no arguments throws ArrayIndexOutOfBoundsException.
    logPath = argv[0];

    OiiolXMLConfigLog aConfigLog = new OiiolXMLConfigLog(logPath);

    entries = aConfigLog.readConfigLogEntries();
    System.out.println("entry count = " + entries.size());
  }

}
