package oracle.sysman.oii.oiil;

import java.util.Vector;

/**
 * Contract of a query kept in a query library jar. The arguments are a Vector of
 * OiilActionInputElement.
 */
public interface OiilQuery
{
  /**
   * Runs the query and returns its result.
   */
  public Object performQuery(Vector args) throws OiilQueryException;
}
