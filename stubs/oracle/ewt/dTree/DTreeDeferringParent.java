// Stand-in for the outside UI toolkit's lazily filled tree parent interface, built on java.awt.
package oracle.ewt.dTree;

import oracle.ewt.dataSource.OneDDataSource;

/**
 * A tree parent whose children are made on demand from a OneDDataSource.
 */
public interface DTreeDeferringParent
{
  public OneDDataSource getDataSource();

  /**
   * Returns the data of the child at index (its label data, for instance).
   */
  public Object getChildData(int index);
}
