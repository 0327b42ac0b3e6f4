/*
 * Paints a 12-pixel-high band of small bevelled dots across whatever width it is given, as a
 * caption fill. One shared instance is handed out by getPainter. On each paint, the color defaults
 * and the paint state come from the PaintContext: the state picks a raised or pressed look for
 * every dot. The dots sit on a 4-pixel column grid and alternate between a top-and-bottom pair and
 * a single middle dot.
 */
package oracle.bali.dbUI.viewBuilder.jle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The caption tile
 */
public class JLECaptionTile extends AbstractPainter {
  private JLECaptionTile() {
  }
  
  /**
   * Draws one dot inside a 4x4 cell at (xPos, yPos). When not pressed, the dark pixels sit
   * top-left and the light ones bottom-right. When pressed, the light pixels move to the top-left
   * edge and the dark ones to the lower right.
   */
  private void _drawDot(Graphics g, int xPos, int yPos, Color light, 
    Color dark, boolean isPressed) {
    
    if (isPressed) {
      g.setColor(light);
      g.drawLine(xPos + 1, yPos + 0, xPos + 1, yPos + 0);
      g.drawLine(xPos + 0, yPos + 1, xPos + 0, yPos + 1);
      
      g.setColor(dark);
      g.drawLine(xPos + 2, yPos + 1, xPos + 2, yPos + 1);
      g.drawLine(xPos + 1, yPos + 2, xPos + 2, yPos + 2);
    } 
    else {
      g.setColor(light);
      g.drawLine(xPos + 2, yPos + 3, xPos + 2, yPos + 3);
      g.drawLine(xPos + 3, yPos + 2, xPos + 3, yPos + 2);
      
      g.setColor(dark);
      g.drawLine(xPos + 1, yPos + 1, xPos + 2, yPos + 1);
      g.drawLine(xPos + 1, yPos + 2, xPos + 1, yPos + 2);
    }
  }
  
  public Dimension getMinimumSize(PaintContext pc) {
    return new Dimension(0, _NORMAL_HEIGHT);
  }
  
  /**
   * Creates the shared painter on the first call and returns the same object on every later call.
   */
  public static Painter getPainter() {
    if (_sPainter == null) {
      _sPainter = new JLECaptionTile();
    }
    return _sPainter;
  }
  
  public int getRepaintFlags(PaintContext pc) {
    return 2;
    }
  
  public Dimension getSize(PaintContext pc, int w, int h) {
    return new Dimension(w, _NORMAL_HEIGHT);
  }
  
  public void paint(PaintContext pc, Graphics g,
    int x, int y, 
    int w, int h) {
    
    UIDefaults defs = pc.getPaintUIDefaults();
    Color light = Color.white;
    Color dark =  defs.getColor(LookAndFeel.NORMAL_INTENSITY);
    
    // Bit 2 of the paint state selects the pressed look; TitleBar's CaptionComp sets this bit
    // while its title bar is armed.
    boolean isArmed = (pc.getPaintState() & 2) != 0;
    
    int startX = x;
    int endX = startX + w - 1;
    
    // snap to a multiple of four
    if (startX % 4 != 0)
      startX -= (startX % 4);    
    
    // Example with x=6 and w=20: startX snaps to 4 and endX is 25. Column 4 gets a middle dot,
    // since 21 >= 8. Column 8 gets dots at y and y+8. Then 12 gets a middle dot and 16 a pair.
    // Column 20 gets nothing because 5 < 8, and 24 gets nothing because 1 < 4.
    while (startX < endX) {
      if ((startX % 8) == 0) {
        // still room, so draw the tile
        if ((endX - startX) >= 4) {
          _drawDot(g, startX, y, light, dark, isArmed);
          _drawDot(g, startX, y + 8, light, dark, isArmed);
        }
      } 
      else if ((endX - startX) >= 8) {
        _drawDot(g, startX, y + 4, light, dark, isArmed);
      }      
      
      startX += 4;
    }
  }
  
  // static members
  private static Painter _sPainter;
  
  /**
   * Twelve rows fit the top dots (offsets 0-3), the middle dots at y+4 and the bottom dots at y+8
   * (offsets 8-11). getSize and getMinimumSize report this height whatever height is requested.
   */
  private static final int _NORMAL_HEIGHT = 12;
}
