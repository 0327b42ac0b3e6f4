/*
 * Abstract data source that also acts as the item factory for one tree node. Its public final
 * OneDDataSource and DTreeItemFactory methods forward to the protected internal_ hooks that
 * subclasses implement. It keeps an array of data sources, built lazily with itself in slot 0, and
 * _locate maps a flat item index onto one source and a local index. getData, setData and
 * createItem do not build that array themselves, so getItemCount, clearData, refreshData or
 * isNodeExpandable must run first. Listeners added here receive the events that processEvent
 * dispatches.
 */
package oracle.sysman.oii.oiif.oiift;

import java.awt.AWTEvent;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;

/**
 * An Abstract Data Source Class for Trees
 */
public abstract class OiiftTreeDataSource
    implements OneDDataSource, DTreeItemFactory
{
  private ListenerManager      m_oneDManager;
  private OiiftTreeDataSource[]  m_dsList;
  private DTreeItem            m_node;
  private Image[]              m_imageList;
  private OiiftDataDrivenTree    m_tree = null;

  /**
   * init() runs here, before any subclass constructor body or field initializer, so a subclass's
   * init cannot rely on its own fields being set yet.
   */
  public OiiftTreeDataSource(OiiftDataDrivenTree _tree)
  {
    m_tree = _tree;
    init();
  }


  /**
   * Does not call init(); a source built this way is initialized later through setTree.
   */
  protected OiiftTreeDataSource()
  {
  }


  /**
   * Calls init() again on each call, unlike resetTree.
   */
  public void setTree(OiiftDataDrivenTree _tree)
  {
    m_tree = _tree;
    init();
  }


  /**
   * Sets the tree without reinitializing the data source.
   */
  public void resetTree(OiiftDataDrivenTree _tree)
  {
    m_tree = _tree;
  }


  /**
   * do any initialization the datasource will need to get itself started
   */
  protected void init()
  {
  }


  protected abstract DTreeItem internal_createItem(DTreeDeferringParent parent,
      int index);

  protected abstract int internal_getItemCount();

  protected abstract Object internal_getData(int index);

  protected abstract void internal_setData(int index, Object data);

  protected abstract void internal_clearData();

  protected abstract void internal_refreshData();

  protected void setImageList(Image[] _imageList)
  {
    m_imageList = _imageList;
  }

  protected Image[] getImageList()
  {
    return m_imageList;
  }


  /**
   * gets the node this datasource is associated with (if any)
   */
  public DTreeItem getNode()
  {
    return m_node;
  }

  /**
   * sets the node this datasource is associated with
   */
  protected void setNode(DTreeItem _node)
  {
    m_node = _node;
  }

  /**
   * gets the tree this datasource is associated with (if any)
   */
  protected OiiftDataDrivenTree getTree()
  {
    return m_tree;
  }

  /**
   * Process all processable one-d events
   */
  protected void processEvent(OneDDataSourceEvent e)
  {
    if (m_oneDManager == null)
    {
      return;
    }

    Enumeration listeners = m_oneDManager.getListeners();

    if (listeners == null)
    {
      return;
    }

    // The event must be an AWTEvent; its ID chooses the callback: 2001 calls itemsAdded, 2002
    // calls itemsRemoved, 2003 calls invalidateItems, and any other ID is ignored.
    int id = ((AWTEvent) e).getID();

    while (listeners.hasMoreElements())
    {
      OneDDataSourceListener listener = (OneDDataSourceListener)
          listeners.nextElement();

      switch (id)
      {
      case 2001:
        listener.itemsAdded(e);

        break;

      case 2002:
        listener.itemsRemoved(e);

        break;

      case 2003:
        listener.invalidateItems(e);

        break;
      }
    }
  }

  // --- OneDDataSource Impl --- //
  public final int getItemCount()
  {
    if (m_dsList == null)
    {
      _loadDataSources();
    }

    // Returns only slot 0's count, which is this source's own count, not a sum over every entry in
    // the array.
    return m_dsList[0].internal_getItemCount();
  }

  public final Object getData(int index)
  {
    DSHelper dsh = _locate(index);

    if (dsh == null)
    {
      return null;
    }

    return m_dsList[dsh.dsIndex].internal_getData(dsh.itemIndex);
  }

  public final void setData(int index, Object data)
  {
    DSHelper dsh = _locate(index);

    if (dsh == null)
    {
      return;
    }

    m_dsList[dsh.dsIndex].internal_setData(dsh.itemIndex, data);
  }

  public final void addDataSourceListener(OneDDataSourceListener listener)
  {
    if (m_oneDManager == null)
    {
      m_oneDManager = new ListenerManager();
    }

    m_oneDManager.addListener(listener);
  }

  public final void removeDataSourceListener(OneDDataSourceListener listener)
  {
    if (m_oneDManager != null)
    {
      m_oneDManager.removeListener(listener);
    }
  }

  // --- DTreeItemFactory Impl --- //
  public final DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    DSHelper dsh = _locate(index);

    if (dsh == null)
    {
      return null;
    }

    return m_dsList[dsh.dsIndex].internal_createItem(parent, dsh.itemIndex);
  }

  /**
   * clear data the dSource does not need to keep around, e.g. when
   * its node collapses
   */
  public final void clearData()
  {
    if (m_dsList == null)
    {
      _loadDataSources();
    }

    // Only slot 0, this source, is cleared.
    m_dsList[0].internal_clearData();
  }

  /**
   * refresh any data the dSource does not clear
   */
  public final void refreshData()
  {
    if (m_dsList == null)
    {
      _loadDataSources();
    }

    m_dsList[0].internal_refreshData();
  }


  /**
   * returns true if the node should be turned into a DTreeDeferringParent
   */
  public boolean isNodeExpandable()
  {
    if (m_dsList == null)
    {
      _loadDataSources();
    }

    // Always true here; loading the array is the only effect, and subclasses may override to
    // report a leaf.
    return true;
  }

  // --- Helpers --- //
  private DSHelper _locate(int index)
  {
    // Subtracts each source's count until the index fits: with counts 3 and 5, index 4 becomes 1
    // after the first source and fits the second, giving (1, 1); an index at or past the total
    // returns null.
    for (int i = 0; i < m_dsList.length; i++)
    {
      int childCount = m_dsList[i].internal_getItemCount();

      if (index < childCount)
      {
        return new DSHelper(i, index);
      }
      else
      {
        index -= childCount;
      }
    }

    return null;
  }

  private void _loadDataSources()
  {
    Vector dsList = null;
    int     dsCount = 0;
    // The array has dsCount + 1 slots with this source first; with dsCount zero it holds only
    // this, and the loop body does not run.
    m_dsList = new OiiftTreeDataSource[dsCount + 1];
    m_dsList[0] = this;

    for (int i = 0; i < dsCount; i++)
    {
      m_dsList[i + 1] = (OiiftTreeDataSource) dsList.elementAt(i);
      // Extra sources would share this node and listener manager, so node lookups and events go to
      // the same places.
      m_dsList[i + 1].m_node = m_node;
      m_dsList[i + 1].m_oneDManager = m_oneDManager;
    }
  }

  /**
   * Pairs the index of the chosen source in m_dsList with the item index local to that source.
   */
  class DSHelper
  {
    int dsIndex;
    int itemIndex;

    DSHelper(int dsIndex, int itemIndex)
    {
      this.dsIndex = dsIndex;
      this.itemIndex = itemIndex;
    }
  }
}
