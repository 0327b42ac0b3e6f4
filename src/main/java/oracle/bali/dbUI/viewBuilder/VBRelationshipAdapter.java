package oracle.bali.dbUI.viewBuilder;

/**
 * An abstract class for listening to Relationship view builder events.
 *
 */

public abstract class VBRelationshipAdapter implements VBRelationshipListener
{
  /**
   * All four methods do nothing, so a subclass overrides only the events it needs.
   */
  public void relationshipAdding(ViewBuilderEvent e)
  {
  }
  
  public void relationshipAdded(ViewBuilderEvent e)
  {
  }
  
  public void relationshipRemoving(ViewBuilderEvent e)
  {
  }
  
  public void relationshipRemoved(ViewBuilderEvent e)
  {
  }
}
