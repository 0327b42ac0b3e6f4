package oracle.bali.dbUI.schemaViewer;

import java.util.EventListener;

/**
 * The <strong>SchemaViewerListener</strong> interface defines events
 * that occur in a {@link SchemaViewer}.
 */
public interface SchemaViewerListener extends EventListener
{


  /**
   * Notification of the activation of a column.
   * @param event the <code>SchemaViewerEvent</code> object.
   */
  public void  columnActivated(SchemaViewerEvent event);


  /**
   * Notification of the activation of a table.
   * @param event the <code>SchemaViewerEvent</code> object.
   */
  public void  tableActivated(SchemaViewerEvent event);

}
