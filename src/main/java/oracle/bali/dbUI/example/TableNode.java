/*
 * Adapts a Table to the graph editor's Node and Port interfaces. The constructor makes one
 * ColumnPort per column, and the flags of the node and its ports are answered by scanning the
 * table's foreign and exported keys for the same column objects. The node and its ports share one
 * PropertyChangeSupport whose source is the node.
 */
package oracle.bali.dbUI.example;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.graph.Node;
import oracle.bali.dbUI.graph.Port;

/**
 * A table as a node of the graph editor; its columns are its ports, and the
 * columns of its foreign keys are keys.
 */
class TableNode implements Node
{
  TableNode(Table table)
  {
    _table = table;
    // Built once, in column order, so getPort(i) is the port of the table's getColumn(i).
    _ports = new ColumnPort[table.getColumnCount()];
    for (int i = 0; i < _ports.length; i++)
      _ports[i] = new ColumnPort(table.getColumn(i));
  }

  Table getTable()
  {
    return _table;
  }

  Port getPort(Column column)
  {
    // Matches by identity, so the column must be the very object the table returned; a column of
    // another table gives null.
    for (int i = 0; i < _ports.length; i++)
      if (_ports[i]._column == column)
        return _ports[i];
    return null;
  }

  public Port getPort(int index)
  {
    return _ports[index];
  }

  public int getPortCount()
  {
    return _ports.length;
  }

  public String getDisplayName(Locale locale)
  {
    return _table.getDisplayName(locale);
  }

  public boolean isTargetable()
  {
    // A node without columns has no port for an edge to end at.
    return _ports.length != 0;
  }

  public boolean isSourceable()
  {
    return _table.getForeignKeyCount() != 0;
  }

  public boolean isKey()
  {
    return _table.getExportedKeyCount() != 0;
  }

  public Class getDataType()
  {
    return Table.class;
  }

  /**
   * Table nodes stand at the top of the graph.
   */
  public Node getParent()
  {
    return _parent;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    _support.removePropertyChangeListener(listener);
  }

  /**
   * A column as a port of its table's node.
   */
  private class ColumnPort implements Port
  {
    ColumnPort(Column column)
    {
      _column = column;
    }

    public String getDisplayName(Locale locale)
    {
      return _column.getDisplayName(locale);
    }

    /**
     * Columns that foreign keys refer to are the targets of the edges.
     */
    public boolean isTargetable()
    {
      // Compares the referenced side of every exported key by identity; each call rescans the
      // keys, which JDBCTable caches after the first read.
      for (int k = 0; k < _table.getExportedKeyCount(); k++)
        for (int c = 0; c < _table.getExportedKey(k).getColumnCount(); c++)
          if (_table.getExportedKey(k).getReferencedColumn(c) == _column)
            return true;
      return false;
    }

    /**
     * Columns of foreign keys are the sources of the edges.
     */
    public boolean isSourceable()
    {
      for (int k = 0; k < _table.getForeignKeyCount(); k++)
        for (int c = 0; c < _table.getForeignKey(k).getColumnCount(); c++)
          if (_table.getForeignKey(k).getColumn(c) == _column)
            return true;
      return false;
    }

    public boolean isKey()
    {
      // A column counts as a key exactly when some foreign key refers to it.
      return isTargetable();
    }

    public Class getDataType()
    {
      return _column.getDataType();
    }

    public Node getParent()
    {
      return TableNode.this;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
      // Registers on the node's shared support, so a listener added through a port is also removed
      // by the node's remove method, and the reverse.
      _support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
      _support.removePropertyChangeListener(listener);
    }

    private Column _column;
  }

  private Table _table;
  private ColumnPort[] _ports;
  private final Node _parent = null;
  private PropertyChangeSupport _support = new PropertyChangeSupport(this);
}
