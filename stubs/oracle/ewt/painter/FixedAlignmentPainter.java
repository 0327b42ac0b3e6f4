// Stand-in for the outside UI toolkit's aligning painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the wrapped painter at its preferred size, placed in the area by
 * alignments from 0 (left/top) to 1 (right/bottom). Horizontal alignment is
 * mirrored for right to left reading.
 */
public class FixedAlignmentPainter extends AbstractWrappingPainter
{
  public FixedAlignmentPainter(Painter wrapped)
  {
    this(wrapped, 0.5f, 0.5f);
  }

  public FixedAlignmentPainter(Painter wrapped, float xAlignment, float yAlignment)
  {
    super(wrapped);
    _xAlign = xAlignment;
    _yAlign = yAlignment;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Dimension d = getWrappedPainter().getSize(pc, width, height);
    int w = Math.min(d.width, width);
    int h = Math.min(d.height, height);
    float xa = (pc.getReadingDirection() == 2) ? 1 - _xAlign : _xAlign;
    super.paint(pc, g, x + Math.round((width - w) * xa), y + Math.round((height - h) * _yAlign),
                w, h);
  }

  private final float _xAlign;
  private final float _yAlign;
}
