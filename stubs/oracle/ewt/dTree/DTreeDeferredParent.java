// Stand-in for the outside UI toolkit's lazily filled tree parent, built on java.awt.
package oracle.ewt.dTree;

import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * Tree parent whose children are the items of a OneDDataSource: child i is
 * made by getItemFactory().createItem(this, i) when first asked for, and its
 * data is getChildData(i). Changes of the data source drop the made children.
 * Its own label is its data in its deferring parent, as a deferred child's.
 */
public abstract class DTreeDeferredParent extends DTreeDeferredChild
  implements DTreeDeferringParent
{
  public DTreeDeferredParent(OneDDataSource dataSource)
  {
    _dataSource = dataSource;
    if (dataSource != null)
      dataSource.addDataSourceListener(new Listener());
  }

  public OneDDataSource getDataSource()
  {
    return _dataSource;
  }

  public Object getChildData(int index)
  {
    return (_dataSource == null) ? null : _dataSource.getData(index);
  }

  /**
   * Returns the factory making the children.
   */
  public abstract DTreeItemFactory getItemFactory();

  public int getItemCount()
  {
    return (_dataSource == null) ? 0 : _dataSource.getItemCount();
  }

  public DTreeItem getItem(int index)
  {
    if (_children.size() <= index)
      _children.setSize(index + 1);
    DTreeItem item = (DTreeItem)_children.elementAt(index);
    if (item == null)
    {
      item = getItemFactory().createItem(this, index);
      if (item instanceof DTreeBaseItem)
        ((DTreeBaseItem)item).setParent(this, index);
      _children.setElementAt(item, index);
    }
    return item;
  }

  /**
   * Forgets the children made so far; they are made again when asked for.
   */
  void dropChildren()
  {
    for (int i = 0; i < _children.size(); i++)
    {
      Object item = _children.elementAt(i);
      if (item instanceof DTreeBaseItem)
        ((DTreeBaseItem)item).setParent(null, -1);
    }
    _children.removeAllElements();
    _changed();
  }

  private class Listener implements OneDDataSourceListener
  {
    public void itemsAdded(OneDDataSourceEvent e)
    {
      dropChildren();
    }

    public void itemsRemoved(OneDDataSourceEvent e)
    {
      dropChildren();
    }

    public void invalidateItems(OneDDataSourceEvent e)
    {
      dropChildren();
    }
  }

  private OneDDataSource _dataSource;
  private Vector _children = new Vector();
}
