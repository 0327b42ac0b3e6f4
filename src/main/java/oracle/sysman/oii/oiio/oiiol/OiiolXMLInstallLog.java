/*
 * Keeps an XML install action log as an ACTION_LIST document that is written piece by piece.
 * startWrite creates the file with the directive, the header and an opening ACTION_LIST tag; each
 * addEntry appends one entry's XML; close appends the closing tag. Calls must follow that order
 * for the file to be well formed. Reading is lazy: getEntries or getEntriesForDeinstall parse the
 * file once and cache the entries and their count, and writeXML and toXML use that cache.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNSNode;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * Reads and writes the XML install action log.
 **/
public class OiiolXMLInstallLog implements OiiolLogManipulator, OixsXMLizable
{
  public OiiolXMLInstallLog(String sInstLog)
  {
    m_installLogFile = sInstLog;
    // The count stays 0 until readEntries completes a successful parse.
    m_nNumberOfEntries = 0;
  }

  private void readEntries() throws IOException
  {
    try
    {
      Parser parser = OixsXMLOps.createSAXParser();
      OiiolInstallLogHandler handler = new OiiolInstallLogHandler();

      // The path is opened as given, without conversion to native form.
      FileReader aReader = new FileReader(m_installLogFile);
      BufferedReader bReader = new BufferedReader(aReader);
      try
      {
        InputSource inputSource = new InputSource(bReader);
        parser.setDocumentHandler(handler);
        parser.setErrorHandler(handler);
        parser.parse(inputSource);
      }
      finally
      {
        bReader.close();
        aReader.close();
      }
      // Reached only after a successful parse; on failure the empty vector set by the caller stays
      // and the count stays 0.
      m_vActionEntries = handler.getActionEntries();
      m_nNumberOfEntries = m_vActionEntries.size();
    }
    catch(SAXException e)
    {
      e.printStackTrace();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  public int getNumEntries()
  {
    return m_nNumberOfEntries;
  }

  public Enumeration getEntries() throws IOException
  {
    // Null means not yet read; the vector is assigned before readEntries, so a failed read leaves
    // an empty cache that is never retried.
    if (m_vActionEntries == null)
    {
      m_vActionEntries = new Vector(10, 10);
      readEntries();
    }
    return m_vActionEntries.elements();
  }

  public Enumeration getEntriesForDeinstall() throws IOException
  {
    if (m_vActionEntries == null)
    {
      m_vActionEntries = new Vector(10, 10);
      readEntries();
    }
    int size = m_vActionEntries.size();

    // The following code is to reverse the ordering of the elements
    // in the Vector m_vActionEntries to be used by the calling method
    // for the Deinstall actions
    Vector vTemp = new Vector(size);
    // Copies the entries in reverse, e.g. A, B, C become C, B, A; the cache keeps its original
    // order.
    for (int i = size - 1;i >= 0;i--)
    {
      vTemp.addElement((OiiolActionLogEntry)m_vActionEntries.elementAt(i));
    }
    return vTemp.elements();
  }

  public void markCurrentEntry() throws IOException
  {
    // Nothing to do.
  }

  public void startWrite() throws IOException
  {

    FileWriter fw;
    BufferedWriter bw;
    PrintWriter pw;

    File installLogFile = new File(m_installLogFile);
    // Only the directory is converted to native form before mkdirs.
    String sInstallLogFileDir = OiixPathOps.getParentDir(m_installLogFile);
    File aDir = new File(OiixPathOps.getNativeForm(sInstallLogFileDir));
    if (!aDir.exists())
    {
      aDir.mkdirs();
    }
    // Without the append flag an existing log is truncated, so each startWrite begins a fresh log.
    fw = new FileWriter(installLogFile);
    bw = new BufferedWriter(fw);
    pw = new PrintWriter(bw);

    pw.println(OixsXMLOps.createXMLDirective(true));
    pw.println(OixsXMLOps.getStandardHeader());
    pw.println("<ACTION_LIST>");
    pw.close();
    bw.close();
    fw.close();
  }

  public void close() throws IOException
  {
    FileWriter fw;
    BufferedWriter bw;
    PrintWriter pw;

    // Opened in append mode so the closing tag lands after every entry; without close the file
    // lacks the closing ACTION_LIST tag.
    fw = new FileWriter(m_installLogFile, true);
    bw = new BufferedWriter(fw);
    pw = new PrintWriter(bw);

    pw.print("</ACTION_LIST>");

    pw.close();
    bw.close();
    fw.close();
  }

  public void addEntry(OiiolActionLogEntry actionLog) throws IOException
  {
    writeLog(actionLog);
  }

  private void writeLog(OiiolActionLogEntry entry) throws IOException
  {
    FileWriter fw;
    BufferedWriter bw;
    PrintWriter pw;

    // Each entry opens and closes its own appending writer, so the file holds every entry written
    // so far after each call.
    fw = new FileWriter(m_installLogFile, true);
    bw = new BufferedWriter(fw);
    pw = new PrintWriter(bw);

    entry.writeXML(pw);

    pw.close();
    bw.close();
    fw.close();

  }

  public void writeXML(PrintWriter pw) throws IOException
  {
    // Uses the cached count, so nothing is printed before a read has loaded entries.
    for (int i = 0;i < m_nNumberOfEntries;i++)
    {
      ((OiiolActionLogEntry)m_vActionEntries.elementAt(i)).writeXML(pw);
    }
  }

  public XMLElement toXML()
  {
    // SIZE comes from the cached count, which is 0 when nothing has been read.
    XMLElement root = new XMLElement("ACTION_LIST");
    root.setAttribute("SIZE", Integer.valueOf(m_nNumberOfEntries).toString());
    for (int i = 0;i < m_nNumberOfEntries;i++)
    {
      XMLNSNode ignore = (XMLNSNode) root;
      ignore.appendChild(((OiiolActionLogEntry)m_vActionEntries.elementAt(i)).toXML());
    }
    return root;
  }

  public static void main(String argv[])
  {
    if (argv.length < 1)
    {
      System.out.println("USAGE: OiiolXmlInstallLog <path to installlog.xml> [path to output file]");
      System.exit(0);
    }
    OiiolXMLInstallLog aInstLog;
    PrintWriter pw;
    String sInstLog;
    String sOutput;
    sInstLog = argv[0];
    // The default output path is the input path plus ".out", e.g. install.xml gives
    // install.xml.out.
    sOutput = argv[0] + ".out";
    if (argv.length > 1)
    {
      sOutput = argv[1];
    }

    try
    {
      aInstLog = new OiiolXMLInstallLog(sInstLog);
      pw = new PrintWriter(new FileWriter(sOutput));
      OiiolActionLogEntry aConfigEntry;
      // This call triggers the lazy parse of the input log.
      Enumeration actions = aInstLog.getEntries();
      while (actions.hasMoreElements())
      {
        aConfigEntry = ((OiiolActionLogEntry)actions.nextElement());
        aConfigEntry.writeXML(pw);
      }
      pw.close();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  //**********************************************************************
  // Member vars
  //**********************************************************************

  Vector m_vActionEntries;
  String m_installLogFile;
  int m_nNumberOfEntries;
  SAXParser m_xmlParser;

}
