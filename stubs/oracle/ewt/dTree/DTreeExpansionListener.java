// Stand-in for the outside UI toolkit's tree expansion listener, built on java.awt.
package oracle.ewt.dTree;

import java.util.EventListener;

/**
 * Told before and after an item of a DTree expands or collapses.
 */
public interface DTreeExpansionListener extends EventListener
{
  public void dTreeItemExpanding(DTreeItemEvent e);

  public void dTreeItemExpanded(DTreeItemEvent e);

  public void dTreeItemCollapsing(DTreeItemEvent e);

  public void dTreeItemCollapsed(DTreeItemEvent e);
}
