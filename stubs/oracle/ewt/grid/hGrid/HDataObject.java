// Stand-in for the outside UI toolkit's hierarchical grid row data, built on java.awt.
package oracle.ewt.grid.hGrid;

/**
 * Cell data of a hierarchical grid row: the shown data, the row's depth in
 * the tree and its expansion.
 */
public interface HDataObject
{
  public Object getData();

  public int getDepth();

  public boolean hasChildren();

  public boolean isExpanded();
}
