package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * A second appearance of a table in a query under another name. getName()
 * returns the alias; the columns are those of the table, seen as columns of
 * the alias, and so are the sides of its keys that lie in the table.
 */
public class TableAlias implements Table
{
  public TableAlias(Table table, String alias, String description)
  {
    _table = table;
    _alias = alias;
    _description = description;
    _columns = new Column[table.getColumnCount()];
  }

  /**
   * Returns the table this alias stands for.
   */
  public Table getTable()
  {
    return _table;
  }

  public String getName()
  {
    return _alias;
  }

  /**
   * Returns the description given to the alias, or the alias itself.
   */
  public String getDisplayName(Locale locale)
  {
    return (_description != null) ? _description : _alias;
  }

  public Schema getSchema()
  {
    return _table.getSchema();
  }

  public int getColumnCount()
  {
    return _columns.length;
  }

  public Column getColumn(int index)
  {
    if (_columns[index] == null)
      _columns[index] = new AliasColumn(_table.getColumn(index));
    return _columns[index];
  }

  public String getColumnDisplayName(int index, Locale locale)
  {
    return _table.getColumnDisplayName(index, locale);
  }

  public int getForeignKeyCount()
  {
    return _table.getForeignKeyCount();
  }

  public Relationship getForeignKey(int index)
  {
    return new AliasRelationship(_table.getForeignKey(index));
  }

  public int getExportedKeyCount()
  {
    return _table.getExportedKeyCount();
  }

  public Relationship getExportedKey(int index)
  {
    return new AliasRelationship(_table.getExportedKey(index));
  }

  public String toString()
  {
    return _table.getName() + " " + _alias;
  }

  /**
   * Returns the alias column standing for a column of the table, or the
   * column itself when it belongs to another table.
   */
  private Column _map(Column column)
  {
    if (column.getTable() == _table)
    {
      for (int i = 0; i < _columns.length; i++)
        if (_table.getColumn(i) == column)
          return getColumn(i);
    }
    return column;
  }

  /**
   * A column of the table seen through the alias.
   */
  private class AliasColumn implements Column
  {
    AliasColumn(Column column)
    {
      _column = column;
    }

    public Table getTable()
    {
      return TableAlias.this;
    }

    public String getName()
    {
      return _column.getName();
    }

    public String getDisplayName(Locale locale)
    {
      return _column.getDisplayName(locale);
    }

    public Class getDataType()
    {
      return _column.getDataType();
    }

    public boolean isNullAllowed()
    {
      return _column.isNullAllowed();
    }

    public Object getDefaultValue()
    {
      return _column.getDefaultValue();
    }

    public String toString()
    {
      return _alias + "." + _column.getName();
    }

    private Column _column;
  }

  /**
   * A key of the table whose columns in the table are replaced by the
   * alias columns.
   */
  private class AliasRelationship implements Relationship
  {
    AliasRelationship(Relationship relationship)
    {
      _relationship = relationship;
    }

    public int getColumnCount()
    {
      return _relationship.getColumnCount();
    }

    public Column getColumn(int index)
    {
      return _map(_relationship.getColumn(index));
    }

    public Column getReferencedColumn(int index)
    {
      return _map(_relationship.getReferencedColumn(index));
    }

    public int getRelationshipType()
    {
      return _relationship.getRelationshipType();
    }

    public String getDisplayName(Locale locale)
    {
      return _relationship.getDisplayName(locale);
    }

    private Relationship _relationship;
  }

  private Table _table;
  private String _alias;
  private String _description;
  private Column[] _columns;
}
