package oracle.bali.dbUI.util;

import java.util.Enumeration;

/**
 * A group of objects that can be enumerated.
 */
public interface Collection
{
  /**
   * Returns an Enumeration over the objects, from the first.
   */
  public Enumeration getEnumeration();
}
