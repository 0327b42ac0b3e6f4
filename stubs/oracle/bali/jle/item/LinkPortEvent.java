// Stand-in for the outside layout engine's link port event, built on the JDK.
package oracle.bali.jle.item;

import java.util.EventObject;

/**
 * Tells that a link port moved (PORT_MOVED) or died (PORT_DEAD).
 */
public class LinkPortEvent extends EventObject
{

  public LinkPortEvent(LinkPort port, int type)
  {
    super(port);
  }

  public LinkPort getLinkPort()
  {
    return (LinkPort)getSource();
  }

}
