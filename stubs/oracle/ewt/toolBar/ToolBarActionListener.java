// Stand-in for the outside UI toolkit's tool bar action listener, built on java.awt.
package oracle.ewt.toolBar;

import java.util.EventListener;

/**
 * Told when a tool bar item is pushed.
 */
public interface ToolBarActionListener extends EventListener
{
  public void toolBarItemActionPerformed(ToolBarEvent e);
}
