// Stand-in for the outside UI toolkit's spreadsheet widget, built on java.awt and javax.swing scroll bars.
package oracle.ewt.table;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JScrollBar;

import oracle.ewt.EwtComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEditListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridScrollAdapter;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderMoveAdapter;
import oracle.ewt.header.HeaderResizeAdapter;
import oracle.ewt.scrolling.Scrollable;

/**
 * Spreadsheet: a Grid with a column header above and a row header on the
 * left (each shown when it has a data source) and scroll bars where needed.
 * The headers scroll with the grid; resizing or moving header items resizes
 * or moves the grid's columns and rows. An outside vertical adjustable
 * (attachVAdjustable) replaces the own vertical scroll bar.
 */
public class SpreadTable extends EwtComponent implements Scrollable
{
  public SpreadTable()
  {
    this(null, null, null);
  }

  public SpreadTable(TwoDDataSource data, OneDDataSource columnHeader, OneDDataSource rowHeader)
  {
    _grid = createGrid(data);
    _columnHeader = createColumnHeader(columnHeader);
    _rowHeader = createRowHeader(rowHeader);
    _rowHeader.setVertical(true);
    add(_grid);
    add(_columnHeader);
    add(_rowHeader);
    add(_hBar);
    add(_vBar);
    Sync sync = new Sync();
    _grid.addScrollListener(sync);
    _grid.addEditListener(sync);
    _hBar.addAdjustmentListener(sync);
    _vBar.addAdjustmentListener(sync);
    _columnHeader.addMoveListener(new Mover(true));
    _columnHeader.addResizeListener(new Resizer(true));
    _rowHeader.addMoveListener(new Mover(false));
    _rowHeader.addResizeListener(new Resizer(false));
    _rowHeader.setCanMoveItems(false);
  }

  protected Grid createGrid(TwoDDataSource data)
  {
    return new Grid(data);
  }

  protected Header createColumnHeader(OneDDataSource source)
  {
    return new Header(source);
  }

  protected Header createRowHeader(OneDDataSource source)
  {
    return new Header(source);
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public Header getColumnHeader()
  {
    return _columnHeader;
  }

  public Header getRowHeader()
  {
    return _rowHeader;
  }

  /**
   * Shows other data: the cells, the column titles and the row titles (a
   * header without a source is hidden).
   */
  public void setDataSources(TwoDDataSource data, OneDDataSource columnHeader,
                             OneDDataSource rowHeader)
  {
    _grid.setDataSource(data);
    _columnHeader.setDataSource(columnHeader);
    _rowHeader.setDataSource(rowHeader);
    for (int i = 0; i < _columnHeader.getItemCount(); i++)
      if (i < _grid.getColumnCount())
        _columnHeader.setItemSize(i, _grid.getColumnWidth(i));
    _relayout();
  }

  public void setColumnHeaderHeight(int height)
  {
    _columnHeaderHeight = height;
    _relayout();
  }

  public void setRowHeaderWidth(int width)
  {
    _rowHeaderWidth = width;
    _relayout();
  }

  public int getDefaultRowHeight()
  {
    return _grid.getDefaultRowHeight();
  }

  public void setColumnWidth(int column, int width)
  {
    _grid.setColumnWidth(column, width);
    if (column < _columnHeader.getItemCount())
      _columnHeader.setItemSize(column, width);
    _relayout();
  }

  public boolean isColumnVisible(int column)
  {
    return _grid.isColumnVisible(column);
  }

  public void setColumnVisible(int column, boolean visible)
  {
    _grid.setColumnVisible(column, visible);
    if (column < _columnHeader.getItemCount())
      _columnHeader.setItemVisible(column, visible);
    _relayout();
  }

  /**
   * Shows the row at the place index (from the top).
   */
  public void setRowVisibleIndex(int row, int index)
  {
    _grid.setRowVisibleIndex(row, index);
    if (row < _rowHeader.getItemCount())
      _rowHeader.setItemVisibleIndex(row, index);
  }

  /**
   * Scrolls so that the row is the first shown (-1: no change).
   */
  public void setFirstRowOnScreen(int row)
  {
    if ((row >= 0) && (row < _grid.getRowCount()))
      setCanvasOrigin(getCanvasOrigin().x, -_grid.getRowPosition(row));
  }

  public void setFirstColumnOnScreen(int column)
  {
    if ((column >= 0) && (column < _grid.getColumnCount()))
      setCanvasOrigin(-_grid.getColumnPosition(column), getCanvasOrigin().y);
  }

  /**
   * Returns the horizontal scroll bar.
   */
  public Adjustable getHAdjustable()
  {
    return _hBar;
  }

  /**
   * Returns the horizontal scroll bar value for a canvas origin x (0 or
   * less).
   */
  public int getHValueOfOffset(int offset)
  {
    int max = Math.max(0, _grid.getCanvasSize().width - _grid.getInnerWidth());
    return Math.max(0, Math.min(-offset, max));
  }

  public void addEditListener(TableEditListener listener)
  {
    _add(_editListeners, listener);
  }

  public void addMoveListener(TableMoveListener listener)
  {
    _add(_moveListeners, listener);
  }

  public void addResizeListener(TableResizeListener listener)
  {
    _add(_resizeListeners, listener);
  }

  //
  // Scrollable
  //

  public Dimension getCanvasSize()
  {
    return _grid.getCanvasSize();
  }

  public Point getCanvasOrigin()
  {
    return _grid.getCanvasOrigin();
  }

  /**
   * Scrolls the grid and the headers (kept inside the canvas).
   */
  public void setCanvasOrigin(int x, int y)
  {
    Dimension canvas = _grid.getCanvasSize();
    x = -Math.max(0, Math.min(-x, canvas.width - _grid.getInnerWidth()));
    y = -Math.max(0, Math.min(-y, canvas.height - _grid.getInnerHeight()));
    _grid.setCanvasOrigin(x, y);
    _syncFromGrid();
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public void handleVScroll(int value, int action)
  {
    setCanvasOrigin(getCanvasOrigin().x, -value);
  }

  public void attachVAdjustable(Adjustable adjustable)
  {
    _vAdjustable = adjustable;
    _relayout();
    _syncFromGrid();
  }

  public void detachAdjustable(Adjustable adjustable)
  {
    if (adjustable == _vAdjustable)
    {
      _vAdjustable = null;
      _relayout();
    }
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension g = _grid.getPreferredSize();
    return new Dimension(g.width + _rowHeaderWidth() + in.left + in.right,
                         g.height + _columnHeaderHeight() + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(40, _columnHeaderHeight() + _grid.getDefaultRowHeight());
  }

  public void doLayout()
  {
    Insets in = getInsets();
    int w = getWidth() - in.left - in.right;
    int h = getHeight() - in.top - in.bottom;
    int ch = _columnHeaderHeight();
    int rw = _rowHeaderWidth();
    _columnHeader.setVisible(_columnHeader.getDataSource() != null);
    _rowHeader.setVisible(_rowHeader.getDataSource() != null);
    _rowHeader.setDefaultItemSize(_grid.getDefaultRowHeight());
    Dimension canvas = _grid.getCanvasSize();
    Insets gi = _grid.getInsets();
    int bw = _vBar.getPreferredSize().width;
    int bh = _hBar.getPreferredSize().height;
    int gw = w - rw;
    int gh = h - ch;
    boolean needH = false;
    boolean needV = false;
    for (int i = 0; i < 2; i++)
    {
      needV = (_vAdjustable == null) && (canvas.height + gi.top + gi.bottom > gh - (needH ? bh : 0));
      needH = canvas.width + gi.left + gi.right > gw - (needV ? bw : 0);
    }
    if (needV)
      gw -= bw;
    if (needH)
      gh -= bh;
    gw = Math.max(0, gw);
    gh = Math.max(0, gh);
    _columnHeader.setBounds(in.left + rw, in.top, gw, ch);
    _rowHeader.setBounds(in.left, in.top + ch, rw, gh);
    _grid.setBounds(in.left + rw, in.top + ch, gw, gh);
    _hBar.setVisible(needH);
    _vBar.setVisible(needV);
    _hBar.setBounds(in.left + rw, in.top + ch + gh, gw, bh);
    _vBar.setBounds(in.left + rw + gw, in.top + ch, bw, gh);
    _grid.validate();
    _columnHeader.validate();
    setCanvasOrigin(getCanvasOrigin().x, getCanvasOrigin().y);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TableEvent)
      processTableEvent((TableEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Tells the edit, move or resize listeners.
   */
  protected void processTableEvent(TableEvent e)
  {
    int id = e.getID();
    Vector list = (id <= TableEvent.CELL_EDITED) ? _editListeners
                : ((id <= TableEvent.ROW_MOVED) ? _moveListeners : _resizeListeners);
    list = (Vector)list.clone();
    for (int i = 0; i < list.size(); i++)
    {
      Object l = list.elementAt(i);
      switch (id)
      {
        case TableEvent.CELL_EDITING:
          ((TableEditListener)l).cellEditing(e);
          break;
        case TableEvent.CELL_EDITED:
          ((TableEditListener)l).cellEdited(e);
          break;
        case TableEvent.COLUMN_MOVING:
          ((TableMoveListener)l).columnMoving(e);
          break;
        case TableEvent.COLUMN_MOVED:
          ((TableMoveListener)l).columnMoved(e);
          break;
        case TableEvent.ROW_MOVING:
          ((TableMoveListener)l).rowMoving(e);
          break;
        case TableEvent.ROW_MOVED:
          ((TableMoveListener)l).rowMoved(e);
          break;
        case TableEvent.COLUMN_RESIZING:
          ((TableResizeListener)l).columnResizing(e);
          break;
        case TableEvent.COLUMN_RESIZED:
          ((TableResizeListener)l).columnResized(e);
          break;
        case TableEvent.ROW_RESIZING:
          ((TableResizeListener)l).rowResizing(e);
          break;
        default:
          ((TableResizeListener)l).rowResized(e);
          break;
      }
    }
  }

  private int _columnHeaderHeight()
  {
    if (_columnHeader.getDataSource() == null)
      return 0;
    return (_columnHeaderHeight >= 0) ? _columnHeaderHeight
                                      : _columnHeader.getPreferredSize().height;
  }

  private int _rowHeaderWidth()
  {
    if (_rowHeader.getDataSource() == null)
      return 0;
    return (_rowHeaderWidth >= 0) ? _rowHeaderWidth : _rowHeader.getPreferredSize().width;
  }

  private void _relayout()
  {
    if (isShowing())
      revalidate();
    else
      invalidate();
    repaint();
  }

  /**
   * Makes the headers and the scroll bars follow the grid's origin.
   */
  private void _syncFromGrid()
  {
    if (_syncing)
      return;
    _syncing = true;
    try
    {
      Point o = _grid.getCanvasOrigin();
      Dimension canvas = _grid.getCanvasSize();
      int w = _grid.getInnerWidth();
      int h = _grid.getInnerHeight();
      int unit = Math.max(1, _grid.getDefaultRowHeight());
      _columnHeader.setCanvasOrigin(o.x, 0);
      _rowHeader.setCanvasOrigin(0, o.y);
      _hBar.setValues(-o.x, w, 0, Math.max(w, canvas.width));
      _hBar.setUnitIncrement(16);
      _hBar.setBlockIncrement(Math.max(1, w - 16));
      _vBar.setValues(-o.y, h, 0, Math.max(h, canvas.height));
      _vBar.setUnitIncrement(unit);
      _vBar.setBlockIncrement(Math.max(unit, h - unit));
      if (_vAdjustable != null)
      {
        _vAdjustable.setMinimum(0);
        _vAdjustable.setMaximum(Math.max(h, canvas.height));
        _vAdjustable.setVisibleAmount(h);
        _vAdjustable.setUnitIncrement(unit);
        _vAdjustable.setBlockIncrement(Math.max(unit, h - unit));
        _vAdjustable.setValue(-o.y);
      }
    }
    finally
    {
      _syncing = false;
    }
  }

  private boolean _fire(int id, int column, int row, int value, boolean cancelable)
  {
    TableEvent e = new TableEvent(this, id, column, row, value);
    processEvent(e);
    return cancelable && e.isCancelled();
  }

  private static void _add(Vector v, Object listener)
  {
    if (!v.contains(listener))
      v.addElement(listener);
  }

  /**
   * Follows the grid's scrolling and edits and the scroll bars.
   */
  private class Sync extends GridScrollAdapter implements GridEditListener, AdjustmentListener
  {
    public void rowScrolled(GridEvent e)
    {
      _syncFromGrid();
    }

    public void columnScrolled(GridEvent e)
    {
      _syncFromGrid();
    }

    public void cellEditing(GridEvent e)
    {
      if (_fire(TableEvent.CELL_EDITING, e.getColumn(), e.getRow(), 0, true))
        e.cancel();
    }

    public void cellEdited(GridEvent e)
    {
      _fire(TableEvent.CELL_EDITED, e.getColumn(), e.getRow(), 0, false);
    }

    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      if (!_syncing)
        setCanvasOrigin(-_hBar.getValue(), _vBar.isVisible() ? -_vBar.getValue()
                                                             : getCanvasOrigin().y);
    }
  }

  /**
   * Moves grid columns (or rows) with the header items.
   */
  private class Mover extends HeaderMoveAdapter
  {
    Mover(boolean columns)
    {
      _columns = columns;
    }

    public void itemMoving(HeaderEvent e)
    {
      if (_fire(_columns ? TableEvent.COLUMN_MOVING : TableEvent.ROW_MOVING,
                _columns ? e.getItem() : -1, _columns ? -1 : e.getItem(), e.getVisibleIndex(), true))
        e.cancel();
    }

    public void itemMoved(HeaderEvent e)
    {
      if (_columns)
        _grid.setColumnVisibleIndex(e.getItem(), e.getVisibleIndex());
      else
        _grid.setRowVisibleIndex(e.getItem(), e.getVisibleIndex());
      _fire(_columns ? TableEvent.COLUMN_MOVED : TableEvent.ROW_MOVED,
            _columns ? e.getItem() : -1, _columns ? -1 : e.getItem(), e.getVisibleIndex(), false);
    }

    private boolean _columns;
  }

  /**
   * Resizes grid columns (or rows) with the header items.
   */
  private class Resizer extends HeaderResizeAdapter
  {
    Resizer(boolean columns)
    {
      _columns = columns;
    }

    public void itemResizing(HeaderEvent e)
    {
      if (_fire(_columns ? TableEvent.COLUMN_RESIZING : TableEvent.ROW_RESIZING,
                _columns ? e.getItem() : -1, _columns ? -1 : e.getItem(), e.getSize(), true))
      {
        e.cancel();
        return;
      }
      if (_columns)
        _grid.setColumnWidth(e.getItem(), e.getSize());
      else
        _grid.setRowHeight(e.getItem(), e.getSize());
    }

    public void itemResized(HeaderEvent e)
    {
      _fire(_columns ? TableEvent.COLUMN_RESIZED : TableEvent.ROW_RESIZED,
            _columns ? e.getItem() : -1, _columns ? -1 : e.getItem(), e.getSize(), false);
    }

    private boolean _columns;
  }

  private final Grid _grid;
  private final Header _columnHeader;
  private final Header _rowHeader;
  private final JScrollBar _hBar = new JScrollBar(JScrollBar.HORIZONTAL);
  private final JScrollBar _vBar = new JScrollBar(JScrollBar.VERTICAL);
  private Adjustable _vAdjustable;
  private int _columnHeaderHeight = -1;
  private int _rowHeaderWidth = -1;
  private boolean _syncing;
  private Vector _editListeners = new Vector();
  private Vector _moveListeners = new Vector();
  private Vector _resizeListeners = new Vector();
}
