/*
 * Gives DynamicTableListener implementers a base whose eight callbacks all do nothing, so a
 * subclass that reacts only to column changes overrides columnAdded and columnRemoved and inherits
 * empty handlers for every key event.
 */
package oracle.bali.dbUI.db.event;

/**
 * DynamicTableListener whose methods do nothing; subclasses override the
 * ones they need.
 */
public abstract class DynamicTableAdapter implements DynamicTableListener
{
  public void columnAdded(DynamicTableEvent e)
  {
  }

  public void columnRemoved(DynamicTableEvent e)
  {
  }

  public void foreignKeyAdded(DynamicTableEvent e)
  {
  }

  public void foreignKeyRemoved(DynamicTableEvent e)
  {
  }

  public void primaryKeyAdded(DynamicTableEvent e)
  {
  }

  public void primaryKeyRemoved(DynamicTableEvent e)
  {
  }

  public void uniqueKeyAdded(DynamicTableEvent e)
  {
  }

  public void uniqueKeyRemoved(DynamicTableEvent e)
  {
  }
}
