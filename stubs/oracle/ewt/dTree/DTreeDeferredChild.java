// Stand-in for the outside UI toolkit's lazily made tree leaf, built on java.awt.
package oracle.ewt.dTree;

/**
 * Leaf made by a deferring parent; its label is its data in that parent.
 */
public abstract class DTreeDeferredChild extends DTreeBaseItem
{
  public DTreeDeferredChild()
  {
  }

  public DTreeDeferringParent getDeferringParent()
  {
    DTreeItem parent = getParent();
    return (parent instanceof DTreeDeferringParent) ? (DTreeDeferringParent)parent : null;
  }

  public String getLabel()
  {
    DTreeDeferringParent parent = getDeferringParent();
    Object data = (parent == null) ? null : parent.getChildData(getIndex());
    return (data == null) ? null : data.toString();
  }
}
