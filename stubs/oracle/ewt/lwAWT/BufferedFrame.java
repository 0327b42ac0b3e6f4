// Stand-in for the outside UI toolkit's double-buffered frame, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Frame that repaints through an offscreen image and paints a fill painter
 * behind its lightweight children.
 */
public class BufferedFrame extends Frame
{

  public BufferedFrame(String title)
  {
    super(title);
  }

  public void setFill(Painter fill)
  {
    _fill = fill;
    repaint();
  }

  /**
   * Sets the reading direction: 0 (from the locale), 1 (left to right) or 2
   * (right to left).
   */
  public void setReadingDirection(int direction)
  {
    _readingDirection = direction;
    invalidate();
    repaint();
  }

  public int getActualReadingDirection()
  {
    if (_readingDirection != 0)
      return _readingDirection;
    return getComponentOrientation().isLeftToRight() ? 1 : 2;
  }

  public void paint(Graphics g)
  {
    if (_fill != null)
    {
      if (_paintContext == null)
        _paintContext = new ComponentPaintContext(this);
      Dimension d = getSize();
      Insets in = getInsets();
      _fill.paint(_paintContext, g, in.left, in.top, d.width - in.left - in.right,
                  d.height - in.top - in.bottom);
    }
    super.paint(g);
  }

  public void update(Graphics g)
  {
    paintBuffered(this, g);
  }

  /**
   * Clears and paints the container into an offscreen image, then copies the
   * image to the screen.
   */
  static void paintBuffered(Container c, Graphics g)
  {
    Dimension d = c.getSize();
    if ((d.width <= 0) || (d.height <= 0))
      return;
    Image img = c.createImage(d.width, d.height);
    if (img == null)
    {
      c.paint(g);
      return;
    }
    Graphics og = img.getGraphics();
    try
    {
      og.setClip(g.getClip());
      og.setColor(c.getBackground());
      og.fillRect(0, 0, d.width, d.height);
      og.setColor(c.getForeground());
      og.setFont(c.getFont());
      c.paint(og);
    }
    finally
    {
      og.dispose();
    }
    g.drawImage(img, 0, 0, null);
  }

  private Painter _fill;
  private PaintContext _paintContext;
  private int _readingDirection;
}
