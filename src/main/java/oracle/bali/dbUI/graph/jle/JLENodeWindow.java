package oracle.bali.dbUI.graph.jle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.bali.dbUI.graph.Node;
import oracle.bali.dbUI.graph.NodeComponent;
import oracle.bali.dbUI.graph.NodeToolTipClient;
import oracle.bali.dbUI.graph.Port;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.LayoutTool;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.popup.ToolTipManager;

/**
 * This is the JLE item that wraps a {@link NodeComponent}.
 */
public class JLENodeWindow extends JLEWindow
{
  /**
   * This constructor creates the contained component and initializes some
   * event listeners on the component and its children.
   */
  protected JLENodeWindow()
  {
    this(null);
  }

  /**
   * This constructor creates the contained component and initializes some
   * event listeners on the component and its children.
   * 
   * @param node the node for which this JLENodeWindow holds the group of ports
   */
  protected JLENodeWindow(Node node)
  {
    NodeComponent component = createNodeComponent();
    // The listener must exist before setNode, which registers it on the node, and setContent must
    // come before setNode, because getNode reads the node through getContent.
    _listener = new Listener(this);

    setContent(component);
    setNode(node);

    ((Component)component.getSpreadTable().getGrid()).addKeyListener(_listener);
    ((Component)component.getSpreadTable().getColumnHeader()).
                                                     addKeyListener(_listener);
    ((FixedComponentItem)this).getComponent().addKeyListener(_listener);

    component.addPropertyChangeListener(_listener);

    // This only reaches the title bar and the children it has now. Components added later get no
    // mouse listener.
    _addMouseListener(__getTitleBar(), _listener);

    // This runs last so that every component in the tree, including the grid and header, is
    // removed from the ToolTipManager.
    _unregisterComponents(((FixedComponentItem)this).getComponent());
  }


  /**
   * Move focus back one node.
   */
  void __transferBack()
  {
    LayoutItem fc  = ((BaseItem)this).getCanvas().getFocusPrevious(this, true);
    LayoutTool tool = ((BaseItem)this).getCanvas().getTool();

    // give the selected node to the tool    
    if (tool instanceof NodeTool)
    {
      SelectionTool selectionTool = ((NodeTool)tool).getBoundsTool();

      // The current node is deselected before the next one is selected. With no neighbour, fc is
      // null and nothing ends up selected.
      selectionTool.processDeselect(this);

      if (fc != null)
        selectionTool.processSelect(fc);
    }
  }


  /**
   * Move focus forward one node.
   */
  void __transferForward()
  {
    LayoutItem fc  = ((BaseItem)this).getCanvas().getFocusNext(this, true);
    LayoutTool tool = ((BaseItem)this).getCanvas().getTool();

    // give the selected node to the tool    
    if (tool instanceof NodeTool)
    {
      SelectionTool selectionTool = ((NodeTool)tool).getBoundsTool();

      // The current node is deselected before the next one is selected. With no neighbour, fc is
      // null and nothing ends up selected.
      selectionTool.processDeselect(this);

      if (fc != null)
        selectionTool.processSelect(fc);
    }
  }


  /**
   * This method is called by the property change listener in this class
   * when the "nodeExpanded" property of the NodeComponent has changed.
   * It causes the size of the bounds of this window to be updated
   * to the preferred size of the containing component.
   */
  void __updateSize()
  {
    // Repaint the region from just before the size adjustment
    ((BaseItem)this).repaintItem();

    // Adjust the size of the JLENodeWindow to match its content
    Dimension d = ((FixedComponentItem)this).getComponent().getPreferredSize();
    ((JLEWindow)this).setItemSize(d.width, d.height);

    // Repaint window at new size
    ((BaseItem)this).repaintItem();
  }

  // add a mouse listener to a component and all of its children
  private void _addMouseListener(Component c, MouseListener listener)
  {
    c.addMouseListener(listener);

    if (c instanceof Container)
    {
      Container container = (Container)c;

      for (int i = 0, count = container.getComponentCount(); i < count; i++)
      {
        _addMouseListener(container.getComponent(i), listener);
      }
    }
  }


  // recursively unregister a component and its children from the ToolTip
  // manager
  private void _unregisterComponents(Component c)
  {
    ToolTipManager.getToolTipManager().unregisterComponent(c);

    if (c instanceof Container)
    {
      for (int i = 0; i < ((Container)c).getComponentCount(); i++)
      {
        _unregisterComponents(((Container)c).getComponent(i));
      }
    }
  }

  /**
   * Create a component to add to this JLE Window for displaying information
   * about a node.  By default the JLENodeWindow uses a NodeComponent to
   * display node information.  This can be changed by subclassing the
   * JLENodeWindow and overriding this method.
   * 
   * @return the component that will display node information
   * 
   * @see JLENodeWindow
   */
  protected NodeComponent createNodeComponent()
  {
    return new NodeComponent();
  }


  /**
   * Get the node associated with this JLENodeWindow.
   * 
   * @return the node associated with this JLENodeWindow
   */
  public Node getNode()
  {
    return getNodeComponent().getNode();
  }


  /**
   * Retrieve the {@link NodeComponent} displayed in this window.
   * 
   * @return the node component
   */
  public NodeComponent getNodeComponent()
  {
    return (NodeComponent)((JLEWindow)this).getContent();
  }
  
  public Port getPort(double x, double y)
  {
    Dimension2D size = ((BaseItem)this).getItemSize();
    Insets border = ((JLEWindow)this).__getBorderInsets();
  
    // x and y are in item coordinates. Anything on or outside the border insets is not a port. For
    // example, with a width of 100 and left and right insets of 2, only x from 2 up to 98
    // (exclusive) counts.
    if ((x < border.left) || (x >= size.getWidth() - border.right) ||
        (y < border.top) || (y >= size.getHeight() - border.bottom))
    {
      return null;
    }
  
    if (((JLEWindow)this).isMinimized())
      return null;
    
    // See if we've hit the title bar
    Rectangle titleBar = ((JLEWindow)this).__getTitleBarBounds();

    // A hit anywhere above the bottom of the title bar returns the node itself, so Node must be a
    // Port.
    if (y < (titleBar.y + titleBar.height))
      return getNode();
    
    // Apply the y adjustment
    int yNew = (int)y - ((JLEWindow)this).__getContentLocation().y;
    return getNodeComponent().getPortAt(yNew);
  }


  /**
   * Sets the <code>autodisplayTips</code> property on this window and the
   * tooltip client on the grid
   */
  void setAutoDisplayToolTips(boolean autodisplay)
  {
    super.setAutoDisplayToolTips(autodisplay);

    Object nodeRepresentation = 
         ((LWComponent)getNodeComponent().getSpreadTable().getGrid()).getToolTipValue();

    if (nodeRepresentation instanceof NodeToolTipClient)
    {
      ((NodeToolTipClient)nodeRepresentation).setAlwaysDisplayed(autodisplay);
    }
  }


  /**
   * Set the component that will be displayed by this JLE Item.
   * This method must be called by subclasses with a {@link NodeComponent}.
   * 
   * @see #setContent(Component)
   * @see #getNodeComponent
   * @throws IllegalArgumentException if the content is not a {@link NodeComponent}
   */
  public void setContent(Component content)
  {
    // A null argument also fails this check, so null is rejected too.
    if (!(content instanceof NodeComponent))
      throw new IllegalArgumentException("JLENodeWindow only displays NodeComponents");

    super.setContent(content);
  }
 
 
   /**
    * Sets the "minimized" state  of the JLE Window component.
    * When the minimized state is set to true, then only the title
    * bar of this window will be displayed and the contents of this window
    * are hidden.
    */
  public void setMinimized(boolean minmized)
  {
    super.setMinimized(minmized);
  
    // The minimized component is only available after super.setMinimized. _added makes sure the
    // listener is attached once, however often the window is minimized.
    if (minmized && !_added && (__getMinimizedComponent() != null))
    {
      // do this after setting the minimized component
      _addMouseListener(__getMinimizedComponent(), _listener);
      _added = true;
    }
  }


  public void setNode(Node node)
  {
    Node oldNode = getNode();
  
    // Nodes are compared by identity, and nothing changes when the same node is set again.
    if (node != oldNode)
    {
      // The shared listener moves from the old node to the new one, so property changes come only
      // from the current node.
      if (oldNode != null)
        oldNode.removePropertyChangeListener(_listener);
  
      if (node != null)
        node.addPropertyChangeListener(_listener);
  
      ((NodeComponent)getNodeComponent()).setNode(node);
  
      // Adjust the size of the JLENodeWindow to match its content
      Dimension d = ((FixedComponentItem)this).getComponent().getPreferredSize();
      ((JLEWindow)this).setItemSize(d.width, d.height);
    }
  }
  

  /**
   * A single instance handles key, mouse and property events. Property events come from both the
   * NodeComponent and the current node.
   */
  private static class Listener extends KeyAdapter
      implements PropertyChangeListener, MouseListener
  {
    Listener(JLENodeWindow parent)
    {
      this.nodeWindow = parent;
      _pressConsumed = false;
    }
  
  
    // keyboard support
    @Override
    public void keyPressed(KeyEvent e)
    {
      // see if the event came from this node window's component
      if (e.getComponent() == ((FixedComponentItem)nodeWindow).getComponent())
      {
        // Shift+F10 on the window component opens the node menu at the title bar origin. It
        // returns without consuming the event.
        if ((e.getKeyCode() == KeyEvent.VK_F10) && e.isShiftDown())
        {
          JLECanvas canvas = ((BaseItem)nodeWindow).getCanvas();
  
          if (canvas instanceof GraphCanvas)
          {
            ((GraphCanvas)canvas).__showMenuForNode(nodeWindow.getNode(),
                        ((JLEWindow)nodeWindow).__getTitleBar(), 0, 0,
                        ((JLEWindow)nodeWindow).isMinimized());
          }
  
          return;
        }
      }
  
      // if the event has not been consumed process it
      if (!e.isConsumed())
      {
        // Plain Tab cycles grid, then header, then window component; Shift reverses the order.
        // Ctrl+Tab moves the selection to another node. The Tab event is consumed on every one of
        // these paths.
        if (e.getKeyCode() == KeyEvent.VK_TAB)
        {
          // Ctrl-Tab forward or backwards
          if (e.isControlDown())
          {
            if (e.isShiftDown())
              nodeWindow.__transferBack();
            else
              nodeWindow.__transferForward();
          }
          // Tab
          else
          {
            // get the components to navigate between
            if (((JLEWindow)nodeWindow).isMinimized())
            {
              // when minimized, put the focus on the window component
              ((FixedComponentItem)nodeWindow).getComponent().requestFocus();
            }
            else
            {
              Component currentComponent = null;
              Component table =
                nodeWindow.getNodeComponent().getSpreadTable().getGrid();
              Component header = nodeWindow.getNodeComponent().
                                         getSpreadTable().getColumnHeader();
  
              // if the Key stroke came from the table, move focus to the
              // header, or back to the window component with shift
              if (e.getSource() == table)
              {
                currentComponent = e.isShiftDown() 
                                   ? ((FixedComponentItem)nodeWindow).
                                         getComponent()
                                   : header;
              }
              // if it came from the header, move focus to the window
              // component, or back to the table with shift
              else if (e.getSource() == header)
              {
                currentComponent = e.isShiftDown()
                                   ? table
                                   : ((FixedComponentItem)nodeWindow).
                                         getComponent();
              }
              // if the event hasn't come from either, navigate to the
              // grid or the header depending on the shift modifier
              else
              {
                currentComponent = e.isShiftDown() ? header : table;
              }
  
              // force focus
              if (currentComponent != null)
              {
                currentComponent.requestFocus();
              }
            }
          }
  
          e.consume();
        }
      }
    }
  

    public void mouseClicked(MouseEvent e)
    {
      String id = null;
      // A count of 1 is a single click and any even count is a double click. Odd counts above 1
      // leave id null, and null is still passed on.
      if (e.getClickCount() == 1)
      {
        id = "GraphCanvas.nodeSingleClick";
      }
      else if (e.getClickCount()%2 == 0)
      {
        id = "GraphCanvas.nodeDoubleClick";
      }
  
      JLECanvas canvas = ((BaseItem)nodeWindow).getCanvas();
  
      if (canvas instanceof GraphCanvas)
      {
        ((GraphCanvas)canvas).__fireActionEvent(nodeWindow.getNode(), id, 
                                                e.getModifiers());
      }
    }
  
  
    public void mouseEntered(MouseEvent e)
    {
    }
  
  
    public void mouseExited(MouseEvent e)
    {
    }
  
  
    public void mousePressed(MouseEvent e)
    {
      // A popup-trigger press sets the flag, so later presses and the next non-trigger release are
      // consumed as well. Only that release clears the flag.
      if (GraphCanvas.__isPopupTrigger(e))
      {
        _pressConsumed = true;
        e.consume();
      }
      else if (_pressConsumed)
      {
        e.consume();
      }
    }

  
    public void mouseReleased(MouseEvent e)
    {
      // The popup is shown on release, so a trigger reported on release still opens the menu.
      if (GraphCanvas.__isPopupTrigger(e))
      {
        JLECanvas canvas = ((BaseItem)nodeWindow).getCanvas();
  
        if (canvas instanceof GraphCanvas)
        {
          ((GraphCanvas)canvas).__showMenuForNode(nodeWindow.getNode(), 
                                       e.getComponent(), e.getX(), e.getY(),
                                       ((JLEWindow)nodeWindow).isMinimized());
          e.consume();
        }
      }
      else if (_pressConsumed)
      {
        e.consume();
        _pressConsumed = false;
      }
    }
  
  
    // property change support
    public void propertyChange(PropertyChangeEvent event)
    {
      String prop = event.getPropertyName();
  
      // did the nodeExpanded property change on the node component
      if ("nodeExpanded".equals(prop))
      {
        nodeWindow.__updateSize();
      }
      // did the portSelectionCount property change
      else if ("portSelectionCount".equals(prop))
      {
        JLECanvas canvas = ((BaseItem)nodeWindow).getCanvas();
  
        // The port selection count is re-fired from the canvas so that canvas listeners can
        // observe it.
        if (canvas instanceof GraphCanvas)
          ((GraphCanvas)canvas).firePropertyChange("portSelectionCount",
                                     event.getOldValue(), event.getNewValue());
      }
      // did the display name change
      else if ("displayName".equals(prop))
      {
      }
    }



    private final JLENodeWindow nodeWindow;
    /**
     * This is true between a popup-trigger press and the next non-trigger release.
     */
    private boolean _pressConsumed;
  }

  private JLENodeWindow.Listener _listener;
  /**
   * This is set once the mouse listener has been attached to the minimized component.
   */
  private boolean _added;
}
