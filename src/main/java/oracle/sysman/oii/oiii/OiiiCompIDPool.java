package oracle.sysman.oii.oiii;

import java.util.Enumeration;

import oracle.sysman.oii.oiix.OiixInvalidDataException;
import oracle.sysman.oii.oiix.OiixObjectPool;
import oracle.sysman.oii.oiix.OiixSet;

/**
 * Singleton pool that hands out one shared install id for each group of ids that
 * OiiiCompIDComparator calls equal.
 */
public class OiiiCompIDPool extends OiixObjectPool {
    // Components and patches are kept in separate sets, since sets do not allow duplicates and 
    // a patch and an equal component would overwrite each other.
    private static OiiiCompIDPool m_pool = null; // this is a singleton
    private OiixSet m_compIDSet; // holds all the components
    private OiixSet m_patchIDSet; // holds all the patches
        
    private OiiiCompIDPool() {
        try {
            m_compIDSet = new OiixSet("oracle.sysman.oii.oiii.OiiiCompInstallID", OiiiCompIDComparator.getComparator());
            m_patchIDSet = new OiixSet("oracle.sysman.oii.oiii.OiiiPatchInstallID", OiiiCompIDComparator.getComparator());
        } catch (OiixInvalidDataException e) {
            m_compIDSet = null;
            e.printStackTrace();
        }
    }


    public static OiiiCompIDPool getInstance() {
        if(m_pool == null) {
            m_pool = new OiiiCompIDPool();
        }
        return m_pool;
    }

    public Object get(Object obj) {
        if (obj instanceof OiiiCompInstallID) {
            OiiiCompInstallID compID = (OiiiCompInstallID)obj;
            return get(compID);
        } else {
            throw new IllegalArgumentException("Illegal object type: " + obj.getClass().getName());
        }
    }


    /**
     * Type 2 ids are wrapped as patch ids and type 4 ids are rebuilt, so they land in the right
     * set. The returned object is the pooled one and may not be the argument.
     */
    public OiiiCompInstallID get(OiiiCompInstallID obj) {
        // first convert the generic compID to a patch compID if the compID is of type patch
        if (obj.getCompType() == 2) {
            // if obj is already an OiiiPatchInstallID it is of the correct type
            if (!(obj instanceof OiiiPatchInstallID)) {
                // wrap it in an OiiiPatchInstallID using its own version and platforms
                obj.setCompType(1);
                obj = new OiiiPatchInstallID(obj, obj.getVersion(), obj.getPlatforms(), false);
            }
        } else if (obj.getCompType() == 4) {
            // The patch set id is built from the name and version only.
            obj = new OiiiPatchSetInstallID(obj.getName(), obj.getVersion(), false);
        }

        Object addedObject = null;

        try {
            // The platform list is optimized before adding, so a newly pooled id holds the
            // optimized list.
            obj.optimizePlatList();

            addedObject = addElement(obj);

        } catch (OiixInvalidDataException invalidDataException) {
            // The checked exception from the set is rethrown as an unchecked argument error.
            throw new IllegalArgumentException("Invalid object type: " + obj.getClass().getName());
        }

        // update the content in case the element was collided in the unique set
        if (addedObject != obj) {
            updateID((OiiiCompInstallID) addedObject, obj);
        }

        return (OiiiCompInstallID)addedObject;
    }  // method get()

    public void clearPool() {
        m_compIDSet.removeAllElements();
        m_patchIDSet.removeAllElements();
    }

    /** 
     * Looks up a component with the same name, version and home type in the component pool
     * and then the patch pool, adding it if none is found.
     *
     */
    OiiiCompInstallID getElement(OiiiCompInstallID compID) {
        Enumeration enumeration;
        OiiiCompInstallID tmpCompID = null;

        // The match is by name ignoring case, version and home type, which is looser than the pool
        // comparator. Components are searched before patches.
        for (enumeration = m_compIDSet.elements(); enumeration.hasMoreElements();) {
            tmpCompID = (OiiiCompInstallID)enumeration.nextElement();
            if (tmpCompID.getName().equalsIgnoreCase(compID.getName()) &&
                tmpCompID.getVersion().equals(compID.getVersion()) &&
                tmpCompID.getHomeType() == compID.getHomeType()) {
                break;
            }
            // Reset on each miss so a loop that ends without a match leaves null.
            tmpCompID = null;
        }

        if (tmpCompID != null) {
            return tmpCompID;
        }

        for (enumeration = m_patchIDSet.elements(); enumeration.hasMoreElements();) {
            tmpCompID = (OiiiCompInstallID)enumeration.nextElement();
            if (tmpCompID.getName().equalsIgnoreCase(compID.getName()) &&
                tmpCompID.getVersion().equals(compID.getVersion()) &&
                tmpCompID.getHomeType() == compID.getHomeType()) {
                break;
            }
            tmpCompID = null;
        }

        if (tmpCompID != null) {
            return tmpCompID;
        }

        // if the control reaches till here then the component in not found in the set
        // insert this component into the set and then return the object

        return get(compID);
    }

    /**
     * Merges srcID into the pooled dstID. For patches, base and comp versions come from srcID when
     * its patch version is later than them, and comp platforms are replaced. The replace version
     * and Oracle home type only ever increase.
     */
    private void updateID(OiiiCompInstallID dstID, OiiiCompInstallID srcID) {
        if ((dstID instanceof OiiiPatchInstallID) && (srcID instanceof OiiiPatchInstallID)) {
            OiiiVersion oldBaseVersion = ((OiiiPatchInstallID)srcID).getBaseVersion();
            OiiiVersion oldCompVersion = ((OiiiPatchInstallID)srcID).getCompVersion();
            OiiiVersion tmpPatchVersion = ((OiiiPatchInstallID)srcID).getVersion();

            if (tmpPatchVersion.laterThan(oldBaseVersion)) {
                ((OiiiPatchInstallID)dstID).setBaseVersion(oldBaseVersion);
            }

            if (tmpPatchVersion.laterThan(oldCompVersion)) {
                ((OiiiPatchInstallID)dstID).setCompVersion(oldCompVersion);
            }

            ((OiiiPatchInstallID)dstID).setCompPlatforms(((OiiiPatchInstallID)srcID).getCompPlatforms());
        } // if
        
        OiiiVersion oldRepVersion = dstID.getReplaceVersion();
        OiiiVersion tmpRepVersion = srcID.getReplaceVersion();
        
        if (tmpRepVersion.laterThan(oldRepVersion)) {
            dstID.setReplaceVersion(tmpRepVersion);
        }
        
        // Keeps the larger of the two home types.
        if( dstID.getOracleHomeType() < srcID.getOracleHomeType()) {
            dstID.setOracleHomeType(srcID.getOracleHomeType());
        }
    }
    
    private Object addElement(Object obj) throws OiixInvalidDataException {
        // Patch ids go to their own set so a patch and an equal component never replace each
        // other.
        if (obj instanceof OiiiPatchInstallID) {
            return m_patchIDSet.addElement(obj);
        } else { // everything else goes to the m_compIDSet
            return m_compIDSet.addElement(obj);
        }
    }
} // class OiiiCompIDPool
