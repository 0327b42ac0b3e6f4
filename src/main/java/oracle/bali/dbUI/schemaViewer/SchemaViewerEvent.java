package oracle.bali.dbUI.schemaViewer;

import java.awt.AWTEvent;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Table;

/**
 * A <code>SchemaViewerEvent</code> represents an event that occurred within
 * a {@link SchemaViewer}.
 *
 */
public class SchemaViewerEvent extends AWTEvent 
{

  /**
   * Start of the event ids used by this class.
   */
  private static final int EVENT_START=2000;


  /**
   * Denotes the activation of a table.
   */
  public static final int TABLE_ACTIVATED=EVENT_START;


  /**
   * Denotes the activation of a column.
   */
  public static final int COLUMN_ACTIVATED=EVENT_START +
                                           1;

  /**
   * Construct a <code>SchemaViewerEvent</code> for a column activation.
   * @param source the source of the activate event.
   * @param id the identification of the event.
   * @param column the column that was activated.
   */
  public SchemaViewerEvent(SchemaViewer source,
                            int id,
                            Column column)
  {
    // Only the column is set; _table stays null. The id is not checked against the argument type,
    // so callers must pair COLUMN_ACTIVATED with this constructor.
    super(source, id);
    _column = column;
  }
  
  
  /**
   * Construct a <code>SchemaViewerEvent</code> for a table activation.
   * @param source the source of the activate event.
   * @param id the identification of the event.
   * @param table the table that was activated.
   */
  public SchemaViewerEvent(SchemaViewer source,
                            int id,
                            Table table)
  {
    // Only the table is set; _column stays null, so getColumn() returns null for table events.
    super(source, id);
    _table = table;
  }
  
  
  /**
   * Get the column that was activated.
   * @return the column that was activated; <code>null</code> if a column
   *    wasn't activated.
   */
  public Column getColumn()
  {
    return _column;
  }
  
  
  /**
   * Get the {@link SchemaViewer} that fired this event.
   * @return the {@link SchemaViewer} that fired this event.
   */
  public SchemaViewer  getSchemaViewer()
  {
    // Both constructors accept only a SchemaViewer as source, so this cast always holds.
    return (SchemaViewer)getSource();
  }
  
  
  /**
   * Get the table that was activated.
   * @return the table that was activated; <code>null</code> if a table  wasn't
   *    activated.
   */
  public Table  getTable()
  {
    return _table;
  }
  
  
  // The table that was activated.
  private Table   _table;
  
  // The column that was activated.
  private Column  _column;
}
