// Stand-in for the outside UI toolkit's drop target listener, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.util.EventListener;

/**
 * Told about drags over, and drops on, a component with a DropTarget.
 */
public interface DropTargetListener extends EventListener
{
  public void dragEnter(DropTargetDragEvent e);

  public void dragOver(DropTargetDragEvent e);

  public void dropActionChanged(DropTargetDragEvent e);

  public void dragExit(DropTargetEvent e);

  public void drop(DropTargetDropEvent e);
}
