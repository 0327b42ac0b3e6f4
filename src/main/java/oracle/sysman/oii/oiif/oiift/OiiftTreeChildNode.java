/*
 * Leaf tree node that takes its label and icon from the OiiftTreeItemData its deferring parent
 * holds at this node's index, and uses that label as its ID unless one is set. It reports itself
 * as not expandable.
 */
package oracle.sysman.oii.oiif.oiift;

import java.awt.Image;

import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferringParent;

/**
 * A Child Nodes in a Tree
 */
public class OiiftTreeChildNode extends DTreeDeferredChild
{
  /**
   * the identifier for this item
   */
  private String  m_ID = null;

  public String getID()
  {
    // The label is copied into m_ID on first read and kept, so a later label change does not
    // change the ID; setID(null) makes the next call copy the label again.
    if (m_ID == null)
    {
      //--- default to label if no ID set
      m_ID = getLabel();
    }

    return m_ID;
  }

  public void setID(String _id)
  {
    m_ID = _id;
  }

  public String getLabel()
  {
    String label = "";

    DTreeDeferringParent defParent = getDeferringParent();
    if (defParent != null)
    {
      // The parent's child data must be an OiiftTreeItemData, or this cast throws
      // ClassCastException.
      OiiftTreeItemData itemData = (OiiftTreeItemData)
          defParent.getChildData(getIndex());

      if (itemData != null)
      {
        label = itemData.getLabel();
      }
    }

    return label;
  }

  public Image getIcon()
  {
    Image icon = null;

    DTreeDeferringParent defParent = getDeferringParent();
    if (defParent != null)
    {
      OiiftTreeItemData itemData = (OiiftTreeItemData)
          defParent.getChildData(getIndex());

      if (itemData != null)
      {
        icon = itemData.getIcon();
      }
    }

    return icon;
  }

  public boolean isExpandable()
  {
    return false;
  }
}
