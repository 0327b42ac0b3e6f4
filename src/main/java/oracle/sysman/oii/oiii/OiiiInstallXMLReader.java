package oracle.sysman.oii.oiii;

/**
 This class is responsible for loading the XML files of the Inventory:
 the Homes, Components and Libraries information. It should only be used
 internally by OiiiInstallAreaControl.
 It is package private.

<PRE>
 NAME
    OiiiInstallXMLReader

 OTHER RELATED CLASSES
    Used by OiiiInstallAreaControl to read the XML files.
 </PRE>
*/


class OiiiInstallXMLReader implements OiiiInstallInventoryReader
{
  /**
   * Created on first getReader call. It holds no per-read state, so one instance serves every
   * caller.
   */
  private static OiiiInstallXMLReader m_reader = null;

  // standard constructor is hidden
  private OiiiInstallXMLReader() {}

  /**
   This method reads the homes from the inventory XML file.
   * @return a Vector of Install Homes Information
   * @exception java.io.IOException - the homes could not be read
   */
  public java.util.Vector readHomes() throws java.io.IOException {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0l;
    if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();
    }

    java.io.BufferedReader bis       = null;
    java.io.InputStreamReader is     = null;

    try {

      // get the inventory file location

      oracle.sysman.oii.oiii.OiiiInstallAreaControl inventory = oracle.sysman.oii.oiii.OiiiInstallAreaControl.getInstallAreaControl();
      // Fetched before parsing because the unknown elements are stored on it once the version
      // check passes.
      oracle.sysman.oii.oiii.OiiiInstallInventory invMgr = inventory.getInstallInventory();
      String home_list_file = inventory.getInventoryFileLoc();

      is = new java.io.FileReader(home_list_file);
      bis = new java.io.BufferedReader(is);

      org.xml.sax.Parser         parser  = oracle.sysman.oix.oixs.OixsXMLOps.createSAXParser();
      org.xml.sax.DocumentHandler dh = null;

      try
      {
         dh = new oracle.sysman.oii.oiii.OiiiInventoryXMLHandler();
         parser.setDocumentHandler(dh);
         parser.setErrorHandler((oracle.sysman.oii.oiii.OiiiInventoryXMLHandler)dh);

         // Keep track of the file and its modify time.
         java.io.File f = new java.io.File (home_list_file);
         // Registered before parsing, so the recorded time is that of the file about to be read.
         inventory.getFileChangeMonitor().registerFile (home_list_file, f.lastModified());

         org.xml.sax.InputSource input = new org.xml.sax.InputSource(bis);
         parser.parse(input);
     } catch (org.xml.sax.SAXException sax) {
        sax.printStackTrace();
        // SAX failures are printed and rethrown as a read exception that keeps the SAX exception
        // as its cause.
        throw new OiiiInstallInventoryReadException(sax, sax.getMessage());
     }

     bis.close();
     is.close();

     // Check minimum installer version
     OiiiVersion minver = ((OiiiInventoryXMLHandler)dh).getMinOUIVersion();
     // Checked only after the whole file is parsed. If the inventory needs a later installer,
     // reading fails with a localized message naming that version, and nothing is stored on
     // invMgr.
     if(minver.laterThan(oracle.sysman.oii.oiic.OiicInstVersion.getInstallerVersion()))
     {
        java.text.MessageFormat mf=new java.text.MessageFormat(oracle.sysman.oii.oiix.OiixResourceBundle.getString("S_ERR_INVENTORY_VERSION"));
        String tmp=mf.format(new Object [] {minver.getVerString()});
        throw new OiiiInstallInventoryReadException(tmp);
     }

     // out some timing information.
     if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
        System.out.println("Oracle Homes loaded from XML in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));
     }

     // Store the unknown inventory and home list elements.
     invMgr.setXMLInvUnknownElement(((OiiiInventoryXMLHandler)dh).getUnknownInventoryElement());
     // Handed over only when parsing and the version check succeed.
     invMgr.setXMLHLUnknownElement(((OiiiInventoryXMLHandler)dh).getUnknownHomeListElement());
     
     return ((OiiiInventoryXMLHandler)dh).getHomes();

   } catch (java.io.FileNotFoundException fnfe) {
      // A missing inventory file is not an error. It is logged and an empty home list is returned,
      // so a fresh inventory reads as having no homes.
      oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.appendText(oracle.sysman.oii.oiix.OiixResourceBundle.getString("S_LOG_INV_READ_HOMELIST_ERROR"));
      return new java.util.Vector();
   } finally {
      if (bis != null) try { bis.close(); } catch (java.io.IOException e) {}
      if (is != null) try { is.close(); } catch (java.io.IOException e) {}
   }

 }

  /**
  This method reads all of the information about the Components
  of the given home. The XML is parsed by OiiiCompsXMLHandler.
  @throws                         IOException             if the XML
  could not be parsed; it carries the message of the parser exception

  @return OiiiInvHomeInfo         This returns the component
  Installation Information of the home
  */
  public oracle.sysman.oii.oiii.OiiiInvHomeInfo readComps(int ohIndex) throws java.io.IOException
  {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0l;
    if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();
    }

    oracle.sysman.oii.oiii.OiiiInstallAreaControl inventory = 
        oracle.sysman.oii.oiii.OiiiInstallAreaControl.getInstallAreaControl();
    oracle.sysman.oii.oiii.OiiiInstallInventory invMgr = inventory.getInstallInventory();

    // Home 0 is never looked up and always gets type 2. Every other index must already be known to
    // invMgr.
    int homeType = 2; 
    if (ohIndex != 0) {
      homeType = invMgr.getHomeInfo(ohIndex).getHomeType();
    }

    java.io.BufferedReader bis       = null;
    java.io.InputStreamReader is     = null;
    oracle.sysman.oii.oiii.OiiiCompsXMLHandler dh = null;

    String xml_comps_file = null;

    try {

      // get the components XML file of this home
      xml_comps_file = inventory.getXMLCompsFileLoc(ohIndex);
      org.xml.sax.Parser         parser  = oracle.sysman.oix.oixs.OixsXMLOps.createSAXParser();

      dh = new oracle.sysman.oii.oiii.OiiiCompsXMLHandler(ohIndex, homeType, invMgr.getPlatform());
      parser.setDocumentHandler(dh);
      parser.setErrorHandler(dh);
      // The file is opened only after the handler is set up. A missing file is logged with its
      // name, and an empty OiiiInvHomeInfo for this index is returned instead of failing.
      try{
        is = new java.io.FileReader(xml_comps_file);
        bis = new java.io.BufferedReader(is);
      }catch(java.io.FileNotFoundException fnfe){
// Read error, there are no components per this home.
        oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.appendText(oracle.sysman.oii.oiix.OiixResourceBundle.getString
            ("S_LOG_INV_READ_ERROR",
            new String[] {xml_comps_file}));

        return  new oracle.sysman.oii.oiii.OiiiInvHomeInfo(ohIndex);
      }
// Keep track of the file and its modify time.
      java.io.File f = new java.io.File(xml_comps_file);
      inventory.getFileChangeMonitor().registerFile(xml_comps_file, f.lastModified());


      org.xml.sax.InputSource input = new org.xml.sax.InputSource(bis);
      parser.parse(input);
      bis.close();
      is.close();

     } catch (org.xml.sax.SAXException sax) {
       sax.printStackTrace();
       // Unlike readHomes, only the message survives; the SAX exception is not attached.
       throw new java.io.IOException(sax.getMessage());
     } finally {
       if (bis != null) try { bis.close(); } catch (java.io.IOException e) {}
       if (is != null) try { is.close(); } catch (java.io.IOException e) {}
     }

     // out some timing information.
     if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
      System.out.println("Components loaded from XML in home: " + ohIndex + " in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));
     }

     return dh.getComps();

   }

  /**
  This method reads all of the information about the Libraries
  of the given home. The XML is parsed by OiiiLibsXMLHandler.
  @throws                         IOException             if the XML
  could not be parsed; it carries the message of the parser exception

  @return java.util.Vector[]      This returns the library
  Installation Information Vectors
  */
  public java.util.Vector[] readLibs(int ohIndex) throws java.io.IOException
  {
    // Start timing only when debug timing is enabled.
    long lStartTimeMillis = 0l;
    if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
      lStartTimeMillis = oracle.ewt.util.Timing.getStartTimeMillis();
    }

    java.io.BufferedReader bis       = null;
    java.io.InputStreamReader is     = null;
    oracle.sysman.oii.oiii.OiiiLibsXMLHandler dh = null;
    java.io.File f = null;

    oracle.sysman.oii.oiii.OiiiInstallAreaControl inventory = oracle.sysman.oii.oiii.OiiiInstallAreaControl.getInstallAreaControl();

    // get the libraries XML file of this home
    String xml_libs_file = inventory.getXMLLibsFileLoc(ohIndex);

    oracle.sysman.oii.oiii.OiiiInstallInventory invMgr = inventory.getInstallInventory();
    try{
      dh = new oracle.sysman.oii.oiii.OiiiLibsXMLHandler(invMgr.getPlatform());
      org.xml.sax.Parser         parser  = oracle.sysman.oix.oixs.OixsXMLOps.createSAXParser();
      parser.setDocumentHandler(dh);
      parser.setErrorHandler(dh);

      // A missing libraries file yields three empty vectors without logging, and the
      // unknown-elements table is left untouched.
      try{
        is = new java.io.FileReader(xml_libs_file);
        bis = new java.io.BufferedReader(is);
      }catch(java.io.FileNotFoundException fnfe){
        // Read error, there are no libraries per this home.
        return new java.util.Vector[] {new java.util.Vector(), new java.util.Vector(), new java.util.Vector()};
      }
      // Keep track of the file and its modify time.
      f = new java.io.File(xml_libs_file);
      inventory.getFileChangeMonitor().registerFile(xml_libs_file, f.lastModified());

      org.xml.sax.InputSource input = new org.xml.sax.InputSource(bis);
      parser.parse(input);
      bis.close();
      is.close();

    } catch (org.xml.sax.SAXException sax) {
      sax.printStackTrace();
      throw new java.io.IOException(sax.getMessage());
    } finally {
      if (bis != null) try { bis.close(); } catch (java.io.IOException e) {}
      if (is != null) try { is.close(); } catch (java.io.IOException e) {}
    }

    // out some timing information.
    if (oracle.sysman.oii.oiix.OiixDebug.PRINT_TIME) {
        System.out.println("Libraries loaded from XML in home: " + ohIndex + " in: " + oracle.ewt.util.Timing.getElapsedString(lStartTimeMillis));
    }
    // Unknown library elements are recorded per home, and only after a successful parse.
    invMgr.setAllCompsUnknownLibElementsTable(ohIndex, dh.getUnknownElementsTable());

    return dh.getLibraries();


  }

  /**
   * The reader is created lazily and reused.
   */
  public static OiiiInstallInventoryReader  getReader()
  {
    if (m_reader == null)
      m_reader = new OiiiInstallXMLReader();

    return m_reader;
  }



}
