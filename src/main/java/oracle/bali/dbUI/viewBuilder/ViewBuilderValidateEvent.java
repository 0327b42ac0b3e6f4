package oracle.bali.dbUI.viewBuilder;

import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Table;
import oracle.ewt.event.Cancelable;

/**
 * A ViewBuilderEvent sent before a change (TABLE_ADDING, TABLE_REMOVING,
 * RELATIONSHIP_ADDING, RELATIONSHIP_REMOVING); a listener may cancel it and
 * so prevent the change.
 */
public class ViewBuilderValidateEvent extends ViewBuilderEvent
  implements Cancelable
{
  public ViewBuilderValidateEvent(ViewBuilder source, int id, Table table)
  {
    super(source, id, table);
  }

  public ViewBuilderValidateEvent(ViewBuilder source, int id, Relationship relationship)
  {
    super(source, id, relationship);
  }

  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
