package oracle.sysman.oii.oiif.oiift;

import java.awt.Image;

import oracle.ewt.dTree.DTreeBaseItem;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;

/**
 * A Parent Node in a Tree
 * <P>
 * Parent nodes may have children, which are supplied by the node's
 * data source.
 */
public class OiiftTreeParentNode extends DTreeDeferredParent
{
  /**
   * the identifier for this item
   */
  private String  m_ID = null;

  /**
   * cached expandability: -1 unknown, 0 not expandable, 1 expandable
   */
  private int   m_isExpandable = -1;


  /**
   * The data source records this node as its owner. A null data source fails here.
   */
  public OiiftTreeParentNode(OiiftTreeDataSource _dataSource)
  {
    super(_dataSource);

    // associate the node and data source.
    _dataSource.setNode(this);
  }


  /**
   * The cast holds for OiiftTreeDataSource, which implements DTreeItemFactory.
   */
  public DTreeItemFactory getItemFactory()
  {
    return (DTreeItemFactory) getDataSource();
  }


  /**
   * Get this item's id
   */
  public String getID()
  {
    // The ID is taken from the label on first read and then kept.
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

  /**
   * Set the expanded state for this item. The data source is refreshed
   * before expanding and cleared after collapsing. If the data source is
   * not an OiiftTreeDataSource, only the expanded state is changed.
   */
  public void setExpanded(boolean expanded)
  {
    // Refresh and clear run only on a real change of state, so repeated calls do nothing.
    if (isExpanded() != expanded)
    {
      OneDDataSource dataSource = getDataSource();

      if (dataSource instanceof OiiftTreeDataSource)
      {
        // Data is refreshed before expanding, so children are built from current data. It is
        // cleared only after the collapse, while nothing still shows it.
        if (expanded)
        {
          ((OiiftTreeDataSource) dataSource).refreshData();
        }

        super.setExpanded(expanded);

        if (!expanded)
        {
          ((OiiftTreeDataSource) dataSource).clearData();
        }
      }
      else
      {
        super.setExpanded(expanded);
      }
    }
  }

  /**
   * The label comes from the deferring parent's child data, which must be an OiiftTreeItemData.
   * Without a parent or data, the label is empty.
   */
  public String getLabel()
  {
    String label = "";
    DTreeDeferringParent defParent = getDeferringParent();

    if (defParent != null)
    {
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


  /**
   * returns true if this node might have children
   */
  public boolean isExpandable()
  {
    // The answer is cached after the first check, so later changes in the data source are not
    // seen. For other source types it stays -1, and the node reports not expandable.
    if (m_isExpandable == -1)
    {
      OneDDataSource dataSource = getDataSource();

      if (dataSource instanceof OiiftTreeDataSource)
      {
        m_isExpandable = (((OiiftTreeDataSource) dataSource).isNodeExpandable())
            ? 1
            : 0;
      }
    }

    return (m_isExpandable > 0);
  }
}
