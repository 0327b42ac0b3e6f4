package oracle.bali.dbUI.graph.jle;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import oracle.bali.dbUI.graph.Edge;
import oracle.bali.dbUI.graph.Node;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventSource;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.ControlPoint;
import oracle.bali.jle.tool.ControlPointSet;
import oracle.bali.jle.tool.DefaultBoundsPainter;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.bali.jle.util.ItemUtils;
import oracle.ewt.lwAWT.LWComponent;

class NodeBoundsTool extends BoundsTool
{
  /**
   * Size in pixels used both for the spacing between control point centers and, plus 2, for the
   * painter's hit area.
   */
  private static final int _CONTROL_POINT_SIZE = 4;


  public NodeBoundsTool()
  {
    super();

    // Control points are positioned and hit-tested as usual, but this painter never draws them.
    setBoundsPainter(new NoControlPointPainter());
    setMultipleSelectAllowed(false);
    setDeleteAllowed(true);
    setMode(32);
  }

  private boolean _passOnRelease = true;

  /**
   * Calls processDeselect on every selected item except itemToExclude, which may be null. Repaints
   * are frozen for the whole loop, and the finally block unfreezes them even if a deselect throws.
   */
  private void _processDeselectAll(LayoutItem itemToExclude,
                                   EventObject event)
  {
    // deselect all selected components except for specified item
    LWComponent component = getCanvas();
    LayoutItem[] items = getSelectedItems();

    if (component != null)
      component.freezeRepaints();

    try
    {
      int len = items.length;

      for (int i=0; i<len; i++)
      {
        if (items[i] != itemToExclude)
          processDeselect(items[i], event);
      }
    }
    finally
    {
      if (component != null)
        component.unfreezeRepaints();
    }
  }

  // this workaround prevents the selection tool from
  // promoting a drag/drop operation to a marquee select
  // this locks up many environments
  private boolean _workaroundComplete = false;

  /**
   * Set only while processSelect moves an item to the front. While it is set, processSelect and
   * processDeselect return false and fire no events.
   */
  private boolean _ignoreEvents;

  /**
   * Returns null, so no control points, for items that are not resizable. Points are kept in this
   * order: four corners at 0-3, then top, bottom, left and right runs. For example, bounds of 50 x
   * 30 give w = 40 and h = 20. That yields 40/4 - 2 = 8 top and bottom points 5 apart and 20/4 - 2
   * = 3 side points, 26 in all.
   */
  protected ControlPointSet fetchControlPointSet(LayoutItem item)
  {
    // don't show control points for nodes which aren't resizable.
    if (!BoundsTool.isResizable(item))
      return null;

    Rectangle2D bounds = ItemUtils.parentToContent(item,
                                                   item.getItemBounds());

    //
    // Calculate location and dimensions of control points

    // spacing between control point centers
    int spacing = _CONTROL_POINT_SIZE;

    // left, top, right, and bottom outer edges of outlining rectangle
    double l = bounds.getX() + 3;
    double t = bounds.getY() + 3;
    double r = l + bounds.getWidth() - 7;
    double b = t + bounds.getHeight() - 7;

    // width and height of outlining rectangle
    double w = bounds.getWidth() - 10;
    double h = bounds.getHeight() - 10;

    // number of control points along each horizontal / vertical side
    int numHorizontal = (int)(w/spacing - 2);
    // Bounds under 18 pixels wide make the count negative, so it is clamped to corners only.
    if (numHorizontal < 0)
      numHorizontal = 0;
    int numVertical = (int)(h/spacing - 2);
    if (numVertical < 0)
      numVertical = 0;
    ControlPoint[] points =
      new ControlPoint[4 + 2*numHorizontal + 2*numVertical];

    // create the corner control points (NW, NE, SW, SE)
    points[0] = new ControlPoint(0, l, t, item);
    points[1] = new ControlPoint(2, r, t, item);
    points[2] = new ControlPoint(8, l, b, item);
    points[3] = new ControlPoint(10, r, b, item);

    // create the top/bottom control points
    double xStep = w/numHorizontal;
    double yStep = h/numVertical;
    for (int i=0, j=4; i < numHorizontal; i++)
    {
      points[i + j] =
        new ControlPoint(1, l + (i + 1)*xStep, t, item);
    }
    for (int i=0, j=4+numHorizontal; i < numHorizontal; i++)
    {
      points[i + j] =
        new ControlPoint(9, l + (i + 1)*xStep, b, item);
    }

    // create the left/right control points
    for (int i=0, j=4+2*numHorizontal; i < numVertical; i++)
    {
      points[i + j] =
        new ControlPoint(4, l, t + (i + 1)*yStep, item);
    }
    for (int i=0, j=4+2*numHorizontal+numVertical;
         i < numVertical;
         i++)
    {
      points[i + j] =
        new ControlPoint(6, r, t + (i + 1)*yStep, item);
    }

    return new ControlPointSet(points);
  }

  /**
   * Id 3 is vetoed for non-resizable items even when listeners allowed it. Id 2 repaints the whole
   * canvas, so this tool expects the canvas to be a Component.
   */
  protected boolean fireBoundsToolEvent(int id,
                                        LayoutItem item,
                                        double dX,
                                        double dY)
  {
    boolean allowOperation = super.fireBoundsToolEvent(id, item, dX, dY);

    if (id == 3)
    {
      // never allow resizing of nodes that don't support it
      allowOperation &= BoundsTool.isResizable(item);
    }
    else if (id == 2)
    {
      // repaint the canvas to get rid of the control points
      // from the old location
      Component canvas = (Component)getCanvas();

      canvas.repaint();
    }

    return allowOperation;
  }

  public void pickup(JLECanvas canvas, JLEEventSource eventSource)
  {
    super.pickup(canvas, eventSource);

    // This runs only once per tool instance. It selects and then deselects a throwaway
    // non-resizable item, which keeps the selection tool from turning a later drag into a marquee
    // select.
    if (!_workaroundComplete)
    {
      // this workaround prevents the selection tool from
      // promoting a drag/drop operation to a marquee select
      // this locks up many environments
      BaseItem item = new BaseItem();
      BoundsTool.setResizable(item, false);
      processSelect(item, null);
      processDeselect(item);
      _workaroundComplete = true;
    }
  }
    

  /**
   * Only node windows and edge links fire "nodeCount" or "edgeCount" events, with the node or edge
   * as old value and null as new. Other items go straight to the superclass. A veto returns false
   * before the superclass delete; the item leaves the canvas's list and the property change fires
   * only if that delete went ahead.
   */
  public boolean processDelete(LayoutItem item, EventObject eObject)
  {
    String propertyName = null;
    Object oldValue = null;

    if (item instanceof JLENodeWindow)
    {
      propertyName = "nodeCount";
      oldValue = ((JLENodeWindow)item).getNode();
    }
    else if (item instanceof EdgeLinkItem)
    {
      propertyName = "edgeCount";
      oldValue = ((EdgeLinkItem)item).getEdge();
    }

    GraphCanvas canvas =
      getCanvas() instanceof GraphCanvas
      ? (GraphCanvas)getCanvas()
      : null;

    if (canvas != null && propertyName != null)
    {
      if (!canvas.fireVetoableChange(propertyName, oldValue, null))
        return false;
    }

    boolean proceed = super.processDelete(item, eObject);

    if (proceed && canvas != null && propertyName != null)
    {
      canvas.__removeItem(item);
      canvas.firePropertyChange(propertyName, oldValue, null);
    }

    return proceed;
  }

  /**
   * Vetoable "nodeSelectionCount" or "edgeSelectionCount" fires before the superclass deselect,
   * and the property change fires only after it succeeds. Old value is the node or edge and new is
   * null, the reverse of processSelect.
   */
  public boolean processDeselect(LayoutItem item, EventObject eObject)
  {
    if (_ignoreEvents)
      return false;

    boolean proceed;

    GraphCanvas gCanvas =
      getCanvas() instanceof GraphCanvas
      ? (GraphCanvas)getCanvas()
      : null;
 
    Node node = null;
    Edge edge = null;

    if (item instanceof JLENodeWindow)
    {
      node = ((JLENodeWindow)item).getNode();
    }
    else if (item instanceof EdgeLinkItem)
    {
      edge = ((EdgeLinkItem)item).getEdge();
    }

    if (gCanvas != null)
    {
      if (node != null)
      {
        if (!gCanvas.fireVetoableChange("nodeSelectionCount",
                                        node,
                                        null))
          return false;
      }
      else if (edge != null)
      {
        if (!gCanvas.fireVetoableChange("edgeSelectionCount",
                                        edge,
                                        null))
          return false;
      }
    }

    proceed = super.processDeselect(item, eObject);

    if (proceed)
    {
      if (item instanceof JLEWindow)
      {
        ((JLEWindow)item).setSelected(false);
      }

      if (gCanvas != null)
      {
        if (node != null)
        {
          gCanvas.firePropertyChange("nodeSelectionCount",
                                     node,
                                     null);
        }
        else if (edge != null)
        {
          gCanvas.firePropertyChange("edgeSelectionCount",
                                     edge,
                                     null);
        }
      }
    }

    return proceed;
  }

  protected void processKeyPressed(JLEEvent event)
  {
    super.processKeyPressed(event);

    // Shift+F10 opens the edge menu only when exactly one item is selected and it is an edge link.
    // The superclass sees the key first.
    if (event.getKeyCode() == KeyEvent.VK_F10)
    {
      if (event.isShiftDown())
      {
        LayoutItem[] items = getSelectedItems();
        int           itemCount = items == null ? 0 : items.length;

        if (itemCount == 1 && items[0] instanceof EdgeLinkItem)
        {
          JLECanvas canvas = getCanvas();

          if (canvas instanceof GraphCanvas)
          {
            EdgeLinkItem item = (EdgeLinkItem)items[0];

            ((GraphCanvas)canvas).__showMenuForEdge(item.getEdge(),
                                                    item,
                                                    0,
                                                    0);
          }
        }
      }
    }
  }

  protected void processMousePressed(JLEEvent event)
  {
    // The item is looked up before the event may be replaced, so the replacement keeps the same
    // coordinates.
    LayoutItem item = getCanvas().getContentItem().getItemAt(event.getX(),
                                                             event.getY());
    
    if (event.isConsumed())
    {
        // Some child of the window from which the mouse event might
        // originate has grabbed it, so we ensure that the boundsTool
        // will not perform any move operation upon release of mouse.
        // Note: This may need to be updated if we drop the constraint 
        // that move of a node/window is only permitted if the 
        // focused/active component is its parent.
        _passOnRelease = false;
    
    	if (item != null && !SelectionTool.isSelected(item))
    	{
    	    // consume mouse down events for items to be selected,
    	    // otherwise a selection rubber band will appear around
    	    // a potential selectable item.
    	    // The consumed flag can't be reset on the event, so it is
    	    // replaced with a brand new event object.  The item, if
    	    // selectable, is selected when the mouse is released.
    	    // (The rubber band shows up but then disappears as the item 
    	    // is selected).
    	    event = new JLEEvent(
    	    		    event.getSource(),
    	    		    event.getID(),
    	    		    event.getWhen(),
    	    		    event.getModifiers(),
    	    		    event.getX(),
    	    		    event.getY(),
    	    		    event.getClickCount());
    	}
    }
    else
    {
        // Everything is normal if event isn't cosumed. Ther's no 
        // reason to stop release which will potentially cause a 
        // move.
        _passOnRelease = true;
    }

    super.processMousePressed(event);

    // For a non-primary button, every other item is deselected and the item under the pointer is
    // selected. The canvas content item, hit on empty background, is never selected.
    if (isEnabled())
    {
      if (!isPrimaryMouseEvent(event))
      {
        JLECanvas canvas = getCanvas();
        LayoutItem targetItem = canvas.getContentItem().getHitItem(event.getX(),
                                                                   event.getY());

        // deselect all other components
        _processDeselectAll(targetItem, event);

        if (targetItem != getCanvas().getContentItem())
        {
          // ensure node is selected/focused
          if ((targetItem != null) && !SelectionTool.isSelected(targetItem))
          {
            processSelect(targetItem);
          }
        }
      }
    }
  }
  
  /**
   * A release is swallowed only after a press whose event was already consumed. The flag is then
   * reset, so it affects exactly one release.
   */
  protected void processMouseReleased(JLEEvent event)
  {
      if (_passOnRelease)
          super.processMouseReleased(event);
      _passOnRelease = true;
  }

  /**
   * A veto with null as old value and the node or edge as new returns false before anything
   * changes. On success the item becomes the canvas's focused item. A minimized node window gives
   * keyboard focus to its own component, and an expanded one to its node component.
   */
  public boolean processSelect(LayoutItem item, EventObject eObject)
  {
    if (_ignoreEvents)
      return false;

    boolean proceed;

    GraphCanvas gCanvas =
      getCanvas() instanceof GraphCanvas
      ? (GraphCanvas)getCanvas()
      : null;
 
    Node node = null;
    Edge edge = null;

    if (item instanceof JLENodeWindow)
    {
      node = ((JLENodeWindow)item).getNode();
    }
    else if (item instanceof EdgeLinkItem)
    {
      edge = ((EdgeLinkItem)item).getEdge();
    }

    if (gCanvas != null)
    {
      if (node != null)
      {
        if (!gCanvas.fireVetoableChange("nodeSelectionCount",
                                        null,
                                        node))
          return false;
      }
      else if (edge != null)
      {
        if (!gCanvas.fireVetoableChange("edgeSelectionCount",
                                        null,
                                        edge))
          return false;
      }
    }

    // move the window to the front of the content item so we focus
    // on the new installed item and receive repaint events correctly
    _ignoreEvents = true;
    AlignmentUtils.moveToFront(item);
    _ignoreEvents = false;

    proceed = super.processSelect(item, eObject);

    if (proceed)
    {
      if (item instanceof JLEWindow)
      {
        JLENodeWindow nodeWindow;
        Component newFocus;

        getCanvas().setFocusedItem(item);
        ((JLEWindow)item).setSelected(true);

        if(item instanceof JLENodeWindow)
        {
          nodeWindow = (JLENodeWindow)item;
          if(((JLEWindow)nodeWindow).isMinimized())
            newFocus = ((FixedComponentItem)nodeWindow).getComponent();
          else
            newFocus = nodeWindow.getNodeComponent();
          newFocus.requestFocus();
        }
      }
      else if ( item instanceof EdgeLinkItem )
      {
          // In the case of links processRelease would trigger an
          // edge edit tool. If we don't request the focus for the canvas
          // any focusable component (like a node) has the focus
          // and prevents the shift+F10 to be catched in the canvas.
          getCanvas().requestFocus();
      }

      if (gCanvas != null)
      {
        if (node != null)
        {
          gCanvas.firePropertyChange("nodeSelectionCount",
                                     null,
                                     node);
        }
        else if (edge != null)
        {
          gCanvas.firePropertyChange("edgeSelectionCount",
                                     null,
                                     edge);
        }
      }
    }

    return proceed;
  }

  /**
   * The cached set is cleared first so the refresh rebuilds control points from the item's current
   * bounds.
   */
  public void updateControlPoints(LayoutItem item)
  {
    clearControlPointSet(item);

    refreshSelection(item);
  }

  private static class NoControlPointPainter extends DefaultBoundsPainter
  {
    NoControlPointPainter()
    {
      super();
    }

    public void drawControlPoint(Graphics gfx,
                                 ControlPoint point,
                                 int sx,
                                 int sy)
    {
      // draw nothing for control points
    }

    public void drawMove(Graphics gfx,
                         LayoutItem item,
                         int dx,
                         int dy,
                         int sx,
                         int sy)
    {
      if (BoundsTool.isMovable(item))
        super.drawMove(gfx, item, dx, dy, sx, sy);
    }

    /**
     * The 6 x 6 hot spot keeps the invisible control points grabbable.
     */
    public int getControlPointHeight()
    {
      // return the hot spot size
      return _CONTROL_POINT_SIZE + 2;
    }

    public int getControlPointWidth()
    {
      // return the width
      return _CONTROL_POINT_SIZE + 2;
    }
  }
}
