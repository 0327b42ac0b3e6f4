// Stand-in for the outside UI toolkit's joining painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints two painters next to each other (or one above the other) with a
 * gap: the first at its preferred size, the second in the rest. Side by side
 * order follows the reading direction.
 */
public class PainterJoiner extends AbstractPainter
{
  public PainterJoiner(Painter first, Painter second, int gap)
  {
    this(first, second, gap, false);
  }

  public PainterJoiner(Painter first, Painter second, int gap, boolean vertical)
  {
    _first = first;
    _second = second;
    _gap = gap;
    _vertical = vertical;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Dimension d = _first.getSize(pc, width, height);
    if (_vertical)
    {
      int h = Math.min(d.height, height);
      _first.paint(pc, g, x, y, width, h);
      _second.paint(pc, g, x, y + h + _gap, width, height - h - _gap);
    }
    else
    {
      int w = Math.min(d.width, width);
      int rest = width - w - _gap;
      if (pc.getReadingDirection() == 2)
      {
        _first.paint(pc, g, x + width - w, y, w, height);
        _second.paint(pc, g, x, y, rest, height);
      }
      else
      {
        _first.paint(pc, g, x, y, w, height);
        _second.paint(pc, g, x + w + _gap, y, rest, height);
      }
    }
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return _join(_first.getMinimumSize(pc), _second.getMinimumSize(pc));
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return _join(_first.getPreferredSize(pc), _second.getPreferredSize(pc));
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return _first.getRepaintFlags(pc) | _second.getRepaintFlags(pc);
  }

  private Dimension _join(Dimension a, Dimension b)
  {
    if (_vertical)
      return new Dimension(Math.max(a.width, b.width), a.height + _gap + b.height);
    return new Dimension(a.width + _gap + b.width, Math.max(a.height, b.height));
  }

  private final Painter _first;
  private final Painter _second;
  private final int _gap;
  private final boolean _vertical;
}
