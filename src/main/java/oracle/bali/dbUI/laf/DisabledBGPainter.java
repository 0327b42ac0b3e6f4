/*
 * Supplies its child with the light intensity color when the area counts as disabled, and with the
 * paint context's background otherwise. getColor makes this choice at each paint.
 */
package oracle.bali.dbUI.laf;

import java.awt.Color;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.ColorChange;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

class DisabledBGPainter
       extends   ColorChange
{
  public DisabledBGPainter( Painter   child )
  {
    super( child );
  }

  public DisabledBGPainter( Painter   child, Object   key )
  {
    super( child );
    _key = key;
  }

  protected Color   getColor( PaintContext   paintContext )
  {
    // Disabled when state bit 1 is set or, with a key given, when the paint data under that key is
    // Boolean.FALSE; any other value, including null, leaves it enabled.
    int     disabled = ( ( paintContext.getPaintState() & 1 ) == 0 ) ? 0 : 1;

    if ( ( disabled == 0 ) && ( _key != null ) )
    {
      Object  data = paintContext.getPaintData( _key );
  
      // a Boolean.FALSE paint data value also marks the background disabled
      if ( ( data instanceof Boolean ) && !((Boolean)data).booleanValue() )
      {
        disabled = 1;
      }
    }

    if ( disabled != 0 )
    {
      return paintContext.getPaintUIDefaults().getColor( LookAndFeel.LIGHT_INTENSITY );
    }

    return paintContext.getPaintBackground();
  }

  public int   getRepaintFlags( PaintContext    paintContext )
  {
    return super.getRepaintFlags( paintContext ) | 1
                                                 | 0x400;
  }

  //
  // Private members.
  //
  private Object   _key;
}
