// Stand-in for the outside UI toolkit's image set painter, built on java.awt.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageSet;

/**
 * Paints, centered, the image of an ImageSet for the paint state. Without a
 * set of its own it uses the IMAGESET_KEY paint data.
 */
public class ImageSetPainter extends AbstractPainter
{
  public ImageSetPainter()
  {
    this(null);
  }

  public ImageSetPainter(ImageSet set)
  {
    _set = set;
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    Image img = _getImage(pc);
    if (img == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, img.getWidth(pc.getImageObserver())),
                         Math.max(0, img.getHeight(pc.getImageObserver())));
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return PaintContext.STATE_DISABLED | PaintContext.STATE_ARMED
           | PaintContext.STATE_ROLLOVER | PaintContext.STATE_INACTIVE;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Image img = _getImage(pc);
    if (img == null)
      return;
    int w = img.getWidth(pc.getImageObserver());
    int h = img.getHeight(pc.getImageObserver());
    if ((w >= 0) && (h >= 0))
      g.drawImage(img, x + (width - w) / 2, y + (height - h) / 2, pc.getImageObserver());
  }

  private Image _getImage(PaintContext pc)
  {
    ImageSet set = _set;
    if (set == null)
    {
      Object o = pc.getPaintData(PaintContext.IMAGESET_KEY);
      set = (o instanceof ImageSet) ? (ImageSet)o : null;
    }
    return (set == null) ? null : set.getImage(pc.getPaintState());
  }

  private final ImageSet _set;
}
