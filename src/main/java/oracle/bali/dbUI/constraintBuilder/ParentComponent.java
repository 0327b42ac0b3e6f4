package oracle.bali.dbUI.constraintBuilder;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.dnd.DBUIDataFlavors;
import oracle.bali.share.datatransfer.TransferUtils;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.dnd.DropTargetDragEvent;
import oracle.ewt.dnd.DropTargetDropEvent;
import oracle.ewt.dnd.DropTargetEvent;
import oracle.ewt.dnd.DropTargetListener;

/**
 * A node holding other nodes: the root or an AND/OR group. Its children are
 * its ConstraintBuilderComp components, in order. It takes drops of nodes,
 * condition editors and columns, showing where they go with a sprout line,
 * and the root also does the rubber-band selection.
 */
abstract class ParentComponent extends ConstraintBuilderComp
{
  ParentComponent()
  {
    setLayout(null);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    new DropTarget(this, new Dropper());
  }

  public void addChild(ConstraintBuilderComp comp)
  {
    addChild(comp, getChildCount());
  }

  /**
   * @param comp cannot be this or a parent of this
   */
  public void addChild(ConstraintBuilderComp comp, int index)
  {
    if (comp.getConstraintBuilder() == null)
      comp.setConstraintBuilder(getConstraintBuilder());
    add(comp, _extraCount() + Math.max(0, Math.min(index, getChildCount())));
    invalidate();
  }

  public void removeChild(ConstraintBuilderComp comp)
  {
    remove(comp);
    invalidate();
  }

  public int getChildCount()
  {
    return getComponentCount() - _extraCount();
  }

  public ConstraintBuilderComp getChild(int index)
  {
    return (ConstraintBuilderComp)getComponent(index + _extraCount());
  }

  public ConstraintBuilderComp[] getChildren()
  {
    ConstraintBuilderComp[] children = new ConstraintBuilderComp[getChildCount()];
    for (int i = 0; i < children.length; i++)
      children[i] = getChild(i);
    return children;
  }

  /**
   * Returns the position of child among the children, or -1.
   */
  public int getIndex(ConstraintBuilderComp child)
  {
    for (int i = 0; i < getChildCount(); i++)
      if (getChild(i) == child)
        return i;
    return -1;
  }

  /**
   * Removes every child.
   */
  public void removeAll()
  {
    ConstraintBuilderComp[] children = getChildren();
    for (int i = 0; i < children.length; i++)
      remove(children[i]);
    invalidate();
  }

  /**
   * Returns the editors of all leaves below this node, or null if none.
   */
  public ConstraintComponent[] getLeaves()
  {
    Vector leaves = new Vector();
    _collectLeaves(this, leaves);
    if (leaves.size() == 0)
      return null;
    ConstraintComponent[] result = new ConstraintComponent[leaves.size()];
    leaves.copyInto(result);
    return result;
  }

  /**
   * Returns the number of group levels from this node down.
   */
  public int getGroupDepth()
  {
    int max = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      ConstraintBuilderComp child = getChild(i);
      if (child instanceof ParentComponent)
        max = Math.max(max, ((ParentComponent)child).getGroupDepth());
    }
    return max + 1;
  }

  /**
   * Returns the width of one group column.
   */
  public int getGroupWidth()
  {
    int width = getConstraintBuilder().getGroupWidth();
    return (width > 0) ? width : _DEFAULT_GROUP_WIDTH;
  }

  /**
   * Returns the width of the group column at the given level.
   */
  public int getGroupWidth(int level)
  {
    return getGroupWidth();
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  public void setExpanded(boolean expanded)
  {
    if (_expanded != expanded)
    {
      _expanded = expanded;
      for (int i = 0; i < getChildCount(); i++)
        getChild(i).setVisible(expanded);
      invalidate();
      if (getConstraintBuilder() != null)
      {
        getConstraintBuilder().invalidate();
        getConstraintBuilder().validate();
      }
      repaint();
    }
  }

  /**
   * Returns where the leaves of this group line up, from its left edge: to
   * the right of the deepest group below it.
   */
  public int computeLeafLocation()
  {
    return getGroupDepth() * getGroupWidth();
  }

  /**
   * Sets where the leaves line up, and the same line for the groups below.
   */
  public void setLeafLocation(int x)
  {
    _leafLocation = x;
    for (int i = 0; i < getChildCount(); i++)
    {
      ConstraintBuilderComp child = getChild(i);
      if (child instanceof ParentComponent)
        ((ParentComponent)child).setLeafLocation(x - getGroupWidth());
    }
  }

  public int getLeafLocation()
  {
    return _leafLocation;
  }

  /**
   * Makes the selection the nodes below this one that the rectangle (in the
   * ConstraintBuilder's coordinates) touches: a leaf anywhere, a group in
   * its group column.
   */
  public void updateSelection(int x, int y, int width, int height)
  {
    Rectangle area = new Rectangle(x, y, width, height);
    ConstraintBuilder builder = getConstraintBuilder();
    for (int i = 0; i < getChildCount(); i++)
    {
      ConstraintBuilderComp child = getChild(i);
      if (!child.isVisible())
        continue;
      Point p = child.getLocationInBuilder();
      int w = (child instanceof ParentComponent) ? ((ParentComponent)child).getGroupWidth()
                                                  : child.getWidth();
      if (area.intersects(new Rectangle(p.x, p.y, w, child.getHeight())))
        builder.addToSelection(child, false);
      else
        builder.removeFromSelection(child, false);
      if (child instanceof ParentComponent)
        ((ParentComponent)child).updateSelection(x, y, width, height);
    }
  }

  public Sprout getFeedbackSprout()
  {
    return _sprout;
  }

  public void setFeedbackSprout(Sprout sprout)
  {
    _sprout = sprout;
    repaint();
  }

  /**
   * Draws the line showing where a drop goes.
   */
  public void paintDragFeedback(Graphics g)
  {
    Sprout s = _sprout;
    if (s == null)
      return;
    g.setColor(getConstraintBuilder().DROP_FEEDBACK_COLOR);
    g.drawLine(s.x1, s.y1, s.x2, s.y2);
    g.drawLine(s.x1, s.y1 + 1, s.x2, s.y2 + 1);
    g.drawLine(s.x1, s.y1 - 3, s.x1, s.y1 + 4);
  }

  /**
   * Places the drop feedback for a drop at x, y.
   */
  protected void calculateFeedback(int x, int y)
  {
    int index = getDropIndex(y);
    int gw = getGroupWidth();
    int sy;
    if (getChildCount() == 0)
      sy = getHeight() / 2;
    else if (index < getChildCount())
      sy = Math.max(1, getChild(index).getY() - 2);
    else
    {
      Component last = getChild(getChildCount() - 1);
      sy = Math.min(getHeight() - 2, last.getY() + last.getHeight() + 1);
    }
    setFeedbackSprout(new Sprout(gw, sy, gw + 30, sy));
  }

  /**
   * Returns the child index a drop at y goes to: before the first child
   * whose middle lies below y.
   */
  protected int getDropIndex(int y)
  {
    int count = getChildCount();
    for (int i = 0; i < count; i++)
    {
      Component child = getChild(i);
      if (y < child.getY() + child.getHeight() / 2)
        return i;
    }
    return count;
  }

  /**
   * Takes drags of nodes (not into themselves), condition editors and
   * columns while enabled.
   */
  protected boolean acceptDrag(DropTargetDragEvent dtde)
  {
    return _accept(dtde.getCurrentDataFlavors());
  }

  protected boolean acceptDrop(DropTargetDropEvent e)
  {
    return _accept(e.getCurrentDataFlavors());
  }

  /**
   * The root does the rubber-band selection and the background menu.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    ConstraintBuilder builder = getConstraintBuilder();
    if ((getParentComponent() != null) || (builder == null) || !isEnabled())
    {
      super.processMouseEvent(e);
      return;
    }
    if (e.isPopupTrigger())
    {
      if (_rubberBand)
      {
        _rubberBand = false;
        builder.finishDragSelection(this, e.getX(), e.getY());
      }
      builder.showMenu(this, false, e.getX(), e.getY());
      e.consume();
    }
    else if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      builder.clearSelection();
      builder.tryRequestFocus();
      builder.startDragSelection(this, e.getX(), e.getY());
      _rubberBand = true;
    }
    else if ((e.getID() == MouseEvent.MOUSE_RELEASED) && _rubberBand)
    {
      _rubberBand = false;
      builder.finishDragSelection(this, e.getX(), e.getY());
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (_rubberBand && (e.getID() == MouseEvent.MOUSE_DRAGGED))
      getConstraintBuilder().continueDragSelection(this, e.getX(), e.getY());
  }

  /**
   * Returns the number of components before the children (a group's label).
   */
  private int _extraCount()
  {
    int count = 0;
    while ((count < getComponentCount()) &&
           !(getComponent(count) instanceof ConstraintBuilderComp))
      count++;
    return count;
  }

  private boolean _accept(DataFlavor[] flavors)
  {
    ConstraintBuilder builder = getConstraintBuilder();
    if ((flavors == null) || (builder == null) || !isEnabled())
      return false;
    for (int i = 0; i < flavors.length; i++)
    {
      if (TransferUtils.supportsDataFlavor(flavors[i], CBCompTransfer.FLAVOR))
      {
        // nodes cannot go into themselves
        for (ConstraintBuilderComp c = this; c != null; c = c.getParentComponent())
          if (c.isSelected())
            return false;
        return true;
      }
      if (TransferUtils.supportsDataFlavor(flavors[i], DBUIDataFlavors.CONSTRAINT_COMPONENT_FLAVOR) ||
          TransferUtils.supportsDataFlavor(flavors[i], DBUIDataFlavors.DATA_DESCRIPTOR_FLAVOR))
        return true;
    }
    return false;
  }

  private static void _collectLeaves(ParentComponent parent, Vector leaves)
  {
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      ConstraintBuilderComp child = parent.getChild(i);
      if (child instanceof ParentComponent)
        _collectLeaves((ParentComponent)child, leaves);
      else
        leaves.addElement(((DragComponent)child).getConstraintComponent());
    }
  }

  /**
   * Carries out drops on this node.
   */
  private class Dropper implements DropTargetListener
  {
    public void dragEnter(DropTargetDragEvent e)
    {
      dragOver(e);
    }

    public void dragOver(DropTargetDragEvent e)
    {
      if (acceptDrag(e))
      {
        e.acceptDrag(DnDConstants.ACTION_MOVE);
        calculateFeedback(e.getLocation().x, e.getLocation().y);
      }
      else
      {
        e.rejectDrag();
        setFeedbackSprout(null);
      }
    }

    public void dropActionChanged(DropTargetDragEvent e)
    {
      dragOver(e);
    }

    public void dragExit(DropTargetEvent e)
    {
      setFeedbackSprout(null);
    }

    public void drop(DropTargetDropEvent e)
    {
      setFeedbackSprout(null);
      if (!acceptDrop(e))
      {
        e.rejectDrop();
        e.getDropTargetContext().dropComplete(false);
        return;
      }
      e.acceptDrop(DnDConstants.ACTION_MOVE);
      int index = getDropIndex(e.getLocation().y);
      boolean done = false;
      try
      {
        done = _drop(e.getTransferable(), index);
      }
      catch (Exception ex)
      {
        done = false;
      }
      e.getDropTargetContext().dropComplete(done);
    }

    private boolean _drop(Transferable t, int index) throws Exception
    {
      ConstraintBuilder builder = getConstraintBuilder();
      if (t.isDataFlavorSupported(CBCompTransfer.FLAVOR))
      {
        ConstraintBuilderComp[] comps =
          ((CBCompArray)t.getTransferData(CBCompTransfer.FLAVOR)).getComponents();
        // the moved nodes leave their places before they are put here
        int shift = 0;
        for (int i = 0; i < comps.length; i++)
          if ((comps[i].getParentComponent() == ParentComponent.this) &&
              (getIndex(comps[i]) < index))
            shift++;
        builder.dropConstraintBuilderComp(comps, ParentComponent.this, index - shift);
        return true;
      }
      if (t.isDataFlavorSupported(DBUIDataFlavors.CONSTRAINT_COMPONENT_FLAVOR))
      {
        builder.dropConstraintComponent((ConstraintComponent)
          t.getTransferData(DBUIDataFlavors.CONSTRAINT_COMPONENT_FLAVOR), ParentComponent.this, index);
        return true;
      }
      if (t.isDataFlavorSupported(DBUIDataFlavors.DATA_DESCRIPTOR_FLAVOR))
      {
        DataDescriptor dd = (DataDescriptor)t.getTransferData(DBUIDataFlavors.DATA_DESCRIPTOR_FLAVOR);
        builder.dropConstraintComponent(builder.createConstraintComponent(dd),
                                        ParentComponent.this, index);
        return true;
      }
      return false;
    }
  }

  private static final int _DEFAULT_GROUP_WIDTH = 80;

  private boolean _expanded = true;
  private int _leafLocation;
  private Sprout _sprout;
  private boolean _rubberBand;
}
