// Stand-in for the outside UI toolkit's drop target context, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.awt.Component;

/**
 * The component a drag is over, and the end of a drop.
 */
public class DropTargetContext
{
  DropTargetContext(java.awt.dnd.DropTargetContext context)
  {
    _context = context;
  }

  public Component getComponent()
  {
    return _context.getComponent();
  }

  /**
   * Tells the drag source whether the drop worked.
   */
  public void dropComplete(boolean success)
  {
    _context.dropComplete(success);
  }

  private java.awt.dnd.DropTargetContext _context;
}
