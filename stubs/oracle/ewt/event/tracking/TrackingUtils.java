// Stand-in for the outside UI toolkit's event tracking helpers, built on java.awt.
package oracle.ewt.event.tracking;

import java.awt.Window;
import java.util.Hashtable;

/**
 * Hands out one MouseGrabProvider per window.
 */
public class TrackingUtils
{
  private TrackingUtils()
  {
  }

  public static synchronized MouseGrabProvider getMouseGrabProvider(Window window)
  {
    MouseGrabProvider p = (MouseGrabProvider)_sProviders.get(window);
    if (p == null)
    {
      p = new MouseGrabProvider(window);
      _sProviders.put(window, p);
    }
    return p;
  }

  private static final Hashtable _sProviders = new Hashtable();
}
