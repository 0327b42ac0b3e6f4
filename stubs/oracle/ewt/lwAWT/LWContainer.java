// Stand-in for the outside UI toolkit's lightweight container, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

import oracle.ewt.painter.BorderPainter;

/**
 * Lightweight container with a settable border painter whose insets become
 * the container insets.
 */
public class LWContainer extends LWComponent
{
  public LWContainer()
  {
  }

  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }

  public BorderPainter getBorderPainter()
  {
    return _border;
  }

  public void setBorderPainter(BorderPainter border)
  {
    _border = border;
    invalidate();
    repaint();
  }

  private BorderPainter _border;
}
