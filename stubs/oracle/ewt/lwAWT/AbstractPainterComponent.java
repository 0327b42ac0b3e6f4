// Stand-in for the outside UI toolkit's painter-drawn component, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.painter.Painter;

/**
 * Component drawn entirely by the painter of getPainter(), which reads its
 * data through getPaintData().
 */
public abstract class AbstractPainterComponent extends LWComponent
{
  protected AbstractPainterComponent()
  {
  }

  /**
   * Returns the painter that draws the component.
   */
  protected abstract Painter getPainter();

  public Dimension getPreferredSize()
  {
    Dimension d = getPainter().getPreferredSize(getPaintContext());
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    Dimension d = getPainter().getMinimumSize(getPaintContext());
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public void paintInterior(Graphics g)
  {
    Insets in = getInsets();
    Dimension d = getInnerSize();
    getPainter().paint(getPaintContext(), g, in.left, in.top, d.width, d.height);
  }
}
