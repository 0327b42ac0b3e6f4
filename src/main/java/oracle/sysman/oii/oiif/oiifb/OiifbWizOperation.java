package oracle.sysman.oii.oiif.oiifb;

/**
 * An element of a wizard chain. The chain calls initialize() when it moves forward onto the
 * element and then doOperation(back); a result of 0 moves on, 1 moves back to the element visited
 * before.
 */
public interface OiifbWizOperation
{
  /**
   * Prepares the element before a forward visit.
   */
  public void initialize() throws OiifbEndIterateException;

  /**
   * Runs the element.
   *
   * @param back true when the chain reaches this element while moving back
   * @return 0 to go forward, 1 to go back
   */
  public int doOperation(boolean back) throws OiifbEndIterateException;

  /**
   * Releases what the element holds.
   */
  public void dispose();
}
