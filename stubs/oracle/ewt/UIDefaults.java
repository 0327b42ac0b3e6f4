// Stand-in for the outside UI toolkit's table of look and feel values, built on java.awt.
package oracle.ewt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Colours, images and painters by key, with a light gray palette; the window
 * button strips and the background painter are made on first use.
 */
public class UIDefaults extends Hashtable
{
  public UIDefaults()
  {
    _put(LookAndFeel.CONTROL, 0xe6e6e6);
    _put(LookAndFeel.CONTROL_TEXT, 0x000000);
    _put(LookAndFeel.CONTROL_SHADOW, 0xa0a0a0);
    _put(LookAndFeel.CONTROL_DK_SHADOW, 0x646464);
    _put(LookAndFeel.CONTROL_LT_HIGHLIGHT, 0xffffff);
    _put("controlHighlight", 0xf0f0f0);
    _put(LookAndFeel.CONTROL_INACTIVE_TEXT, 0x808080);
    _put(LookAndFeel.WINDOW, 0xffffff);
    _put("windowText", 0x000000);
    _put("text", 0xffffff);
    _put(LookAndFeel.TEXT_TEXT, 0x000000);
    _put("textHighlight", 0x3366cc);
    _put("textHighlightText", 0xffffff);
    _put("textInactiveText", 0x808080);
    _put(LookAndFeel.SELECTED_FOCUS, 0xffffff);
    _put(LookAndFeel.ACTIVE_CAPTION, 0x3366cc);
    _put(LookAndFeel.ACTIVE_CAPTION_TEXT, 0xffffff);
    _put(LookAndFeel.INACTIVE_CAPTION, 0xb4b4b4);
    _put(LookAndFeel.INACTIVE_CAPTION_TEXT, 0x505050);
    _put("info", 0xffffe1);
    _put("infoText", 0x000000);
    _put(LookAndFeel.DARK_INTENSITY, 0x808080);
    _put(LookAndFeel.NORMAL_INTENSITY, 0xc0c0c0);
    _put(LookAndFeel.LIGHT_INTENSITY, 0xe0e0e0);
  }

  public Color getColor(Object key)
  {
    Object o = get(key);
    return (o instanceof Color) ? (Color)o : null;
  }

  public Image getImage(Object key)
  {
    Object o = get(key);
    if ((o == null) && (key instanceof String) && ((String)key).endsWith("Strip"))
    {
      o = _makeStrip((String)key);
      put(key, o);
    }
    return (o instanceof Image) ? (Image)o : null;
  }

  public Painter getPainter(Object key)
  {
    Object o = get(key);
    if ((o == null) && LookAndFeel.BACKGROUND_PAINTER.equals(key))
    {
      o = new AbstractPainter()
      {
        public void paint(PaintContext pc, Graphics g, int x, int y, int w, int h)
        {
          Color c = g.getColor();
          g.setColor(pc.getPaintBackground());
          g.fillRect(x, y, w, h);
          g.setColor(c);
        }

        public boolean isTransparent(PaintContext pc)
        {
          return false;
        }
      };
      put(key, o);
    }
    return (o instanceof Painter) ? (Painter)o : null;
  }

  private void _put(String key, int rgb)
  {
    put(key, new Color(rgb));
  }

  /**
   * Draws a strip of 5 frames (normal, armed, pressed, disabled, inactive) of a
   * small window button: close (X), minimize (bar) or restore (boxes).
   */
  private Image _makeStrip(String key)
  {
    int s = 12;
    BufferedImage img = new BufferedImage(s * 5, s, BufferedImage.TYPE_INT_ARGB);
    Graphics g = img.getGraphics();
    for (int i = 0; i < 5; i++)
    {
      int x = i * s + ((i == 2) ? 1 : 0);
      int y = (i == 2) ? 1 : 0;
      g.setColor((i == 3) ? Color.gray : Color.black);
      if (key.indexOf("close") >= 0)
      {
        g.drawLine(x + 3, y + 3, x + 8, y + 8);
        g.drawLine(x + 8, y + 3, x + 3, y + 8);
      }
      else if (key.indexOf("minimize") >= 0)
      {
        g.fillRect(x + 3, y + 8, 6, 2);
      }
      else
      {
        g.drawRect(x + 2, y + 4, 5, 5);
        g.drawRect(x + 4, y + 2, 5, 5);
      }
    }
    g.dispose();
    return img;
  }
}
