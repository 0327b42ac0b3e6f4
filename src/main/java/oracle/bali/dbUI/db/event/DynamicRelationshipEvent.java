package oracle.bali.dbUI.db.event;

import java.util.EventObject;

import oracle.bali.dbUI.db.DynamicRelationship;

/**
 * A change to the column pairs of a DynamicRelationship.
 */
public class DynamicRelationshipEvent extends EventObject
{
  public DynamicRelationshipEvent(DynamicRelationship relationship)
  {
    super(relationship);
  }

  public DynamicRelationship getRelationship()
  {
    return (DynamicRelationship)getSource();
  }
}
