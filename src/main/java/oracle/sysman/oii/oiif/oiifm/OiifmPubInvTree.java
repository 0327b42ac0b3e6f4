package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.popup.MLLabelToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.popup.ToolTipSite;
import oracle.sysman.oii.oiif.oiift.OiiftDataDrivenTree;
import oracle.sysman.oii.oiif.oiift.OiiftTreeDataSource;
import oracle.sysman.oii.oiig.OiigAvailSoftware;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * This is the Tree for the pub inv pane
 * It is used for all trees displaying pub inv data - whether top level sets or all sets
 * 
 */

public class OiifmPubInvTree extends    			OiiftDataDrivenTree 
                                     implements   ToolTipClient
{
    //---------------------------------  Public methods and data ------------------------------------
    private static int                 CHECKBOX_WIDTH = 12; 

    /**
     * Constructor
     */

    public OiifmPubInvTree ()

    {                        
        super (); 
        // The tree registers as both the component and its own tooltip client.
        ToolTipManager.getToolTipManager ().registerComponent (this, this);
    }                        // ----------- end of OiifmPubInvTree () ----

    public void init (OiigAvailSoftware availSw)

    {
        // init must run before any data source is built on this tree, since their constructors
        // read getAvailSoftware.
        setAvailSoftware (availSw);

        setPreferredItemsOnScreen (10);
        setBackground (Color.white);                        
        // The font face comes from the resource bundle, plain, 12 point.
        setFont (new Font (OiixResourceBundle.getString ("S_DEFAULT_FONT"), Font.PLAIN, 12));
    }                        // --- end of init () ---

    /**
     * Tells if to hide existing comps in Target Home or not
     */ 

    public boolean isHideExistProds ()

    {
        return m_bHideExistProds;
    }                        // --- end of isHideExistProds () ---

    /**
     * Setter
     */ 

    public void setHideExistProds (boolean hideExist)
    
    {
        // Data sources read this on every count and row lookup, so a change alters the visible
        // rows without a reload.
        m_bHideExistProds = hideExist;
    }                        // --- end of setHideExistProds() ---
    
    // tool tip section ----------------------------------------------

    public ToolTipSite getToolTipSite (Component c, int x, int y)

    {                        
        // m_sToolTip is set by processMouseMotionEvent; null means no tooltip.
        if (m_sToolTip != null)
        {
            return new ToolTipSite (   m_sToolTip, 
                                       new Rectangle (x, y, 2, 2), 
                                       null, MLLabelToolTip.getToolTip ());
        }
        else
            return (null);
    }    // end of getToolTipSite () ---

    protected  void processMouseMotionEvent (MouseEvent e)   
    
    {                        
        Point p = convertOuterToCanvas (e.getX (), e.getY ());
        // The first CHECKBOX_WIDTH (12) pixels of a comp node count as its checkbox. Example: item
        // x 40 and pointer x 50 give 38, not past 40, so no tooltip.
        DTreeItem item = getItemAt (p.x, p.y); 

        // tool tip only for comp nodes, not over the checkbox
        if ((item != null) && 
            (item instanceof OiifmPubInvCompNode) && 
            ((p.x - CHECKBOX_WIDTH) > item.getX ()))
        {    
            m_sToolTip = ((OiifmPubInvCompNode) item).getToolTipText ();
        }
        else
        {            
            m_sToolTip = null;	
        }
        
        // The tooltip text is updated before default motion handling runs.
        super.processMouseMotionEvent(e);
    }                

    /**
     * Get the avail sw object using the tree
     */
    public final OiigAvailSoftware getAvailSoftware ()
    
    {
        return m_availSoftware;
    }                        // --- end of getAvailSoftware () ---


    /**
     * Maintain vector of selected components
     * Removes the comp if already present, otherwise adds it
     *
     * @param     int compLocation - the comp to toggle
     */
    public void updateSelCompIDs (int compLocation)

    {                        
        long lCheckBoxedCompLocation        = -1;
        boolean bFound                      = false;
            
        Enumeration elms = m_viCompIDs.elements ();
        Object      obj = null;      
                                
        // Toggles membership. Example: [3, 7] toggled with 7 gives [3]; toggled with 5 gives [3,
        // 7, 5].
        while (elms.hasMoreElements ())
        {
            obj = elms.nextElement ();
            lCheckBoxedCompLocation = ((Long) obj).longValue ();
                
            // scan for value first
            if (lCheckBoxedCompLocation == compLocation)
            {
                m_viCompIDs.removeElement (obj);
                bFound = true;                        
                // Leaving right after removeElement keeps the enumeration from being used on the
                // changed vector.
                break;
            }
        } 
            
        if (!bFound)
            // put in vec
            m_viCompIDs.addElement (new Long (compLocation));                                 
    }                        // --- end of updateSelCompIDs () ---

    /**
     * Set the available software obj for the pub inv tree
     *
     * @param     OiigAvailSoftware availSoftware - the avail sw 
     */

    private void setAvailSoftware (OiigAvailSoftware availSoftware)
    
    {
        m_availSoftware = availSoftware;
    }                        // --- end of setAvailSoftware () ---

    /**
     * Search the expanded items below rootItem for the comp and refresh the branch that contains it
     */
    public void refreshCompID (DTreeItem rootItem, int compInvIndex)

    {
        // Only expanded branches are searched; collapsed ones are left as they are.
        if ((rootItem == null) || (!rootItem.isExpanded ()))
            return;

        boolean bVisited = false;

        int itemCount = rootItem.getItemCount (); 

        // an expanded node without children is collapsed
        if (itemCount == 0)
        {
            rootItem.setExpanded (false);
            return;
        }
        
        DTreeItem childItem = null;
        for (int i = 0;i < itemCount; i++)
        {   // check if the checkbox is in the leaves
            childItem = rootItem.getItem (i); 
            // ensure i have reached my comp
            if ((childItem instanceof OiifmPubInvCompNode) && (!bVisited))
            {
                // refresh comp id
                if (((OiifmPubInvCompNode) childItem).getCompID () == compInvIndex)
                {
                    // The branch holding the comp is refreshed, not the comp node; bVisited stops
                    // further search under this item, while other branches up the tree are still
                    // searched, so a comp listed under several sets refreshes each.
                    bVisited = true;
                    refreshDecendantsOfItem (rootItem);
                }
            }
            else if (!bVisited)                        
            {   // must go deeper to find the item
                // Non-comp children are searched recursively, but only until a match is found at
                // this level.
                refreshCompID (childItem, compInvIndex);
            }                        
        }                        
    }                        // --- end of refreshCompID () ---

    /**
     * Refresh the item and all its expanded descendants
     */
    private void refreshDecendantsOfItem (DTreeItem rootItem)

    {                        
        refreshChildrenOfItem (rootItem);
        if (rootItem.isExpanded ())
        {
            // The count is read after the refresh, so the walk covers the reloaded children.
            int iChildItemCount  = rootItem.getItemCount ();
            DTreeItem childItem = null;

            for (int i = 0;i < iChildItemCount; i++)
            {
                childItem = rootItem.getItem (i); 
                refreshDecendantsOfItem (childItem);
            }
            return ;
        }
        else
            return ;
    }                        // --- end of refreshDecendantsOfItem () ---

    /**
     * Refresh the data source of an expanded item and expand it again
     */

    private void refreshChildrenOfItem (DTreeItem item)

    {                        
        if (!item.isExpanded ())
            return;

        // Only expanded deferring parents backed by an OiiftTreeDataSource are refreshed; other
        // items are left untouched.
        if (!(item instanceof DTreeDeferringParent))
            return;

        OneDDataSource ds1d = ((DTreeDeferringParent) item).getDataSource ();
        if (!(ds1d instanceof OiiftTreeDataSource))
           return;

        ((OiiftTreeDataSource) ds1d).refreshData ();
        // The expanded state is set again after the data reload.
        item.setExpanded (true);
    }                        // --- end of refreshChildrenOfItem () ---



    /**
    * Get all the selected components
    */

    public final Enumeration getAllSelCompIDs ()

    {
        // The enumeration is backed by the live vector, not a copy.
        return m_viCompIDs.elements ();
    }                        // --- end of getAllSelCompIDs () ---


    // ----------------------------------------------------------------------------------------------------------------
    //                                      members

    private boolean                   m_bHideExistProds  = false;
    private String                    m_sToolTip;
    /**
     * Holds Long values toggled by updateSelCompIDs.
     */
    private Vector                    m_viCompIDs        = new Vector ();
    private OiigAvailSoftware         m_availSoftware    = null;

}    //  ----------------- end of OiifmPubInvTree() -------------------------------
