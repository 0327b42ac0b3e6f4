// Stand-in for the outside UI toolkit's drop target of lightweight components, built on java.awt.dnd.
package oracle.ewt.dnd;

import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Makes an LWComponent accept drops: registers as its EWT drop target and
 * passes the java.awt.dnd events of the component to the listeners.
 */
public class DropTarget
{
  public DropTarget(LWComponent component, DropTargetListener listener)
  {
    _listeners.addElement(listener);
    _target = new java.awt.dnd.DropTarget(component, new Adapter());
    component.setEWTDropTarget(this);
  }

  /**
   * Removes the listener; without listeners the component takes no drops.
   */
  public void removeDropTargetListener(DropTargetListener listener)
  {
    _listeners.removeElement(listener);
    if (_listeners.isEmpty())
      _target.setActive(false);
  }

  /**
   * Passes the java.awt.dnd events on.
   */
  private class Adapter implements java.awt.dnd.DropTargetListener
  {
    public void dragEnter(java.awt.dnd.DropTargetDragEvent e)
    {
      DropTargetDragEvent ev = new DropTargetDragEvent(_context(e.getDropTargetContext()), e);
      Vector list = _copy();
      for (int i = 0; i < list.size(); i++)
        ((DropTargetListener)list.elementAt(i)).dragEnter(ev);
    }

    public void dragOver(java.awt.dnd.DropTargetDragEvent e)
    {
      DropTargetDragEvent ev = new DropTargetDragEvent(_context(e.getDropTargetContext()), e);
      Vector list = _copy();
      for (int i = 0; i < list.size(); i++)
        ((DropTargetListener)list.elementAt(i)).dragOver(ev);
    }

    public void dropActionChanged(java.awt.dnd.DropTargetDragEvent e)
    {
      DropTargetDragEvent ev = new DropTargetDragEvent(_context(e.getDropTargetContext()), e);
      Vector list = _copy();
      for (int i = 0; i < list.size(); i++)
        ((DropTargetListener)list.elementAt(i)).dropActionChanged(ev);
    }

    public void dragExit(java.awt.dnd.DropTargetEvent e)
    {
      DropTargetEvent ev = new DropTargetEvent(_context(e.getDropTargetContext()));
      Vector list = _copy();
      for (int i = 0; i < list.size(); i++)
        ((DropTargetListener)list.elementAt(i)).dragExit(ev);
    }

    public void drop(java.awt.dnd.DropTargetDropEvent e)
    {
      DropTargetDropEvent ev = new DropTargetDropEvent(_context(e.getDropTargetContext()), e);
      Vector list = _copy();
      for (int i = 0; i < list.size(); i++)
        ((DropTargetListener)list.elementAt(i)).drop(ev);
    }
  }

  private DropTargetContext _context(java.awt.dnd.DropTargetContext context)
  {
    return new DropTargetContext(context);
  }

  private Vector _copy()
  {
    return (Vector)_listeners.clone();
  }

  private java.awt.dnd.DropTarget _target;
  private Vector _listeners = new Vector();
}
