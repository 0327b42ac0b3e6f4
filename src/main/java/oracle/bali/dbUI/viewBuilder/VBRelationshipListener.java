package oracle.bali.dbUI.viewBuilder;

import java.util.EventListener;

/**
 * A listener class for Relationship view builder events.
 *
 */


public interface VBRelationshipListener extends EventListener {

    /**
     * Fired when a Relationship is about to be added to the ViewBuilderModel.
     */
    public void relationshipAdding(ViewBuilderEvent e);
    
    /**
     * Fired when a Relationship has been added to the ViewBuilderModel.
     */
    public void relationshipAdded(ViewBuilderEvent e);
    
    /**
     * Fired when a Relationship is about to be removed from the ViewBuilderModel.
     */
    public void relationshipRemoving(ViewBuilderEvent e);
    
    /**
     * Fired when a Relationship has been removed from the ViewBuilderModel.
     */
    public void relationshipRemoved(ViewBuilderEvent e);
}
