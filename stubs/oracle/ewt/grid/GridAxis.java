// Stand-in helper of the outside UI toolkit's grid and header widgets, built on java.awt.
package oracle.ewt.grid;

/**
 * The rows or the columns of a grid or header: how many, their sizes,
 * which are hidden and the order they are shown in. Positions are from 0
 * along the axis; a hidden item takes no space.
 */
public class GridAxis
{
  public GridAxis(int defaultSize)
  {
    _default = defaultSize;
  }

  public int getCount()
  {
    return _count;
  }

  public void setCount(int count)
  {
    if (count > _count)
      insert(_count, count - _count);
    else if (count < _count)
      remove(count, _count - count);
  }

  /**
   * Inserts count items before index; they are shown at the place of index.
   */
  public void insert(int index, int count)
  {
    if (count <= 0)
      return;
    int at = (index < _count) ? _where[index] : _count;
    _sizes = _grow(_sizes, index, count, -1);
    boolean[] hidden = new boolean[_count + count];
    System.arraycopy(_hidden, 0, hidden, 0, index);
    System.arraycopy(_hidden, index, hidden, index + count, _count - index);
    _hidden = hidden;
    int[] order = new int[_count + count];
    int k = 0;
    for (int d = 0; d < _count; d++)
    {
      if (d == at)
        for (int i = 0; i < count; i++)
          order[k++] = index + i;
      int item = _order[d];
      order[k++] = (item >= index) ? item + count : item;
    }
    if (at == _count)
      for (int i = 0; i < count; i++)
        order[k++] = index + i;
    _count += count;
    _setOrder(order);
  }

  public void remove(int start, int count)
  {
    if (count <= 0)
      return;
    int[] sizes = new int[_count - count];
    boolean[] hidden = new boolean[_count - count];
    System.arraycopy(_sizes, 0, sizes, 0, start);
    System.arraycopy(_sizes, start + count, sizes, start, _count - start - count);
    System.arraycopy(_hidden, 0, hidden, 0, start);
    System.arraycopy(_hidden, start + count, hidden, start, _count - start - count);
    int[] order = new int[_count - count];
    int k = 0;
    for (int d = 0; d < _count; d++)
    {
      int item = _order[d];
      if ((item >= start) && (item < start + count))
        continue;
      order[k++] = (item >= start + count) ? item - count : item;
    }
    _sizes = sizes;
    _hidden = hidden;
    _count -= count;
    _setOrder(order);
  }

  public int getDefaultSize()
  {
    return _default;
  }

  public void setDefaultSize(int size)
  {
    _default = size;
    _positions = null;
  }

  public int getSize(int index)
  {
    return (_sizes[index] < 0) ? _default : _sizes[index];
  }

  public void setSize(int index, int size)
  {
    _sizes[index] = (size < 0) ? -1 : size;
    _positions = null;
  }

  public boolean isVisible(int index)
  {
    return !_hidden[index];
  }

  public void setVisible(int index, boolean visible)
  {
    _hidden[index] = !visible;
    _positions = null;
  }

  /**
   * Returns the start of the item along the axis.
   */
  public int getPosition(int index)
  {
    _positions();
    return _positions[_where[index]];
  }

  /**
   * Returns the space all shown items take.
   */
  public int getTotal()
  {
    _positions();
    return _positions[_count];
  }

  /**
   * Returns the shown item at the position, or -1.
   */
  public int getIndexAt(int position)
  {
    _positions();
    if ((position < 0) || (position >= _positions[_count]))
      return -1;
    int lo = 0;
    int hi = _count - 1;
    while (lo < hi)
    {
      int mid = (lo + hi + 1) / 2;
      if (_positions[mid] <= position)
        lo = mid;
      else
        hi = mid - 1;
    }
    while ((lo < _count) && _hidden[_order[lo]])
      lo++;
    return (lo < _count) ? _order[lo] : -1;
  }

  /**
   * Returns the place the item is shown at.
   */
  public int getDisplayIndex(int index)
  {
    return _where[index];
  }

  public int getIndexAtDisplay(int displayIndex)
  {
    return _order[displayIndex];
  }

  /**
   * Shows the item at the place displayIndex, moving the others along.
   */
  public void setDisplayIndex(int index, int displayIndex)
  {
    int from = _where[index];
    int[] order = (int[])_order.clone();
    if (from < displayIndex)
      System.arraycopy(_order, from + 1, order, from, displayIndex - from);
    else
      System.arraycopy(_order, displayIndex, order, displayIndex + 1, from - displayIndex);
    order[displayIndex] = index;
    _setOrder(order);
  }

  /**
   * Returns the next shown item after index in display order (index -1:
   * the first), or -1.
   */
  public int getNext(int index)
  {
    for (int d = (index < 0) ? 0 : _where[index] + 1; d < _count; d++)
      if (!_hidden[_order[d]])
        return _order[d];
    return -1;
  }

  /**
   * Returns the shown item before index in display order, or -1.
   */
  public int getPrevious(int index)
  {
    for (int d = ((index < 0) || (index >= _count)) ? _count - 1 : _where[index] - 1; d >= 0; d--)
      if (!_hidden[_order[d]])
        return _order[d];
    return -1;
  }

  private void _setOrder(int[] order)
  {
    _order = order;
    _where = new int[_count];
    for (int d = 0; d < _count; d++)
      _where[order[d]] = d;
    _positions = null;
  }

  private void _positions()
  {
    if (_positions != null)
      return;
    _positions = new int[_count + 1];
    for (int d = 0; d < _count; d++)
    {
      int item = _order[d];
      _positions[d + 1] = _positions[d] + (_hidden[item] ? 0 : getSize(item));
    }
  }

  private static int[] _grow(int[] a, int index, int count, int fill)
  {
    int[] b = new int[a.length + count];
    System.arraycopy(a, 0, b, 0, index);
    for (int i = 0; i < count; i++)
      b[index + i] = fill;
    System.arraycopy(a, index, b, index + count, a.length - index);
    return b;
  }

  private int _count;
  private int _default;
  private int[] _sizes = new int[0];
  private boolean[] _hidden = new boolean[0];
  private int[] _order = new int[0];
  private int[] _where = new int[0];
  private int[] _positions;
}
