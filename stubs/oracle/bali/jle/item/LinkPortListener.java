// Stand-in for the outside layout engine's link port listener, built on the JDK.
package oracle.bali.jle.item;

import java.util.EventListener;

public interface LinkPortListener extends EventListener
{
  public void portMoved(LinkPortEvent e);

  public void portDead(LinkPortEvent e);
}
