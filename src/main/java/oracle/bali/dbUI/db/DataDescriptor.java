package oracle.bali.dbUI.db;

import java.util.Locale;

/**
 * A named, typed value slot: a column of a table or of a result set. Conditions
 * are built on DataDescriptors.
 */
public interface DataDescriptor
{
  /**
   * Returns the name used in SQL; it may already be qualified ("TABLE.COLUMN").
   */
  public String getName();

  /**
   * Returns the name shown to the user.
   */
  public String getDisplayName(Locale locale);

  /**
   * Returns the Java class of the values, or null when unknown.
   */
  public Class getDataType();

  public boolean isNullAllowed();

  public Object getDefaultValue();
}
