/*
 * Pairs a component install ID with an Oracle home index, together with a dependency type and
 * group. The pair can be converted to and from a version-independent name/value representation and
 * an IDL form. The hash code is computed from the index and the comp ID's string and then cached,
 * so any change to the index must recompute it, as setOHIndex does. Equality looks only at the
 * comp ID and the index. The install type, deinstall flag, unknown XML and stored-in-inventory
 * flag are transient and live only in memory.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.xml.parser.v2.XMLElement;

/**
 * Pairs an install comp ID with an Oracle home index.
 */
public class OiiiCompIdOhPair 
	implements Serializable, OiivVerIndCapable {
	
	static final long serialVersionUID = 7017210981878717213L;
	/**
	 * Final, so after construction only the index can change the cached hash.
	 */
	private final OiiiCompInstallID m_compID;
    private int m_ohIndex;	// The index into the inventory of the OH
    private int m_depType;  // Dependency type
    // Installation type of the component (not serialized)
	private transient int m_compType;
    private String m_sDepGroup; // Name of the dependency group
    private transient boolean m_bDeinstall; // indicates if the component should be deinstalled.
    /**
     * Cached and serialized; it must always equal calcHashCode() for the current index and comp
     * ID.
     */
    private int m_hashCode = 0;

    // unknown XML kept only in memory, it is not serialized
    private transient XMLElement m_unknownXMLElement;

    private transient boolean m_storedInInv = false; // set when the pair was read back from the version independent rep

    /**
     * These key names are shared by getVerIndRep, the invRep constructor and compareKeyValue;
     * writing and reading must use the same names.
     */
    private static String S_COMPID = "compID";
    private static String S_COMPID_MORE_INFO = "compIDMoreInfo";
    private static String S_OHINDEX = "ohIndex";
    private static String S_DEPTYPE = "depType";
    private static String S_DEP_GRP_NAME = "depGroup";
    
    public OiiiCompIdOhPair(OiiiCompInstallID compID, int ohIndex) {
    	m_compID = compID;
        m_ohIndex = ohIndex;
        // Computed after both key fields are assigned, because calcHashCode reads them.
        m_hashCode = calcHashCode();
        m_depType = 3;
        m_compType = 4;
    }

	/**
	 * Unlike the other constructors, this one leaves the install type at 0 and the dependency
	 * group at null.
	 */
	public OiiiCompIdOhPair(OiiiCompIdOhPairIDL compIDOH) {
    	m_compID = new OiiiCompInstallID(compIDOH.m_compID);
        m_ohIndex = compIDOH.m_ohIndex;
        m_hashCode = calcHashCode();
        m_depType = 3;
     }

     public Object toIDL() {
     	// Only the comp ID and the index travel in the IDL form; the dependency type and group are
     	// dropped.
     	return new OiiiCompIdOhPairIDL((OiiiCompInstallIDIDL)(m_compID.toIDL()), m_ohIndex);
     }

    /**
     * Rebuilds the pair from its version independent representation.
     *
     */
    public OiiiCompIdOhPair(OiivVerIndObjectRep invRep) {
	// Marks the pair as loaded from the inventory, so wasCreatedInThisSession returns false for
	// it.
	m_storedInInv = true;
        // Read the version independent rep, and construct the OiiiCompIdOhPair object
        m_compID = OiiiCompIDCreator.getInstallID(invRep, S_COMPID, S_COMPID_MORE_INFO);
        
        // Both values must be present as Integers; a missing entry throws NullPointerException
        // when it is unboxed.
        m_ohIndex = ((Integer)invRep.getObjectForName(S_OHINDEX)).intValue();
        m_depType = ((Integer)invRep.getObjectForName(S_DEPTYPE)).intValue();

        // The dependency group is optional, because getVerIndRep writes it only when it is
        // non-null.
        Object tmpGp = invRep.getObjectForName(S_DEP_GRP_NAME);
        if (tmpGp != null) {
            m_sDepGroup = (String)tmpGp;
        } else {
            m_sDepGroup = null;
        }
            
        m_hashCode = calcHashCode();

        m_compType = 4;
    }
        
    public OiivVerIndObjectRep getVerIndRep() {

        OiivVerIndObjectRep invRep = new OiivVerIndObjectRep();

    	invRep.setClassName(this.getClass().getName());

        // The comp ID is stored in its plain comp-ID form, and its extra info is stored separately
        // under the second key. OiiiCompIDCreator merges the two again on reading.
        invRep.addNVPair(S_COMPID, m_compID.getIDAsCompID());

        // additional info of the compID is stored in its version independent form
        Vector vMoreInfo = m_compID.getAdditionalInfo();
        vMoreInfo = OiivVerIndObjectRep.getVerIndepFormOfVect(vMoreInfo);
        invRep.addNVPair(S_COMPID_MORE_INFO, vMoreInfo);
        
        invRep.addNVPair(S_OHINDEX, new Integer(m_ohIndex));
        invRep.addNVPair(S_DEPTYPE, new Integer(m_depType));
        if (m_sDepGroup != null) {
            invRep.addNVPair(S_DEP_GRP_NAME, m_sDepGroup);
        }

        return invRep;
    }


    public boolean wasCreatedInThisSession() {
	return !m_storedInInv;
    }

    /**
     * Compares one stored field, chosen by key name, with the given value. An unknown key gives
     * false. For the group, a null on either side gives false, even when both are null.
     */
    public boolean compareKeyValue(String sKey, Object value) {
        if (sKey.equals(S_COMPID)) {
            return m_compID.equals(value);
        }
        if (sKey.equals(S_OHINDEX)) {
            // The value must be an Integer for this key, otherwise the cast throws.
            return ((Integer)value).intValue() == m_ohIndex;
        }
        if (sKey.equals(S_DEPTYPE)) {
            return ((Integer)value).intValue() == m_depType;
        }
        if (sKey.equals(S_DEP_GRP_NAME)) {
            if (m_sDepGroup != null && value != null) {
                return m_sDepGroup.equals(value);
            }
            return false;
        }
        return false;
    }

    private int calcHashCode()
    {
    	// For example, index 2 with a comp ID whose string is "X" hashes "2::X", which is the same
    	// text toString returns.
    	return(("" + m_ohIndex + "::" + m_compID.toString()).hashCode());
    }
    
    public void optimizePlatList() {
    	m_compID.optimizePlatList();
    }

    public int getOHIndex() {
        return m_ohIndex;
    }

    /**
     * Recomputes the hash so that it stays consistent with equals. A pair that is already in a
     * hashed collection would still sit under its old hash.
     */
    void setOHIndex(int ohIndex) {
       m_ohIndex = ohIndex;
       m_hashCode = calcHashCode();
    }

    public OiiiCompInstallID getCompID() {
        return m_compID;
    }

    public int getDepType() {
        return m_depType;
    }

    public void setDepType(int type) {
        m_depType = type;
    }

    public String getDepGroup() {
        return m_sDepGroup;
    }

    public void setDepGroup(String sDepGroup) {
        m_sDepGroup = sDepGroup;
    }

    public int getCompInstallType() {
        return m_compType;
    }

    public void setCompInstallType(int compType) {
        m_compType = compType;
    }

    public boolean isDeinstalled() {
        return m_bDeinstall;
    }

    public void setDeinstalled(boolean deinstall) {
        m_bDeinstall = deinstall;
    }

    public boolean equals(OiiiCompIdOhPair compIDOH) {
        if (compIDOH != null) {
            // The dependency type, group and transient flags are ignored, so two pairs that differ
            // only in those fields are equal.
            return (m_compID.equals(compIDOH.getCompID()) && (m_ohIndex == compIDOH.getOHIndex()));
        } else {
            return false;
        }
    }

    public boolean equals(Object obj) {
    	if (obj != null) {
    		if (obj instanceof OiiiCompIdOhPair) {
    			return equals((OiiiCompIdOhPair)obj);
    		} else {
    			// Object.equals compares identity, so a non-pair object always gives false here.
    			return super.equals(obj);
    		}
    	} else {
    		return false;
    	}
    }

    public int hashCode() {
    	return(m_hashCode);
    }

    public String toString() {
      return("" + m_ohIndex + "::" + m_compID.toString());
    }

    // Creates comp id pairs for the given comp ids; NOH components get index 0
    public static Vector createCompIdOhVector(Vector vCompID, int oh) {
    	Vector vCompIdOh = new Vector();
        OiiiCompInstallID compID;
        int ohIndex;
        int nSize = vCompID.size();
        for (int i = 0; i < nSize; i++) {
        	compID = (OiiiCompInstallID)vCompID.elementAt(i);
        	// NOH components always get index 0. With oh 3, for example, a regular component gets
        	// 3 and an NOH component gets 0.
        	ohIndex = compID.isNOHComp()?0:oh;
            vCompIdOh.addElement(new OiiiCompIdOhPair(compID, ohIndex));
        }
        
        return(vCompIdOh);
    } // createCompIdOhVector()
    
    // Creates comp id pairs from parallel vectors
    public static Vector createCompIdOhVector(
    	Vector vCompID, 
    	Vector vDepTypes, 
    	Vector vCompInstTypes, 
    	int oh) {
    	Vector vCompIdOh = new Vector();
        OiiiCompInstallID compID;
        OiiiCompIdOhPair compOh;
        int ohIndex;
        int nSize = vCompID.size();
        // vDepTypes and vCompInstTypes are read by the same index, so each must hold at least as
        // many Integers as vCompID.
        for (int i = 0; i < nSize; i++) {
        	compID = (OiiiCompInstallID)vCompID.elementAt(i);
        	ohIndex = compID.isNOHComp()?0:oh;
            compOh = new OiiiCompIdOhPair(compID, ohIndex);
            // The given dependency type and install type replace the constructor defaults of 3 and
            // 4.
            compOh.setDepType(((Integer) vDepTypes.elementAt(i)).intValue());
            compOh.setCompInstallType(((Integer) vCompInstTypes.elementAt(i)).intValue());
            vCompIdOh.addElement(compOh);
        }
        
        return(vCompIdOh);
    } // createCompIdOhVector()

    void setUnknownXMLElement(XMLElement unknownXMLElement) {
        // Because the field is transient, this element is not kept through serialization.
        m_unknownXMLElement = unknownXMLElement;
    } // setUnknownXMLElement()

    public XMLElement getXMLElement() {
        return m_unknownXMLElement;
    } // getXMLElement()
} // OiiiCompIdOhPair
