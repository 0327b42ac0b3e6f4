// Stand-in for the outside UI toolkit's state switching painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the normal painter while (state &amp; andMask) == andValue and
 * (state &amp; orMask) == orValue, and the other painter otherwise.
 */
public class AndOrStatePainterSwitcher extends AbstractPainter
{
  public AndOrStatePainterSwitcher(Painter normal, Painter other, int andMask, int andValue,
                                   int orMask, int orValue)
  {
    _normal = normal;
    _other = other;
    _andMask = andMask;
    _andValue = andValue;
    _orMask = orMask;
    _orValue = orValue;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    _pick(pc).paint(pc, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return _pick(pc).getMinimumSize(pc);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return _pick(pc).getPreferredSize(pc);
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    return _pick(pc).getSize(pc, width, height);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return _andMask | _orMask | _normal.getRepaintFlags(pc) | _other.getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return _pick(pc).isTransparent(pc);
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    return _pick(pc).getPainterAt(pc, width, height, x, y, root);
  }

  private Painter _pick(PaintContext pc)
  {
    int state = pc.getPaintState();
    boolean normal = ((state & _andMask) == _andValue) && ((state & _orMask) == _orValue);
    return normal ? _normal : _other;
  }

  private final Painter _normal;
  private final Painter _other;
  private final int _andMask;
  private final int _andValue;
  private final int _orMask;
  private final int _orValue;
}
