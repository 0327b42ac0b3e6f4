package oracle.bali.dbUI.columnPropertyEditor;

import oracle.bali.dbUI.db.Column;

/**
 * Wraps a Column as a bean for the property table of the column editor. The
 * plain wrapper shows the column's table and name.
 */
public class ColumnWrapper
{
  public ColumnWrapper(Column column)
  {
    _column = column;
  }

  /**
   * Returns a plain wrapper for each column; null for null.
   */
  public static ColumnWrapper[] getColumnWrappers(Column[] columns)
  {
    if (columns == null)
      return null;
    ColumnWrapper[] wrappers = new ColumnWrapper[columns.length];
    for (int i = 0; i < columns.length; i++)
      wrappers[i] = new ColumnWrapper(columns[i]);
    return wrappers;
  }

  public Column getColumn()
  {
    return _column;
  }

  /**
   * Returns the name of the column's table (its alias for an alias).
   */
  public String getTableName()
  {
    return (_column.getTable() == null) ? "" : _column.getTable().getName();
  }

  public String getName()
  {
    return _column.getName();
  }

  public String toString()
  {
    return getTableName() + "." + getName();
  }

  private Column _column;
}
