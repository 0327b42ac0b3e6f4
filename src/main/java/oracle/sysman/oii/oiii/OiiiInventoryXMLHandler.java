package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsTextElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Inventory reader for the inventory file
 */
class OiiiInventoryXMLHandler extends OixsDefaultHandler
{
   /*==============================================================================*/
   /*=======================    VARIABLES    ======================================*/
   /*==============================================================================*/

   private Vector m_homes;
   
   // A  M I N I M U M  O U I  V E R S I O N  element handler
   private OixsTextElementHandler  m_handlerMinOUIVersion;  // Handles MINIMUM_VER
   
   // I N V E N T O R Y , H O M E _ L I S T ,V E R S I O N _ I N F O,
   // H O M E , N O D E _ L I S T  & N O D E elements handlers
   private OixsElementHandler  m_handlerInventory;// Handles INVENTORY
   private OixsElementHandler  m_handlerHomeList;// Handles HOME_LIST
   private OixsElementHandler   m_handlerVersionInfo;// Handles VERSION_INFO
   private OixsElementHandler   m_handlerHome;// Handles HOME
   private OixsElementHandler   m_handlerNodeList;// Handles NODE_LIST
   private OixsElementHandler   m_handlerNode;// Handles NODE

   /**************************************************************/
   /*************         Constructor          *******************/
   /**************************************************************/

   public OiiiInventoryXMLHandler() throws SAXException
   {
      // Call Superclass
      super();
   }
   
   /*==============================================================================*/
   /*========================  ACCESSORS  =========================================*/
   /*==============================================================================*/

   // Get vector of homes
   public Vector getHomes()
   {
      // Null until startDocument runs.
      return m_homes;
   }

   // Get Minimum OUI Version
   public OiiiVersion getMinOUIVersion()
   {
      // Builds a new version object on each call from the text collected for MINIMUM_VER.
      return new OiiiVersion(m_handlerMinOUIVersion.getText());
   }
   
   /*==============================================================================*/
   /*===========   HANDLE OVERRIDDEN BEHAVIOR  ====================================*/
   /*==============================================================================*/

   // Get inventory reader ready for document
   public void startDocument() throws SAXException
   {
      // Starts a fresh list for each document, so reusing the handler drops the homes from an
      // earlier parse.
      m_homes = new Vector();
   }
   
   // Create the element handlers
   protected OixsElementHandler createElementHandlers()
   {
      // I N V E N T O R Y , H O M E _ L I S T ,V E R S I O N _ I N F O,
      // H O M E , N O D E _ L I S T  & N O D E elements
      m_handlerInventory =  new OixsElementHandler("INVENTORY");
      
      // Construct H O M E _ L I S T  E L E M E N T  handler
      m_handlerHomeList = new OixsElementHandler("HOME_LIST");
      
      // Construct V E R S I O N _ I N F O  E L E M E N T  handler
      OixsElementHandler handlerVersionInfo = new OixsElementHandler(
         "VERSION_INFO");

      // Construct M I N I M U M _ V E R E L E M E N T  handler
      m_handlerMinOUIVersion = new OixsTextElementHandler(
         "MINIMUM_VER");
      
      // Construct H O M E  E L E M E N T  handler
      m_handlerHome = new OiiiHomeElementHandler("HOME");
            
      // Construct N O D E  L I S T  E L E M E N T  handler
      m_handlerNodeList = new OixsElementHandler("NODE_LIST");

      // Construct   N O D E   E L E M E N T  handler; given the HOME
      // handler to find the current home
      m_handlerNode
         = new OiiiNodeElementHandler(
            "NODE", m_handlerHome);
      
      // Consruct the relationships between the handlers
      // The INVENTORY handler is the "main" handler
      // I N V E N T O R Y  &  H O M E _ L I S T elements handlers
      m_handlerInventory.addChildHandler( 
         "VERSION_INFO", handlerVersionInfo);
      // M I N I M U M _ V E R  element hanlder
      handlerVersionInfo.addChildHandler(
         "MINIMUM_VER", 
         m_handlerMinOUIVersion); 
      
      // Handler tree: INVENTORY > VERSION_INFO > MINIMUM_VER and INVENTORY > HOME_LIST > HOME >
      // NODE_LIST > NODE. MINIMUM_VER is the only part of VERSION_INFO that is read.
      m_handlerInventory.addChildHandler(
         "HOME_LIST", m_handlerHomeList);
      // Specifies H O M E _ L I S T  as parent
      m_handlerHomeList.addChildHandler(
         "HOME", m_handlerHome);

      // N O D E  E L E M E N T    handler
      m_handlerHome.addChildHandler(
         "NODE_LIST", m_handlerNodeList);
      
      // The NODE handler gets the HOME handler, so each NODE is added to the most recently started
      // HOME.
      m_handlerNodeList.addChildHandler(
         "NODE", m_handlerNode);

      // Return the "main" element handler
      return m_handlerInventory;
   }
   
   // Get the unknown XML element from INVENTORY tag that was read in
   // any attributes that didn't match the DTD will be added to this
   // element
   XMLElement getUnknownInventoryElement()
   {
      // An empty element becomes null, so the writer builds a fresh INVENTORY element instead.
      XMLElement xmlElement
         = m_handlerInventory.getUnknownXMLElement();

      if (!OixsXMLOps.isEmpty(xmlElement))
         {
            return xmlElement;
         }
      else
         {
            // If the xmlElement is empty, return null.
            return null;
         }
   }
   
   // Get the unknown XML element from HOME_LIST tag that was read in
   // any attributes that didn't match the DTD will be added to this
   // element
   XMLElement getUnknownHomeListElement()
   {
      // An empty element becomes null, so the writer builds a fresh HOME_LIST element instead.
      XMLElement xmlElement = m_handlerHomeList.getUnknownXMLElement();
         
      if (!OixsXMLOps.isEmpty(xmlElement))
         {
            return xmlElement;
         }
      else
         {
            // If the xmlElement is empty,
            // return null
            return null;
         }
   }

   /*==============================================================================*/
   /*========================  INNER  CLASSES  ====================================*/
   /*==============================================================================*/
   
   private class OiiiHomeElementHandler  extends  OixsElementHandler
   {
      /**
       * The home most recently started. It stays set after onEnd until the next HOME starts.
       */
      OiiiOracleHomeInfo m_curHomeInfo;
      
      // Constructor
      public OiiiHomeElementHandler(String name)
      {
         super(name);
      }
      
      public void onStart(String name, AttributeList a)
      {
         // Extract NAME
         String homeName = a.getValue("NAME");

         // Extract LOC attribute
         String loc = a.getValue("LOC");
         
         // Extract TYPE
         // Type 0 is the default
         String typeStr = a.getValue("TYPE");
         // A missing TYPE attribute keeps 0. "A" maps to 1, "V" maps to 2, and any other value
         // keeps 0.
         int type = 0;
         if ("A".equals(typeStr)) {
            type = 1;
         }
         else if ("V".equals(typeStr)) {
            type = 2;
         }

         // Extract IDX attribute
         String idxStr = a.getValue("IDX");
         // A missing or non-numeric IDX is reported and leaves the index at -1, and the home is
         // still added. For example, IDX="3" gives 3.
         int idx = -1;
         try {
            idx = Integer.parseInt(idxStr);
         }
         catch(NumberFormatException e) {
            e.printStackTrace();
         }
         
         // Construct the OracleHomeInfo  object with the specified information
         boolean writable = true; // All homes read here are writable
         m_curHomeInfo = new OiiiOracleHomeInfo(idx, loc, type, writable);
         m_curHomeInfo.setName(homeName);

         // Homes are collected in document order.
         m_homes.addElement(m_curHomeInfo);

         // Construct the empty XML Element for this home
         XMLElement xmlElement
            =  new XMLElement("HOME");
      }
      
      /**
       * Runs after the HOME children have been seen. Only a non-empty unknown element is stored on
       * the home.
       */
      public void onEnd(String name)
      {
         // If we have a current home info, then lets see if
         // there were any elements captured for element
         if (m_curHomeInfo != null) {
            // Get the unknown XML element if one was constructed
            XMLElement xmlElement
               = getUnknownXMLElement();
            
            // If we have an element to store, store it and test for it
            // when we write out the home.
            if (!OixsXMLOps.isEmpty(xmlElement)) {
               // Store into the current HomeInfo object
               m_curHomeInfo.setUnknownXMLElement(xmlElement);
            }
         }
      }

      public OiiiOracleHomeInfo getCurrentHome()
      {
         return m_curHomeInfo;
      }
   }

   private class OiiiNodeElementHandler extends OixsElementHandler
   {
      OiiiHomeElementHandler m_homeElementHandler;

      public OiiiNodeElementHandler(String nodeElement, OixsElementHandler parentElement)
      {
         super(nodeElement);
         // The handler passed in must be an OiiiHomeElementHandler, or this cast throws
         // ClassCastException.
         m_homeElementHandler = (OiiiHomeElementHandler)parentElement;
      }
      
      /**
       * A NODE must come after a HOME has started, because getCurrentHome is null before the first
       * HOME.
       */
      public void onStart(String name, AttributeList  atts )
      {
         // Get the NODE name
         String nodeName = atts.getValue("NAME");

         // Add node to the current home
         m_homeElementHandler.getCurrentHome().addNode(nodeName);
      }
   }
}
