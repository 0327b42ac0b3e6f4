// Stand-in for the outside UI toolkit's one-dimensional data source listener, built on java.awt.
package oracle.ewt.dataSource;

import java.util.EventListener;

/**
 * Told when items of a OneDDataSource are added, removed or changed.
 */
public interface OneDDataSourceListener extends EventListener
{
  public void itemsAdded(OneDDataSourceEvent e);

  public void itemsRemoved(OneDDataSourceEvent e);

  public void invalidateItems(OneDDataSourceEvent e);
}
