/*
 * Turns a click on a column header into a sort of the PropertyTable's data. A press arms the
 * handler and records the header item. A release on the same item, inside its bounds and not a
 * popup trigger, fires the cancelable event. If no listener cancels, the handler commits any cell
 * edit, sorts, consumes the mouse event and fires the follow-up event. Dragging a header item
 * between press and release clears the recorded item through the nested move listener, so no sort
 * happens.
 */
package oracle.bali.dbUI.propertyTable;

import java.awt.Component;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.Sortable;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderMoveAdapter;
import oracle.ewt.header.NullInputHandler;
import oracle.ewt.table.SpreadTable;

class SortHandler extends NullInputHandler
{
  private static class ML extends HeaderMoveAdapter
  {

    private final SortHandler owner;

    ML(SortHandler sorthandler1)
    {
      owner = sorthandler1;
    }

    public void itemMoving(HeaderEvent headerevent)
    {
      owner.cancelSort();
    }
  }


  public SortHandler(PropertyTable spreadtable, Sortable sortable)
  {
    _parent = spreadtable;
    _sortable = sortable;
    _lastItemSorted = -1;
    _item = -1;
    _moveListener = new ML(this);
  }

  private boolean _pointInItem(Header header, int i, int j, int k)
  {
    // The coordinates are relative to the item; the point counts as inside up to and including the
    // item's size and the header's height.
    if(j < 0 || k < 0) return false;
    Component component = (Component)header;
    if(j <= header.getItemSize(i) && k <= component.getSize().height)
      return true;
    else
      return false;
  }

  void cancelSort()
  {
    _item = -1;
  }

  public void mousePressed(MouseEvent mouseevent, Header header, int i)
  {
    header.addMoveListener(_moveListener);
    _armed = true;
    _item = i;
  }

  public void mouseReleased(MouseEvent mouseevent, Header header, int i)
  {
    header.removeMoveListener(_moveListener);
    if(!mouseevent.isPopupTrigger())
      if(_item == i && _armed && _pointInItem(header, i, mouseevent.getX(), mouseevent.getY()))
        if(!_parent.fireCancelablePropertyTableEvent(i))
        {
          ((SpreadTable)_parent).getGrid().commitCellEdit();
          sort(i);
          mouseevent.consume();
          _parent.firePropertyTableEvent(i);
        }
    _item = -1;
    _armed = false;
  }

  public void sort(int i)
  {
    // The array is sized once from the column count and starts all false, so a column's first sort
    // is ascending.
    if(_decending == null)
      _decending = new boolean[((SpreadTable)_parent).getColumnHeader().getItemCount()];
    // Only an immediate repeat click flips direction; returning to a column after sorting another
    // reuses its last direction.
    if(_lastItemSorted == i)
      _decending[i] = !_decending[i];
    _sortable.sort(i, !_decending[i]);
    _lastItemSorted = i;
  }

  private HeaderMoveAdapter _moveListener;
  private PropertyTable _parent;
  private Sortable _sortable;
  private boolean _decending[];
  private boolean _armed;
  private int _item;
  private int _lastItemSorted;
}
