// Stand-in for the outside shared library's listener list, built on the JDK.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Thread-safe list of listeners; getListeners() hands out a snapshot, so
 * listeners may add or remove themselves while being called.
 */
public class ListenerManager
{
  public ListenerManager()
  {
  }

  public synchronized void addListener(Object listener)
  {
    if (!_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removeListener(Object listener)
  {
    _listeners.removeElement(listener);
  }

  public synchronized Enumeration getListeners()
  {
    return ((Vector)_listeners.clone()).elements();
  }

  private final Vector _listeners = new Vector();
}
