package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.oii.oiif.oiift.OiiftTreeChildNode;
import oracle.sysman.oii.oiig.OiigCompInfo;

/**
   CompNode is the actual checklist entry, this is the leaf of the tree.
   The leaf state will reflect the checkbox state.
   */
public class OiifmPubInvCompNode extends OiiftTreeChildNode	{
    // Comp ID of this comp
    private long m_compID;
    private String m_sToolTip;

    public OiifmPubInvCompNode(long compID)	{
        m_compID = compID;
    }

    public final long getCompID() {
        return m_compID;
    }

    /**
     * Returns null when the component or its staged inventory entry is missing; the
     * NullPointerException covers both.
     */
    public final String getToolTipText() {
        OiigCompInfo compInfo =
            ((OiifmPubInvTree)getTree()).getAvailSoftware().getComp(m_compID);
        String str;
        try {
            str = compInfo.getStageCompInvEntry().getDescription();
        }
        catch (NullPointerException err) {
            str = null;
        }
        return str;
    }

    protected void mousePressed(MouseEvent evt) {
        super.mousePressed(evt);
        if(getParent() instanceof DTreeDeferringParent)
            setInsCompState();
    }

    /**
     * Only a typed space toggles the checkbox.
     */
    public void processKeyEvent(KeyEvent e)
    {
        if( e.getID() == KeyEvent.KEY_TYPED )
            if(e.getKeyChar() == KeyEvent.VK_SPACE)
                setInsCompState();
    }

    /**
     * The parent's data source must be an OiifmPubInvSetDS; the node's index within its parent
     * picks the component. The whole tree is repainted to show the new check image.
     */
    private final void setInsCompState() {
        // If comp is clicked change its state
        DTreeItem dtItem = this.getParent();
        // Find the dataSource that controls this comp
        if( dtItem instanceof DTreeDeferringParent )
        {
            ((OiifmPubInvSetDS)((DTreeDeferringParent)
                        dtItem).getDataSource()).
            setCompState(this.getIndex());

            // Also tell the tree, about this
            Component panel = (Component) getTree();
            panel.repaint();
        }
    }
}
