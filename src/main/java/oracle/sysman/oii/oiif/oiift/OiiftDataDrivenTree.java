package oracle.sysman.oii.oiif.oiift;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.dataSource.OneDDataSource;

/**
 * A Data Driven Tree Class
 */
public class OiiftDataDrivenTree extends DTree
{
  public OiiftDataDrivenTree()
  {
    super();

    DTreeButtonDecoration buttonDec = new DTreeButtonDecoration();
    DTreeLineDecoration   lineDec   = new DTreeLineDecoration();
    // Lines are drawn first, with the expand/collapse buttons stacked over them.
    setDecoration(new DTreeStackingDecoration(lineDec, buttonDec));
  }

  /** Refresh a specific branch of the tree.
   * @param item The Item to refresh from. If item is not expanded, this routine does nothing.
   * If item is null, the entire tree is refreshed.
   *
   * If item is a deferring parent, this item and all its expanded
   * children are refreshed.
   */
  public void refreshTree(DTreeItem item)
  {
    // A null item means start from the root. An empty tree has nothing to refresh.
    if (item == null)
    {
      item = getRoot();

      //--- nothing to expand, return
      if (item == null)
      {
        return;
      }
    }

    if (!item.isExpanded())
    {
      //--- nothing to expand, return
      return;
    }

    // The count is read before the children are refreshed, and the loop below walks that many
    // entries. The null check skips any slot that yields no item.
    int itemCount = item.getItemCount();

    // An expanded item with no children is collapsed so it stops showing as open.
    if (itemCount == 0)
    {
      //--- item is a leaf node, return
      item.setExpanded(false);

      return;
    }

    // The parent's data is reloaded before descending, so each child is visited against current
    // data.
    refreshChildrenOfItem(item);

    //--- refresh each child
    for (int i = 0; i < itemCount; i++)
    {
      DTreeItem aChild = item.getItem(i);

      if (aChild != null)
      {
        // The recursion reaches only expanded descendants, because collapsed ones return at once.
        refreshTree(aChild);
      }
    }
  }

  private void refreshChildrenOfItem(DTreeItem item)
  {
    if ( !(item.isExpanded() && (item instanceof DTreeDeferringParent)) )
    {
      //only an expanded deferring parent item can be refreshed
      return;
    }
    DTreeDeferringParent parentOfChildren = (DTreeDeferringParent) item;

    OneDDataSource oneDDS = parentOfChildren.getDataSource();
    // Only an OiiftTreeDataSource offers refreshData. Other sources are left as they are.
    if ( !(oneDDS instanceof OiiftTreeDataSource) )
    {
      //unable to refresh children of item, its data source is not an OiiftTreeDataSource
      return;
    }

    ((OiiftTreeDataSource) oneDDS).refreshData();

    //--- ensure we are still expanded.
    item.setExpanded(true);
  }
}
