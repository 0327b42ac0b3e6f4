// Stand-in for the outside UI toolkit's spreadsheet move listener, built on java.awt.
package oracle.ewt.table;

import java.util.EventListener;

/**
 * Told before (cancelable) and after the user moves a column or row of a
 * SpreadTable through its header.
 */
public interface TableMoveListener extends EventListener
{
  public void columnMoving(TableEvent e);

  public void columnMoved(TableEvent e);

  public void rowMoving(TableEvent e);

  public void rowMoved(TableEvent e);
}
