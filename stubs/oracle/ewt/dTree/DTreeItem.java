// Stand-in for the outside UI toolkit's tree item interface, built on java.awt.
package oracle.ewt.dTree;

/**
 * A node of a DTree: its children, its expansion and where it is drawn.
 */
public interface DTreeItem
{
  public DTreeItem getItem(int index);

  public int getItemCount();

  /**
   * Returns the left x of the item's icon in tree (canvas) coordinates.
   */
  public int getX();

  public boolean isExpanded();

  public void setExpanded(boolean expanded);
}
