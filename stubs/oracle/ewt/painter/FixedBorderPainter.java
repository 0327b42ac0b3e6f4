// Stand-in for the outside UI toolkit's fixed-insets border painter, built on java.awt.
package oracle.ewt.painter;

import oracle.ewt.util.ImmInsets;

/**
 * Invisible border of fixed insets around an optional content painter.
 */
public class FixedBorderPainter extends AbstractBorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    this(null, top, left, bottom, right);
  }

  public FixedBorderPainter(Painter content, int top, int left, int bottom, int right)
  {
    super(content);
    _insets = new ImmInsets(top, left, bottom, right);
  }

  protected ImmInsets getOwnInsets(PaintContext pc)
  {
    return _insets;
  }

  private final ImmInsets _insets;
}
