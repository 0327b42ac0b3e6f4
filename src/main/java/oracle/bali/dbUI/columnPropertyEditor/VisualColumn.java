package oracle.bali.dbUI.columnPropertyEditor;

import java.util.Locale;

import oracle.bali.dbUI.db.Column;

/**
 * A column of the query as the user sets it up: the name its values are
 * shown under. It starts as the column's own display name.
 */
public class VisualColumn extends ColumnWrapper
{
  public VisualColumn(Column column, Locale locale)
  {
    super(column);
    _displayName = column.getDisplayName(locale);
  }

  public String getDisplayName()
  {
    return _displayName;
  }

  public void setDisplayName(String displayName)
  {
    _displayName = displayName;
  }

  private String _displayName;
}
