package oracle.bali.dbUI.graph.jle;

import java.awt.Component;

import oracle.bali.jle.TransformException;
import oracle.bali.jle.geom.AffineTransform;
import oracle.bali.jle.item.ComponentItem;

/**
 * An item showing a component whose size a transform does not change: the
 * transform only moves the item, the size stays as set (windows keep the
 * size their content asks for).
 */
public class FixedComponentItem extends ComponentItem
{
  public FixedComponentItem(Component component, long eventMask)
  {
    super(component, eventMask);
  }

  public void setItemTransform(AffineTransform transform)
    throws TransformException
  {
    setItemLocation(transform.getTranslateX(), transform.getTranslateY());
  }
}
