/*
 * Shows the ports of one graph Node as rows of a SpreadTable inside a ScrollArea: hidden column 0
 * holds each Port, four 18-pixel image columns show icons for targetable, key, data type and
 * sourceable, and a name column fills the remaining width. A single Listener turns grid selection,
 * focus, grid scrolling and scroll bar movement into property change events about port selection
 * and location, while _Grid turns clicks on port rows into action events. AM picks each cell's
 * appearance from the drop target port set by setDropTargetPort and from an optional
 * PortAppearanceProvider. Create mode detaches the node from the data source and buffers expansion
 * changes in a cache that is applied when create mode ends. Handler opens the graph's port menu on
 * popup clicks and Shift+F10.
 */
package oracle.bali.dbUI.graph;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.dbUI.graph.scrolling.ScrollArea;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.share.event.ListenerManager;
import oracle.bali.share.sort.BooleanComparator;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectAdapter;
import oracle.ewt.grid.GridScrollListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.AccessibleHeader;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.ImmInsets;

/** Component used for nodes.
 */
public class NodeComponent
  extends LWComponent
{
  /**
   * Fired from locationChanged with FALSE as the old value and TRUE as the new, so
   * PropertyChangeSupport never drops it as an unchanged value; listeners must query port
   * positions again rather than read the event values.
   */
  public static final String PROPERTY_PORT_LOCATION = "portLocation";

  /**
   * Fired on each row select or deselect: selecting gives old null and new the Port, deselecting
   * gives old the Port and new null. The count itself is not carried; callers read
   * getSelectedPortCount.
   */
  public static final String PROPERTY_PORT_SELECTION_COUNT = "portSelectionCount";

  /**
   * Fired by __fireExpansionChanged: expanding gives old null and new the Node, collapsing gives
   * old the Node and new null.
   */
  public static final String PROPERTY_NODE_EXPANDED = "nodeExpanded";

  public static final String PROPERTY_SORTED_COLUMN = "sortedColumn";

  /**
   * Action commands sent with the clicked Port as event source and the mouse modifiers;
   * _Grid.processMouseEvent uses single for a click count of one and double for any even count.
   */
  public static final String COMMAND_PORT_DOUBLE_CLICK = "NodeComponent.portDoubleClick";

  public static final String COMMAND_PORT_SINGLE_CLICK = "NodeComponent.portSingleClick";



  /** Column indicating whether a port is targetable.
   */
  public static final int COLUMN_TARGETABLE = 1;

  /** Column indicating primary key.
   */
  public static final int COLUMN_KEY = 2;

  /** Column for port names.
   */
  public static final int COLUMN_NAME = 3;

  /** Column for port data type.
   */
  public static final int COLUMN_DATATYPE = 4;

  /** Column indicating whether a port is allowed to act as a source
   *  for edges.
   */
  public static final int COLUMN_SOURCEABLE = 5;

  /** Number of columns that this class knows about.
   */
  public static final int DEFAULT_COLUMN_COUNT = 6;

  /**
   * Class objects resolved lazily through classForName on first use, by the static image loading
   * and by getDataTypeImage, then reused.
   */
  static Class nodeComponentClass;

  static Class gridClass;

  static Class byteClass;

  static Class doubleClass;

  static Class bigDecimalClass;

  static Class bigIntegerClass;

  static Class floatClass;

  static Class integerClass;

  static Class longClass;

  static Class numberClass;

  static Class shortClass;

  static Class stringClass;

  static Class stringBufferClass;

  static Class characterClass;

  static Class dateClass;

  /**
   * Each image loads once at class initialization, as a resource resolved relative to the
   * NodeComponent class.
   */
  private static Image _sIMAGE_KEY = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/key.gif");

  private static Image _sIMAGE_SOURCEABLE = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/port_sourceable.gif");

  private static Image _sIMAGE_TARGETABLE = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/port_targetable.gif");

  private static Image _sIMAGE_SOURCED = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/port_sourced.gif");

  private static Image _sIMAGE_TARGETED = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/port_targeted.gif");

  private static Image _sIMAGE_NUMBER =
    ImageUtils.getImageResource(( nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
                                "/oracle/bali/dbUI/graph/images/data_number.gif");
  
  private static Image _sIMAGE_DATE =
    ImageUtils.getImageResource(( nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
                                "/oracle/bali/dbUI/graph/images/data_date.gif");

  private static Image _sIMAGE_STRING =
    ImageUtils.getImageResource(( nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
                                "/oracle/bali/dbUI/graph/images/data_string.gif");

  private static Image _sIMAGE_NODE_SOURCEABLE = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/group_source.gif");

  private static Image _sIMAGE_NODE_TARGETABLE = ImageUtils.getImageResource(
    (nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
    "/oracle/bali/dbUI/graph/images/group_target.gif");

  private static Image _sIMAGE_NODE_SOURCED;

  private static Image _sIMAGE_NODE_TARGETED;

  private static Image _sIMAGE_EXPANDED =
    ImageUtils.getImageResource((nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
                                "/oracle/bali/dbUI/graph/images/group_collapse.gif");
  
  private static Image _sIMAGE_COLLAPSED =
    ImageUtils.getImageResource((nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")),
                                "/oracle/bali/dbUI/graph/images/group_expand.gif");
  

  
  private static final String _GRAPH_BUNDLE = "oracle.bali.dbUI.resource.GraphBundle";

  private static final String _KEY_KEY = "NODECOMPONENT.KEY";

  private static final String _KEY_TARGETABLE = "NODECOMPONENT.TARGETABLE";

  private static final String _KEY_SOURCEABLE = "NODECOMPONENT.SOURCEABLE";

  private static final String _KEY_DATATYPE = "NODECOMPONENT.DATATYPE";

  private static final String _KEY_COLUMN_NAME = "NODECOMPONENT.COLUMN_NAME";

  private static final String _KEY_KEY_DESC = "NODECOMPONENT.KEY_DESC";

  private static final String _KEY_TARGETABLE_DESC = "NODECOMPONENT.TARGETABLE_DESC";

  private static final String _KEY_SOURCEABLE_DESC = "NODECOMPONENT.SOURCEABLE_DESC";

  private static final String _KEY_DATATYPE_DESC = "NODECOMPONENT.DATATYPE_DESC";

  private static final String _KEY_COLUMN_NAME_DESC = "NODECOMPONENT.COLUMN_NAME_DESC";

  private static final String _KEY_S_P = "NODECOMPONENT.S_P";

  private static final String _KEY_S = "NODECOMPONENT.S";

  private static final String _KEY_P = "NODECOMPONENT.P";

  private static final String _KEY_NONE = "NODECOMPONENT.NONE";

  /**
   * Starting width of the name column; _recalculateNameColumn later widens or narrows it to fill
   * the grid.
   */
  private static final int _DEFAULT_NAME_WIDTH = 150;

  /**
   * Width in pixels of every image column; it is also subtracted or added once per visible image
   * column when sizing the name column and the preferred grid width.
   */
  private static final int _IMAGE_WIDTH = 18;

  /**
   * Column 0 holds the Port object of each row; the constructor hides it, and getPort reads it
   * back by this index.
   */
  static final int _HIDDEN_COLUMN = 0;

  private PropertyChangeSupport _propertySupport;

  private SpreadTable _spreadTable;

  private ScrollArea _scrollBox;

  private Node _node;

  /**
   * Grid focus cell saved by focusLost and restored by focusGained, so focusing the component
   * again returns to the same cell.
   */
  private Cell _focusCell;

  private Listener _listener;

  private PortAppearanceProvider _portAppearanceProvider;

  /**
   * Port currently highlighted as a drop target; setDropTargetPort stores only targetable ports
   * here, and AM compares each row's port against it when choosing the cell appearance.
   */
  private Port _targetPort;

  private Graph _graph;

  /**
   * Header input handler that performs column sorting; getSortedColumn and isSortAscending read
   * their answers from it.
   */
  private SortInputHandler _sorter;

  /**
   * Created on the first addActionListener call; while null, processActionEvent returns without
   * dispatching.
   */
  private ListenerManager _actionListeners;

  /**
   * While true the data source holds no node and setNodeExpanded writes to _expansionCache instead
   * of the data source.
   */
  private boolean _createMode = false;

  /**
   * Node to Boolean map of expansion states recorded in create mode; its entries are pushed into
   * the data source and the map dropped when create mode ends.
   */
  private Hashtable _expansionCache;


  /** Creates a new component with no Node.
   */
  public NodeComponent()
  {
    this(null);
  }


  /** Creates a new component for a given Node.
   */
  public NodeComponent(Node node)
  {
    this(node, null);
  }


  /** Creates a new component for a given Node.
   */
  public NodeComponent(Node node, Graph graph)
  {
    // Create the listener
    _listener = new Listener(this);

    // Cache the lookAndFeel
    DBUILookAndFeel lookAndFeel = DBUILookAndFeel.getLookAndFeel();

    // Create the data source
    NodeDataSource source = new NodeDataSource(this);

    // Create the column sizer
    ArrayOneDDataSource columnSource =
      new ArrayOneDDataSource(DEFAULT_COLUMN_COUNT);

    // Create the table
    _spreadTable = new _Table(this, source, columnSource, null);

    // Make the sort handler
    _spreadTable.setColumnHeaderHeight(10);
    // Header items are fixed in place and size; key and mouse input on them goes to the sort
    // handler, which is built on the same data source as the grid.
    Header columnHeader = _spreadTable.getColumnHeader();
    columnHeader.setCanMoveItems(false);
    columnHeader.setCanResizeItems(false);
    SortInputHandler handler = new SortInputHandler(source);
    columnHeader.setHeaderKeyHandler(handler);
    columnHeader.setItemInputHandler(handler);
    _sorter = handler;

    // Set up the grid
    Grid grid = _spreadTable.getGrid();
    // AM decides the appearance of every cell, including the drop target highlight and provider
    // overrides.
    grid.setAppearanceManager(new AM(this));
    grid.setVerticalSeparatorsVisible(false);
    // Single row selection; _listener turns each select and deselect into a
    // PROPERTY_PORT_SELECTION_COUNT event.
    grid.setGridSelection(new SingleRowSelection());
    grid.addRowSelectListener(_listener);
    ((LWComponent)grid).setFill(lookAndFeel.getBackgroundPainter(this));

    // Turn off auto scrolling if the grid supports it
    try {
      // Reflection lets this work with grid classes that lack setAutoScrollingEnabled: the lookup
      // then throws, the empty catch swallows it, and the grid keeps its default auto scrolling.
      Class args[] = { Boolean.TYPE };
      Method setAutoScrollingEnabled = 
        (((gridClass != null) ? gridClass : (gridClass = classForName("oracle.ewt.grid.Grid")))).getMethod("setAutoScrollingEnabled", args);
      Object invokeArgs[] = { Boolean.FALSE };
      setAutoScrollingEnabled.invoke(grid, invokeArgs);
    } catch (Exception e) {}

    // Input handler
    grid.setDefaultInputHandler(new Handler(this, null));

    // Install tool tip value
    ((LWComponent)grid).setToolTipValue(new NodeToolTipClient());

    // Hide the port column
    _spreadTable.setColumnVisible(_HIDDEN_COLUMN, false);
    ((EwtComponent)_spreadTable).setBorderPainter(null);

    // Set the alignment painter
    Painter alignment =
      new FixedAlignmentPainter(
        new ImagePainter(PaintContext.IMAGE_KEY, 0));

    // Target port column
    _spreadTable.setColumnWidth(COLUMN_TARGETABLE, _IMAGE_WIDTH);
    // One alignment painter is shared by all four image columns; it paints the cell value through
    // an ImagePainter keyed by PaintContext.IMAGE_KEY.
    grid.setColumnPainter(COLUMN_TARGETABLE, alignment);

    // Key column
    _spreadTable.setColumnWidth(COLUMN_KEY, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_KEY, alignment);

    // Name column
    _spreadTable.setColumnWidth(COLUMN_NAME, _DEFAULT_NAME_WIDTH);

    // Data type column
    _spreadTable.setColumnWidth(COLUMN_DATATYPE, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_DATATYPE, alignment);

    // Source port column
    _spreadTable.setColumnWidth(COLUMN_SOURCEABLE, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_SOURCEABLE, alignment);

    // Attach listeners
    grid.addFocusListener(_listener);
    // Grid scrolling, like the vertical scroll bar below, ends in locationChanged so listeners
    // learn that port positions moved.
    grid.addScrollListener(_listener);

    // Create the scroller
    _scrollBox = new ScrollArea(_spreadTable);
    _scrollBox.addVAdjustmentListener(_listener);

    // Form the UI
    this.setLayout(new BorderLayout());
    this.add(BorderLayout.CENTER, _scrollBox);

    // Set things up
    this.setNode(node);
    // setNode runs before setGraph; each calls __updateUI when its value changes, so the name
    // column painter matches the HGrid state of the new node's data.
    this.setGraph(graph);

    // Do the default stuff
    this.updateUI((nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent")));

    // Strip off the border painters
    ((EwtComponent)this.getSpreadTable()).setBorderPainter(null);
    ((EwtComponent)this.getSpreadTable().getGrid()).setBorderPainter(null);
    this.getSpreadTable().getGrid().setOverlayBorderVisible(false);
    this.getSpreadTable().getColumnHeader().setFirstEdge(false);
    ((EwtComponent)this.getSpreadTable().getColumnHeader()).setBorderPainter(null);
  }


  /**
   * Builds an ACTION_PERFORMED event and feeds it through processEvent; processEventImpl below
   * routes ActionEvents to processActionEvent and so to each registered ActionListener.
   */
  void __fireActionEvent(Object source, String command, int modifiers)
  {
    this.processEvent(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command, modifiers));
  }

  /** Fires an expansion property change.
   */
  void __fireExpansionChanged(Node node, boolean expanded)
  {
    // Invalidates first because expanding or collapsing can change the rows shown, and with them
    // the preferred size that _Grid computes.
    this.__invalidate();
    Node oldValue = null;
    Node newValue = node;
    if (!expanded)
    {
      oldValue = newValue;
      newValue = null;
    }
    this.__firePropertyChanged(PROPERTY_NODE_EXPANDED, oldValue, newValue);
  }


  /** Fires a port selection property change.
   */
  void __firePortSelection(int row, boolean selected)
  {
    // A row with no Port, such as an index out of range, fires nothing.
    Port port = this.getPort(row);
    if (port != null)
    {
      Port oldValue = null;
      Port newValue = port;
      if (!selected)
      {
        newValue = oldValue;
        oldValue = port;
      }
      this.__firePropertyChanged(
        NodeComponent.PROPERTY_PORT_SELECTION_COUNT, oldValue, newValue);
    }
  }


  /**
   * A null _propertySupport means no listener was ever added, so there is nothing to notify.
   * PropertyChangeSupport itself skips the event when old and new are equal and non-null.
   */
  void __firePropertyChanged(String name, Object oldValue, Object newValue)
  {
    if (_propertySupport != null)
    {
      _propertySupport.firePropertyChange(name, oldValue, newValue);
    }

  }


  /** Returns a comparator for the specified column.
   */
  static Comparator __getComparator(
    int column, boolean ascending, Locale locale)
  {
    // Columns outside the switch, such as the hidden column 0, leave bestComparator null, and that
    // null is still passed to PortComparator.
    Comparator bestComparator = null;

    // What type is the column ?
    switch (column)
    {
      // The three image flag columns compare as booleans, the name column through a Collator for
      // the given locale, and the data type column through ClassComparator.
      case COLUMN_TARGETABLE:
      case COLUMN_KEY:
      case COLUMN_SOURCEABLE:
        bestComparator = BooleanComparator.getComparator();
        break;
      case COLUMN_NAME:
        bestComparator = new StringComparator(Collator.getInstance(locale));
        break;
      case COLUMN_DATATYPE:
        bestComparator = new ClassComparator();
        break;
    }

    return (Comparator)
      new PortComparator(bestComparator, column, ascending, locale);
  }


  /**
   * Invalidates both this component and the scroll area so the next layout pass recomputes sizes
   * for both.
   */
  void __invalidate()
  {
    this.invalidate();
    _scrollBox.invalidate();
  }


  /** Sends deselect event for a removed port.
   */
  void __portRemoved(Port port)
  {
    // Only a port that has a row and is selected is deselected and reported; the event carries the
    // port as old value and null as new, the same shape as a deselect coming from the grid.
    int row = getPortIndex(port);
    if ((row != -1) &&
        (_getGrid().getGridSelection().isRowSelected(row)))
    {
      _getGrid().getGridSelection().setRowSelected(row, false);
      this.__firePropertyChanged(NodeComponent.PROPERTY_PORT_SELECTION_COUNT, port, null);
    }
  }


  /**
   * Installs the name column painter and input handler that match whether the data source is in
   * HGrid mode; runs on node, graph and create mode changes. Repaints stay frozen throughout and
   * are released in the finally block even if a step throws.
   */
  void __updateUI()
  {
    this.freezeRepaints();
    try
    {
      // Cache the grid
      Grid grid = this.getSpreadTable().getGrid();

      // Set up the HGrid painters
      if (this._getDataSource().isHGrid())
      {
        HGridHandler handler = new HGridHandler(this);
        handler.setExpandedPainter(new FixedImagePainter(_sIMAGE_EXPANDED));
        handler.setCollapsedPainter(new FixedImagePainter(_sIMAGE_COLLAPSED));
        // Indent of 9 pixels per level, half of an image column.
        handler.setIndentWidth(_IMAGE_WIDTH/2);
        grid.setColumnPainter(COLUMN_NAME, handler);
        grid.setColumnCellInputHandler(
          COLUMN_NAME, new Handler(this, handler));
      }
      else
      {
        // Flat mode still paints names with an HGridHandler, but with empty expand and collapse
        // painters and no indent, and the name column handler proxies to NullInputHandler instead
        // of an HCellHandler.
        HGridHandler handler = new HGridHandler(this);
        handler.setExpandedPainter(NullPainter.getPainter());
        handler.setCollapsedPainter(NullPainter.getPainter());
        handler.setIndentWidth(0);
        grid.setColumnPainter(COLUMN_NAME, handler);
        grid.setColumnCellInputHandler(
          COLUMN_NAME, new Handler(this, null));
      }

      this.__invalidate();
    }
    finally
    {
      this.unfreezeRepaints();
    }
    return;
  }


  /** Make sure that we're scrolling properly.
   */
  private void _checkScroller(int row)
  {
    // Example: with first on-screen row 3 and 5 rows on screen, bottom is 7; a target on row 3
    // schedules the auto scroller with true, row 7 with false, and any other row cancels it.
    Grid grid = _getGrid();
    int top = grid.getFirstRowOnScreen();
    int bottom = top + grid.getOnScreenRowCount() - 1;

    if (row == top)
    {
      NodeAutoScroller.getAutoScroller().schedule(this, true);
    }
    else if (row == bottom)
    {
      NodeAutoScroller.getAutoScroller().schedule(this, false);
    }
    else
    {
      NodeAutoScroller.getAutoScroller().cancel(this);
    }
  }


  /** Returns the <code>NodeDataSource</code> for the grid.
   */
  NodeDataSource _getDataSource()
  {
    // The cast holds because the constructor builds the table on a NodeDataSource.
    return (NodeDataSource)_getGrid().getDataSource();
  }


  /** Returns the grid contained in this component.
   */
  private Grid _getGrid()
  {
    return this.getSpreadTable().getGrid();
  }


  /** Returns the grid offset.
   */
  private int _getGridOffset()
  {
    // Sums the y locations of the grid and each ancestor below this component, giving the grid's
    // top edge in this component's coordinates; the loop expects the grid to sit inside this
    // component.
    int offset = 0;
    Component component = _getGrid();
    while (component != this)
    {
      offset += (component.getLocation()).y;
      component = component.getParent();
    }
    return offset;
  }


  /** Returns the preferred size of the name column.
   */
  private int _getNameColumnPrefSize()
  {
    // Takes the widest preferred name cell over all rows, each widened by its border insets and
    // appearance padding; an empty grid yields 0.
    int maxWidth = 0;

    Grid grid = this.getSpreadTable().getGrid();
    Painter painter = grid.getColumnPainter(COLUMN_NAME);
    PaintContext pc;
    AppearanceManager manager = grid.getAppearanceManager();
    Dimension desiredSize;
    Appearance app;
    ImmInsets ii;

    for (int i = 0; i < grid.getRowCount(); i++)
    {
      int insets = 0;
      pc = grid.getCellPaintContext(COLUMN_NAME, i);
      desiredSize = painter.getPreferredSize(pc);
      app = manager.getCellPaintingAppearance(COLUMN_NAME, i);

      // Add the border widths
      BorderPainter border = app.getBorderPainter();
      if (border != null)
      {
        ii = border.getInsets(pc);
        insets += (ii.left + ii.right);
      }

      // Add the padding widths
      ii = app.getInsets();
      // Appearance padding is added whether or not a border painter exists.
      insets += (ii.left + ii.right);

      // Add the insets
      desiredSize.width += insets;

      if (desiredSize.width > maxWidth)
      {
        maxWidth = desiredSize.width;
      }
    }
    return maxWidth;
  }


  /** Returns the index of the port in this component's grid.
   */
  private int _getPortIndex(Port port)
  {
    if (port == null) { return -1; }
    return _getDataSource().getPortIndex(port);
  }


  /** Treats any press without the first mouse button as a popup trigger.
   */
  private static boolean _isPopupTrigger(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      return true;
    }

    // Any mouse event without the first button also counts, so for example a middle button press
    // opens the menu even when isPopupTrigger reports false.
    return (e.getModifiers() & InputEvent.BUTTON1_MASK) == 0;
  }


  /**
   * Fits the name column to the space left after the visible image columns. Example: width 240
   * with all four image columns visible leaves 168; a preferred name width of 120 is widened to
   * 168 and one of 200 is narrowed to 168. When the remainder is zero or negative the preferred
   * width is kept. A width of 0 changes nothing.
   */
  private void _recalculateNameColumn(int width)
  {
    // Ignore if width is zero.
    if (width == 0)
    {
      return;
    }

    int nameWidth = this._getNameColumnPrefSize();
    Grid grid = this.getSpreadTable().getGrid();
    if (grid.isColumnVisible(COLUMN_TARGETABLE))
    {
      width -= _IMAGE_WIDTH;
    }
    if (grid.isColumnVisible(COLUMN_SOURCEABLE))
    {
      width -= _IMAGE_WIDTH;
    }
    if (grid.isColumnVisible(COLUMN_KEY))
    {
      width -= _IMAGE_WIDTH;
    }
    if (grid.isColumnVisible(COLUMN_DATATYPE))
    {
      width -= _IMAGE_WIDTH;
    }
    if ((nameWidth > width) && (width > 0))
    {
      nameWidth = width;
    }
    else if ((nameWidth < width))
    {
      nameWidth = width;
    }

    this.getSpreadTable().setColumnWidth(COLUMN_NAME, nameWidth);
  }


  /**
   * Shows the graph's popup for the port at row, with x and y given relative to the cell and
   * converted to this component's coordinates; without a graph nothing appears. The port passed on
   * may be null when the row has none.
   */
  private void _showMenu(Grid grid, int col, int row, int x, int y)
  {
    // Do nothing if no graph is installed.
    Graph graph = this.getGraph();
    if (graph == null)
    {
      return;
    }

    // Put together a point for the popup
    Point location = _translatePoint(grid, col, row, x, y);

    // Get the port
    Port port = this.getPort(row);

    // Show the menu
    graph.showMenuForPort(port, this, location.x, location.y);
  }


  /** Translates a point from the view location to the NodeComponent location.
   */
  private Point _translatePoint(Grid grid, int col, int row, int x, int y)
  {
    // Adjust for the canvas origin
    Point canvasRef = ((EwtComponent)grid).getCanvasOrigin();
    // Each step adds an offset: the canvas origin for scrolling, then the cell's position in the
    // grid, then every container location up to this component.
    x += canvasRef.x;
    y += canvasRef.y;

    // Add the cell location
    x += grid.getColumnPosition(col);
    y += grid.getRowPosition(row);

    // Adjust for the component offsets
    Component component = grid;
    while (component != this)
    {
      Point ref = component.getLocation();
      x += ref.x;
      y += ref.y;
      component = component.getParent();
    }

    return new Point(x, y);
  }


  /** Adds an action listener.
   */
  public void addActionListener(ActionListener listener)
  {
    if (_actionListeners == null)
    {
      _actionListeners = new ListenerManager();
    }
    _actionListeners.addListener(listener);
  }


  /** Adds a property change listener.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // The support object is created on first registration; __firePropertyChanged does nothing
    // until then.
    if (_propertySupport == null)
    {
      _propertySupport = new PropertyChangeSupport(this);
    }

    _propertySupport.addPropertyChangeListener(listener);
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so static
   * initializers and getDataTypeImage need no checked exception handling.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Called through _listener when the grid gains focus. With no saved cell, focus goes to the name
   * column of row 0, or nowhere in an empty grid; otherwise it returns to the cell saved by
   * focusLost.
   */
  void focusGained(FocusEvent e)
  {
    if (_focusCell == null)
    {
      if (_getGrid().getRowCount() > 0)
      {
        _getGrid().requestFocus(COLUMN_NAME, 0, e);
      }
    }
    else
    {
      _getGrid().requestFocus(_focusCell.column, _focusCell.row, e);
    }
  }


  void focusLost(FocusEvent e)
  {
    _focusCell = _getGrid().getFocusCell();
  }


  /** Returns the image for this port given a data type.
   */
  protected Image getDataTypeImage(Port port, Class type)
  {
      // Maps a type to a data type icon: numeric wrappers and primitives, BigDecimal, BigInteger
      // and Number give the number image; String, StringBuffer, Character and char give the string
      // image; Date or any subclass gives the date image. All matches except Date are by exact
      // class, so any other type, and a null type, give null.
      if (type == null)
      {
          return null;
      }

      if ((type == (byteClass != null ? byteClass : (byteClass = classForName("java.lang.Byte")))) || 
          (type == Byte.TYPE) || 
          (type == (doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double")))) || 
          (type == Double.TYPE) || 
          (type == (bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")))) || 
          (type == (bigIntegerClass != null ? bigIntegerClass : (bigIntegerClass = classForName("java.math.BigInteger")))) || 
          (type == (floatClass != null ? floatClass : (floatClass = classForName("java.lang.Float")))) || 
          (type == Float.TYPE) || 
          (type == (integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")))) || 
          (type == Integer.TYPE) || 
          (type == (longClass != null ? longClass : (longClass = classForName("java.lang.Long")))) || 
          (type == Long.TYPE) || 
          (type == (numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number")))) || 
          (type == (shortClass != null ? shortClass : (shortClass = classForName("java.lang.Short")))) || 
          (type == Short.TYPE))
      {
          return _sIMAGE_NUMBER;
      }
      else if ((type == (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))) || 
               (type == (stringBufferClass != null ? stringBufferClass : (stringBufferClass = classForName("java.lang.StringBuffer")))) || 
               (type == (characterClass != null ? characterClass : (characterClass = classForName("java.lang.Character")))) || 
               (type == Character.TYPE))
      {
          return _sIMAGE_STRING;
      }
      else if ((dateClass != null ? dateClass : (dateClass = classForName("java.util.Date"))).isAssignableFrom(type))
      {
          return _sIMAGE_DATE;
      }
      else
      {
          return null;
      }
  }

  /** Returns the target port for this component.
   */
  public Port getDropTargetPort()
  {
    return _targetPort;
  }


  /** Returns the graph associated with this component.
   */
  public Graph getGraph()
  {
    return _graph;
  }


  /** Returns the image used to indicate a primary key.
   */
  protected Image getKeyImage(Port port)
  {
    // The port argument is not consulted; every port gets the same key image, as with the sourced
    // and targeted images below.
    return _sIMAGE_KEY;
  }


  /** Returns the maximum size of this component.
   */
  public Dimension getMaximumSize()
  {
    // Capping the maximum size at the preferred size keeps layouts from stretching the node past
    // its content.
    return this.getPreferredSize();
  }


  /** Returns the Node for this component.
   */
  public Node getNode()
  {
    return _node;
  }


  /** Returns the port for a specified row in the grid.
   */
  public Port getPort(int row)
  {
    // Cache the source
    TwoDDataSource source = this._getGrid().getDataSource();

    // Return
    if ((row < 0) || (row >= source.getRowCount()))
    {
      return null;
    }
    else
    {
      // The data in the hidden column 0 is the Port itself; rows outside 0 to rowCount-1 give
      // null.
      return (Port)source.getData(0, row);
    }
  }


  /** Returns the PortAppearanceProvider for this component.
   */
  public PortAppearanceProvider getPortAppearanceProvider()
  {
    return _portAppearanceProvider;
  }


  /** Returns the port at a specified point.
   */
  public Port getPortAt(int y)
  {
    int index;
    Grid grid = this._getGrid();
    int offset = this._getGridOffset();
    if (y < offset)
    {
      return null;
    }
    // Converts a y in this component's coordinates to a grid row by subtracting the grid offset
    // and the canvas origin. Example: offset 20, canvas origin y -32 and y 60 look up grid
    // position 72. A y above the grid's top gives null.
    index = grid.getRowAt(y - (((EwtComponent)grid).getCanvasOrigin().y + offset));
    if (index == -1)
    {
      return null;
    }
    else
    {
      return this.getPort(index);
    }
  }


  /** Returns the index of the specified port.
   */
  public int getPortIndex(Port port)
  {
    if (port == null) { return -1; }
    return this._getPortIndex(port);
  }


  /** Returns the port location in NodeComponent coordinates.
   */
  public int getPortLocation(Port port)
  {
    // Walk up the tree to the nearest collapsed parent that has a row
    int index = this._getPortIndex(port);
    // A port with no row of its own, such as one inside a collapsed node, maps to the row of its
    // nearest collapsed ancestor that has a row; expanded ancestors are skipped upward until this
    // component's node. If none is found the result is -1.
    if (index == -1)
    {
      Node node = port.getParent();
      while (node != this.getNode() && (node != null))
      {
        if (this.isNodeExpanded(node))
        {
          node = node.getParent();
        }
        else
        {
          index = _getPortIndex(node);
          if (index != -1) break;
          else node = node.getParent();
        }
      }
      if (index == -1) { return -1; }
    }

    // Locate the row
    Grid grid = _getGrid();
    // Example: row position 40, grid offset 20 and canvas origin y -10 give 50; with a row height
    // of 16 it becomes 58, the middle of the row, capped at the component height. Rows scrolled
    // above the top clamp to 0 and rows at or below the bottom clamp to the height.
    int y = grid.getRowPosition(index) + _getGridOffset();

    // Adjust based on the canvas origin. The row position from the Grid
    // doesn't account for the canvas origin, so we add it in here.
    Point ref = ((EwtComponent)grid).getCanvasOrigin();

    // Validate it
    Dimension size = this.getSize();

    y += ref.y;

    if (y < 0)
    {
      y = 0;
    }
    else if (size.height < 0)
    {
      y = 0;
    }
    else if (y >= size.height)
    {
      // Come back inside the valid bounds
      y = size.height;
    }
    else
    {
      // Nudge down to the middle of the row
      y += (grid.getRowHeight(index)/2);
      if (y > size.height)
      {
        y = size.height;
      }
    }

    return y;
  }


  /** Returns the specified selected port.
   */
  public Port getSelectedPort(int index)
  {
    // index counts among the selected rows in the order the selection reports them, not grid rows;
    // an index out of range returns null.
    int rows[] = this._getGrid().getGridSelection().getSelectedRows();
    int length = (rows == null) ? 0 : rows.length;
    if ((index < 0) || (index >= length)) { return null; }
    return this.getPort(rows[index]);
  }


  /** Returns the number of selected ports.
   */
  public int getSelectedPortCount()
  {
    int rows[] = this._getGrid().getGridSelection().getSelectedRows();
    return (rows == null) ? 0 : rows.length;
  }


  /** Returns the selected ports.
   */
  public Port[] getSelectedPorts()
  {
    int rows[] = this._getGrid().getGridSelection().getSelectedRows();
    int length = (rows == null) ? 0 : rows.length;
    Port ports[] = null;
    // With nothing selected the result is null, not an empty array.
    if (length != 0)
    {
      ports = new Port[length];
      for (int i = 0; i < length; i++)
      {
        ports[i] = this.getPort(rows[i]);
      }
      return ports;
    }
    return ports;
  }


  /** Returns the column used for sorting.
   */
  public int getSortedColumn()
  {
    return _sorter.getLastColumn();
  }


  /** Returns the image for this port if it's sourceable.
   */
  protected Image getSourceableImage(Port port)
  {
    // Node ports get the group image, other ports the plain port image; getTargetableImage below
    // follows the same rule.
    return (port instanceof Node) ?
      _sIMAGE_NODE_SOURCEABLE : _sIMAGE_SOURCEABLE;
  }


  /** Returns the image for this port if sourced.
   */
  protected Image getSourcedImage(Port port)
  {
    return _sIMAGE_SOURCED;
  }


  /** Returns the spread table contained in this component.
   */
  public SpreadTable getSpreadTable()
  {
    return _spreadTable;
  }


  /** Returns the image for this port if it's targetable.
   */
  protected Image getTargetableImage(Port port)
  {
    return (port instanceof Node) ?
      _sIMAGE_NODE_TARGETABLE : _sIMAGE_TARGETABLE;
  }


  /** Returns the image for this port if targeted.
   */
  protected Image getTargetedImage(Port port)
  {
    return _sIMAGE_TARGETED;
  }


  /** True if this node is in create mode.
   */
  public boolean isCreateMode()
  {
    return _createMode;
  }


  /** Returns true if the port node is expanded.
   */
  public boolean isNodeExpanded(Node node)
  {
    // A null node is never expanded. In create mode the answer comes from _expansionCache, because
    // the data source then holds no node; otherwise the data source decides.
    if (node == null)
    {
      return false;
    }

    if (this.isCreateMode())
    {
      if (_expansionCache == null)
      {
        return false;
      }
      else
      {
        Object result = _expansionCache.get(node);
        // In create mode a node with no cached entry reads as collapsed, as before the cache
        // existed. Only an explicit true recorded by setNodeExpanded expands it.
        if (result == null) { return false; }
        return Boolean.TRUE.equals(result);
      }
    }
    else
    {
      return this._getDataSource().isNodeExpanded(node);
    }
  }


  /** True if the specified port is selected.
   */
  public boolean isPortSelected(Port port)
  {
    int row = this.getPortIndex(port);
    return row == -1 ? false : _getGrid().getGridSelection().isRowSelected(row);
  }


  /** Returns <code>true</code> if sorting is done in ascending order.
   */
  public boolean isSortAscending()
  {
    int col = this.getSortedColumn();
    // A sorted column of -1 is treated as no sort and reported as not ascending.
    return (col == -1) ? false :
      _sorter.getColumnAscending(col);
  }


  void locationChanged()
  {
    this.__firePropertyChanged(PROPERTY_PORT_LOCATION, Boolean.FALSE, Boolean.TRUE);
  }


  protected void processActionEvent(ActionEvent e)
  {
    // Only ACTION_PERFORMED is dispatched; each listener gets the same event object in the order
    // ListenerManager enumerates them.
    final int cmd = e.getID();

    if (_actionListeners == null) { return; }
    Enumeration enum0 = _actionListeners.getListeners();
    if (enum0 == null) { return; }

    switch (cmd)
    {
      case ActionEvent.ACTION_PERFORMED: 
      {
        while (enum0.hasMoreElements())
        {
          ((ActionListener)enum0.nextElement()).actionPerformed(e);
        }
        break;
      }
    }
  }


  /**
   * ActionEvents are handled here and never reach the superclass; all other events take the
   * superclass path.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ActionEvent)
    {
      this.processActionEvent((ActionEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }


  /** Removes an action listener.
   */
  public void removeActionListener(ActionListener listener)
  {
    if (_actionListeners != null)
    {
      _actionListeners.removeListener(listener);
    }
  }


  /** Removes a property change listener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport != null)
    {
      _propertySupport.removePropertyChangeListener(listener);
    }
  }


  /** Requests focus in the table.
   */
  public void requestFocus()
  {
    ((Component)this._getGrid()).requestFocus();
  }


  /** Sets the creation mode.
   */
  public void setCreateMode(boolean isCreateMode)
  {
    // Entering create mode detaches the node from the data source; leaving it reattaches the node,
    // applies every cached expansion state, drops the cache, rebuilds the name column setup and
    // announces that port locations moved. Setting the current value again does nothing.
    if (_createMode != isCreateMode)
    {
      _createMode = isCreateMode;
      NodeDataSource source = this._getDataSource();
      if (isCreateMode)
      {
        source.setNode(null);
      }
      else
      {
        source.setNode(this.getNode());
        if (_expansionCache != null)
        {
          // Cached states are applied only after setNode has reattached the node, so they reach
          // its rows; a node without an entry keeps whatever state the data source gives it.
          Enumeration enum0 = _expansionCache.keys();
          if (enum0 != null)
          {
            while (enum0.hasMoreElements())
            {
              Node node = (Node)enum0.nextElement();
              Object value = _expansionCache.get(node);
              source.setNodeExpanded(node, Boolean.TRUE.equals(value));
            }
          }
          _expansionCache.clear();
        }
        _expansionCache = null;
        this.__invalidate();
        this.__updateUI();
        this.locationChanged();
      }
    }
    return;
  }


  /** Sets the target port for this component.
   */
  public void setDropTargetPort(Port port)
  {
    // Only a change of target repaints rows; asking for the same target again just rechecks the
    // auto scroller against that row's current on-screen position.
    if (_targetPort != port)
    {
      Grid grid = this._getGrid();
      Port oldTargetPort = _targetPort;
      // Cleared before the old row is repainted so AM no longer sees it as the drop target and
      // paints it with its normal appearance.
      _targetPort = null;
      if (oldTargetPort != null)
      {
        int row = this.getPortIndex(oldTargetPort);
        grid.paintRow(row);
      }
      if (port != null)
      {
        int row = this._getPortIndex(port);
        // A port that is not targetable is neither stored nor highlighted, yet its row still
        // drives the auto scroller below.
        if (port.isTargetable())
        {
          _targetPort = port;
          if (_targetPort != null)
          {
            grid.paintRow(row);
          }
        }
        this._checkScroller(row);
      }
      else
      {
          // Clearing the target stops any scheduled auto scrolling for this component.
          NodeAutoScroller.getAutoScroller().cancel(this);
      }
    }
    else if (_targetPort != null)
    {
      _checkScroller(this.getPortIndex(_targetPort));
    }
  }


  public void setEnabled(boolean flag)
  {
    super.setEnabled(flag);

    // Get the current state of the component. Note that you must do this,
    // and not use flag, as flag isn't really the status of the object.
    boolean currentState = this.isEnabled();

    // Set the enablement of the component and the enclosed grid.
    _scrollBox.setEnabled(currentState);
    _spreadTable.setEnabled(currentState);
  }


  /** Sets the graph associated with this component.
   */
  public void setGraph(Graph graph)
  {
    // The shared _listener moves from the old graph to the new one, so only the current graph's
    // edgeCount changes trigger repaints here.
    Graph old = _graph;
    if (graph != _graph)
    {
      if (old != null)
      {
        old.removePropertyChangeListener(_listener);
      }
      _graph = graph;
      if (_graph != null)
      {
        _graph.addPropertyChangeListener(_listener);
      }
      this.__updateUI();
    }
  }


  /** Sets the node for this component.
   */
  public void setNode(Node node)
  {
    if (node != _node)
    {
      _node = node;
      // In create mode the data source stays detached; the node is attached later by
      // setCreateMode(false).
      if (!this.isCreateMode())
      {
        this._getDataSource().setNode(_node);
        this.__updateUI();
      }
    }
  }


  /** Sets the expansion state of a node.
   */
  public void setNodeExpanded(Node node, boolean isExpanded)
  {
    if (node == null)
    {
      return;
    }

    // Same split as isNodeExpanded: create mode records the state in _expansionCache, created on
    // demand, so it survives until setCreateMode(false) hands it to the data source.
    if (this.isCreateMode())
    {
      if (_expansionCache == null)
      {
        _expansionCache = new Hashtable();
      }
      _expansionCache.put(node, new Boolean(isExpanded));
    }
    else
    {
      this._getDataSource().setNodeExpanded(node, isExpanded);
    }
  }


  /** Sets a new PortAppearanceProvider for this component.
   */
  public void setPortAppearanceProvider(PortAppearanceProvider provider)
  {
    // Repaints so AM picks up the new provider's appearances.
    if (_portAppearanceProvider != provider)
    {
      _portAppearanceProvider = provider;
      this.repaint();
    }
  }


  /** Sets the selection state of a port.
   */
  public void setPortSelected(Port port, boolean selected)
  {
    int row = this.getPortIndex(port);
    if (row != -1)
    {
      _getGrid().getGridSelection().setRowSelected(row, selected);
    }
  }


  /** Sets the sort order for a specified column.
   */
  public void setSortedColumn(int col, boolean ascending)
  {
    // Delegates to the header's sort handler, the same object that handles input on the column
    // headers.
    _sorter.sort(col, ascending);
  }


  /** Updates the UI.
   */
  protected void updateUI(Class cls)
  {
    // Only an exact match with the NodeComponent class calls updateUI; the constructor passes that
    // class, and any other class, a subclass included, does nothing.
    if (cls == ((nodeComponentClass != null) ? nodeComponentClass : (nodeComponentClass = classForName("oracle.bali.dbUI.graph.NodeComponent"))))
    {
      this.updateUI();
    }
  }


  /**
   * Picks each cell's appearance from the row's port: drop target first, then the
   * PortAppearanceProvider, then the default. Columns other than the name use copies with empty
   * insets so their images fit the narrow image columns.
   */
  private static class AM extends AbstractAppearanceManager
  {
    private final NodeComponent nodeComponent;
    private Appearance _imageDropAppearance;
    private Appearance _dropAppearance;
    private Appearance _appearance;
    private Appearance _imageAppearance;


    public AM(NodeComponent nodeComponent)
    {
      this.nodeComponent = nodeComponent;
      LWComponent comp = nodeComponent.getSpreadTable().getGrid();
      _appearance = ((GridUI)comp.getUI()).getDefaultAppearance(comp);

      // The drop appearance copies the grid UI's default appearance, with the look and feel's dark
      // intensity colour as background and white text.
      _dropAppearance = _appearance.copy();
      _dropAppearance.setBackground(comp.getUIDefaults().getColor(
                                      LookAndFeel.DARK_INTENSITY));
      _dropAppearance.setForeground(Color.white);
    }


    /**
     * The inset-free copy is made on first use and reused for every later image cell;
     * _getDropAppearance below does the same for the drop appearance.
     */
    private Appearance _getAppearance(int col)
    {
      if (col != COLUMN_NAME)
      {
        if (_imageAppearance == null)
        {
          _imageAppearance = _appearance.copy();
          _imageAppearance.setInsets(ImmInsets.getEmptyInsets());
        }
        return _imageAppearance;
      }
      else
      {
        return _appearance;
      }
    }


    private Appearance _getDropAppearance(int col)
    {
      if (col != COLUMN_NAME)
      {
        if (_imageDropAppearance == null)
        {
          _imageDropAppearance = _dropAppearance.copy();
          _imageDropAppearance.setInsets(ImmInsets.getEmptyInsets());
        }
        return _imageDropAppearance;
      }
      else
      {
        return _dropAppearance;
      }
    }


    public Appearance getCellPaintingAppearance(int col, int row)
    {
      // Figure out the appearance type
      Port port = this.nodeComponent.getPort(row);
      // A row whose port is the drop target uses the drop appearance, ahead of any provider.
      if (port == this.nodeComponent.getDropTargetPort())
      {
        return _getDropAppearance(col);
      }
      else if (this.nodeComponent.getPortAppearanceProvider() == null)
      {
        return _getAppearance(col);
      }
      else
      {
        Appearance app =
          this.nodeComponent.getPortAppearanceProvider().getPortAppearance(
            port, _appearance);
        // The provider receives the base appearance; returning null or that same object means no
        // override, so the column default is used. Any other appearance is used as is for every
        // column, with no inset stripping.
        return ((app == null) || (app == _appearance)) ? _getAppearance(col) :
          app;
      }
    }
  }

  /**
   * Name column painter used in both HGrid and flat modes; it overrides isBackgroundUsed to return
   * false.
   */
  private static class HGridHandler extends HCellHandler
  {
    private final NodeComponent nodeComponent;

    HGridHandler(NodeComponent nodeComponent)
    {
      this.nodeComponent = nodeComponent;
    }

    protected boolean isBackgroundUsed()
    {
      return false;
    }

  }

  /**
   * One instance per component, registered as row select, focus, scroll bar adjustment, grid
   * scroll and graph property listener; each callback forwards to the owning NodeComponent.
   */
  private static class Listener
    extends GridRowSelectAdapter
    implements FocusListener, AdjustmentListener, PropertyChangeListener,
               GridScrollListener
  {
    private final NodeComponent nodeComponent;

    Listener(NodeComponent nodeComponent)
    {
      this.nodeComponent = nodeComponent;
    }


    public void adjustmentValueChanged(AdjustmentEvent e)
    {
      this.nodeComponent.locationChanged();
    }


    public void columnScrolled(GridEvent event)
    {
      this.nodeComponent.locationChanged();
    }


    public void columnScrolling(GridEvent event)
    {
      // Nothing for now.
    }


    public void focusGained(FocusEvent e)
    {
      this.nodeComponent.focusGained(e);
    }


    public void focusLost(FocusEvent e)
    {
      this.nodeComponent.focusLost(e);
    }


    public void propertyChange(PropertyChangeEvent e)
    {
      String name = e.getPropertyName();
      Object oldValue = e.getOldValue();
      Object newValue = e.getNewValue();

      // Of the graph's property changes, only edgeCount triggers a repaint of this component.
      if ("edgeCount".equals(name))
      {
        ((Component)this.nodeComponent).repaint();
      }
    }


    /**
     * Selection changes become PROPERTY_PORT_SELECTION_COUNT events through __firePortSelection,
     * with selected false here and true in rowSelected.
     */
    public void rowDeselected(GridEvent event)
    {
      this.nodeComponent.__firePortSelection(event.getRow(), false);
    }


    public void rowScrolled(GridEvent event)
    {
      this.nodeComponent.locationChanged();
    }


    public void rowScrolling(GridEvent event)
    {
      // Nothing for now.
    }


    public void rowSelected(GridEvent event)
    {
      this.nodeComponent.__firePortSelection(event.getRow(), true);
    }
  }

  /**
   * SpreadTable whose header and grid get accessibility wrappers and whose grid applies the
   * sizing, focus and click rules below.
   */
  static class _Table extends SpreadTable
  {
    private final NodeComponent nodeComponent;

    _Table(NodeComponent nodeComponent, TwoDDataSource dataSource, OneDDataSource columnSizer,
           OneDDataSource rowSizer)
    {
      super(dataSource, columnSizer, rowSizer);
      this.nodeComponent = nodeComponent;
    }


    protected Header createColumnHeader(OneDDataSource columnSizer)
    {
      Header header = new Header(columnSizer)
        {
          protected int getPaintState()
          {
            // The header reports the bit 4 in addition to every paint state its superclass gives.
            return super.getPaintState() | 4;
          }
        };

      // Install the accessibility code.
      new AHeader (this, header);
      return header;
    }

    /**
     * Constructing the AGrid wraps the new grid for accessibility; the wrapper is not stored here.
     */
    protected Grid createGrid(TwoDDataSource dataSource)
    {
      Grid grid = new _Grid(this, dataSource);
      new AGrid (this, grid);
      
      return grid;
    }

    private static class _Grid extends Grid
    {
      private final _Table table;

      public _Grid(_Table table, TwoDDataSource dataSource)
      {
        super(dataSource);
        this.table = table;
      }

      /**
       * Preferred size from content: height is row count times default row height, plus one
       * separator between rows in HGrid mode; width is 18 per visible image column plus the name
       * column's preferred width. Example: 5 rows of 16 with 1-pixel separators give 84; four
       * image columns and a name width of 120 give 192.
       */
      public Dimension getPreferredSize()
      {
        int width = 0;
        int height = (this.getRowCount() * this.getDefaultRowHeight());

        if ((this.table.nodeComponent._getDataSource().isHGrid()) &&
            (this.getHorizontalSeparatorsVisible()))
        {
          height +=
            (this.getHorizontalSeparatorPainter().getMinimumSize(this.getPaintContext()).height *
             (this.getRowCount() - 1));
        }

        if (this.isColumnVisible(COLUMN_TARGETABLE))
        {
          width += _IMAGE_WIDTH;
        }

        if (this.isColumnVisible(COLUMN_SOURCEABLE))
        {
          width += _IMAGE_WIDTH;
        }

        if (this.isColumnVisible(COLUMN_KEY))
        {
          width += _IMAGE_WIDTH;
        }

        if (this.isColumnVisible(COLUMN_DATATYPE))
        {
          width += _IMAGE_WIDTH;
        }

        width += this.table.nodeComponent._getNameColumnPrefSize();

        Dimension result = new Dimension(width, height);
        return result;
      }


      /** Draws the focus rectangle.
       */
      protected void paintFocusCell(PaintContext pc, Graphics g)
      {
        Cell focus = this.getFocusCell();
        if (this.getDrawFocusCellHighlite() && (focus != null) &&
            this.isColumnOnScreen(focus.column) &&
            this.isRowOnScreen(focus.row) && this.hasFocus())
        {
          // The focus rectangle is inset by one pixel on every side of the cell, and is drawn only
          // when the focused cell is on screen and the grid has focus.
          int x = this.getColumnPosition(focus.column) + 1;
          int y = this.getRowPosition(focus.row) + 1;
          int w = this.getColumnWidth(focus.column) - 2;
          int h = this.getRowHeight(focus.row) - 2;
          pc = this.getCellPaintContext(focus.column, focus.row);
          GridFocusPainter.getPainter().paint(pc, g, x, y, w, h);
        }
      }


      protected void processFocusEvent(FocusEvent e)
      {
        if (e.getID() == FocusEvent.FOCUS_GAINED)
        {
          if (this.getFocusCell() != null)
          {
            if (this.getFocusCell().column != -1)
            {
              if (this.getFocusCell().row != -1)
              {
                // A saved focus row beyond the rows now present, as after ports are removed, moves
                // focus to the name column of row 0 before the superclass handles the event.
                if (this.getFocusCell().row >= this.getRowCount())
                {
                  this.requestFocus(COLUMN_NAME, 0, null);
                }
              }
            }
          }
        }
        super.processFocusEvent(e);
      }


      /**
       * Click actions fire after the superclass has processed the event, only when enabled, for
       * non-popup clicks on a row with a port. A click count of 1 fires single, any even count
       * fires double, and odd counts above 1 fire nothing.
       */
      protected void processMouseEvent(MouseEvent e)
      {
        super.processMouseEvent(e);
        if (this.isEnabled() && (e.getID() == MouseEvent.MOUSE_CLICKED))
        {
          if (!_isPopupTrigger(e))
          {
            // The click is converted to canvas coordinates so scrolling is accounted for when
            // finding the row.
            Point p = ((EwtComponent)this).convertOuterToCanvas(e.getX(), e.getY());
            int row = this.getRowAt(p.y);
            Port port = this.table.nodeComponent.getPort(row);
            if (port != null)
            {
              if (e.getClickCount() == 1)
              {
                this.table.nodeComponent.__fireActionEvent(port, COMMAND_PORT_SINGLE_CLICK, e.getModifiers());
              }
              else if (e.getClickCount() % 2 == 0)
              {
                this.table.nodeComponent.__fireActionEvent(port, COMMAND_PORT_DOUBLE_CLICK, e.getModifiers());
              }
            }
          }
        }
      }
  
      /** Forces the name column to be focused.
       */
      public boolean requestFocus(int col, int row, AWTEvent e)
      {
        // Focus always lands in the name column of the requested row, whatever column was asked
        // for.
        return super.requestFocus(COLUMN_NAME, row, e);
      }


      public void reshape(int x, int y, int w, int h)
      {
        // If the height has changed, send a refresh
        int height = this.getInnerHeight();

        // Inner height is read before reshaping so it can be compared with the new height.
        super.reshape(x, y, w, h);

        // Outside create mode, a first sizing or a height change fires locationChanged, and the
        // name column is always refitted to the new inner width; create mode skips both.
        if (!this.table.nodeComponent.isCreateMode())
        {
          if ((height == 0) || (h != height))
          {
            this.table.nodeComponent.locationChanged();
          }
          // Recalculate the name column from the inner width
          this.table.nodeComponent._recalculateNameColumn(this.table.nodeComponent._getGrid().getInnerWidth());
        }
      }
    }

    /**
     * Column header accessibility: the five known columns take their name and description from the
     * graph resource bundle in the header's locale; others, such as the hidden column, fall back
     * to the superclass.
     */
    private static class AHeader extends AccessibleHeader
    {
      private final _Table table;

      public AHeader (_Table table, Header header)
      {
        super (header);
        this.table = table;
      }

      // create my own accessible names and specify descriptions for table columns
      public String getAccessibleName (int column)
      {
        String keyName = null, name = null;
        switch (column)
        {
          case COLUMN_KEY:
            keyName = _KEY_KEY;
            break;
          case COLUMN_TARGETABLE:
            keyName = _KEY_TARGETABLE;
            break;
          case COLUMN_SOURCEABLE:
            keyName = _KEY_SOURCEABLE;
            break;

          case COLUMN_NAME:
            keyName = _KEY_COLUMN_NAME;
            break;

          case COLUMN_DATATYPE:
            keyName = _KEY_DATATYPE;
            break;

          default:
            name = super.getAccessibleName (column);
            break;
        }

        if (keyName != null)
        {
          ResourceBundle rb =
            ResourceBundle.getBundle (_GRAPH_BUNDLE, this.getLocale());
          name = rb.getString(keyName);
        }
        return name;
      }              

      public String getAccessibleDescription (int column)
      {
        String keyName = null, description = null;
        switch (column)
        {
          case COLUMN_KEY:
            keyName = _KEY_KEY_DESC;
            break;
          case COLUMN_TARGETABLE:
            keyName = _KEY_TARGETABLE_DESC;
            break;
          case COLUMN_SOURCEABLE:
            keyName = _KEY_SOURCEABLE_DESC;
            break;

          case COLUMN_DATATYPE:
            keyName = _KEY_DATATYPE_DESC;
            break;

          case COLUMN_NAME:
            keyName = _KEY_COLUMN_NAME_DESC;
            break;

          default:
            description = super.getAccessibleDescription (column);
            break;
        }

        if (keyName != null)
        {
          ResourceBundle rb =
            ResourceBundle.getBundle (_GRAPH_BUNDLE, this.getLocale());
          description = rb.getString(keyName);
        }
        return description;
      }              


    }

    private static class AGrid extends AccessibleGrid
    {
      private final _Table table;

      public AGrid (_Table table, Grid grid)
      {
        super (grid);
        this.table = table;
      }

      // new version of the accessible name for tables
      protected String getAccessibleName(int nColumn, int nRow, Object data)
      {
        // Builds a row's accessible name from a bundle pattern, with the name cell value as the
        // first argument and the port's short data type name as the second.
        boolean target = false;
        boolean key = false;

        ResourceBundle rb =
          ResourceBundle.getBundle (_GRAPH_BUNDLE, this.getLocale());

        Port port = this.table.nodeComponent.getPort(nRow);
 
        TwoDDataSource source_obj = this.getGrid().getDataSource();
        // The key flag is true when the key column has any data for the row.
        key = (source_obj.getData(COLUMN_KEY, nRow) != null);

        Object col_data = source_obj.getData(COLUMN_NAME, nRow);

        // Hierarchical name cells wrap their value; the wrapped data is used instead of the
        // wrapper.
        if (col_data instanceof HDataObject)
        {
          col_data = ((HDataObject) col_data).getData();
        }

        Class portType = port.getDataType();

        String sType = (portType == null) ? " null " : portType.toString(); 
        
        // Keeps only the text after the last dot, so "class java.lang.String" becomes "String"; a
        // null type yields " null ".
        int index = sType.lastIndexOf(".");
        if (index != -1) sType = sType.substring(index + 1);

        // With target false, the pattern key is _KEY_P when the row has key data and _KEY_NONE
        // otherwise.
        return new MessageFormat(rb.getString (this._getKey(target, key))).
          format (new Object [] {col_data, sType});
      }

      /**
       * Picks one of four bundle keys from the two flags.
       */
      private String _getKey (boolean target, boolean key)
      {
        String sKey = null;
        if (target)
        {
          sKey = (key) ? _KEY_S_P : _KEY_S;
        }
        else
        {
          sKey = (key) ? _KEY_P : _KEY_NONE;
        }
        return sKey;
      }
    }
  }

  /**
   * Proxy handler installed as the grid default and for the name column; it forwards to the given
   * cell handler, or to NullInputHandler when none is given, and adds port menu handling.
   */
  private static class Handler extends ProxyInputHandler
  {
    private final NodeComponent nodeComponent;

    public Handler (NodeComponent nodeComponent, CellInputHandler cih)
    {
      this.nodeComponent = nodeComponent;

      if (cih == null)
      {
        cih = NullInputHandler.getCellInputHandler();
      }

      this.setDefaultCellInputHandler(cih);
    }

    public void keyPressed(KeyEvent e, Grid grid, int col, int row)
    {
      super.keyPressed(e, grid, col, row);
      if (!e.isConsumed())
      {
        // Shift+F10 with no other modifier opens the port menu at the middle of the grid width and
        // two thirds down the row, then consumes the key; it runs only if the proxied handler left
        // the key unconsumed.
        if ((grid.isEnabled()) && (e.getKeyCode() ==  KeyEvent.VK_F10) && (e.getModifiers() == KeyEvent.SHIFT_MASK))
        {
          this.nodeComponent._showMenu(grid, col, row, grid.getSize().width / 2,
                                       grid.getRowHeight(row) * 2 / 3);
          e.consume();
        }
      }
    }


    public void mousePressed(MouseEvent e, Grid grid, int col, int row)
    {
      if (grid.isEnabled())
      {
        // A popup press makes the pressed row the only selection and moves focus there, so the
        // selection matches the port the menu refers to when it opens on release. The event is
        // consumed, yet the superclass still receives it.
        if (_isPopupTrigger(e))
        {
          int rows[] = grid.getGridSelection().getSelectedRows();
          int length = (rows == null) ? 0 : rows.length;
          for (int i = 0; i < length; i++)
          {
            if (rows[i] != row)
            {
              grid.getGridSelection().setRowSelected(rows[i], false);
            }
          }
          grid.getGridSelection().setRowSelected(row, true);

          grid.requestFocus(col, row, e);
          e.consume();
        }
      }

      super.mousePressed(e, grid, col, row);
    }


    /**
     * The menu opens on release of a popup trigger, at the mouse position within the cell.
     */
    public void mouseReleased(MouseEvent e, Grid grid, int col, int row)
    {
      if (grid.isEnabled() && _isPopupTrigger(e))
      {
        this.nodeComponent._showMenu(grid, col, row, e.getX(), e.getY());
        e.consume();
      }
 
      super.mouseReleased(e, grid, col, row);
    }


  }

}
