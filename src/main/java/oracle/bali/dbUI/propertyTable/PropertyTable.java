package oracle.bali.dbUI.propertyTable;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.beans.PropertyDescriptor;
import java.util.Enumeration;
import java.util.Locale;

import oracle.bali.share.sort.Comparator;
import oracle.ewt.UIManager;
import oracle.ewt.dataSource.NullOneDDataSource;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.grid.RowGroupingAppearance;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.header.StandardHeaderKeyHandler;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.LocaleUtils;

/**
 * A spread table extension that visually represents the properties
 * of a set of objects. {@link #setObjects} is called passing in an
 * array of objects. The columns are auto listed using java Introspection
 * to analyse the first object. Each row represents one object.
 * <p>
 * The properties displayed in the table can be customized using a
 * <code>PropertyTableCustomizer</code> like the one returned by
 * {@link PropertyTableCustomizer#getPropertyTableCustomizer}. The
 * customizer decides which properties are shown and provides their
 * painters, cell input handlers, comparators and column widths.
 * <p>
 * A property table uses a {@link NullOneDDataSource} as row header
 * source. In addition, the column headers respond to mouse clicks and
 * the space key allowing columns to be sorted. Boolean properties are
 * painted using the "control" background color.
 * <p>
 * Note that the table has by default a null grid selection and null
 * header selections.
 */

public class PropertyTable extends SpreadTable {
  /**
   * Field initializers run before the constructor body, so this exists when it is passed to
   * setDataSources.
   */
  private PTDataSource _dataSource = new PTDataSource(this);
  private PropertyTableCustomizer _customizer;
  private NullOneDDataSource _rowHeaderDS = new NullOneDDataSource(0);
  private Object[] _objects;
  private boolean _dirty;

  private ListenerManager _listeners;
  /**
   * Resolved on first use in isBoolean and cached.
   */
  static Class booleanClass;

  /**
   * Constructs a property table without objects.
   */

  public PropertyTable() {
    this(null);
  }

  /**
   * Constructs a property table.
   *
   * @param objects   array of objects to be rendered/edited
   */

  public PropertyTable(Object[] objects) {
    super.setDataSources(_dataSource, _dataSource, _rowHeaderDS);
    super.setRowHeaderWidth(30);

    Grid grid = super.getGrid();
    grid.setGridSelection(NullGridSelection.getGridSelection());
    grid.setDrawFocusCellHighlite(true);
    grid.setAppearanceManager(new Appear(this));

    super.getRowHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());

    Header columnHeader = super.getColumnHeader();

    columnHeader.setHeaderKeyHandler(new KeySort(this));
    columnHeader.setHeaderSelection(NullItemSelection.getHeaderSelection());
    columnHeader.setItemInputHandler(new SortHandler(this, _dataSource));

    setObjects(objects);
  }

  /**
   * Applies the customizer to every column. It runs only while _dirty is set and a font is
   * available, because column widths need FontMetrics. Without a font, _dirty stays set and
   * addNotify completes the work later.
   */
  private void _setUI() {
    Font f = ((LWComponent) this).getFont();

    if ((!_dirty) ||
        (f == null)) {
      return;
    } else {
      _dirty = false;
    }

    ((LWComponent) this).freezeRepaints();

    FontMetrics fm = ((Component) this).getFontMetrics(f);
    Grid grid = super.getGrid();
    PropertyTableCustomizer cust = getCustomizer();

    int cols = grid.getColumnCount();

    Locale l = LocaleUtils.getDefaultableLocale(this);

    for (int i = 0; i < cols; i++) {
      PropertyDescriptor desc = getPropertyAt(i);
      // Hidden columns keep their previous comparator, painter, input handler and width.
      boolean show = cust.displayProperty(desc);

      super.setColumnVisible(i, show);

      if (show) {
        Comparator comparator = cust.getComparator(desc);

        _dataSource.setComparator(i, comparator);
        grid.setColumnPainter(i, cust.getPainter(desc));
        grid.setColumnCellInputHandler(i, cust.getCellInputHandler(desc));
        super.setColumnWidth(i, cust.getColumnWidth(desc, fm, l));
      }
    }

    // Passing -1 asks for the first visible row or column, since leading ones may now be hidden.
    super.setFirstRowOnScreen(grid.getNextVisibleRow(-1));
    super.setFirstColumnOnScreen(grid.getNextVisibleColumn(-1));
    ((LWComponent) this).unfreezeRepaints();
  }

  public void addNotify() {
    super.addNotify();

    _setUI();
  }

  /**
   * Adds a listener for all PropertyTableEvents.
   *
   * @param listener The PropertyTableListener to be added.
   * @see PropertyTableEvent
   * @see PropertyTableListener
   */
  public void addPropertyTableListener(PropertyTableListener listener) {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(listener);
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, so callers need no catch.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Dispatched synchronously through processEvent. Returns true when a listener cancelled the
   * sort.
   */
  boolean fireCancelablePropertyTableEvent(int col) {
    PTValidateEvent evt = new PTValidateEvent(this,
                                              2000,
                                  col);

    ((LWComponent) this).processEvent(evt);

    return evt.isCancelled();
  }

  void firePropertyTableEvent(int col) {
    ((LWComponent) this).processEvent(new PropertyTableEvent(this,
                                  2001,
                                  col));
  }

  /**
   * Returns the property customizer currently used
   * by this table.
   * @return the customizer to be used for auto listing objects.
   */

  public PropertyTableCustomizer getCustomizer() {
    if (_customizer == null) {
      _customizer = PropertyTableCustomizer.getPropertyTableCustomizer();
    }

    return _customizer;
  }

  /**
   * Returns the maximum size, which is the preferred size.
   *
   * @return maximum size
   */

  public Dimension getMaximumSize() {
    return getPreferredSize();
  }

  /**
   * Returns the objects being represented using this table, or
   * null if there are none. The returned array is a new one, so
   * changing it doesn't affect the property table.
   *
   * @return array of objects
   */

  public Object[] getObjects() {
    return _dataSource.getObjects();
  }

  /**
   * Returns the descriptor for the given column, or null if
   * no properties are known.
   *
   * @param index   column for the desired property
   * @return        descriptor of the desired property
   */

  public PropertyDescriptor getPropertyAt(int index) {
    return _dataSource.getDescriptor(index);
  }

  String getPropertyDisplayName(PropertyDescriptor desc) {
    Locale l = LocaleUtils.getDefaultableLocale(this);

    return getCustomizer().getDisplayName(desc, l);
  }

  /**
   * Returns the property index for the property described by
   * the descriptor provided, or -1 if it is not found.
   *
   * @param desc    descriptor for the desired property
   * @return        index to property described
   */

  public int getPropertyIndex(PropertyDescriptor desc) {
    return _dataSource.getIndex(desc);
  }

  /**
   * col must index a known property; getPropertyAt gives null when there are none. The check
   * matches both primitive boolean and Boolean.
   */
  boolean isBoolean(int col) {
    PropertyDescriptor desc = getPropertyAt(col);
    Class type = desc.getPropertyType();

    return ((type == boolean.class) ||
            (type == ((booleanClass != null)
                      ? booleanClass
                      : (booleanClass = classForName("java.lang.Boolean")))));
  }

  protected void processEventImpl(AWTEvent evt) {
    if (evt instanceof PropertyTableEvent) {
      processPropertyTableEvent((PropertyTableEvent) evt);
    } else {
      super.processEventImpl(evt);
    }
  }

  /**
   * Processes the property table event by delivering it to
   * any registered listeners.
   */
  protected void processPropertyTableEvent(PropertyTableEvent evt) {
    if (_listeners == null)
      return;

    Enumeration listeners = _listeners.getListeners();

    if (listeners == null)
      return;

    // 2000 goes to columnSorting and 2001 to columnSorted. Other ids reach no listener.
    switch (evt.getID()) {

      case 2000:

        while (listeners.hasMoreElements()) {
          PropertyTableListener li =
              (PropertyTableListener) listeners.nextElement();

          li.columnSorting((PropertyTableEvent) evt);
        }

        break;

      case 2001:

        while (listeners.hasMoreElements()) {
          PropertyTableListener li =
              (PropertyTableListener) listeners.nextElement();

          li.columnSorted((PropertyTableEvent) evt);
        }

        break;
    }
  }

  /**
   * Removes a previously added listener for PropertyTableEvents.
   *
   * @param listener The listener to be removed.
   * @see PropertyTableEvent
   * @see PropertyTableListener
   */
  public void removePropertyTableListener(PropertyTableListener listener) {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }

  /**
   * Uses a customizer to individually tune up the behavior of
   * each property rendered.
   *
   * @param strategy    customizer to use for render properties
   */

  public void setCustomizer(PropertyTableCustomizer strategy) {
    // _setUI only acts while _dirty is set, so the new customizer applies now only if setup is
    // still pending; otherwise it applies at the next non-empty setObjects.
    _customizer = strategy;
    _setUI();
  }

  /**
   * Sets the objects to be represented in the table.
   *
   * @param objects   array of objects to be auto-listed
   */

  public void setObjects(Object[] objects) {
    ((LWComponent) this).freezeRepaints();

    // Null is treated as an empty array.
    if (objects == null) {
      objects = new Object[0];
    }

    int len = objects.length;

    // Copied so later changes to the caller's array do not reach the table.
    _objects = new Object[len];
    System.arraycopy(objects, 0, _objects, 0, len);

    super.getGrid();

    _dataSource.setObjects(_objects);

    //
    // keep the row header item count in step with the rows
    //

    int rowsChanged = len - _rowHeaderDS.getItemCount();

    // Keeps the row header count equal to the row count. Zero change goes to removeItems with 0.
    if (rowsChanged > 0) {
      _rowHeaderDS.addItems(0, rowsChanged);
    } else {
      _rowHeaderDS.removeItems(0, -rowsChanged);
    }

    // With no rows, customizer setup is skipped and _dirty is left unchanged.
    if (len == 0) {
      ((LWComponent) this).unfreezeRepaints();

      return;
    }

    // Marked dirty first so _setUI runs now if a font exists, or at addNotify otherwise.
    _dirty = true;
    _setUI();
    ((LWComponent) this).unfreezeRepaints();
  }

  /**
   * Sorts the rows of the table based on the property at the given
   * column.
   *
   * @param column index of the property to use for the sort
   * @param increasing  true if the sort is increasing
   * @exception IllegalArgumentException if the column is hidden
   */

  public void sort(int column, boolean increasing) {
    if (!super.isColumnVisible(column)) {
      throw new IllegalArgumentException("Can't sort a hidden property");
    }

    _dataSource.sort(column, increasing);
  }

  /**
   * Shades every other row with a lighter normalIntensity color. Boolean columns use the "control"
   * background instead.
   */
  private static class Appear extends RowGroupingAppearance {
    private final PropertyTable _table;
    private Appearance _a1;
    private Appearance _a2;

    public Appear(PropertyTable pt) {
      _table = pt;
      setColor(ColorUtils.lighterShadeColor(UIManager.getColor("normalIntensity")));
      setRows(1);
    }

    public Appearance getCellPaintingAppearance(int column, int row) {
      Appearance a = super.getCellPaintingAppearance(column, row);

      if (_table.isBoolean(column)) {
        // Even and odd rows have different base appearances, so each parity gets its own copy. The
        // copy is made once, from the first cell seen, and shared by all boolean columns.
        if (row % 2 == 0) {
          if (_a1 == null) {
            _a1 = a.copy();
            _a1.setBackground(UIManager.getColor("control"));
          }

          a = _a1;
        } else {
          if (_a2 == null) {
            _a2 = a.copy();
            _a2.setBackground(UIManager.getColor("control"));
          }

          a = _a2;
        }
      }

      return a;
    }
  }

  /**
   * Space on a focused column header sorts that column through its SortHandler.
   */
  private static class KeySort extends StandardHeaderKeyHandler {
    private final PropertyTable _table;

    KeySort(PropertyTable table) {
      _table = table;
    }

    public void handleKeyEvent(Header header, KeyEvent e) {
      if (!e.isConsumed() && (e.getKeyCode() == KeyEvent.VK_SPACE)) {
        if (e.getID() == KeyEvent.KEY_PRESSED) {
          int focusItem = header.getFocusItem();

          // -1 means no header item has focus.
          if (focusItem != -1) {
            HeaderItemInputHandler handler = header.getItemInputHandler();

            if (handler instanceof SortHandler)
              ((SortHandler) handler).sort(focusItem);
          }
        }

        // Both press and release of space are consumed before the base handler sees them.
        e.consume();
      }

      super.handleKeyEvent(header, e);
    }
  }
}
