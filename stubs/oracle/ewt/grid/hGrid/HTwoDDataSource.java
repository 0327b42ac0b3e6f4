// Stand-in for the outside UI toolkit's hierarchical grid data source, built on java.awt.
package oracle.ewt.grid.hGrid;

import oracle.ewt.dataSource.TwoDDataSource;

/**
 * TwoDDataSource of a tree shown as rows: expanding a row inserts the rows
 * of its children after it, collapsing removes them (with the usual row
 * events).
 */
public interface HTwoDDataSource extends TwoDDataSource
{
  public void expandRow(int column, int row);

  public void collapseRow(int column, int row);
}
