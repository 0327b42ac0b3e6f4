package oracle.sysman.oii.oiis;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * Once constructed, an instance does not change: the fields are private, set only in the
 * constructor, and have no setters.
 */
public class OiisChildVarElem
    implements Serializable {
    /**
     * Keep this value fixed, or instances serialized with it will no longer deserialize.
     */
    static final long serialVersionUID = -8182316337504475449L;

    private OiiiCompInstallID m_cid;
    private String m_childVarName;
    private boolean m_tolerateSetException;

    /**
     * Constructs an <code>OiisChildVarElem</code> object
     * for the specified component ID and its child variable
     * name.
     * 
     * @param cid component ID of the component containing
     *        the child variable.
     * @param childVarName name of the child variable.
     */    
    public OiisChildVarElem(OiiiCompInstallID cid, String childVarName, boolean tolerate) {
            m_cid = cid;
            m_childVarName = childVarName;
            m_tolerateSetException = tolerate;
    }

    /**
     * Gets the component ID of the child variable stored 
     * in this <code>OiisChildVarElem</code> object.
     *
     * @return component ID of the child variable.
     */    
    public OiiiCompInstallID getCompInstallID() {
        return m_cid;
    }
    
    /**
     * Gets the name of the child variable stored in 
     * this <code>OiisChildVarElem</code> object.
     *
     * @return name of the child variable.
     */    
    public String getChildVarName() {
        return m_childVarName;
    }

    /**
     * Gets the tolerate variable stored in this <code>OiisChildVarElem</code> object.
     */    
    public boolean isTolerate() {
        return m_tolerateSetException;
    }

    /**
    *
    * Provides string representation of this class.
    */
    public String toString(){
        // Null fields print as "null" through string concatenation instead of throwing.
        return (new String( "Child varName " + m_childVarName + " from component " + m_cid));
    }
}
