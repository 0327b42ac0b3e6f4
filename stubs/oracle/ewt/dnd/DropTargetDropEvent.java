// Stand-in for the outside UI toolkit's drop event, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Data is dropped on the component.
 */
public class DropTargetDropEvent extends DropTargetEvent
{
  DropTargetDropEvent(DropTargetContext context, java.awt.dnd.DropTargetDropEvent e)
  {
    super(context);
    _event = e;
  }

  public DataFlavor[] getCurrentDataFlavors()
  {
    return _event.getCurrentDataFlavors();
  }

  /**
   * Returns the drop point in the component's coordinates.
   */
  public Point getLocation()
  {
    return _event.getLocation();
  }

  public Transferable getTransferable()
  {
    return _event.getTransferable();
  }

  public void acceptDrop(int action)
  {
    _event.acceptDrop(action);
  }

  public void rejectDrop()
  {
    _event.rejectDrop();
  }

  private java.awt.dnd.DropTargetDropEvent _event;
}
