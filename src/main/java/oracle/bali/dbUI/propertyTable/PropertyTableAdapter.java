package oracle.bali.dbUI.propertyTable;

/**
 * Default implementation for PropertyTableListener.
 * The methods in this class are empty; this class is provided as
 * a convient easy way for applications to implement a
 * PropertyTableListener by using extension instead of
 * implementation.
 */
public abstract class PropertyTableAdapter implements PropertyTableListener {
  /**
   * A property in the property table needs to be sorted. If the
   * application don't want to sort that column it should cancel
   * the event.
   */
  public void columnSorting(PropertyTableEvent hte) {
  }
  /**
   * A property table column is sorted.
   */
  public void columnSorted(PropertyTableEvent hte) {
  }
}
