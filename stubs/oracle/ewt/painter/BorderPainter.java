// Stand-in for the outside UI toolkit's border painter interface, built on java.awt.
package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * A painter that frames a content area.
 */
public interface BorderPainter extends Painter
{
  /**
   * Returns the space the border takes on each side.
   */
  public ImmInsets getInsets(PaintContext pc);
}
