// Stand-in for the outside UI toolkit's hierarchical grid accessibility context, built on java.awt.
package oracle.ewt.grid.hGrid;

import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.Grid;

/**
 * Accessibility context of a hierarchical grid: cells read the data inside
 * their HDataObject.
 */
public class AccessibleHGrid extends AccessibleGrid
{
  public AccessibleHGrid(Grid grid)
  {
    super(grid);
  }

  protected String getAccessibleName(int column, int row, Object data)
  {
    if (data instanceof HDataObject)
      data = ((HDataObject)data).getData();
    return super.getAccessibleName(column, row, data);
  }
}
