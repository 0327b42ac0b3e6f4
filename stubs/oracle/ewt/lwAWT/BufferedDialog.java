// Stand-in for the outside UI toolkit's double-buffered dialog, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * Dialog that repaints through an offscreen image.
 */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame parent)
  {
    super(parent);
  }

  public BufferedDialog(Frame parent, boolean modal)
  {
    super(parent, modal);
  }

  public BufferedDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
  }

  /**
   * Returns the owner's reading direction, else the one of the component
   * orientation: 1 (left to right) or 2 (right to left).
   */
  public int getActualReadingDirection()
  {
    if (getOwner() instanceof BufferedFrame)
      return ((BufferedFrame)getOwner()).getActualReadingDirection();
    return getComponentOrientation().isLeftToRight() ? 1 : 2;
  }

  public void update(Graphics g)
  {
    BufferedFrame.paintBuffered(this, g);
  }
}
