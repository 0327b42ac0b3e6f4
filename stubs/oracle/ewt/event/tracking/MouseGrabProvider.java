// Stand-in for the outside UI toolkit's mouse grab provider, built on java.awt.
package oracle.ewt.event.tracking;

import java.awt.Window;

/**
 * The mouse grabbing of one window.
 */
public class MouseGrabProvider
{
  MouseGrabProvider(Window window)
  {
  }

}
