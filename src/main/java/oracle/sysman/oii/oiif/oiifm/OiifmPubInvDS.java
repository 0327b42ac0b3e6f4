package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.oii.oiif.oiift.OiiftTreeChildNode;
import oracle.sysman.oii.oiif.oiift.OiiftTreeItemData;
import oracle.sysman.oii.oiif.oiift.OiiftTreeParentNode;
import oracle.sysman.oii.oiig.OiigSetContent;
import oracle.sysman.oii.oiig.OiigSetInfo;

/**
 * This is the data source for the sets shown on the Pub Inv page
 * Pub Inv page data regarding specific sets and components is managed by this class and associated classes
 */

public class OiifmPubInvDS extends OiifmPubInvBaseDS

{
    // ---------------------------------------------- Public instance methods ------------------------------------------------

    /**
     * Constructor:
     * Set the required info and get available software
     * 
     * @param OiifmPubInvTree tree - viewing component
     *        int objType - TOPLEVEL or ALLSETS
     */

    OiifmPubInvDS(OiifmPubInvTree tree, int objType)

    {
        super(tree, objType);
        
        // The tree supplies the software object, so this source and every OiifmPubInvSetDS built
        // from its rows read the same OiigAvailSoftware.
        super.m_availSoftware = tree.getAvailSoftware();
    }

    // --------------------------------------------- OiifmPubInvBaseDS methods and fields -----------------------------------
    /**
     * Get the name of a specific Set
     * 
     * @param int index - set number
     */
    protected final String getPubInvObjNameAt (int index)
    
    {
        try
        {
            // A null array or a null entry gives null, and so does an entry that is not an
            // OiigSetInfo.
            return ((OiigSetInfo) super.m_allObjs [index]).getSetName ();
        }
        catch (NullPointerException npe)
        {
            return (null);
        }
        catch (ClassCastException cce)
        {
            // should never get this
            return (null);
        }
    }                        // --- end of getPubInvObjNameAt () ---

    /**
     * The type of tree requested determines if all sets or only top level sets are required
     */
    protected void loadAllPubInvObjs ()

    {
        // The flag is set even when a loader returned early on zero sets, so an empty result is
        // not fetched again and m_allObjs keeps whatever it held before.
        if (!super.m_fetchDone)
        {
            // 0 = top level sets only
            if (super.getObjType () == 0)
                loadTopLevelSets ();
            else
                loadAllSets ();

            super.m_fetchDone = true;
        }
    }                        // --- end of loadAllPubInvObjs () ---

    // --------------------------------------------- Private instance methods and fields ------------------------------------

    /**
     * Get all the sets for the available software
     */
    private void loadAllSets ()
    
    {
        long    lIDs []         = super.m_availSoftware.getAllSetIDs ();
        int     iCount          = lIDs.length;
        int     i;

        if (iCount == 0)
            return;

        // allocate the data source array          
        super.m_allObjs = new OiigSetContent [iCount];
        // Slot i always receives the set for lIDs[i], so the array order matches the ID order
        // despite the reverse walk.
        for (i = iCount - 1; i > -1;i--)
        {
            // A null from getSet is stored as is; such a row gets a null name and a leaf node.
            OiigSetInfo info =  super.m_availSoftware.getSet (lIDs [i]);
            super.m_allObjs [i] = info;
        }
    }          // --end of  loadAllSets() ---

    /* *                                
     * Get the top level sets - these are sets that are not listed as a child of another set
     */

    private void loadTopLevelSets ()

    {                        
        Vector vTopLevelSets = super.m_availSoftware.getTopLevelDispSets ();
        int iCount = vTopLevelSets.size ();

        if (iCount == 0)
            return;

        // allocate the data source array
        super.m_allObjs = new OiigSetContent [iCount];
        Enumeration en = vTopLevelSets.elements ();
        int i = 0;
        while (en.hasMoreElements ())
        {
            // Every element of the vector must be an OiigSetContent or this cast fails.
            OiigSetContent setInfo = (OiigSetContent) en.nextElement ();
            super.m_allObjs [i] = setInfo; 

            i++;
        }
    }                        // --- end of loadTopLevelSets () ---

    // --------------------------------------------- OiiftTreeDataSource methods and fields -------------------------- 
    protected void internal_setData (int row, Object value)
    
    {
        // not needed in pub inv pane
    }                        // --- end of   internal_setData () ---

    /**
     * Create the DTreeItem for a set
     * param     DTreeDeferringParent parent   - parent item
     *           int                  location - location of the set
     */ 
    protected DTreeItem internal_createItem (DTreeDeferringParent parent, int location)
    
    {
        OiigSetContent setInfo = super.m_allObjs [location];
        if (setInfo instanceof OiigSetInfo)
        {
            // The key -1 matches neither 0 nor 1; the child source loads from this set's own
            // children instead.
            OiifmPubInvSetDS ata = new OiifmPubInvSetDS (super.m_tree, -1, (OiigSetInfo) setInfo);

            return new OiiftTreeParentNode (ata);
        }
        else
            return (new OiiftTreeChildNode ());
    }                        // --- end of internal_createItem () ---

    /**
     * Get the data to display in the item
     *
     * @param     int location - object to display
     * @returns   Object (OiiftTreeItemData)
     */

    protected Object internal_getData (int location)

    {                        
        Image[]            images     = super.getImageList ();
        // Index 2 is the set image; OiifmPubInvSetDS uses 0 and 1 for unselected and selected
        // components.
        return new OiiftTreeItemData (getPubInvObjNameAt (location), images [2]);
    }                        // --- end of internal_getData () ---
}
