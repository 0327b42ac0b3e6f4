package oracle.bali.dbUI.db.impl;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Table;

/**
 * Column holding fixed values; nulls are allowed and there is no default.
 */
public class ColumnImpl extends DataDescriptorImpl implements Column
{
  public ColumnImpl(String name, String displayName, Class dataType, Table table)
  {
    super(dataType, name, displayName, true, null);
    _table = table;
  }

  public Table getTable()
  {
    return _table;
  }

  public String toString()
  {
    return (_table == null) ? getName() : _table.getName() + "." + getName();
  }

  private Table _table;
}
