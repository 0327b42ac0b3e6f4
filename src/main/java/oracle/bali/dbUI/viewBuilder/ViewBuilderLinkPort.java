package oracle.bali.dbUI.viewBuilder;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

/**
 * A place on a ViewBuilderComponent where links end. It reports changes of
 * its bounds as the property "bounds".
 */
public interface ViewBuilderLinkPort
{
  /**
   * Returns the bounds within the component.
   */
  public Rectangle getBounds();

  public ViewBuilderComponent getViewBuilderComponent();

  /**
   * Shows the port as a possible end of a link being drawn.
   */
  public void setHighlighted(boolean highlighted);

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
