package oracle.bali.dbUI.viewBuilder;

import java.util.Locale;

import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.tableComponent.TableComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;

/**
 * Meant to be subclassed by clients of the ViewBuilder that want to change
 * the windows of its tables: their menu bars, table components and the
 * windows themselves. The ViewBuilder calls it whenever it builds or updates
 * the UI of a table; each method here leaves things as they are.
 */
public abstract class ViewBuilderCustomizer
{
  /**
   * Allows alteration of the menu bar of a table's window.
   */
  public void customizeMenuBar(LWMenuBar menuBar, Table table, Locale locale)
  {
  }

  /**
   * Allows alteration of the component listing a table's columns.
   */
  public void customizeTableComponent(TableComponent component, Table table)
  {
  }

  /**
   * Allows alteration of a table's window.
   */
  public void customizeViewBuilderComponent(TableViewBuilderComponent component, Table table)
  {
  }
}
