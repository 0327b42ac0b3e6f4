/*
 * Lists the columns of a Table in a two-column grid: a check box and the column's display name.
 * The inner ColumnData reads the boolean array _selected and the table directly. The length of
 * that array is the row count, and setTable replaces it while reporting the old rows as removed
 * and the new ones as added. Every selection change goes through _setSelected or
 * setAllColumnsSelected, which update the array, report the changed cells to the grid and fire
 * "selectedColumns" with the old and new arrays. Highlighted rows are kept as Integer row numbers,
 * which Highlighter checks when painting. Scrolling and layout fire "columnLocation", after which
 * listeners can call getColumnLocation again.
 */
package oracle.bali.dbUI.tableComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Table;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridScrollAdapter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.LocaleUtils;

/**
 * Lists the columns of a table, one row each: a check box selecting the
 * column for the query and the column's name. Changes of the selection are
 * reported as the property "selectedColumns", moves of the rows (scrolling,
 * layout) as "columnLocation".
 */
public class TableComponent extends LWComponent
{
  /**
   * The grid column of the check boxes.
   */
  public static final int SELECT_COLUMN = 0;

  /**
   * The grid column of the names.
   */
  public static final int NAME_COLUMN = 1;

  public TableComponent(Table table)
  {
    setLayout(new BorderLayout());
    _data = new ColumnData();
    _highlighted = new Vector();
    _spreadTable = new SpreadTable(_data, null, null);
    Grid grid = _spreadTable.getGrid();
    grid.setHorizontalSeparatorsVisible(false);
    grid.setVerticalSeparatorsVisible(false);
    // Clicks on check boxes go to ColumnSelectInputHandler, which is given this component.
    grid.setColumnCellInputHandler(SELECT_COLUMN, new ColumnSelectInputHandler(this));
    grid.setAppearanceManager(new Highlighter());
    grid.addScrollListener(new GridScrollAdapter()
    {
      public void rowScrolled(GridEvent e)
      {
        _fireColumnLocation();
      }
    });
    add(BorderLayout.CENTER, _spreadTable);
    // setTable must run after _data and _highlighted exist, because it reads the old row count and
    // clears the highlights.
    setTable(table);
  }

  public Table getTable()
  {
    return _table;
  }

  /**
   * Shows the columns of another table (null for none); no column is
   * selected afterwards.
   */
  public void setTable(Table table)
  {
    // The old count and selection are read before _table and _selected change, because both are
    // derived from the current array.
    int oldCount = _data.getRowCount();
    Column[] oldSelection = getSelectedColumns();
    _table = table;
    int count = (table == null) ? 0 : table.getColumnCount();
    _selected = new boolean[count];
    _highlighted.removeAllElements();
    // Reports all old rows as removed and all new rows as added, rather than a change in place.
    _data.changed(oldCount, count);
    _sizeColumns();
    invalidate();
    // Fires only if something was selected before; the new selection is always empty, so the new
    // value is null.
    if (oldSelection != null)
      firePropertyChange("selectedColumns", oldSelection, null);
  }

  public Column getColumn(int row)
  {
    return _table.getColumn(row);
  }

  public SpreadTable getSpreadTable()
  {
    return _spreadTable;
  }

  /**
   * Returns the selected columns in table order, or null if none.
   */
  public Column[] getSelectedColumns()
  {
    // The count gives the result its exact size, and j advances only on selected rows: a selection
    // of [true, false, true] gives columns 0 and 2.
    int count = getSelectedColumnCount();
    if (count == 0)
      return null;
    Column[] result = new Column[count];
    for (int i = 0, j = 0; i < _selected.length; i++)
      if (_selected[i])
        result[j++] = getColumn(i);
    return result;
  }

  public int getSelectedColumnCount()
  {
    int count = 0;
    // The null check matters for the first setTable call from the constructor, which runs before
    // _selected exists.
    for (int i = 0; (_selected != null) && (i < _selected.length); i++)
      if (_selected[i])
        count++;
    return count;
  }

  public boolean isColumnSelected(Column column)
  {
    int row = _rowOf(column);
    return (row != -1) && _selected[row];
  }

  public void setColumnSelected(Column column, boolean selected)
  {
    int row = _rowOf(column);
    // Does nothing for a column not in the table or already in the requested state, so no event
    // fires.
    if ((row != -1) && (_selected[row] != selected))
      _setSelected(row, selected);
  }

  public void setAllColumnsSelected(boolean selected)
  {
    Column[] old = getSelectedColumns();
    boolean changed = false;
    for (int i = 0; i < _selected.length; i++)
    {
      // changed records whether any entry flipped, so one event covers every row.
      changed |= (_selected[i] != selected);
      _selected[i] = selected;
    }
    if (changed)
    {
      _data.cellsChanged(SELECT_COLUMN, 0, _selected.length);
      firePropertyChange("selectedColumns", old, getSelectedColumns());
    }
  }

  /**
   * Shows a column as an end of a link being drawn or selected.
   */
  public void setColumnHighlighted(Column column, boolean highlighted)
  {
    int row = _rowOf(column);
    if (row == -1)
      return;
    // Rows are stored as Integer keys; the contains check prevents duplicates, so a single
    // removeElement clears a row.
    Integer key = Integer.valueOf(row);
    if (highlighted && !_highlighted.contains(key))
      _highlighted.addElement(key);
    else if (!highlighted)
      _highlighted.removeElement(key);
    // Only that row is repainted; Highlighter supplies its colours.
    _spreadTable.getGrid().paintRow(row);
  }

  /**
   * Returns the y of a column's row centre band in this component: the top
   * of its row, kept within the visible rows.
   */
  public int getColumnLocation(Column column)
  {
    int row = _rowOf(column);
    Grid grid = _spreadTable.getGrid();
    // top is the top of the grid's inner area, in this component's coordinates.
    int top = _spreadTable.getY() + grid.getY() + grid.getInsets().top;
    if (row == -1)
      return top;
    int y = top + grid.getCanvasOriginY() + grid.getRowPosition(row);
    int bottom = top + grid.getInnerHeight() - grid.getRowHeight(row);
    // Keeps the result between top and bottom. With top 10, an inner height of 200 and a row
    // height of 20, bottom is 190: a row above the view gives 10 and a row below it gives 190. An
    // unknown column also gives top.
    return Math.max(top, Math.min(y, bottom));
  }

  /**
   * Moves the keyboard focus to a row, as typing its first letters does.
   */
  public void selectRow(int row, KeyEvent event)
  {
    Grid grid = _spreadTable.getGrid();
    // Selects the row, scrolls it into view, then focuses its check box cell, passing on the key
    // event that caused the move.
    grid.selectRow(row);
    grid.scrollRowIntoView(row);
    grid.requestFocus(SELECT_COLUMN, row, event);
  }

  /**
   * Sets the input handler of the names.
   */
  public void setCellInputHandler(CellInputHandler handler)
  {
    _spreadTable.getGrid().setColumnCellInputHandler(NAME_COLUMN, handler);
  }

  public void requestFocus()
  {
    _spreadTable.getGrid().requestFocus();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _spreadTable.setEnabled(enabled);
    _spreadTable.getGrid().setEnabled(enabled);
  }

  /**
   * Up to ten rows tall, wide enough for the names.
   */
  public Dimension getPreferredSize()
  {
    Grid grid = _spreadTable.getGrid();
    // Between 1 and 10 rows: 25 columns give 10 rows and no columns give 1.
    int rows = Math.max(1, Math.min(_visibleRows, _data.getRowCount()));
    Dimension d = _spreadTable.getPreferredSize();
    int height = rows * grid.getDefaultRowHeight() + grid.getInsets().top +
                 grid.getInsets().bottom + 2;
    // The width grows by 16 when not every row fits.
    if (rows < _data.getRowCount())
      d.width += 16;
    // The height is the smaller of the table's own preferred height and the height computed from
    // the rows; both dimensions get 2 more pixels.
    return new Dimension(d.width + 2, Math.min(d.height, height) + 2);
  }

  public void doLayout()
  {
    super.doLayout();
    // Laying out moves the rows, so listeners are told, as they are on scrolling.
    _fireColumnLocation();
  }

  public void setLocale(Locale locale)
  {
    super.setLocale(locale);
    // Display names depend on the locale, so the name cells are reported as changed and the widths
    // are recomputed.
    _data.cellsChanged(NAME_COLUMN, 0, _data.getRowCount());
    _sizeColumns();
  }

  private void _sizeColumns()
  {
    FontMetrics fm = getFontMetrics(getFont());
    // The name column is at least 60 pixels wide, otherwise the widest name plus 12; the check box
    // column is fixed at 20. With no table the row count is 0, so _table is not read.
    int width = 60;
    Locale locale = LocaleUtils.getDefaultableLocale(this);
    for (int i = 0; i < _data.getRowCount(); i++)
      width = Math.max(width, fm.stringWidth(_table.getColumnDisplayName(i, locale)) + 12);
    _spreadTable.setColumnWidth(SELECT_COLUMN, 20);
    _spreadTable.setColumnWidth(NAME_COLUMN, width);
  }

  private int _rowOf(Column column)
  {
    if ((_table == null) || (column == null))
      return -1;
    // The first pass matches by identity; _selected.length equals the table's column count.
    for (int i = 0; i < _selected.length; i++)
      if (_table.getColumn(i) == column)
        return i;
    // The second pass accepts an equal column, or a column with the same name whose table has this
    // table's name, so a different Column object for the same column still finds its row.
    for (int i = 0; i < _selected.length; i++)
    {
      Column c = _table.getColumn(i);
      if (c.equals(column) || (c.getName().equals(column.getName()) &&
                               (column.getTable() != null) &&
                               column.getTable().getName().equals(_table.getName())))
        return i;
    }
    return -1;
  }

  private void _setSelected(int row, boolean selected)
  {
    // The old selection is captured before the change so the event carries both states.
    Column[] old = getSelectedColumns();
    _selected[row] = selected;
    _data.cellsChanged(SELECT_COLUMN, row, 1);
    firePropertyChange("selectedColumns", old, getSelectedColumns());
  }

  private void _fireColumnLocation()
  {
    // The counter gives each event a new value; the value holds no position, so listeners ask
    // getColumnLocation.
    firePropertyChange("columnLocation", null, Integer.valueOf(_locationStamp++));
  }

  /**
   * The cells: a Boolean for the check box, the display name of the column.
   */
  private class ColumnData extends AbstractTwoDDataSource
  {
    public int getColumnCount()
    {
      // Two grid columns: SELECT_COLUMN and NAME_COLUMN.
      return NAME_COLUMN + 1;
    }

    public int getRowCount()
    {
      return (_selected == null) ? 0 : _selected.length;
    }

    public Object getData(int column, int row)
    {
      if (column == SELECT_COLUMN)
        return Boolean.valueOf(_selected[row]);
      return _table.getColumnDisplayName(row, LocaleUtils.getDefaultableLocale(TableComponent.this));
    }

    /**
     * Only the check boxes can be set.
     */
    public void setData(int column, int row, Object data)
    {
      if (column != SELECT_COLUMN)
        throw new IllegalArgumentException("column names cannot be edited");
      // Any value other than Boolean.TRUE clears the box; a value equal to the current state fires
      // nothing.
      boolean selected = Boolean.TRUE.equals(data);
      if (_selected[row] != selected)
        _setSelected(row, selected);
    }

    void changed(int oldCount, int newCount)
    {
      // Empty ranges are skipped, so switching between two empty tables sends no events.
      if (oldCount > 0)
        fireDataSourceEvent(oracle.ewt.dataSource.TwoDDataSourceEvent.ROWS_REMOVED, 0, oldCount);
      if (newCount > 0)
        fireDataSourceEvent(oracle.ewt.dataSource.TwoDDataSourceEvent.ROWS_ADDED, 0, newCount);
    }

    void cellsChanged(int column, int row, int count)
    {
      // No event is sent for zero rows, as happens with setAllColumnsSelected on an empty table.
      if (count > 0)
        fireDataSourceEvent(column, 1, row, count);
    }
  }

  /**
   * Gives highlighted rows the highlight colours.
   */
  private class Highlighter extends AbstractAppearanceManager
  {
    public Appearance getCellPaintingAppearance(int column, int row)
    {
      Appearance a = super.getCellPaintingAppearance(column, row);
      if (!_highlighted.contains(Integer.valueOf(row)))
        return a;
      // The highlight appearance is copied once from the first highlighted cell's appearance and
      // then reused for every highlighted cell.
      if (_highlight == null)
      {
        _highlight = a.copy();
        _highlight.setBackground(UIManager.getColor("textHighlight"));
        _highlight.setForeground(UIManager.getColor("textHighlightText"));
      }
      return _highlight;
    }

    private Appearance _highlight;
  }

  private static final int _visibleRows = 10;

  private Table _table;
  private boolean[] _selected;
  private Vector _highlighted;
  private ColumnData _data;
  private SpreadTable _spreadTable;
  /**
   * Increased by each "columnLocation" event.
   */
  private int _locationStamp;
}
