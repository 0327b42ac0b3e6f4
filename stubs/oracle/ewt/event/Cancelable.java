// Stand-in for the outside UI toolkit's cancelable event interface, built on java.awt.
package oracle.ewt.event;

/**
 * An event a listener may cancel.
 */
public interface Cancelable
{
  public void cancel();

  public boolean isCancelled();
}
