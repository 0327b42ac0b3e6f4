// Stand-in for the outside layout engine's link tool listener, built on the JDK.
package oracle.bali.jle.tool;

import java.util.EventListener;

public interface LinkToolListener extends EventListener
{
  public void linkCreating(LinkToolEvent e);

  public void linkPositioning(LinkToolEvent e);

  public void linkCreated(LinkToolEvent e);
}
