/*
 * Callbacks for the two PropertyTableEvent stages: one before a column is sorted and one after.
 */
package oracle.bali.dbUI.propertyTable;

import java.util.EventListener;

public interface PropertyTableListener extends EventListener
{

  public abstract void columnSorting(PropertyTableEvent propertytableevent);

  public abstract void columnSorted(PropertyTableEvent propertytableevent);
}
