// Stand-in for the outside layout engine's link port event, built on the JDK.
package oracle.bali.jle.item;

import java.util.EventObject;

/**
 * Tells that a link port moved (PORT_MOVED) or died (PORT_DEAD).
 */
public class LinkPortEvent extends EventObject
{
  public static final int PORT_MOVED = 1;
  public static final int PORT_DEAD = 2;

  public LinkPortEvent(LinkPort port, int type)
  {
    super(port);
    _type = type;
  }

  public LinkPort getLinkPort()
  {
    return (LinkPort)getSource();
  }

  public int getType()
  {
    return _type;
  }

  private final int _type;
}
