/*
 * Picks the input handler for each cell of the component tree from the object type found for that
 * row, and hands any other row to the default handler given to the constructor.
 */
package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.ProxyInputHandler;

public class OiifcCTProxyInputHandler extends ProxyInputHandler
{
    private CellInputHandler _patchHandler;
    private CellInputHandler _compHandler;
    private CellInputHandler _ruleHandler;
    
    public OiifcCTProxyInputHandler(final CellInputHandler oDefaultHandler,
    final CellInputHandler oCompHandler,
    final CellInputHandler oRuleHandler,
    final CellInputHandler oPatchHandler)
    {
        super(oDefaultHandler);
        _compHandler = oCompHandler;
        _ruleHandler = oRuleHandler;
        _patchHandler = oPatchHandler;
    }
    
    public CellInputHandler getCellInputHandler(final Grid oGrid,
    final int iColumn,
    final int iRow)
    {
        CellInputHandler oHandler = null;
        OiifcIDepBaseObject oIDepBase =
        OiifcCTUtils.getIObjectFromHGrid(oGrid,iColumn,iRow);
        
        // The three checks are not chained with else, so if an object matches more than one type,
        // the last match wins: patch before rule before component.
        if(oIDepBase instanceof OiifcIDepCompObject)
        {
            oHandler = _compHandler;
        }
        if(oIDepBase instanceof OiifcIDepRuleObject)
        {
            oHandler = _ruleHandler;
        }
        if(oIDepBase instanceof OiifcIDepPatchObject)
        {
            oHandler = _patchHandler;
        }
        // Any other base subtype gets the rule handler. A null or unrelated object goes to the
        // default handler, since instanceof is false for null.
        if (oHandler == null)
        {
            if ( oIDepBase instanceof OiifcIDepBaseObject )
            {
                oHandler = _ruleHandler ;
            }
            else
            {
                oHandler = super.getCellInputHandler(oGrid, iColumn, iRow );
            }
        }
        return oHandler;
    }
}
