// Stand-in for the outside UI toolkit's image helpers, built on java.awt.
package oracle.ewt.graphics;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loading images.
 */
public class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Returns the image of a class resource, or null when there is none.
   */
  public static Image getImageResource(Class c, String name)
  {
    URL url = c.getResource(name);
    return (url == null) ? null : Toolkit.getDefaultToolkit().createImage(url);
  }

  /**
   * Waits until the image is loaded.
   */
  public static void loadImage(Image image)
  {
    MediaTracker t = new MediaTracker(_sObserver);
    t.addImage(image, 0);
    try
    {
      t.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  private static final Canvas _sObserver = new Canvas();
}
