package oracle.sysman.oii.oiix;

/**
 * Decides when two objects count as equal, for OiixSet.
 */
public interface OiixEqualityComparator
{
  /**
   * @return true if the two objects count as equal
   */
  public boolean equals(Object obj1, Object obj2);
}
