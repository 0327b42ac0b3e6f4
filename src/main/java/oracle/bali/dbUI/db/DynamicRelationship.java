package oracle.bali.dbUI.db;

import java.beans.PropertyChangeListener;

import oracle.bali.dbUI.db.event.DynamicRelationshipListener;

/**
 * A Relationship whose operator can change ("relationshipType") and whose
 * column pairs may be added or removed.
 */
public interface DynamicRelationship extends Relationship
{
  public void setRelationshipType(int type);

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

  public void addRelationshipListener(DynamicRelationshipListener listener);

  public void removeRelationshipListener(DynamicRelationshipListener listener);
}
