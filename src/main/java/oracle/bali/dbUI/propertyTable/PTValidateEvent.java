/*
 * A property table event that a listener can cancel: cancel sets a flag, which isCancelled reports
 * and which nothing resets.
 */
package oracle.bali.dbUI.propertyTable;

import oracle.ewt.event.Cancelable;

class PTValidateEvent extends PropertyTableEvent implements Cancelable {
  private boolean _isCanceled = false;

  public PTValidateEvent(PropertyTable t, int id, int column) {
    super(t, id, column);
  }

  public void cancel() {
    _isCanceled = true;
  }

  public boolean isCancelled() {
    return _isCanceled;
  }
}
