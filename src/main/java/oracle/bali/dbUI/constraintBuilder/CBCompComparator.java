/*
 * Sorts nodes into tree order by preorder number, using one shared instance.
 */
package oracle.bali.dbUI.constraintBuilder;

import oracle.bali.share.sort.Comparator;

/**
 * Orders nodes by their preorder number.
 */
class CBCompComparator implements Comparator
{
  public static Comparator getComparator()
  {
    return _sINSTANCE;
  }

  public int compare(Object o1, Object o2)
  {
    // For example, numbers 2 and 5 give -3, so node 2 sorts first.
    return ((ConstraintBuilderComp)o1).getIndex() - ((ConstraintBuilderComp)o2).getIndex();
  }

  private static final Comparator _sINSTANCE = new CBCompComparator();
}
