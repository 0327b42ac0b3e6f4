package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Image;

/**
 * Tree item with a check box. The image shown is the state image given by
 * the item's OiifmCheckListener, which is also told of every change.
 */
public class OiifmCheckTreeItem extends OiifmTreeItem
{
  /** Not checked. */
  public static final int UNCHECKED = 0;
  /** Checked. */
  public static final int CHECKED = 1;

  private int m_state;
  private OiifmCheckListener m_listener;
  private boolean m_bChildrenAdded = false;

  /**
   * @param label the text shown
   * @param id the object the item stands for
   * @param listener the owner of the item (usually the tree)
   * @param state the first state
   */
  public OiifmCheckTreeItem(String label, Object id, OiifmCheckListener listener, int state)
  {
    super(label, null, id);
    m_listener = listener;
    m_state = state;
  }

  /**
   * Returns the check state.
   */
  public int getState()
  {
    return m_state;
  }

  /**
   * Sets the check state and repaints the tree.
   */
  public void setState(int state)
  {
    m_state = state;
    if (m_listener instanceof Component)
      ((Component)m_listener).repaint();
  }

  /**
   * The image of the current check state.
   */
  public Image getIcon()
  {
    Image[] icons = (m_listener == null) ? null : m_listener.getStateIcons();
    if (icons != null && m_state >= 0 && m_state < icons.length)
      return icons[m_state];
    return super.getIcon();
  }

  /**
   * True once the children of the item have been read.
   */
  public boolean areChildrenAdded()
  {
    return m_bChildrenAdded;
  }

  /**
   * Records that the children of the item have been read.
   */
  public void setChildrenAdded(boolean added)
  {
    m_bChildrenAdded = added;
  }
}
