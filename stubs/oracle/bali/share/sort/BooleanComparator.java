// Stand-in for the outside shared library's Boolean comparator, built on the JDK.
package oracle.bali.share.sort;

/**
 * Orders Booleans: null, false, true.
 */
public class BooleanComparator implements Comparator
{
  private BooleanComparator()
  {
  }

  public static Comparator getComparator()
  {
    return _sComparator;
  }

  public int compare(Object o1, Object o2)
  {
    return _rank(o1) - _rank(o2);
  }

  private static int _rank(Object o)
  {
    if (o == null)
      return 0;
    return ((Boolean)o).booleanValue() ? 2 : 1;
  }

  private static final BooleanComparator _sComparator = new BooleanComparator();
}
