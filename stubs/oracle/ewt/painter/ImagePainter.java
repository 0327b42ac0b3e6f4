// Stand-in for the outside UI toolkit's image painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paints the image of getImageData(), by default the paint data of a key
 * (IMAGE_KEY unless given). The alignment is a javax.swing.SwingConstants
 * value: CENTER (0), LEFT (2) or RIGHT (4); vertically it is centered.
 */
public class ImagePainter extends AbstractPainter
{
  public ImagePainter()
  {
    this(PaintContext.IMAGE_KEY, 0);
  }

  public ImagePainter(int alignment)
  {
    this(PaintContext.IMAGE_KEY, alignment);
  }

  public ImagePainter(Object key, int alignment)
  {
    _key = key;
    _alignment = alignment;
  }

  /**
   * Returns the image to paint.
   */
  protected Image getImageData(PaintContext pc)
  {
    Object o = pc.getPaintData(_key);
    return (o instanceof Image) ? (Image)o : null;
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    Image img = getImageData(pc);
    if (img == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, img.getWidth(pc.getImageObserver())),
                         Math.max(0, img.getHeight(pc.getImageObserver())));
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Image img = getImageData(pc);
    if (img == null)
      return;
    int w = img.getWidth(pc.getImageObserver());
    int h = img.getHeight(pc.getImageObserver());
    if ((w < 0) || (h < 0))
      return;
    int ix = x + (width - w) / 2;
    if (_alignment == 2)
      ix = x;
    else if (_alignment == 4)
      ix = x + width - w;
    g.drawImage(img, ix, y + (height - h) / 2, pc.getImageObserver());
  }

  private final Object _key;
  private final int _alignment;
}
