// Stand-in for the outside UI toolkit's drop target event, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.util.EventObject;

/**
 * A drag left the component (base of the other drop target events).
 */
public class DropTargetEvent extends EventObject
{
  public DropTargetEvent(DropTargetContext context)
  {
    super(context.getComponent());
    _context = context;
  }

  public DropTargetContext getDropTargetContext()
  {
    return _context;
  }

  private DropTargetContext _context;
}
