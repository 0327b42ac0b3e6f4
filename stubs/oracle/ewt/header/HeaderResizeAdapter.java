// Stand-in for the outside UI toolkit's header item resize listener, built on java.awt.
package oracle.ewt.header;

import java.util.EventListener;

/**
 * Told when the user drags the edge of a Header item; both methods do
 * nothing here.
 */
public abstract class HeaderResizeAdapter implements EventListener
{
  public HeaderResizeAdapter()
  {
  }

  public void itemResizing(HeaderEvent e)
  {
  }

  public void itemResized(HeaderEvent e)
  {
  }
}
