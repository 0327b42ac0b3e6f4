package oracle.bali.dbUI.graph;

import oracle.ewt.graphics.Appearance;

/**
 * Lets a client give single ports of a NodeComponent an appearance of their
 * own (colours, font).
 */
public interface PortAppearanceProvider
{
  /**
   * Returns the appearance of the port's row: the given default appearance
   * (or null) to keep the standard one, or another appearance.
   */
  public Appearance getPortAppearance(Port port, Appearance defaultAppearance);
}
