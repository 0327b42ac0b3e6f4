package oracle.bali.dbUI.db.event;

import java.util.EventListener;

/**
 * Told when column pairs are added to or removed from a DynamicRelationship.
 */
public interface DynamicRelationshipListener extends EventListener
{
  public void columnAdded(DynamicRelationshipEvent e);

  public void columnRemoved(DynamicRelationshipEvent e);
}
