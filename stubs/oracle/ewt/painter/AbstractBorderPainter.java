// Stand-in for the outside UI toolkit's border painter base class, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Border painter template: paintBorder() draws the frame inside the own
 * insets, and an optional content painter fills the rest.
 */
public abstract class AbstractBorderPainter extends AbstractPainter implements BorderPainter
{
  public AbstractBorderPainter()
  {
  }

  public AbstractBorderPainter(Painter content)
  {
    _content = content;
  }

  /**
   * Returns the own insets plus those of a bordered content.
   */
  public ImmInsets getInsets(PaintContext pc)
  {
    ImmInsets own = getOwnInsets(pc);
    if (!(_content instanceof BorderPainter))
      return own;
    ImmInsets in = ((BorderPainter)_content).getInsets(pc);
    return new ImmInsets(own.top + in.top, own.left + in.left,
                         own.bottom + in.bottom, own.right + in.right);
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(pc, g, x, y, width, height);
    if (_content != null)
    {
      ImmInsets in = getOwnInsets(pc);
      _content.paint(pc, g, x + in.left, y + in.top, width - in.left - in.right,
                     height - in.top - in.bottom);
    }
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return _grow(pc, (_content == null) ? new Dimension(0, 0) : _content.getMinimumSize(pc));
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    return _grow(pc, (_content == null) ? new Dimension(0, 0)
                                        : _content.getPreferredSize(pc));
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return (_content == null) ? 0 : _content.getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return isBorderTransparent(pc) && ((_content == null) || _content.isTransparent(pc));
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y,
                              Painter root)
  {
    ImmInsets in = getOwnInsets(pc);
    Painter p = getContentPainterAt(pc, width - in.left - in.right,
                                    height - in.top - in.bottom,
                                    x - in.left, y - in.top, root);
    if ((p == null) && !isBorderTransparent(pc))
      p = super.getPainterAt(pc, width, height, x, y, root);
    return p;
  }

  /**
   * Returns the content painter hit at x, y of the content area, or null.
   */
  public Painter getContentPainterAt(PaintContext pc, int width, int height, int x, int y,
                                     Painter root)
  {
    return (_content == null) ? null : _content.getPainterAt(pc, width, height, x, y, root);
  }

  /**
   * Returns the space this border alone takes.
   */
  protected ImmInsets getOwnInsets(PaintContext pc)
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Returns the insets of the area the border leaves to a fill.
   */
  protected ImmInsets getOwnFillInsets(PaintContext pc)
  {
    return getOwnInsets(pc);
  }

  protected boolean isBorderTransparent(PaintContext pc)
  {
    return true;
  }

  /**
   * Draws the border itself; the base border draws nothing.
   */
  protected void paintBorder(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
  }

  private Dimension _grow(PaintContext pc, Dimension d)
  {
    ImmInsets in = getOwnInsets(pc);
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  private Painter _content;
}
