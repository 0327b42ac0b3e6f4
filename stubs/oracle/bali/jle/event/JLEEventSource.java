// Stand-in for the outside layout engine's event source, built on java.awt.
package oracle.bali.jle.event;

/**
 * Something that delivers JLEEvents (content coordinates) to listeners, in
 * the order they were added; tools listen to one between pickup and drop.
 */
public interface JLEEventSource
{
  public void addJLEEventListener(JLEEventAdapter listener);

  public void removeJLEEventListener(JLEEventAdapter listener);
}
