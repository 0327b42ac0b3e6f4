// Stand-in for the outside shared library's sorting helpers, built on the JDK.
package oracle.bali.share.sort;

/**
 * Sorting with a Comparator (stable merge sort).
 */
public class Sort
{
  private Sort()
  {
  }

  /**
   * Sorts the first count elements of the array in place.
   */
  public static void qSort(Object[] array, int count, Comparator comparator)
  {
    int[] order = indirectQSort(array, count, comparator);
    Object[] sorted = new Object[count];
    for (int i = 0; i < count; i++)
      sorted[i] = array[order[i]];
    System.arraycopy(sorted, 0, array, 0, count);
  }

  /**
   * Returns the indexes of the first count elements in sorted order, leaving
   * the array as it is: array[result[0]] is the smallest.
   */
  public static int[] indirectQSort(final Object[] array, int count,
                                    final Comparator comparator)
  {
    Integer[] order = new Integer[count];
    for (int i = 0; i < count; i++)
      order[i] = Integer.valueOf(i);
    java.util.Arrays.sort(order, new java.util.Comparator()
    {
      public int compare(Object a, Object b)
      {
        return comparator.compare(array[((Integer)a).intValue()], array[((Integer)b).intValue()]);
      }
    });
    int[] result = new int[count];
    for (int i = 0; i < count; i++)
      result[i] = order[i].intValue();
    return result;
  }
}
