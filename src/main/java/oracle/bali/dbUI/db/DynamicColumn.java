package oracle.bali.dbUI.db;

import java.beans.PropertyChangeListener;

/**
 * A Column that reports changes of "name" and "dataType".
 */
public interface DynamicColumn extends Column
{
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

}
