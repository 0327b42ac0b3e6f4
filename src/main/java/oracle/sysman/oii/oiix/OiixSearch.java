package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.bali.share.sort.Comparator;

/**
 * Binary search over Vectors kept sorted by a Comparator.
 */
public final class OiixSearch
{

  /**
   * Finds an element equal (compare == 0) to a key.
   * @param key  the key
   * @param v    the vector, sorted by cmp
   * @param cmp  the order
   * @return the index of a matching element, or -1
   */
  public static int bSearch(Object key, Vector v, Comparator cmp)
  {
    int pos = insertionPoint(key, v, cmp);
    if (pos < v.size() && cmp.compare(v.elementAt(pos), key) == 0)
      return pos;
    return -1;
  }

  /**
   * Inserts an object where it keeps the vector sorted, after any equal elements.
   * @param obj the object
   * @param v   the vector, sorted by cmp
   * @param cmp the order
   * @return the index it was inserted at
   */
  public static int bSearchAndInsert(Object obj, Vector v, Comparator cmp)
  {
    int lo = 0;
    int hi = v.size();
    while (lo < hi)
    {
      int mid = (lo + hi) >>> 1;
      if (cmp.compare(v.elementAt(mid), obj) <= 0)
        lo = mid + 1;
      else
        hi = mid;
    }
    v.insertElementAt(obj, lo);
    return lo;
  }

  /** The index of the first element not less than the key. */
  private static int insertionPoint(Object key, Vector v, Comparator cmp)
  {
    int lo = 0;
    int hi = v.size();
    while (lo < hi)
    {
      int mid = (lo + hi) >>> 1;
      if (cmp.compare(v.elementAt(mid), key) < 0)
        lo = mid + 1;
      else
        hi = mid;
    }
    return lo;
  }
}
