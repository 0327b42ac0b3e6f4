/*
 * Keeps a link endpoint on the left or right edge of a node window in step with that window. The x
 * value is 0 for a target and the item width otherwise. The y value is the port's row offset plus
 * the content origin, or half the height when the window is minimized. Bounds, transform and
 * port-location property changes recompute the location and send a moved event to listeners. die
 * detaches both property listeners, sends a dead event and sets the coordinates to NaN.
 */
package oracle.bali.dbUI.graph.jle;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.dbUI.graph.Port;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.item.LinkPort;
import oracle.bali.jle.item.LinkPortEvent;
import oracle.bali.jle.item.LinkPortListener;
import oracle.bali.share.event.ListenerManager;

/**
 * A <code>LinkPort</code> on a <code>JLENodeWindow</code> attached
 * to a port.
 */
class PortLinkPort
implements LinkPort, PropertyChangeListener
{
  public PortLinkPort(Port port,
                      JLENodeWindow window,
                      boolean       isTarget)
  {
    _port   = port;
    _window = window;
    _target = isTarget;

    // These two registrations are undone in die; without that, a dead port would keep recomputing
    // from a null window.
    _window.getNodeComponent().addPropertyChangeListener(this);
    ((BaseItem)_window).getPropertyManager().addPropertyChangeListener(this);

    // No moved event reaches anyone here, because no listener manager exists yet and
    // _fireLinkPortEvent returns early.
    _recalculateLocation();
  }

  private void _fireLinkPortEvent(
    int type)
  {
    Enumeration e
      = _listeners == null
      ? null
      : _listeners.getListeners();

    if (e == null) return;

    LinkPortEvent lpe
      = new LinkPortEvent(this, type);

    while (e.hasMoreElements())
    {
      LinkPortListener lpl
        = (LinkPortListener)e.nextElement();

      // Any type value other than 1 or 2 notifies no listener.
      switch (type)
      {
        // dead
        case 2:
          lpl.portDead(lpe);
        break;

        // moved
        case 1:
          lpl.portMoved(lpe);
        break;
      }
    }
  }

  private void _recalculateLocation(
  )
  {
    // In create mode the previous coordinates stay, which are 0,0 before any successful
    // recalculation, and no moved event fires.
    if (getNodeWindow().getNodeComponent().isCreateMode()) return;

    Point p = ((JLEWindow)getNodeWindow()).__getContentLocation();

    _x      = _target
                ? 0
                : ((BaseItem)getNodeWindow()).getItemSize().getWidth();
    if (((JLEWindow)getNodeWindow()).isMinimized())
    {
      // A minimized window centers the port vertically: for example, height 40 gives y 20.
      _y    = ((BaseItem)getNodeWindow()).getItemSize().getHeight()/2.0;
    }
    else
    {
      // The port offset is relative to the node component, so the content origin is added: for
      // example, offset 15 plus content y 25 gives 40.
      _y    = getNodeWindow().getNodeComponent()
                .getPortLocation(getPort()) + p.y;
    }

    // moved
    _fireLinkPortEvent(1);
  }

  // --------------------------------------------------
  // Public methods
  // --------------------------------------------------
  public void addLinkPortListener(
    LinkPortListener lpl)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(lpl);
  }

  /**
   * Remove any listeners from this <code>LinkPort</code>,
   * and set it to <b>dead</b>.
   */
  public void die(
  )
  {
    // This guard makes a second call a no-op instead of dereferencing the already nulled _window.
    if (isDead())
    {
      return;
    }

    ((BaseItem)_window).getPropertyManager().removePropertyChangeListener(this);
    // The dead event must be sent before _listeners is cleared, or _fireLinkPortEvent would find
    // no listeners.
    _window.getNodeComponent().removePropertyChangeListener(this);
    // dead
    _fireLinkPortEvent(2);

    _port      = null;
    _window    = null;
    _dead      = true;
    _listeners = null;
    _x         = _y
               = Double.NaN;
  }

  public LayoutItem getItem(
  )
  {
    return _window;
  }

  public LinkPortListener[] getLinkPortListeners(
  )
  {
    // Callers always get an array, never null, even before any listener was added.
    if (_listeners == null)
      return new LinkPortListener[0];

    Enumeration e = _listeners.getListeners();
    if (e == null)
      return new LinkPortListener[0];

    Vector v = new Vector();
    while (e.hasMoreElements()) v.addElement((LinkPortListener)e.nextElement());
    LinkPortListener[] s = new LinkPortListener[v.size()];
    v.copyInto(s);

    return s;
  }

  public Point2D getLocation(
  )
  {
    return new Point2D.Double(_x, _y);
  }

  public JLENodeWindow getNodeWindow(
  )
  {
    return _window;
  }

  public Port getPort(
  )
  {
    return _port;
  }

  public double getX()
  {
    return _x;
  }

  public double getY()
  {
    return _y;
  }

  public boolean isCenter()
  {
    return false;
  }

  public boolean isDead()
  {
    return _dead;
  }

  public boolean isLeft()
  {
    // Target ports sit on the left edge, where _x is 0.
    return _target;
  }

  public boolean isLower()
  {
    return false;
  }

  public boolean isRight()
  {
    return !_target;
  }

  public boolean isUpper()
  {
    return false;
  }

  public void propertyChange(
    PropertyChangeEvent pce)
  {
    String s = pce.getPropertyName();
    // Only these three properties affect the location, and every other change is ignored.
    if ((LayoutItem.DEVICE_TRANSFORM_KEY.equals(s))
    ||  (LayoutItem.BOUNDS_KEY.equals(s))
    ||  ("portLocation".equals(s)))
    {
      _recalculateLocation();
    }
  }

  public void removeLinkPortListener(
    LinkPortListener lpl)
  {
    // Removing before any listener was added does nothing.
    if (_listeners != null)
    {
      _listeners.removeListener(lpl);
    }
  }

  // -----------------------------------------------------
  // Data members
  // -----------------------------------------------------
  private Port             _port;
  private JLENodeWindow       _window;
  private boolean          _target;
  private boolean          _dead;
  private ListenerManager  _listeners;
  private double           _x,
                           _y;
}
