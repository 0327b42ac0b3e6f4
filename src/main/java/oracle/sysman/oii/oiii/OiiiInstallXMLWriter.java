package oracle.sysman.oii.oiii;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.util.Timing;
import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiix.OiixDebug;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNSNode;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.NodeList;

/**
 * A class for writing the OUI inventory out in XML format. This
 * class implements the Singleton Pattern.
 */
class OiiiInstallXMLWriter implements OiiiInstallInventoryWriter
{
   /**
    * The single shared instance, created on the first call to getWriter.
    */
   private static OiiiInstallXMLWriter m_writer = null;

   /**
    * Private, so the only instance comes from getWriter.
    */
   private OiiiInstallXMLWriter()
   {
   }

   // Return a Singleton instance of this class
   public static OiiiInstallInventoryWriter getWriter()
   {
      // Only the first call creates the writer; every later call returns the same object.
      if (m_writer == null) {
         m_writer = new OiiiInstallXMLWriter();
      }
      return (OiiiInstallInventoryWriter) m_writer;
   }

   /**
    * Rewrites the whole inventory file: the XML directive, the header, then INVENTORY holding
    * VERSION_INFO and HOME_LIST, with one entry per home. Any existing file content is replaced.
    */
   public void writeHomes()
      throws IOException
   {
      // Performance Debug info
      long startTime = 0;
      // startTime stays 0 unless timing output is on, and it is read only under the same flag.
      if (OiixDebug.PRINT_TIME) {
         startTime = Timing.getStartTimeMillis();
      }
      
      OiiiInstallInventory installInventory = getInstallInventory();
      OiiiInstallAreaControl installAreaControl =
         OiiiInstallAreaControl.getInstallAreaControl();
      Vector homes = installInventory.getHomes();

      OutputStreamWriter fileWriter;
      BufferedWriter bufferedWriter;
      PrintWriter printWriter;
      
      // Get file location, ensure directory is created by creating
      // parent directories for XML file
      String inventoryFileLoc = installAreaControl.getInventoryFileLoc();
      // The parent directory has to exist before FileWriter opens the file, or opening throws
      // IOException.
      OiixFileOps.createDirForDest(OiixPathOps.getNativeForm(
         OiixPathOps.getParentDir(inventoryFileLoc)));
      
      // Create BufferedWriter
      fileWriter = new FileWriter(inventoryFileLoc);
      bufferedWriter = new BufferedWriter(fileWriter);
      printWriter = new PrintWriter(bufferedWriter);
      try {

      // Unregister file so that we don't get change message from ourselves
      installAreaControl.getFileChangeMonitor().unregisterFile(inventoryFileLoc);
      
      // Write start of document XML directive
      printWriter.println(OixsXMLOps.createXMLDirective(true));

      // Write standard comments
      printWriter.println(OixsXMLOps.getStandardHeader());
      
      // Output top level inventory element start tag
      // Write any unknown attribute 
      // Try to retrieve cached unknown element for INVENTORY tag,
      // otherwise create a new element
      XMLElement xmlInvElement;
      // A retained element keeps attributes and children from the last read that this code does
      // not model. It is deep-copied, so the cached element stays as it was read.
      XMLElement xmlInvUnknownElement = installInventory.getXMLInvUnknownElement();
      if (xmlInvUnknownElement == null) {
         // There was no matching inventory element in the inventory file
         // that had been read in, thus create one
         xmlInvElement = new XMLElement("INVENTORY");
      }
      else {
         // We have an element that was read in when the inventory file was
         // read in.  It also contains additional attributes that we
         // didn't know about, thus we don't need to write them as
         // separate attributes
         xmlInvElement = (XMLElement)xmlInvUnknownElement.cloneNode(true);
      }
      // Write the INVENTORY start tag without its end tag
      writeNodesWithoutEndTag(xmlInvElement, printWriter);

      // VERSION_INFO element
      XMLElement versionInfoElement
         = new XMLElement("VERSION_INFO");
      
      // SAVED_WITH set its text to be version of OUI
      XMLElement savedWithElement
         = new XMLElement("SAVED_WITH");
      // The text is the running installer's version, so the file records which version saved it
      // last.
      XMLText savedWithText
         = new XMLText(OiicInstVersion.getInstallerVersion().getVerString());
      
      // Append SAVED_WITH to the VERSION_INFO element
      ((XMLNSNode)versionInfoElement).appendChild(savedWithElement);
      
      // Append text to the SAVED_WITH element
      ((XMLNSNode)savedWithElement).appendChild(savedWithText);
      
      // Append MINIMUM_VER to the VERSION_INFO element
      XMLElement minimumVerElement =
         new XMLElement("MINIMUM_VER");
      // MINIMUM_VER element should have text that is currently
      // minimum allowed inventory version
      XMLText minimumVerText =
         new XMLText(OiicInstVersion.getInventoryMinInstVersion().getVerString());
      
      // Append MINIMUM_VERSION to the VERSION_INFO element
      ((XMLNSNode)versionInfoElement).appendChild(minimumVerElement);
      
      // Append text to the MINIMUM_VERSION element
      ((XMLNSNode)minimumVerElement).appendChild(minimumVerText);
      
      // Write out VERSION_INFO element
      ((XMLNode)versionInfoElement).print(printWriter);

      // HOME_LIST
      // Try to retrieve unknown XML element
      XMLElement homeListElement;
      // Same pattern as INVENTORY: a read-in HOME_LIST is reused, so its extra attributes and
      // children are kept in the rewrite.
      XMLElement xmlhlUnknownElement = installInventory.getXMLHLUnknownElement();
      if (xmlhlUnknownElement == null) {
         // There was no matching home list element in the inventory file
         // that had been read in, thus create a new one
         homeListElement = new XMLElement("HOME_LIST");
      }
      else {
         // We have an element that was read in when the inventory file was
         // read in.  It also contains additional attributes that we
         // didn't know about, thus we don't need to write them as
         // separate attributes
         homeListElement = (XMLElement)xmlhlUnknownElement.cloneNode(true);
      }
      
      // Write the HOME_LIST start tag
      writeNodesWithoutEndTag(homeListElement, printWriter);
      
      // Write out H O M E  E N T R I E S
      for (int i=0; i<homes.size(); i++) {
         // Every home must implement OixsXMLizable or this cast throws. An empty vector gives an
         // empty HOME_LIST.
         OixsXMLizable home = (OixsXMLizable)homes.elementAt(i);
         home.writeXML(printWriter);
      }
      
      // Output inventory end tag
      printWriter.println("</HOME_LIST>");
      // The end tags are fixed text and close the elements in reverse order of their start tags,
      // so these names must match the start tag names.
      printWriter.println("</INVENTORY>");
      // PrintWriter keeps write errors to itself, so ask it before closing.
      if (printWriter.checkError()) {
         throw new IOException("Error writing " + inventoryFileLoc);
      }
      } finally {

      // Close the BufferedWriter and file
      printWriter.close();
      // Closing the PrintWriter also closes the writers it wraps, so these two further close calls
      // change nothing.
      bufferedWriter.close();
      fileWriter.close();

      // Performance Debug info
      if (OiixDebug.PRINT_TIME) {
         System.out.println("Homes written to XML in: "+
            Timing.getElapsedString(startTime));
      }
      
      // Re-register inventory file with the FileChangeMonitor
      File file = new File(inventoryFileLoc);
      // The file is registered with its modification time taken after closing. The monitor's
      // baseline then includes this write, and the write is not reported as an outside change.
      installAreaControl.getFileChangeMonitor().registerFile(inventoryFileLoc,
         file.lastModified());
      }
      
      return;
   }

   /**
    * Writes one home's components file: PRD_LIST holds TL_LIST with the top-level entries,
    * COMP_LIST with all the others, then the one-offs. Each component appears in exactly one of
    * the two lists.
    */
   public void writeComps(int homeIndex) throws IOException
   {
      // Performance Debug info
      long startTime = 0;
      if (OiixDebug.PRINT_TIME) {
         startTime = Timing.getStartTimeMillis();
      }
      
      OiiiInstallInventory installInventory = getInstallInventory();
      OiiiInstallAreaControl installAreaControl =
         OiiiInstallAreaControl.getInstallAreaControl();
      // homeIndex picks both the file and the home info, so both refer to the same home.
      String xmlCompsFileLoc = installAreaControl.getXMLCompsFileLoc(homeIndex);
      OiiiInvHomeInfo compOHListInfo = installInventory.getCompOHListInfo(homeIndex);
      Vector compsVect = compOHListInfo.getCompsVect();
      Hashtable unknownCompElemsTable = compOHListInfo.getUnknownCompElementsTable();

      // A missing table or a missing key gives a new empty element, so none of these three is
      // null.
      XMLElement xmlPrdElement = getElementFromTable(
         "PRD_LIST", unknownCompElemsTable);
      XMLElement xmlTlElement = getElementFromTable(
            "TL_LIST", unknownCompElemsTable);
      XMLElement xmlCompElement = getElementFromTable(
            "COMP_LIST", unknownCompElemsTable);

      OutputStreamWriter fileWriter;
      BufferedWriter bufferedWriter;
      PrintWriter printWriter;
      
      // Get file location, ensure directory is created by creating
      // parent directories for XML file
      OiixFileOps.createDirForDest(OiixPathOps.getNativeForm(
         OiixPathOps.getParentDir(xmlCompsFileLoc)));
      
      // Create BufferedWriter
      fileWriter = new FileWriter(xmlCompsFileLoc);
      bufferedWriter = new BufferedWriter(fileWriter);
      printWriter = new PrintWriter(bufferedWriter);
      try {

      // Unregister file so that we don't get change message from ourselves
      installAreaControl.getFileChangeMonitor().unregisterFile(xmlCompsFileLoc);
      
      // Write start of document XML directive
      printWriter.println(OixsXMLOps.createXMLDirective(true));

      // Write standard comments
      printWriter.println(OixsXMLOps.getStandardHeader());

      // Write the PRD_LIST start tag
      writeNodesWithoutEndTag(xmlPrdElement, printWriter);
      
      // Write the TL_LIST start tag
      writeNodesWithoutEndTag(xmlTlElement, printWriter);
            
      // W R I T E  TOP LEVEL  E N T R I E S
      int len = compsVect.size();
      // Two passes over the same vector keep the original order within each list. For example, [A
      // top, B, C top] gives TL_LIST A, C and COMP_LIST B. COMP_LIST starts only after TL_LIST is
      // closed, so the two lists are siblings inside PRD_LIST.
      for (int i=0; i<len; i++) {
         OiiiCompInvEntry compEntry = (OiiiCompInvEntry)compsVect.elementAt(i);

         // Only write out top level components
         if (compEntry.isTopLevel()) {
            // This is the same object as compEntry, used through its OixsXMLizable view.
            OixsXMLizable component = (OixsXMLizable)compsVect.elementAt(i);
            component.writeXML(printWriter);
         }
      }

      // Output TL_LIST end tag
      printWriter.println("</TL_LIST>");
      
      // Write the COMP_LIST start tag
      writeNodesWithoutEndTag(xmlCompElement, printWriter);
      
      // W R I T E  REMAINING  E N T R I E S      
      for (int i=0; i<len; i++) {
         OiiiCompInvEntry compEntry = (OiiiCompInvEntry)compsVect.elementAt(i);

         // Skip top level components
         if (!compEntry.isTopLevel()) {
            OixsXMLizable component = (OixsXMLizable)compsVect.elementAt(i);
            component.writeXML(printWriter);
         }
      }
      // Output COMP_LIST end tag
      printWriter.println("</COMP_LIST>");

      // W R I T E  O N E - O F F  E N T R I E S
      installInventory.writeOneoffs(homeIndex, printWriter, false);
      
      // Output PRD_LIST  end tag
      printWriter.println("</PRD_LIST>");
      } finally {
            
      // Close the BufferedWriter and other file related objects
      printWriter.close();
      bufferedWriter.close();
      fileWriter.close();

      // Performance Debug info
      if (OiixDebug.PRINT_TIME) {
         System.out.println("Components written to XML in home: "+homeIndex+
            " in: "+ Timing.getElapsedString(startTime));
      }
      
      // Re-register components file with the FileChangeMonitor
      File file = new File(xmlCompsFileLoc);
      installAreaControl.getFileChangeMonitor().registerFile(xmlCompsFileLoc,
         file.lastModified());
      }
      
      return;

   }

   // Write out ONEOFF_LIST to the specified writer
   static void writeOneoffs(OiiiInvHomeInfo homeInfo, PrintWriter printWriter) 
         throws IOException
   {
      // Get the oneoffs
      Vector oneoffs = homeInfo.getOneoffsVect();
      
      // Get ONEOFF_LIST unknown XML element
      XMLElement oneoffListElement;
      // ONEOFF_LIST is looked up in the home's component element table, not in the one-off table.
      oneoffListElement = getElementFromTable(
         "ONEOFF_LIST", homeInfo.getUnknownCompElementsTable());

      // If we don't have the element, create it
      if (oneoffListElement == null) {
         oneoffListElement = new XMLElement("ONEOFF_LIST");
      }
            
      // Write out the ONEOFF_LIST start tag
      writeNodesWithoutEndTag(oneoffListElement, printWriter);
      
      // Write out ONEOFF_LIST entries
      if (oneoffs != null) {
         // A null vector still produces an empty ONEOFF_LIST.
         int len = oneoffs.size();
         for (int i=0; i<len; i++) {
            // Each one-off must be both an OiiiOneoffInvEntry and OixsXMLizable, or these casts
            // throw.
            OiiiOneoffInvEntry oneoff = (OiiiOneoffInvEntry)oneoffs.elementAt(i);

            // Write the oneoff
            OixsXMLizable entry = (OixsXMLizable)oneoffs.elementAt(i);
            entry.writeXML(printWriter);
         }
      }

      // Write out ONEOFF_LIST end tag
      printWriter.println("</ONEOFF_LIST>");

      return;
   }
   
   /**
    * Writes one home's libraries file: LIB_LIST holds QUERY_LIST, DIALOG_LIST and ACTION_LIST, in
    * that order.
    */
   public void writeLibs(int homeIndex) throws IOException
   {
      // Performance Debug info
      long startTime = 0;
      if (OiixDebug.PRINT_TIME) {
         startTime = Timing.getStartTimeMillis();
      }
      
      OiiiInstallInventory installInventory = getInstallInventory();
      OiiiInstallAreaControl installAreaControl =
         OiiiInstallAreaControl.getInstallAreaControl();
      String xmlLibsFileLoc = installAreaControl.getXMLLibsFileLoc(homeIndex);

      OutputStreamWriter fileWriter;
      BufferedWriter bufferedWriter;
      PrintWriter printWriter;

      // Get file location, ensure directory is created by creating
      // parent directories for XML file
      String fileLoc = xmlLibsFileLoc;
      OiixFileOps.createDirForDest(OiixPathOps.getNativeForm(
         OiixPathOps.getParentDir(fileLoc)));

      // Get the libraries information
      OiiiLibrariesInfo libsInfo = installInventory.getLibsInfo(homeIndex);
      
      // Create BufferedWriter
      fileWriter = new FileWriter(fileLoc);
      bufferedWriter = new BufferedWriter(fileWriter);
      printWriter = new PrintWriter(bufferedWriter);
      try {

      // Unregister file so that we don't get change message from ourselves
      installAreaControl.getFileChangeMonitor().unregisterFile(xmlLibsFileLoc);
      
      // Write start of document XML directive
      printWriter.println(
         OixsXMLOps.createXMLDirective(true));

      // Write standard comments
      printWriter.println(OixsXMLOps.getStandardHeader());

      // Get reference to the unknown XML element table
      Hashtable unknownLibElementsTable =
         installInventory.getCompOHUnknownLibElementsTable(homeIndex);

      // LIBRARY specific entries
      XMLElement libListElement = getElementFromTable(
         "LIB_LIST", unknownLibElementsTable);
      XMLElement actionListElement = getElementFromTable(
         "ACTION_LIST", unknownLibElementsTable);
      XMLElement dialogListElement = getElementFromTable(
         "DIALOG_LIST", unknownLibElementsTable);
      XMLElement queryListElement = getElementFromTable(
         "QUERY_LIST", unknownLibElementsTable);

      // Write out the LIB_LIST start tag
      writeNodesWithoutEndTag(libListElement, printWriter);
      
      // Library types written in order: query, dialog, action
      int[] siteTypes = {
         1,
         2,
         0
      };
      // entries[i] is the list element for siteTypes[i], so type 1 goes to QUERY_LIST, type 2 to
      // DIALOG_LIST and type 0 to ACTION_LIST. Both arrays must keep the same length and order.
      // These end tags come from the element itself rather than from fixed text.
      XMLElement entries[] = {
         queryListElement, dialogListElement, actionListElement
         };
      
      // Loop to output each of the library type sections
      for (int i=0; i<siteTypes.length; i++) {
         // Get all entries of a particular type
         Vector sites = libsInfo.getLibrariesOfType(siteTypes[i]);
         
         // Write the entries start tag
         writeNodesWithoutEndTag(entries[i], printWriter);

         // Loop through the site entries
         for (int j=0; j<sites.size(); j++) {
            // Write using the written definition
            OixsXMLizable site = (OixsXMLizable)sites.elementAt(j);
            site.writeXML(printWriter);
         }

         // Write the ENTRIES_LIST end tag
         printWriter.println(OixsXMLOps.getEndTag(entries[i]));
      }
      
      // Write out LIB_LIST end tag
      printWriter.println("</LIB_LIST>");
      } finally {
            
      // Close the BufferedWriter and other file related objects
      printWriter.close();
      bufferedWriter.close();
      fileWriter.close();

      // Performance Debug info
      if (OiixDebug.PRINT_TIME) {
         System.out.println("Libraries written to XML in home: "+homeIndex+
            " in: "+ Timing.getElapsedString(startTime));
      }
      
      // Re-register libraries file with the FileChangeMonitor
      File file = new File(xmlLibsFileLoc);
      installAreaControl.getFileChangeMonitor().registerFile(xmlLibsFileLoc,
         file.lastModified());
      }
      
      return;
   }

   /**
    * Nothing is written; the method returns at once.
    */
   public void writeDirty() throws IOException
   {
      return;
   }
   
   /**
    * Nothing is written; the method returns at once.
    */
   public void writeAll() throws IOException
   {
      return;
   }
   
   
   // Helper routine for getting InstallInventory object
   private OiiiInstallInventory getInstallInventory()
   {
      return
         OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
   }

   /**
    * Never returns null: a null table or a missing key yields a new empty element with that name.
    * An element found in the table is returned as stored, not copied.
    */
   private static XMLElement getElementFromTable(String elementName, Hashtable table)
   {
      // If there is no table, return empty element
      if (table == null) {
         return new XMLElement(elementName);
      }
      
      // Otherwise try to get item from the table
      XMLElement tmpElem = (XMLElement)table.get(elementName);
      
      // If the element is null then create a new element
      if (tmpElem == null) {
         tmpElem = new XMLElement(elementName);
      }
      
      return tmpElem;
   }

   /**
    * Prints the start tag and the element's children but leaves the element open. The caller must
    * print the matching end tag after its own entries, so retained children always come first
    * inside the element.
    */
   private static void writeNodesWithoutEndTag(XMLElement elem, PrintWriter writer)
      throws IOException
   {
      // Output the start tag
      writer.println(OixsXMLOps.getStartTag(elem));
      
      // Write the child nodes of the element (if any)
      // using the element directly.
      NodeList childNodes = ((XMLNSNode)elem).getChildNodes();
      if (childNodes != null) {
         int len = childNodes.getLength();
         for (int i=0; i<len; i++) {
            // Every child must be an XMLElement for this cast to hold.
            XMLElement node = (XMLElement)childNodes.item(i);
            node.print(writer);
         }
      }
      else {
         return;
      }
   }

}
