package oracle.bali.dbUI.db;

import java.beans.PropertyChangeListener;

import oracle.bali.dbUI.db.event.DynamicTableListener;

/**
 * A Table that can change and tells about it: property changes for "name" and
 * "displayName", table events for columns and keys.
 */
public interface DynamicTable extends Table
{
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

  public void addTableListener(DynamicTableListener listener);

  public void removeTableListener(DynamicTableListener listener);

  /**
   * Adds a foreign key at index and tells the table listeners.
   */
  public void addForeignKey(Relationship foreignKey, int index);

  public void removeForeignKey(Relationship foreignKey);
}
