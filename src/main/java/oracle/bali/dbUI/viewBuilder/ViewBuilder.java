/*
 * Shows database tables as windows on a scrolling canvas and draws links between their columns for
 * relationships, letting the user create, delete, select and include joins and mark outer joins.
 * Each shown table gets a TableComponent inside a TableViewBuilderComponent, and a TableInfo ties
 * the two together. Every link, whether backed by a relationship or custom, lives in _links. Each
 * TableInfo caches its table's link array, and that cache is cleared on every change to _links.
 * Model changes arrive through the inner Listener; user actions arrive through link-port drags
 * (start, continue, finish), popup menus and keys. Outcomes go out as property change events and
 * as ViewBuilderEvents numbered 2000 to 2009, where the adding and removing notices can be
 * cancelled by listeners before the change is made.
 */
package oracle.bali.dbUI.viewBuilder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DynamicRelationship;
import oracle.bali.dbUI.db.DynamicTable;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.event.DynamicRelationshipEvent;
import oracle.bali.dbUI.db.event.DynamicRelationshipListener;
import oracle.bali.dbUI.db.event.DynamicTableAdapter;
import oracle.bali.dbUI.db.event.DynamicTableEvent;
import oracle.bali.dbUI.db.impl.DynamicRelationshipImpl;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.dbUI.tableComponent.TableComponent;
import oracle.bali.dbUI.viewBuilder.lwWindow.LWWindowTableComponent;
import oracle.bali.dbUI.viewBuilder.lwWindow.LWWindowViewBuilderCanvas;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuAdapter;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
 * Keeps three collections in step with the canvas: _tableInfo for table windows, _customComponents
 * for other components and _links for every link; each add or remove updates both the collection
 * and the canvas.
 */
public class ViewBuilder extends LWComponent
{ 
  /**
   * Property name used with the PropertyChangeEvent fired when
   * the selected columns change.
   */
  public static final String PROPERTY_SELECTED_COLUMNS = "selectedColumns";
  
  /**
   * Property name used with the PropertyChangeEvent fired when
   * the selected tables change.
   */
  public static final String PROPERTY_SELECTED_TABLES =  "selectedTables";

  /**
   * Property name used with the PropertyChangeEvent fired when 
   * the selectedRelationships Relationship[] changes.
   */
  public static final String PROPERTY_SELECTED_RELATIONSHIPS = "selectedRelationships";

  /**
   * Property name used with the PropertyChangeEvent fired when 
   * the includedRelationships Relationship[] changes.
   */
  public static final String PROPERTY_INCLUDED_RELATIONSHIPS = "includedRelationships";
  
  /**
   * Accessible-bundle keys for the six relationship type words; _getTypeName picks one, falling
   * back to the equal key for type 0 or any unknown type.
   */
  private static final String _KEY_EQUAL = "VIEWBUILDER.EQUAL";
  private static final String _KEY_NOT_EQUAL = "VIEWBUILDER.NOT_EQUAL";
  private static final String _KEY_GREATER = "VIEWBUILDER.GREATER";
  private static final String _KEY_LESS = "VIEWBUILDER.LESS";
  private static final String _KEY_LESSEQUAL = "VIEWBUILDER.LESSEQUAL";
  private static final String _KEY_GREATEREQUAL = "VIEWBUILDER.GREATEREQUAL";
  
  /**
   * Keys into the DBUI resource bundle for the table options menu title and its two related-table
   * items, read by getDefaultMenuBar.
   */
  private static final String _OPTIONS_KEY = "OPTIONS";
  private static final String _SHOW_RELATED_TABLES_KEY = "SHOW_RELATED_TABLES";
  private static final String _HIDE_RELATED_TABLES_KEY = "HIDE_RELATED_TABLES";

  /**
   * Message patterns for the outer join submenu headers; getDefaultMenuBar formats them with the
   * table's display name as argument 0.
   */
  private static final String _CREATE_OUTER_JOIN_KEY = "VIEWBUILDER.CREATE_OUTER_JOIN";
  private static final String _DELETE_OUTER_JOIN_KEY = "VIEWBUILDER.DELETE_OUTER_JOIN";
  
  /**
   * These serve both as resource keys for the relationship-type labels and, through the *_COMMAND
   * aliases below, as the action commands of those menu items, so Listener.actionPerformed
   * compares a command straight against them.
   */
  private static final String _EQUAL_KEY = "EQUAL";
  private static final String _NOT_EQUAL_KEY = "NOT_EQUAL";
  private static final String _GREATER_KEY = "GREATER";
  private static final String _LESS_KEY = "LESS";
  private static final String _GREATER_OR_EQUAL_KEY = "GREATER_OR_EQUAL";
  private static final String _LESS_OR_EQUAL_KEY = "LESS_OR_EQUAL";

  /**
   * Message patterns for the column popup submenus, formatted with the column's display name as
   * argument 0.
   */
  private static final String _KEY_LINKTO  = "VIEWBUILDER.LINK_TO";
  private static final String _KEY_DELETELINK  = "VIEWBUILDER.DELETE_LINK";

  /**
   * Action command of the menu item that shows the related tables.
   */
  final static String TABLES_COMMAND = "tables";

  /**
   * Action command of the menu item that hides the related tables.
   */
  final static String HIDE_TABLES_COMMAND = "hide_tables";

  /**
   * Listener maps these commands to type codes EQUAL 0, NOT_EQUAL 1, GREATER 2, LESS 3,
   * LESS_OR_EQUAL 4, GREATER_OR_EQUAL 5, the same codes _createMenu switches on.
   */
  final static String EQUAL_COMMAND = _EQUAL_KEY;
  final static String NOT_EQUAL_COMMAND = _NOT_EQUAL_KEY;
  final static String GREATER_COMMAND = _GREATER_KEY;
  final static String LESS_COMMAND = _LESS_KEY;
  final static String GREATER_OR_EQUAL_COMMAND = _GREATER_OR_EQUAL_KEY;
  final static String LESS_OR_EQUAL_COMMAND = _LESS_OR_EQUAL_KEY;

  /**
   * Prefixes of the column popup commands; the rest of each command is a schema.table.column name
   * that _getColumn parses, for example LINKHR.EMP.ID.
   */
  final static String COMMAND_LINK = "LINK";
  final static String COMMAND_DELETE_LINK = "DELETE_LINK";

  /**
   * Exact commands of the two outer join submenu headers, by which menuPoppingUp finds them; their
   * items carry the same prefix followed by schema.table, parsed by _getTable.
   */
  final static String COMMAND_CREATE_OUTER_JOIN = "CREATE_OUTER_JOIN";
  final static String COMMAND_DELETE_OUTER_JOIN = "DELETE_OUTER_JOIN";
    
  /**
   * Accessible-bundle key for the name reported when neither a set name nor a selected
   * relationship gives one.
   */
  private static final String _KEY_CANVAS_NAME = "VIEWBUILDER_CANVAS_NAME";

  /**
   * Update kinds for _customizeTable besides property names: _ALL rebuilds title, menu bar and all
   * customizations; _COLUMNS only reruns the table component customization.
   */
  private static final String _ALL = "UPDATE_ALL";
  private static final String _COLUMNS = "UPDATE_COLUMNS";

  /**
   * Initial size of the buffer in which getSelectedColumns gathers the selected columns across all
   * tables.
   */
  private static final int _MAX_COLUMNS = 256;
  
  /**
   * Created by the first addPropertyChangeListener; until then firePropertyChange does nothing.
   */
  private PropertyChangeSupport _support;
  
  /**
   * Canvas from createViewBuilderCanvas, shown inside _scrollBox; the table windows, custom
   * components and links are added to it.
   */
  private ViewBuilderCanvas _canvas;
  private ScrollBox _scrollBox;
  /**
   * One handler for menu actions, table and relationship model events, and component property and
   * veto events; it is registered on each table, component and dynamic relationship as they are
   * added and unregistered on removal.
   */
  private Listener _listener;
  /**
   * Optional hook consulted by _customizeTable; while null every customization step is skipped.
   */
  private ViewBuilderCustomizer _customizer;
  
  /**
   * Every link on the canvas, relationship links and custom links alike, in the order added; that
   * order is what the arrow and Tab keys walk.
   */
  private Vector _links;
  /**
   * One TableInfo per shown table, found through the _getTableInfo overloads by table, table
   * component or view component.
   */
  private Vector _tableInfo;
  /**
   * Components added through addViewBuilderComponent that belong to no table.
   */
  private Vector _customComponents;

  /**
   * Listener sets are created on the first add; the process*Event methods return early while they
   * are null.
   */
  private ListenerManager _tableListeners;
  private ListenerManager _columnListeners;
  private ListenerManager _relationshipListeners;
  private ListenerManager _outerJoinListeners;

  /**
   * Relationship whose link last opened the type menu in showMenu; _createMenu and
   * _setMenuJoinType act on it.
   */
  private Relationship _menuRelationship;
  private LWPopupMenu _menu;

  /**
   * Drag state between startLinkCreation and finishLinkCreation: the port the drag began on and
   * the port last under the pointer, which is highlighted when it belongs to another component.
   */
  private ViewBuilderLinkPort _startPort;
  private ViewBuilderLinkPort _lastPort;
  /**
   * Start point of the rubber-band line; finishLinkCreation sets both to -1, which _paintFeedback
   * and _repaintFeedback treat as no drag in progress.
   */
  private int _anchorX;
  private int _anchorY;
  /**
   * Current end point of the rubber-band line, moved by continueLinkCreation.
   */
  private int _joinX;
  private int _joinY;
  /**
   * Column the column popup was opened for; Listener uses it as the first column when a LINK or
   * DELETE_LINK item fires.
   */
  private Column _menuColumn;
   
  /**
   * Interactive permissions, true by default; the first two gate the column popup and the delete
   * keys, the third the outer join submenus of the options menu.
   */
  private boolean _linkCreationAllowed;
  private boolean _linkDeletionAllowed;
  private boolean _outerJoinCreationAllowed;
  
  /**
   * Outer joins, created lazily by addOuterJoin; each reader checks for null first.
   */
  private Vector _outerJoins;

  /**
   * Builds an empty view; the delegated constructor skips setTables for a null array.
   */
  public ViewBuilder()
  {
    this(null);
  }
 
  public ViewBuilder(Table[] tables)
  {
    super();
  
    setBackground(Color.white);
   
    // The collections and _listener must exist before setTables below, which builds table windows
    // and registers _listener on them.
    _tableInfo = new Vector();
    _customComponents = new Vector();
    _links = new Vector();
    _listener = new Listener();

    _linkCreationAllowed = true;
    _linkDeletionAllowed = true;
    _outerJoinCreationAllowed = true;
    
    setLayout(new BorderLayout());
    
    // createViewBuilderCanvas is overridable and runs during construction, so an override runs
    // before a subclass's own field initializers have run.
    _canvas = createViewBuilderCanvas();
    _canvas.setViewBuilder(this);
    // The canvas's component is wrapped in a ScrollBox placed in the center of this BorderLayout,
    // so a diagram larger than the view scrolls.
    _scrollBox = new ScrollBox(_canvas.getComponent(), 0, 0);
    this.add(BorderLayout.CENTER, _scrollBox);

    if (tables != null)
      setTables(tables);

    // Focus and key events are enabled so processFocusEvent and postProcessKey receive them even
    // when no listener is registered.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  //places every component that has no bounds yet before laying out
  public void doLayout()
  {
    // Both loops place only components whose width or height is still zero or less; placed
    // components keep their bounds. Because _setComponentBounds does nothing before a peer exists,
    // components added earlier get their place at the first layout after display.
    int len = _tableInfo.size();
    TableInfo info;
    ViewBuilderComponent component;
    Rectangle bounds;
    for (int index = 0; index < len; ++ index)
    {
      info = (TableInfo) _tableInfo.elementAt(index);
      component = info.getViewBuilderComponent();
      bounds = component.getComponentBounds();

      if (bounds.width <= 0 || bounds.height <= 0)
        _setComponentBounds(component);
    }

    len = _customComponents.size();
    for (int index = 0; index < len; ++ index)
    {
      component = (ViewBuilderComponent) 
        _customComponents.elementAt(index);
      bounds = component.getComponentBounds();

      if (bounds.width <= 0 || bounds.height <= 0)
        _setComponentBounds(component);
    }

    super.doLayout();
  }
  
  //--
  //JOIN SELECTION
  //--

  private void _activateJoins(ViewBuilderComponent component,
                              Boolean active)
  {
    // Runs when a component's selected property changes. Links come from the TableInfo cache for
    // table windows and from a fresh scan for custom components; each is marked active when either
    // end is selected, so deselecting a table deactivates its links unless the other end stays
    // selected.
    TableInfo info = _getTableInfo(component);
    ViewBuilderLink[] links = (info == null) ? 
      getLinks(component) : _getLinks(info);
    
    freezeRepaints();
    boolean selectionChanged = false;
    try
    {
      // Only a newly selected component clears the link selection first, and the relationship
      // selection event fires afterwards only if some relationship had been selected.
      if (Boolean.TRUE.equals(active))
      {
        //deselect all the links before activating
        //the ones related to our table
        selectionChanged = (getSelectedRelationships().length != 0);
        setAllLinksSelected(false);
      }
      
      // getLinks returns null when a component has no links, so a null array counts as zero links.
      int len = (links == null) ? 0 : links.length;
      ViewBuilderLink link;
      ViewBuilderComponent source;
      ViewBuilderComponent destination;

      for (int index = 0; index < len; ++ index)
      {
        link = links[index];
        source = link.getSourcePort(0).getViewBuilderComponent();
        destination = link.getDestinationPort(0).getViewBuilderComponent();
        link.setActive(source.isSelected() || destination.isSelected());
      }
    }
    finally
    {
      unfreezeRepaints();
    }
      
    // Both events pass null as the old value, so PropertyChangeSupport delivers them even when the
    // new array equals the previous one.
    if (selectionChanged)
      firePropertyChange(PROPERTY_SELECTED_RELATIONSHIPS, null,
                         getSelectedRelationships());

    //no matter what our table selection changed
    firePropertyChange(PROPERTY_SELECTED_TABLES, null,
                       getSelectedTables());

  }

  //--
  //UTILITY METHODS
  //--

  private void _addLink(Column column, String referencedName)
  {
    // Resolves the qualified name from a LINK command among the shown tables and joins _menuColumn
    // to that column; a name that matches no shown column does nothing.
    Column other = _getColumn(referencedName);
    if (other != null)
      _createRelationship(column, other);
  }
  
  /**
   * Adds the table if needed, then every table on the other end of its foreign keys and of its
   * exported keys, each with its relationship. Repaints stay frozen so the batch appears at once,
   * and the finally block unfreezes them even if a listener throws.
   */
  private void _addRelatedTables(Table table, boolean postEvent)
  {
    freezeRepaints();
    try
    {
      _internalAddTable(table, postEvent);
      _tryAddForeignKeys(table, postEvent);
      _tryAddExportedKeys(table, postEvent);

      validate();
      repaint();
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  //links the table to the tables already shown, through the foreign keys
  //of either side
  private void _checkForJoins(Table table, boolean postEvent)
  {
    // Two passes, matching tables by name. The first finds every unlinked foreign key of the other
    // shown tables that points at this table. The second finds this table's own unlinked foreign
    // keys whose referenced table is shown. Only the first referenced column decides the target
    // table. With postEvent, each add is first offered to listeners as 2004 and then reported as
    // 2005.
    String id = table.getName();

    int len = _tableInfo.size();
    for (int index = 0; index < len; ++index)
    {
      Table otherTable = ((TableInfo)_tableInfo.elementAt(index)).getTable();
      if (otherTable.getName().equals(id)) // skip table we're adding
        continue;

      int count = otherTable.getForeignKeyCount();
      if (count == 0) // no foreign keys to check
        continue;

      Relationship relationship;
      for (int index2 = 0; index2 < count; ++index2)
      {
        relationship = otherTable.getForeignKey(index2);
        if (_getLink(relationship) == null)
        {
          relationship.getColumnCount();

          Column column = relationship.getReferencedColumn(0);
          if (column.getTable().getName().equals(id))
          {
            if (!postEvent || _sendJoinValidateEvent(relationship, 2004))
            {
              addRelationship(relationship);
              if (postEvent)
                _sendJoinEvent(relationship, 2005);
            }
          }
        }
      }
    }

    int count = table.getForeignKeyCount();
    if (count == 0)
      return;

    for (int index = 0; index < count; ++index)
    {
      Relationship relationship = table.getForeignKey(index);
      if (_getLink(relationship) != null)
        continue;

      relationship.getColumnCount();

      Column column = relationship.getReferencedColumn(0);
      // For example, adding EMP with a key EMP.DEPT_ID to DEPT.ID links it here only if DEPT is
      // already shown; if DEPT arrives later, its first pass finds the key on EMP.
      if (_getTableInfo(column.getTable()) != null)
      {
        if (!postEvent || _sendJoinValidateEvent(relationship, 2004))
        {
          addRelationship(relationship);
          if (postEvent)
            _sendJoinEvent(relationship, 2005);
        }
      }
    }
  }

  /**
   * Marks a freshly built link from the outer joins already recorded. A join from the link's
   * source table to its destination sets the source-side flag; the reverse direction sets the
   * destination-side flag. Tables compare through _tablesEqual.
   */
  private void _checkForOuterJoin(RelationshipLink join,
                                  TableInfo source,
                                  TableInfo destination)
  {
    OuterJoin[] joins = getOuterJoins();
    if (joins == null)
      return;

    OuterJoin otherJoin;
    for (int index = 0; index < joins.length; ++index)
    {
      otherJoin = joins[index];
      if (_tablesEqual(otherJoin.getSource(),source.getTable()) &&
          _tablesEqual(otherJoin.getDestination(),destination.getTable()))
      {
        join.setSourceOuterJoin(true);
      }
      else
      if (_tablesEqual(otherJoin.getSource(),destination.getTable()) &&
          _tablesEqual(otherJoin.getDestination(),source.getTable()))
      {
        join.setDestinationOuterJoin(true);
      }
    }
  }
    
  /**
   * Drops every TableInfo link cache. This must follow any change to _links, because _getLinks
   * would otherwise return a stale array.
   */
  private void _clearLinks()
  {
    int len = _tableInfo.size();
    for (int index = 0; index < len; ++index)
      ((TableInfo)_tableInfo.elementAt(index)).setLinks(null);
  }

  /**
   * Called after a close passed the veto check in vetoableChange. A table window removes its table
   * and fires 2003 without sending 2002 again; a custom component is just removed.
   */
  private void _closeComponent(ViewBuilderComponent component)
  {
    TableInfo info = _getTableInfo(component);
    if (info != null)
    {
      Table table = info.getTable();
      removeTable(table);
      _sendTableEvent(table, 2003);
    }
    else
    {
      removeViewBuilderComponent(component);
    }

    validate();
  }
    
  /**
   * Two columns match when they are the same object or share column, table, schema and database
   * names, so distinct model objects for one database column compare equal.
   */
  private boolean _columnsEqual(Column col1, Column col2)
  {
    if (col1 == col2)
      return true;

    if (col1.getName().equals(col2.getName()))
    {
      Table table1 = col1.getTable();
      Table table2 = col2.getTable();

      if (table1.getName().equals(table2.getName()))
      {
        if (table1.getSchema().getName().equals(table2.getSchema().getName()))
        {
          return (table1.getSchema().getDatabase().getName().equals(
                    table2.getSchema().getDatabase().getName()));
        }
      }
    }
    return false;
  }

  /**
   * Rebuilds the popup for _menuRelationship on every showMenu. A fixed relationship gets one item
   * naming its current type; a DynamicRelationship gets all six, so its type can be changed
   * through Listener.actionPerformed.
   */
  private void _createMenu()
  {
    _menu = new LWPopupMenu();

    Locale locale = LocaleUtils.getDefaultableLocale(this);
    ResourceBundle res = 
      ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", locale);
      
    if (!(_menuRelationship instanceof DynamicRelationship))
    {
      int relationshipType = _menuRelationship.getRelationshipType();
      String str = null;
      String command = null;

      // Any code outside 0 to 5 leaves str null and the menu empty.
      switch (relationshipType)
      {
        case 0:
          str = res.getString(_EQUAL_KEY);
          command = EQUAL_COMMAND;
          break;
        case 1:
          str = res.getString(_NOT_EQUAL_KEY);
          command = NOT_EQUAL_COMMAND;
          break;
        case 2:
          str = res.getString(_GREATER_KEY);
          command = GREATER_COMMAND;
          break;
        case 3:
          str = res.getString(_LESS_KEY);
          command = LESS_COMMAND;
          break;
        case 4:
          str = res.getString(_LESS_OR_EQUAL_KEY);
          command = LESS_OR_EQUAL_COMMAND;
          break;
        case 5:
          str = res.getString(_GREATER_OR_EQUAL_KEY);
          command = GREATER_OR_EQUAL_COMMAND;
          break;
      }

      if (str != null)
      {
        LWMenuItem menuItem = new LWMenuItem(str);
        menuItem.setActionCommand(command);
        menuItem.addActionListener(_listener);
        _menu.add(menuItem);
      }
    }
    else
    {
      LWMenuItem menuItem = null;

      menuItem = new LWMenuItem(res.getString(_EQUAL_KEY));
      menuItem.setActionCommand(_EQUAL_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);

      menuItem = new LWMenuItem(res.getString(_NOT_EQUAL_KEY));
      menuItem.setActionCommand(_NOT_EQUAL_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);

      menuItem = new LWMenuItem(res.getString(_GREATER_KEY));
      menuItem.setActionCommand(_GREATER_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);

      menuItem = new LWMenuItem(res.getString(_LESS_KEY));
      menuItem.setActionCommand(_LESS_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);

      menuItem =new LWMenuItem(res.getString(_GREATER_OR_EQUAL_KEY));
      menuItem.setActionCommand(_GREATER_OR_EQUAL_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);

      menuItem = new LWMenuItem(res.getString(_LESS_OR_EQUAL_KEY));
      menuItem.setActionCommand(_LESS_OR_EQUAL_KEY);
      menuItem.addActionListener(_listener);
      _menu.add(menuItem);
    }
  }

  /**
   * Joins two columns picked in the UI as a new dynamic relationship from col1 to col2. Nothing is
   * added if a link already joins them in either direction or a 2004 listener cancels. Afterwards
   * the included state of the two tables' links is recomputed.
   */
  private void _createRelationship(Column col1, Column col2)
  {
    Table table = col1.getTable();
    DynamicRelationshipImpl relationship =
      new DynamicRelationshipImpl(col1, col2, null);

    // don't add the exact same relationship twice
    if (_getLink(relationship) != null)
      return;

    // if a backwards link already exists then don't add the relationship
    // if we didn't return right here then there would be two links between
    // the same two columns
    if (_getLink(new DynamicRelationshipImpl(col2, col1, null)) != null)
      return;

    // let whomever else is listening cancel the add
    if (_sendJoinValidateEvent(relationship, 2004))
    {
      // A DynamicTable receives the relationship as a new foreign key instead, and no link is
      // added here on that path; the Listener's foreignKeyAdded handler calls addRelationship for
      // keys the table reports.
      if (table instanceof DynamicTable)
      {
        DynamicTable dynamicTable = (DynamicTable)table;
        int selectedColumnCount = dynamicTable.getForeignKeyCount();
        dynamicTable.addForeignKey(relationship, selectedColumnCount);
      }
      else
      {
        addRelationship(relationship);
      }
        
      _sendJoinEvent(relationship, 2005);
    }
    
    if (_updateIncludedJoins(col2.getTable()) ||
        _updateIncludedJoins(table))
      firePropertyChange(PROPERTY_INCLUDED_RELATIONSHIPS, null,
                         getIncludedRelationships());
  }
  
  /**
   * Builds the window for one table: a TableComponent, a view component holding it, JoinMaker as
   * the cell input handler, and the TableInfo tying them together. The info is stored before
   * placement, so lookups by table work from this point on.
   */
  private void _createUI(Table table)
  {
    freezeRepaints();
    try
    {
      TableComponent component = new TableComponent(table);
      component.addPropertyChangeListener(_listener);
      if (table instanceof DynamicTable)
      {
        DynamicTable dynTable = (DynamicTable) table;
        dynTable.addPropertyChangeListener(_listener);
        dynTable.addTableListener(_listener);
      }

      TableViewBuilderComponent vbc = createViewBuilderComponent();
      vbc.addPropertyChangeListener(_listener);
      vbc.addVetoableChangeListener(_listener);
      vbc.setTableComponent(component);
      component.setCellInputHandler(new JoinMaker(this, vbc));
      TableInfo info = new TableInfo(table, component, vbc);

      _tableInfo.addElement(info);
      _customizeTable(table, component, vbc, _ALL);
  
      ViewBuilderCanvas canvas = getCanvas();

      // The component joins the canvas before _setComponentBounds runs; the free-slot test ignores
      // the component being placed, so it does not block its own slot.
      canvas.addComponent(vbc);
      _setComponentBounds(vbc);

      vbc.setVisible(true);
      vbc.setSelected(true);

      // Propagate our enabled state to the table component. Do this before
      // calling validate (see below).
      vbc.setEnabled(isEnabled());
      
      //let the table re-layout
      component.invalidate();
      component.validate();
      
      // Focus goes to the new table's grid and the canvas selects the new component, so the table
      // added last ends up current.
      component.getSpreadTable().requestFocus();

      //make the new component the canvas' selected component
      canvas.setSelectedComponent(vbc);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Precondition: the table is shown; otherwise info is null and the call fails.
   */
  private void _customizeTable(Table table, String update)
  {
    TableInfo info = _getTableInfo(table);
    _customizeTable(table, info.getTableComponent(),
                    info.getViewBuilderComponent(), update);
  }

  /**
   * Applies one update kind. _ALL sets the title, rebuilds the default menu bar and runs all three
   * customizer hooks. name or displayName only resets the title. _COLUMNS only reruns
   * customizeTableComponent. Any other name changes nothing. Repaints of the table component stay
   * frozen around the work.
   */
  private void _customizeTable(Table table,
                               TableComponent component,
                               TableViewBuilderComponent vbcComponent,
                               String update)
  {
    component.freezeRepaints();
    ViewBuilderCustomizer customizer = getCustomizer();
    Locale locale = LocaleUtils.getDefaultableLocale(this);
      
    boolean updateAll = _ALL.equals(update);
    boolean updateName = "name".equals(update) ||
     "displayName".equals(update);
    boolean updateColumns = _COLUMNS.equals(update);

    if (updateAll || updateName)
      vbcComponent.setTitle(table.getDisplayName(locale));

    LWMenuBar menuBar = null;
    if (updateAll)
    {
      // The old menu bar is removed first. The rebuilt bar is installed only if it still holds at
      // least one menu after the customizer ran, so a customizer that empties it leaves the window
      // without a bar.
      vbcComponent.setMenuBar(null);
      menuBar = getDefaultMenuBar(table, locale);
    }

    if (customizer != null)
    {
      //if the columns have changed, let the customizer update the
      //table component
      if (updateAll || updateColumns)
        customizer.customizeTableComponent(component, table);
      
      if (updateAll)
      {
        customizer.customizeViewBuilderComponent(vbcComponent, table);
        customizer.customizeMenuBar(menuBar, table, locale);
      }
    }
    if (updateAll && menuBar != null)
    {
      Container menus = menuBar.getContent();
      if (menus.getComponentCount() != 0)
        vbcComponent.setMenuBar(menuBar);
    }
    component.unfreezeRepaints();
  }
  
  /**
   * Counterpart of _addLink for DELETE_LINK commands; it tries to remove every relationship
   * joining the two columns.
   */
  private void _deleteLink(Column column, String referencedName)
  {
    Column other = _getColumn(referencedName);
    if (other != null)
      _deleteRelationship(column, other);
  }

  /**
   * Custom links are removed directly. Relationship links go through _deleteRelationship, which
   * refuses a fixed foreign key or yields to a cancelling listener, so some selected links can
   * survive.
   */
  private void _deleteLinks(ViewBuilderLink[] links)
  {
    ViewBuilderLink link;
    for (int index = 0; index < links.length; ++ index)
    {
      link = links[index];
      if (!(link instanceof RelationshipLink))
        removeViewBuilderLink(link);
      else
        _deleteRelationship(((RelationshipLink) link).getRelationship());
    }
  }

  /**
   * Deletes every relationship having a pair that joins col1 and col2, in either direction.
   */
  private void _deleteRelationship(Column col1, Column col2)
  {
    // Checks every column pair of every relationship. A match in either direction triggers
    // deletion of the whole relationship; for example, a call with (DEPT.ID, EMP.DEPT_ID) matches
    // a pair (EMP.DEPT_ID, DEPT.ID).
    Relationship[] relationships = getRelationships();
    Relationship relationship;
    Column column1;
    Column column2;
    for (int index = 0; index < relationships.length; ++index)
    {
      relationship = relationships[index];
      for (int scanner = 0;
           scanner < relationship.getColumnCount();
           ++scanner)
      {
        column1 = relationship.getColumn(scanner);
        column2 = relationship.getReferencedColumn(scanner);

        if ((_columnsEqual(col1, column1) && _columnsEqual(col2, column2)) ||
            (_columnsEqual(col1, column2) && _columnsEqual(col2, column1)))
          _deleteRelationship(relationship);
      }
    }
  }
  
  /**
   * Removal needs _isJoinRemovable and an uncancelled 2006 event. Then the link goes, 2007 fires,
   * and a DynamicTable owning the key drops it from its model.
   */
  private void _deleteRelationship(Relationship relationship)
  {
    //allow all listeners to cancel the delete
    if ((_isJoinRemovable(relationship)) &&
        (_sendJoinValidateEvent(relationship, 2006) == true))
    {
      removeRelationship(relationship);
      _sendJoinEvent(relationship, 2007);

      //remove the foreign key from the table
      Table table = _getTableFromForeignKey(relationship);
      if (table != null && (table instanceof DynamicTable))
        ((DynamicTable)table).removeForeignKey(relationship);
    }
  }
  
  private void _deleteSelectedComponents()
  {
    // Each selected table is removed only if its 2002 event is not cancelled, and 2003 fires
    // afterwards; selected custom components are removed without events.
    Table[] tables = getSelectedTables();
    Table table;
    for (int index = 0; index < tables.length; ++ index)
    {
      table = tables[index];
      if (_sendTableValidateEvent(table, 2002))
      {
        removeTable(table);
        _sendTableEvent(table, 2003);
      }
    }

    //same thing with all the components
    int len = _customComponents.size();
    // Copying first keeps the loop stable while removeViewBuilderComponent shrinks
    // _customComponents.
    ViewBuilderComponent[] components = new ViewBuilderComponent[len];
    _customComponents.copyInto(components);
    for (int index = 0; index < len; ++ index)
      if (components[index].isSelected())
        removeViewBuilderComponent(components[index]);
  }

  /**
   * Parses schema.table.column at the first two dots and searches the shown tables. For example,
   * HR.EMP.ID gives start 2 and end 6, hence schema HR, table EMP and column ID. The name must
   * contain two dots, or substring throws. Returns null when no shown table or column matches.
   */
  private Column _getColumn(String qualifiedName)
  {
    Column col = null;
    int start = qualifiedName.indexOf(".");
    int end = qualifiedName.indexOf(".", start + 1);
    
    String schemaName = qualifiedName.substring(0, start);
    String tableName = qualifiedName.substring(start + 1, end);
    String columnName = qualifiedName.substring(end + 1);

    Table[] tables = getTables();
    Table table = null;
    for (int index = 0; index < tables.length; ++ index)
    {
      table = tables[index];
      if (tableName.equals(table.getName()))
        if (schemaName.equals(table.getSchema().getName()))
        {
          for (int i = 0; i < table.getColumnCount(); ++ i)
          {
            Column candidate = table.getColumn(i);
            if (columnName.equals(candidate.getName()))
              return candidate;
          }
          // The first table matching both schema and table name ends the search, even when the
          // column is not found there.
          break;
        }
    }

    return col;
  }

  /**
   * Linear search of _links for a relationship link whose relationship has the same column pairs
   * in the same order, so a reversed relationship does not match.
   */
  private RelationshipLink _getLink(Relationship relationship)
  {
    int len = _links.size();
    ViewBuilderLink link;
    for (int index = 0; index < len; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      if (link instanceof RelationshipLink)
      {
        RelationshipLink relationshipLink = (RelationshipLink) link;
        if (_keysEqual(relationshipLink.getRelationship(), relationship))
          return relationshipLink;
      }
    } 
    return null;
  }
  
  /**
   * Converts the point to the hit component's own coordinates before asking it for a port; returns
   * null when no component is there.
   */
  private ViewBuilderLinkPort _getLinkPortAt(int x, int y)
  {
    ViewBuilderComponent component = getCanvas().getViewBuilderComponentAt(x, y);
    if (component == null)
      return null;
      
    Rectangle bounds = component.getComponentBounds();
    return component.getLinkPortAt(x - bounds.x, y - bounds.y);
  }

  /**
   * Returns a table's cached links, computing them with getLinks on first use. A table with no
   * links caches null, so it is rescanned on each call.
   */
  private ViewBuilderLink[] _getLinks(TableInfo info)
  {
    ViewBuilderLink[] result = info.getLinks();
    if (result == null)
    {
      result = getLinks(info.getViewBuilderComponent());
      info.setLinks(result);
    }
    return result;
  }

  /**
   * Folds the bottom edge of one sampled component into the running maximum, ignoring empty
   * samples and the component being placed.
   */
  private int _getMaxY(ViewBuilderComponent placing,
                       ViewBuilderComponent current,
                       int previousMaxY)
  {
    int result = previousMaxY;

    // skip the component we're placing
    if ((current != null) && (current != placing))
    {
      Rectangle bounds = current.getComponentBounds();
      if ((bounds.y + bounds.height) > previousMaxY)
        result = (bounds.y + bounds.height);
    }
    
    return result;
  }

  /**
   * Finds the recorded outer join for an exact source and destination pair, or null.
   */
  private OuterJoin _getOuterJoin(Table source, Table destination)
  {
    if (_outerJoins == null)
      return null;
      
    OuterJoin join;
    for (int index = 0; index < _outerJoins.size(); ++index)
    {
      join = (OuterJoin) _outerJoins.elementAt(index);
      if (_tablesEqual(join.getSource(),source) &&
          _tablesEqual(join.getDestination(),destination))
      {
        return join;
      }
    }
    return null;
  }

  /**
   * Outer joins whose source is the table. Returns null rather than an empty array when there are
   * none, which menuPoppingUp uses to disable the delete submenu.
   */
  private OuterJoin[] _getOuterJoins(Table source)
  {
    if (_outerJoins == null)
      return null;
    
    Vector joinVector = new Vector();
    OuterJoin join;
    for (int index = 0; index < _outerJoins.size(); ++index)
    {
      join = (OuterJoin) _outerJoins.elementAt(index);
      if (_tablesEqual(join.getSource(),source))
        joinVector.addElement(join);
    }

    if (joinVector.size() == 0)
      return null;
    
    OuterJoin[] joinArray = new OuterJoin[joinVector.size()];
    joinVector.copyInto(joinArray);
    return joinArray;
  }

  /**
   * Parses schema.table at the first dot, for example HR.EMP into HR and EMP, and returns the
   * shown table with both names, or null. A name without a dot makes substring throw.
   */
  private Table _getTable(String qualifiedName)
  {
    Table[] tables = getTables();
    
    int start = qualifiedName.indexOf(".");
    
    String schemaName = qualifiedName.substring(0, start);
    String tableName = qualifiedName.substring(start + 1);
    
    for (int index = 0; index < tables.length; ++ index)
    {
      if (tables[index].getName().equals(tableName))
        if ((tables[index].getSchema().getName()).equals(schemaName))
          return tables[index];
    }

    return null;
  }

  /**
   * Finds a table's info by identity first, then by _tablesEqual, so a different object for the
   * same table still finds its window.
   */
  private TableInfo _getTableInfo(Table table)
  {
    int count = _tableInfo.size();
    TableInfo ti;
    String id = table.getName();
    Table otherTable;
    for (int index = 0; index < count; ++index)
    {
      ti = (TableInfo)_tableInfo.elementAt(index);
      otherTable = ti.getTable();
      if (otherTable == table)
        return ti;
      if (_tablesEqual(otherTable,table))
        return ti;
    }
    return null;
  }

  /**
   * Finds the shown table whose foreign keys include one with the same column pairs; null means
   * the relationship is not a foreign key of any shown table.
   */
  private Table _getTableFromForeignKey(Relationship fk)
  {
    int len = _tableInfo.size();
    Table table;
    for (int index = 0; index < len; ++index)
    {
      table = ((TableInfo)_tableInfo.elementAt(index)).getTable();
      int fkCount = table.getForeignKeyCount();
      if (fkCount == 0)
        continue;
		
      for (int scanner = 0; scanner < fkCount; ++scanner)
        if (_keysEqual(fk, table.getForeignKey(scanner)))
          return table;
    }
    return null;
  }
  
  /**
   * Identity lookup of the info owning a table component; returns null for a component that
   * belongs to no shown table.
   */
  private TableInfo _getTableInfo(TableComponent component)
  {
    int count = _tableInfo.size();
    TableInfo ti;
    for (int index = 0; index < count; ++index)
    {
      ti = (TableInfo) _tableInfo.elementAt(index);
      if (ti.getTableComponent() == component)
        return ti;
    }
    return null;
  }

  /**
   * Identity lookup of the info owning a view component; returns null for custom components.
   */
  private TableInfo _getTableInfo(ViewBuilderComponent component)
  {
    int count = _tableInfo.size();
    TableInfo ti;
    for (int index = 0; index < count; ++index)
    {
      ti = (TableInfo) _tableInfo.elementAt(index);
      if (ti.getViewBuilderComponent() == component)
        return ti;
    }
    return null;
  }
  
  /**
   * Removes every table on the other end of the table's foreign and exported keys, keeping the
   * table itself when a key refers back to it; removeTable also removes those tables' links.
   */
  private void _hideRelatedTables(Table table)
  {
    freezeRepaints();
    
    try
    {
      Table otherTable;
      
      int len = table.getForeignKeyCount();
      Relationship relationship;
      for (int index = 0; index < len; ++index)
      {
        relationship = table.getForeignKey(index);
        otherTable = relationship.getReferencedColumn(0).getTable();
        if (!_tablesEqual(otherTable,table))
          removeTable(otherTable);
      }

      len = table.getExportedKeyCount();
      for (int index = 0; index < len; ++index)
      {
        relationship = table.getExportedKey(index);
        otherTable = relationship.getColumn(0).getTable();
        if (!_tablesEqual(otherTable,table))
          removeTable(otherTable);
      }

      validate();
      repaint();
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Highlights or clears both columns of every pair in their table components; every column's
   * table must be shown, because the info lookups are used without a null check.
   */
  private void _highlightJoin(Relationship relationship, boolean active)
  {
    TableInfo ti;
    Column column;
    int len = relationship.getColumnCount();
    for (int index = 0; index < len; ++index)
    {
      // highlight both columns referred to in the relationship
      column = relationship.getColumn(index);
      ti = _getTableInfo(column.getTable());
      ti.getTableComponent().setColumnHighlighted(column, active);
      column = relationship.getReferencedColumn(index);
      ti = _getTableInfo(column.getTable());
      ti.getTableComponent().setColumnHighlighted(column, active);
    }
  }

  /**
   * Toggles the included state of each selected relationship link on its own, so a mix of included
   * and excluded links each flips; custom links are skipped.
   */
  private void _includeLinks(ViewBuilderLink[] links)
  {
    ViewBuilderLink link;
    for (int index = 0; index < links.length; ++ index)
    {
      link = links[index];
      if (link instanceof RelationshipLink)
      {
        RelationshipLink relationshipLink = (RelationshipLink) link;
        boolean set = !relationshipLink.isIncluded();
        setRelationshipIncluded(relationshipLink.getRelationship(), set);
      }
    }
  }
  
  /**
   * Index of an outer join, found by identity or else by equal source and destination tables, so a
   * second OuterJoin object for the same pair counts as a duplicate; returns -1 if absent.
   */
  private int _indexOf(OuterJoin join)
  {
    int index = _outerJoins.indexOf(join);
    if (index != -1)
      return index;
    else
    {
      int len = _outerJoins.size();
      OuterJoin otherJoin;
      for (int scanner = 0; scanner < len; ++ scanner)
      {
        otherJoin = (OuterJoin) _outerJoins.elementAt(scanner);
        if (_tablesEqual(otherJoin.getSource(),join.getSource()) &&
            _tablesEqual(otherJoin.getDestination(),join.getDestination()))
          return scanner;
      }
    }
    return -1;
  }

  /**
   * Identity search, unlike Vector.indexOf, which compares with equals.
   */
  private int _indexOf(ViewBuilderLink link)
  {
    int len = _links.size();
    for (int index = 0; index < len; ++ index)
      if (_links.elementAt(index) == link)
        return index;
    return -1;
  }

  //adds the table unless it is already shown; returns false if a listener
  //cancelled the add
  private boolean _internalAddTable(Table table, boolean postEvent)
  {
    // Returns true for a table that is already shown, so callers still link it. Otherwise the add
    // can be vetoed through a 2000 event. After the UI is built, the table is joined to the shown
    // tables and 2001 fires.
    if (_getTableInfo(table) != null)
      return true;

    if (postEvent)
    {
      if (!_sendTableValidateEvent(table, 2000))
        return false;
    }

    _createUI(table);
    // _checkForJoins always receives true here, so joins found while adding fire 2004 and 2005
    // even when postEvent is false.
    _checkForJoins(table, true);

    if (postEvent)
      _sendTableEvent(table, 2001);

    return true;
  }

  /**
   * A relationship that is not a foreign key of any shown table, such as one joined by hand, is
   * removable; a foreign key is removable only if its table is a DynamicTable.
   */
  private boolean _isJoinRemovable(Relationship relationship)
  {
    Table table = _getTableFromForeignKey(relationship);

    if (table == null)
      return true;
      
    return (table instanceof DynamicTable);
  }
   
  /**
   * Equal when both relationships have the same number of pairs and each pair matches by
   * _columnsEqual in order; names and relationship types are not compared.
   */
  private boolean _keysEqual(Relationship key1, Relationship key2)
  {
    int count1 = key1.getColumnCount();
    int count2 = key2.getColumnCount();
    
    if (count1 != count2)
      return false;

    for (int index = 0; index < count1; ++index)
    {
      if (!_columnsEqual(key1.getColumn(index), key2.getColumn(index)))
        return false;
      if (!_columnsEqual(key1.getReferencedColumn(index), key2.getReferencedColumn(index)))
        return false;
    }
    return true;
  }
  
  /**
   * Draws the rubber-band line in black while a drag is in progress.
   */
  private void _paintFeedback(Graphics gc)
  {
    if ((_anchorX == -1) || (_anchorY == -1))
      return;

    gc.setColor(Color.black);
    gc.drawLine(_anchorX, _anchorY, _joinX, _joinY);
  }
  
  /**
   * Removes every link touching a custom component; getLinks returns null when there are none.
   */
  private void _removeCustomLinks(ViewBuilderComponent component)
  {
    ViewBuilderLink[] links = getLinks(component);
  
    int len = (links == null) ? 0 : links.length;
    for (int index = 0; index < len; ++ index)
      removeViewBuilderLink(links[index]);
  }

  /**
   * Removes a table's links during removeTable. Relationship links go through removeRelationship
   * with a 2007 event but no 2006 validation; custom links are removed directly. The cached array
   * is held in a local, so the cache clears inside the loop do not disturb the iteration.
   */
  private void _removeLinks(TableInfo info)
  {
    ViewBuilderLink[] links = _getLinks(info);
    if (links == null)
      return;

    freezeRepaints();
    try
    {
      ViewBuilderLink link;
      Relationship relationship;
      for (int index = 0; index < links.length; ++ index)
      {
        link = links[index];
        if (link instanceof RelationshipLink)
        {
          relationship = ((RelationshipLink) link).getRelationship();
          removeRelationship(relationship);
          _sendJoinEvent(relationship, 2007);
        }
        else
          removeViewBuilderLink(link);
      }
    }
    finally
    {
      unfreezeRepaints();
    }
  }
  
  /**
   * Paints at once rather than queueing a repaint, so the line follows the pointer; skipped when
   * no drag is in progress.
   */
  private void _repaintFeedback()
  {
    if ((_anchorX == -1) || (_anchorY == -1))
      return;

    paintImmediate();
  }

  /**
   * Called after a table's column selection changes. Recomputes that table's included joins,
   * reports the selected columns on every call, and reports included relationships only if some
   * changed.
   */
  private void _selectionChanged(Table table)
  {
    boolean fireIncluded = _updateIncludedJoins(table);
    firePropertyChange(PROPERTY_SELECTED_COLUMNS, null, getSelectedColumns());
    if (fireIncluded)
      firePropertyChange(PROPERTY_INCLUDED_RELATIONSHIPS, null,
                         getIncludedRelationships());
  }
  
  /**
   * Events go through processEvent to processEventImpl, which routes them by id.
   */
  private void _sendJoinEvent(Relationship relationship, int id)
  {
    processEvent(new ViewBuilderEvent(this, id, relationship));
  }
  
  /**
   * The cancelled flag is read right after processEvent returns, so listeners must cancel during
   * their callback; returns true when none cancelled, including when no listener is registered.
   */
  private boolean _sendJoinValidateEvent(Relationship relationship, int id)
  {
    ViewBuilderValidateEvent ev = new ViewBuilderValidateEvent(this,
                                                         id, relationship);
    processEvent(ev);
    return !ev.isCancelled();
  }

  private void _sendOuterJoinEvent(OuterJoin join, int id)
  {
    processEvent(new ViewBuilderEvent(this, id, join));
  }
  
  private void _sendTableEvent(Table table, int id)
  {
    processEvent(new ViewBuilderEvent(this, id, table));
  }
 
  private boolean _sendTableValidateEvent(Table table, int id)
  {
    ViewBuilderValidateEvent ev = new ViewBuilderValidateEvent(this,
                                                         id, table);
    processEvent(ev);
    return !ev.isCancelled();
  }

  /**
   * Packs the component and scans slots left to right in rows, starting at (10,10) with 20-pixel
   * gaps. A slot is free when five sample points hit no other component: the four corners inset by
   * 2 pixels and the center.
   */
  private void _setComponentBounds(ViewBuilderComponent component)
  {
    Dimension canvasSize = getSize();
 
    //nothing is placed until the peer has been created
    if (getPeer() == null)
      return;
    
    component.pack();
    Rectangle compsBounds = component.getComponentBounds();
    
    boolean bestFit = false;
    int x = 10;
    int y = 10;

    // maxY is not reset per row; it keeps the lowest bottom edge seen so far.
    int maxY = 10; 
    
    //we loop here and check the available 'slots' on the view builder,
    //row by row; maxY tracks the bottom of the components met in the
    //current row
    while (!bestFit)
    {
      ViewBuilderComponent topLeftOcc =
        getCanvas().getViewBuilderComponentAt(x+2, y+2);
      ViewBuilderComponent bottomLeftOcc =
        getCanvas().getViewBuilderComponentAt(x+2,
                                              y+compsBounds.height-2);
      ViewBuilderComponent topRightOcc =
        getCanvas().getViewBuilderComponentAt(x+compsBounds.width-2, y+2);
      ViewBuilderComponent bottomRightOcc =
        getCanvas().getViewBuilderComponentAt(x+compsBounds.width-2,
                                              y+compsBounds.height-2);
      ViewBuilderComponent centerComp =
        getCanvas().getViewBuilderComponentAt(x+compsBounds.width/2,
                                              y+compsBounds.height/2);

      //_testComponent() returning true means the point is free or
      //covered by the component being placed
      if (_testComponent(topLeftOcc, component) &&
          _testComponent(bottomLeftOcc, component) &&
          _testComponent(topRightOcc, component) &&
          _testComponent(bottomRightOcc, component) &&
          _testComponent(centerComp, component))
      {
        // we found a space that fits component
        bestFit = true;
        continue;
      }
      
      // no dice, update x
      x += compsBounds.width + 20;
    
      // Example: a 200-pixel-wide component on a 500-wide view tries x = 10, 230 and 450; the next
      // step gives 670 > 500, so the row ends. A slot may therefore start inside the width yet
      // extend past it.
      if (x > canvasSize.width)
      {
        // no room left in this row, start a new one below the lowest
        // component found
        maxY = _getMaxY(component, centerComp, maxY);
        // The new row is taken below the components sampled at the last slot tried in the row.
        maxY = _getMaxY(component, bottomRightOcc, maxY);
        maxY = _getMaxY(component, topRightOcc, maxY);
        maxY = _getMaxY(component, bottomLeftOcc, maxY);
        maxY = _getMaxY(component, topLeftOcc, maxY);

        // next line
        x = 10;
        // Each new row starts 20 pixels below the lowest bottom found.
        y = maxY + 20;
      }
    }

    // we found a spot to place component, so set its bounds
    compsBounds.x = x;
    compsBounds.y = y;
    component.setComponentBounds(compsBounds);
  }

  /**
   * Only a dynamic relationship's type can change; choosing the single item shown for a fixed
   * relationship does nothing.
   */
  private void _setMenuJoinType(int newType)
  {
    if (_menuRelationship instanceof DynamicRelationship)
    {
      DynamicRelationship dynamicRelationship = (DynamicRelationship)_menuRelationship;

      dynamicRelationship.setRelationshipType(newType);

      repaint();
    }
  }

  /**
   * Central table comparison, delegating to Table.equals.
   */
  private boolean _tablesEqual(Table table1, Table table2)
  {
    return table1.equals(table2);
  }

  /**
   * A sample point counts as free when it hits nothing or hits the component being placed, which
   * is already on the canvas.
   */
  private boolean _testComponent(ViewBuilderComponent existingComponent,
                                 ViewBuilderComponent placing)
  {
    if ((existingComponent == null) ||  // grid is free
        (existingComponent == placing)) // placing component occupies grid
      return true;

    return false;
  }

  // adds the tables referencing this table through its exported keys,
  // and links them
  private void _tryAddExportedKeys(Table table, boolean postEvent)
  {
    // For each exported key, adds the referencing table (the table of column 0) and links the key.
    // A vetoed table add skips its key; a cancelled 2004 skips only the link.
    int count = table.getExportedKeyCount();
    if (count == 0)
      return;

    Relationship relationship;
    for (int index = 0; index < count; ++index)
    {
      relationship = table.getExportedKey(index);
      Table otherTable = relationship.getColumn(0).getTable();

      if (_internalAddTable(otherTable, postEvent))
        if (!postEvent ||
            _sendJoinValidateEvent(relationship, 2004))
        {
          addRelationship(relationship);
          if (postEvent)
            _sendJoinEvent(relationship, 2005);
        }
    }
  }
 
  // adds the tables referenced by this table's foreign keys,
  // and links them
  private void _tryAddForeignKeys(Table table, boolean postEvent)
  {
    // For each foreign key, adds the referenced table (the table of referenced column 0) and links
    // the key. A vetoed table add skips its key; a cancelled 2004 skips only the link.
    int count = table.getForeignKeyCount();
    if (count == 0)
      return;

    Relationship relationship;
    for (int index = 0; index < count; ++index)
    {
      relationship = table.getForeignKey(index);
      Table otherTable = relationship.getReferencedColumn(0).getTable();

      if (_internalAddTable(otherTable, postEvent))
        if (!postEvent ||
            _sendJoinValidateEvent(relationship, 2004))
        {
          addRelationship(relationship);
          if (postEvent)
            _sendJoinEvent(relationship, 2005);
        }
    }
  }

  /**
   * Veto check for closing: a custom component may close at once, while a table window asks the
   * table listeners with 2002.
   */
  private boolean _tryClose(ViewBuilderComponent component)
  {
    TableInfo info = _getTableInfo(component);
    if (info == null)
      return true;

    Table table = info.getTable();
    return _sendTableValidateEvent(table, 2002);
  }
  
  /**
   * A relationship link is included exactly when both of its tables have at least one selected
   * column. For example, selecting EMP.NAME alone leaves the EMP-DEPT join excluded until a DEPT
   * column is selected too. Links the user double clicked and custom links keep their state.
   * Returns true if any link changed.
   */
  private boolean _updateIncludedJoins(Table table)
  {
    TableInfo info = _getTableInfo(table);
    if (info == null)
      return false;

    ViewBuilderLink[] links = _getLinks(info);
    if (links == null)
      return false;
    
    freezeRepaints();

    boolean result = false;
    
    try
    {
      TableInfo sourceInfo;
      TableInfo destInfo;
      boolean included;
      ViewBuilderLink link;
      RelationshipLink relationshipLink;
      ViewBuilderComponent sourceComponent;
      ViewBuilderComponent destinationComponent;
      for (int index = 0; index < links.length; ++ index)
      {
        link = links[index];
        if (!(link instanceof RelationshipLink))
          continue;

        relationshipLink = (RelationshipLink) link;
        
        //don't change the included state of a user double clicked
        //relationship
        if (relationshipLink.isUserDoubleClick())
          continue;
        
        //figure out if both the source and destination of this link have
        //columns selected - if they do then the join is included as part of
        //the query
        sourceComponent = link.getSourcePort(0).getViewBuilderComponent();
        destinationComponent = link.getDestinationPort(0).getViewBuilderComponent();

        sourceInfo = _getTableInfo(sourceComponent);
        destInfo = _getTableInfo(destinationComponent);

        included = (sourceInfo.getTableComponent().getSelectedColumnCount() != 0)&&
          (destInfo.getTableComponent().getSelectedColumnCount() != 0);

        if (included != relationshipLink.isIncluded())
        {
          result = true;
          relationshipLink.setIncluded(included);
        }
      }
    }
    finally
    {
      unfreezeRepaints();
    }

    return result;
  }

  /**
   * Relationship column or type changes are shown by repainting.
   */
  private void _updateRelationship(Relationship fk)
  {
    repaint();
  }

  /**
   * After a column leaves a dynamic table, removes each link of that table that has a port on that
   * column, compared by identity, whether it is a relationship link or a custom link.
   */
  private void _updateRelationships(Table table, Column column)
  {
    TableInfo info = _getTableInfo(table);
    if (info == null)
      return;

    ViewBuilderLink[] links = _getLinks(info);
    ViewBuilderLink link;
    int portCount;
    ViewBuilderLinkPort sourcePort;
    ViewBuilderLinkPort destinationPort;
    boolean found;
    int len = (links == null) ? 0 : links.length;
    for (int index = 0; index < len; ++ index)
    {
      link = links[index];
      portCount = link.getPortCount();
      found = false;

      for (int scanner = 0; scanner < portCount; ++ scanner)
      {
        sourcePort = link.getSourcePort(scanner);
        destinationPort = link.getDestinationPort(scanner);

        if ((sourcePort instanceof ColumnLinkPort) &&
            (((ColumnLinkPort) sourcePort).getColumn() == column))
        {
          found = true;
          break;
        }
        else if ((destinationPort instanceof ColumnLinkPort) &&
                 (((ColumnLinkPort) destinationPort).getColumn() == column))
        {
          found = true;
          break;
        }
      }

      if (found)
        if (link instanceof RelationshipLink)
          removeRelationship(((RelationshipLink) link).getRelationship());
        else
          removeViewBuilderLink(link);
    }
  }

  /**
   * Mirrors foreign key additions and removals of a shown dynamic table into links;
   * addRelationship ignores a key that is already linked.
   */
  private void _updateRelationships(Table table,
                                    Relationship relationship,
                                    boolean added)
  {
    TableInfo info = _getTableInfo(table);
    if (info == null)
      return;

    if (added)
      addRelationship(relationship);
    else
      removeRelationship(relationship);
  }

  private void _validateScrollBox()
  {
    getCanvas().getComponent().invalidate();
    _scrollBox.validate();
  }

  //--
  //PUBLIC methods
  //--

  public void addOuterJoin(OuterJoin join)
  {
    // Records the join unless an equal one exists, flags the links between the two tables, and
    // fires 2008. If either table is not shown, the join is still kept, and _checkForOuterJoin
    // flags the link when it is built later.
    if (_outerJoins == null)
      _outerJoins = new Vector(2);
    
    int index = _indexOf(join);
    if (index == -1)
    {
      _outerJoins.addElement(join);
      
      TableInfo driven = _getTableInfo(join.getDestination());
      TableInfo driver = _getTableInfo(join.getSource());
      
      if (driven != null && driver != null)
      {
        ViewBuilderLink[] links = _getLinks(driven);
        RelationshipLink link;
        int len = (links == null) ? 0 : links.length;
        for (int scanner = 0; scanner < len; ++ scanner)
        {
          if (!(links[scanner] instanceof RelationshipLink))
            continue;
          
          link = (RelationshipLink) links[scanner];
          // Only links of the destination (driven) table that reach the source (driver) component
          // change; the flag goes on whichever end of the link the driver sits.
          if (link.getDestinationPort(0).getViewBuilderComponent() ==
              driver.getViewBuilderComponent())
            link.setDestinationOuterJoin(true);
          else
          if (link.getSourcePort(0).getViewBuilderComponent() ==
              driver.getViewBuilderComponent())
            link.setSourceOuterJoin(true);
        }
      }
      _sendOuterJoinEvent(join, 2008);
    }
  }

  public void addOuterJoinListener(VBOuterJoinListener listener)
  {
    if (_outerJoinListeners == null)
      _outerJoinListeners = new ListenerManager();

    _outerJoinListeners.addListener(listener);
  }
  
  /**
   * The support object is created lazily, so a view with no property listeners never builds one.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support == null)
      _support = new PropertyChangeSupport(this);
    
    _support.addPropertyChangeListener(listener);
  }

  /**
   * Add all the tables that are either exported to or imported from
   * <code>table</code>.  Links will be created between these tables
   * and <code>table</code>.
   * @param table The table to add other tables to.
   */
  public void addRelatedTables(Table table)
  {
    // Adds without table events; joins found while adding still fire relationship events through
    // _internalAddTable.
    _addRelatedTables(table, false);
  }

  /**
   * Adds a relationship to the view and links its tables.
   * @param relationship The relationship to add.
   * @throws IllegalArgumentException If the relationship has no columns,
   *         or if one of its tables has not been previously added
   */
  public void addRelationship(Relationship relationship)
  {
    // don't add the exact same relationship twice
    if (_getLink(relationship) != null)
      return;

    // Validation runs before any state changes. A relationship with no column pairs, or whose
    // first source or referenced table is not shown, throws IllegalArgumentException and leaves
    // the view unchanged. A duplicate by _keysEqual is ignored silently.
    int len = relationship.getColumnCount();
    if (len <= 0)
      throw new IllegalArgumentException("relationship is invalid");

    // get the first source table from which one link would leave
    Column column = relationship.getColumn(0);
    Table table = column.getTable();
    TableInfo ti = _getTableInfo(table);
    if (ti == null)
      throw new IllegalArgumentException(table + " must be added");

    // make sure the first referenced table exists
    Column refColumn = relationship.getReferencedColumn(0);
    table = refColumn.getTable();
    TableInfo refTi = _getTableInfo(table);
    if (refTi == null)
      throw new IllegalArgumentException(table + " table must be added");
    
    // Dynamic relationships report column and type changes to _listener, which repaints;
    // removeRelationship unregisters it.
    if (relationship instanceof DynamicRelationship)
    {
      DynamicRelationship dynRelationship = (DynamicRelationship)relationship;
      dynRelationship.addPropertyChangeListener(_listener);
      dynRelationship.addRelationshipListener(_listener);
    }
    // collect the link ports of every column pair of the relationship
    TableViewBuilderComponent vbcSrc  = ti.getViewBuilderComponent();
    TableViewBuilderComponent vbcDest = refTi.getViewBuilderComponent();
    TableComponent            tcSrc   = ti.getTableComponent();
    TableComponent            tcDest  = refTi.getTableComponent();
    ColumnLinkPort[] portsSrc  = new ColumnLinkPort[len];
    ColumnLinkPort[] portsDest = new ColumnLinkPort[len];
    
    // One port pair per column pair, so a two-column key yields one link with two port pairs;
    // later pairs are also looked up in the two tables of the first pair.
    for (int index = 0; index < len; ++index)
    {
      portsSrc[index]  = vbcSrc .getColumnLinkPort(relationship.getColumn(index));           // src table
      portsDest[index] = vbcDest.getColumnLinkPort(relationship.getReferencedColumn(index)); // dest table
    }
        
    // Create a relationship link to join all the ports
    RelationshipLink join = new RelationshipLink(portsSrc, portsDest, relationship);
    
    // add the join to the list
    _links.addElement(join);

    ViewBuilderCanvas canvas = getCanvas();
    canvas.addViewBuilderLink(join);

    // must clear the current joins from the tableinfos - this is so
    // that if this call is because of the addTable then the joins
    // are properly recomputed
    _clearLinks();

    // check for an outer join
    _checkForOuterJoin(join, ti, refTi);
  }
  
  public void addRelationshipListener(VBRelationshipListener listener)
  {
    if (_relationshipListeners == null)
      _relationshipListeners = new ListenerManager();

    _relationshipListeners.addListener(listener);
  }

  /**
   * Add a Table to the ViewBuilder.
   * @param table The Table to add.
   */
  public void addTable(Table table)
  {
    // An already shown table is ignored. Otherwise the table is added without validation and
    // without 2000 or 2001 events, but joins to shown tables still fire 2004 and 2005.
    if (_getTableInfo(table) == null)
    {
      _createUI(table);
      _checkForJoins(table, true);
    }
  }

  public void addTableListener(VBTableListener listener)
  {
    if (_tableListeners == null)
      _tableListeners = new ListenerManager();

    _tableListeners.addListener(listener);
  }
  
  /**
   * Add a ViewBuilderComponent to the ViewBuilder.
   * @param component The ViewBuilderComponent to add.
   */
  public void addViewBuilderComponent(ViewBuilderComponent component)
  {
    // A component already present is ignored. The component is registered with _listener so that
    // its close and selection changes reach this view.
    if (_customComponents.indexOf(component) != -1)
      return;

    ViewBuilderCanvas canvas = getCanvas();
          
    canvas.addComponent(component);
    component.addPropertyChangeListener(_listener);
    component.addVetoableChangeListener(_listener);
    _customComponents.addElement(component);
  }

  /**
   * Add a ViewBuilderLink to the ViewBuilder.
   * @param link The ViewBuilderLink to add.
   */
  public void addViewBuilderLink(ViewBuilderLink link)
  {
    // The duplicate check uses Vector.indexOf, which compares with equals. The caches are cleared
    // before the link joins _links.
    if (_links.indexOf(link) != -1)
      return;

    _clearLinks();
    _links.addElement(link);
    getCanvas().addViewBuilderLink(link);
  }
      
  /**
   * Continues the creation of a link between ViewBuilderLinkPorts.
   * Its complement is finishLinkCreation().
   * @param x The target x-coordinate, in terms of ViewBuilder.
   * @param y The target y-coordinate, in terms of ViewBuilder.
   */
  public void continueLinkCreation(int x, int y)
  {
    // Called during a drag after startLinkCreation. The highlight moves only when the pointer
    // reaches a different port, and it is never placed on the start port or on a port of the start
    // component. Then the line end moves. _startPort must be set, since it is dereferenced for any
    // non-null port.
    ViewBuilderLinkPort port = _getLinkPortAt(x, y);

    if (port != _lastPort)
    {
      if ((_lastPort != null) && (_lastPort != _startPort))
        _lastPort.setHighlighted(false);
      if ((port != null) && (port != _startPort))
        if (port.getViewBuilderComponent() != _startPort.getViewBuilderComponent())
          port.setHighlighted(true);

      _lastPort = port;
    }

    // set the new position of the inverse rubber-band line
    _joinX = x;
    _joinY = y;
    _repaintFeedback();
  }

  /**
   * Overridden to provide a custom accessible implementation.
   */
  protected AccessibleContext createAccessibleContext()
  {
    // The accessible context names the view after the selected relationship; see
    // AccessibleViewBuilder.
    return new AccessibleViewBuilder(this, this);
  }

  /**
   * Creates a ViewBuilderLink that is joining two ViewBuilderPorts that
   * are not "joinable" ColumnPorts.
   * @param start The starting ViewBuilderLinkPort.
   * @param finish The ending ViewBuilderLinkPort.
   * @return A new link.
   * @see #createLink
   */
  protected ViewBuilderLink createCustomLink(ViewBuilderLinkPort start,
                                           ViewBuilderLinkPort finish)
  {
    // The default custom link joins the two ports directly; subclasses may return their own link
    // type.
    return new ViewBuilderLink(start, finish);
  }

  /**
   * Creates a join or link between two ViewBuilderPorts.
   * Subclasses should override this function to do additional work to
   * create links between ViewBuilderPorts that are NOT ColumnPorts.
   * @param start The starting ViewBuilderLinkPort.
   * @param finish The ending ViewBuilderLinkPort.
   * @return The link that was created, or null if a relationship was
   *         created instead.
   */
  protected ViewBuilderLink createLink(ViewBuilderLinkPort start,
                                       ViewBuilderLinkPort finish)
  {
    // Two column ports make a relationship through _createRelationship and return null, since that
    // path manages its own link; any other pair becomes a custom link, returned for the caller to
    // add.
    if ((start instanceof ColumnLinkPort) && (finish instanceof ColumnLinkPort))
      _createRelationship(((ColumnLinkPort) start).getColumn(),
                          ((ColumnLinkPort) finish).getColumn());
    else
      return createCustomLink(start, finish);
    return null;
  }

  public final OuterJoin createOuterJoin(Table sourceTable, Table destinationTable)
  {
    // Always makes a new OuterJoin, but addOuterJoin ignores it when an equal join exists, so the
    // returned object may not be the one recorded.
    OuterJoin newJoin = new OuterJoin(sourceTable, destinationTable);
    addOuterJoin(newJoin);
    return newJoin;
  }

  /**
   * Creates a new ViewBuilderCanvas.  Subclasses may have specific
   * implementations.
   */
  protected ViewBuilderCanvas createViewBuilderCanvas()
  {
    // Default canvas; being protected, a subclass can supply another implementation.
    return new LWWindowViewBuilderCanvas();
  }

  /**
   * Default window for each table; a subclass can supply another TableViewBuilderComponent.
   */
  protected TableViewBuilderComponent createViewBuilderComponent()
  {
    return new LWWindowTableComponent();
  }

  /**
   * Displays a popup menu for a Column at a particular location.
   * This should provide a LINK and UNLINK command to establish
   * and break joins between the selected column and other columns.
   * @param column The Column to establish joins from.
   * @param x The x-coordinate of the popup.
   * @param y The y-coordinate of the popup.
   * @see #continueLinkCreation
   * @see #finishLinkCreation
   */
  public void displayPopupForColumn(Column column, int x, int y)
  {
    // Builds a fresh popup for a column with up to two submenus. The link-to submenu lists every
    // column of every other shown table; the delete-link submenu lists each column joined to this
    // one by a removable relationship. Returns without a menu when both permissions are off.
    boolean add = isLinkCreationAllowed();
    boolean remove = isLinkDeletionAllowed();

    if (!(add || remove))
      return;

    Locale locale = getLocale();
    ResourceBundle res = 
      ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", locale);

    Table[] tables = getTables();
    String str;
    int len = tables.length;
   
    _menuColumn = column;
    // menu leading to choice of all tables (submenu)
    LWPopupMenu tablesMenu = new LWPopupMenu();
    // menu leading to choice of all columns of a given table (submenu)
    LWPopupMenu columnsMenu;
    LWPopupMenu deleteMenu = null;

    // menu that chooses to do joins or deletes
    LWPopupMenu menu = new LWPopupMenu();
    
    if (add)
    {
      // submenu listing the columns of the other tables that can be
      // linked to
      str = res.getString(_KEY_LINKTO);

      // MessageFormat inserts the column's display name as argument 0 of the localized pattern.
      str = (new MessageFormat(str)).format(
        new Object[] { column.getDisplayName(locale) });

      LWComponent link = new LWMenu(str, tablesMenu);
      menu.add(link);

      Table table;
      Column col;

      // PART 1: get all the allowable columns    
      // see if we have more than one table to choose from
      if (len > 1)
      {
        for (int bigLoop = 0; bigLoop < len; bigLoop ++)
        {
          table = tables[bigLoop];

          if (!_tablesEqual(table,column.getTable()))
          {
            columnsMenu = new LWPopupMenu();
            // get and place the tableName on the menu
            LWMenu tableName = new LWMenu(table.getDisplayName(locale), columnsMenu);
               
            int count = table.getColumnCount();

            for (int i = 0; i < count; ++ i)
            {
              col = table.getColumn(i);

              // if we've selected a column to make a join from, don't pick it
              if (col != column)
              {
                LWMenuItem menuItem = new LWMenuItem(col.getDisplayName(locale)); // get columnName

                //QUALIFIEDNAME of column
                str = COMMAND_LINK + 
                  table.getSchema().getName() + "." +
                  table.getName() + "." + 
                  col.getName();

                // The command is LINK followed by schema.table.column, for example LINKHR.DEPT.ID,
                // which Listener strips and _getColumn parses back.
                menuItem.setActionCommand(str);
                menuItem.addActionListener(_listener);
                columnsMenu.add(menuItem);
              }
            }
            tablesMenu.add(tableName);
          }
        }
      }
      // The link submenu stays in the menu but is disabled when no other table contributes
      // columns, for example when only one table is shown.
      link.setEnabled(tablesMenu.getContent().getComponentCount() != 0);
    }
    
    if (remove)
    {
      // PART 2: DELETES: list the columns linked to this column
      Relationship rel;
      Relationship[] relationships = getRelationships();
      int count = relationships.length;
      Column col1, col2, otherCol;
      for (int index = 0; index < count; ++ index)
      {
        otherCol = null;
        rel = relationships[index];
        for (int i = 0; i < rel.getColumnCount(); ++ i)
        {
          col1 = rel.getColumn(i);
          col2 = rel.getReferencedColumn(i);

          // otherCol becomes the far column of a pair that contains the clicked column at either
          // end.
          if (_columnsEqual(column,col1))
            otherCol = col2;
          if (_columnsEqual(column,col2))
            otherCol = col1;
            
          if ((otherCol != null) && _isJoinRemovable(rel))
          {
            // don't create the menu until we need it...
            if (deleteMenu == null)
              deleteMenu = new LWPopupMenu();
     
            LWMenuItem menuItem =
              new LWMenuItem(otherCol.getTable().getDisplayName(locale) + "." + 
                             otherCol.getDisplayName(locale));
            str = COMMAND_DELETE_LINK +
              otherCol.getTable().getSchema().getName() + "." +
              otherCol.getTable().getName() + "." + otherCol.getName();

            menuItem.setActionCommand(str);
            menuItem.addActionListener(_listener);
            deleteMenu.add(menuItem);
          }
        }
      }
    }
    
    if (remove)
    {
      str = res.getString(_KEY_DELETELINK);

      str = (new MessageFormat(str)).format(
      new Object[] { column.getDisplayName(locale) });

      LWComponent deleteLink = new LWMenu(str, deleteMenu);
      menu.add(deleteLink);
      // Without any removable join, deleteMenu stays null and the submenu is shown disabled.
      deleteLink.setEnabled(deleteMenu != null);
    }

    menu.popup(this, x, y);
  }

  /**
   * Completes the creation of a link between two ViewBuilderLinkPorts.
   * @param x The target x-coordinate, used to determine the target port.
   * @param y The target y-coordinate, used to determine the target port.
   * @see #startLinkCreation
   * @see #continueLinkCreation
   */
  public void finishLinkCreation(int x, int y)
  {
    // set the anchor point to something that prevents display
    // of the inverse rubber-band line
    _anchorX = -1;
    // Ends the drag: hides the line, clears the highlight, and creates a link only if the release
    // point is on a port of another component. The finally block resets the drag ports even if
    // link creation throws.
    _anchorY = -1;

    if (_lastPort != null)
      _lastPort.setHighlighted(false);

    ViewBuilderLinkPort port = _getLinkPortAt(x, y);
    try
    {
      // create the link if the destination component is different
      // from the source
      if ((port != null) && (port != _startPort))
        if (port.getViewBuilderComponent() != _startPort.getViewBuilderComponent())
        {
          ViewBuilderLink link = createLink(_startPort, port);
          if (link != null)
            addViewBuilderLink(link);
        }
    }
    finally
    {
      _startPort = null;
      _lastPort = null;
    }
  
    repaint();
  }

  /**
   * Does nothing until a property listener registers.
   */
  protected void firePropertyChange(String propertyName,
                                    Object oldValue,
                                    Object newValue)
  {
    if (_support != null)
      _support.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Returns a reference to the ViewBuilderCanvas associated with this
   * view builder.
   * @see #getComponent
   */
  public ViewBuilderCanvas getCanvas()
  {
    return _canvas;
  }
  
  /**
   * Returns a reference to the TableViewBuilderComponent for a Table.
   * @param table The table to get a ViewBuilderComponent for.
   * @return The component for the table.
   */
  public TableViewBuilderComponent getComponent(Table table)
  {
    // Returns null for a table that is not shown.
    TableInfo info = _getTableInfo(table);
    return (info == null) ? null : info.getViewBuilderComponent();
  }

  /**
   * Returns the ViewBuilderCustomizer used to customize ViewBuilder UI elements.
   */
  public ViewBuilderCustomizer getCustomizer()
  {
    return _customizer;
  }

  /**
   * Creates a default menu bar for the table.
   * @param table The table to create the menu bar for.
   * @param locale The locale to create the menu bar for.
   * @see #getCustomizer
   */
  protected LWMenuBar getDefaultMenuBar(Table table, Locale locale)
  {
    // Builds a bar with one menu, titled by the localized OPTIONS string, whose mnemonic marker is
    // stripped and turned into a mnemonic index. The menu shows and hides related tables. When
    // outer join creation is allowed, it also holds two empty outer join submenus, which
    // TableAction, registered as popup listener, fills each time the menu opens.
    ResourceBundle res = 
      ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", locale);
    
    TableAction listener = new TableAction(this, table);
    
    LWPopupMenu menu = new LWPopupMenu();
    
    // menu item to add related tables
    LWMenuItem menuItem = new LWMenuItem(res.getString(_SHOW_RELATED_TABLES_KEY));
    menuItem.setActionCommand(TABLES_COMMAND);
    menuItem.addActionListener(listener);
    menu.add(menuItem);
    
    // menu item to hide related tables
    menuItem = new LWMenuItem(res.getString(_HIDE_RELATED_TABLES_KEY));
    menuItem.setActionCommand(HIDE_TABLES_COMMAND);
    menuItem.addActionListener(listener);
    menu.add(menuItem);

    if (isOuterJoinCreationAllowed())
    {
      menu.addPopupMenuListener(listener);
      // menus for creating and deleting outer joins, filled out later
      String str = res.getString(_CREATE_OUTER_JOIN_KEY);
      str = (new MessageFormat(str)).format(
        new Object[] { table.getDisplayName(locale) });

      LWMenuItem createOuterJoin = new LWMenu(str, null);
      createOuterJoin.setActionCommand(COMMAND_CREATE_OUTER_JOIN);
      menu.add(createOuterJoin);

      str = res.getString(_DELETE_OUTER_JOIN_KEY);
      str = (new MessageFormat(str)).format(
        new Object[] { table.getDisplayName(locale) });

      LWMenuItem deleteOuterJoin = new LWMenu(str, null);
      deleteOuterJoin.setActionCommand(COMMAND_DELETE_OUTER_JOIN);
      menu.add(deleteOuterJoin);
    }

    LWMenuBar menuBar = new LWMenuBar();
    String str = res.getString(_OPTIONS_KEY);
    int mnemonicIndex = StringUtils.getMnemonicIndex(str);
    str = StringUtils.stripMnemonic(str);
    LWComponent options = new LWMenu(str, menu);
    options.setMnemonicIndex(mnemonicIndex);
    menuBar.add(options);
                                      
    return menuBar;
   }

  /**
   * Document size, page bounds and page printing all delegate to the canvas.
   */
  public Dimension getDocumentSize(PaintContext pc, Dictionary param)
  {
    return getCanvas().getDocumentSize(pc, param);
  }

  /**
   * Gets the Relationships included in the SQL query
   */
  public Relationship[] getIncludedRelationships()
  {
    // Relationships of links whose included flag is set, in _links order; returns a zero-length
    // array when there are none.
    Vector vector = new Vector();
    int len = _links.size();
    ViewBuilderLink link;
    RelationshipLink relationshipLink;
    for (int index = 0; index < len; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      if (!(link instanceof RelationshipLink))
        continue;

      relationshipLink = (RelationshipLink) link;

      if (relationshipLink.isIncluded())
        vector.addElement(relationshipLink.getRelationship());
    }

    Relationship[] result = new Relationship[vector.size()];
    if (vector.size() != 0)
      vector.copyInto(result);
    return result;
  }

  /**
   * Links whose first source or first destination port belongs to the component. Returns null
   * rather than an empty array when there are none, which callers check.
   */
  public ViewBuilderLink[] getLinks(ViewBuilderComponent component)
  {
    Vector vector = new Vector();

    int count = _links.size();
    ViewBuilderLink link;
    ViewBuilderLinkPort firstPort;
    ViewBuilderLinkPort lastPort;
    for (int index = 0; index < count; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      firstPort = link.getSourcePort(0);
      lastPort = link.getDestinationPort(0);
      if ((firstPort.getViewBuilderComponent() == component) ||
          (lastPort.getViewBuilderComponent() == component))
          vector.addElement(link);
    }

    ViewBuilderLink[] result = null;
    count = vector.size();
    if (count != 0)
    {
      result = new ViewBuilderLink[count];
      vector.copyInto(result);
    }
    return result;
  }

  public OuterJoin[] getOuterJoins()
  {
    // Returns null when no joins exist, including after all have been removed.
    if (_outerJoins == null || _outerJoins.size() == 0)
      return null;

    OuterJoin[] results = new OuterJoin[_outerJoins.size()];
    _outerJoins.copyInto(results);
    return results;
  }
  
  public Rectangle getPageBounds(PaintContext pc,
                                 Dictionary param,
                                 int pageFormat,
                                 int pageIndex,
                                 int scaleX,
                                 int scaleY)
  {
    return getCanvas().getPageBounds(pc, param, pageFormat, pageIndex, 
                                     scaleX, scaleY);
  }

  /**
   * Every relationship in link order, leaving out custom links; returns a zero-length array when
   * there are none.
   */
  public Relationship[] getRelationships()
  {
    Vector vector = new Vector();
    int len = _links.size();
    ViewBuilderLink link;
    for (int index = 0; index < len; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      if (link instanceof RelationshipLink)
        vector.addElement(((RelationshipLink) link).getRelationship());
    }

    int count = vector.size();
    Relationship[] result = new Relationship[count];
    if (count != 0)
      vector.copyInto(result);
    return result;
  }

  public Column[] getSelectedColumns()
  {
    // Scratch buffer for all tables together: it starts with 256 slots and grows when needed, and
    // the result is trimmed to the count actually found.
    Column[] results = new Column[_MAX_COLUMNS];
  
    Column[] columns;
    int len = _tableInfo.size();
    int count;
    int index2 = 0;
    for (int index = 0; index < len; ++index)
    {
      columns = ((TableInfo)_tableInfo.elementAt(index)
                ).getTableComponent().getSelectedColumns();

      count = (columns == null) ? 0 : columns.length;
      if (count == 0)
        continue;

      // The buffer grows to twice its size or to what is needed, whichever is larger: with 250
      // columns gathered and 10 more, 260 > 256 gives a 512-slot buffer.
      if (index2 + count > results.length)
      {
        Column[] grown = new Column[Math.max(results.length * 2, index2 + count)];
        System.arraycopy(results, 0, grown, 0, index2);
        results = grown;
      }

      System.arraycopy(columns, 0, results, index2, count);
      index2 += count;
    }

    // Trims to the count found, so no selection gives a zero-length array.
    columns = new Column[index2];
    if (index2 != 0)
      System.arraycopy(results, 0, columns, 0, index2);
      
    return columns;
  }

  /**
   * Links with the selected flag set, in _links order; postProcessKey treats the first of them as
   * the current link.
   */
  public ViewBuilderLink[] getSelectedLinks()
  {
    Vector vector = new Vector();
    int len = _links.size();
    ViewBuilderLink link;
    for (int index = 0; index < len; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      if (link.isSelected())
        vector.addElement(link);
    }

    ViewBuilderLink[] links = new ViewBuilderLink[vector.size()];
    if (vector.size() != 0)
      vector.copyInto(links);

    return links;
  }
  
  public Relationship[] getSelectedRelationships()
  {
    Vector vector = new Vector();
    int len = _links.size();
    ViewBuilderLink link;
    for (int index = 0; index < len; ++index)
    {
      link = (ViewBuilderLink) _links.elementAt(index);
      if (link.isSelected() && (link instanceof RelationshipLink))
        vector.addElement(((RelationshipLink) link).getRelationship());
    }

    Relationship[] relationships = new Relationship[vector.size()];
    if (vector.size() != 0)
      vector.copyInto(relationships);

    return relationships;
  }
  
  /**
   * Tables whose view component is selected, in the order the tables were added.
   */
  public Table[] getSelectedTables()
  {
    Vector vector = new Vector();
    int len = _tableInfo.size();
    TableInfo info;
    for (int index = 0; index < len; ++index)
    {
      info = (TableInfo)_tableInfo.elementAt(index);
      if (info.getViewBuilderComponent().isSelected())
        vector.addElement(info.getTable());
    }

    Table[] tables = new Table[vector.size()];
    if (vector.size() != 0)
      vector.copyInto(tables);

    return tables;
  }
  
  /**
   * Gets the bounds of a table.
   * @param table The table to get the bounds for.
   * @return The table's bounds.
   */
  public Rectangle getTableBounds(Table table)
  {
    ViewBuilderComponent component = getComponent(table);
    return (component == null) ? null : component.getComponentBounds();
  }
  
  /**
   * Gets a list of all the Tables being displayed in the ViewBuilder.
   * If the list is empty, returns a zero-length array.
   */
  public Table[] getTables()
  {
    // Tables in the order they were added; removing one shifts the later ones down.
    int len = _tableInfo.size();
    Table[] tables = new Table[len];
    for (int index = 0; index < len; ++index)
      tables[index] = ((TableInfo)_tableInfo.elementAt(index)).getTable();

    return tables;
  }
  
  /**
   * Returns <code>true</code> if the Column is selected.
   * @param column The Column to check.
   * @return Returns <code>true</code> if the Column is selected.
   * @see #setColumnSelected
   */
  public boolean isColumnSelected(Column column)
  {
    // Returns false for a column whose table is not shown.
    boolean result = false;                                                                      

    Table table = column.getTable();
    TableInfo info = _getTableInfo(table);

    return (info == null) ? result : 
      info.getTableComponent().isColumnSelected(column);
  }
    
  /**
   * Lets keyboard focus reach the view, which processFocusEvent then hands on to a table grid.
   */
  public boolean isFocusTraversable()
  {
    return true;
  }
  
  /**
   * Returns <code>true</code> if link creation is allowed interactively.
   */
  public boolean isLinkCreationAllowed()
  {
    return _linkCreationAllowed;
  }

  /**
   * Returns <code>true</code> if link deletion is allowed interactively.
   */
  public boolean isLinkDeletionAllowed()
  {
    return _linkDeletionAllowed;
  }

  /**
   * Returns <code>true</code> if creating Outer Joins is allowed
   * interactively.
   */
  public boolean isOuterJoinCreationAllowed()
  {
    return _outerJoinCreationAllowed;
  }

  /**
   * Checks if a Relationship is included in the SQL query.
   */
  public boolean isRelationshipIncluded(Relationship relationship)
  {
    // A relationship with no link counts as not included.
    RelationshipLink link = _getLink(relationship);
    
    return (link == null) ? false : link.isIncluded();
  }

  /**
   * Checks if a Relationship is selected.
   */
  public boolean isRelationshipSelected(Relationship relationship)
  {
    // A relationship with no link counts as not selected.
    ViewBuilderLink link = _getLink(relationship);

    return (link == null) ? false : link.isSelected();
  }
  
  /**
   * Checks if a table is currently selected.
   * @param table Table to check.
   * @return True if table is selected.
   * @see #getSelectedTables
   * @see #setTableSelected
   */
  public boolean isTableSelected(Table table)
  {
    boolean result = false;

    TableInfo info = _getTableInfo(table);

    return (info == null) ? result : 
      info.getViewBuilderComponent().isSelected();
  }

  /**
   * Checks if a table is visible on the ViewBuilder.
   * @param table Table to check.
   * @return True if table is visible.
   */
  public boolean isTableVisible(Table table)
  {
    return (_getTableInfo(table) != null);
  }

  /**
   * Children paint first, so the rubber-band line lies on top of the table windows.
   */
  public void paintOverChildren(Graphics gc)
  {
    super.paintOverChildren(gc);

    _paintFeedback(gc);
  }

  /**
   * Runs after the children had their chance, and acts only on unconsumed key presses in an
   * enabled view. Space toggles the included state of the selected links. Delete or Backspace
   * deletes the selected links, or, when none are selected or deletion is disallowed, the selected
   * tables and components. Arrows and Tab move the link selection.
   */
  public void postProcessKey(KeyEvent event)
  {
    super.postProcessKey(event);
    if ((!event.isConsumed()) && (isEnabled()))
      if (event.getID() == KeyEvent.KEY_PRESSED)
      {
        freezeRepaints();

        try
        {
          int selectIndex = -1;
          int code = event.getKeyCode();
          int len = _links.size();
          ViewBuilderLink[] links;
          ViewBuilderLink target;
          switch (code)
          {
            case KeyEvent.VK_SPACE:
              links = getSelectedLinks();
              if ((links != null) && links.length != 0)
              {
                _includeLinks(links);
                event.consume();
              }
              break;
            case KeyEvent.VK_DELETE:
            case KeyEvent.VK_BACK_SPACE:
              links = getSelectedLinks();
              if ((links != null) && (links.length != 0) &&
                  isLinkDeletionAllowed())
              {
                _deleteLinks(links);
                // After a link deletion, the first remaining link becomes selected.
                if (_links.size() != 0)
                  selectIndex = 0;
              }
              else
                _deleteSelectedComponents();
              break;
            case KeyEvent.VK_RIGHT:
              if (len != 0)
              {
                links = getSelectedLinks();
                if (links.length == 0)
                  selectIndex = 0;
                else
                {
                  // Moves on from the first selected link and wraps: with 3 links and link 2
                  // selected, right gives 3, which wraps to 0.
                  selectIndex = _indexOf(links[0]);
                  if (++selectIndex >= len)
                    selectIndex = 0;
                }
              }
              break;
            case KeyEvent.VK_LEFT:
              if (len != 0)
              {
                links = getSelectedLinks();
                // Left with nothing selected starts at the last link; from link 0 it wraps to len
                // - 1.
                if (links.length == 0)
                  selectIndex = len - 1;
                else
                {
                  selectIndex = _indexOf(links[0]);
                  if (--selectIndex < 0)
                    selectIndex = len - 1;
                }
              }
              break;
            case KeyEvent.VK_TAB:
              if (len != 0)
              {
                links = getSelectedLinks();
                if ((links != null) && (links.length != 0))
                {
                  if (event.isShiftDown())
                  {
                    // Tab does not wrap. Stepping past either end leaves selectIndex at -1, so the
                    // event stays unconsumed for other handlers, for example on Tab from the last
                    // of 3 links.
                    selectIndex = _indexOf(links[0]);
                    --selectIndex;
                    
                    if (selectIndex < 0)
                      selectIndex = -1;
                  }
                  else
                  {
                    selectIndex = _indexOf(links[0]);
                    ++selectIndex;
                    
                    if (selectIndex >= len)
                      selectIndex = -1;
                  }
                }
              }
              break;
          }
          // The selection becomes exactly the target link, and the key is consumed.
          if (selectIndex != -1)
          {
            target = (ViewBuilderLink) _links.elementAt(selectIndex);
            setAllLinksSelected(false);
            setLinkSelected(target, true);
            if (target instanceof RelationshipLink)
              firePropertyChange(PROPERTY_SELECTED_RELATIONSHIPS, null,
                                 getSelectedRelationships());
            event.consume();
          }
        }
        finally
        {
          unfreezeRepaints();
        }
    }
  }

  public void printPage(PaintContext pc, Dictionary param,
                        Graphics gc)
  {
    getCanvas().printPage(pc, param, gc);
  }

  /**
   * ViewBuilderEvents are routed by id to three listener groups: 2000 to 2003 tables, 2004 to 2007
   * relationships, 2008 and 2009 outer joins. Other ids are dropped, and other events go to the
   * superclass.
   */
  protected void processEventImpl(AWTEvent event)
  {
    if (event instanceof ViewBuilderEvent)
    {
      switch (((AWTEvent) event).getID())
      {
        // table events
        case 2000:
        case 2001:
        case 2002:
        case 2003:
          processTableEvent((ViewBuilderEvent) event);
          break;
        // relationship events
        case 2004:
        case 2005:
        case 2006:
        case 2007:
          processRelationshipEvent((ViewBuilderEvent) event);
          break;
        // outer join events
        case 2008:
        case 2009:
          processOuterJoinEvent((ViewBuilderEvent) event);
          break;
      }
    }
    else
      super.processEventImpl(event);
  }

  /**
   * When an enabled view gains focus and no relationship is selected, focus moves on to the grid
   * of the first selected table; failing that, the first table is selected and used. Losing focus
   * deselects every relationship.
   */
  protected void processFocusEvent(FocusEvent event)
  {
    super.processFocusEvent(event);

    if (!isEnabled())
      return;
      
    if (event.getID() == FocusEvent.FOCUS_GAINED)
    {
      if (getSelectedRelationships().length != 0)
        return;
        
      Table[] tables = getSelectedTables();
      TableInfo info = null;
      if (tables.length != 0)
      {
        info = _getTableInfo(tables[0]);
      }
      else if (_tableInfo.size() != 0)
      {
        info = (TableInfo)_tableInfo.firstElement();
        setTableSelected(info.getTable(), true);
      }

      if (info != null)
        info.getTableComponent().getSpreadTable().requestFocus();
    }
    else
    {
      setAllRelationshipsSelected(false);
    }
  }
  
  /**
   * Dispatches 2008 to outerJoinAdded and 2009 to outerJoinRemoved on each registered outer join
   * listener.
   */
  protected void processOuterJoinEvent(ViewBuilderEvent ev)
  {
    if (_outerJoinListeners == null)
      return;

    Enumeration listeners = _outerJoinListeners.getListeners();
    if (listeners == null)
      return;

    switch (ev.getID())
    {
      case 2008:
        while (listeners.hasMoreElements())
          ((VBOuterJoinListener) listeners.nextElement()).outerJoinAdded(ev);
        break;
      case 2009:
        while (listeners.hasMoreElements())
          ((VBOuterJoinListener) listeners.nextElement()).outerJoinRemoved(ev);
    }
  }
  
  /**
   * 2004 and 2006 are the cancellable adding and removing notices, sent as
   * ViewBuilderValidateEvent; 2005 and 2007 report the change once made.
   */
  protected void processRelationshipEvent(ViewBuilderEvent ev)
  {
    if (_relationshipListeners == null)
      return;

    Enumeration listeners = _relationshipListeners.getListeners();
    if (listeners == null)
      return;

    switch (ev.getID())
    {
      case 2004:
        while (listeners.hasMoreElements())
          ((VBRelationshipListener) listeners.nextElement()).relationshipAdding(ev);
        break;
      case 2005:
        while (listeners.hasMoreElements())
          ((VBRelationshipListener) listeners.nextElement()).relationshipAdded(ev);
        break;
      case 2006:
        while (listeners.hasMoreElements())
          ((VBRelationshipListener) listeners.nextElement()).relationshipRemoving(ev);
        break;
      case 2007:
        while (listeners.hasMoreElements())
          ((VBRelationshipListener) listeners.nextElement()).relationshipRemoved(ev);
        break;
    }
  }
  
  /**
   * 2000 and 2002 are the cancellable adding and removing notices; 2001 and 2003 report the change
   * once made.
   */
  protected void processTableEvent(ViewBuilderEvent ev)
  {
    if (_tableListeners == null)
      return;

    Enumeration listeners = _tableListeners.getListeners();
    if (listeners == null)
      return;

    switch (ev.getID())
    {
      case 2000:
        while (listeners.hasMoreElements())
          ((VBTableListener) listeners.nextElement()).tableAdding(ev);
        break;
      case 2001:
        while (listeners.hasMoreElements())
          ((VBTableListener) listeners.nextElement()).tableAdded(ev);
        break;
      case 2002:
        while (listeners.hasMoreElements())
          ((VBTableListener) listeners.nextElement()).tableRemoving(ev);
        break;
      case 2003:
        while (listeners.hasMoreElements())
          ((VBTableListener) listeners.nextElement()).tableRemoved(ev);
        break;
    }
  }

  /**
   * Removes all tables, ViewBuilderComponents, Relationships, and
   * ViewBuilderLinks from the ViewBuilder interface.
   */
  public void removeAll()
  {
    // Removes tables first, which also removes their relationships, then custom components with
    // their links. The snapshots guard the loops against the vectors shrinking, and no table
    // events fire.
    int len = _tableInfo.size();
    if (len != 0)
    {
      TableInfo[] infoCopy = new TableInfo[len];
      _tableInfo.copyInto(infoCopy);
      
      for (int index = 0; index < len; ++index)
        removeTable(infoCopy[index].getTable());
    }
    
    len = _customComponents.size();
    if (len != 0)
    {
      ViewBuilderComponent[] components = new ViewBuilderComponent[len];
      _customComponents.copyInto(components);
    
      for (int index = 0; index < len; ++index)
        removeViewBuilderComponent(components[index]);
    }
  }

  /**
   * Removes the recorded join that matches by identity or by tables, clears the outer join flags
   * on links between the two tables if both are shown, and fires 2009; an unrecorded join does
   * nothing.
   */
  public void removeOuterJoin(OuterJoin join)
  {
    if (_outerJoins == null)
      return;
      
    int index = _indexOf(join);
    if (index != -1)
    {
      _outerJoins.removeElementAt(index);

      TableInfo driven = _getTableInfo(join.getDestination());
      TableInfo driver = _getTableInfo(join.getSource());
      
      if (driven != null && driver != null)
      {
        ViewBuilderLink[] links = _getLinks(driven);
        RelationshipLink link;
        int len = (links == null) ? 0 : links.length;
        for (int scanner = 0; scanner < len; ++ scanner)
        {
          if (!(links[scanner] instanceof RelationshipLink))
            continue;

          link = (RelationshipLink) links[scanner];

          if (link.getDestinationPort(0).getViewBuilderComponent() ==
              driver.getViewBuilderComponent())
            link.setDestinationOuterJoin(false);
          else
          if (link.getSourcePort(0).getViewBuilderComponent() ==
              driver.getViewBuilderComponent())
            link.setSourceOuterJoin(false);
        }
      }
      _sendOuterJoinEvent(join, 2009);
    }
  }
      
  public void removeOuterJoinListener(VBOuterJoinListener listener)
  {
    if (_outerJoinListeners != null)
      _outerJoinListeners.removeListener(listener);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support != null)
      _support.removePropertyChangeListener(listener);
  }
  
  /**
   * Before the link leaves _links, its selection and included state are cleared, so highlights and
   * the selected and included events reflect the removal; no 2006 or 2007 event fires here.
   */
  public void removeRelationship(Relationship relationship)
  {
    RelationshipLink link = _getLink(relationship);
    
    if (link == null)
      return;
    
    if (relationship instanceof DynamicRelationship)
    {
      DynamicRelationship dynamicRelationship =(DynamicRelationship)relationship;
      dynamicRelationship.removePropertyChangeListener(_listener);
      dynamicRelationship.removeRelationshipListener(_listener);
    }
    
    if (isRelationshipSelected(relationship))
    {
      setRelationshipSelected(relationship, false);
      firePropertyChange(PROPERTY_SELECTED_RELATIONSHIPS, null,
                         getSelectedRelationships());
    }
    
    if (isRelationshipIncluded(relationship))
      setRelationshipIncluded(relationship, false);

    _links.removeElement(link);

    getCanvas().removeViewBuilderLink(link);

    // must clear the current joins from the tableinfos so that
    // the joins are properly recomputed
    _clearLinks();
  }

  public void removeRelationshipListener(VBRelationshipListener listener)
  {
    if (_relationshipListeners != null)
      _relationshipListeners.removeListener(listener);
  }

  /**
   * Removes a table from the ViewBuilder.
   * @param table The table to remove.
   */
  public void removeTable(Table table)
  {
    // Order matters. Listeners are detached first. Links are removed while the TableInfo is still
    // listed, because removeRelationship highlights columns through _getTableInfo. Only then is
    // the info dropped and the window closed.
    TableInfo info = _getTableInfo(table);
    if (info == null)
      return;

    // The table is captured now because setTable(null) below makes info.getTable() return null.
    Table wrappedTable = info.getTable();
    if (wrappedTable instanceof DynamicTable)
    {
      DynamicTable dynTable = (DynamicTable) wrappedTable;
      dynTable.removePropertyChangeListener(_listener);
      dynTable.removeTableListener(_listener);
    }
    
    _removeLinks(info);
    
    TableComponent component = info.getTableComponent();
    component.removePropertyChangeListener(_listener);
    // Only a table that had selected columns reports a change; by then its info is gone, so only
    // the selected columns event fires.
    boolean selectionChanged = (component.getSelectedColumnCount() != 0);
    component.setAllColumnsSelected(false);
    component.setTable(null);
    
    TableViewBuilderComponent vbComponent = info.getViewBuilderComponent();
    vbComponent.removePropertyChangeListener(_listener);
    vbComponent.removeVetoableChangeListener(_listener);

    _tableInfo.removeElement(info);
    info.clear();
    
    vbComponent.close();
    vbComponent.setTableComponent(null);

    if (selectionChanged)
      _selectionChanged(wrappedTable);
    
    invalidate();
  }
  
  public void removeTableListener(VBTableListener listener)
  {
    if (_tableListeners != null)
      _tableListeners.removeListener(listener);
  }
  
  /**
   * Handles only components added through addViewBuilderComponent; table windows go through
   * removeTable.
   */
  public void removeViewBuilderComponent(ViewBuilderComponent component)
  {
    int id = _customComponents.indexOf(component);
    if (id != -1)
    {
      component.removePropertyChangeListener(_listener);
      component.removeVetoableChangeListener(_listener);
              
      _removeCustomLinks(component);
      component.close();
      _customComponents.removeElementAt(id);
    }
  }
  
  /**
   * Removes one link, found by equals, and clears the caches; a relationship link removed this way
   * skips the selection and included cleanup that removeRelationship performs.
   */
  public void removeViewBuilderLink(ViewBuilderLink link)
  {
    int id = _links.indexOf(link);
    if (id != -1)
    {
      _clearLinks();
      _links.removeElementAt(id);
      getCanvas().removeViewBuilderLink(link);
    }
  }
  
  /**
   * Sets all links to be selected or deselected.
   * @param selected True if they should be selected.
   */
  public void setAllLinksSelected(boolean selected)
  {
    // Repaints stay frozen so the change shows at once; each relationship link that changes fires
    // its own selected relationships event through setLinkSelected.
    freezeRepaints();
    try
    {
      int len = _links.size();
      for (int index = 0; index < len; ++index)
        setLinkSelected((ViewBuilderLink)_links.elementAt(index), selected);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Sets all Relationships to be selected or deselected.
   */
  public void setAllRelationshipsSelected(boolean selected)
  {
    // Unlike setAllLinksSelected, this fires no property event and leaves custom links alone.
    Relationship[] relationships = getRelationships();

    freezeRepaints();
    try
    {
      for (int index = 0; index < relationships.length; ++index)
        setRelationshipSelected(relationships[index], selected);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Sets or clears a column in ViewBuilder.
   * @param column The Column to select or clear.
   * @param selected Whether the column should become selected.
   * @see #isColumnSelected
   */
  public void setColumnSelected(Column column, boolean selected)
  {
    // Unshown tables are ignored; otherwise the included joins are recomputed and the selection
    // events fire.
    Table table = column.getTable();
    TableInfo info = _getTableInfo(table);
    if (info != null)
    {
      info.getTableComponent().setColumnSelected(column, selected);
      _selectionChanged(table);
    }
  }

  /**
   * Sets the ViewBuilderCustomizer used to customize ViewBuilder UI elements.
   */
  public void setCustomizer(ViewBuilderCustomizer customizer)
  {
    _customizer = customizer;
  }

  /**
   * Sets whether this component is enabled.
   */
  public void setEnabled(boolean enabled)
  {
    // The enabled state also reaches the scroll box and canvas; a disabled view takes the look and
    // feel's lightIntensity colour as background.
    super.setEnabled(enabled);
    
    _scrollBox.setEnabled(enabled);
    getCanvas().setEnabled(enabled);

    if (enabled)
      setBackground(Color.white);
    else
    {
      setBackground(getUIDefaults().getColor("lightIntensity"));
    }
  }

  /**
   * Sets whether link creation is allowed interactively.
   */
  public void setLinkCreationAllowed(boolean allow)
  {
    _linkCreationAllowed = allow;
  }

  /**
   * Sets whether link deletion is allowed interactively.
   */
  public void setLinkDeletionAllowed(boolean allow)
  {
    _linkDeletionAllowed = allow;
  }

  /**
   * Returns early when the state is unchanged. For relationship links, the columns are highlighted
   * and the selected relationships event fires. When an accessible context exists, its name is
   * read before and after, so its listeners see the name change.
   */
  public void setLinkSelected(ViewBuilderLink link, boolean selected)
  {
    if (link.isSelected() == selected)
      return;

    AccessibleContext context = accessAccessibleContext();
    String oldName = null;
    if (context != null)
      oldName = context.getAccessibleName();

    freezeRepaints();
    try
    {
      link.setSelected(selected);

      if (link instanceof RelationshipLink)
      {
        _highlightJoin(((RelationshipLink) link).getRelationship(), selected);
        firePropertyChange(PROPERTY_SELECTED_RELATIONSHIPS, null,
                           getSelectedRelationships());
      }
    
      if (context != null)
        context.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                   oldName, context.getAccessibleName());
    }
    finally
    {
      unfreezeRepaints();
    }
  }
  
  /**
   * Sets whether creating Outer Joins is allowed interactively.
   */
  public void setOuterJoinCreationAllowed(boolean allow)
  {
    _outerJoinCreationAllowed = allow;
  }

  /**
   * Sets whether a Relationship is included in the SQL query,
   * this has no effect on selection
   */
  public void setRelationshipIncluded(Relationship relationship, boolean included)
  {
    // Fires the included event each time a known relationship is set, even when the value does not
    // change.
    RelationshipLink link = _getLink(relationship);

    if (link != null)
    {
      link.setIncluded(included);
      firePropertyChange(PROPERTY_INCLUDED_RELATIONSHIPS, null,
                         getIncludedRelationships());
    }
  }

  /**
   * Sets whether Relationship is selected.
   */
  public void setRelationshipSelected(Relationship relationship, boolean selected)
  {
    // Fires no selected relationships event itself, leaving that to callers such as
    // removeRelationship; the accessible name change is reported when a context exists.
    AccessibleContext context = accessAccessibleContext();
    String oldName = null;
    if (context != null)
      oldName = context.getAccessibleName();

    ViewBuilderLink link = _getLink(relationship);    
    if (link == null)
      return;
      
    link.setSelected(selected);
    _highlightJoin(relationship, selected);
    
    if (context != null)
      context.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                 oldName, context.getAccessibleName());
  }

  /**
   * Sets the Relationships displayed in the ViewBuilder.
   */
  public void setRelationships(Relationship[] relationships)
  {
    // Replaces the whole set: removes every current relationship, then adds the new ones, whose
    // tables must be shown or addRelationship throws partway through.
    freezeRepaints();
    try
    {
      Relationship[] currentList = getRelationships();
      for (int index = 0; index < currentList.length; ++index)
        removeRelationship(currentList[index]);
            
      for (int index = 0,
           len = (relationships == null) ? 0 : relationships.length; 
           index < len; ++index)
        addRelationship(relationships[index]);
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Sets the bounds of a table.
   * @param table The table to set the bounds for.
   * @param bounds The table's bounds.
   */
  public void setTableBounds(Table table, Rectangle bounds)
  {
    // Ignored for a table that is not shown.
    ViewBuilderComponent component = getComponent(table);
    if (component != null)
      component.setComponentBounds(bounds);
  }
  
  /**
   * Sets or clears a selection of table in ViewBuilder.
   * @param table The table to select or clear.
   * @param selected Sets whether the table is selected.
   * @see #getSelectedTables
   */
  public void setTableSelected(Table table, boolean selected)
  {
    // Ignored for a table that is not shown; otherwise the view component's selection changes.
    TableInfo info = _getTableInfo(table);
    if (info != null)
      info.getViewBuilderComponent().setSelected(selected);
  }

  /**
   * Sets the tables contained within the ViewBuilder.
   * @param tables The Tables to set.
   */
  public void setTables(Table[] tables)
  {
    // Clears the view, then adds each table as addTable does, so a table repeated in the array is
    // added once.
    Table table;
    removeAll();
    if (tables != null)
      for (int index = 0; index < tables.length; ++ index)
      {
        table = tables[index];
        if (_getTableInfo(table) == null)
        {
          _createUI(table);
          _checkForJoins(table, true);
        }
      }
  }

  /**
   * Only relationship links get a menu; the popup is rebuilt for the clicked relationship before
   * it shows.
   */
  public void showMenu(ViewBuilderLink link, int x, int y)
  {
    if (!(link instanceof RelationshipLink))
      return;
      
    _menuRelationship = ((RelationshipLink)link).getRelationship();
    _createMenu();
    
    DBUILookAndFeel.getLookAndFeel().popupMenu(this, _menu, x, y);
  }
  
  /**
   * Begins the creation of a link between two ViewBuilderLinkPorts.
   * The end point for the link is specified by calling
   * <code>continueLinkCreation</code>, or <code>finishLinkCreation</code>.
   * @param port The starting point of the link.
   * @param x The x-coordinate of the line to draw, in terms of the ViewBuilderCanvas.
   * @param y The y-coordinate of the line to draw, in terms of the ViewBuilderCanvas.
   * @see #finishLinkCreation
   * @see #continueLinkCreation
   */
  public void startLinkCreation(ViewBuilderLinkPort port, int x, int y)
  {
    // Starts a drag: forgets the previous candidate port and puts both ends of the line at one
    // point, which leaves the -1 no-drag state so feedback paints.
    _lastPort = null;
    _startPort = port;

    // set the anchor point of the drag. Set X2 to X1
    // for the inverse rubber-band drawing.
    _anchorX = x;
    _anchorY = y;
    _joinX = x;
    _joinY = y;

    _repaintFeedback();
  }

  //handles the options menu of a table's component
  private static class TableAction
    extends LWPopupMenuAdapter
    implements ActionListener, Task
  {
    /**
     * Each TableAction serves one table's options menu. It runs the show and hide related tables
     * commands later on the task scheduler, handles outer join create and delete items at once,
     * and refills the outer join submenus whenever the menu opens.
     */
    private final ViewBuilder viewBuilder;
    private Table _table;
    private String _cmd;

    public TableAction(ViewBuilder viewBuilder, Table table)
    {
      this.viewBuilder = viewBuilder;
      _table = table; 
    }
    
    /**
     * Rebuilds the create submenu from every shown table other than the source that is not already
     * the destination of one of the source's joins. The header stays enabled only if it was
     * enabled and the submenu has items.
     */
    private void _addCreateOuterJoinMenu(LWMenu item,
                                         Table source,
                                         Table[] tables,
                                         OuterJoin[] joins,
                                         Locale locale)
    {
      // The old items are detached from this listener before the submenu is replaced.
      LWPopupMenu tableMenu = item.getSubMenu();
      if (tableMenu != null)
        _removeListeners(tableMenu);

      tableMenu = new LWPopupMenu();
      
      int joinLen = (joins == null) ? 0 : joins.length;
      OuterJoin join;
      Table destination;
      boolean exists;
      for (int index = 0; index < tables.length; ++index)
      {
        destination = tables[index];
      
        if (!viewBuilder._tablesEqual(destination,source))
        {
          exists = false;
          for (int scanner = 0; scanner < joinLen; ++scanner)
          {
            join = joins[scanner];
            if ((viewBuilder._tablesEqual(join.getDestination(),destination)))
            {
              exists = true;
              break;
            }
          }

          if (exists)
            continue;

          LWMenuItem menuItem = new LWMenuItem(destination.getDisplayName(locale));
          menuItem.setActionCommand(ViewBuilder.COMMAND_CREATE_OUTER_JOIN + 
              destination.getSchema().getName() + "." + destination.getName());
          menuItem.addActionListener(this);
          tableMenu.add(menuItem);
        }
      }
      item.setSubMenu(tableMenu);
      item.setEnabled(item.isEnabled() & tableMenu.getContent().getComponentCount() > 0);
    }
    
    /**
     * Lists one item per outer join from the source, labelled with its destination's display name.
     */
    private void _addDeleteOuterJoinMenu(LWMenu item,
                                         Table source,
                                         OuterJoin[] joins,
                                         Locale locale)
    {
      LWPopupMenu menu = item.getSubMenu();
      if (menu != null)
        _removeListeners(menu);

      menu = new LWPopupMenu();

      OuterJoin join;
      Table destination;
      for (int index = 0; index < joins.length; ++index)
      {
        join = joins[index];
        destination = join.getDestination();

        LWMenuItem menuItem = new LWMenuItem(destination.getDisplayName(locale));
        menuItem.setActionCommand(ViewBuilder.COMMAND_DELETE_OUTER_JOIN +
                                  destination.getSchema().getName() + "." + 
                                  destination.getName());
        menuItem.addActionListener(this);
        menu.add(menuItem);
      }
     item.setSubMenu(menu); 
    }
    
    /**
     * Unhooks this action from every item of a submenu that is being replaced.
     */
    private void _removeListeners(LWPopupMenu menu)
    {
      LWMenuItem menuItem;
      Container items = menu.getContent();
      for (int index = 0; index < items.getComponentCount(); ++index)
      {
        Component item = items.getComponent(index);
        if (item instanceof LWMenuItem)
        {
          menuItem = (LWMenuItem) item;
          menuItem.removeActionListener(this);
        }
      }
    }
      
    /**
     * Related tables commands are stored in _cmd and scheduled with delay 0, so runTask does the
     * work later. Outer join commands act at once, with the destination resolved from the
     * schema.table suffix; for example, CREATE_OUTER_JOINHR.DEPT gives HR.DEPT.
     */
    public void actionPerformed(ActionEvent event)
    {
      String command = event.getActionCommand();
      if (TABLES_COMMAND.equals(command) || 
          HIDE_TABLES_COMMAND.equals(command))
      {
        _cmd = command;
        DBUILookAndFeel.getTaskScheduler().schedule(this, 0);
      }
      else
      if (command != null)
      {
        if (command.startsWith(ViewBuilder.COMMAND_CREATE_OUTER_JOIN))
        {
          int len = ViewBuilder.COMMAND_CREATE_OUTER_JOIN.length();
          String qualName = command.substring(len);
          Table destination = viewBuilder._getTable(qualName);
          viewBuilder.createOuterJoin(_table,destination);
        }
        else
        if (command.startsWith(ViewBuilder.COMMAND_DELETE_OUTER_JOIN))
        {
          int len = ViewBuilder.COMMAND_DELETE_OUTER_JOIN.length();
          String qualName = command.substring(len);
          Table destination = viewBuilder._getTable(qualName);
          OuterJoin join = viewBuilder._getOuterJoin(_table,destination);
          viewBuilder.removeOuterJoin(join);
        }
      }
    }
    
    /**
     * Runs as the options menu opens, so the outer join submenus match the current tables and
     * joins: create is enabled only with more than one table shown, and delete only when this
     * table is the source of some join.
     */
    public void menuPoppingUp(LWPopupMenuEvent event)
    {
      LWPopupMenu popupMenu = (LWPopupMenu) event.getSource();
      OuterJoin[] outerJoins = viewBuilder._getOuterJoins(_table);
      String command;
      Table[] tables;
      Container menuItems = popupMenu.getContent();
      Locale locale = LocaleUtils.getDefaultableLocale(viewBuilder);
      for (int index = 0; index < menuItems.getComponentCount(); ++index)
      {
        Component item = menuItems.getComponent(index);
        if (item instanceof LWMenu)
        {
          LWMenu menu = (LWMenu) item;
          command = menu.getActionCommand();
          if (COMMAND_CREATE_OUTER_JOIN.equals(command))
          {
            tables = viewBuilder.getTables();
            int len = tables.length;
            menu.setEnabled(len > 1);
            if (len > 0)
              _addCreateOuterJoinMenu(menu,_table,tables,outerJoins,locale);
          }
          else
          if (COMMAND_DELETE_OUTER_JOIN.equals(command))
          {
            menu.setEnabled(outerJoins != null);
            if (outerJoins != null)
              _addDeleteOuterJoinMenu(menu,_table,outerJoins,locale);
          }
        }
      }
    }

    /**
     * Shows the busy cursor around the work and resets it afterwards; _cmd holds whichever command
     * was stored last.
     */
    public void runTask(TaskEvent event)
    {
      DBUILookAndFeel.getLookAndFeel().setCursor(viewBuilder, true);

      if (TABLES_COMMAND.equals(_cmd))
      {
        viewBuilder._addRelatedTables(_table, true);
      }
      else if (HIDE_TABLES_COMMAND.equals(_cmd))
      {
        viewBuilder._hideRelatedTables(_table);
      }

      DBUILookAndFeel.getLookAndFeel().setCursor(viewBuilder, false);
    }
  }

  //class for storing information for each table added to the view builder
  private class TableInfo
  {
    /**
     * TableInfo reaches its table and table component through the view component, so its getters
     * fail after clear(); the constructor keeps only the view component.
     */
    private TableViewBuilderComponent _viewBuilderComponent;
    /**
     * Cached links of this table; null until _getLinks fills it, and null again after _clearLinks.
     */
    private ViewBuilderLink[] _links;

    public TableInfo(Table table, TableComponent component,
                     TableViewBuilderComponent viewBuilderComponent)
    {
      _viewBuilderComponent = viewBuilderComponent;
    }

    /**
     * Called by removeTable after the info has left _tableInfo.
     */
    public void clear()
    {
      setLinks(null);
  
      _viewBuilderComponent = null;
    }
 
    public ViewBuilderLink[] getLinks()
    {
      return _links;
    }
    
    /**
     * Follows the chain from view component to table component to table, so it reports the table
     * currently set on the table component.
     */
    public Table getTable()
    {
      return getTableComponent().getTable();
    }

    public TableComponent getTableComponent()
    {
      return getViewBuilderComponent().getTableComponent();
    }

    public TableViewBuilderComponent getViewBuilderComponent()
    {
      return _viewBuilderComponent;
    }
    
    public void setLinks(ViewBuilderLink[] links)
    {
      _links = links;
    }
  }
  
  //listens to changes in the table and relationship classes
  private class Listener
    extends DynamicTableAdapter
    implements DynamicRelationshipListener,
               PropertyChangeListener,
               VetoableChangeListener,
               ActionListener
  {
    // handles the ViewBuilder popup menus
    public void actionPerformed(ActionEvent actionEvent)
    {
      // Shared by the relationship type popup and the column popup. Type keys set newType, which
      // changes the menu relationship's type; LINK and DELETE_LINK commands act on _menuColumn
      // with the qualified name that follows the prefix.
      String actionCommand = actionEvent.getActionCommand();
      int newType = -1;
      
      // relationship types: 0 equal, 1 not equal, 2 greater, 3 less,
      // 4 less or equal, 5 greater or equal
      if (_EQUAL_KEY.equals(actionCommand))
        newType = 0;
      else if (_NOT_EQUAL_KEY.equals(actionCommand))
        newType = 1;
      else if (_GREATER_KEY.equals(actionCommand))
        newType = 2;
      else if (_LESS_KEY.equals(actionCommand))
        newType = 3;
      else if (_GREATER_OR_EQUAL_KEY.equals(actionCommand))
        newType = 5;
      else if (_LESS_OR_EQUAL_KEY.equals(actionCommand))
        newType = 4;
      else if (actionCommand != null)  // not null
        if (actionCommand.startsWith(COMMAND_LINK))
        {
          // link to
          actionCommand = actionCommand.substring(COMMAND_LINK.length());
          _addLink(_menuColumn, actionCommand);
        }
        else if (actionCommand.startsWith(COMMAND_DELETE_LINK))
        {
          // delete a link
          actionCommand = actionCommand.substring(COMMAND_DELETE_LINK.length());
          _deleteLink(_menuColumn, actionCommand);
        }
      // Skipped for link commands, which leave newType at -1.
      if (newType != -1)
        _setMenuJoinType(newType);
    }
    
    /**
     * A relationship's column changes are shown by repainting.
     */
    public void columnAdded(DynamicRelationshipEvent ev)
    {
      _updateRelationship(ev.getRelationship());
    }

    public void columnAdded(DynamicTableEvent e)
    {
      // A table's columns changed, so the table component customization runs again.
      _customizeTable(e.getTable(), _COLUMNS);
    }
    
    public void columnRemoved(DynamicRelationshipEvent ev)
    {
      _updateRelationship(ev.getRelationship());
    }

    public void columnRemoved(DynamicTableEvent e)
    {
      // Then drops the links attached to the removed column.
      _customizeTable(e.getTable(), _COLUMNS);
      _updateRelationships(e.getTable(),
                           e.getColumn());
    }
    
    public void foreignKeyAdded(DynamicTableEvent e)
    {
      // Foreign keys added to or removed from a dynamic table become links or stop being links.
      _updateRelationships(e.getTable(),
                           e.getForeignKey(), true);
    }

    public void foreignKeyRemoved(DynamicTableEvent e)
    {
      _updateRelationships(e.getTable(),
                           e.getForeignKey(), false);
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
      // Dispatches on the property name. A relationship type change repaints. Selected columns
      // from a table component recompute the included joins. closed removes the component.
      // selected updates the active joins. Any other property of a Table goes to _customizeTable,
      // which acts only on name and displayName.
      String name = event.getPropertyName();
      if ("relationshipType".equals(name))
        _updateRelationship((Relationship)event.getSource());
      else if (PROPERTY_SELECTED_COLUMNS.equals(name))
      {
        TableComponent component = (TableComponent) event.getSource();
        _selectionChanged(component.getTable());
      }
      else if ("closed".equals(name))
      {
        ViewBuilderComponent component = (ViewBuilderComponent) event.getSource();
        _closeComponent(component);
      }
      else if ("selected".equals(name))
      {
        ViewBuilderComponent component = (ViewBuilderComponent) event.getSource();
        // A null new value counts as not selected, since _activateJoins tests it with
        // Boolean.TRUE.equals.
        _activateJoins(component, (Boolean) event.getNewValue());
      }
      else
      {
        Object source = event.getSource();
        if (source instanceof Table)
          _customizeTable((Table)source, name);
      }
    }

    public void vetoableChange(PropertyChangeEvent event)
      throws PropertyVetoException
    {
      // A table listener can veto closing a table window by cancelling the 2002 event; throwing
      // PropertyVetoException stops the close.
      String name = event.getPropertyName();
      if ("closed".equals(name))
        if (!_tryClose((ViewBuilderComponent) event.getSource()))
          throw new PropertyVetoException("The client canceled the close", event);
    }
  }

  /**
   * Accessible view of the builder: a panel whose only child is the canvas. It is named by a set
   * name, else by the first selected relationship described pair by pair, else by a localized
   * default.
   */
  private static class AccessibleViewBuilder
    extends AccessibleLWComponent
  {
    private final ViewBuilder viewBuilder;
    
    public AccessibleViewBuilder(ViewBuilder viewBuilder, ViewBuilder component)
    {
      super(component);
      this.viewBuilder = viewBuilder;
      
      // The canvas's accessible parent is set to the builder, so navigation up from the canvas
      // leads back here.
      viewBuilder.getCanvas().getAccessibleContext().setAccessibleParent(
        component);
    }

    private String _getAccessibleString(String key)
    {
      String path = "oracle.bali.dbUI.resource.AccessibleBundle";
      ResourceBundle bundle = ResourceBundle.getBundle(path, getLocale());
      return bundle.getString(key);
    }
    
    /**
     * Builds the display name followed by one segment per pair of table.column, type word,
     * table.column, using table names rather than display names; a two-pair key gives two
     * segments.
     */
    private String _getRelationshipName(Relationship relationship)
    {
      Locale locale = getLocale();
      int len = relationship.getColumnCount();
      String string = relationship.getDisplayName(locale);
      Column column;
      Column referenced;
      String join = _getTypeName(relationship.getRelationshipType());
      
      for (int index = 0; index < len; ++index)
      {
        column = relationship.getColumn(index);
        referenced = relationship.getReferencedColumn(index);
        string += " " + column.getTable().getName() + "." + column.getName() +
          " " + join + " " +
          referenced.getTable().getName() + "." + referenced.getName() + " ";
      }
      return string;
    }
    
    /**
     * Type codes follow the menus' 0 to 5 scheme; type 0 and any unknown code read as equal.
     */
    private String _getTypeName(int type)
    {
      String key;
   
      key = null;
      switch (type)
      {
        case 1: // not equal
          key = _KEY_NOT_EQUAL;
          break;
        case 2: // greater
          key = _KEY_GREATER;
          break;
        case 3: // less
          key = _KEY_LESS;
          break;
        case 4: // less or equal
          key = _KEY_LESSEQUAL;
          break;
        case 5: // greater or equal
          key = _KEY_GREATEREQUAL;
          break;
        default:
          key = _KEY_EQUAL;
          break;
      }
      return _getAccessibleString(key);
    }

    /**
     * Only index 0 is valid, and it returns the canvas.
     */
    public Accessible getAccessibleChild(int index)
    {
      if ((index < 0) || (index >= getAccessibleChildrenCount()))
        return null;

      return viewBuilder.getCanvas();
    }
    
    public int getAccessibleChildrenCount()
    {
      return 1;
    }

    public String getAccessibleName()
    {
      String name = super.getAccessibleName();

      if (name == null || name.length() == 0)
      {
        Relationship[] relationships = viewBuilder.getSelectedRelationships();
        if (relationships.length != 0)
        {
          Relationship relationship = relationships[0];
          name = _getRelationshipName(relationship);
        }
      }
      
      if (name == null || name.length() == 0)
      {
        name = _getAccessibleString(_KEY_CANVAS_NAME);
      }
        
      return name;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.PANEL;
    }
  }
}
