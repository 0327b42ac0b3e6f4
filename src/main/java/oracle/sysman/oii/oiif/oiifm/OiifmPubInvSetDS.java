package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.oii.oiif.oiift.OiiftTreeItemData;
import oracle.sysman.oii.oiif.oiift.OiiftTreeParentNode;
import oracle.sysman.oii.oiig.OiigCompInfo;
import oracle.sysman.oii.oiig.OiigSetContent;
import oracle.sysman.oii.oiig.OiigSetInfo;

/**
 * This is the data source for the children of a set on the Pub Inv tab
 * Pub Inv tab data regarding specific sets and components is managed by this class and associated classes
 */
public class OiifmPubInvSetDS extends OiifmPubInvBaseDS

{ 
    // ---------------------------------------------- Private methods and data -----------------------------------------
    protected OiigSetInfo m_setObj;


    /**
     * Toggle the state of the selected component
     * After changing the state of the selected comp look up its instance in the m_availSoftware 
     * and assign the same state
     *
     * @param     int row - index of comp to changes (alt) state for
     */
    public final void setCompState (int row)

    {                        
        OiigCompInfo             compInfo = null;
        boolean                  bSet     = false;
        
        // row is a visible-row index mapped through invObjAt, so it honours the hide flag; it must
        // denote a component, since a set entry fails the cast, and a row past the visible count
        // changes nothing.
        compInfo          = (OiigCompInfo) invObjAt (row);
        if (compInfo != null)
        {
            bSet =  compInfo.isSelected ();

            bSet = !bSet;

            compInfo.setSelected (bSet);
            // The comp is looked up again by its index so the entry kept in m_availSoftware ends
            // with the same state.
            OiigCompInfo linkedCompInfo = super.m_availSoftware.getComp (compInfo.getIndex ());
            linkedCompInfo.setSelected (bSet);
        }                        
    }                        // --- end of setCompState () ---

    /**
     * Internal logic for getItemCount
     * Will vary depending on whether or not the Hide Existing Components box is checked or not
     */
    protected int internal_getItemCount ()

    {
        // Counting triggers the one-time load.
        loadAllPubInvObjs ();
        if (super.m_allObjs != null)
        {
            // check hide exists state and count accordingly
            // ie do not count comp if it exists in Target Home
            if (super.m_tree.isHideExistProds ())
            {
                // This filter must stay identical to the one in invObjAt, or counts and row
                // lookups disagree. Example: [set, comp already in target, comp] counts 2 with
                // hide on and 3 with it off.
                int iCount = super.m_allObjs.length;
                int iNumItemCount = 0;
                for (int i = 0;i < iCount; i++)
                {
                    if ((super.m_allObjs [i] instanceof OiigSetInfo) || 
                        ((super.m_allObjs [i] instanceof OiigCompInfo) && (!((OiigCompInfo) super.m_allObjs [i]).isCompInTarget ())))
                    {
                        iNumItemCount++;
                    }
                }
                return iNumItemCount;
            }    

            return super.m_allObjs.length;
        }
        else
            return 0;
    }                        // --- end of internal_getItemCount () ---

    /**
     * Get the name of a specific Set or comp
     *
     * @param  int    location - set to be named
     * @returns String name of location
     */
    protected String getPubInvObjNameAt (int location)
    
    {                        
        loadAllPubInvObjs ();
        try
        {
            // Under hide, a location past the visible count yields null, which takes the component
            // branch and ends in the caught NullPointerException, so the name is null.
            Object obj = invObjAt (location);

            if (obj instanceof OiigSetInfo)
                return ((OiigSetInfo) obj).getSetName ();
            else /* OiigCompInfo */
                return ((OiigCompInfo) obj).getStageCompInvEntry ().getFullDisplayName ();
        }
        catch (NullPointerException npe)
        {
            return (null);
        }                        
    }                        // --- end of getPubInvObjNameAt () ---

    /**
     * Get the object at location
     * Depends on whether or not hide exists is checked or not
     *
     * @param int location - index of the object to return
     */
    private Object invObjAt (int location)

    {
        int               iNumItemCount = 0;
        OiigSetContent    ret           = null; 
         
        // m_allObjs must already be loaded; internal_createItem and internal_getData do not load
        // it themselves.
        int               iCount = super.m_allObjs.length;
        if (super.m_tree.isHideExistProds ())
        {
            // Starting at -1 makes the first visible entry index 0. Example: with [comp in target,
            // set, comp], location 0 returns the set and location 1 the last comp.
            iNumItemCount = -1;
            for (int i = 0;i < iCount; i++)
            {
                if ((super.m_allObjs [i] instanceof OiigSetInfo) || 
                    ((super.m_allObjs [i] instanceof OiigCompInfo) && (!((OiigCompInfo) super.m_allObjs [i]).isCompInTarget ())))
                {
                    iNumItemCount++;
                }
                if (iNumItemCount == location)
                {
                    return (super.m_allObjs [i]); 
                }                        
            }                        
            // Reached when location is at or past the visible count.
            return (null);
        }
        else
        {
            // Without hiding, location indexes the array directly.
            ret = super.m_allObjs [location];
            return (ret);
        }                        
    }                        // --- end of invObjAt () ---


    // ---------------------------------------------- Public methods and data ------------------------------------------
    /**
     * Constructor:
     * Set the required info and get available software
     * 
     * @param  OiifmPubInvTree        tree     - viewing component
     * @param  int                      key      - objType
     *         OiigSetInfo            setObj   - the set
     */

    OiifmPubInvSetDS (OiifmPubInvTree tree, int key, OiigSetInfo setObj)

    {
        super (tree, key);

        m_setObj         = setObj;
        // Shares the tree's software object with the parent data source.
        super.m_availSoftware  = tree.getAvailSoftware ();
    }                        // --- end of  OiifmPubInvSetDS() ---

    // --------------------------------------------- OiifmPubInvBaseDS methods and data -----------------------------------

    /**
     * Fetch all pub inv objects (child sets and comps) for the node
     */
    protected void loadAllPubInvObjs ()

    {                        
        if (!super.m_fetchDone)
        {
            int                             iCompCount            = 0;
            int                             iSetCount             = 0;

            // load the pub inv objects of the set
            long lSetIDs []       = m_setObj.getChildSetIDs ();
            iSetCount             = lSetIDs.length;

            long lCompIDs []      = m_setObj.getChildCompIDs ();
            iCompCount            = lCompIDs.length;

            int         i             = 0;
            OiigCompInfo compInfo      = null;
            OiigSetInfo  childSetInfo  = null;
            long         lChildSetID   = -1;
            long         lChildCompID  = -1;                        

            // With no children m_fetchDone stays false, so each later call tries again; m_allObjs
            // stays null, which counts as 0 rows.
            if (iCompCount + iSetCount == 0)
                return;

            // merge child sets and comps
            Vector         vecMergedObjects    = new Vector ();
            for (i = 0;i < iSetCount; i++)
            {  
                lChildSetID = lSetIDs [i];
                childSetInfo = super.m_availSoftware.getSet (lChildSetID);

                // Set IDs unknown to m_availSoftware are dropped.
                if (childSetInfo != null)
                {
                    vecMergedObjects.addElement (childSetInfo);
                }
            }

            for (i = 0;i < iCompCount; i++)
            {
                lChildCompID = lCompIDs [i];
                compInfo = super.m_availSoftware.getComp (lChildCompID);

                // ensure comp ptr is valid
                if ((compInfo != null) && (compInfo.getStageCompInvEntry () != null))
                {
                    // Dropping comps without a stage entry keeps the name lookup in
                    // getPubInvObjNameAt from failing on them.
                    vecMergedObjects.addElement (compInfo);
                }
            }

            // Sized after filtering, so dropped IDs leave no null slots.
            super.m_allObjs = new OiigSetContent [vecMergedObjects.size ()];
            vecMergedObjects.copyInto (super.m_allObjs);

            super.m_fetchDone = true;            
        }
    }                        // --- end of loadAllPubInvObjs () ---

    // --------------------------------------------- OiiftTreeDataSource methods and data -------------------------- 
    /**
     * Create the DTreeItem for a comp or set
     * 
     * @param  DTreeDeferringParent parent        - parent to create item under 
     *         int                  location      - location of item to create
     */
    protected DTreeItem internal_createItem (DTreeDeferringParent parent, int location)

    {                        
        OiigSetContent     setOrCompInfo;

        setOrCompInfo = (OiigSetContent) invObjAt (location);
                                       
        try
        {
            // ensure obj is valid
            if (setOrCompInfo instanceof OiigSetInfo)
            {
                OiifmPubInvSetDS    ata = new OiifmPubInvSetDS (super.m_tree, -1, (OiigSetInfo) setOrCompInfo);
                return (new OiiftTreeParentNode (ata));
            }

            // A null entry reaches here, and the caught exception turns it into a null item.
            return new OiifmPubInvCompNode (setOrCompInfo.getIndex ());
        }
        catch (NullPointerException npe)
        {
            return (null);
        }                               
    }                        // --- end of internal_createItem () ---

    /**
     * Get data to display in the tree
     * 
     * @param     int location - the location of the obj to retrieve data for 
     * @returns   Object containing the name and an image
     */

    protected Object internal_getData (int location)

    {                        
        Image[]		       images          = super.getImageList ();
        OiigSetContent     setOrCompInfo   = (OiigSetContent) invObjAt (location); // can be either obj
                                                          
        try
        {
            boolean bSelected = false; 
            // Image 0 is an unselected comp, 1 a selected comp, 2 a set; a null entry takes the
            // set branch with a null name.
            if (setOrCompInfo instanceof OiigCompInfo)
            {
                bSelected = ((OiigCompInfo) setOrCompInfo).isSelected ();
                if (bSelected)
                    return new OiiftTreeItemData (getPubInvObjNameAt (location), images [1]);
                else
                    return new OiiftTreeItemData (getPubInvObjNameAt (location), images [0]);
            }
            else
                return new OiiftTreeItemData (getPubInvObjNameAt (location), images [2]);
        }
        catch (NullPointerException npe)
        {                                
            return (null);
        }                        
    }                        // --- end of internal_getData () ---

    /**
     *
     * @param     location  comp for which data is to be set
     *            value     data for comp
     */
    protected void internal_setData (int location, Object value)
    
    {                        
        // not needed in pub inv pane
    }                        // --- end of internal_setData () ---
}
