package oracle.bali.dbUI.graph.jle;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import oracle.bali.dbUI.graph.Edge;
import oracle.bali.dbUI.graph.Port;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.item.LinkItem;
import oracle.bali.jle.tool.LinkTool;

class NodeLinkTool extends LinkTool
{
  public NodeLinkTool()
  {
    super();
  }

  protected boolean fireLinkToolEvent(int id,
                                      LinkItem item,
                                      LayoutItem sourceLayoutItem,
                                      Point2D source,
                                      LayoutItem destinationLayoutItem,
                                      Point2D destination)
  {
    boolean result;

    result = super.fireLinkToolEvent(id,
                                     item,
                                     sourceLayoutItem,
                                     source, 
                                     destinationLayoutItem,
                                     destination);

    // A null destination means the pointer is over no item. The last highlighted port is cleared
    // and repainted, and the cursor goes back to the default.
    if (destinationLayoutItem == null)
    {
      if ((_lastWindow != null) && (_lastPort != null))
      {
        // NB, addImmediateRect is MUCH faster than grabGraphics and
        // styled spread tables repaint as the mouse moves (resulting
        // in dropped like flies...) - may need to fix to avoid all
        // repaints of the spread table for every single mouse move
        addImmediateRect(_lastWindow.getItemBounds());
        _lastWindow.getNodeComponent().setDropTargetPort(null);
      }

      Component component = (Component)getCanvas().getGlassComponent();
      component.setCursor(Cursor.getDefaultCursor());

      _lastWindow = null;
      _lastPort = null;
    }

    if ((id == 3) &&
        (sourceLayoutItem instanceof JLENodeWindow) &&
        (destinationLayoutItem instanceof JLENodeWindow))
    {
      // The names are crossed: src holds the destination window and dst holds the source window.
      JLENodeWindow src = (JLENodeWindow)destinationLayoutItem;
      JLENodeWindow dst = (JLENodeWindow)sourceLayoutItem;

      // On the first id 3 event of a drag, the motion consumer is attached to the source window's
      // grid. A non-null _sourceItem marks it as attached until processMouseReleased removes it.
      if (id == 3 && _sourceItem == null)
      {
        if (_listener == null)
            _listener = new Consumer(this);

        _sourceItem = dst;

        ((Component)_sourceItem.getNodeComponent().getSpreadTable().getGrid())
          .addMouseMotionListener(_listener);
      }

      // Hovering over the source window itself leaves the port highlight and cursor unchanged.
      if (sourceLayoutItem == destinationLayoutItem)
        return result;

      Port d = src.getPort(destination.getX(), destination.getY());
      Port s = dst.getPort(source.getX(), source.getY());

      // The old port highlight is cleared only when the window or port under the pointer changed.
      if (((src != _lastWindow) || (d != _lastPort)))
      {
        if ((_lastWindow != null) && (_lastPort != null))
        {
          // NB, addImmediateRect is MUCH faster than grabGraphics and
          // styled spread tables repaint as the mouse moves (resulting
          // in dropped like flies...) - may need to fix to avoid all
          // repaints of the spread table for every single mouse move
          _lastWindow.getNodeComponent().setDropTargetPort(null);
          addImmediateRect(_lastWindow.getItemBounds());
        }
      }

      _lastWindow = src;
      _lastPort = d;

      Cursor cursor = Cursor.getDefaultCursor();

      JLECanvas canvas = getCanvas();
      if (canvas instanceof GraphCanvas)
      {
        GraphCanvas gCanvas = (GraphCanvas)canvas;
        // The edge factory chooses the cursor for this port pair. Without a GraphCanvas the
        // default cursor is used.
        cursor = gCanvas.getEdgeFactory().getCursor(s, d);
      }
      Component gc = (Component)canvas.getGlassComponent();
      gc.setCursor(cursor);

      if ((src != null) && (d != null))
      {
        src.getNodeComponent().setDropTargetPort(d);
        addImmediateRect(src.getItemBounds());
      }
    }

    return result;
  }

  // Keep a listener on the source's spread table.  On windows platforms we
  // want to make sure that the mouse does not stray out of bounds.  If it
  // does, drop gets cancelled and the layout item (as in this case) will not
  // get dropped.
  private MouseMotionListener _listener;
  private JLENodeWindow         _sourceItem;

  /**
   * Both ends must be node windows. With a GraphCanvas, the factory must accept the port pair and
   * no edge may already join them. The destination port must also be non-null and targetable.
   */
  protected boolean isValidLinkDestination(LayoutItem destinationLayoutItem,
                                           Point2D destination,
                                           LayoutItem sourceLayoutItem,
                                           Point2D source)
  {
    if ((destinationLayoutItem instanceof JLENodeWindow) &&
        (sourceLayoutItem instanceof JLENodeWindow))
    {
      JLENodeWindow src = (JLENodeWindow)sourceLayoutItem;
      JLENodeWindow dst = (JLENodeWindow)destinationLayoutItem;

      Port s = src.getPort(source.getX(), source.getY());
      Port d = dst.getPort(destination.getX(), destination.getY());

      JLECanvas canvas = getCanvas();
      if (canvas instanceof GraphCanvas)
      {
        GraphCanvas gCanvas = (GraphCanvas)canvas;

        // the edge factory must accept an edge between these ports
        if (!gCanvas.getEdgeFactory().isEdgeValid(s, d))
        {
          return false;
        }
        else if (gCanvas.doesEdgeExist(s, d))
        {
          // an edge already exists between the source and destination
          return false;
        }
      }

      // the destination port must accept links
      return (d != null) && d.isTargetable();
    }

    return false;
  }

  /**
   * The press must land on a sourceable port of a node window.
   */
  protected boolean isValidLinkSource(LayoutItem sourceLayoutItem,
                                      Point2D source)
  {
    if (sourceLayoutItem instanceof JLENodeWindow)
    {
      JLENodeWindow src = (JLENodeWindow)sourceLayoutItem;

      Port port = src.getPort(source.getX(), source.getY());

      return (port != null) && port.isSourceable();
    }

    return false;
  }

  /**
   * The edge comes only from the GraphCanvas edge factory. A null edge or a veto of "edgeCount"
   * returns null, and no item is added.
   */
  public LinkItem processLink(LayoutItem sourceLayoutItem,
                              LayoutItem destinationLayoutItem,
                              Point2D source,
                              Point2D destination)
  {
    if ((sourceLayoutItem instanceof JLENodeWindow) &&
        (destinationLayoutItem instanceof JLENodeWindow))
    {
      JLENodeWindow src = (JLENodeWindow)sourceLayoutItem;
      JLENodeWindow dst = (JLENodeWindow)destinationLayoutItem;
      Port            s = src.getPort(source.getX(), source.getY());
      Port            d = dst.getPort(destination.getX(), destination.getY());
      GraphCanvas  gCanvas =
        getCanvas() instanceof GraphCanvas
        ? (GraphCanvas)getCanvas()
        : null;
      Edge edge = null;

      if (gCanvas != null)
      {
        edge = gCanvas.getEdgeFactory().createEdge(s, d);
      }

      if (edge == null)
        return null;
      
      if (gCanvas != null)
      {
        // fire vetoable change for new edge
        if (!gCanvas.fireVetoableChange("edgeCount",
                                        null,
                                        edge))
        {
          // item vetoed
          return null;
        }
      }

      LinkItem item;

      if (gCanvas != null)
      {
        item = gCanvas.__addEdge(edge, s, src, d, dst);
      }
      else
      {
        PortLinkPort p1 = new PortLinkPort(s, src, false);
        PortLinkPort p2 = new PortLinkPort(d, dst, true);

        item = new EdgeLinkItem(p1, p2, edge);

        getCanvas().getContentItem().addItem(item, 0);
      }

      return item;
    }

    return null;
  }

  /**
   * The superclass handles the release first and may create the link. Then the port highlight,
   * cursor and grid listener from the drag are cleared.
   */
  protected void processMouseReleased(JLEEvent event)
  {
    super.processMouseReleased(event);

    if (_lastWindow != null)
    {
      _lastWindow.getNodeComponent().setDropTargetPort(null);
    }

    Component component = (Component)getCanvas().getGlassComponent();

    component.setCursor(Cursor.getDefaultCursor());

    _lastWindow = null;
    _lastPort = null;

    if (_sourceItem != null)
    {
      ((Component)_sourceItem.getNodeComponent().getSpreadTable().getGrid())
        .removeMouseMotionListener(_listener);
    }

    _sourceItem = null;
  }

  private JLENodeWindow _lastWindow;
  private Port             _lastPort;

  /**
  * This MouseMotionAdapter consumes mouse events so that the MouseGrabbers can
  * never get them.  Without the consume the JLEEventSource (on windows at
  * least) will generate an accessibility event which results in the grabber
  * receiving the event (but with an invalid event source).
  */
  private static class Consumer extends MouseMotionAdapter
  {
    private final NodeLinkTool tool;

    Consumer(NodeLinkTool tool)
    {
      this.tool = tool;
    }

    public void mouseDragged(MouseEvent e)
    {
      e.consume();
    }
  }
}
