// Stand-in for the outside UI toolkit's grid cell edit listener, built on java.awt.
package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Told before (cancelable) and after the value of a Grid cell is changed by
 * the user (cell editors, check boxes).
 */
public interface GridEditListener extends EventListener
{
  public void cellEditing(GridEvent e);

  public void cellEdited(GridEvent e);
}
