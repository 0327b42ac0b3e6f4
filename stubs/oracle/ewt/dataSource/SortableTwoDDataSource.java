// Stand-in for the outside UI toolkit's sortable in-memory data source, built on java.awt.
package oracle.ewt.dataSource;

import java.util.Arrays;
import java.util.Hashtable;

import oracle.bali.share.sort.Comparator;

/**
 * ArrayTwoDDataSource whose rows can be ordered by a column, using the
 * column's Comparator or, without one, the values' natural order.
 */
public class SortableTwoDDataSource extends ArrayTwoDDataSource implements Sortable
{
  public SortableTwoDDataSource(int columns, int rows)
  {
    super(columns, rows);
  }

  public Comparator getColumnComparator(int column)
  {
    return (Comparator)_comparators.get(Integer.valueOf(column));
  }

  public void setColumnComparator(int column, Comparator comparator)
  {
    if (comparator == null)
      _comparators.remove(Integer.valueOf(column));
    else
      _comparators.put(Integer.valueOf(column), comparator);
  }

  /**
   * Sorts the rows by the column; equal values keep their order.
   */
  public void sort(final int column, final boolean ascending)
  {
    int count = getRowCount();
    Integer[] order = new Integer[count];
    for (int i = 0; i < count; i++)
      order[i] = Integer.valueOf(i);
    final Comparator comparator = getColumnComparator(column);
    Arrays.sort(order, new java.util.Comparator<Integer>()
    {
      public int compare(Integer a, Integer b)
      {
        int c = _compare(comparator, getData(column, a.intValue()), getData(column, b.intValue()));
        return ascending ? c : -c;
      }
    });
    int[] rows = new int[count];
    for (int i = 0; i < count; i++)
      rows[i] = order[i].intValue();
    permuteRows(rows);
  }

  private static int _compare(Comparator comparator, Object a, Object b)
  {
    if ((a == null) || (b == null))
      return (a == b) ? 0 : ((a == null) ? -1 : 1);
    if (comparator != null)
      return comparator.compare(a, b);
    if ((a instanceof Comparable) && a.getClass().isInstance(b))
      return ((Comparable)a).compareTo(b);
    return a.toString().compareTo(b.toString());
  }

  private Hashtable _comparators = new Hashtable();
}
