// Stand-in for the outside UI toolkit's tree item factory, built on java.awt.
package oracle.ewt.dTree;

/**
 * Makes the child item at index of a deferring parent.
 */
public interface DTreeItemFactory
{
  public DTreeItem createItem(DTreeDeferringParent parent, int index);
}
