package oracle.bali.dbUI.viewBuilder;

import java.awt.Point;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.tableComponent.TableComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;

/**
 * An interface that represents a database table that can be manipulated by the 
 * View Builder.
 *
 */

public interface TableViewBuilderComponent extends ViewBuilderComponent
{
  /**
   * Retrieves a ColumnLinkPort from the TableViewBuilderComponent that 
   * represents the column passed in.
   * @param column Any column from the table represented by this component
   * 
   * @return The ColumnLinkPort for the column
   */
  public ColumnLinkPort getColumnLinkPort(Column column);
  
  /**
   * Retrieves the TableComponent from TableViewBuilderComponent for rendering purposes.
   * @return The TableComponent within this TableViewBuilderComponent
   */
  public TableComponent getTableComponent();
  
  /**
   * Retrieves the current location of the renderable TableComponent.
   * @return the location of the TableComponent
   */
  public Point getTableComponentLocation();
  
  /**
   * Accessors for the menu bar and the rendered TableComponent. Nothing here says whether null may
   * be passed to either setter, so callers should not rely on it.
   */
  public LWMenuBar getMenuBar();
  public void setTableComponent(TableComponent tableComponent);
  public void setMenuBar(LWMenuBar menuBar);
}
