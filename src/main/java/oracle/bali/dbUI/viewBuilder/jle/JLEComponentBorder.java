/*
 * Paints a 3-pixel bevelled frame with cut corners around a component and tints its inner ring
 * with the title bar's background, so the frame and title bar look joined. The border holds
 * references to both the framed component and its title bar and reads their current size and
 * background on every paint. The fixed 3-pixel insets from getOwnInsets also decide whether the
 * title bar fills the whole interior.
 */
package oracle.bali.dbUI.viewBuilder.jle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class JLEComponentBorder extends AbstractBorderPainter  {
  /**
   * Both components must be non-null, because paintBorder reads the background of each and the
   * size of the title bar on every call.
   */
  public JLEComponentBorder(Component component, Component titleBar) {
    _titleBar = titleBar;
    _component = component;
  }
  
  protected ImmInsets getOwnInsets(PaintContext pc) {
    return _sInsets;
  }
  
  protected boolean isBorderTransparent(PaintContext pc) {
    return true;    
  }
  
  /**
   * Colors are laid down in layers: a white highlight on the top and left, a black shadow on the
   * bottom and right, dark-intensity pixels to round the corners, then the component and title
   * colors over the inner ring. Later lines overwrite earlier ones where pixels overlap, so
   * reordering the blocks changes how the corners look.
   */
  protected void paintBorder(PaintContext pc, Graphics g,
    int x,
    int y,
    int width,
    int height) {
    
    UIDefaults defs = pc.getPaintUIDefaults();
    // The incoming color is restored at the end, so whatever paints after the border keeps its own
    // color.
    Color oldColor = g.getColor();
    
    int ySouth = y + height - 1;
    int xEast = x + width - 1;
    
    // White
    g.setColor(Color.white);
    g.drawLine(x + 3, y, xEast - 4, y); //North
    g.drawLine(x + 1, y + 1, x + 2, y + 1); //Northwest
    g.drawLine(xEast - 3, y + 1, xEast - 2, y + 1); //Northeast
    g.drawLine(x + 1, y + 2, x + 1, y + 2); //Northwest
    g.drawLine(x, y + 3, x, ySouth - 4); //West
    g.drawLine(x + 1, ySouth - 3, x + 1, ySouth - 2); //Southwest
    g.drawLine(x + 2, ySouth - 2, x + 2, ySouth - 2); //Southwest
    
    // Black
    g.setColor(Color.black);
    g.drawLine(xEast, y + 5, xEast, ySouth - 3); //East
    g.drawLine(xEast - 1, ySouth - 2, xEast - 1, ySouth - 1); //Southeast
    g.drawLine(xEast - 2, ySouth - 1, xEast - 2, ySouth - 1); //Southeast
    g.drawLine(x + 5, ySouth, xEast - 3, ySouth); //South
    
    // Dark
    g.setColor(defs.getColor(LookAndFeel.DARK_INTENSITY));
    g.drawLine(x + 2, ySouth - 1, x + 2, ySouth - 1); //Southwest
    g.drawLine(x + 4, ySouth, x + 4, ySouth); //Southwest
    g.drawLine(xEast - 3, ySouth - 1, xEast - 3, ySouth - 1); ///Southeast
    g.drawLine(xEast - 2, ySouth, xEast - 2, ySouth); ///Southeast
    g.drawLine(xEast - 1, ySouth - 3, xEast - 1, ySouth - 3); ///Southeast
    g.drawLine(xEast, ySouth - 2, xEast, ySouth - 2); ///Southeast
    g.drawLine(xEast - 1, y + 2, xEast - 1, y + 2); //Northeast
    g.drawLine(xEast, y + 4, xEast, y + 4); //Northeast
    
    // clear corners 
    g.setColor(_component.getBackground());
    g.drawLine(x + 3, ySouth - 1, xEast - 4, ySouth - 1); //South
    g.drawLine(xEast - 4, ySouth - 2, xEast - 2, ySouth - 2); //Southeast
    g.drawLine(xEast - 2, ySouth - 4, xEast - 2, ySouth - 3); //Southeast
    g.drawLine(xEast - 1, y + 3, xEast - 1, ySouth - 4); //East
    g.drawLine(xEast - 2, y + 2, xEast - 2, y + 2); //Northeast
    
    // The title bar's current height sets how far down the inner ring takes the title color.
    Dimension d = _titleBar.getSize();
    
    // superimpose the title bar's colors onto the border
    g.setColor(_titleBar.getBackground());
    // With a 20-pixel title bar, the inner columns x+1, x+2 and xEast-2 take the title color from
    // y+3 down to y+22, matching the bar's band.
    g.drawLine(x + 1, y + 3, x + 1, y + 2 + d.height); //West,
    g.drawLine(x + 2, y + 3, x + 2, y + 2 + d.height); //West,
    g.drawLine(xEast - 2, y + 3, xEast - 2, y + 2 + d.height); //East,
    g.drawLine(x + 2, y + 2, xEast - 3, y + 2); //North,
    g.drawLine(x + 3, y + 1, xEast - 4, y + 1); //North,
    
    ImmInsets insets = getOwnInsets(pc);
    
    // This case applies when the title bar fills the whole interior, i.e. the border height minus
    // the 6 pixels of insets, for example a height of 26 with a 20-pixel title bar. Then the
    // bottom inner line also takes the title color. Otherwise the inner sides below the title and
    // the bottom line are repainted in the component background.
    if (d.height == (height - (insets.top + insets.bottom))) {
      g.drawLine(x + 3, ySouth - 2, xEast - 5, ySouth - 2); //South
    }
    else {
      g.setColor(_component.getBackground());
      g.drawLine(x + 1, y + 3 + d.height, x + 1, ySouth - 4); //West
      g.drawLine(x + 2, y + 3 + d.height, x + 2, ySouth - 3); //West
      g.drawLine(xEast - 2, y + 3 + d.height, xEast - 2, ySouth - 4); //East
      g.drawLine(x + 3, ySouth - 2, xEast - 5, ySouth - 2); //South
    }
    
    g.setColor(oldColor);
  }
  
  // instance members
  private Component _component;
  /**
   * Read on each paint for its height and background color; the border never changes it.
   */
  private Component _titleBar;
  
  // static members
  private static ImmInsets _sInsets = new ImmInsets(3, 3, 3, 3);
}
