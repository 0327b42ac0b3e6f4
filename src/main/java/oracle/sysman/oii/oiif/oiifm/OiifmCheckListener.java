package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;

/**
 * Owner of check tree items: it provides the images of the check states
 * and is told before the state of an item changes.
 */
public interface OiifmCheckListener
{
  /**
   * Called before an item takes a new state.
   * @param item the item changing
   * @param state the new state (0 unchecked, 1 checked)
   * @return false to refuse the change
   */
  public boolean onCheckStateChanging(OiifmCheckTreeItem item, int state);

  /**
   * Images of the check states, indexed by state.
   */
  public Image[] getStateIcons();
}
