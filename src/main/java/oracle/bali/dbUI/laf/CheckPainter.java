/*
 * Draws a one-pixel bevelled border as a single shared painter. paintBorder chooses the edges and
 * colors from bits 2 and 4 of the paint state, restoring the caller's color afterwards.
 * getRepaintFlags adds 2 to the inherited flags.
 */
package oracle.bali.dbUI.laf;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

class CheckPainter
      extends     AbstractBorderPainter   
{
  private CheckPainter()
  {
  }

  protected ImmInsets getOwnInsets( PaintContext   paintContext )
  {
    return _sInsets;
  }

  /**
   * Lazily creates the one instance; the constructor is private, so this is the only way to get
   * one.
   */
  public static Painter    getPainter()
  {
    if ( _sPainter == null )
    {
      _sPainter = new CheckPainter();
    }    
    
    return _sPainter;
  }

  public int    getRepaintFlags( PaintContext   paintContext )
  {
    return super.getRepaintFlags( paintContext ) | 2;
  }

  protected boolean isBorderTransparent( PaintContext  paintContext )
  {
    return true;
  }

  protected void   paintBorder( PaintContext   paintContext,
                                Graphics       graphics,
                                int            x,
                                int            y,
                                int            width,
                                int            height )
  {
    Color         colorHolder = graphics.getColor();
    int           paintState = paintContext.getPaintState();
    UIDefaults    uiDefaults = paintContext.getPaintUIDefaults();
    int           yPlus, xPlus;

    // Inclusive last pixel coordinates: x=0 and width 10 give xPlus 9.
    yPlus = y + height - 1;
    xPlus = x + width - 1;

    Color         shadowColor = uiDefaults.getColor( LookAndFeel.CONTROL );
    Color         lowColor = uiDefaults.getColor( LookAndFeel.NORMAL_INTENSITY );
    Color         highColor = uiDefaults.getColor( LookAndFeel.DARK_INTENSITY );

    // With state bit 2 set, only the top and left edges are drawn, in the dark color. Otherwise
    // the bottom and right edges get the normal color, and the top and left edges get white unless
    // bit 4 is set.
    if ( ( paintState & 2 ) != 0 )
    {
      graphics.setColor( highColor );
      graphics.drawLine( x, y, xPlus, y );
      graphics.drawLine( x, y, x, yPlus );
    }
    else
    {
      graphics.setColor( lowColor );
      graphics.drawLine( x, yPlus, xPlus, yPlus );
      graphics.drawLine( xPlus, y, xPlus, yPlus );

      if ( ( paintState & 4 ) == 0 )
      {
        graphics.setColor( Color.white );
        graphics.drawLine( x, y, xPlus, y );
        graphics.drawLine( x, y, x, yPlus );

        // Overwrites the bottom-left and top-right corner pixels, where white and normal edges
        // meet; a 10x10 box at 0,0 has them at (0,9) and (9,0).
        graphics.setColor( shadowColor );
        graphics.drawLine( x, yPlus, x, yPlus );
        graphics.drawLine( xPlus, y, xPlus, y );
      }
    }


    if ( colorHolder != null )
    {
      graphics.setColor( colorHolder );
    }  
  } 

  private static Painter  _sPainter;
  /**
   * One pixel on each side, matching the single-pixel lines drawn.
   */
  private static final ImmInsets _sInsets = new ImmInsets( 1, 1, 1, 1);
}
