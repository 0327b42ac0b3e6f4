package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.sysman.oii.oiif.oiifm.OiifmGridDisablingPainter;

/**
 * Component tree left hand column cell handler
 *
 * This maps OiifcIDepCompObject and OiifcCompTreeObject to their corresponding handler
 *
 * @see OiifcCTCheckInputHandler
 */
public class OiifcCTComponentHandler extends OiifcHCellHandlerJoiner
{
    //Constructor
    public OiifcCTComponentHandler()
    {
        //Pass Grid disable painter and input handler to the constructor
        super(new OiifmGridDisablingPainter(new OiifcCTCheckPainter(null)),
        OiifcCTCheckInputHandler.getCellInputHandler(),
        new OiifcCTGridDisablingPainter(new TruncatingTextPainter()),
        NullInputHandler.getCellInputHandler());
    }
    
    //Override displayEnabled
    protected boolean displayEnabled(final Object oPaintData,
    final boolean bIsPrimaryPainter)
    {
        // The primary check box follows isEnabled. The secondary text also stays enabled when the
        // patch is enabled. Data that is not a tree object always paints enabled.
        if (oPaintData instanceof OiifcCompTreeObject)
        {
            OiifcCompTreeObject oCompTreeObject = (OiifcCompTreeObject)oPaintData;
            
            boolean bEnabled = oCompTreeObject.isEnabled();
            
            if ( !bIsPrimaryPainter)
            {
                bEnabled = bEnabled || oCompTreeObject.isPatchEnabled();
            }
            return bEnabled;
        }
        return true;
    }
    
}
