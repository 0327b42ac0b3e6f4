// Stand-in for the outside UI toolkit's header item move listener, built on java.awt.
package oracle.ewt.header;

import java.util.EventListener;

/**
 * Told when the user drags a Header item to another place; both methods do
 * nothing here.
 */
public abstract class HeaderMoveAdapter implements EventListener
{
  public HeaderMoveAdapter()
  {
  }

  public void itemMoving(HeaderEvent e)
  {
  }

  public void itemMoved(HeaderEvent e)
  {
  }
}
