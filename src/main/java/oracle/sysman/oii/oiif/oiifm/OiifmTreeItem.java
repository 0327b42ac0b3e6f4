package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;

import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * Item of the installer's trees: a label with an optional image, and the
 * object it stands for (a component id, an Oracle home, ...).
 */
public class OiifmTreeItem extends DTreeSimpleParent
{
  private Object m_id;

  /**
   * @param label the text shown
   * @param icon the image shown before the text, or null
   * @param id the object the item stands for, or null
   */
  public OiifmTreeItem(String label, Image icon, Object id)
  {
    super(label, icon);
    m_id = id;
  }

  /**
   * Returns the object the item stands for.
   */
  public Object getID()
  {
    return m_id;
  }
}
