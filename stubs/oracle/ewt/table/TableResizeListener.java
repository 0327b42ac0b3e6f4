// Stand-in for the outside UI toolkit's spreadsheet resize listener, built on java.awt.
package oracle.ewt.table;

import java.util.EventListener;

/**
 * Told while (cancelable) and after the user resizes a column or row of a
 * SpreadTable through its header.
 */
public interface TableResizeListener extends EventListener
{
  public void columnResizing(TableEvent e);

  public void columnResized(TableEvent e);

  public void rowResizing(TableEvent e);

  public void rowResized(TableEvent e);
}
