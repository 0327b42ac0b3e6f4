package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints the background image of the main window, stretched over the whole
 * area. Without an image the area is filled with the background colour.
 */
public class OiifmBGImagePainter extends FixedImagePainter
{
  private Image m_image;
  private Component m_comp;

  /**
   * @param image the background image (may be null)
   * @param comp the component painted on; it observes the image loading
   */
  public OiifmBGImagePainter(Image image, Component comp)
  {
    super(image);
    m_image = image;
    m_comp = comp;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    if (m_image != null && m_image.getWidth(m_comp) > 0)
    {
      g.drawImage(m_image, x, y, width, height, m_comp);
    }
    else
    {
      Color old = g.getColor();
      g.setColor(m_comp != null ? m_comp.getBackground() : Color.white);
      g.fillRect(x, y, width, height);
      g.setColor(old);
    }
  }
}
