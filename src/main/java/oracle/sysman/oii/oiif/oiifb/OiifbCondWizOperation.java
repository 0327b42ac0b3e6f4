package oracle.sysman.oii.oiif.oiifb;

/**
 * A chain element that chooses the element that follows it.
 */
public interface OiifbCondWizOperation extends OiifbWizOperation
{
  /**
   * @return the index in the chain of the element that follows this one, or -1 for the next
   *         element in order
   */
  public int getNext();

  /**
   * @return the name of this element
   */
  public String getName();
}
