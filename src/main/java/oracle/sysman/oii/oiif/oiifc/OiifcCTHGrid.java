package oracle.sysman.oii.oiif.oiifc;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.Grid;

/**
 * A grid whose accessible object is OiifcAccessibleCompTree, so screen readers get the component
 * tree names.
 */
public class OiifcCTHGrid extends Grid
{
    
    /** Constructor
   * Constructs a grid with the specified 2D data source.
   * @param oSource Model data object
   */
    public OiifcCTHGrid(TwoDDataSource oSource)
    {
        super(oSource);
        createAccessibleContext();
    }
    
    /**
   * Returns a newly created accessible grid object
   * @return New accessible grid object
   */
    protected AccessibleGrid createAccessibleGrid()
    {
        return new OiifcAccessibleCompTree(this);
    }
}
