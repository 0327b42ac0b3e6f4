// Stand-in for the outside UI toolkit's grid widget, built on java.awt.
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.ImageObserver;
import java.util.Vector;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIDefaults;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

/**
 * Table of cells over a TwoDDataSource, addressed (column, row). Each
 * column has a Painter and a CellInputHandler; the AppearanceManager gives
 * each cell's colours, font, insets and border; the GridSelection holds the
 * selected rows and the focus cell takes the keys. The canvas (all cells) is
 * scrolled by the canvas origin. A press focuses the cell, selects its row
 * and goes to the cell's input handler (with cell coordinates); the arrow,
 * Home/End and Page keys move the focus cell.
 */
public class Grid extends EwtComponent
{
  /**
   * Paint data key giving the Grid of a cell paint context.
   */
  public static final Object GRID_KEY = "oracle.ewt.grid.Grid";

  /**
   * Paint data key giving the Cell of a cell paint context.
   */
  public static final Object CELL_KEY = "oracle.ewt.grid.Cell";

  public Grid(TwoDDataSource dataSource)
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
                 | AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
                 | AWTEvent.FOCUS_EVENT_MASK);
    setUI(new GridUI());
    setDataSource(dataSource);
  }

  public TwoDDataSource getDataSource()
  {
    return _dataSource;
  }

  /**
   * Shows another data source (null: an empty one).
   */
  public void setDataSource(TwoDDataSource dataSource)
  {
    if (dataSource == null)
      dataSource = NullTwoDDataSource.getTwoDDataSource();
    cancelCellEdit();
    if (_dataSource != null)
      _dataSource.removeDataSourceListener(_listener);
    _dataSource = dataSource;
    dataSource.addDataSourceListener(_listener);
    _focus = null;
    _clearSelection();
    _sync();
    invalidate();
    repaint();
  }

  public int getRowCount()
  {
    return _dataSource.getRowCount();
  }

  public int getColumnCount()
  {
    return _dataSource.getColumnCount();
  }

  //
  // Geometry
  //

  public int getDefaultRowHeight()
  {
    Font f = getFont();
    FontMetrics fm = getFontMetrics((f != null) ? f : new Font("Dialog", Font.PLAIN, 12));
    ImmInsets in = getDefaultAppearance().getInsets();
    int h = Math.max(fm.getHeight() + 2, 16) + in.top + in.bottom;
    return h + (_hSeparators ? 1 : 0);
  }

  public int getRowHeight(int row)
  {
    _sync();
    return _rows.getSize(row);
  }

  /**
   * Gives the row its own height (0 or less: the default height again).
   */
  public void setRowHeight(int row, int height)
  {
    _sync();
    _rows.setSize(row, (height > 0) ? height : -1);
    _layoutChanged();
  }

  public int getRowPosition(int row)
  {
    _sync();
    return _rows.getPosition(row);
  }

  public int getColumnWidth(int column)
  {
    _sync();
    return _columns.getSize(column);
  }

  public void setColumnWidth(int column, int width)
  {
    _sync();
    _columns.setSize(column, width);
    _layoutChanged();
  }

  public int getColumnPosition(int column)
  {
    _sync();
    return _columns.getPosition(column);
  }

  public boolean isColumnVisible(int column)
  {
    _sync();
    return _columns.isVisible(column);
  }

  public void setColumnVisible(int column, boolean visible)
  {
    _sync();
    if ((_focus != null) && (_focus.column == column) && !visible)
      _focus = null;
    _columns.setVisible(column, visible);
    _layoutChanged();
  }

  public void setColumnVisibleIndex(int column, int index)
  {
    _sync();
    _columns.setDisplayIndex(column, index);
    _layoutChanged();
  }

  public void setRowVisibleIndex(int row, int index)
  {
    _sync();
    _rows.setDisplayIndex(row, index);
    _layoutChanged();
  }

  /**
   * Returns the next shown column after column (-1: the first), or -1.
   */
  public int getNextVisibleColumn(int column)
  {
    _sync();
    return _columns.getNext(column);
  }

  public int getNextVisibleRow(int row)
  {
    _sync();
    return _rows.getNext(row);
  }

  public int getPreviousVisibleRow(int row)
  {
    _sync();
    return _rows.getPrevious(row);
  }

  /**
   * Returns the row at the canvas y, or -1.
   */
  public int getRowAt(int y)
  {
    _sync();
    return _rows.getIndexAt(y);
  }

  /**
   * Returns the column at the canvas x, or -1.
   */
  public int getColumnAt(int x)
  {
    _sync();
    return _columns.getIndexAt(x);
  }

  /**
   * Returns the bounds of the cell in the grid's own coordinates.
   */
  public Rectangle getCellBounds(int column, int row)
  {
    _sync();
    Insets in = getInsets();
    Point o = getCanvasOrigin();
    return new Rectangle(in.left + o.x + _columns.getPosition(column),
                         in.top + o.y + _rows.getPosition(row),
                         _columns.getSize(column), _rows.getSize(row));
  }

  public int getInnerWidth()
  {
    return getInnerSize().width;
  }

  public int getInnerHeight()
  {
    return getInnerSize().height;
  }

  /**
   * Returns the size of all cells.
   */
  public Dimension getCanvasSize()
  {
    _sync();
    return new Dimension(_columns.getTotal(), _rows.getTotal());
  }

  public int getCanvasOriginY()
  {
    return getCanvasOrigin().y;
  }

  /**
   * Scrolls; listeners are told before (and may cancel) and after.
   */
  public void setCanvasOrigin(int x, int y)
  {
    Point old = getCanvasOrigin();
    if ((y != old.y) && _fireScroll(GridEvent.ROW_SCROLLING, -y))
      y = old.y;
    if ((x != old.x) && _fireScroll(GridEvent.COLUMN_SCROLLING, -x))
      x = old.x;
    if ((x == old.x) && (y == old.y))
      return;
    super.setCanvasOrigin(x, y);
    _placeEditor();
    if (y != old.y)
      _fireScroll(GridEvent.ROW_SCROLLED, -y);
    if (x != old.x)
      _fireScroll(GridEvent.COLUMN_SCROLLED, -x);
  }

  public int getFirstRowOnScreen()
  {
    _sync();
    return _rows.getIndexAt(Math.max(0, -getCanvasOrigin().y));
  }

  /**
   * Returns how many rows are fully shown from the first row on screen.
   */
  public int getOnScreenRowCount()
  {
    int row = getFirstRowOnScreen();
    int bottom = -getCanvasOrigin().y + getInnerHeight();
    int n = 0;
    while ((row >= 0) && (_rows.getPosition(row) + _rows.getSize(row) <= bottom))
    {
      n++;
      row = _rows.getNext(row);
    }
    return Math.max(n, (getFirstRowOnScreen() >= 0) ? 1 : 0);
  }

  public boolean isRowOnScreen(int row)
  {
    _sync();
    if ((row < 0) || (row >= _rows.getCount()) || !_rows.isVisible(row))
      return false;
    int top = -getCanvasOrigin().y;
    int pos = _rows.getPosition(row);
    return (pos + _rows.getSize(row) > top) && (pos < top + getInnerHeight());
  }

  public boolean isColumnOnScreen(int column)
  {
    _sync();
    if ((column < 0) || (column >= _columns.getCount()) || !_columns.isVisible(column))
      return false;
    int left = -getCanvasOrigin().x;
    int pos = _columns.getPosition(column);
    return (pos + _columns.getSize(column) > left) && (pos < left + getInnerWidth());
  }

  public void scrollRowIntoView(int row)
  {
    _sync();
    Point o = getCanvasOrigin();
    int y = _scrollFor(-o.y, getInnerHeight(), _rows.getPosition(row), _rows.getSize(row));
    setCanvasOrigin(o.x, -y);
  }

  public void scrollColumnIntoView(int column)
  {
    _sync();
    Point o = getCanvasOrigin();
    int x = _scrollFor(-o.x, getInnerWidth(), _columns.getPosition(column),
                       _columns.getSize(column));
    setCanvasOrigin(-x, o.y);
  }

  public Dimension getPreferredSize()
  {
    Dimension d = getCanvasSize();
    Insets in = getInsets();
    return new Dimension(d.width + in.left + in.right,
                         Math.max(d.height, getDefaultRowHeight()) + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(20, getDefaultRowHeight());
  }

  //
  // Painters, input handlers, appearance
  //

  public Painter getColumnPainter(int column)
  {
    Painter p = (column < _painters.size()) ? (Painter)_painters.elementAt(column) : null;
    return (p != null) ? p : getDefaultCellPainter();
  }

  public void setColumnPainter(int column, Painter painter)
  {
    if (_painters.size() <= column)
      _painters.setSize(column + 1);
    _painters.setElementAt(painter, column);
    repaint();
  }

  /**
   * Returns the painter of cells without a column painter: images are drawn,
   * Booleans as check boxes, anything else as its text.
   */
  public static Painter getDefaultCellPainter()
  {
    return _sDATA_PAINTER;
  }

  /**
   * Returns the column's input handler, else the default one.
   */
  public CellInputHandler getColumnCellInputHandler(int column)
  {
    CellInputHandler h = (column < _handlers.size())
      ? (CellInputHandler)_handlers.elementAt(column) : null;
    if (h == null)
      h = _defaultHandler;
    return (h != null) ? h : NullInputHandler.getCellInputHandler();
  }

  public void setColumnCellInputHandler(int column, CellInputHandler handler)
  {
    if (_handlers.size() <= column)
      _handlers.setSize(column + 1);
    _handlers.setElementAt(handler, column);
  }

  /**
   * Sets the handler of the columns without their own.
   */
  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _defaultHandler = handler;
  }

  public AppearanceManager getAppearanceManager()
  {
    return _appearanceManager;
  }

  public void setAppearanceManager(AppearanceManager manager)
  {
    if (_appearanceManager instanceof AbstractAppearanceManager)
      ((AbstractAppearanceManager)_appearanceManager).setGrid(null);
    _appearanceManager = (manager != null) ? manager : new DefaultAppearance();
    if (_appearanceManager instanceof AbstractAppearanceManager)
      ((AbstractAppearanceManager)_appearanceManager).setGrid(this);
    repaint();
  }

  /**
   * Returns the appearance of cells the manager does not change.
   */
  public Appearance getDefaultAppearance()
  {
    if (getUI() instanceof GridUI)
      return ((GridUI)getUI()).getDefaultAppearance(this);
    if (_appearance == null)
      _appearance = new Appearance();
    return _appearance;
  }

  public boolean getHorizontalSeparatorsVisible()
  {
    return _hSeparators;
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    _hSeparators = visible;
    _layoutChanged();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _vSeparators = visible;
    repaint();
  }

  /**
   * Returns the painter of the line under each row (1 pixel high).
   */
  public Painter getHorizontalSeparatorPainter()
  {
    return _sSEPARATOR;
  }

  public Painter getVerticalSeparatorPainter()
  {
    return _sSEPARATOR;
  }

  /**
   * Sets whether a line is drawn round the cells.
   */
  public void setOverlayBorderVisible(boolean visible)
  {
    _overlayBorder = visible;
    repaint();
  }

  public boolean getDrawFocusCellHighlite()
  {
    return _drawFocus;
  }

  public void setDrawFocusCellHighlite(boolean draw)
  {
    _drawFocus = draw;
    repaint();
  }

  /**
   * Returns a paint context for the cell: its data, state and appearance.
   */
  public PaintContext getCellPaintContext(int column, int row)
  {
    return new CellContext(column, row);
  }

  //
  // Selection and focus
  //

  public GridSelection getGridSelection()
  {
    return _selection;
  }

  public void setGridSelection(GridSelection selection)
  {
    if (_selection != null)
      _selection.setGrid(null);
    _selection = (selection != null) ? selection : new SingleRowSelection();
    _selection.setGrid(this);
    repaint();
  }

  public void addRowSelectListener(GridRowSelectAdapter listener)
  {
    if (!_selectListeners.contains(listener))
      _selectListeners.addElement(listener);
  }

  /**
   * Selects the row only (as a click does), telling the row select
   * listeners.
   */
  public void selectRow(int row)
  {
    int[] old = _selection.getSelectedRows();
    for (int i = 0; (old != null) && (i < old.length); i++)
    {
      if (old[i] != row)
      {
        _selection.setRowSelected(old[i], false);
        processEvent(new GridEvent(this, GridEvent.ROW_DESELECTED, -1, old[i], false));
      }
    }
    if ((row >= 0) && !_selection.isRowSelected(row))
    {
      _selection.setRowSelected(row, true);
      if (_selection.isRowSelected(row))
        processEvent(new GridEvent(this, GridEvent.ROW_SELECTED, -1, row, false));
    }
  }

  /**
   * Returns the cell having the keyboard focus, or null.
   */
  public Cell getFocusCell()
  {
    return (_focus == null) ? null : new Cell(_focus.column, _focus.row);
  }

  /**
   * Makes the cell the focus cell (telling the input handlers of the old and
   * new cell) and, for a mouse or key event, gives the grid the focus.
   */
  public boolean requestFocus(int column, int row, AWTEvent e)
  {
    _sync();
    if ((column < 0) || (row < 0) || (column >= _columns.getCount()) || (row >= _rows.getCount()))
      return false;
    if ((_focus == null) || (_focus.column != column) || (_focus.row != row))
    {
      commitCellEdit();
      Cell old = _focus;
      if ((old != null) && (old.row < _rows.getCount()) && (old.column < _columns.getCount()))
      {
        getColumnCellInputHandler(old.column).focusLost(e, this, old.column, old.row);
        paintRow(old.row);
      }
      _focus = new Cell(column, row);
      if (isShowing())
      {
        scrollRowIntoView(row);
        scrollColumnIntoView(column);
      }
      paintRow(row);
      getColumnCellInputHandler(column).focusGained(e, this, column, row);
    }
    if ((e instanceof InputEvent) && !hasFocus())
      requestFocus();
    return true;
  }

  public void paintRow(int row)
  {
    _sync();
    if ((row < 0) || (row >= _rows.getCount()))
      return;
    int y = getInsets().top + getCanvasOrigin().y + _rows.getPosition(row);
    repaint(0, y, getWidth(), _rows.getSize(row));
  }

  //
  // Editing
  //

  /**
   * Starts editing the cell with its input handler's edit control, if it has
   * one.
   */
  public boolean startCellEdit(int column, int row)
  {
    if (!isEnabled() || (row < 0) || (row >= getRowCount()))
      return false;
    if ((_editControl != null) && (_editColumn == column) && (_editRow == row))
      return true;
    commitCellEdit();
    CellInputHandler handler = getColumnCellInputHandler(column);
    if (handler.getEditControl(this, column, row) == null)
      return false;
    _editColumn = column;
    _editRow = row;
    _editHandler = handler;
    handler.startEdit(this, column, row, _dataSource.getData(column, row));
    return _editControl != null;
  }

  /**
   * Ends the edit, storing the handler's value in the data source unless an
   * edit listener cancels it.
   */
  public void commitCellEdit()
  {
    if (_editControl == null)
      return;
    int column = _editColumn;
    int row = _editRow;
    Object value = _editHandler.commitEdit(this, column, row);
    _stopEdit();
    if ((row < getRowCount()) && !fireCancelableCellEvent(column, row, GridEvent.CELL_EDITING))
    {
      _dataSource.setData(column, row, value);
      fireCellEvent(column, row, GridEvent.CELL_EDITED);
    }
  }

  public void cancelCellEdit()
  {
    if (_editControl == null)
      return;
    _editHandler.cancelEdit(this, _editColumn, _editRow);
    _stopEdit();
  }

  /**
   * Puts the edit control over the cell (called by CellInputHandler.startEdit).
   */
  void showEditControl(Component control, int column, int row)
  {
    _editControl = control;
    _editColumn = column;
    _editRow = row;
    if (_editHandler == null)
      _editHandler = getColumnCellInputHandler(column);
    if (control.getParent() != this)
      add(control);
    if (!_hooked.contains(control))
    {
      _hooked.addElement(control);
      control.addKeyListener(new EditKeys());
    }
    _placeEditor();
    control.setVisible(true);
    control.requestFocus();
  }

  //
  // Events
  //

  public void fireCellEvent(int column, int row, int id)
  {
    processEvent(new GridEvent(this, id, column, row, false));
  }

  /**
   * Fires a cancelable cell event; returns true if a listener cancelled it.
   */
  public boolean fireCancelableCellEvent(int column, int row, int id)
  {
    GridEvent e = new GridEvent(this, id, column, row, true);
    processEvent(e);
    return e.isCancelled();
  }

  public void addScrollListener(GridScrollListener listener)
  {
    if (!_scrollListeners.contains(listener))
      _scrollListeners.addElement(listener);
  }

  public void removeScrollListener(GridScrollListener listener)
  {
    _scrollListeners.removeElement(listener);
  }

  public void addEditListener(GridEditListener listener)
  {
    if (!_editListeners.contains(listener))
      _editListeners.addElement(listener);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof GridEvent)
      processGridEvent((GridEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * Tells the listeners of the event's kind.
   */
  protected void processGridEvent(GridEvent e)
  {
    int id = e.getID();
    Vector list = ((id == GridEvent.ROW_SELECTED) || (id == GridEvent.ROW_DESELECTED))
      ? _selectListeners
      : (((id == GridEvent.CELL_EDITING) || (id == GridEvent.CELL_EDITED)) ? _editListeners
                                                                            : _scrollListeners);
    list = (Vector)list.clone();
    for (int i = 0; i < list.size(); i++)
    {
      Object l = list.elementAt(i);
      switch (id)
      {
        case GridEvent.ROW_SELECTED:
          ((GridRowSelectAdapter)l).rowSelected(e);
          break;
        case GridEvent.ROW_DESELECTED:
          ((GridRowSelectAdapter)l).rowDeselected(e);
          break;
        case GridEvent.ROW_SCROLLING:
          ((GridScrollListener)l).rowScrolling(e);
          break;
        case GridEvent.ROW_SCROLLED:
          ((GridScrollListener)l).rowScrolled(e);
          break;
        case GridEvent.COLUMN_SCROLLING:
          ((GridScrollListener)l).columnScrolling(e);
          break;
        case GridEvent.COLUMN_SCROLLED:
          ((GridScrollListener)l).columnScrolled(e);
          break;
        case GridEvent.CELL_EDITING:
          ((GridEditListener)l).cellEditing(e);
          break;
        case GridEvent.CELL_EDITED:
          ((GridEditListener)l).cellEdited(e);
          break;
      }
    }
  }

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    Point p = convertOuterToCanvas(e.getX(), e.getY());
    int column = getColumnAt(p.x);
    int row = getRowAt(p.y);
    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        if ((column < 0) || (row < 0))
        {
          commitCellEdit();
          requestFocus();
          return;
        }
        _pressColumn = column;
        _pressRow = row;
        requestFocus(column, row, e);
        if (!e.isPopupTrigger() && ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0))
          selectRow(row);
        _toHandler(e, column, row);
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (_pressRow >= 0)
          _toHandler(e, _pressColumn, _pressRow);
        _pressRow = -1;
        break;
      case MouseEvent.MOUSE_CLICKED:
        if ((column >= 0) && (row >= 0))
          _toHandler(e, column, row);
        break;
    }
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && (_pressRow >= 0)
        && (_pressRow < getRowCount()))
    {
      _toHandler(e, _pressColumn, _pressRow);
    }
    else if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      Point p = convertOuterToCanvas(e.getX(), e.getY());
      int column = getColumnAt(p.x);
      int row = getRowAt(p.y);
      if ((column >= 0) && (row >= 0))
        _toHandler(e, column, row);
    }
  }

  /**
   * Scrolls three rows a notch when the rows do not fit; otherwise passes the
   * wheel on to the parent.
   */
  protected void processMouseWheelEvent(MouseWheelEvent e)
  {
    super.processMouseWheelEvent(e);
    if (e.isConsumed())
      return;
    Point o = getCanvasOrigin();
    int max = Math.max(0, getCanvasSize().height - getInnerHeight());
    if (max > 0)
    {
      int y = -o.y + e.getWheelRotation() * 3 * getDefaultRowHeight();
      setCanvasOrigin(o.x, -Math.max(0, Math.min(max, y)));
      e.consume();
    }
    else if (getParent() != null)
    {
      getParent().dispatchEvent(new MouseWheelEvent(getParent(), e.getID(), e.getWhen(),
        e.getModifiers(), e.getX() + getX(), e.getY() + getY(), e.getClickCount(),
        e.isPopupTrigger(), e.getScrollType(), e.getScrollAmount(), e.getWheelRotation()));
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (!isEnabled() || e.isConsumed())
      return;
    _sync();
    if ((_focus == null) || (_focus.row >= _rows.getCount()) || (_focus.column >= _columns.getCount()))
    {
      int column = _columns.getNext(-1);
      int row = _rows.getNext(-1);
      if ((column < 0) || (row < 0))
        return;
      _focus = new Cell(column, row);
    }
    int column = _focus.column;
    int row = _focus.row;
    CellInputHandler h = getColumnCellInputHandler(column);
    switch (e.getID())
    {
      case KeyEvent.KEY_PRESSED:
        h.keyPressed(e, this, column, row);
        break;
      case KeyEvent.KEY_TYPED:
        h.keyTyped(e, this, column, row);
        break;
      default:
        h.keyReleased(e, this, column, row);
        break;
    }
    if (e.isConsumed() || (e.getID() != KeyEvent.KEY_PRESSED))
      return;
    int newColumn = column;
    int newRow = row;
    int page = Math.max(1, getOnScreenRowCount() - 1);
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP:
        newRow = _rows.getPrevious(row);
        break;
      case KeyEvent.VK_DOWN:
        newRow = _rows.getNext(row);
        break;
      case KeyEvent.VK_LEFT:
        newColumn = _columns.getPrevious(column);
        break;
      case KeyEvent.VK_RIGHT:
        newColumn = _columns.getNext(column);
        break;
      case KeyEvent.VK_HOME:
        if (e.isControlDown())
          newRow = _rows.getNext(-1);
        else
          newColumn = _columns.getNext(-1);
        break;
      case KeyEvent.VK_END:
        if (e.isControlDown())
          newRow = _rows.getPrevious(-1);
        else
          newColumn = _columns.getPrevious(-1);
        break;
      case KeyEvent.VK_PAGE_UP:
        for (int i = 0; (i < page) && (_rows.getPrevious(newRow) >= 0); i++)
          newRow = _rows.getPrevious(newRow);
        break;
      case KeyEvent.VK_PAGE_DOWN:
        for (int i = 0; (i < page) && (_rows.getNext(newRow) >= 0); i++)
          newRow = _rows.getNext(newRow);
        break;
      default:
        return;
    }
    e.consume();
    if ((newColumn < 0) || (newRow < 0))
      return;
    requestFocus(newColumn, newRow, e);
    if (newRow != row)
      selectRow(newRow);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);
    _sync();
    if (e.getID() == FocusEvent.FOCUS_GAINED)
    {
      if ((_focus == null) || (_focus.row >= _rows.getCount()))
      {
        int column = _columns.getNext(-1);
        int row = _rows.getNext(-1);
        _focus = ((column < 0) || (row < 0)) ? null : new Cell(column, row);
      }
      if (_focus != null)
        getColumnCellInputHandler(_focus.column).focusGained(e, this, _focus.column, _focus.row);
    }
    else if ((_focus != null) && (_focus.row < _rows.getCount())
             && (_focus.column < _columns.getCount()))
    {
      getColumnCellInputHandler(_focus.column).focusLost(e, this, _focus.column, _focus.row);
    }
  }

  public void doLayout()
  {
    _placeEditor();
  }

  //
  // Painting
  //

  public void paintInterior(Graphics g)
  {
    _sync();
    Insets in = getInsets();
    Dimension inner = getInnerSize();
    Point o = getCanvasOrigin();
    Graphics cg = g.create(in.left, in.top, inner.width, inner.height);
    try
    {
      cg.translate(o.x, o.y);
      Rectangle clip = cg.getClipBounds();
      if (clip == null)
        clip = new Rectangle(-o.x, -o.y, inner.width, inner.height);
      int top = Math.max(0, clip.y);
      int row = _rows.getIndexAt(top);
      int rowCount = _rows.getCount();
      if ((row < 0) && (rowCount > 0) && (top < _rows.getTotal()))
        row = _rows.getNext(-1);
      Vector columns = new Vector();
      for (int c = _columns.getNext(-1); c >= 0; c = _columns.getNext(c))
      {
        int x = _columns.getPosition(c);
        if ((x + _columns.getSize(c) > clip.x) && (x < clip.x + clip.width))
          columns.addElement(Integer.valueOf(c));
      }
      for (; (row >= 0) && (_rows.getPosition(row) < clip.y + clip.height); row = _rows.getNext(row))
      {
        for (int i = 0; i < columns.size(); i++)
          _paintCell(cg, ((Integer)columns.elementAt(i)).intValue(), row);
      }
      paintFocusCell(getPaintContext(), cg);
      if (_overlayBorder)
      {
        cg.setColor(SystemColor.controlShadow);
        cg.drawRect(-o.x, -o.y, inner.width - 1, inner.height - 1);
      }
    }
    finally
    {
      cg.dispose();
    }
  }

  /**
   * Draws the focus cell's dotted rectangle (canvas coordinates).
   */
  protected void paintFocusCell(PaintContext pc, Graphics g)
  {
    Cell f = _focus;
    if (!_drawFocus || (f == null) || !hasFocus() || !isColumnOnScreen(f.column)
        || !isRowOnScreen(f.row))
      return;
    int x = _columns.getPosition(f.column);
    int y = _rows.getPosition(f.row);
    int w = _columns.getSize(f.column) - (_vSeparators ? 1 : 0);
    int h = _rows.getSize(f.row) - (_hSeparators ? 1 : 0);
    g.setColor(new CellContext(f.column, f.row).getPaintForeground());
    for (int i = 0; i < w; i += 2)
    {
      g.fillRect(x + i, y, 1, 1);
      g.fillRect(x + i, y + h - 1, 1, 1);
    }
    for (int i = 0; i < h; i += 2)
    {
      g.fillRect(x, y + i, 1, 1);
      g.fillRect(x + w - 1, y + i, 1, 1);
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return createAccessibleGrid();
  }

  protected AccessibleGrid createAccessibleGrid()
  {
    return new AccessibleGrid(this);
  }

  void installAccessibleContext(AccessibleContext context)
  {
    accessibleContext = context;
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    _layoutChanged();
  }

  private void _paintCell(Graphics g, int column, int row)
  {
    int x = _columns.getPosition(column);
    int y = _rows.getPosition(row);
    int w = _columns.getSize(column);
    int h = _rows.getSize(row);
    if (_vSeparators)
    {
      w--;
      getVerticalSeparatorPainter().paint(getPaintContext(), g, x + w, y, 1, h);
    }
    if (_hSeparators)
    {
      h--;
      getHorizontalSeparatorPainter().paint(getPaintContext(), g, x, y + h, w + 1, 1);
    }
    CellContext pc = new CellContext(column, row);
    Graphics cg = g.create(x, y, w, h);
    try
    {
      cg.setColor(pc.getPaintBackground());
      cg.fillRect(0, 0, w, h);
      cg.setColor(pc.getPaintForeground());
      cg.setFont(pc.getPaintFont());
      Appearance a = pc.getAppearance();
      int l = 0;
      int t = 0;
      int r = 0;
      int b = 0;
      BorderPainter border = a.getBorderPainter();
      if (border != null)
      {
        border.paint(pc, cg, 0, 0, w, h);
        ImmInsets bi = border.getInsets(pc);
        l = bi.left;
        t = bi.top;
        r = bi.right;
        b = bi.bottom;
        cg.setColor(pc.getPaintForeground());
      }
      ImmInsets ai = a.getInsets();
      if (ai != null)
      {
        l += ai.left;
        t += ai.top;
        r += ai.right;
        b += ai.bottom;
      }
      getColumnPainter(column).paint(pc, cg, l, t, Math.max(0, w - l - r), Math.max(0, h - t - b));
    }
    finally
    {
      cg.dispose();
    }
  }

  private void _toHandler(MouseEvent e, int column, int row)
  {
    Rectangle r = getCellBounds(column, row);
    e.translatePoint(-r.x, -r.y);
    try
    {
      CellInputHandler h = getColumnCellInputHandler(column);
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED:
          h.mousePressed(e, this, column, row);
          break;
        case MouseEvent.MOUSE_RELEASED:
          h.mouseReleased(e, this, column, row);
          break;
        case MouseEvent.MOUSE_CLICKED:
          h.mouseClicked(e, this, column, row);
          break;
        case MouseEvent.MOUSE_DRAGGED:
          h.mouseDragged(e, this, column, row);
          break;
        default:
          h.mouseMoved(e, this, column, row);
          break;
      }
    }
    finally
    {
      e.translatePoint(r.x, r.y);
    }
  }

  private boolean _fireScroll(int id, int position)
  {
    boolean rows = (id == GridEvent.ROW_SCROLLING) || (id == GridEvent.ROW_SCROLLED);
    boolean cancelable = (id == GridEvent.ROW_SCROLLING) || (id == GridEvent.COLUMN_SCROLLING);
    if (_scrollListeners.size() == 0)
      return false;
    _sync();
    GridEvent e = new GridEvent(this, id, rows ? -1 : _columns.getIndexAt(Math.max(0, position)),
                                rows ? _rows.getIndexAt(Math.max(0, position)) : -1, cancelable);
    processEvent(e);
    return e.isCancelled();
  }

  private static int _scrollFor(int top, int extent, int pos, int size)
  {
    if (pos < top)
      return pos;
    if (pos + size > top + extent)
      return Math.max(0, Math.min(pos, pos + size - extent));
    return top;
  }

  /**
   * Brings the axes up to the data source and the font.
   */
  private void _sync()
  {
    if (_dataSource == null)
      return;
    int columns = _dataSource.getColumnCount();
    if (_columns.getCount() != columns)
      _columns.setCount(columns);
    int rows = _dataSource.getRowCount();
    if (_rows.getCount() != rows)
      _rows.setCount(rows);
    _rows.setDefaultSize(getDefaultRowHeight());
  }

  private void _layoutChanged()
  {
    _placeEditor();
    if (isShowing())
      revalidate();
    else
      invalidate();
    repaint();
  }

  private void _placeEditor()
  {
    if ((_editControl != null) && (_editRow < getRowCount()))
    {
      Rectangle r = getCellBounds(_editColumn, _editRow);
      r.width -= (_vSeparators ? 1 : 0);
      r.height -= (_hSeparators ? 1 : 0);
      r = _editHandler.getEditControlBounds(this, _editColumn, _editRow, r);
      _editControl.setBounds(r);
      _editControl.validate();
    }
  }

  private void _stopEdit()
  {
    Component c = _editControl;
    boolean hadFocus = (c != null) && _hasFocusInside(c);
    _editControl = null;
    _editHandler = null;
    if (c != null)
    {
      remove(c);
      if (hadFocus)
        requestFocus();
    }
    paintRow(_editRow);
  }

  private static boolean _hasFocusInside(Component c)
  {
    Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    for (; owner != null; owner = owner.getParent())
      if (owner == c)
        return true;
    return false;
  }

  private void _clearSelection()
  {
    if (_selection == null)
      return;
    int[] rows = _selection.getSelectedRows();
    for (int i = 0; (rows != null) && (i < rows.length); i++)
      _selection.setRowSelected(rows[i], false);
  }

  /**
   * Moves the selected rows and the focus cell after rows were added
   * (count > 0) or removed (count < 0) at start.
   */
  private void _shiftRows(int start, int count)
  {
    int[] rows = _selection.getSelectedRows();
    for (int i = 0; (rows != null) && (i < rows.length); i++)
      _selection.setRowSelected(rows[i], false);
    for (int i = 0; (rows != null) && (i < rows.length); i++)
    {
      int r = rows[i];
      if (r >= start)
        r = ((count < 0) && (r < start - count)) ? -1 : r + count;
      if (r >= 0)
        _selection.setRowSelected(r, true);
    }
    if ((_focus != null) && (_focus.row >= start))
    {
      if ((count < 0) && (_focus.row < start - count))
        _focus.row = start;
      else
        _focus.row += count;
      if (_focus.row >= _dataSource.getRowCount())
        _focus.row = _dataSource.getRowCount() - 1;
      if (_focus.row < 0)
        _focus = null;
    }
  }

  private static void _shift(Vector v, int start, int count)
  {
    if (start >= v.size())
      return;
    for (int i = 0; i < count; i++)
      v.insertElementAt(null, start);
    for (int i = 0; (i < -count) && (start < v.size()); i++)
      v.removeElementAt(start);
  }

  /**
   * Follows the data source's changes.
   */
  private class Listener implements TwoDDataSourceListener
  {
    public void rowsAdded(TwoDDataSourceEvent e)
    {
      cancelCellEdit();
      if (_rows.getCount() + e.getRowCount() == _dataSource.getRowCount())
        _rows.insert(Math.min(e.getRowStart(), _rows.getCount()), e.getRowCount());
      else
        _rows.setCount(_dataSource.getRowCount());
      _shiftRows(e.getRowStart(), e.getRowCount());
      _layoutChanged();
    }

    public void rowsRemoved(TwoDDataSourceEvent e)
    {
      cancelCellEdit();
      int start = Math.min(e.getRowStart(), _rows.getCount());
      if (_rows.getCount() - e.getRowCount() == _dataSource.getRowCount())
        _rows.remove(start, Math.min(e.getRowCount(), _rows.getCount() - start));
      else
        _rows.setCount(_dataSource.getRowCount());
      _shiftRows(e.getRowStart(), -e.getRowCount());
      _layoutChanged();
    }

    public void columnsAdded(TwoDDataSourceEvent e)
    {
      cancelCellEdit();
      if (_columns.getCount() + e.getColumnCount() == _dataSource.getColumnCount())
        _columns.insert(Math.min(e.getColumnStart(), _columns.getCount()), e.getColumnCount());
      else
        _columns.setCount(_dataSource.getColumnCount());
      _shift(_painters, e.getColumnStart(), e.getColumnCount());
      _shift(_handlers, e.getColumnStart(), e.getColumnCount());
      _focus = null;
      _layoutChanged();
    }

    public void columnsRemoved(TwoDDataSourceEvent e)
    {
      cancelCellEdit();
      int start = Math.min(e.getColumnStart(), _columns.getCount());
      if (_columns.getCount() - e.getColumnCount() == _dataSource.getColumnCount())
        _columns.remove(start, Math.min(e.getColumnCount(), _columns.getCount() - start));
      else
        _columns.setCount(_dataSource.getColumnCount());
      _shift(_painters, e.getColumnStart(), -e.getColumnCount());
      _shift(_handlers, e.getColumnStart(), -e.getColumnCount());
      _focus = null;
      _layoutChanged();
    }

    public void invalidateCells(TwoDDataSourceEvent e)
    {
      _sync();
      if (e.getRowCount() == 1)
        paintRow(e.getRowStart());
      else
        repaint();
    }
  }

  /**
   * Ends the edit on Enter (commit) or Escape (cancel).
   */
  private class EditKeys extends KeyAdapter
  {
    public void keyPressed(KeyEvent e)
    {
      if (_editControl == null)
        return;
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
        commitCellEdit();
        e.consume();
      }
      else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
        cancelCellEdit();
        e.consume();
      }
    }
  }

  /**
   * Paint context of one cell: its data, state, colours and font.
   */
  private class CellContext implements PaintContext
  {
    CellContext(int column, int row)
    {
      _column = column;
      _row = row;
      _appearance = _appearanceManager.getCellPaintingAppearance(column, row);
      if (_appearance == null)
        _appearance = getDefaultAppearance();
      _selected = _selection.isRowSelected(row);
    }

    Appearance getAppearance()
    {
      return _appearance;
    }

    public int getPaintState()
    {
      int state = getPaintContext().getPaintState() & ~PaintContext.STATE_FOCUSED;
      if (_selected)
        state |= PaintContext.STATE_SELECTED;
      if ((_focus != null) && (_focus.column == _column) && (_focus.row == _row) && hasFocus())
        state |= PaintContext.STATE_FOCUSED;
      return state;
    }

    public Object getPaintData(Object key)
    {
      if (key == GRID_KEY)
        return Grid.this;
      if (key == CELL_KEY)
        return new Cell(_column, _row);
      if (_row >= _dataSource.getRowCount())
        return null;
      Object data = _dataSource.getData(_column, _row);
      if ((key == PaintContext.IMAGE_KEY) && !(data instanceof Image))
        return null;
      return data;
    }

    public Font getPaintFont()
    {
      return (_appearance.getFont() != null) ? _appearance.getFont() : getFont();
    }

    public Color getPaintForeground()
    {
      if (!isEnabled())
        return SystemColor.textInactiveText;
      if (_selected)
        return SystemColor.textHighlightText;
      return (_appearance.getForeground() != null) ? _appearance.getForeground() : getForeground();
    }

    public Color getPaintBackground()
    {
      if (_selected)
        return hasFocus() ? SystemColor.textHighlight : SystemColor.controlShadow;
      if (_appearance.getBackground() != null)
        return _appearance.getBackground();
      Color c = getBackground();
      return (c != null) ? c : SystemColor.window;
    }

    public FontMetrics getFontMetrics(Font font)
    {
      return Grid.this.getFontMetrics(font);
    }

    public ImageObserver getImageObserver()
    {
      return Grid.this;
    }

    public UIDefaults getPaintUIDefaults()
    {
      return getUIDefaults();
    }

    public Locale getPaintLocale()
    {
      return getPaintContext().getPaintLocale();
    }

    public int getReadingDirection()
    {
      return getActualReadingDirection();
    }

    private int _column;
    private int _row;
    private Appearance _appearance;
    private boolean _selected;
  }

  /**
   * The manager used when none is set.
   */
  private static class DefaultAppearance extends AbstractAppearanceManager
  {
  }

  /**
   * Paints cell data: an Image, a Boolean check box or the data's text.
   */
  private static class DataPainter extends AbstractPainter
  {
    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      Object data = pc.getPaintData(null);
      if (data instanceof Image)
      {
        Image im = (Image)data;
        ImageObserver ob = pc.getImageObserver();
        g.drawImage(im, x + (width - im.getWidth(ob)) / 2, y + (height - im.getHeight(ob)) / 2, ob);
      }
      else if (data instanceof Boolean)
        CheckPainter.getPainter().paint(pc, g, x, y, width, height);
      else if (data != null)
      {
        FontMetrics fm = g.getFontMetrics();
        g.drawString(data.toString(), x + 2, y + (height - fm.getHeight()) / 2 + fm.getAscent());
      }
    }

    public Dimension getMinimumSize(PaintContext pc)
    {
      Object data = pc.getPaintData(null);
      if (data instanceof Image)
      {
        ImageObserver ob = pc.getImageObserver();
        return new Dimension(((Image)data).getWidth(ob), ((Image)data).getHeight(ob));
      }
      if (data instanceof Boolean)
        return CheckPainter.getPainter().getMinimumSize(pc);
      FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
      return new Dimension((data == null) ? 0 : fm.stringWidth(data.toString()) + 4, fm.getHeight());
    }
  }

  /**
   * Fills its area with the separator colour.
   */
  private static class SeparatorPainter extends AbstractPainter
  {
    public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
    {
      Color c = g.getColor();
      g.setColor(SystemColor.control);
      g.fillRect(x, y, width, height);
      g.setColor(c);
    }

    public Dimension getMinimumSize(PaintContext pc)
    {
      return new Dimension(1, 1);
    }

    public boolean isTransparent(PaintContext pc)
    {
      return false;
    }
  }

  private static final Painter _sDATA_PAINTER = new DataPainter();
  private static final Painter _sSEPARATOR = new SeparatorPainter();

  private TwoDDataSource _dataSource;
  private final Listener _listener = new Listener();
  private final GridAxis _columns = new GridAxis(80);
  private final GridAxis _rows = new GridAxis(18);
  private Vector _painters = new Vector();
  private Vector _handlers = new Vector();
  private CellInputHandler _defaultHandler;
  private AppearanceManager _appearanceManager = new DefaultAppearance();
  private Appearance _appearance;
  private GridSelection _selection = new SingleRowSelection();
  private Cell _focus;
  private boolean _hSeparators = true;
  private boolean _vSeparators = true;
  private boolean _overlayBorder = true;
  private boolean _drawFocus = true;
  private Vector _selectListeners = new Vector();
  private Vector _scrollListeners = new Vector();
  private Vector _editListeners = new Vector();
  private int _pressColumn = -1;
  private int _pressRow = -1;
  private Component _editControl;
  private CellInputHandler _editHandler;
  private int _editColumn;
  private int _editRow;
  private Vector _hooked = new Vector();

  {
    _selection.setGrid(this);
    ((DefaultAppearance)_appearanceManager).setGrid(this);
  }
}
