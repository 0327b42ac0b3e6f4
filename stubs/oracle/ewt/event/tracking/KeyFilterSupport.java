// Stand-in for the outside UI toolkit's key filter support, built on java.awt.
package oracle.ewt.event.tracking;

import java.awt.Component;

/**
 * Key filtering bound to the component that is the source of the key events.
 */
public class KeyFilterSupport
{
  public KeyFilterSupport()
  {
  }

  public void setComponent(Component component)
  {
  }

}
