// Stand-in for the outside layout engine's arranging helpers, built on java.awt.
package oracle.bali.jle.util;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.ContainerItem;

public class AlignmentUtils
{
  private AlignmentUtils()
  {
  }

  /**
   * Puts the item in front of its siblings.
   */
  public static void moveToFront(LayoutItem item)
  {
    LayoutItem parent = item.getItemParent();
    if ((parent instanceof ContainerItem) && (item instanceof BaseItem))
    {
      ContainerItem container = (ContainerItem)parent;
      container.setItemIndex((BaseItem)item, container.getItemCount() - 1);
    }
  }
}
