package oracle.sysman.oii.oiif.oiifm;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

/**
 * The installer's tree: a DTree over a simple root whose items are
 * OiifmTreeItems. The tree can also be written to the install log.
 */
public class OiifmTree extends DTree
{
  private static final String INDENT = "   ";

  public OiifmTree()
  {
    super();
    setDecoration(new DTreeStackingDecoration(new DTreeLineDecoration(),
                                              new DTreeButtonDecoration()));
    setRoot(new DTreeSimpleRoot());
  }

  /**
   * Returns the (hidden) root item.
   */
  public DTreeSimpleParent getSimpleRoot()
  {
    return (DTreeSimpleParent)getRoot();
  }

  /**
   * Removes every item from the tree.
   */
  public void removeAll()
  {
    DTreeSimpleParent root = getSimpleRoot();
    if (root != null && root.getItemCount() > 0)
      root.removeItems(0, root.getItemCount());
    repaint();
  }

  /**
   * Removes the items; the tree must not be used afterwards.
   */
  public void dispose()
  {
    removeAll();
  }

  /**
   * Writes the item and all items below it to the install log, one line per
   * item, each level indented once more.
   * @param item the item to start from; null for the whole tree
   * @param indent the text put before the item's label
   * @param logLevel the log level of the lines
   */
  public void logTree(DTreeItem item, String indent, int logLevel)
  {
    String childIndent = indent;
    if (item == null)
    {
      item = getSimpleRoot();
    }
    else
    {
      if (item instanceof DTreeSimpleChild)
        OiiolTextLogger.appendText(indent + ((DTreeSimpleChild)item).getLabel(), logLevel);
      childIndent = indent + INDENT;
    }
    int n = item.getItemCount();
    for (int i = 0; i < n; i++)
      logTree(item.getItem(i), childIndent, logLevel);
  }
}
