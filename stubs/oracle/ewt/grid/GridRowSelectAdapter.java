// Stand-in for the outside UI toolkit's grid row selection adapter, built on java.awt.
package oracle.ewt.grid;

import java.util.EventListener;

/**
 * Listener told when the user selects or deselects rows of a Grid; both
 * methods do nothing here.
 */
public abstract class GridRowSelectAdapter implements EventListener
{
  public GridRowSelectAdapter()
  {
  }

  public void rowSelected(GridEvent e)
  {
  }

  public void rowDeselected(GridEvent e)
  {
  }
}
