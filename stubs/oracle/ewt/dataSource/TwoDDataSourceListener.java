// Stand-in for the outside UI toolkit's two-dimensional data source listener, built on java.awt.
package oracle.ewt.dataSource;

import java.util.EventListener;

/**
 * Told when rows or columns of a TwoDDataSource are added or removed, or
 * cells change.
 */
public interface TwoDDataSourceListener extends EventListener
{
  public void rowsAdded(TwoDDataSourceEvent e);

  public void rowsRemoved(TwoDDataSourceEvent e);

  public void columnsAdded(TwoDDataSourceEvent e);

  public void columnsRemoved(TwoDDataSourceEvent e);

  public void invalidateCells(TwoDDataSourceEvent e);
}
