// Stand-in for the outside UI toolkit's tree drag source, built on java.awt.
package oracle.ewt.dTree;

import java.awt.datatransfer.Transferable;

/**
 * What a tree item gives to drag and drop (see DTreeDragSupport).
 */
public interface DTreeDragSource
{
  public Transferable getTransferable(DTreeItem item);

  /**
   * Returns the java.awt.dnd.DnDConstants actions allowed for the item.
   */
  public int getSourceActions(DTreeItem item);

  /**
   * Told when a drag of the item ends, with the action done (0 if none).
   */
  public void dragDropEnd(DTreeItem item, int action);
}
