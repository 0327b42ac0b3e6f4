// Stand-in for the outside UI toolkit's tool tip client interface, built on java.awt.
package oracle.ewt.popup;

import java.awt.Component;

/**
 * Supplies the tool tip for a place of a component.
 */
public interface ToolTipClient
{
  /**
   * Returns the tool tip at x, y of the component, or null for none.
   */
  public ToolTipSite getToolTipSite(Component c, int x, int y);
}
