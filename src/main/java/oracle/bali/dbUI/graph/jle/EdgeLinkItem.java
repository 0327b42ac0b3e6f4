package oracle.bali.dbUI.graph.jle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.bali.dbUI.graph.Edge;
import oracle.bali.dbUI.graph.Port;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.item.AccessibleLayoutItem;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.LinkItem;
import oracle.bali.jle.item.LinkPort;
import oracle.bali.jle.item.LinkPortListener;
import oracle.bali.jle.tool.SelectionTool;
import oracle.ewt.lwAWT.LWComponent;

/**
 * An EdgeLinkItem is a custom link item implementation.  It is added
 * to the Canvas and linked to two PortLinkPort objects.  It calls
 * back to its parent GraphCanvas object for popup menu assistance.
 */
class EdgeLinkItem extends LinkItem implements PropertyChangeListener
{
  /**
   * The edge must be non-null. Enabling mouse events is what routes presses here. The edge keeps a
   * reference to this item as a listener. Ports are fixed from here on.
   */
  public EdgeLinkItem(PortLinkPort source, PortLinkPort target, Edge edge)
  {
    ((BaseItem) this).enableJLEEvents(AWTEvent.MOUSE_EVENT_MASK);
    _source = source;
    _target = target;
    _edge = edge;
    ((BaseItem) this).putProperty(ToolTipTool.TOOLTIP_KEY, edge.getToolTipText());
    _edge.addPropertyChangeListener(this);
  }

  /**
   * Creates the AccessibleContext associated with this EdgeLinkItem.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleLink(this);
  }

  /**
   * Returns the Edge associated with this EdgeLinkItem view.
   */
  public Edge getEdge()
  {
    return _edge;
  }

  /**
   * Returns the number of ports.
   */
  public int getPortCount()
  {
    return 2;
  }

  /**
   * Returns the ports of the link.
   */
  public LinkPort[] getPorts()
  {
    // A new array is returned on each call, with source at index 0 and target at 1. Changing the
    // array leaves the link untouched.
    LinkPort[] ports = new LinkPort[2];
    ports[0] = _source;
    ports[1] = _target;
    return ports;
  }

  /**
   * Is this item focus traversable?
   */
  public boolean isFocusTraversable()
  {
    return true;
  }

  // Intercept mouse events so that we can fire right-mouse menus
  protected void processMouseEvent(JLEEvent e)
  {
    // Only a popup trigger on press or release is handled. A hit shows the menu on release alone,
    // but both the press and the release are consumed. A miss is handed back to the GraphCanvas to
    // redispatch.
    if (e.getID() == MouseEvent.MOUSE_PRESSED
        || e.getID() == MouseEvent.MOUSE_RELEASED)
    {
      if (GraphCanvas.__isPopupTrigger(e))
      {
        if (((LinkItem) this).hitTest(e.getX(), e.getY()))
        {
          if (e.getID() == MouseEvent.MOUSE_RELEASED)
          {
            JLECanvas canvas = ((BaseItem) this).getCanvas();
            if (canvas instanceof GraphCanvas)
            {
              ((GraphCanvas) canvas).__showMenuForEdge(getEdge(), this,
                                                       e.getX(), e.getY());
            }
          }
          e.consume();
        }
        else
        {
          JLECanvas canvas = ((BaseItem) this).getCanvas();
          if (canvas instanceof GraphCanvas)
          {
            ((GraphCanvas) canvas).__redispatchMouseEvent(e, this);
          }
        }
      }
    }
    // The superclass sees every mouse event, consumed or not.
    super.processMouseEvent(e);
  }

  // Update tool tip when Edge tool tip changes.
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only "toolTipText" is mirrored, and the new value may be null.
    if ("toolTipText".equals(evt.getPropertyName()))
      ((BaseItem) this).putProperty(ToolTipTool.TOOLTIP_KEY, evt.getNewValue());
  }

  public void setItemParent(LayoutItem item)
  {
    super.setItemParent(item);
    // Listeners go onto both ports only if the source has none yet, so a repeated setItemParent
    // does not register twice. Only the source is checked.
    LinkPortListener[] links = _source.getLinkPortListeners();
    if (links == null || links.length == 0)
    {
      _source.addLinkPortListener(this);
      _target.addLinkPortListener(this);
    }
  }

  /**
   * Sets the ports of the link.  Not supported for this link.
   *
   * @throws IllegalArgumentException always
   */
  public void setPorts(LinkPort[] ports)
  {
    throw new IllegalArgumentException("ports must be set in constructor");
  }

  /**
   * Called when the geometry in a port changes.  Adjusts its own location
   * and size appropriately.  Returns all the ports on this link.
   */
  protected LinkPort[] updatePorts(LinkPort port)
  {
    ((LinkItem) this).updateBounds();
    return getPorts();
  }

  // Accessible subclass for EdgeLinkItem
  private static class AccessibleLink extends AccessibleLayoutItem
  {
    public AccessibleLink(EdgeLinkItem item)
    {
      super(item);
      _edgeLinkItem = item;
    }

    // Gets name for accessibility description
    private String _getAccessibleDescription(Edge edge)
    {
      // The description is the same text as the name.
      return _getAccessibleName(edge);
    }

    // Gets name for accessibility name
    private String _getAccessibleName(Edge edge)
    {
      ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.bali.dbUI.resource.GraphBundle",
                                 getLocale());
      String tooltip = edge.getToolTipText();

      // With a non-empty tooltip the message gets {0}=tooltip, {1}=source, {2}=target. Otherwise
      // it gets {0}=source, {1}=target.
      String key = ((tooltip != null && !"".equals(tooltip))
                    ? _KEY_NAME : _KEY_NONAME);
      String descr = bundle.getString(key);
      Format format = new MessageFormat(descr);
      // Only the first source port and first target port are named.
      String source = _getName(edge.getSourcePort(0));
      String target = _getName(edge.getTargetPort(0));
      // Comparing by identity works because key is always one of the two constants.
      if (key == _KEY_NAME)
      {
        return format.format(new Object[]
          {tooltip, source, target});
      }
      return format.format(new Object[]
        {source, target});
    }

    // Get port name
    private String _getName(Port port)
    {
      String name = port.getDisplayName(getLocale());
      // Parent names are prefixed outward. Port "B" under "A", which has no parent, gives "A.B".
      for (Port parent = port.getParent(); parent != null;
           parent = parent.getParent())
      {
        name = parent.getDisplayName(getLocale()) + "." + name;
      }
      return name;
    }

    // Gets accessible description
    public String getAccessibleDescription()
    {
      String descr = super.getAccessibleDescription();
      if (descr == null || "".equals(descr))
      {
        descr = _getAccessibleDescription(_edgeLinkItem.getEdge());
      }
      return descr;
    }

    // Gets accessible name
    public String getAccessibleName()
    {
      String name = super.getAccessibleName();
      if (name == null || "".equals(name))
      {
        name = _getAccessibleName(_edgeLinkItem.getEdge());
      }
      return name;
    }

    // Gets accessible role
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.LABEL;
    }

    // Gets accessible state
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet state = super.getAccessibleStateSet();
      state.add(AccessibleState.FOCUSABLE);
      state.add(AccessibleState.SELECTABLE);
      if (SelectionTool.isSelected(_edgeLinkItem))
      {
        state.add(AccessibleState.SELECTED);
        // The edge itself never holds focus. It counts as focused when it is selected and the
        // canvas glass component has focus.
        if (((BaseItem) _edgeLinkItem).getCanvas() != null
            && LWComponent.getFocusedComponent()
            == ((BaseItem) _edgeLinkItem).getCanvas().getGlassComponent())
        {
          state.add(AccessibleState.FOCUSED);
        }
      }
      // Without a canvas, SHOWING and VISIBLE are never added.
      if (((BaseItem) _edgeLinkItem).getCanvas() != null)
      {
        if (((Component) ((BaseItem) _edgeLinkItem).getCanvas()).isShowing())
          state.add(AccessibleState.SHOWING);
        if (((Component) ((BaseItem) _edgeLinkItem).getCanvas()).isVisible())
          state.add(AccessibleState.VISIBLE);
      }
      return state;
    }

    // Accessible link item
    private final EdgeLinkItem _edgeLinkItem;
  }

  private static final String _KEY_NAME = "EDGE.NAMED_LINK";
  private static final String _KEY_NONAME = "EDGE.UNNAMED_LINK";

  /**
   * Two link ports comprise our ports.  This is the source side.
   */
  private PortLinkPort _source;

  /**
   * Two link ports comprise our ports.  This is the target side.
   */
  private PortLinkPort _target;

  /**
   * Edge we are a view of.
   */
  private Edge _edge;
}
