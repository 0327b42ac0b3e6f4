package oracle.bali.dbUI.graph;

import oracle.bali.share.sort.Comparator;

/**
 * Orders data types (Classes) by their names without package; null first.
 */
class ClassComparator implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    if (o1 == null)
      return (o2 == null) ? 0 : -1;
    if (o2 == null)
      return 1;
    return _name((Class)o1).compareTo(_name((Class)o2));
  }

  private static String _name(Class c)
  {
    String name = c.getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }
}
