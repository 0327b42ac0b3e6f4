package oracle.sysman.oii.oiii;

import java.util.Hashtable;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/**
 * Inventory information follows for a particular ORACLE_HOME
 */
public class OiiiInvHomeInfo
{
   // Index of the home as the homes are in the inventory
   private int m_homeIndex;
   
   // Components for this home
   private Vector m_compsVect;

   // Oneoffs for this home
   private Vector m_oneoffsVect;
   
   // Library information
   private OiiiLibrariesInfo m_libsInfo;
   
   // Unknown Comp elements for this home
   // at the time the inventory was read in.
   // This list will contain any elements that were
   // not in the proper order for the inventory
   private Hashtable m_hUnknownCompElements; 

   
   // Unknown Oneoff elements for this home.
   // This list will contain any elements that were
   // not in the proper order for the inventory
   private Hashtable m_hUnknownOneoffElements; 

   // Unknown Lib elements for this home.
   // This list will contain any elements that were
   // not in the proper order for the inventory
   private Hashtable m_hUnknownLibElements;
   
   // Simple constructor
   OiiiInvHomeInfo(int homeIndex)
   {
      // Elements that don't match the DTD
      m_hUnknownCompElements = new Hashtable();
      
      // This constructor leaves the lib and one-off element tables null; they are set only through
      // their setters.
      m_homeIndex = homeIndex;
      
      // Initialize components to empty vector
      m_compsVect = new Vector();

      // Initialize oneoffs to empty vector
      m_oneoffsVect = new Vector();
   }
   
   // Constructor with components list
   OiiiInvHomeInfo(int homeIndex, Vector compsVect)
   {
      // Takes the defaults, then replaces the empty components vector with the caller's, which is
      // kept by reference.
      this(homeIndex);
      m_compsVect = compsVect;
      m_oneoffsVect = new Vector(); //Initialize to a new vector
   }

   // Constructor with hashtable containing unknown XML elements
   OiiiInvHomeInfo(int homeIndex, Hashtable comp)
   {
      // Hashtables containing unknown elements
      m_hUnknownCompElements = comp;

      // Initialize components to empty vector
      m_homeIndex = homeIndex;
      // The given table is stored as it is, so later setUnknownCompXMLElement calls add entries to
      // the caller's table.
      m_compsVect = new Vector();

      // Initialize oneoffs to empty vector
      m_oneoffsVect = new Vector();
   }
      
   // Set the XML element that will be used to write out unknown element
   // for a ORACLE_HOME when its COMP_LIST tag is written
   void setUnknownCompXMLElement(String elementName, XMLElement element)
   {
      // Hashtable rejects a null key or value with NullPointerException.
      m_hUnknownCompElements.put(elementName, element);
   }
   
   // Return the XML element that will be used to write out unknown element
   // for a ORACLE_HOME for the specified table key
   XMLElement getUnknownCompXMLElement(String elementName)
   {
      XMLElement e = (XMLElement)m_hUnknownCompElements.get(elementName);

      return e;
   }

   // Set the XML element that will be used to write out unknown element
   // for a ORACLE_HOME when its LIB_LIST tag is written
   void setUnknownLibXMLElement(String elementName, XMLElement element)
   {
      // The lib table must first be set through setUnknownLibElementsTable, because no constructor
      // creates it.
      m_hUnknownLibElements.put(elementName, element);
   }
   
   // Return the XML element that will be used to write out unknown element
   // for a ORACLE_HOME for the specified table key
   XMLElement getUnknownLibXMLElement(String elementName)
   {
      XMLElement e = (XMLElement)m_hUnknownLibElements.get(elementName);

      return e;
   }

   // Set the components vector
   void setCompsVect(Vector v)
   {
      m_compsVect = v;
   }

   // Set the LibrariesInfo
   void setLibsInfo(OiiiLibrariesInfo libsInfo)
   {
      m_libsInfo = libsInfo;
   }
   
   // Return the components vector
   Vector getCompsVect()
   {
      // Returns the live vector, not a copy.
      return m_compsVect;
   }

   // Return the libsInfo
   OiiiLibrariesInfo getLibsInfo()
   {
      return m_libsInfo;
   }
   
   // Set the UnknownCompElemsTable
   void setUnknownCompElementsTable(Hashtable h)
   {
      m_hUnknownCompElements = h;
   }

   // Return the UnknownCompElemsTable
   Hashtable getUnknownCompElementsTable()
   {
      return m_hUnknownCompElements;
   }

   // Set the UnknownLibElemsTable
   void setUnknownLibElementsTable(Hashtable h)
   {
      m_hUnknownLibElements = h;
   }

   // Return the UnknownLibElemsTable
   Hashtable getUnknownLibElementsTable()
   {
      return m_hUnknownLibElements;
   }
   
   // Set the Oneoffs vector
   void setOneoffsVect(Vector oneoffsVect)
   {
      m_oneoffsVect = oneoffsVect;
   }

   // Return the Oneoffs vector
   Vector getOneoffsVect()
   {
      return m_oneoffsVect;
   }
   
   // Set the UnknownOneoffElemsTable
   void setUnknownOneoffsElementsTable(Hashtable h)
   {
      m_hUnknownOneoffElements = h;
   }
   
   // Return the UnknownOneoffElemsTable
   Hashtable getUnknownOneoffsElementsTable()
   {
      return m_hUnknownOneoffElements;
   }
   
   // Return home index
   int getHomeIndex()
   {
      return m_homeIndex;
   }
   
   // Allow the object to be disposed
   public void dispose()
   {
      // Remove any components that we have in vector
      if (m_compsVect != null) {
         // Remove each component
         m_compsVect.removeAllElements();
         //Set the vector to null so that it can be gc'd
         m_compsVect = null;
      }

      // Remove any oneoffs that we have in vector
      if (m_oneoffsVect != null) {
         // Emptying the vector also empties it for any caller that still holds it, not only for
         // this object.
         m_oneoffsVect.removeAllElements();
         //Set the vector to null so that it can be gc'd
         m_oneoffsVect = null;
      }
      
      // Remove all elements from Unknown Comp elements table
      // Empty the hashtable
      if (m_hUnknownCompElements != null) {
         // clear() empties the table for every holder of it, including a table passed to the
         // constructor.
         m_hUnknownCompElements.clear();
         m_hUnknownCompElements = null;
      }

      // Remove all elements from Unknown Lib elements table
      // Empty the hashtable
      if (m_hUnknownLibElements != null) {
         m_hUnknownLibElements.clear();
         m_hUnknownLibElements = null;
      }
      
      // Remove all elements from Unknown Oneoff elements table
      // Empty the hashtable
      if (m_hUnknownOneoffElements != null) {
         m_hUnknownOneoffElements.clear();
         m_hUnknownOneoffElements = null;
      }
      
      // libsInfo is only dropped, not cleared. After dispose, the getters return null.
      if (m_libsInfo != null) {
         // Allow the object to be disposed
         m_libsInfo = null;
      }
      
      return;
   }
}
