// Stand-in for the outside UI toolkit's simple tree parent, built on java.awt.
package oracle.ewt.dTree;

import java.awt.Image;
import java.util.Vector;

/**
 * Simple tree item holding a list of child items.
 */
public class DTreeSimpleParent extends DTreeSimpleChild
{
  public DTreeSimpleParent(String label, Image icon)
  {
    super(label, icon);
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public DTreeItem getItem(int index)
  {
    return (DTreeItem)_items.elementAt(index);
  }

  public void addItem(DTreeBaseItem item)
  {
    addItem(item, -1);
  }

  /**
   * Inserts the item before index; -1 appends it.
   */
  public void addItem(DTreeBaseItem item, int index)
  {
    if ((index < 0) || (index > _items.size()))
      index = _items.size();
    _items.insertElementAt(item, index);
    item.setParent(this, index);
    _renumber(index + 1);
    _changed();
  }

  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count; i++)
    {
      DTreeBaseItem item = (DTreeBaseItem)_items.elementAt(start);
      _items.removeElementAt(start);
      item.setParent(null, -1);
    }
    _renumber(start);
    _changed();
  }

  private void _renumber(int from)
  {
    for (int i = from; i < _items.size(); i++)
      ((DTreeBaseItem)_items.elementAt(i)).setIndex(i);
  }

  private Vector _items = new Vector();
}
