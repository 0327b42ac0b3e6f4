// Stand-in for the outside layout engine's accessibility of an item, built on javax.accessibility.
package oracle.bali.jle.item;

import java.awt.Component;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.util.LocaleUtils;

/**
 * The AccessibleContext of a layout item: its children are the item's
 * children, its parent the parent item (or the canvas), its states follow
 * the canvas, the selection and the focused item.
 */
public class AccessibleLayoutItem extends AccessibleContext
{
  public AccessibleLayoutItem(BaseItem item)
  {
    _item = item;
  }

  public AccessibleRole getAccessibleRole()
  {
    return (_item.getItems().length > 0) ? AccessibleRole.PANEL : AccessibleRole.UNKNOWN;
  }

  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = new AccessibleStateSet();
    states.add(AccessibleState.ENABLED);
    JLECanvas canvas = _item.getCanvas();
    if (canvas != null)
    {
      if (((Component)canvas).isVisible())
        states.add(AccessibleState.VISIBLE);
      if (((Component)canvas).isShowing())
        states.add(AccessibleState.SHOWING);
      if (canvas.getFocusedItem() == _item)
        states.add(AccessibleState.FOCUSED);
    }
    if (SelectionTool.isSelected(_item))
      states.add(AccessibleState.SELECTED);
    return states;
  }

  public Accessible getAccessibleParent()
  {
    if (accessibleParent != null)
      return accessibleParent;
    LayoutItem parent = _item.getItemParent();
    if (parent instanceof Accessible)
      return (Accessible)parent;
    return _item.getCanvas();
  }

  public int getAccessibleIndexInParent()
  {
    LayoutItem parent = _item.getItemParent();
    if (parent == null)
      return -1;
    LayoutItem[] items = parent.getItems();
    for (int i = 0; i < items.length; i++)
    {
      if (items[i] == _item)
        return i;
    }
    return -1;
  }

  public int getAccessibleChildrenCount()
  {
    return _item.getItems().length;
  }

  public Accessible getAccessibleChild(int i)
  {
    LayoutItem[] items = _item.getItems();
    if ((i < 0) || (i >= items.length) || !(items[i] instanceof Accessible))
      return null;
    return (Accessible)items[i];
  }

  public Locale getLocale()
  {
    JLECanvas canvas = _item.getCanvas();
    return (canvas != null) ? LocaleUtils.getDefaultableLocale(canvas) : Locale.getDefault();
  }

  private final BaseItem _item;
}
