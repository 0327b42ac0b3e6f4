// Stand-in for the outside UI toolkit's spreadsheet edit listener, built on java.awt.
package oracle.ewt.table;

import java.util.EventListener;

/**
 * Told before (cancelable) and after the user changes a cell of a
 * SpreadTable.
 */
public interface TableEditListener extends EventListener
{
  public void cellEditing(TableEvent e);

  public void cellEdited(TableEvent e);
}
