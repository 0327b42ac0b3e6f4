// Stand-in for the outside layout engine's item showing a component, built on java.awt.
package oracle.bali.jle.item;

import java.awt.Component;
import java.awt.Container;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.util.ItemUtils;

/**
 * An item that shows an AWT component. While the item is on a canvas the
 * component sits, inside the container CompContainerFactory makes for it, on
 * the canvas at the item's device bounds, and gets its mouse and key events
 * directly. The mouse events it gets reach the canvas tools afterwards:
 * all as consumed when forced mouse consumption is on (the default), else
 * a press only when the component consumed it.
 */
public class ComponentItem extends BaseItem
{
  /**
   * @param eventMask the java.awt.AWTEvent masks of the JLE events the item
   *                  itself gets (see enableJLEEvents)
   */
  public ComponentItem(Component component, long eventMask)
  {
    _component = component;
    enableJLEEvents(eventMask);
  }

  public Component getComponent()
  {
    return _component;
  }

  /**
   * Returns the container holding the component on the canvas.
   */
  public Container getCompContainer()
  {
    if (_container == null)
      _container = CompContainerFactory.createCompContainer(_component);
    return _container;
  }

  public boolean isForcedMouseConsumption()
  {
    return _forced;
  }

  public void setForcedMouseConsumption(boolean forced)
  {
    _forced = forced;
  }

  public boolean isFocusTraversable()
  {
    return _component.isFocusable();
  }

  public boolean hitTest(double x, double y)
  {
    return _component.isVisible() && super.hitTest(x, y);
  }

  /**
   * Places the component's container at the item's device bounds.
   */
  protected void deviceBoundsChanged()
  {
    JLECanvas canvas = getCanvas();
    if ((_container != null) && (canvas != null) && (_container.getParent() == canvas))
    {
      _container.setBounds(ItemUtils.itemToDeviceRect(this));
      _container.validate();
    }
  }

  private final Component _component;
  private Container _container;
  private boolean _forced = true;
}
