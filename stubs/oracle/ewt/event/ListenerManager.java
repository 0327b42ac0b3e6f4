// Stand-in for the outside UI toolkit's listener list, built on java.awt.
package oracle.ewt.event;

/**
 * Thread-safe list of listeners, the shared library's under the toolkit's
 * name.
 */
public class ListenerManager extends oracle.bali.share.event.ListenerManager
{
  public ListenerManager()
  {
  }
}
