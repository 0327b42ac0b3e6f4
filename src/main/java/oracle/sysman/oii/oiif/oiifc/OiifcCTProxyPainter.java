/*
 * Picks the painter for each cell of the component tree from the object type found for that row,
 * using the same type order and fallback as the matching input handler.
 */
package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.ProxyPainter;
import oracle.ewt.painter.Painter;

public class OiifcCTProxyPainter extends ProxyPainter
{
    private Painter _compPainter;
    private Painter _rulePainter;
    private Painter _patchPainter;
    
    public OiifcCTProxyPainter(final Painter oCompPainter,
    final Painter oRulePainter,
    final Painter oPatchPainter)
    {
        // The component painter is also passed to the superclass as its default painter.
        super(oCompPainter);
        _compPainter = oCompPainter;
        _rulePainter = oRulePainter;
        _patchPainter = oPatchPainter;
    }
    
    public Painter getPainter(final Grid oGrid,
    final int iColumn,
    final int iRow)
    {
        OiifcIDepBaseObject oIDepBase =
        OiifcCTUtils.getIObjectFromHGrid(oGrid,iColumn,iRow);
        Painter oPainter = null;
        if(oIDepBase instanceof OiifcIDepCompObject)
        {
            oPainter = _compPainter;
        }
        if(oIDepBase instanceof OiifcIDepRuleObject)
        {
            oPainter = _rulePainter;
        }
        if(oIDepBase instanceof OiifcIDepPatchObject)
        {
            oPainter = _patchPainter;
        }
        // Any other base subtype is painted like a rule. A null or unrelated object gets the
        // default painter, which is the component painter.
        if (oPainter == null)
        {
            if ( oIDepBase instanceof OiifcIDepBaseObject )
            {
                oPainter = _rulePainter ;
            }
            else
            {
                oPainter = getDefaultPainter();
            }
        }
        return oPainter;
    }
}
