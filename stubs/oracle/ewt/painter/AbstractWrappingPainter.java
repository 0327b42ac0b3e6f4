// Stand-in for the outside UI toolkit's wrapping painter base class, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Painter that hands everything to a wrapped painter; subclasses change a part.
 */
public abstract class AbstractWrappingPainter extends AbstractPainter
{
  public AbstractWrappingPainter()
  {
  }

  public AbstractWrappingPainter(Painter wrapped)
  {
    _wrapped = wrapped;
  }

  public Painter getWrappedPainter()
  {
    return _wrapped;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    if (_wrapped != null)
      _wrapped.paint(pc, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return (_wrapped == null) ? super.getMinimumSize(pc) : _wrapped.getMinimumSize(pc);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return (_wrapped == null) ? super.getPreferredSize(pc) : _wrapped.getPreferredSize(pc);
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    return (_wrapped == null) ? super.getSize(pc, width, height)
                              : _wrapped.getSize(pc, width, height);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return (_wrapped == null) ? 0 : _wrapped.getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return (_wrapped == null) || _wrapped.isTransparent(pc);
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    if (_wrapped == null)
      return null;
    Painter p = _wrapped.getPainterAt(pc, width, height, x, y, root);
    return (p == _wrapped) ? this : p;
  }

  private Painter _wrapped;
}
