// Stand-in for the outside layout engine's link tool event, built on the JDK.
package oracle.bali.jle.tool;

import java.util.EventObject;

import oracle.bali.jle.item.LinkItem;

/**
 * A step of making a link by dragging: LINK_CREATING (the drag starts at a
 * source), LINK_POSITIONING (the mouse moved), LINK_CREATED (the link was
 * made; getLinkItem returns it). A listener that consumes a creating event
 * stops the drag.
 */
public class LinkToolEvent extends EventObject
{
  public static final int LINK_CREATING = 1;
  public static final int LINK_CREATED = 2;
  public static final int LINK_POSITIONING = 3;

  public LinkToolEvent(LinkTool source, int id, LinkItem link)
  {
    super(source);
    _link = link;
  }

  public LinkItem getLinkItem()
  {
    return _link;
  }

  public boolean isConsumed()
  {
    return _consumed;
  }

  private final LinkItem _link;
  private boolean _consumed;
}
