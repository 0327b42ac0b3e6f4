// Stand-in for the outside UI toolkit's scrollable canvas interface, built on java.awt.
package oracle.ewt.scrolling;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Point;

/**
 * A component whose canvas, bigger than itself, can be scrolled.
 */
public interface Scrollable
{
  /**
   * Returns the size of the whole canvas.
   */
  public Dimension getCanvasSize();

  /**
   * Returns where canvas point 0,0 lies relative to the visible area (not
   * positive).
   */
  public Point getCanvasOrigin();

  public void setCanvasOrigin(int x, int y);

  public boolean isVScrollable();

  /**
   * Scrolls vertically to value on behalf of an adjustable; action is an
   * AdjustmentEvent type.
   */
  public void handleVScroll(int value, int action);

  /**
   * Makes the adjustable follow the vertical scrolling.
   */
  public void attachVAdjustable(Adjustable adjustable);

  public void detachAdjustable(Adjustable adjustable);
}
