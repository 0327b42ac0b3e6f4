package oracle.bali.dbUI.graph.jle;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.bali.dbUI.graph.DefaultEdgeFactory;
import oracle.bali.dbUI.graph.Edge;
import oracle.bali.dbUI.graph.EdgeFactory;
import oracle.bali.dbUI.graph.Graph;
import oracle.bali.dbUI.graph.Node;
import oracle.bali.dbUI.graph.NodeComponent;
import oracle.bali.dbUI.graph.Port;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventAdapter;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.CompContainerFactory;
import oracle.bali.jle.item.DefaultLinkPainter;
import oracle.bali.jle.item.LinkPainter;
import oracle.bali.jle.item.LinkPort;
import oracle.bali.jle.tool.LinkToolEvent;
import oracle.bali.jle.tool.LinkToolListener;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.ItemUtils;
import oracle.bali.share.event.ListenerManager;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.util.LocaleUtils;

/**
 * A JLECanvas that can contain NodeWindow's and display EdgeLinkItems that
 * represent Edges between Ports of the NodeWindows.
 */
public class GraphCanvas extends JLECanvas implements Graph
{ 
  /**
   * The property that is fired when the number of selected nodes changes.
   * The following code shows how to register for this event:
   *
   * <pre>
   * SomeClass.prototype.someMethod()
   * {
   *   GraphCanvas.this.addPropertyChangeListener(this);
   * }
   * 
   * SomeClass.prototype.propertyChange(java.beans.PropertyChangeEvent event)
   * {
   *   if (GraphCanvas.PROPERTY_NODE_SELECTION_COUNT.equals(event.getPropertyName()))
   *   {
   *     Object selectCount = event.getNewValue();  // returns an Integer
   *   }
   * }
   * </pre>
   */
  public static final String PROPERTY_NODE_SELECTION_COUNT = "nodeSelectionCount";

  /**
   * The property that is fired when the number of selected edges changes.
   * The following code shows how to register for this event:
   *
   * <pre>
   * SomeClass.prototype.someMethod()
   * {
   *   GraphCanvas.this.addPropertyChangeListener(this);
   * }
   * 
   * SomeClass.prototype.propertyChange(java.beans.PropertyChangeEvent event)
   * {
   *   if (GraphCanvas.PROPERTY_EDGE_SELECTION_COUNT.equals(event.getPropertyName()))
   *   {
   *     Object selectCount = event.getNewValue();  // returns an Integer
   *   }
   * }
   * </pre>
   */
  public static final String PROPERTY_EDGE_SELECTION_COUNT = "edgeSelectionCount";

  /**
   * The property that is fired when the number of selected ports changes.
   * The following code shows how to register for this event:
   *
   * <pre>
   * SomeClass.prototype.someMethod()
   * {
   *   GraphCanvas.this.addPropertyChangeListener(this);
   * }
   * 
   * SomeClass.prototype.propertyChange(java.beans.PropertyChangeEvent event)
   * {
   *   if (GraphCanvas.PROPERTY_PORT_SELECTION_COUNT.equals(event.getPropertyName()))
   *   {
   *     Object selectCount = event.getNewValue();  // returns an Integer
   *   }
   * }
   * </pre>
   */
  public static final String PROPERTY_PORT_SELECTION_COUNT = "portSelectionCount";


  /**
   * The action command fired when a Node is double-clicked.
   * <p>
   * <i>Note:</i> This action command actually gets fired <i>after</i> another
   * action command, <b>COMMAND_NODE_SINGLE_CLICK</b> gets fired. 
   * When an <code>ActionEvent</code> with this action command is received,
   * an <code>ActionEvent</code> with action command equal to 
   * <b>COMMAND_NODE_SINGLE_CLICK</b> has already been received and handled.
   */
  public static final String COMMAND_NODE_DOUBLE_CLICK = "GraphCanvas.nodeDoubleClick";

  /**
   * The action command fired when a Node is single-clicked.
   * <p>
   * <i>Note:</i> The double-click, <b>COMMAND_NODE_DOUBLE_CLICK</b> gets 
   * fired <i>after</i> this action command. Therefore the action command
   * may be thought of as a "pre-double-click" command.
   */
  public static final String COMMAND_NODE_SINGLE_CLICK = "GraphCanvas.nodeSingleClick";

  /**
   * The action command used when a Port is double-clicked.
   * <p>
   * <i>Note:</i> This action command actually gets fired <i>after</i> another
   * action command, <b>COMMAND_PORT_SINGLE_CLICK</b> gets fired. 
   * When an <code>ActionEvent</code> with this action command is received,
   * an <code>ActionEvent</code> with action command equal to 
   * <b>COMMAND_PORT_SINGLE_CLICK</b> has already been received and handled.
   */
  public static final String COMMAND_PORT_DOUBLE_CLICK = "GraphCanvas.portDoubleClick";

  /**
   * The action command used when a Port is single-clicked.
   * <p>
   * <i>Note:</i> The double-click, <b>COMMAND_PORT_DOUBLE_CLICK</b> gets 
   * fired <i>after</i> this action command. Therefore the action command
   * may be thought of as a "pre-double-click" command.
   */
  public static final String COMMAND_PORT_SINGLE_CLICK = "GraphCanvas.portSingleClick";

  private static final String _CREATE_SEPARATOR = ".";
  private static final String _DELETE_SEPARATOR = ": ";
  private static final String _KEY_LINKTO       = "GRAPH.LINK_TO";
  private static final String _KEY_DELETELINK   = "GRAPH.DELETE_LINK";

  static final String COMMAND_LINK        = "LINK";
  static final String COMMAND_DELETE_LINK = "DELETE_LINK";

  /**
   * The port the last port menu was opened from. It serves as the source port when a link or
   * delete menu item is later chosen.
   */
  private      Port                     _menuPort;
  /**
   * Maps each Port to an Integer count of the edge endpoints where it is a source. _targets does
   * the same for target ends. A port is present only while its count is at least 1.
   */
  private      Hashtable                _sources;
  private      Hashtable                _targets;
  /**
   * Maps each Edge to its EdgeLinkItem. Its size is the edge count, and it is how a repeated
   * addEdge of the same edge gets ignored.
   */
  private      Hashtable                _links;
  private      Listener                 _listener;
  private      LinkPainter              _defaultPainter;
  private      EdgeFactory              _edgeFactory;
  private      PropertyChangeSupport    _support;
  private      VetoableChangeSupport    _vetoSupport;
  private      ListenerManager          _actionListeners;
  private      boolean                  _tooltipDisplay = true;
  /**
   * Node windows and edge items of the content item, in the order they were added. getFocusNext
   * uses this list for tab order, so every add or remove on the content item must be mirrored
   * here.
   */
  private      Vector                   _items;
  private      boolean                  _createMode;

  static       Class                    lwComponentClass;
  static       Class                    lwComponentContainerClass;

  /**
   * Create an empty GraphCanvas
   */
  public GraphCanvas()
  {
    // Both classes are loaded by name once and cached in the static fields for later instances.
    super();

    // Register the container class used for lightweight components,
    // loading both classes by name on first use.
    CompContainerFactory.registerCompContainerClass((lwComponentClass != null) ? lwComponentClass : (lwComponentClass = classForName("oracle.ewt.lwAWT.LWComponent")),
                    (lwComponentContainerClass != null) ? lwComponentContainerClass : (lwComponentContainerClass = classForName("oracle.bali.jle.item.LWComponentContainer")));

    // The Tool which will act as a wrapper around
    // both a SelectionTool and a LinkTool.
    NodeTool tool = new NodeTool();

    // Create one Listener to respond to multiple types
    _listener = new Listener(this);

    // Handle received link tool events
    tool.getLinkTool().addLinkToolListener(_listener);

    // The NodeTool wraps the selection and link tools. The selection and multiple-selection
    // methods below act only while this NodeTool is the current tool.
    setTool(tool);

    // White background for the content item
    getContentItem().setBackground(Color.white);

    // The same Listener also handles link tool events, menu actions and property changes of node
    // windows.
    addJLEEventListener(_listener);

    // State
    _sources = new Hashtable();
    _targets = new Hashtable();
    _links   = new Hashtable();
    _items   = new Vector();
  }

  // Add an edge.  All arguments are required.
  // Public access provided via addEdge(Edge).
  EdgeLinkItem __addEdge(Edge     edge,
                Port     sourcePort,
                JLENodeWindow  sourceWindow,
                Port     targetPort,
                JLENodeWindow  targetWindow)
  {
    // Create the ports
    PortLinkPort source = new PortLinkPort(sourcePort, sourceWindow, false);
    // The final flag is false for the source end and true for the target end.
    PortLinkPort target = new PortLinkPort(targetPort, targetWindow, true);

    // Create the link item
    EdgeLinkItem    item   = new EdgeLinkItem(source, target, edge);
    
    item.setLinkPainter(getDefaultLinkPainter());
    
    // add the item to the content item
    getContentItem().addItem(item);

    //
    // Hold an internal reference to the item; this list
    // keeps the order used for focus traversal.
    //
    _items.addElement(item);
    
    // Add it to the hash
    _links.put(edge, item);

    // Notify that an edge has been added
    firePropertyChange("edgeCount", null, edge);

    return item;
  }

  // Connect the selected port with the given action command
  void __createLink(String cmd)
  {
    String nodeName = null;
    String portName = null;

    // The command text comes from _getActionCommand with the "." separator. Only the first "."
    // separates the node name from the rest, so "Emp.Dept.Id" gives node "Emp" and port path
    // "Dept.Id". _findPort then splits that path further.
    int    ndx  = cmd.indexOf(GraphCanvas._CREATE_SEPARATOR);

    if (ndx == -1) 
      nodeName = cmd;
    else 
    {
      nodeName = cmd.substring(0, ndx);
      portName = cmd.substring(ndx + 1);
    }

    Locale      loc = LocaleUtils.getDefaultableLocale(this);
    Node        n   = _findNode(nodeName, loc);
    if (n == null) return;

    Port        p   = _findPort(n, portName, loc, true);
    if (p == null) return;

    // Get the port the user launched the menu from
    Port sourcePort = _menuPort;
    
    // create the edge
    Edge edge = getEdgeFactory().createEdge(sourcePort, p);
    // The edge factory may refuse a pair by returning null, and then nothing is added.
    if (edge == null) return;

    // Add it
    addEdge(edge);
  } 
  

  // Delete the selected port with the given action command
  void __deleteLink(String cmd)
  {
    String nodeName = null;
    String portName = null;

    // The delete separator is ": ", which is two characters long, so the port path starts at ndx
    // plus the separator's length, not at ndx + 1. For example, "Emp: Id" gives node "Emp" and
    // port "Id".
    int ndx = cmd.indexOf(GraphCanvas._DELETE_SEPARATOR);

    if (ndx == -1)
      nodeName = cmd;
    else 
    {
      nodeName = cmd.substring(0, ndx);
      portName = cmd.substring(ndx + GraphCanvas._DELETE_SEPARATOR.length());
    }

    Locale loc = LocaleUtils.getDefaultableLocale(this);
    Node   n   = _findNode(nodeName, loc);
    if (n == null) return;

    Port p = _findPort(n, portName, loc, false);
    if (p == null) return;

    Port      sourcePort = _menuPort;

    //
    // Rather than throwing an illegal argument exception for an
    // invalid port, instead we want to act as if the port wasn't
    // even there
    //
    Edge[] edges = getEdges(); 
    // getEdges returns null rather than an empty array when there are no edges.
    int    len   = (edges == null) ? 0 : edges.length;
    Edge   edge  = null;

    for (int i=0; i<len; i++)
    {
      Edge curEdge = edges[i];

      // Only the first source/target pair is compared, and the edge may run either way between the
      // menu port and the chosen port. Only the first matching edge is removed.
      if ((curEdge.getSourcePort(0) == sourcePort &&
           curEdge.getTargetPort(0) == p)
           ||
          (curEdge.getSourcePort(0) == p &&
           curEdge.getTargetPort(0) == sourcePort))
      {
        edge = curEdge;
        break;
      }
    }

    if (edge != null)
    {
      // remove the edge
      removeEdge(edge);
    }
  }

  // Fire an action event through this component's event processing
  void __fireActionEvent(Object source,
                String command,
                int    modifiers)
  {
    // The event goes through processEvent, so processEventImpl hands it to processActionEvent and
    // the registered ActionListeners.
    processEvent(new ActionEvent(source,
                ActionEvent.ACTION_PERFORMED,
                command,
                modifiers));
  }

  /**
   * Any event without the left button counts as a popup trigger, in addition to the platform's own
   * popup flag.
   */
  static boolean __isPopupTrigger(MouseEvent event)
  {
    boolean yes = false;

    if (event.isPopupTrigger())
      yes = true;
    else
      yes = ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == 0);
      
    return yes;
  }

  /**
   * A JLEEvent has no platform popup flag, so only the absence of the left button counts.
   */
  static boolean __isPopupTrigger(JLEEvent event)
  {
    return ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == 0);
  }
  
  // Redispatches a JLEEvent to a LayoutItem
  void __redispatchMouseEvent(JLEEvent event, LayoutItem item)
  {
    JLECanvas    canvas = this;
    Point2D p = ItemUtils.itemToDevice(item, event.getX(), event.getY());
    Point2D content = canvas.deviceToContent(p.getX(), p.getY());
  
    // Note: This assumes that the handle's parent is the content item
    item = canvas.getHitItem(content.getX(), content.getY());
  
    if (item != null)
    {
      p = ItemUtils.deviceToItem(item, p.getX(), p.getY());
      event = new JLEEvent(event.getSource(),
               event.getID(),
               event.getWhen(),
               event.getModifiers(),
               p.getX(),
               p.getY(),
               event.getClickCount());
      item.processEvent(event);
    }
  }
  
  // Stop tracking the given item for focus traversal
  void __removeItem(Object item)
  {
    //
    // See the note in __addEdge()
    //
    _items.removeElement(item);
  }

  // Show the menu for the given Edge at the given content coordinates
  void __showMenuForEdge(Edge edge, LayoutItem item, double x, double y)
  {
    LWPopupMenu menu = getDefaultMenuForEdge(edge);
    
    if (menu == null)
       return;
    
    // x and y are relative to the item, so the item's location is added before converting to
    // device coordinates.
    Point2D loc = item.getItemLocation();
    Point p = contentToDevice(x + loc.getX(), y + loc.getY());
    menu.popup(this, p.x, p.y);
  }
  

  // Show the graph menu at the given content coordinates
  void __showMenuForGraph(double x, double y)
  {
    LWPopupMenu menu = getDefaultMenuForGraph();
    
    if (menu == null)
       return;
    
    Point p = contentToDevice(x, y);
    menu.popup(this, p.x, p.y);
  }

  // Show the menu for the given node at the position of the node
  void __showMenuForNode(Node node, Component c, int x, int y, boolean min)
  {
    LWPopupMenu menu = (min) ? (getDefaultMenuForMinimizedNode(node)) :
                               (getDefaultMenuForNode(node));
    if (menu == null)
      return;
      
    Component comp = c;
    
    // Translate the coordinates up to this canvas
    for (; (comp != null && comp != this); comp = comp.getParent())
    {
      Point p = comp.getLocation();
      x += p.x;
      y += p.y;
    }
    
    Point p = contentToDevice(x, y);
    menu.popup(this, p.x, p.y);
  }

  // Add the given item to the table
  private void _addToTable(Object key, Hashtable table)
  {
    // This is a reference count, because several edges may share a port. For example, two edges
    // from port P store 2 for P. Removing one of them leaves 1, so isSource(P) is still true.
    Object obj = table.get(key);

    if (obj == null)
      table.put(key, IntegerUtils.getInteger(1));
    else
      table.put(key, IntegerUtils.getInteger(((Integer)obj).intValue() + 1));
  }

  // Add the links
  private void _edgeAdded(Edge edge)
  {
    int len = edge.getSourcePortCount();
    for (int i=0; i<len; i++)
    {
      _addToTable(edge.getSourcePort(i), _sources);
      _addToTable(edge.getTargetPort(i), _targets);
    }
  }

  // Remove the links
  private void _edgeRemoved(Edge edge)
  {
    int len = edge.getSourcePortCount();
    for (int i=0; i<len; i++)
    {
      _removeFromTable(edge.getSourcePort(i), _sources);
      _removeFromTable(edge.getTargetPort(i), _targets);
    }
  }

  // Equality test for edges
  private boolean _equals(Edge edge1, Edge edge2)
  {
    if (edge1 == edge2) return true;
    if (edge1 == null || edge2 == null) return false;

    int count = edge1.getSourcePortCount();
    if (count != edge2.getSourcePortCount()) return false;
    
    for (int i=0; i<count; i++)
    {
      if (edge1.getSourcePort(i) != edge2.getSourcePort(i) ||
          edge1.getTargetPort(i) != edge2.getTargetPort(i))
      {
        return false;
      }
    }

    return true;
  } 


  // Find the given node from its display name
  private Node _findNode(String name, Locale loc)
  {
    Node[] nodes = getNodes();
    int    len   = (nodes == null || name == null) ? 0 : nodes.length;
    Node   node  = null;

    for (int i=0; i<len; i++)
    {
      if (name.equals(nodes[i].getDisplayName(loc)))
      {
        node = nodes[i];
        break;
      }
    }

    return node;
  }

  // Return the given port from its display name
  private static Port _findPort(Node    node,
                                String  name,
                                Locale loc,
                                boolean create)
  {
    String sep    = ((create) ? GraphCanvas._CREATE_SEPARATOR : GraphCanvas._DELETE_SEPARATOR);
    int    length = sep.length();
    int    ndx    = name.indexOf(sep);

    // The text before the first separator must match a port's display name exactly in the given
    // locale. If the rest names a child that cannot be found, the parent port itself is returned.
    // For example, "Dept.X" returns Dept when Dept has no child named X.
    String portname = ((ndx == -1) ? name : name.substring(0, ndx));
    String childname = ((ndx == -1) ? null : name.substring(ndx + length));

    // Try to find the given port
    int   len = node.getPortCount();
  
    for (int i=0; i<len; i++)
    {
      Port port = node.getPort(i);
      
      if (portname.equals(port.getDisplayName(loc)))
      {
        if (childname != null && port instanceof Node)
        {
          Port child = _findPort((Node)port, childname, loc, create);
          if (child != null) return child;
        }

        return port;
      }
    }

    return null;
  }

  // Find what item is holding the given port
  private JLENodeWindow _findWindow(Port port)
  {
    //
    // Find the top node
    //
    Node node = ((port instanceof Node) ? ((Node)port) : port.getParent());
    
    while (node != null && node.getParent() != null)
    {
      node = node.getParent();
    }
    
    // Returns null if the top node has no window in this canvas.
    return getNodeWindow(node);
  }

  // Walk a given port's hierarchy and create an action command from the node
  private static String _getActionCommand(Port    port,
                              Locale  loc,
                              boolean create)
  {
    String name = port.getDisplayName(loc);
    String sep  = ((create) ? GraphCanvas._CREATE_SEPARATOR : GraphCanvas._DELETE_SEPARATOR);
    
    Port parent = port.getParent();
    
    // Each ancestor's display name is prepended, so the result runs from the top node down to the
    // port. For example, port Id under Dept under Emp gives "Emp.Dept.Id" for create and "Emp:
    // Dept: Id" for delete. __createLink and __deleteLink parse this format back.
    while (parent != null)
    {
      // We shift the display names of all ancestral nodes
      name = parent.getDisplayName(loc) + sep + name;
      parent = parent.getParent();
    }

    return name;
  }

  // Get the edge item for the given edge or return null
  private EdgeLinkItem _getEdgeLinkItem(Edge edge)
  {
    return (EdgeLinkItem)_links.get(edge);
  }

  // Get the menu for the given port
  private LWMenu _getMenuForNode(Node   node,
                  Port   port,
                  Locale loc)
  {                     
    //
    // Only offer the ports the edge factory allows as targets
    //
    Port[] array = getEdgeFactory().getTargetablePorts(port, node);
    
    if (array == null || array.length == 0)
      return null;
       
    LWPopupMenu  menu = new LWPopupMenu();
    LWMenu       item = new LWMenu(node.getDisplayName(loc), menu);
    
    for (int i=0; i < array.length; i++)
    {
      Port             curPort = array[i];
      LWMenuItem       portItem = new LWMenuItem(curPort.getDisplayName(loc));
      String           cmd = _getActionCommand(curPort, loc, true);
      
      portItem.setActionCommand(GraphCanvas.COMMAND_LINK + cmd);
      portItem.addActionListener(_listener);
      menu.add(portItem);
      
      // Ports that are Nodes get their own nested submenu, built by the same rules, right after
      // their own item.
      if (curPort instanceof Node)
      {
        LWMenu subItem = _getMenuForNode((Node)curPort, port, loc);
        
        if (subItem != null)
          menu.add(subItem);
      }
    }
    
    return item;
  }

  /**
   * Walks up through every ancestor, so a port nested at any depth under the node counts. A port
   * with no parent is never a child.
   */
  private boolean _isChild(Port port, Node node)
  {
    Node portNode = port.getParent();
    
    if (portNode == node)
      return true;
    else if (portNode == null)
      return false;
    else
      return(_isChild(portNode, node));
  }

  // Remove the given item from the table
  private void _removeFromTable(Object key, Hashtable table)
  {
    Object obj = table.get(key);

    if (obj != null)
    {
      int count = ((Integer)obj).intValue();
      // When the last reference goes, the key is dropped entirely, because isSource and isTarget
      // test only for the key being present. A key that was never counted is ignored.
      if (count == 1)
        table.remove(key);
      else
        table.put(key, IntegerUtils.getInteger(count - 1));
    }
  }

  // Update tooltips
  private void _updateTooltips()
  {
    // Tooltips are turned on automatically only when auto display is enabled and either axis is
    // zoomed below 1.0. For example, zoom 0.5 by 1.0 turns them on, and 1.0 by 1.0 turns them off.
    boolean tips = getAutoDisplayToolTips();
    boolean zoom = (getZoomX() < 1.0 || getZoomY() < 1.0);
    boolean flag = tips & zoom;
  
    int len = getContentItem().getItemCount();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);
      
      if (item instanceof JLENodeWindow)
        ((JLENodeWindow)item).setAutoDisplayToolTips(flag);
    }
  }
    

  // *********************************************************************
  // ***** Implementation of Graph ************************************
  // *********************************************************************

  /**
   * Adds a listener for the (<code>ActionEvent</code>) action event.
   */
  public void addActionListener(ActionListener l)
  {
    // The listener manager is created on first use. Until then, processActionEvent ignores action
    // events.
    if (_actionListeners == null)
      _actionListeners = new ListenerManager();
    _actionListeners.addListener(l);
  }

  /**
   * Adds the specified Edge into the Graph such that the Edge endpoints
   * represent the Ports in the same order as returned by the
   * Edge.getSourcePort(int) method.  The Ports which hold the endpoints
   * of the specified Edge must previously have been added to the graph,
   * or else an <code>IllegalArgumentException</code> will be thrown.
   *
   * @see Graph#removeEdge(Edge)
   * @param   edge       the new edge
   * @exception IllegalArgumentException     if source or target port not in graph
   */
  public void addEdge(Edge edge)
  {
    //
    // If we already have a link for this edge, don't
    // add it again...
    //
    if (_getEdgeLinkItem(edge) != null)
      return;

    // Only the first port pair is used to find the windows. Each port is traced up to its top
    // node, and that node must already have a window here.
    Port sourcePort = edge.getSourcePort(0);
    Port targetPort = edge.getTargetPort(0);

    JLENodeWindow    sourceWindow = _findWindow(sourcePort);
    JLENodeWindow    targetWindow = _findWindow(targetPort);

    if (sourceWindow == null || targetWindow == null)
    {
      throw new IllegalArgumentException("All Ports in Edge must be added to Graph before calling addEdge");
    }
    else
    {
      __addEdge(edge, sourcePort, sourceWindow, targetPort, targetWindow);
    }
  }

  /**
   * Adds the specified Node into the Graph.
   * If the Node is already in the Graph, its existing window is returned.
   * @see Graph#removeNode(Node)
   * @param   node        the new node
   * @return  the window displaying the node
   */
  public JLENodeWindow addNode(Node node)
  {
    JLENodeWindow nodeWindow = getNodeWindow(node);

    if (nodeWindow != null)
    {
      return nodeWindow;
    }
    else
    {
      // Create mode is passed to the NodeComponent before the node is assigned.
      nodeWindow = createNodeWindow();
      nodeWindow.getPropertyManager().addPropertyChangeListener(_listener);

      // The NodeComponent helper class needs to know about create mode
      nodeWindow.getNodeComponent().setCreateMode(isCreateMode());
      nodeWindow.setNode(node);

      getContentItem().addItem(nodeWindow);
      
      //
      // See the note in __addEdge()
      //
      _items.addElement(nodeWindow);

      //
      // NodeWindow is merely an adapter for the NodeComponent,
      // so we hook up to the NodeComponent in all respects
      //
      nodeWindow.getNodeComponent().setGraph(this);
      // This canvas listens to the NodeComponent, not only to the window. removeNode undoes all of
      // these registrations.
      nodeWindow.getNodeComponent().addPropertyChangeListener(_listener);
      nodeWindow.getNodeComponent().addActionListener(_listener);
    }

    return nodeWindow;
  }

  /**
   * Adds a PropertyChangeListener to the listener list.
   * The listener is registered for all properties.
   */  
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    if (_support == null)
      _support = new PropertyChangeSupport(this);

    _support.addPropertyChangeListener(l);
  }

  /**
   * Adds a VetoableChangeListener to the listener list.
   * The listener is registered for all properties.
   */  
  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    if (_vetoSupport == null)
      _vetoSupport = new VetoableChangeSupport(this);

    _vetoSupport.addVetoableChangeListener(l);
  }
 
  /**
   * The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError, so the
   * constructor need not declare it.
   */
  static Class classForName(String name)
  {
     try
     {
       return Class.forName(name);
     }
     catch (ClassNotFoundException x)
     {
       throw new NoClassDefFoundError(x.getMessage());
     }
  }

  /**
   * Create a new node window.
   * Subclasses may override this method to provide
   * a different JLENodeWindow instance.
   * @return The new empty NodeWindow.
   */
  protected JLENodeWindow createNodeWindow()
  {
    return new JLENodeWindow();
  }

  /**
   * Deselect all the Edges of this Graph.
   */
  public final void deselectAllEdges()
  {
    Edge[] edges = getSelectedEdges();
    int    len   = (edges == null) ? 0 : edges.length;
    
    for (int i=0; i<len; i++)
    {
      setEdgeSelected(edges[i], false);
    }
  }
  
  /**
   * Deselect all the Nodes of this Graph.
   */
  public final void deselectAllNodes()
  {
    Node[] nodes = getSelectedNodes();
    int    len   = (nodes == null) ? 0 : nodes.length;
    
    for (int i=0; i<len; i++)
    {
      setNodeSelected(nodes[i], false);
    }
  }
  
  /**
   * Deselect all the Ports of this Graph.
   */
  public final void deselectAllPorts()
  {
    Port[] ports = getSelectedPorts();
    int    len   = (ports == null) ? 0 : ports.length;
    
    for (int i=0; i<len; i++)
    {
      setPortSelected(ports[i], false);
    }
  }
  
  /**
   * Returns whether a connection exists between the two Ports of this Graph.
   */
  public boolean doesEdgeExist(Port source, Port target)
  {
    Edge[] edges = getEdges();
    int    len   = (edges == null) ? 0 : edges.length;
    
    for (int i=0; i<len; i++)
    {
      Edge edge = edges[i];
      
      // Only single-pair edges count, and direction matters: a link from target to source is not
      // reported.
      if (edge.getSourcePortCount() == 1 &&
          edge.getSourcePort(0) == source &&
          edge.getTargetPort(0) == target)
        return true;
    }
    
    return false;
  }

  /**
   * Support for firing PropertyChangeEvents.
   * This method compares oldValue and newValue; if they are equal
   * and non-null no notification is delivered.
   *
   * @param name The programmatic name of the property that
   *      has been changed.
   * @param oldValue The old value of the property
   * @param newValue The new value of the property
   */
  protected void firePropertyChange(String name,
                    Object oldValue,
                    Object newValue)
  {
    // Compared by identity, not equals(). This matches only the interned literal "edgeCount" that
    // __addEdge and removeEdge pass. A null oldValue means an edge was added, anything else means
    // one was removed. The source and target tables are updated before listeners are notified, so
    // a listener already sees the new isSource/isTarget answers.
    if (name == "edgeCount")
    {
      //
      // Keep the source and target tables in step
      // with edges being added and removed
      //
      if (oldValue == null)
        _edgeAdded((Edge)newValue);
      else
        _edgeRemoved((Edge)oldValue);
    }

    if (_support != null)
      _support.firePropertyChange(name, oldValue, newValue);
  }

  /**
   * Support for firing VetoableChangeEvents.
   * This method compares oldValue and newValue; if they are equal
   * and non-null no notification is delivered.
   *
   * @param name The programmatic name of the property that
   *      has been changed.
   * @param oldValue The old value of the property
   * @param newValue The new value of the property
   * @return false if the change was vetoed
   */
  protected boolean fireVetoableChange(String name,
                       Object oldValue,
                       Object newValue)
  {
    try
    {
      // With no vetoable listeners, the change is always allowed.
      if (_vetoSupport != null)
        _vetoSupport.fireVetoableChange(name, oldValue, newValue);
      return true;
    }
    catch (PropertyVetoException x)
    {
      return false;
    }
  }


  /**
   * Returns whether the graph automatically displays tooltips
   * for linked nodes that are zoomed out (when any zoom < 1).
   */
  public boolean getAutoDisplayToolTips()
  {
    return _tooltipDisplay;
  }

  /**
   * Returns the default LinkPainter for this Graph.
   */
  public LinkPainter getDefaultLinkPainter()
  {
    // With no painter set, the shared default painter is used. This covers new edges and links
    // created by the link tool.
    return (_defaultPainter == null ? DefaultLinkPainter.getLinkPainter() : _defaultPainter);
  }

  /**
   * Return a menu containing a set of "available Actions" to display
   * for the given Edge.  This may be overridden to return your own menu.
   * An example usage might be "delete", which could delete the Edge from 
   * the Graph, or "open", which might open a dialog with properties for
   * the Edge.
   *
   * @param   edge        edge of interest
   * @return               the default actions
   */
  protected LWPopupMenu getDefaultMenuForEdge(Edge edge)
  {
    return null;
  }

  /**
   * Return the default menu for the graph.  Subclasses can override this to
   * provide a default popup menu for the graph canvas
   * @return               the default actions
   */
  protected LWPopupMenu getDefaultMenuForGraph()
  {
    return null;
  }

  /**
   * Return the "available Actions" to display when the given node is 
   * minimized.  This is not necessarily a subset of actions that may apply 
   * to an open node.
   * <p>
   * By default this returns the same as getDefaultMenuForNode(Node).
   *
   * @param   node        node of interest
   * @return               the default actions
   */
  protected LWPopupMenu getDefaultMenuForMinimizedNode(Node node)
  {
    return getDefaultMenuForNode(node);
  }

  /**
   * Return the "available Actions" to display for the given node.
   *
   * @see GraphCanvas#getDefaultMenuForEdge(Edge)
   *
   * @param   node        node of interest
   * @return               the default actions
   */
  protected LWPopupMenu getDefaultMenuForNode(Node node)
  {
    return null;
  }

  /**
   * Return a menu containing a set of "available Actions" to display
   * for the given Port.
   * <p>
   * This implementation offers submenus to create or delete
   * Edges from the given Port.
   * </p>
   *
   * @see GraphCanvas#getDefaultMenuForEdge(Edge)
   *
   * @param   port        port of interest
   * @return               the default actions
   */
  protected LWPopupMenu getDefaultMenuForPort(Port port)
  {
    // A port that cannot be a source gets no menu. In that case showMenuForPort shows nothing and
    // leaves _menuPort unchanged.
    if (!port.isSourceable())
      return null;

    Node[] array = getNodes();
    
    if (array == null)
      return null;
      
    // Get the parent of the port
    Node p = port.getParent();
    while (p.getParent() != null) p = p.getParent();

    LWPopupMenu  menu = new LWPopupMenu();

    LWPopupMenu  createMenu = new LWPopupMenu();
    Locale loc = getLocale();

    // Add localized menu for all ports
    ResourceBundle res = ResourceBundle.getBundle("oracle.bali.dbUI.resource.GraphBundle", loc);
    String     format = (String)res.getString(_KEY_LINKTO);
    MessageFormat fmt = new MessageFormat(format);
    Object []     args = { port.getDisplayName(loc) };
    String        temp = fmt.format(args);
    
    LWMenu        subMenu = new LWMenu(temp, createMenu);
    menu.add(subMenu);

    for (int i = 0; i < array.length; i++)
    {
      //
      // Don't attempt to link two ports on the same node together!
      //
      if (array[i] == p)
        continue;
      
      // Nodes for which the edge factory offers no targetable ports return null and are left out
      // of the menu.
      LWMenu subitem = _getMenuForNode(array[i], port, loc);
      
      if (subitem != null)
        createMenu.add(subitem);
    }

    // Now get a menu of all the existing links from this node
    LWPopupMenu  deleteMenu = null;
    Edge[]       edges = getEdges();
    int          count = (edges == null) ? 0 : edges.length;

    for (int i = 0; i < count; i++)
    {
      Port     node = null;
      Port     sourcePort;
      Port     targetPort;
      Edge     edge = edges[i];
      
      for (int j = 0; j < edge.getSourcePortCount(); j++)
      {
        sourcePort = edge.getSourcePort(j);
        targetPort = edge.getTargetPort(j);
      
        // The delete entries list the opposite end of each edge touching this port. The label
        // doubles as the command text, using the ": " form.
        if (port == sourcePort)
          node = targetPort;
          
        if (port == targetPort)
          node = sourcePort;
          
        if (node != null)
        {
          // Create a delete menu if not created
          if (deleteMenu == null)
            deleteMenu = new LWPopupMenu();
        
          String lbl = _getActionCommand(node, loc, false);
          LWMenuItem item = new LWMenuItem(lbl);
          
          item.setActionCommand(GraphCanvas.COMMAND_DELETE_LINK + lbl);
          item.addActionListener(_listener);
          deleteMenu.add(item);
        }
       }
    }

    // Add localized menu for all ports
    format = (String)res.getString(_KEY_DELETELINK);
    fmt = new MessageFormat(format);
    args[0] = port.getDisplayName(loc); 
    temp = fmt.format(args);

    // Add delete menu
    subMenu = new LWMenu(temp, deleteMenu);
    menu.add(subMenu);
    // The delete submenu is always added to the menu, but it is disabled when no edges touch the
    // port.
    subMenu.setEnabled(deleteMenu != null);

    return menu;
  }

  /**
   * Return the Edge at the given index.
   */
  public Edge getEdge(int index)
  {
    // The index counts only edge items, in content order. Returns null for an index that is out of
    // range or negative.
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof EdgeLinkItem)
      {
        EdgeLinkItem edge = (EdgeLinkItem)item;

        if (j == index)
          return edge.getEdge();
        else
          j++;
      }
      
    }
    
    return null;
  }
  
  /**
   * Return the total number of Edges contained in this Graph.
   */
  public int getEdgeCount()
  {
    return _links.size();
  }
  
  /**
   * Return the EdgeFactory which will create Edges for this Graph.
   * If no explicit one has been set via setEdgeFactory(EdgeFactory),
   * a default EdgeFactory will be returned.
   */
  public EdgeFactory getEdgeFactory()
  {
    // With no factory set, the shared default factory is used.
    return ((_edgeFactory == null) ? (EdgeFactory)DefaultEdgeFactory.getEdgeFactory() : _edgeFactory);
  }

  /**
   * Return all Edges in the order in which they were added to
   * the Graph.
   */
  public Edge[] getEdges()
  {
    int    len = getContentItem().getItemCount();
    Vector vec = new Vector();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof EdgeLinkItem)
        vec.addElement(((EdgeLinkItem)item).getEdge());
    }
    
    len = vec.size();
    // Returns null rather than an empty array when nothing matches. The other array getters here
    // do the same.
    Edge[] array = (len == 0) ? null : new Edge[len];
    
    if (len != 0)
      vec.copyInto(array);
    
    return array;
  }

  /**
   * Return the LayoutItem that follows "item" in the tab ordering.
   * This method is carried out by first looking for the next focusable item
   * in the parent of the given item, and proceeding up the hierarchy until
   * a next focusable item is found.
   *
   * @param item item item from which to focus
   * @param cycleFocus whether or not to consider the tab ordering
   *                   for next focus traversables
   *
   * @see LayoutItem#isFocusTraversable()
   * @see JLECanvas#focusForwardAndInto
   */
  public LayoutItem getFocusNext(LayoutItem item, boolean cycleFocus)
  {
    LayoutItem curItem = item;
    
    if (curItem != null && curItem.getItemParent() != null)
    {
      do
      {
        boolean foundItem = false;
        LayoutItem parent = curItem.getItemParent();
        
        LayoutItem[]    array;
 
        // Get a copy of all items of the parent
        if (parent == getContentItem())
        {
          int len = _items.size();
          array = new LayoutItem[len];
          _items.copyInto(array);
        }
        else
          array = parent.getItems();

        int len = (array == null) ? 0 : array.length;
          
        // The scan is allowed to restart once from index 0, so items that come before the current
        // one are still reached, as AWT focus cycling does. For example, with items [A, B, C] and
        // C current, C is found at index 2, the loop wraps, and A is returned if it is focus
        // traversable. The wrapped flag limits this to one restart, so the loop always ends.
        boolean wrapped = false;
        
        for (int i = 0; i < len; i++)
        {
          LayoutItem curItem2 = array[i];
          
          if (foundItem)
          {
            if (curItem2.isFocusTraversable() || cycleFocus)
              return curItem2;
          }
          else if (curItem2 == curItem)
          {
            foundItem = true;
          }
          
          //
          // Make it a cycle operation, simulating
          // the AWT behavior.
          //
          if (i == (len - 1) && !wrapped)
          {
            i = -1;
            wrapped = true;
          }
        }

        curItem = parent;
        
      } while (curItem != getContentItem() &&
           curItem.getItemParent() != null);
    }
    
    // Try to put the focus into the content item's items
    LayoutItem dest = focusForwardAndInto(getContentItem(), cycleFocus);
    
    // If the fallback lands back on the item we started from, step once more so focus actually
    // moves.
    if (dest == curItem && curItem != null)
      dest = focusForwardAndInto(dest, cycleFocus);
    
    return dest;
  }

  /**
   * Return the Node at the given index.
   */
  public Node getNode(int index)
  {
    int len = getContentItem().getItemCount();
    int j = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;

        // Windows without a Node are skipped, both when counting and when matching the index.
        if (window.getNode() != null)
        {
          if (j == index)
            return window.getNode();
          else
            j++;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Return the total number of Nodes contained in this Graph.
   */
  public int getNodeCount()
  {
    int len = getContentItem().getItemCount();
    int j = 0;
    
    for (int i = 0; i < len; i++)
    {
      if (getContentItem().getItem(i) instanceof JLENodeWindow)
        j++;
    }
    
    return j;
  }

  /**
   * Return the NodeWindow object being displayed for the given Node object.
   */
  public JLENodeWindow getNodeWindow(Node node)
  {
    int len = getContentItem().getItemCount();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);
      
      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;
        
        if (window.getNode() == node)
          return window;
      }
    }
    
    return null;
  }

  /**
   * Return all Nodes in the order in which they were added to
   * the Graph.
   */
  public Node[] getNodes()
  {
    int    len = getContentItem().getItemCount();
    Vector vec = new Vector();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;

        if (window.getNode() != null)
          vec.addElement(window.getNode());
      }
    }
    
    len = vec.size();
    Node[] array = (len == 0) ? null : new Node[len];
    
    if (len != 0)
      vec.copyInto(array);
    
    return array;
  }


  /**
   * Return the selected Edge at the given index.
   */
  public Edge getSelectedEdge(int index)
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof EdgeLinkItem && SelectionTool.isSelected(item))
      {
        EdgeLinkItem edge = (EdgeLinkItem)item;

        if (j == index)
          return edge.getEdge();
        else
          j++;
      }
      
    }
    
    return null;
  }
  
  /**
   * Return the number of Edges selected in the Graph.
   */
  public int getSelectedEdgeCount()
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof EdgeLinkItem && SelectionTool.isSelected(item))
        j++;
      
    }
    
    return j;
  }
  
  /**
   * Return all Edges that are selected in the order in which they were added to
   * the Graph.
   */
  public Edge[] getSelectedEdges()
  {
    int    len = getContentItem().getItemCount();
    Vector vec = new Vector();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof EdgeLinkItem && SelectionTool.isSelected(item))
        vec.addElement(((EdgeLinkItem)item).getEdge());
    }
    
    len = vec.size();
    Edge[] array = (len == 0) ? null : new Edge[len];
    
    if (len != 0)
      vec.copyInto(array);
    
    return array;
  }

  /**
   * Return the selected Node at the given index.
   */
  public Node getSelectedNode(int index)
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;

        if (window.getNode() != null && SelectionTool.isSelected(item))
        {
          if (j == index)
            return window.getNode();
          else
            j++;
        }
        
      }
      
    }
    
    return null;
  }
  
  /**
   * Return the number of Nodes selected in the Graph.
   */
  public int getSelectedNodeCount()
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow && SelectionTool.isSelected(item))
        j++;
      
    }
    
    return j;
  }
  
  /**
   * Return all Nodes that are selected in the order in which they were added to
   * the Graph.
   */
  public Node[] getSelectedNodes()
  {
    int    len = getContentItem().getItemCount();
    Vector vec = new Vector();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;

        if (window.getNode() != null && SelectionTool.isSelected(item))
          vec.addElement(window.getNode());
      }
    }
    
    len = vec.size();
    Node[] array = (len == 0) ? null : new Node[len];
    
    if (len != 0)
      vec.copyInto(array);
    
    return array;
  }

  /**
   * Return the selected Port object at the given index.
   */
  public Port getSelectedPort(int index)
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        NodeComponent component = ((JLENodeWindow)item).getNodeComponent();
        
        int  count = component.getSelectedPortCount();
        
        if (index < j + count)
          return component.getSelectedPort(index - j);
        else
          j += count;
      }
    }
    
    return null;
  }
  
  /**
   * Return the number of Ports selected in the Graph.
   */
  public int getSelectedPortCount()
  {
    int len = getContentItem().getItemCount();
    int j   = 0;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        NodeComponent component = ((JLENodeWindow)item).getNodeComponent();
        
        j += component.getSelectedPortCount();
      }
    }
    
    return j;
  }
  
  /**
   * Return all selected Ports of the Graph, node by node.
   */
  public Port[] getSelectedPorts()
  {
    int    len = getContentItem().getItemCount();
    Vector vec = new Vector();
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = getContentItem().getItem(i);

      if (item instanceof JLENodeWindow)
      {
        NodeComponent component = ((JLENodeWindow)item).getNodeComponent();

        // Ports are collected node by node, in the order of the windows, each node contributing
        // its own selected ports.
        Port[] array = component.getSelectedPorts();
        
        if (array != null)
          for (int j = 0; j < array.length; j++)
            vec.addElement(array[j]);
      }
    }
    
    len = vec.size();
    Port[] array = (len == 0) ? null : new Port[len];
    
    if (len != 0)
      vec.copyInto(array);
    
    return array;
  }

  /**
   * Returns whether editing is enabled on this Graph.
   * @see #setCreateMode
   * @see NodeComponent#setCreateMode
   */
  public boolean isCreateMode()
  {
    return _createMode;
  }

  /**
   * Returns whether this Edge is selected.
   * @see #setEdgeSelected
   */
  public boolean isEdgeSelected(Edge edge)
  {
    EdgeLinkItem item = _getEdgeLinkItem(edge);
    
    return ((item == null) ? false : SelectionTool.isSelected(item));
  }

  /**
   * Returns whether multiple selection is allowed on the elements on this Graph.
   * @see #setMultipleSelectionAllowed
   */
  public boolean isMultipleSelectionAllowed()
  {
    LayoutTool tool = getTool();
    
    if (tool instanceof NodeTool)
    {
      return ((SelectionTool)((NodeTool)tool).getBoundsTool()).isMultipleSelectAllowed();
    }
    
    return false;
  }

  /**
   * Returns whether this Node is selected.
   * @see #setNodeSelected
   */
  public boolean isNodeSelected(Node node)
  {
    JLENodeWindow item = getNodeWindow(node);
    
    return ((item == null) ? false : SelectionTool.isSelected(item));
  }

  /**
   * Returns whether this Port is selected.
   * @see #setPortSelected
   */
  public boolean isPortSelected(Port port)
  {
    Node parent = port.getParent();
    
    // The port must have a parent node. The climb finds the top node whose window holds the
    // selection state.
    while (parent.getParent() != null)
      parent = parent.getParent();
      
    JLENodeWindow item = getNodeWindow(parent);
    
    if (item == null) return false;
        
    return item.getNodeComponent().isPortSelected(port);
  }

  /**
   * Returns whether the specified Port is the source of an Edge in this Graph.
   */
  public boolean isSource(Port port)
  {
    return (_sources.get(port) != null);
  }
  
  /**
   * Returns whether the specified Port is the target of an Edge in this Graph.
   */
  public boolean isTarget(Port port)
  {
    return (_targets.get(port) != null);
  }
   
  /**
   * Processes events occurring on this Graph by dispatching them to 
   * any registered <code>ActionListener</code>.
   * Currently only firing for ActionEvent.ACTION_PERFORMED.
   * <p>
   * This method is not meant for client use.
   */
  protected void processActionEvent(ActionEvent event)
  {
    int id = event.getID();
    if (_actionListeners == null)
      return;
    Enumeration listeners = _actionListeners.getListeners();
    if (listeners == null)
      return;

    // Only ACTION_PERFORMED is delivered. Other ids, and a graph with no listeners, are ignored.
    switch (id)
    {
      case ActionEvent.ACTION_PERFORMED:
        while (listeners.hasMoreElements())
           ((ActionListener)listeners.nextElement()).actionPerformed(event);

        break;

      default:
        break;
    }
  }

  /**
   * This method is called internally to give notice of an event for which
   * we have enabled event-processing.
   * <p>
   * This method is not meant for client use.
   */
  protected void processEventImpl(AWTEvent event)
  {
    // ActionEvents are delivered here to this graph's own listeners and are not passed to the
    // superclass.
    if (event instanceof ActionEvent)
      processActionEvent((ActionEvent)event);
    else
      super.processEventImpl(event);
  }

  /**
   * Remove the specified Listener from the list of those registered to 
   * receive ActionEvents that are generated by this graph.
   */
  public void removeActionListener(ActionListener l)
  {
    if (_actionListeners != null)
      _actionListeners.removeListener(l);
  }

  /**
   * Remove all Nodes from the Graph.
   */
  public void removeAllNodes()
  {
    Node[] nodes = getNodes();
    int    len   = (nodes == null) ? 0 : nodes.length;

    for (int i=0; i<len; i++)
      removeNode(nodes[i]);
  }

  /**
   * Remove the given Edge from the Graph.
   *
   * @param   edge        edge to remove
   */
  public void removeEdge(Edge edge)
  {
    EdgeLinkItem item = _getEdgeLinkItem(edge);
    
    if (item == null)
       return;
    
    // The item is dropped from the content item, the tab list and the edge map before the event
    // fires. Listeners therefore already see the reduced getEdgeCount.
    getContentItem().removeItem(item);
    
    //
    // See the note in __addEdge()
    //
    _items.removeElement(item);
    
    _links.remove(edge);

    //
    // Release the link ports
    //
    LinkPort[] ports = item.getPorts();
    
    // Each link port of the removed item is told to die so it is released from the window it was
    // attached to.
    for (int i = 0; i < ports.length; i++)
      ports[i].die();

    // repaint
    ((BaseItem)getContentItem()).repaintItem();

    // Notify that an link has been removed
    firePropertyChange("edgeCount", edge, null);
    
    return;
  }

  /**
   * Remove the given Node from the Graph.
   */
  public void removeNode(Node node)
  {
    LayoutItem[] array = getContentItem().getItems();
    int         len   = (array == null) ? 0 : array.length;

    for (int i=0; i<len; i++)
    {
      LayoutItem item = array[i];
      
      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;
        
        if (window.getNode() == node)
        {
          // Every listener and the graph reference added in addNode are removed before the window
          // leaves the content item.
          window.getNodeComponent().removeActionListener(_listener);
          window.getNodeComponent().removePropertyChangeListener(_listener);
          window.getNodeComponent().setGraph(null);
          window.getPropertyManager().removePropertyChangeListener(_listener);
          getContentItem().removeItem(window);

          //
          // See the note in __addEdge()
          //
          _items.removeElement(window);
        }
      }
      else if (item instanceof EdgeLinkItem)
      {
        //
        // Check if the given node has any edges which we must delete
        //
        Edge   edge      = ((EdgeLinkItem)item).getEdge();
        int    portCount = edge.getSourcePortCount();

        for (int j=0; j<portCount; j++)
        {
          // removeEdge does nothing for an edge that is already gone, so a second matching port
          // pair of the same edge does no harm. The loop works on a snapshot array, so removing
          // items during the loop does not shift what is visited.
          if (_isChild(edge.getSourcePort(j), node) ||
              _isChild(edge.getTargetPort(j), node))
            removeEdge(edge);
        }
      }
    }
  }

  /**
   * Remove the given NodeWindow from the Graph.
   * If the window has a Node, the Node is removed from the Graph.
   */
  public final void removeNodeWindow(JLENodeWindow nodeWindow)
  {
    Node  node = nodeWindow.getNode();
    
    //
    // A window without a Node that belongs to this canvas
    // is removed directly
    //
    if (node == null && nodeWindow.getCanvas() == this)
    {
      getContentItem().removeItem(nodeWindow);

      //
      // See the note in __addEdge()
      //
      _items.removeElement(nodeWindow);
    }
    else
      removeNode(node);
  }


  /**
   * Remove the specified PropertyChangeListener from the listener list.
   */  
  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    if (_support != null)
      _support.removePropertyChangeListener(l);
  }

  /**
   * Remove the specified VetoableChangeListener from the listener list.
   */  
  public void removeVetoableChangeListener(VetoableChangeListener l)
  {
    if (_vetoSupport != null)
      _vetoSupport.removeVetoableChangeListener(l);
  }
   
  /**
   * Called when the canvas is resized -- notifies the content item
   * of the new device bounds.
   */
  public void reshape(int x, int y, int width, int height)
  {
    // do superclass work
    super.reshape(x, y, width, height);

    // remember the current bounds
    ((BaseItem)getContentItem()).setItemBounds(0, 0, width, height);
  }

  /**
   * Set the auto-display-tooltips mode.
   * @see #getAutoDisplayToolTips
   */
  public void setAutoDisplayToolTips(boolean flag)
  {
    if (_tooltipDisplay == flag) return;

    _tooltipDisplay = flag;

    // Called only when the flag actually changes.
    _updateTooltips();
  }

  /**
   * Set to turn create mode on/off.  Create mode is off by default.
   * The mode is passed on to the NodeComponent of every node window.
   *
   * @see #isCreateMode
   * @see NodeComponent#setCreateMode
   */
  public void setCreateMode(boolean flag)
  {
    // Nothing happens when the mode is unchanged. Otherwise the new mode is passed to every node
    // window and each window is resized.
    if (_createMode == flag)
      return;
    
    _createMode = flag;
    
    LayoutItem[] array = getContentItem().getItems();
    int len = (array == null) ? 0 : array.length;
    
    for (int i = 0; i < len; i++)
    {
      LayoutItem item = array[i];
      
      if (item instanceof JLENodeWindow)
      {
        JLENodeWindow window = (JLENodeWindow)item;
        
        window.getNodeComponent().setCreateMode(flag);
        //
        // Give the node window a chance to handle resizing
        //
        window.__updateSize();
      }
    }
    
    // Revalidate container
    if (!_createMode)
      validate();
  }
  
  /**
   * Set the default link painter for the Graph.
   */
  public void setDefaultLinkPainter(LinkPainter painter)
  {
    _defaultPainter = painter;
  }
  
  /**
   * Set the EdgeFactory which will create Edges for this Graph.
   */
  public void setEdgeFactory(EdgeFactory factory)
  {
    _edgeFactory = factory;
  }

  /**
   * Set whether this Edge is selected or not.
   * @see #isEdgeSelected
   */
  public void setEdgeSelected(Edge edge, boolean yes)
  {
    EdgeLinkItem item = _getEdgeLinkItem(edge);
    
    if (item == null)
      return;
      
    LayoutTool tool = getTool();
    
    // Selection changes are made through the NodeTool's selection tool. With any other tool, the
    // call has no effect.
    if (tool instanceof NodeTool)
    {
      if (yes)
        ((SelectionTool)((NodeTool)tool).getBoundsTool()).processSelect(item);
      else
        ((SelectionTool)((NodeTool)tool).getBoundsTool()).processDeselect(item);
    }
  }

  /**
   * Set to turn multiple selection on/off.
   * @see #isMultipleSelectionAllowed
   */
  public void setMultipleSelectionAllowed(boolean yes)
  {
    LayoutTool tool = getTool();
    
    if (tool instanceof NodeTool)
    {
      ((SelectionTool)((NodeTool)tool).getBoundsTool()).setMultipleSelectAllowed(yes);
    }
  }
  
  /**
   * Set whether this Node is selected or not.
   * @see #isNodeSelected
   */
  public void setNodeSelected(Node node, boolean yes)
  {
    JLENodeWindow item = getNodeWindow(node);
    
    if (item == null)
      return;
      
    LayoutTool tool = getTool();
    
    if (tool instanceof NodeTool)
    {
      if (yes)
        ((SelectionTool)((NodeTool)tool).getBoundsTool()).processSelect(item);
      else
        ((SelectionTool)((NodeTool)tool).getBoundsTool()).processDeselect(item);
    }
  }

  /**
   * Set whether this Port is selected or not.
   * @see #isPortSelected
   */
  public void setPortSelected(Port port, boolean yes)
  {
    Node parent = port.getParent();
    
    // Same climb as isPortSelected. A port whose top node has no window here is ignored.
    while (parent.getParent() != null)
      parent = parent.getParent();
      
    JLENodeWindow item = getNodeWindow(parent);
    
    if (item != null)
      item.getNodeComponent().setPortSelected(port, yes);
  }

  /**
   * Set the canvas zoom level.
   */
  public void setZoom(double zoomX, double zoomY)
  {
    // Set zoom factors
    super.setZoom(zoomX, zoomY);
    
    // Update tooltips
    _updateTooltips();
  }

  /**
   * Show a menu for the given port at the given coordinates, which are
   * relative to the given component.
   */
  public void showMenuForPort(Port port, NodeComponent c, int x, int y)
  {
    LWPopupMenu menu = getDefaultMenuForPort(port);

    if (menu == null)
      return;

    //
    // Remember the port the menu was launched from
    //
    _menuPort = port;
      
    Component comp = c;

    // Translate the coordinates up to this canvas
    for (; (comp != null && comp != this); comp = comp.getParent())
    {
      Point p = comp.getLocation();
      x += p.x;
      y += p.y;
    }

    Point p = contentToDevice(x, y);
    menu.popup(this, p.x, p.y);
  }

  // *********************************************************************
  // ***** Inner Classes *************************************************
  // *********************************************************************

  private static class Listener extends JLEEventAdapter
                                implements LinkToolListener,
                                           ActionListener,
                                           PropertyChangeListener
  {
    private final GraphCanvas   canvas;
    
    Listener(GraphCanvas canvas)
    {
       this.canvas = canvas;
    }
    
    //
    // ActionListener implementation
    //
    public void actionPerformed(ActionEvent event)
    {
      String cmd = event.getActionCommand();

      if (cmd == null)
        return;

      // "DELETE_LINK" does not start with "LINK", so testing the link prefix first cannot swallow
      // delete commands. The prefix is stripped before the remaining text is parsed.
      if (cmd.startsWith(GraphCanvas.COMMAND_LINK))
      {
        cmd = cmd.substring(GraphCanvas.COMMAND_LINK.length());
        canvas.__createLink(cmd);
      }
      else if (cmd.startsWith(GraphCanvas.COMMAND_DELETE_LINK))
      {
        cmd = cmd.substring(GraphCanvas.COMMAND_DELETE_LINK.length());
        canvas.__deleteLink(cmd);
      }
      else if ("NodeComponent.portDoubleClick".equals(cmd))
      {
        canvas.__fireActionEvent(event.getSource(), GraphCanvas.COMMAND_PORT_DOUBLE_CLICK, event.getModifiers());
      }
      else if ("NodeComponent.portSingleClick".equals(cmd))
      {
        canvas.__fireActionEvent(event.getSource(), GraphCanvas.COMMAND_PORT_SINGLE_CLICK, event.getModifiers());
      }
    }
    
    //
    // LinkToolListener implementation
    //
    public void linkCreating(LinkToolEvent link)
    { }

    public void linkPositioning(LinkToolEvent link)
    { }

    public void linkCreated(LinkToolEvent link)
    {
      // Set the default link behavior
      if (link.getLinkItem() != null)
        link.getLinkItem().setLinkPainter(canvas.getDefaultLinkPainter());
    }

    public void mousePressed(JLEEvent event)
    {
      // A popup press over empty canvas is consumed. The graph menu itself is shown on the
      // matching release.
      if (__isPopupTrigger(event) && canvas.getHitItem(event.getX(), event.getY()) == null)
        event.consume();
    }

    public void mouseReleased(JLEEvent event)
    {
      if (__isPopupTrigger(event) && canvas.getHitItem(event.getX(), event.getY()) == null)
      {
          event.consume();
          canvas.__showMenuForGraph(event.getX(), event.getY());
      }
    }

    public void propertyChange(PropertyChangeEvent event)
    {
      String field = event.getPropertyName();

      if ("portLocation".equals(field))
      {
        canvas.repaint();
      }
      else if (LayoutItem.DEVICE_TRANSFORM_KEY.equals(field) ||
               LayoutItem.BOUNDS_KEY.equals(field))
      {
        Rectangle2D   bounds = ((LayoutItem)event.getSource()).getItemBounds();
        Dimension2D   size = canvas.getViewportPreferredSize();
        boolean       setSize = false;

        // The viewport only grows, never shrinks, and it keeps a 5-unit margin past the item's
        // right and bottom edges. For example, an item at x=100 with width 50 against a preferred
        // width of 120 gives a new width of 155. The height stays as it was unless the bottom edge
        // also overflows.
        double x = bounds.getX() + bounds.getWidth();

        if (x > size.getWidth())
        {
          size.setSize(x + 5, size.getHeight());
          setSize = true;
        }

        double y = bounds.getY() + bounds.getHeight();

        if (y > size.getHeight())
        {
          size.setSize(size.getWidth(), y + 5);
          setSize = true;
        }

        //
        // Update the bounds of the canvas
        //

        if (setSize)
        {
          canvas.setViewportPreferredSize(size.getWidth(), size.getHeight());
          canvas.setJLECanvasSize(size.getWidth(), size.getHeight());
        }
      }
    }
  }
}
