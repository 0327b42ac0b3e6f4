// Stand-in for the outside UI toolkit's drag-over event, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;

/**
 * A drag entered or moves over the component.
 */
public class DropTargetDragEvent extends DropTargetEvent
{
  DropTargetDragEvent(DropTargetContext context, java.awt.dnd.DropTargetDragEvent e)
  {
    super(context);
    _event = e;
  }

  public DataFlavor[] getCurrentDataFlavors()
  {
    return _event.getCurrentDataFlavors();
  }

  public Point getLocation()
  {
    return _event.getLocation();
  }

  public void acceptDrag(int action)
  {
    _event.acceptDrag(action);
  }

  public void rejectDrag()
  {
    _event.rejectDrag();
  }

  private java.awt.dnd.DropTargetDragEvent _event;
}
