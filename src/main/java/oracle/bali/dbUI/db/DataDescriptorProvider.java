package oracle.bali.dbUI.db;

import java.beans.PropertyChangeListener;

/**
 * Supplies the DataDescriptors a condition can use. A change of their number
 * is reported as the property "descriptorCount".
 */
public interface DataDescriptorProvider
{
  public DataDescriptor getDescriptor(int index);

  public int getDescriptorCount();

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
