package oracle.bali.dbUI.schemaViewer;

/**
 * The SchemaViewerAdapter class provides default implementations of the
 * SchemaViewerListener interface for use in constructing event listeners
 * that will only deal with certain types of SchemaViewerEvents.
 */
public abstract class SchemaViewerAdapter implements SchemaViewerListener
{
  /**
   * Notification of the activation of a column.
   * @param event the <code>SchemaViewerEvent</code> object.
   */
  public void  columnActivated(SchemaViewerEvent event)
  {}
  
  /**
   * Notification of the activation of a table.
   * @param event the <code>SchemaViewerEvent</code> object.
   */
  public void  tableActivated(SchemaViewerEvent event)
  {}
}
