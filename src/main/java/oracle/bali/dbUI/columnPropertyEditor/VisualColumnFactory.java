package oracle.bali.dbUI.columnPropertyEditor;

import java.util.Locale;

import oracle.bali.dbUI.db.Column;

/**
 * Makes the wrappers the column editor shows for the columns of a query:
 * VisualColumns. Subclasses may make other wrappers.
 */
public class VisualColumnFactory
{
  /**
   * Returns the shared factory.
   */
  public static VisualColumnFactory getVisualColumnFactory()
  {
    if (_sFactory == null)
      _sFactory = new VisualColumnFactory();
    return _sFactory;
  }

  public ColumnWrapper createColumnWrapper(Column column, Locale locale)
  {
    return new VisualColumn(column, locale);
  }

  private static VisualColumnFactory _sFactory;
}
