package oracle.sysman.oii.oiix;

/**
 * A pool that hands out one shared instance for each group of equal objects.
 */
public abstract class OiixObjectPool
{
  /**
   * Gets the pooled instance equal to an object, pooling the object when none is.
   * @param obj the object
   * @return the shared instance
   */
  public abstract Object get(Object obj);
}
