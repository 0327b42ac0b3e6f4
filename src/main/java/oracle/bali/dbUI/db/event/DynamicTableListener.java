/*
 * Declares the callbacks a DynamicTable listener receives: one added and one removed callback each
 * for columns, foreign keys, primary keys and unique keys, every one passed a DynamicTableEvent
 * that names the table and the changed item.
 */
package oracle.bali.dbUI.db.event;

import java.util.EventListener;

/**
 * Told of changes to the columns and keys of a DynamicTable.
 */
public interface DynamicTableListener extends EventListener
{
  public void columnAdded(DynamicTableEvent e);

  public void columnRemoved(DynamicTableEvent e);

  public void foreignKeyAdded(DynamicTableEvent e);

  public void foreignKeyRemoved(DynamicTableEvent e);

  public void primaryKeyAdded(DynamicTableEvent e);

  public void primaryKeyRemoved(DynamicTableEvent e);

  public void uniqueKeyAdded(DynamicTableEvent e);

  public void uniqueKeyRemoved(DynamicTableEvent e);
}
