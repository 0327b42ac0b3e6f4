/*
 * Builds a Database model over JDBC DatabaseMetaData, reading the schema list in the constructor
 * and everything below it only when first asked. Each JDBCSchema loads and caches its JDBCTables,
 * and each JDBCTable loads and caches its ColumnImpl columns and its imported and exported keys.
 * Keys are assembled from metadata rows and resolve their tables through findTable and their
 * columns through findColumn, so key columns are the same objects the tables hand out.
 * SQLExceptions after construction are printed, and whatever was read stays cached.
 */
package oracle.bali.dbUI.example;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Database;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Schema;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.impl.ColumnImpl;

/**
 * The Database model of a JDBC connection, read from its DatabaseMetaData
 * as the tree is opened: schemas (or catalogs, for databases without
 * schemas), their tables and views, their columns and foreign keys.
 */
public class JDBCDatabase implements Database
{
  /**
   * The schema list is read eagerly here and a SQLException propagates; when getSchemas yields no
   * rows, each catalog becomes a JDBCSchema with a null schema name.
   */
  public JDBCDatabase(DatabaseMetaData metaData) throws SQLException
  {
    _metaData = metaData;
    _name = metaData.getDatabaseProductName();
    _schemas = new Vector();
    ResultSet rs = metaData.getSchemas();
    while (rs.next())
      _schemas.addElement(new JDBCSchema(rs.getString("TABLE_CATALOG"), rs.getString("TABLE_SCHEM")));
    rs.close();
    if (_schemas.isEmpty())
    {
      rs = metaData.getCatalogs();
      while (rs.next())
        _schemas.addElement(new JDBCSchema(rs.getString("TABLE_CAT"), null));
      rs.close();
    }
  }

  public String getName()
  {
    return _name;
  }

  public int getSchemaCount()
  {
    return _schemas.size();
  }

  public Schema getSchema(int index)
  {
    return (Schema)_schemas.elementAt(index);
  }

  public String getSchemaDisplayName(int index, Locale locale)
  {
    // Ignores the locale and shows the schema name, or the catalog name for a catalog-only entry.
    return getSchema(index).getName();
  }

  /**
   * Returns the schema of that name, or without a name the first schema
   * with tables that is not a system one.
   */
  Schema findSchema(String name)
  {
    for (int i = 0; i < _schemas.size(); i++)
    {
      JDBCSchema s = (JDBCSchema)_schemas.elementAt(i);
      // With a name the match ignores case. Without one, the lowercased name is tested against
      // _SYSTEM and the pg_ prefix, and getTableCount is asked last, so only a schema passing both
      // name tests loads its tables. Example: schemas mysql, app (no tables), shop give shop.
      if ((name != null) ? s.getName().equalsIgnoreCase(name)
                         : (!_SYSTEM.contains(s.getName().toLowerCase()) &&
                            !s.getName().toLowerCase().startsWith("pg_") &&
                            (s.getTableCount() != 0)))
        return s;
    }
    // Null when nothing matches; createGraph in the example turns a null schema into an empty
    // graph.
    return null;
  }

  /**
   * Returns the table a key refers to, or null.
   */
  Table findTable(String catalog, String schema, String name)
  {
    for (int i = 0; i < _schemas.size(); i++)
    {
      JDBCSchema s = (JDBCSchema)_schemas.elementAt(i);
      // A schema is matched by schema name when the key row carries one, otherwise by catalog
      // name; a row with neither matches nothing. Table names compare exactly, and scanning a
      // schema loads its tables.
      if ((schema != null) ? schema.equals(s._schema) : ((catalog != null) && catalog.equals(s._catalog)))
        for (int t = 0; t < s.getTableCount(); t++)
          if (s.getTable(t).getName().equals(name))
            return s.getTable(t);
    }
    // Null lets _keys skip rows whose other table is outside this model.
    return null;
  }

  /**
   * Returns the Java class of the values of a JDBC type.
   */
  static Class typeClass(int type, int scale)
  {
    switch (type)
    {
      case Types.BIT:
      case Types.BOOLEAN:
        return Boolean.class;
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
        return Integer.class;
      case Types.BIGINT:
        return Long.class;
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
        return Double.class;
      case Types.DECIMAL:
      case Types.NUMERIC:
        // Chosen by scale: NUMERIC(10,0) has scale 0 and gives Long, while NUMERIC(10,2) gives
        // Double.
        return (scale == 0) ? Long.class : Double.class;
      case Types.DATE:
        return java.sql.Date.class;
      case Types.TIME:
        return java.sql.Time.class;
      case Types.TIMESTAMP:
        return java.sql.Timestamp.class;
      // Every other type, character types included, is treated as String.
      default:
        return String.class;
    }
  }

  private class JDBCSchema implements Schema
  {
    JDBCSchema(String catalog, String schema)
    {
      _catalog = catalog;
      _schema = schema;
    }

    public String getName()
    {
      // Catalog-only entries built by the constructor have a null schema, so the catalog name is
      // used.
      return (_schema != null) ? _schema : _catalog;
    }

    public Database getDatabase()
    {
      return JDBCDatabase.this;
    }

    public int getTableCount()
    {
      return _tables().size();
    }

    public Table getTable(int index)
    {
      return (Table)_tables().elementAt(index);
    }

    public String getTableDisplayName(int index, Locale locale)
    {
      return getTable(index).getName();
    }

    private Vector _tables()
    {
      // Read once, on first use; _tables is set before the query, so if getTables throws, the rows
      // read so far remain the list and the error is only printed.
      if (_tables == null)
      {
        _tables = new Vector();
        try
        {
          // The % pattern asks for every table name in this catalog and schema, and the type
          // filter keeps tables and views.
          ResultSet rs = _metaData.getTables(_catalog, _schema, "%", new String[] { "TABLE", "VIEW" });
          while (rs.next())
            _tables.addElement(new JDBCTable(this, rs.getString("TABLE_NAME")));
          rs.close();
        }
        catch (SQLException e)
        {
          System.err.println(e);
        }
      }
      return _tables;
    }

    private String _catalog;
    private String _schema;
    private Vector _tables;
  }

  private class JDBCTable implements Table
  {
    JDBCTable(JDBCSchema schema, String name)
    {
      _schema = schema;
      _name = name;
    }

    public String getName()
    {
      return _name;
    }

    public String getDisplayName(Locale locale)
    {
      return _name;
    }

    public Schema getSchema()
    {
      return _schema;
    }

    public int getColumnCount()
    {
      return _columns().size();
    }

    public Column getColumn(int index)
    {
      return (Column)_columns().elementAt(index);
    }

    public String getColumnDisplayName(int index, Locale locale)
    {
      return getColumn(index).getDisplayName(locale);
    }

    public int getForeignKeyCount()
    {
      return _keys(true).size();
    }

    public Relationship getForeignKey(int index)
    {
      return (Relationship)_keys(true).elementAt(index);
    }

    public int getExportedKeyCount()
    {
      return _keys(false).size();
    }

    public Relationship getExportedKey(int index)
    {
      return (Relationship)_keys(false).elementAt(index);
    }

    public String toString()
    {
      return _schema.getName() + "." + _name;
    }

    /**
     * Matches names exactly and returns the cached column object itself, so identity checks
     * against getColumn results succeed; null when absent.
     */
    Column findColumn(String name)
    {
      for (int i = 0; i < getColumnCount(); i++)
        if (getColumn(i).getName().equals(name))
          return getColumn(i);
      return null;
    }

    private Vector _columns()
    {
      if (_columns == null)
      {
        _columns = new Vector();
        try
        {
          // COLUMN_NAME serves as both name and display name; DECIMAL_DIGITS supplies the scale
          // typeClass uses to choose Long or Double.
          ResultSet rs = _metaData.getColumns(_schema._catalog, _schema._schema, _name, "%");
          while (rs.next())
            _columns.addElement(new ColumnImpl(rs.getString("COLUMN_NAME"), rs.getString("COLUMN_NAME"),
                                               typeClass(rs.getInt("DATA_TYPE"), rs.getInt("DECIMAL_DIGITS")),
                                               this));
          rs.close();
        }
        catch (SQLException e)
        {
          System.err.println(e);
        }
      }
      return _columns;
    }

    /**
     * The foreign keys of this table (imported) or of others referring to
     * it (exported), one Relationship per key with its column pairs.
     */
    private Vector _keys(boolean imported)
    {
      // Imported and exported keys are cached in separate fields, chosen by imported, and stored
      // only after the rows are read.
      Vector keys = imported ? _foreignKeys : _exportedKeys;
      if (keys != null)
        return keys;
      keys = new Vector();
      try
      {
        ResultSet rs = imported ? _metaData.getImportedKeys(_schema._catalog, _schema._schema, _name)
                                : _metaData.getExportedKeys(_schema._catalog, _schema._schema, _name);
        Key key = null;
        while (rs.next())
        {
          // For imported keys this table holds the foreign-key columns and the referenced table is
          // looked up; for exported keys it is the other way round.
          JDBCTable fk = imported ? this : (JDBCTable)findTable(rs.getString("FKTABLE_CAT"),
                                                                rs.getString("FKTABLE_SCHEM"),
                                                                rs.getString("FKTABLE_NAME"));
          JDBCTable pk = imported ? (JDBCTable)findTable(rs.getString("PKTABLE_CAT"),
                                                         rs.getString("PKTABLE_SCHEM"),
                                                         rs.getString("PKTABLE_NAME")) : this;
          if ((fk == null) || (pk == null))
            continue;
          // A row with KEY_SEQ 1 starts a new Key and later rows add pairs to it. Example: rows
          // (FK_A,1), (FK_A,2), (FK_B,1) give two Keys, FK_A with two pairs and FK_B with one.
          if ((key == null) || (rs.getInt("KEY_SEQ") == 1))
          {
            key = new Key(rs.getString("FK_NAME"));
            keys.addElement(key);
          }
          key.add(fk.findColumn(rs.getString("FKCOLUMN_NAME")), pk.findColumn(rs.getString("PKCOLUMN_NAME")));
        }
        rs.close();
      }
      catch (SQLException e)
      {
        System.err.println(e);
      }
      if (imported)
        _foreignKeys = keys;
      else
        _exportedKeys = keys;
      return keys;
    }

    private JDBCSchema _schema;
    private String _name;
    private Vector _columns;
    private Vector _foreignKeys;
    private Vector _exportedKeys;
  }

  /**
   * A foreign key: its columns and the columns they refer to.
   */
  private static class Key implements Relationship
  {
    Key(String name)
    {
      _name = name;
    }

    /**
     * Both sides go into parallel vectors at the same index, so pair i is getColumn(i) with
     * getReferencedColumn(i).
     */
    void add(Column column, Column referenced)
    {
      _columns.addElement(column);
      _referenced.addElement(referenced);
    }

    public int getColumnCount()
    {
      return _columns.size();
    }

    public Column getColumn(int index)
    {
      return (Column)_columns.elementAt(index);
    }

    public Column getReferencedColumn(int index)
    {
      return (Column)_referenced.elementAt(index);
    }

    public int getRelationshipType()
    {
      return _type;
    }

    public String getDisplayName(Locale locale)
    {
      return _name;
    }

    private String _name;
    /**
     * Keys read from metadata are always equality relationships.
     */
    private int _type = EQUAL;
    private Vector _columns = new Vector();
    private Vector _referenced = new Vector();
  }

  /**
   * Compared with lowercased schema names in findSchema.
   */
  private static final java.util.List _SYSTEM = java.util.Arrays.asList(new String[]
    { "information_schema", "sys", "mysql", "performance_schema" });

  private DatabaseMetaData _metaData;
  private String _name;
  private Vector _schemas;
}
