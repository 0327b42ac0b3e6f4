package oracle.help.htmlBrowser;

import java.awt.Point;
import java.util.EventObject;

/**
 * Event of a help-specific link. Link types: 2000 alink (keyword link), 2001 popup (topic ID
 * shown in a pop-up window), 2002 topicid (topic ID shown in place).
 */
public class ProtocolEvent extends EventObject
{
  private int    _linkType;
  private String _linkID;
  private Point  _point;

  /**
   * @param source the source of the event
   * @param linkType 2000, 2001 or 2002
   * @param linkID the part of the link after the scheme: a keyword or a topic ID
   * @param point where the link was activated (may be null)
   */
  public ProtocolEvent(Object source, int linkType, String linkID, Point point)
  {
    super(source);
    _linkType = linkType;
    _linkID = linkID;
    _point = point;
  }

  public int getLinkType()
  {
    return _linkType;
  }

  public String getLinkID()
  {
    return _linkID;
  }

  public Point getPoint()
  {
    return _point;
  }
}
