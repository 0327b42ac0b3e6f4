/*
 * Spread table that keeps its horizontal scroll position when the grid's data is emptied and then
 * refilled. When a removal leaves the grid empty, the DSStore listener records the canvas origins
 * of the grid and the column header. When rows return, it freezes the parent's repaints. The
 * DSReset listener then restores both origins and the scroll bar value, unfreezes the parent and
 * repaints. The two listeners share _gridOrigin, where zero means nothing is pending.
 */
package oracle.bali.dbUI.resultsTable;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceAdapter;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;

class ResultsSpreadTable extends SpreadTable
{
  public ResultsSpreadTable()
  {
    TwoDDataSource tempText = getGrid().getDataSource();
    tempText.addDataSourceListener(_store);
    tempText.addDataSourceListener(_reset);
  }

  public void setDataSources(TwoDDataSource newGridDS, OneDDataSource newColH, OneDDataSource newRowH)
  {
    TwoDDataSource gridDS = getGrid().getDataSource();
    gridDS.removeDataSourceListener(_store);
    gridDS.removeDataSourceListener(_reset);

    // A null source is replaced by the library's empty source, so both listeners always have a
    // source to attach to.
    if (newGridDS == null)
      newGridDS = NullTwoDDataSource.getTwoDDataSource();

    newGridDS.addDataSourceListener(_store);

    super.setDataSources(newGridDS, newColH, newRowH);

    newGridDS.addDataSourceListener(_reset);
  }

  void tryUpdateScrollBar()
  {
    // Zero means no origin was saved, so there is nothing to restore.
    if (_gridOrigin == 0)
      return;

    // make sure we're still in the same place
    Grid gd = getGrid();
    gd.setCanvasOrigin(_gridOrigin, gd.getCanvasOriginY());
    Header hd = getColumnHeader();
    hd.setCanvasOrigin(_headerOrigin, hd.getCanvasOriginY());
    // make sure scrollbar is in the right place
    Adjustable sbar = getHAdjustable();
    if (sbar != null) {
      // The stored pixel offset is converted to the scroll bar's value units.
      sbar.setValue(getHValueOfOffset(_gridOrigin));
    }

    //  if we've frozen repaints, we need to unfreeze
    Container cont = getParent();
    // This undoes the freezeRepaints done in DSStore.rowsAdded when an origin was pending.
    if (cont instanceof LWComponent)
      ((LWComponent)cont).unfreezeRepaints();

    getParent().repaint();
    // Clearing the origin makes later row additions skip both the freeze and the restore.
    _gridOrigin = 0;
  }

  int _gridOrigin;
  int _headerOrigin;
  private TwoDDataSourceListener _store  = new DSStore(this);
  
  private static class DSStore extends TwoDDataSourceAdapter {
    private final ResultsSpreadTable owner;
    
    DSStore(ResultsSpreadTable owner) {
      this.owner = owner;
    }

    public void rowsAdded(TwoDDataSourceEvent tdse)
    {
      // Repaints are held only while an origin is waiting to be restored, so the refilled rows are
      // not painted at the wrong scroll position.
      if (owner._gridOrigin != 0) {
        Container cont = owner.getParent();
        if (cont instanceof LWComponent)
          ((LWComponent)cont).freezeRepaints();
      }
    }

    public void rowsRemoved(TwoDDataSourceEvent tdse)
    {
      // Events that removed no rows are ignored.
      if (tdse.getRowCount() == 0)
        return;

      Grid gd = owner.getGrid();
      // Origins are recorded only once the grid is empty; for example, clearing all 40 rows while
      // scrolled to x=300 stores 300.
      if (gd.getRowCount() != 0)
        return;

      owner._gridOrigin = ((EwtComponent)gd).getCanvasOrigin().x;

      Header hd = owner.getColumnHeader();
      owner._headerOrigin = ((EwtComponent)hd).getCanvasOrigin().x;
    }
  }

  private TwoDDataSourceListener _reset = new DSReset(this);
  
  private static class DSReset extends TwoDDataSourceAdapter {
    private final ResultsSpreadTable owner;

    DSReset(ResultsSpreadTable owner) {
      this.owner = owner;
    }

    public void rowsAdded(TwoDDataSourceEvent tdse)
    {
      owner.tryUpdateScrollBar();
    }

  }
}
