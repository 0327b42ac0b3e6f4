package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * A table of a Schema: its columns, its foreign keys (relationships whose
 * columns lie in this table) and its exported keys (relationships of other
 * tables that refer to this one).
 */
public interface Table
{
  public String getName();

  public String getDisplayName(Locale locale);

  public Schema getSchema();

  public int getColumnCount();

  public Column getColumn(int index);

  public String getColumnDisplayName(int index, Locale locale);

  public int getForeignKeyCount();

  public Relationship getForeignKey(int index);

  public int getExportedKeyCount();

  public Relationship getExportedKey(int index);
}
