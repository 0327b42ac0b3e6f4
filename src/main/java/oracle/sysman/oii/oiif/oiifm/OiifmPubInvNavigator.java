/*
 * Builds the public inventory pane: a BorderLayout component with two checkboxes along the bottom
 * and, in the centre, a scrolled tree of either the top-level sets or all sets. The constructor
 * only stores the URL and available software, so init must run before the pane is shown. Each tree
 * is built lazily by setupTree the first time its view is needed, then kept in a field and swapped
 * in or out by refreshTree on later checkbox toggles. The hide-existing-components flag is kept
 * here and pushed into every tree that exists, so both views filter the same way.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.oii.oiig.OiigAvailSoftware;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Public Inventory pane
 *
 */

public class OiifmPubInvNavigator extends EwtComponent implements ItemListener
{
    // --------------------------------------------- Private instance methods and fields -----------------------------------
    private final int TOPLEVEL              = 0;
    /**
     * Passed as objType to OiifmPubInvDS, where 0 selects loadTopLevelSets and any other value
     * selects loadAllSets.
     */
    private final int ALLSETS               = 1;

    /**
     * Given to each tree's root item together with m_icon.
     */
    private String                m_pubURL;
    private LWCheckbox            m_showBox          = null;
    private LWCheckbox            m_hideExistBox     = null;
    /**
     * Both scrollboxes stay null until setupTree creates them; each is then reused rather than
     * rebuilt.
     */
    private ScrollBox             m_topScrollbox     = null;
    private ScrollBox             m_allScrollbox     = null;
    private OiigAvailSoftware     m_availSoftware;
    private boolean               m_bShowTop;
    private Image                 m_icon;
    /**
     * Copied into each tree when it is created (setupTree) and whenever setHideExistProds changes
     * it.
     */
    private boolean               m_bHideExistProds  = false;
    private OiifmPubInvTree       m_topSetsTree      = null;
    private OiifmPubInvTree       m_allSetsTree      = null;

    // ---------------------------------------------- Public instance methods ------------------------------------------------

    /**
     * Constructor:
     * Set the required info and the available software
     * 
     * @param String             pubURL
     * @param OiigAvailSoftware availSoftware
     */

    public OiifmPubInvNavigator (String pubURL, OiigAvailSoftware availSoftware)

    {
        super ();
        m_pubURL         = pubURL;
        m_availSoftware  = availSoftware;
        setLayout (new BorderLayout ());
    }                        // --- end of OiifmPubInvNavigator () ---

    /**
     * Initialise the display
     */

    public void init ()

    {                        
        m_showBox = new LWCheckbox (OiixResourceBundle.getString ("S_SHOW_TOP_LEVEL_SETS"));
        m_showBox.addItemListener (this);
        // The top-level view is shown first, so only that tree is built by init.
        m_bShowTop = true;
        m_showBox.setState (m_bShowTop);
        m_hideExistBox = new LWCheckbox (OiixResourceBundle.getString ("S_HIDE_EXIST_COMPS"));
        m_hideExistBox.addItemListener (this);
        m_hideExistBox.setState (m_bHideExistProds);

        // Root icon shared by both trees; init must set it before refreshTree, because setupTree
        // reads it.
        m_icon = (new OiifmImage (null, "Oiir")).getImage("7001");

        // Adds the top-level tree to the centre before the south checkbox panel is added.
        refreshTree (m_bShowTop);
        LWContainer p_lower = new LWContainer ();
        p_lower.setLayout (new BorderLayout ());
        add (BorderLayout.SOUTH, p_lower);
        
        p_lower.add (BorderLayout.WEST, m_showBox);
        p_lower.add (BorderLayout.EAST, m_hideExistBox);                 

        validate ();
    }                        // --- end of init () ---

    /**
     * Tells if existing components are hidden
     */

    public boolean isHideExistProds ()

    {
        return (m_bHideExistProds);
    }                        // --- end of isHideExistProds () ---

    /**
     * Set whether existing components are hidden
     * If the setting has changed, pass it on to the trees and the checkbox
     *
     * @param     boolean bHide - new state of the Hide Existing Components setting
     */

    public void setHideExistProds (boolean bHide)
    {                        
        // Only a real change is pushed on; a tree not yet built picks up the new value in
        // setupTree instead.
        if (m_bHideExistProds != bHide)
        {
            if (m_topSetsTree != null)
                m_topSetsTree.setHideExistProds (bHide);
            if (m_allSetsTree != null)
                m_allSetsTree.setHideExistProds (bHide);

            m_hideExistBox.setState (bHide);
        }

        m_bHideExistProds = bHide;        
    }

    /**
     * ItemListener Section
     */
    public void itemStateChanged (ItemEvent e)
    {
        if (e.getSource () == m_showBox)
        {
            m_bShowTop = m_showBox.getState ();

            refreshTree (m_bShowTop);
        }
        if (e.getSource () == m_hideExistBox)
        {
            // The hide setting is passed to the trees first, then refreshTree re-adds the current
            // view and validates it.
            setHideExistProds (m_hideExistBox.getState ());
            refreshTree (m_bShowTop);
        }
    }                        // --- end of itemStateChanged () ---

    /**
     * Refresh the set-up tree depending on the value of the showTop parameter
     */
    private void refreshTree (boolean showTop)

    {                        
        // Only one scrollbox is kept in the centre: the other view is removed before this one is
        // added.
        if (showTop)
        {
            if (m_topScrollbox == null)
            {
                setupTree (TOPLEVEL);
            }
            
            //remove all sets view comp
            if (m_allScrollbox != null)
                remove (m_allScrollbox);

            add (BorderLayout.CENTER, m_topScrollbox);
        }
        else
        {
            // Called every time the all-sets view is chosen, before that tree is first built or
            // shown again.
            m_availSoftware.updateFully ();

            if (m_allScrollbox == null)
            {
                setupTree (ALLSETS);
            }

            //remove structured view comp
            remove (m_topScrollbox);
                                   
            add (BorderLayout.CENTER, m_allScrollbox);
        }

        validate ();
    }                        // --- end of refreshTree (bool) ---

    /**
     * Code to create and initialise the required tree
     */
    private void setupTree (int which)

    {                        
        OiifmPubInvTree                               pubInvTree = null;
        OiifmPubInvDS                                 ds         = null;
        DTreeDeferringRoot                             rootItem  = null;
        DTreeSimpleRoot                                dRoot     = null;

        pubInvTree = new OiifmPubInvTree ();
        pubInvTree.init (m_availSoftware);
        // Set before the data source exists, so the first item count and lookups already apply the
        // filter.
        pubInvTree.setHideExistProds (m_bHideExistProds);

        // The data source is also the root's deferring source; it loads its sets once, on first
        // use.
        ds      = new OiifmPubInvDS (pubInvTree, which);
        rootItem =  new DTreeDeferringRoot (m_pubURL, m_icon, ds, ds);              
        dRoot   = new DTreeSimpleRoot ();
        dRoot.addItem (rootItem, -1);

        pubInvTree.setRoot (dRoot);
        // Expanding the root at once shows its sets without a click.
        rootItem.setExpanded (true);
        
        // Stores the tree and scrollbox in the pair matching which, so refreshTree sees it as
        // built next time.
        if (which == TOPLEVEL)
        {
            m_topScrollbox = new ScrollBox (pubInvTree, 0, 0);
            m_topSetsTree  = pubInvTree;
        }
        else
        {
            m_allScrollbox = new ScrollBox (pubInvTree, 0, 0);
            m_allSetsTree  = pubInvTree;
        }

        return;
    }                        // --- end of setupTree () ---
}
