package oracle.bali.dbUI.viewBuilder;

import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;

/**
 * A window on the view builder canvas. It reports "bounds", "selected" and
 * "closed" as property changes; "closed" is first offered to the vetoable
 * change listeners, which may refuse it.
 */
public interface ViewBuilderComponent
{
  /**
   * Returns the bounds on the canvas.
   */
  public Rectangle getComponentBounds();

  public void setComponentBounds(Rectangle bounds);

  /**
   * Gives the component its preferred size.
   */
  public void pack();

  /**
   * Closes the component, unless a vetoable change listener refuses.
   */
  public void close();

  public boolean isSelected();

  public void setSelected(boolean selected);

  public void setTitle(String title);

  public void setEnabled(boolean enabled);

  public void setVisible(boolean visible);

  /**
   * Returns the link port at x, y (component coordinates), or null.
   */
  public ViewBuilderLinkPort getLinkPortAt(int x, int y);

  public ViewBuilderLinkPort getLinkPort(int index);

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

  public void addVetoableChangeListener(VetoableChangeListener listener);

  public void removeVetoableChangeListener(VetoableChangeListener listener);
}
