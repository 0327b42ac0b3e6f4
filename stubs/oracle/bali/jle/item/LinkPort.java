// Stand-in for the outside layout engine's link end point, built on java.awt.
package oracle.bali.jle.item;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;

/**
 * One end of a link: a point on an item (item coordinates) and the side of
 * the item it leaves from. It tells its listeners when it moves or dies.
 */
public interface LinkPort
{
  public LayoutItem getItem();

  public Point2D getLocation();

  public boolean isLeft();

  public boolean isRight();

  public boolean isUpper();

  public boolean isLower();

  public boolean isDead();

  /**
   * Detaches the port from its item; listeners get portDead.
   */
  public void die();

  public void addLinkPortListener(LinkPortListener listener);

  public void removeLinkPortListener(LinkPortListener listener);
}
