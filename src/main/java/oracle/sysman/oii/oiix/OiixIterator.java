package oracle.sysman.oii.oiix;

/**
 * Iterator over a list that can be changed at the position reached.
 */
public interface OiixIterator
{
  /**
   * @return true if nextItem has an item to return
   */
  public boolean hasMoreItems();

  /**
   * @return the next item
   */
  public Object nextItem();

  /**
   * Inserts an item before the item last returned.
   * @param item the item
   */
  public void insertBefore(Object item);

  /**
   * Inserts an item after the item last returned.
   * @param item the item
   */
  public void insertAfter(Object item);

  /**
   * Removes the item last returned.
   */
  public void remove();
}
