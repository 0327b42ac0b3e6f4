package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * Root of the data model: a database made of schemas.
 */
public interface Database
{
  public String getName();

  public int getSchemaCount();

  public Schema getSchema(int index);

  public String getSchemaDisplayName(int index, Locale locale);
}
