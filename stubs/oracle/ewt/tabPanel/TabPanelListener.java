// Stand-in for the outside UI toolkit's tab panel listener, built on java.awt.
package oracle.ewt.tabPanel;

import java.util.EventListener;

/**
 * Told before (cancelable) and after another page of a TabPanel is
 * selected.
 */
public interface TabPanelListener extends EventListener
{
  public void tabPanelSelectionChanging(TabPanelEvent e);

  public void tabPanelSelectionChanged(TabPanelEvent e);
}
