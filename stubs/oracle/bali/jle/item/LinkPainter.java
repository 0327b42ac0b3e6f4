// Stand-in for the outside layout engine's link painter, built on java.awt.
package oracle.bali.jle.item;

import java.awt.Graphics;

/**
 * Paints a link along its points (LinkItem.getLinkPoints); g is in the
 * link's item coordinates.
 */
public interface LinkPainter
{
  public void paintLink(Graphics g, LinkItem link);
}
