package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.oii.oiif.oiift.OiiftDataDrivenTree;
import oracle.sysman.oii.oiif.oiift.OiiftTreeDataSource;
import oracle.sysman.oii.oiig.OiigAvailSoftware;
import oracle.sysman.oii.oiig.OiigSetContent;

/**
 * Base tree data source for public inventory sets; subclasses fill m_allObjs in loadAllPubInvObjs
 * and create the tree items.
 */
public class OiifmPubInvBaseDS extends OiiftTreeDataSource {
    // Flags which define the type of objects this dataSource handles
    public static final int TOP_LEVEL_SETS              = 0;    // Top level sets
    public static final int ALL_SETS                    = 1;    // All sets

    // These must be in synch with the list of images passed to the
    // parent via setImageList(...).
    protected final int UNCHECK                 = 0;    // Comp is unselected
    protected final int CHECK                   = 1;    // Comp is selected
    protected final int SET                             = 2;    // A set

    protected int m_objType                     = -1;

    // State flags
    protected boolean m_fetchDone               = false;
    protected OiifmPubInvTree m_tree;
    protected OiigAvailSoftware m_availSoftware;
    protected OiigSetContent[] m_allObjs        = null;

    // Constructor
    OiifmPubInvBaseDS(OiifmPubInvTree tree, int objType) {
        super(tree);

        // Save the tree
        m_tree          = tree;

        // Save the type of object this ds handles
        m_objType       = objType;

        // Set the image list
        setIcons(tree);
    }

    /**
     * Order must match UNCHECK, CHECK and SET (indices 0, 1, 2). Final, as it runs from the
     * constructor.
     */
    protected final void setIcons(OiiftDataDrivenTree tree) {
        OiifmImage imgObj = new OiifmImage(tree, "Oiir");
        setImageList(new Image[] {
            imgObj.getImage("2300"),
            imgObj.getImage("2301"),
            imgObj.getImage("7000")
        });
    }

    protected void loadAllPubInvObjs() {
    }

    // This function returns the total number of items managed by subclasses
    protected int internal_getItemCount() {
        // Loads on every count request; with the base no-op loader the count stays 0.
        loadAllPubInvObjs();

        return (m_allObjs != null) ? m_allObjs.length : 0;
    }

    protected final void internal_clearData() {
        if (m_allObjs != null) {
            // The event is built from the old length before m_allObjs is nulled, and sent
            // afterwards, so listeners see an empty source. Nothing is sent when already empty.
            OneDDataSourceEvent oe = new OneDDataSourceEvent(
                    this,
                    2002,
                    0, m_allObjs.length);
            m_allObjs = null;
            processEvent(oe);
        }
    }

    protected final void internal_refreshData() {
        internal_clearData();
        // Resetting m_fetchDone lets the loader fetch again; an event is sent only when the reload
        // yields items.
        m_fetchDone = false;
        loadAllPubInvObjs();
        if (m_allObjs != null && m_allObjs.length > 0)
            processEvent(new OneDDataSourceEvent(this,
                        2001,
                        0, m_allObjs.length));
    }

    // Subclasses would need to re-write these
    protected DTreeItem
    internal_createItem(DTreeDeferringParent parent, int ndx) {
        return null;
    }

    protected Object
    internal_getData(int ndx) {
        return null;
    }

    protected int getObjType() {
        return m_objType;
    }

    protected void internal_setData(int ndx, Object obj) {
    }
}
