/*
 * Draws a dotted focus indicator as a single shared border painter. paintBorder draws only while
 * paint state bit 0x20 is set, the same value getRepaintFlags adds. It draws dotted lines on two
 * opposite edges through helpers that repeat a pattern of two pixels on and one off. The painter
 * has no fill insets and claims hit tests inside its bounds.
 */
package oracle.bali.dbUI.laf;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Painter used by button to indicate that they have the focus
 * @ignore
 */
class FocusPainter
    extends AbstractBorderPainter
{
  private FocusPainter()
  {
  }

  /**
   * Example: xLen 8 gives alignedLen 6, segments at x..x+1 and x+3..x+4, then the 2 leftover
   * pixels x+6..x+7; xLen 7 leaves a single pixel at x+6.
   */
  private void _drawFocusLine( Graphics graphics,
                               int x,
                               int y,
                               int xLen)
  {
    int     alignedLen = (xLen / 3) * 3;
    int     xEnd = x + alignedLen;
    int     offset = 3;

    for(int tx = x; tx < xEnd; tx += offset)
    {
      graphics.drawLine( tx, y, tx + 1, y );
    }

    xLen -= alignedLen;
    if (xLen > 0)
    {
      if (xLen > 2)
      {
        xLen = 2;
      }
      graphics.drawLine (xEnd, y, xEnd + xLen - 1, y);
    }
  }

  /**
   * Vertical counterpart of _drawFocusLine, with the same 3-pixel period along y.
   */
  private void _drawVFocusLine( Graphics graphics,
                               int x,
                               int y,
                               int yLen)
  {
    int     alignedLen = (yLen / 3) * 3;
    int     yEnd = y + alignedLen;
    int     offset = 3;

    for(int ty = y; ty < yEnd; ty += offset)
    {
      graphics.drawLine( x, ty, x, ty + 1 );
    }

    yLen -= alignedLen;
    if (yLen > 0)
    {
      if (yLen > 2)
      {
        yLen = 2;
      }
      graphics.drawLine (x, yEnd, x, yEnd + yLen - 1);
    }
  }
  
  public Painter getContentPainterAt (PaintContext context,
                                      int width,
                                      int height,
                                      int x,
                                      int y,
                                      Painter root)
  {
    Painter        painter;

    painter = super.getContentPainterAt (context, width, height, x, y, root);
    // Claims the hit when this is the root and a content painter was found, or when nothing was
    // found and the point lies inside width by height.
    if (( (root == this) && (painter != null)) ||
        ((painter == null) && (x >= 0) && (y >= 0) &&
          (x < width) && (y < height)) )
    {
      painter = this;
    }
    return painter;
  }

  protected ImmInsets getOwnFillInsets( PaintContext  context )
  {
    return ImmInsets.getEmptyInsets();  
  }

  protected ImmInsets getOwnInsets(PaintContext   context)
  {
    // Uses the shared _sInsets unless per-instance insets are set.
    return (_insets == null) ? _sInsets : _insets;
  }

  public static BorderPainter getPainter()
  {
    if(_sPainter == null)
    {
      _sPainter = new FocusPainter();
    }

    return _sPainter;
  }

  public int  getRepaintFlags( PaintContext   paintContext )
  {
    return super.getRepaintFlags( paintContext ) |
           0x20;
  }

  protected boolean isBorderTransparent(PaintContext   context)
  {
    return true;
  }

   protected void paintBorder(PaintContext   paintContext,
                              Graphics       graphics,
                              int            x,
                              int            y,
                              int            width,
                              int            height)
   {
      if((paintContext.getPaintState() & 0x20) != 0)
      {
        // _drawVertical selects the left and right edges; otherwise the top and bottom edges are
        // drawn, each spanning the full size.
        if (_drawVertical)
        {
          _drawVFocusLine( graphics, x, y, height );
          _drawVFocusLine( graphics, x + width - 1, y, height );
        }
        else
        {
          _drawFocusLine( graphics, x, y, width );
          _drawFocusLine( graphics, x, y + height - 1, width );
        }
      }
   }

   //
   // Private members
   //
   private ImmInsets    _insets = null;
   private boolean      _drawVertical;

   private static final ImmInsets _sInsets = new ImmInsets( 2, 0, 2, 0 );

   private static FocusPainter _sPainter;
}
