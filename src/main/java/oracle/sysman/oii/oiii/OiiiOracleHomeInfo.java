package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * An object of this class describes an Oracle home, Appltop or virtual
 * home: its location, index, name, type and list of nodes.
 */
public class OiiiOracleHomeInfo implements Serializable,
                                           OiivVerIndCapable,
                                           OiivVerIndMergeCapable,
                                           OixsXMLizable

{

  /**
   * Keep this value fixed so that previously serialized homes can still be read back. The
   * transient fields below are not restored and come back false or null.
   */
  static final long serialVersionUID = 5067806409634959619L;

  /**
   * Default name for the oracle home.
   */
  private static final String s_defName = "";

  /**
   * Default node list shared by every instance. Constructors copy its contents, so a later
   * setDefaultNodeList call does not change homes that already exist.
   */
  private static Vector s_clusterList = new Vector();

  /**
   * debug flag
   */
  private static final boolean s_debug = false;

  /**
   * debug category
   */
  private static final int s_debugCategory = 4096;


  /**
   * Location of the oracle or applications home.
   */
  private String m_location;

  /**
   * Index of the oracle or applications home.
   */
  private int m_index;

  /**
   * Is null when the object is built from a version independent rep that has no "nodelist", until
   * a node is added, so callers of getNodeList must allow for null.
   */
  private Vector m_nodeList = null;

  /**
   * Holds S_ORACLE_HOME, S_APPLTOP or S_VIRTUAL_HOME. setHomeType enforces this, but the rep
   * constructor stores the "type" value without checking it.
   */
  private int m_iHomeType = 0;
  /**
   * A constant meaning that the home is an Oracle Home
   */
  public static final int S_ORACLE_HOME = 0;
  /**
   * A constant meaning that the home is an Appltop
   */
  public static final int S_APPLTOP = 1;
  /**
   * A constant meaning that the home is a virtual home
   */
  public static final int S_VIRTUAL_HOME = 2;

  /**
   * The name of the home e.g. OraHome1
   */
  private String m_name = s_defName;

  private static int runCount = 1;

  /**
   * boolean to determine whether this object is found in Inv.
   */
  private transient boolean m_storedInInv = false;

  /**
   * Dirty flag of this object.
   */
  private transient boolean m_bDirty = false;

  /**
   * Special XML element to save unknown XML when building
   * the DOM tree.
   */
  private transient XMLElement m_unknownXMLElement;

  /**
   * Creates a home with an empty name whose node list is
   * the default node list.
   * @param index the index of the OH
   * @param location the full path of the OH
   * @param homeType the type of Home e.g.Oracle OH or
   * Appltop.
   */
  public OiiiOracleHomeInfo(int index, String location, int homeType) {
    this(index,location,"",homeType,false);
  }

  /**
   * Creates a home with an empty name.
   * @param index the index of the OH
   * @param location the full path of the OH
   * @param homeType the type of Home e.g.Oracle OH or
   * Appltop.
   * @param forceRemoteOH if true the node list starts empty,
   * otherwise it is the default node list
   */
  public OiiiOracleHomeInfo(int index, String location, int homeType, boolean forceRemoteOH) {
    this(index,location,"",homeType,forceRemoteOH);
  }


  /**
   * The following constructor is used when re-creating an existing OH from the inventory.
   * @param index    index passed in.
   * @param location location passed in.
   * @param name     name of the home e.g. OraHome1
   * @param homeType type of the Home e.g. Oracle OH or Appltop.
   */
  public OiiiOracleHomeInfo(int index, String location, String name, int homeType) {
    this(index,location,name,homeType,false);
  }


  public OiiiOracleHomeInfo(int index, String location,
                         String name,
                         int homeType,boolean forceRemoteOH){

    m_index = index;
    m_location = location;
    m_name = name;
    // Elements are copied one by one into a new Vector. Adding nodes to this home therefore leaves
    // the default list and other homes untouched.
    if(forceRemoteOH == false){
      m_nodeList = new Vector(s_clusterList.size());
      for(int i = 0; i <  s_clusterList.size(); i++) {
        m_nodeList.addElement(s_clusterList.elementAt(i));
      }
    }//end if forceRemote = false.
    else m_nodeList = new Vector(0); //...Zero length vector.

    // An unknown type throws IllegalArgumentException here, so construction fails even though the
    // other fields were already set.
    setHomeType(homeType);
  }


  /**
   * Create a new <code> OiiiOracleHome </code> object from a <code>
   * OiiiOracleHomeInfoIDL </code>.
   * @param ohIDL the <code> OiiiOracleHomeInfoIDL </code> object used to contruct the new object
   */
  public OiiiOracleHomeInfo(OiiiOracleHomeInfoIDL ohIDL) {
    // The IDL form carries only location and index, so the name is empty, the type is Oracle home
    // and the node list is the default list.
    this(ohIDL.m_index, ohIDL.m_location, S_ORACLE_HOME);
  }


  /**
   * Gets the <code> OiiiOracleHomeInfoIDL </code> equivalent of this object.
   * @return the <code> OiiiOracleHomeInfoIDL </code>
   */
  public Object toIDL() {
    // Name, type and node list are not carried by the IDL form and are lost.
    return new OiiiOracleHomeInfoIDL(m_location, m_index);
  }




  /**
   * Sets the type of the Home. E.g. if it is a real home, Appltop or virtual home
   * @param homeType the type of the home.
   * @exception IllegalArgumentException if an unknown home type is set
   */
   public void setHomeType(int homeType)
   {
       if(homeType == S_ORACLE_HOME || homeType == S_VIRTUAL_HOME || homeType == S_APPLTOP) {
           m_iHomeType = homeType;
       }
       else
           throw new IllegalArgumentException("Unknown Home type: " + homeType);
   }


   /**
    * Create a OiiiOracleHomeInfo object from the given OiivVerIndObjectRep
    * object.
    * @param oiivRep The OiivVerIndObjectRep used to construct the object
    */
   public OiiiOracleHomeInfo(OiivVerIndObjectRep oiivRep) {
     // Marks the home as coming from the inventory, so wasCreatedInThisSession returns false.
     m_storedInInv = true;
     m_location = (String)oiivRep.getObjectForName("location");
     // "index" must be present; a missing value fails when it is unboxed.
     m_index = ((Integer)oiivRep.getObjectForName("index")).intValue();
     m_name = (String)oiivRep.getObjectForName("name");
     Integer i = null;
     if ((i = (Integer)oiivRep.getObjectForName("type")) != null)
       m_iHomeType = (i).intValue();
     else {
     // Reps without a "type" are typed by index: index 0 becomes a virtual home and any other
     // index an Oracle home. mergeVerIndRep applies the same rule.
     if (m_index == 0)
         m_iHomeType = S_VIRTUAL_HOME;
     else m_iHomeType = S_ORACLE_HOME;
     }
     Vector v = null;
     // Without "nodelist" the list stays null rather than the default list. getVerIndRep omits an
     // empty list, so an empty list read back becomes null.
     if ((v = (Vector)oiivRep.getObjectForName("nodelist")) != null) {
       //..Convert the version independent form.
       m_nodeList = OiivVerIndObjectRep.getVerDepFormOfVect(v);
     }

   }


   /**
    * Return the OiivVerIndObjectRep equivalent of this object.
    * @return the OiivVerIndObjectRep equivalent of this object.
    */
   public OiivVerIndObjectRep getVerIndRep() {
       OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
       rep.setClassName(getClass().getName());
       rep.addNVPair("location",m_location);
       rep.addNVPair("index", new Integer(m_index));
       rep.addNVPair("name",m_name);
       rep.addNVPair("type", new Integer(m_iHomeType));
       // Null or empty node lists are left out of the rep.
       if (m_nodeList != null && !m_nodeList.isEmpty()) {
            rep.addNVPair("nodelist", m_nodeList);
       }
       return rep;
   }


   /**
    * Used when re-creating an object from the inventory.
    * It sets any NV pair that was not found in the pre-existing
    * inventory.
    * @param oiivRep the representation to merge into.
    * @return the OiivVerIndObjectRep.
    */
   public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep oiivRep) {

     // Works in place: the argument itself is modified and returned.
     OiivVerIndObjectRep rep = oiivRep; //..Inventory Rep.

     // Location and index are taken from the inventory rep, never from this object.
     rep.setNVPair("location", (String)oiivRep.getObjectForName("location"));
     Integer tempIndex = (Integer)oiivRep.getObjectForName("index");
     rep.setNVPair("index", tempIndex);

     Integer iHomeTypeSetForProduct = (Integer)oiivRep.getObjectForName("type");
     if (iHomeTypeSetForProduct == null){
       //..No type stored: index 0 is a virtual home, otherwise an Oracle Home.
       if (new Integer(0).equals(tempIndex))
         iHomeTypeSetForProduct = new Integer(S_VIRTUAL_HOME);
       else iHomeTypeSetForProduct = new Integer(S_ORACLE_HOME);

     }
     // "type" is always written. This object's own home type is not used.
     rep.setNVPair("type", iHomeTypeSetForProduct);

     //..Only override the name if name is something valid.
     if (this.m_name != null){
       // A non-empty name overrides the inventory name, an empty name keeps it, and a null name
       // leaves "name" untouched.
       if (m_name.length() == 0)
         rep.setNVPair("name", (String)oiivRep.getObjectForName("name"));
       else
         rep.setNVPair("name",this.m_name);
     } //..Else do not bother doing anything.

     // Always replaces the stored node list with this object's list, even when that list is null
     // or empty.
     rep.setNVPair("nodelist", m_nodeList);

     return rep;
   }

   /**
    * Returns true if the Home was crearted during the running of this
    * installer session, false otherwise.
    */
   public boolean wasCreatedInThisSession() {
     return !m_storedInInv;
   }

   /**
    * Marks the object as being dirty or not.
    * @param set boolean indicating.
    */
   public void setDirty(boolean set){
     m_bDirty = set;
   }

   /**
    * Tells whether the object is marked as dirty.
    * @return true if the object is dirty otherwise false
    */
   public boolean isDirty(){
     return m_bDirty;
   }


   /**
    * Compares the named value of this object with the given value.
    * @param name of value to compare
    * @param value to compare to
    * @return true if a match false otherwise.
    */
   public boolean compareKeyValue(String name, Object value) {
     // name must not be null. For "index" and "type" the value must be a non-null Integer,
     // otherwise the cast or unboxing throws. Unknown names return false.
     if (name.equals("location"))
         return m_location.equals(value);
     else if (name.equals("index"))
         return ((Integer)value).intValue() == m_index;
     else if (name.equals("type"))
         return ((Integer)value).intValue() == m_iHomeType;
     else if (name.equals("name"))
         return m_name == null ? value == null : m_name.equals(value);
     else if (name.equals("nodelist"))
         return m_nodeList == null ? value == null : m_nodeList.equals(value);

     return false;
   }


  public void setName(String name) {
    m_name = name;
  }

  public String getName() {
    return m_name;

  }


  /**
   * Method used to return this object's Vector of remote
   * nodes.
   * @return m_nodeList object Vector of nodes
   */
  public Vector getNodeList() {
    // Returns the live Vector, not a copy, so changes made through it alter this home. The result
    // may be null.
    return m_nodeList;
  }

  /**
   * Sets the default nodelist for a OiiiOracleHOmeInfo Object.
   * @param nodelist array containing a list of nodes.
   */
  public static void setDefaultNodeList(String[] nodelist) {
    // Only homes constructed after this call pick up the new list. A null array throws.
    s_clusterList.removeAllElements();
    for(int i = 0; i <nodelist.length; i++ ){
      s_clusterList.addElement(nodelist[i]);
    }
  }

  /**
   * Method used to add a node to this object's vector of remote
   * nodes if not alredy present.
   * @param node str to add to vect.
   */
  public void addNode(String node) {
    // Adds the node only if it is not already listed, so the list never holds duplicates added
    // this way.
    if (m_nodeList == null)
      m_nodeList = new Vector();
    if (OiixVectorOps.vectIndexOf(m_nodeList,node) == -1)
      m_nodeList.addElement(node);
  }

  /**
   * Get the location of the object.
   * @return the location of the object.
   */
  public String getLocation() {
    return m_location;
  }

  /**
   * Get the index of the object.
   * @return the index of the object.
   */
  public int getIndex() {
    return m_index;
  }

  /**
   * Returns the Home type.
   * @return the home type.
   */
  public int getHomeType() {
    return m_iHomeType;
  }

  /**
   * Returns the home type as a string from the resource bundle.
   * @return the home type as a localized string.
   */
  public static String getHomeTypeString(int ihType) {

    // Any other type yields the empty string.
    String sRet = "";

    switch (ihType) {
      case (S_ORACLE_HOME):
        sRet = OiixResourceBundle.getString("S_ORACLE_HOME");
        break;
      case (S_APPLTOP):
        sRet = OiixResourceBundle.getString("S_APPLTOP");
        break;
      case (S_VIRTUAL_HOME):
        sRet = OiixResourceBundle.getString("S_VIRTUAL_HOME");
        break;
    }

    return sRet;

  }

  /**
   * Retrieves the home index corresponding to <code> location </code>.
   * @param vecOH the reference vector
   * @param location the location
   * @return an index; -1 if no location is found.
   */
  public static int getOHIndex(Vector vecOH, String location) {

    int n = vecOH.size();
    int oIndex = -1;

    OiiiOracleHomeInfo oh;

    for (int i = 0; i < n; i++) {
      oh = (OiiiOracleHomeInfo)vecOH.elementAt(i);
      // Locations are compared with areLocsSame, not String.equals. The first match wins, and its
      // home index is returned, not its position in the Vector.
      if (new OiipgFileSystem().areLocsSame(location, oh.getLocation())) {
        oIndex = oh.getIndex();
        break;
      }
    }

    return oIndex;

  }

  /**
   * Retrieves the default home location directory for the product.
   * @param hType home type (Oracle home or Appltop)
   * @return the default home location directory for the product.
   */
  public static String getDefHomeLocation(int hType) {

    String sDefHome = null;

    switch (hType) {

      case (S_ORACLE_HOME):

        sDefHome = OiixOraparam.getOraparamProfileString("DEFAULT_HOME_LOCATION", null);

        // A missing or blank profile value falls back to a fixed path. For other home types
        // sDefHome is still null when it is passed on below.
        if ((sDefHome == null) || (sDefHome.trim().length() == 0)) {
          sDefHome = "/OraHome1";
        }

        break;

      case (S_APPLTOP):

        sDefHome = OiixOraparam.getOraparamProfileString("DEFAULT_APPLTOP_LOCATION", null);

        if ((sDefHome == null) || (sDefHome.trim().length() == 0)) {
          sDefHome = "/Appltop1";
        }

        break;

    }

    //..Always call utility to get the correct string representation
    //..of the default home location.
    OiipgFileSystem fs = new OiipgFileSystem();

    sDefHome = fs.getDefHomeLocation(sDefHome);

    return sDefHome;
  }

  /**
   * Retrieves the default home name
   * for the product.
   * @param hType home type (Oracle home or Appltop)
   * @return the default home name
   */
  public static String getDefHomeName(int hType) {

    String s_defHomeName = null;

    switch (hType) {
      case (S_ORACLE_HOME):
        // A property that is defined but empty reverts to "Home1". Only the empty string is
        // checked, not whitespace. Types other than the two cases return null.
        s_defHomeName = OiixOraparam.getOraparamProfileString("DEFAULT_HOME_NAME", "Home1");
        //..If the property is defined but has had no value set then
        //..revert to the default value.
        if(s_defHomeName.length() == 0)
          s_defHomeName = "Home1";
        break;
      case (S_APPLTOP):
        s_defHomeName = "ApplTop1";
        break;
    }
    return s_defHomeName;
  }

  /**
   * Retrieves the home environment variable for the specified home type.
   * @param hType
   * @return the name of the home environment variable.
   */
  public static String getHomeEnvVar(int hType) {

    // Virtual homes and unknown types also get ORACLE_HOME.
    String sEnvVar = "ORACLE_HOME";

    switch (hType) {
      case S_ORACLE_HOME:
        sEnvVar = "ORACLE_HOME";
        break;
      case S_APPLTOP:
        sEnvVar = "APPLTOP";
        break;
    }

    return sEnvVar;
  }



  /**
   * Returns <code> true </code>  if the location of the oracle home or applications
   * home is the same as <code> s </code>.
   * @param s the location
   */
  public boolean equals(String s) {
    // This is an exact, case-sensitive match, unlike getOHIndex, which uses areLocsSame.
    return m_location.equals(s);
  }

  /**
   * Returns <code> true </code>  if the index of the oracle home or applications
   * home is the same as <code> i </code>.
   * @param i the index
   */
  public boolean equals(Integer i) {
    return (i.intValue() == m_index);
  }

  /**
   * If <code> o </code> is <code> null </code>, <code> false </code> is
   * returned. If the <code> o </code> is an <code> instanceof </code>
   * <code> String </code> or <code> Integer </code>,
   * the equals method that takes a <code> String </code> or <code> Integer </code>
   * respectively, is called; otherwise, <code> Object.equals(o) </code> is returned.
   * @param o the object being compared.
   */
  public boolean equals(Object o) {
    // A String is compared against the location and an Integer against the index. Any other object
    // is equal only if it is this same object.
    if (o != null) {
      if (o instanceof String)
        return equals((String)o);
      else
        if (o instanceof Integer)
          return equals((Integer)o);
        else
          return super.equals(o);
    }
    else
      return false;
  }


  /**
   * Method to return an OUI conforming XML Element object.
   *
   * @return the XML element.
   */
  public XMLElement toXML() {
    return buildDOMTree();
  }

  /*
   * Write the XML representation of this object to a
   * PrintWriter using an OUI conforming XML Element object.
   *
   * @param pw  The PrintWriter used to write the xml stream.
   */
  public void writeXML(PrintWriter pw) throws IOException {
    ((XMLNode)(buildDOMTree())).print(pw);
  }

  /*
   * Used by toXML() and writeXML() to perform actual work
   * of building the DOM tree.
   */

  private XMLElement buildDOMTree() {

    XMLElement xe = null;
    XMLElement xnl = null;
    XMLElement xn = null;

    // If Unknown Element whilst building the DOM
    // tree then clone() and use that as
    // the the root element.
    XMLElement xmlElement = getUnknownXMLElement();

    if (xmlElement == null) {
      xe = new XMLElement("HOME");
    } else {
      // The deep clone keeps the stored unknown element unchanged by the attributes set below, so
      // every call starts from the same tree.
      xe = (XMLElement)(xmlElement.cloneNode(true));
    }

    xe.setAttribute("NAME", m_name);
    xe.setAttribute("LOC", m_location);

    // Type letters: "O" for an Oracle home (the default), "A" for Appltop and "V" for a virtual
    // home.
    String sTmp = "O";

    if (m_iHomeType == S_APPLTOP)
      sTmp = "A";
    else
      if (m_iHomeType == S_VIRTUAL_HOME)
        sTmp = "V";

    xe.setAttribute("TYPE", sTmp);
    // The index is written in decimal, e.g. 2 becomes "2".
    xe.setAttribute("IDX", "" + m_index);

    int i;

    // NODE_LIST is omitted for a null or empty list, as in getVerIndRep.
    if (m_nodeList != null && !m_nodeList.isEmpty()) {
      xnl = new XMLElement("NODE_LIST");
      xe.appendChild(xnl);
      for (i = 0; i < m_nodeList.size(); i++) {
        xn = new XMLElement("NODE");
        // Node list elements must be Strings, otherwise this cast throws.
        xn.setAttribute("NAME", (String)m_nodeList.elementAt(i));
        xnl.appendChild(xn);
      }
    }

    return xe;

  }

  /**
   * Sets the XMLElement that is deemed 'unknown' to the XML parser;
   * it is used as the root when building the DOM tree.
   * @param e the root or 'unknown' XMLElement
   */
  void setUnknownXMLElement(XMLElement e) {
    m_unknownXMLElement = e;
  }
 /**
  * Gets the XMLElement that is deemed 'unknown' to the XML parser.
  * @return  the root or 'unknown' XMLElement
  */
  XMLElement getUnknownXMLElement() {
    return m_unknownXMLElement;
  }

  private void debug(String str) {
    System.out.println("OiiiOracleHomeInfo: " + str);
  }

}
