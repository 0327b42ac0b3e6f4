package oracle.sysman.oii.oiif.oiifc;

import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.sysman.oii.oiif.oiifm.OiifmGridDisablingPainter;

/**
 * Wraps a painter and marks the cell disabled from the tree object's state before it delegates the
 * painting.
 */
public class OiifcCTGridDisablingPainter extends  OiifmGridDisablingPainter
{
    
    /**
   * Constructor Which takes the primary painter
   *
   * @param oPrimaryPainter Painter to be wrapped
   */
    public OiifcCTGridDisablingPainter(final Painter oPrimaryPainter)
    {
        super(oPrimaryPainter);
    }
    
    /**
   * Override paint, painting disabled when the component tree object
   * is not enabled.
   *
   * @param oContext The context
   * @param oGraphics Graphics
   * @param iX X Position to start
   * @param iY Y position to start
   * @param iWidth Width
   * @param iHeight Height
   */
    public void paint(final PaintContext oContext, final Graphics oGraphics,
    final int iX, final int iY, final int iWidth, final int iHeight)
    {
        // Data that is not a tree object paints enabled.
        boolean bEnabled = true;
        //Get the paint data
        Object oData = oContext.getPaintData(null);
        if (oData instanceof OiifcCompTreeObject)
        {
            OiifcCompTreeObject oCompTreeObject = (OiifcCompTreeObject)oData;
            OiifcIDepBaseObject oObject = oCompTreeObject.getInterfaceObject();
            // A patch node counts as enabled when either the node or its patch is enabled. Other
            // nodes use isEnabled alone.
            if ( oObject instanceof OiifcIDepPatchObject)
            {
                //Check for Patch, if data applies to a Patch Version node
                bEnabled = oCompTreeObject.isEnabled() ||
                oCompTreeObject.isPatchEnabled();
            }
            else
            {
                //Other nodes
                bEnabled = oCompTreeObject.isEnabled() ;
            }
        }
        // A proxy context carries the disabled flag, so the wrapped painter sees it while the
        // grid's own context stays unchanged.
        OiifcCTPaintContext oCTPaintContext = new OiifcCTPaintContext(oContext);
        oCTPaintContext.setDisabled(!bEnabled);
        // Draw to the graphics by calling super's paint
        super.paint(oCTPaintContext, oGraphics, iX, iY, iWidth, iHeight);
    }
}
