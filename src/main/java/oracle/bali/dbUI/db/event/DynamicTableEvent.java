package oracle.bali.dbUI.db.event;

import java.util.EventObject;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DynamicTable;
import oracle.bali.dbUI.db.Relationship;

/**
 * A change to a DynamicTable: the column or the key that was added or
 * removed (the other one is null).
 */
public class DynamicTableEvent extends EventObject
{
  public DynamicTableEvent(DynamicTable table, Column column, Relationship key)
  {
    super(table);
    _column = column;
    _key = key;
  }

  public DynamicTable getTable()
  {
    return (DynamicTable)getSource();
  }

  public Column getColumn()
  {
    return _column;
  }

  public Relationship getForeignKey()
  {
    return _key;
  }

  private Column _column;
  private Relationship _key;
}
