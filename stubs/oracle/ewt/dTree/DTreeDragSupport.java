// Stand-in for the outside UI toolkit's tree drag support, built on java.awt.dnd.
package oracle.ewt.dTree;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.InvalidDnDOperationException;

/**
 * Lets the items of a DTree be dragged: a drag gesture on an item whose
 * getDragSource() is set starts a drag of its Transferable.
 */
public class DTreeDragSupport
{
  public DTreeDragSupport(DTree tree)
  {
    _tree = tree;
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
      tree, DnDConstants.ACTION_COPY_OR_MOVE, new Gesture());
  }

  private class Gesture extends DragSourceAdapter implements DragGestureListener
  {
    public void dragGestureRecognized(DragGestureEvent e)
    {
      Point p = e.getDragOrigin();
      p = _tree.convertOuterToCanvas(p.x, p.y);
      DTreeItem item = _tree.getItemAt(p.x, p.y);
      if (!(item instanceof DTreeBaseItem))
        return;
      DTreeDragSource source = ((DTreeBaseItem)item).getDragSource();
      if ((source == null) || ((source.getSourceActions(item) & e.getDragAction()) == 0))
        return;
      Transferable t = source.getTransferable(item);
      if (t == null)
        return;
      _item = item;
      _source = source;
      try
      {
        e.startDrag(null, t, this);
      }
      catch (InvalidDnDOperationException ex)
      {
        _source = null;
      }
    }

    public void dragDropEnd(DragSourceDropEvent e)
    {
      if (_source != null)
        _source.dragDropEnd(_item, e.getDropSuccess() ? e.getDropAction() : 0);
      _source = null;
      _item = null;
    }

    private DTreeItem _item;
    private DTreeDragSource _source;
  }

  private DTree _tree;
}
