package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * A schema of a Database, made of tables.
 */
public interface Schema
{
  public String getName();

  public Database getDatabase();

  public int getTableCount();

  public Table getTable(int index);

  public String getTableDisplayName(int index, Locale locale);
}
