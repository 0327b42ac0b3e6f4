/*
 * Shows an array of objects as a grid with one row per object and one column per property. The
 * properties come from bean introspection of the first object's class. The same columns also serve
 * as a one-dimensional list of property display names. setObjects rebuilds a sortable store with
 * one extra trailing column that holds the objects themselves, then tells row, column and item
 * listeners the change in count. Cells are read lazily through property getters and cached in the
 * store. setData calls the setter first and caches only if it succeeds. sort refreshes a column
 * from the getters before asking the store to sort on it.
 */
package oracle.bali.dbUI.propertyTable;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;

import oracle.bali.share.beans.JavaIntrospector;
import oracle.bali.share.sort.Comparator;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.dataSource.Sortable;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;

class PTDataSource implements TwoDDataSource, OneDDataSource, Sortable {
  private PropertyTable _parent;
  /**
   * Descriptors from the first object's class. Column i reads and writes through _desc[i].
   */
  private PropertyDescriptor[] _desc;
  /**
   * Counts property columns only; the store holds one more column for the objects.
   */
  private int _columnCount;
  /**
   * Created on the first addDataSourceListener call; null until then.
   */
  private ListenerManager _twoDDSManager;
  private ListenerManager _oneDDSManager;
  /**
   * Null until setObjects runs; it then has _columnCount + 1 columns.
   */
  private SortableTwoDDataSource _store;

  public PTDataSource(PropertyTable table) {
    _parent = table;
  }

  /**
   * Only the first object is introspected, and the other rows are read through the same
   * descriptors. A null or empty array returns 0 columns.
   */
  private int _analizeColumns(Object[] objects) {
    //
    // determine if we can auto list object properties
    //

    if ((objects == null) ||
         (objects.length == 0)) {
      return 0;
    }

    Object object0 = objects[0];
    BeanInfo beanInfo = null;

    try {
      // An IntrospectionException is ignored, leaving beanInfo null, which yields 0 columns.
      beanInfo = JavaIntrospector.getBeanInfo(object0.getClass());
    }
    catch (IntrospectionException e) {
      //
      // ignore
      //
    }

    _desc = (beanInfo == null) ? null : beanInfo.getPropertyDescriptors();
    return (_desc == null) ? 0 : _desc.length;
  }

  /**
   * Calls the column's getter on the row's object, taken from the trailing column at index
   * getColumnCount(). Any exception, including one thrown by the getter, gives null.
   */
  private Object _getData(int col, int row) {
    Object result = null;

    if (_desc != null) {
      Method getMeth = _desc[col].getReadMethod();

      if (getMeth != null) {
        try {
           // A null argument array makes reflection call the getter with no arguments.
           result = getMeth.invoke(_store.getData(getColumnCount(), row),
                                    null);
        }
        catch (Exception e) {
           result = null;
        }
      }
    }

    return result;
  }

  /**
   * Builds one event and hands it to every registered two-dimensional listener; it does nothing
   * when none are registered.
   */
  private void _invalidateCells(int colStart, int colCount,
                                int rowStart, int rowCount) {
    if (_twoDDSManager == null)
      return;

    Enumeration listeners = _twoDDSManager.getListeners();

    if (listeners == null)
      return;

    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                    2007, colStart,
                                    colCount, rowStart, rowCount);

    while (listeners.hasMoreElements()) {
      TwoDDataSourceListener li =
                    (TwoDDataSourceListener) listeners.nextElement();

      li.invalidateCells(event);
    }
  }

  /**
   * A column is editable only when its property has a write method.
   */
  private boolean _isEditable(int col) {
    boolean result = false;

    if (_desc != null) {
      result = (_desc[col].getWriteMethod() != null);
    }

    return result;
  }

  /**
   * The sign of count chooses between added and removed, and the event carries the absolute value.
   * Example: going from 5 to 3 columns passes -2, so columnsRemoved reports 2 starting at column
   * 0.
   */
  private void _sendColumnsChangedEvent(int count) {
    if ((count == 0) ||
        (_twoDDSManager == null))
      return;

    Enumeration listeners = _twoDDSManager.getListeners();

    if (listeners == null)
      return;

    if (count > 0) {
      //
      // columns added
      //

      TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                      2001,
                                      0, count);

      while (listeners.hasMoreElements()) {
        TwoDDataSourceListener li =
                      (TwoDDataSourceListener) listeners.nextElement();

        li.columnsAdded(event);
      }
    }
    else {
      //
      // columns removed
      //

      TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                      2002,
                                      0, -count);

      while (listeners.hasMoreElements()) {
        TwoDDataSourceListener li =
                      (TwoDDataSourceListener) listeners.nextElement();

        li.columnsRemoved(event);
      }
    }
  }

  /**
   * Same scheme as for columns, but sent to one-dimensional listeners as itemsAdded or
   * itemsRemoved.
   */
  private void _sendItemsChangedEvent(int count) {
    if ((count == 0) ||
        (_oneDDSManager == null))
      return;

    Enumeration listeners = _oneDDSManager.getListeners();

    if (listeners == null)
      return;

    if (count > 0) {
      //
      // items added
      //

      OneDDataSourceEvent event = new OneDDataSourceEvent(this,
                                      2001,
                                      0, count);

      while (listeners.hasMoreElements()) {
        OneDDataSourceListener li =
                      (OneDDataSourceListener) listeners.nextElement();

        li.itemsAdded(event);
      }
    }
    else {
      //
      // items removed
      //

      OneDDataSourceEvent event = new OneDDataSourceEvent(this,
                                      2002,
                                      0, -count);

      while (listeners.hasMoreElements()) {
        OneDDataSourceListener li =
                      (OneDDataSourceListener) listeners.nextElement();

        li.itemsRemoved(event);
      }
    }
  }

  /**
   * Same scheme again, sent to two-dimensional listeners as rowsAdded or rowsRemoved.
   */
  private void _sendRowsChangedEvent(int count) {
    if ((count == 0) ||
        (_twoDDSManager == null))
      return;

    Enumeration listeners = _twoDDSManager.getListeners();

    if (listeners == null)
      return;

    if (count > 0) {
      //
      // rows added
      //

      TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                      2004,
                                      0, count);

      while (listeners.hasMoreElements()) {
        TwoDDataSourceListener li =
                      (TwoDDataSourceListener) listeners.nextElement();

        li.rowsAdded(event);
      }
    }
    else {
      //
      // rows removed
      //

      TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                      2005,
                                      0, -count);

      while (listeners.hasMoreElements()) {
        TwoDDataSourceListener li =
                      (TwoDDataSourceListener) listeners.nextElement();

        li.rowsRemoved(event);
      }
    }
  }

  /**
   * Creates the manager on first use.
   */
  public void addDataSourceListener(OneDDataSourceListener l) {
    if (_oneDDSManager == null)
      _oneDDSManager = new ListenerManager();

    _oneDDSManager.addListener(l);
  }

  public void addDataSourceListener(TwoDDataSourceListener l) {
    if (_twoDDSManager == null)
      _twoDDSManager = new ListenerManager();

    _twoDDSManager.addListener(l);
  }

  public int getColumnCount() {
    return _columnCount;
  }

  /**
   * Returns null until setObjects has built a store.
   */
  public Comparator getComparator(int col) {
    return ((_store == null) ? null : _store.getColumnComparator(col));
  }

  /**
   * Item i is the display name of column i, obtained through the parent table's customizer.
   */
  public Object getData(int i) {
    //
    // item data
    //

    Object result = null;

    if (_desc != null) {
      result = _parent.getPropertyDisplayName(_desc[i]);
    }

    return result;
  }

  /**
   * The store doubles as a cache. A null entry triggers a getter call and the result is stored, so
   * a property whose value is null is read again on every call.
   */
  public Object getData(int col, int row) {
    if (_store == null)
      return null;

    //
    // gets data from internal store
    //

    Object result = _store.getData(col, row);

    if (result == null) {
      result = _getData(col, row);
      _store.setData(col, row, result);
    }

    return result;
  }

  /**
   * There is no bounds check; an index outside the descriptor array throws
   * ArrayIndexOutOfBoundsException.
   */
  public PropertyDescriptor getDescriptor(int index) {
    //
    // this is not part of propertyTable API
    //

    return ((_desc == null) ? null : _desc[index]);
  }

  /**
   * Linear search using equals; it returns the first matching position.
   */
  public int getIndex(PropertyDescriptor desc) {
    //
    // this is not part of propertyTable API
    //

    if (_desc == null)
      return -1;

    for (int i=0; i<_desc.length; i++) {
      PropertyDescriptor thisDesc = _desc[i];

      if (thisDesc.equals(desc))
        return i;
    }

    return -1;
  }

  /**
   * Equals the column count, so item i names column i.
   */
  public int getItemCount() {
    return _columnCount;
  }

  /**
   * Builds a new array each call from the trailing objects column. It returns null, not an empty
   * array, when there are no rows.
   */
  public Object[] getObjects() {
    int rows = getRowCount();

    if (rows == 0)
      return null;

    Object[] result = new Object[rows];
    int cols = getColumnCount();

    for (int i=0; i<rows; i++) {
      result[i] = _store.getData(cols, i);
    }

    return result;
  }

  public int getRowCount() {
    return ((_store == null) ? 0 : _store.getRowCount());
  }

  public void removeDataSourceListener(OneDDataSourceListener l) {
    if (_oneDDSManager != null)
      _oneDDSManager.removeListener(l);
  }

  public void removeDataSourceListener(TwoDDataSourceListener l) {
    if (_twoDDSManager != null)
      _twoDDSManager.removeListener(l);
  }

  public void setComparator(int col, Comparator c) {
    if (_store != null)
      _store.setColumnComparator(col, c);
  }

  public void setData(int i, Object data) {
  }

  /**
   * Throws before any write if there is no store or the property has no setter.
   */
  public void setData(int col, int row, Object data) {
    if (_store == null)
      throw new IllegalStateException("There are no columns");

    if (!_isEditable(col)) {
      throw new IllegalArgumentException("Column " + col + " is not editable");
    }

    if (_desc != null) {
      Method setMeth = _desc[col].getWriteMethod();

      if (setMeth != null) {
        try {
           // The store is updated only after the setter returns. A failure is printed and leaves
           // the cached value unchanged, but the cell is still invalidated below.
           setMeth.invoke(_store.getData(getColumnCount(), row), data);

          _store.setData(col, row, data);
        }
        catch (Exception e) {
           System.err.println(e);
        }
      }
    }

    _invalidateCells(col, 1, row, 1);
  }

  public void setObjects(Object[] objects) {
    int oldRows = (_store == null) ? 0 : _store.getRowCount();
    int newRows = (objects == null) ? 0 : objects.length;
    int rowsChanged = newRows - oldRows;

    int oldColumns = _columnCount;

    // Replaces _desc and the column count before the new store is sized from them.
    _columnCount = _analizeColumns(objects);
    int colsChanged = _columnCount - oldColumns;

    //
    // the extra last column holds the objects themselves
    //

    _store = new SortableTwoDDataSource(_columnCount + 1, newRows);

    // Only the objects column is filled; property cells start null and are read on first access.
    for (int i=0; i<newRows; i++) {
      _store.setData(_columnCount, i, objects[i]);
    }

    //
    // send events
    //

    _sendRowsChangedEvent(newRows - oldRows);
    // Items mirror columns, so the same delta goes to both groups of listeners. Example: from no
    // objects to 4 objects with 6 properties sends rows +4, columns +6 and items +6.
    _sendColumnsChangedEvent(colsChanged);
    _sendItemsChangedEvent(colsChanged);
  }

  /**
   * Returns without action when there is no store or the column has no comparator.
   */
  public void sort(int col, boolean increasing) {
    if ((_store == null) ||
        (getComparator(col) == null))
      return;

    // The parent is a PropertyTable, which extends SpreadTable, so both casts hold. Repaints are
    // frozen while rows are updated one at a time.
    LWComponent c = (LWComponent) _parent;

    c.freezeRepaints();

    //
    // initialize column for sort
    //

    int rows = getRowCount();

    // Refreshes every cell of the sort column from its getter, replacing cached values, and resets
    // each row's visible index to its own position before the store sorts.
    for (int i=0; i<rows; i++) {
      Object data = _getData(col, i);

      _store.setData(col, i, data);
      ((SpreadTable) _parent).setRowVisibleIndex(i,i);
    }

    _store.sort(col, increasing);

    //
    // invalidate whole table
    //

    _invalidateCells(0, getColumnCount(), 0, rows);

    // Repaints are unfrozen before one full repaint of the table.
    c.unfreezeRepaints();
    ((Component) _parent).repaint();
  }
}
