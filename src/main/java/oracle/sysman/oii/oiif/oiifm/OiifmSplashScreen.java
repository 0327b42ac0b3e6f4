package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Window shown while the installer starts: the installer icon, its title
 * and a loading message, centred on the screen.
 */
public class OiifmSplashScreen extends Window
{
  private static final int WIDTH = 420;
  private static final int HEIGHT = 180;

  private Image m_image;
  private String m_title;
  private String m_message;

  /**
   * @param owner the (hidden) frame owning the window
   */
  public OiifmSplashScreen(Frame owner)
  {
    super(owner);
  }

  /**
   * Loads the image and texts and places the window in the middle of the
   * screen.
   */
  public void init()
  {
    m_image = new OiifmImage(this, "Oiir").getImage("1501");
    m_title = OiixResourceBundle.getString("S_TITLE");
    m_message = OiixResourceBundle.getString("S_LOADING");
    setBackground(Color.white);
    Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
    setBounds((scr.width - WIDTH) / 2, (scr.height - HEIGHT) / 2, WIDTH, HEIGHT);
  }

  public void paint(Graphics g)
  {
    Dimension d = getSize();
    g.setColor(Color.white);
    g.fillRect(0, 0, d.width, d.height);
    g.setColor(Color.darkGray);
    g.drawRect(0, 0, d.width - 1, d.height - 1);
    int x = 20;
    if (m_image != null && m_image.getWidth(this) > 0)
    {
      g.drawImage(m_image, x, (d.height - m_image.getHeight(this)) / 2, this);
      x += m_image.getWidth(this) + 16;
    }
    g.setColor(Color.black);
    g.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.BOLD, 18));
    FontMetrics fm = g.getFontMetrics();
    int y = d.height / 2;
    if (m_title != null)
      g.drawString(m_title, x, y);
    g.setFont(new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.PLAIN, 12));
    if (m_message != null)
      g.drawString(m_message, x, y + fm.getHeight());
  }
}
