package oracle.bali.dbUI.constraintComponent;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import oracle.bali.dbUI.constraint.DataConstraint;

/**
 * Editor of one condition. It reports every change of its condition as the
 * property "dataConstraint".
 */
public interface ConstraintComponent
{
  /**
   * Returns the component that edits the condition.
   */
  public Component getComponent();

  /**
   * Returns the condition as edited, or null while it is incomplete.
   */
  public DataConstraint getDataConstraint();

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
