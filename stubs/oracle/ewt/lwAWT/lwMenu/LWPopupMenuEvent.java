// Stand-in for the outside UI toolkit's popup menu event, built on java.awt.
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

/**
 * Tells that an LWPopupMenu (the source) is about to show.
 */
public class LWPopupMenuEvent extends EventObject
{
  public LWPopupMenuEvent(LWPopupMenu source)
  {
    super(source);
  }
}
