/*
 * Paints a header item as two parts side by side: a content painter, which defaults to the
 * UIManager "DefaultHeaderPainter", and a small status image at the item's right end. setPainter
 * combines the two into a private Total painter. The public paint, getMinimumSize and
 * getRepaintFlags calls all go through that painter. Img picks the image at each paint from the
 * active, armed and rollover flags held on this object, and pointInActiveArea hit-tests the same
 * right-hand strip. The five images are static and shared, and the first instance constructed
 * loads them.
 */
package oracle.bali.dbUI.header;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class CBHeaderItemPainter 
       extends AbstractPainter 
       implements ImageObserver 
{
  /**
   * Extra pixels added to the image width when hit-testing the active strip; pointInActiveArea
   * adds one more, so the strip is the image width plus 5 pixels.
   */
  private static int _OFFSET = 4;

  private static final String  IMAGE_PATH =
     "/oracle/bali/dbUI/header/images/";

  // Images shared by all instances, loaded by the first one created.
  static Image   _activeImage;
  static Image   _inactiveImage;
  static Image   _armedImage;
  static Image   _rollOverImage;
  static Image   _activeArmedImage;

  private boolean _active;
  private boolean _armed;
  private boolean _rollover;

  /**
   * Set only through setPainter, which puts the UIManager default in place of a null argument.
   */
  private Painter _painter;
  /**
   * Combination of _painter and an Img; rebuilt whenever _painter changes, and used by every
   * delegating method of this class.
   */
  private Painter _totalPainter;

  public CBHeaderItemPainter()
  {
    this( null );
  }

  public CBHeaderItemPainter( Painter painter )
  {
    // Images load only while _activeImage is still null, so later instances reuse the first
    // instance's images. The armed image is the same object as the active one.
    if ( _activeImage == null )
    {
      _activeImage = ImageUtils.getImageResource( getClass(),
	                                          IMAGE_PATH + "active.gif" );
      _armedImage  = _activeImage;
      _inactiveImage = ImageUtils.getImageResource( getClass(),
	                                            IMAGE_PATH + "inactive.gif" );  
      _rollOverImage = ImageUtils.getImageResource( getClass(),
                                                    IMAGE_PATH + "rollover.gif" );
      _activeArmedImage = ImageUtils.getImageResource( getClass(),
	                                               IMAGE_PATH + "armed.gif" );
    }
    
    // Builds _totalPainter, which paint, getMinimumSize and getRepaintFlags need, so it must run
    // in every constructor.
    setPainter( painter );
  }

  protected Image getActiveImage()
  {
    return _activeImage;
  }
  protected Image getInactiveImage()
  {
    return _inactiveImage;
  }

  public Dimension  getMinimumSize( PaintContext paintContext )
  {
    return _totalPainter.getMinimumSize( paintContext );
  }

  /**
   * Falls back lazily to the UIManager default when no painter is stored.
   */
  public Painter    getPainter()
  {
    if ( _painter == null )
    {
      _painter =  UIManager.getPainter( "DefaultHeaderPainter" );
    }

    return _painter;
  }

  public int  getRepaintFlags( PaintContext paintContext )
  {
    return _totalPainter.getRepaintFlags( paintContext );
  }

  /**
   * Returning false tells the AWT image machinery that this observer wants no further updates for
   * the image.
   */
  public synchronized boolean imageUpdate( Image   image,
                                           int     infoflags,
                                           int     x,
                                           int     y,
                                           int     width,
                                           int     height )
  {
    return ( false );
  }

  public boolean isActive()
  {
    return _active;
  }

  public boolean isActiveAreaArmed()
  {
    return _armed;
  }

  public boolean isRollover()
  {
    return _rollover;
  }

   public void    paint( PaintContext  paintContext,
                         Graphics      graphics,
                         int           x,
                         int           y,
                         int           width,
                         int           height )
  {
    _totalPainter.paint( paintContext, graphics, x, y, width, height );
  }

  public boolean pointInActiveArea( int  width,
                                    int  height,
                                    int  x,
                                    int  y )
  {
    // The active area is a strip as wide as the activation image
    // (plus an offset) at the right end of the item
    Image         activeImage = isActive() ? getActiveImage() :
			                             getInactiveImage();
     
    // With no image there is no active area, so every point misses.
    if ( activeImage == null )
    {
      return false;
    }

    // Image.getWidth returns -1 while the width is still unknown, which narrows the strip.
    // Example: width 100 and a 16-pixel image give 100 - (16 + 5) = 79, so a hit needs 79 <= x <=
    // 100 and 0 <= y <= height.
    int imageWidth  = activeImage.getWidth( this );
    activeImage.getHeight( this );

    return ( x >= ( width - ( imageWidth + ( _OFFSET + 1 ) ) ) &&
             x <= width &&
	     y >= 0 &&
	     y <= height );
  }

  /**
   * Only stores the flag and triggers no repaint; the new state shows on the next paint through
   * Img.
   */
  public void   setActive( boolean  active )
  {
    if ( isActive() != active )
    {
      _active = active;
    }
  }

  public void    setActiveAreaArmed( boolean  armed )
  {
    if ( armed != isActiveAreaArmed() )
    {
      _armed = armed;
    }
  }

  /**
   * A null argument means the UIManager default header painter. The combined painter is recreated
   * only when the painter actually changes, so passing the current painter again keeps the
   * existing Total.
   */
  public void    setPainter( Painter  painter )
  {
    if ( painter == null )
    {
      painter = UIManager.getPainter( "DefaultHeaderPainter" );
    }

    if ( _painter != painter )
    {
      _painter = painter;
      _totalPainter = 
	new Total( this,
	           _painter,
	           new Img( this ) );
    }
  }

  public void    setRollover( boolean  rollover )
  {
    if ( isRollover() != rollover )
    {
      _rollover = rollover;
    }
  }

  private static class Total
                 extends AbstractPainter
  {
    private final CBHeaderItemPainter _owner;
    private       Painter             _left;
    private       Painter             _right;

    public Total( CBHeaderItemPainter  owner,
                  Painter              left,
                  Painter              right )
    {
      _owner = owner;
      _left = left;
      _right = right;
    }

    /**
     * Width is the sum and height the larger of the two minimum sizes: left 50x20 and right 16x16
     * give 66x20. The result is built by changing the Dimension the image painter returned.
     */
    public Dimension
      getMinimumSize( PaintContext  paintContext )
    {
      Dimension  left  = _left.getMinimumSize( paintContext );
      Dimension  right = _right.getMinimumSize( paintContext );

      if ( left.height > right.height ) right.height = left.height;

      right.width += left.width;
      return right;
    }
    
    public void   paint( PaintContext  paintContext,
                         Graphics      graphics,
                         int           x,
                         int           y,
                         int           width,
                         int           height )
    {
      // The image gets its preferred width and the full height; the content gets the remaining
      // width minus a gap.
      Dimension  imgSize =
        _right.getPreferredSize( paintContext );
      // reading direction 1 is right-to-left
      boolean    rtl = ( paintContext.getReadingDirection() == 1 );

      // Right-to-left moves the image 3 pixels in from the right edge and leaves a 1-pixel gap
      // before it. Example: width 100 and image 16 give fixOffset 81, the image from x+81 to x+96,
      // and content width 80.
      if ( rtl )
      {
	int   fixOffset = width - imgSize.width - 3;

	_right.paint( paintContext,
	              graphics,
	              x + fixOffset,
	              y,
	              imgSize.width,
	              height );

	_left.paint( paintContext,
	             graphics,
	             x,
	             y,
	             fixOffset - 1,
	             height );
      }
      else
      {
        // Left-to-right puts the image flush at the right edge with a 3-pixel gap. Example: width
        // 100 and image 16 put the image at x+84, with content width 81.
        int   fixOffset = width - imgSize.width;
        _right.paint( paintContext,
		      graphics,
		      x + fixOffset,
		      y,
		      imgSize.width,
		      height );

        _left.paint( paintContext,
		     graphics,
		     x,
		     y,
		     fixOffset - 3,
		     height );
      }
    }
  }

  /**
   * Image painter whose image follows the owner's flags at paint time.
   */
  private static class Img
                 extends ImagePainter
  {
    private final CBHeaderItemPainter _owner;

    Img( CBHeaderItemPainter  owner )
    {
      _owner = owner;
    }
      
    protected Image getImageData( PaintContext  paintContext )
    {
      Image     image = null;
      boolean   armed = _owner.isActiveAreaArmed();
      boolean   active = _owner.isActive();
  
      // Priority is armed and active, then armed, then active, then rollover, then inactive. Armed
      // alone uses the static _armedImage rather than getActiveImage, so a subclass override of
      // getActiveImage does not change it.
      if ( armed && active )
      {
        image = _activeArmedImage;
      }
      else if ( armed )
      {
        image = _armedImage;
      }
      else if ( active )
      {
        image = _owner.getActiveImage();
      }
      else
      {
        if ( _owner.isRollover() )
        {
          image = _rollOverImage;
        }
        else
        {
          image = _owner.getInactiveImage();
        }
      }
      return image;
    }

    public boolean isTransparent( PaintContext context )
    {
      return true;
    }
  }
}
