package oracle.bali.dbUI.schemaViewer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.Database;
import oracle.bali.dbUI.db.DynamicColumn;
import oracle.bali.dbUI.db.DynamicTable;
import oracle.bali.dbUI.db.Schema;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.event.DynamicTableEvent;
import oracle.bali.dbUI.db.event.DynamicTableListener;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.share.datatransfer.ObjectTransferable;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeDragSource;
import oracle.ewt.dTree.DTreeDragSupport;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * SchemaViewer is a viewable of a {@link Database} object.  It is, in
 * essence, a {@link DTree} for the {@link Database} interface.
 */
public class SchemaViewer extends LWComponent 
{

  /**
   * Construct a <code>SchemaViewer</code> with no database.
   */
  public SchemaViewer()
  {
    this(null);
  }

  
  /**
   * Construct a <code>SchemaViewer</code> from the given database.
   * @param database the database to view.
   */
  public SchemaViewer(Database database)
  {
    super();

    // Construct the tree.
    DTreeButtonDecoration buttons = new DTreeButtonDecoration();
    DTreeLineDecoration lines =  new DTreeLineDecoration();
    DTreeStackingDecoration decoration = new DTreeStackingDecoration(lines,
                                                                     buttons);
    _tree = new DTree();
    _tree.setDecoration(decoration);
    // The drag support object is not kept. Only its construction against _tree is used here.
    new DTreeDragSupport(_tree);

    // Construct the scrollable view of the tree.
    ScrollBox scroll =  new ScrollBox(_tree, 0, 0);

    // Add the scrollable tree
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, scroll);
    // Kept so setEnabled can reach the scroll box as well as the tree.
    _scrollBox = scroll;

    // Show the given database, if any.
    if (database != null)
      setDatabase(database);
  }

  //////////////////////////////////////////////////////////////////////////////
  //
  // Listener methods
  //
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Add a {@link SchemaViewerListener} to this
   * <code>SchemaViewer</code>.<p>
   * <strong>NOTE:</strong> Multiple listeners can be added to this object.
   * @param listener the listener to add
   */
  public void  addSchemaViewerListener(SchemaViewerListener listener)
  {
    // The listener manager is created on the first add, so it stays null while no one has
    // listened. The dispatch and remove methods both allow for that.
    if (_listeners == null)
      _listeners = new ListenerManager();
    _listeners.addListener(listener);
  }

  //////////////////////////////////////////////////////////////////////////////
  //
  // Accessibility methods
  //
  //////////////////////////////////////////////////////////////////////////////
  
  /**
   * Get the {@link AccessibleContext} associated with this
   * <code>SchemaViewer</code>
   * @return The <code>AccessibleContext</code> associated with this
   * component
   */
  protected AccessibleContext createAccessibleContext() 
  {
    // Both arguments are this viewer. The first is used to reach the tree, and the second becomes
    // the accessible source and the tree's accessible parent.
    return new AccessibleSchemaViewer(this,this);
  }

  //////////////////////////////////////////////////////////////////////////////
  //
  // Event methods
  //
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Fire a {@link SchemaViewerEvent} representing the column was  activated.
   * @param column the column that was activated.
   */
  protected void  fireColumnActivateEvent(Column column)
  {
    // The column constructor leaves the event's table null, so listeners read the activated object
    // through getColumn().
    processEvent(new SchemaViewerEvent(this, 
                                       SchemaViewerEvent.COLUMN_ACTIVATED,
                                       column));
  }


  /**
   * Fire a {@link SchemaViewerEvent} representing the table was activated.
   * @param table the table that was activated.
   */
  protected void  fireTableActivateEvent(Table table)
  {
    // The table constructor leaves the event's column null, so listeners read the activated object
    // through getTable().
    processEvent(new SchemaViewerEvent(this, 
                                       SchemaViewerEvent.TABLE_ACTIVATED,
                                       table));
  }

  //////////////////////////////////////////////////////////////////////////////
  //
  // Data methods
  //
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Get the database being viewed.
   * @return the database.
   */
  public Database getDatabase()
  {
    return _database;
  }


  //////////////////////////////////////////////////////////////////////////////
  //
  // Graphic methods....., these should return icons.
  //
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Get the image for the column.
   * @param column the column to get the image for..
   * @return the image.
   */
  protected  Image  getImage(Column column)
  {
    return null;  // TODO: getImage for this class...
  }

  /**
   * Get the image for the schema.
   * @param schema the schema to get the image for..
   * @return the image.
   */
  protected  Image  getImage(Schema schema)
  {
    return null;  // TODO: getImage for this class...
  }


  /**
   * Get the image for the table.
   * @param table the table to get the image for..
   * @return the image.
   */
  protected  Image  getImage(Table table)
  {
    return null;  // TODO: getImage for this class...
  }


  //////////////////////////////////////////////////////////////////////////////
  //
  // Event methods
  //
  //////////////////////////////////////////////////////////////////////////////


  /**
   * Process an event.
   * @param event the event to process.
   */
  protected void  processEventImpl(AWTEvent event)
  {
    // Only SchemaViewerEvent goes to the schema listeners. Every other AWT event passes to the
    // superclass unchanged.
    if (event instanceof SchemaViewerEvent)
      processSchemaViewerEvent((SchemaViewerEvent) event);
    else
      super.processEventImpl(event);
  }


  /**
   * Process an {@link SchemaViewerEvent}.
   * @param event the event to process.
   */
  protected void  processSchemaViewerEvent(SchemaViewerEvent event)
  {
    if (_listeners == null)
      return;   // No listeners.

    Enumeration e = _listeners.getListeners();
    // A null enumeration is treated the same as an empty listener list.
    if (e == null)
      return;   // No listeners.

    // The event id chooses the listener method. Any id other than the two constants reaches no
    // listener.
    switch (event.getID())
    {
      case SchemaViewerEvent.COLUMN_ACTIVATED:
        while (e.hasMoreElements())
          ((SchemaViewerListener) e.nextElement()).columnActivated(event);
        break;

      case SchemaViewerEvent.TABLE_ACTIVATED:
        while (e.hasMoreElements())
          ((SchemaViewerListener) e.nextElement()).tableActivated(event);
        break;
    }
  }


  /**
   * Remove a {@link SchemaViewerListener} from this
   * <code>SchemaViewer</code>.
   * @param listener the listener to remove
   */
  public void  removeSchemaViewerListener(SchemaViewerListener listener)
  {
    // Removing before any listener was added does nothing.
    if (_listeners != null)
      _listeners.removeListener(listener);
  }


  //////////////////////////////////////////////////////////////////////////////
  //
  // GUI methods
  //
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Set the database to be viewed.
   * @param database the database.
   */
  public void  setDatabase(Database database)
  {
    // Stored before the root is built because the factory below reads it back through
    // getDatabase(). A null database is allowed: the schema root then shows no label and zero
    // schemas.
    _database=database;

    // Create a DTreeItemFactory to create the schemas in the database.
    String[]                      names;
    ArrayOneDDataSource           source;
    DTreeDeferringRoot            root;
    DTreeItemFactory              factory;

    // Create the root
    names = new String[] {"Schemas"};           // TODO - bundle...
    source = new ArrayOneDDataSource(names);
    factory = new DTreeItemFactory()
    {
      public DTreeItem  createItem(DTreeDeferringParent parent,
                                    int index)
      {
        // The SchemaRoot keeps the database it is given here. A later setDatabase replaces the
        // whole tree root rather than updating this item.
        return new SchemaRoot(SchemaViewer.this, getDatabase());
      }
    };
    // The single "Schemas" entry gives the root exactly one child, so the factory ignores index.
    // That child reads getDatabase() when the factory builds it, not when this method runs.
    root = new DTreeDeferringRoot(null, null, source, factory);

    // Set the root.
    _tree.setRoot(root);
  }


  /**
   * Enable or disable this component, its scroll box and its tree.
   * @param enable <code>true</code> to enable; <code>false</code> to disable.
   */
  public void  setEnabled(boolean enable)
  {
    // The scroll box and tree are toggled together with this component so that all three share one
    // enabled state.
    super.setEnabled(enable);
    _scrollBox.setEnabled(enable);
    _tree.setEnabled(enable);
  }


  //////////////////////////////////////////////////////////////////////////////
  //
  // Members
  //
  //////////////////////////////////////////////////////////////////////////////
  private static class AccessibleSchemaViewer extends AccessibleLWComponent
  {
    public AccessibleSchemaViewer(SchemaViewer schemaViewer, SchemaViewer source)
    {
      super(source);
      _schemaViewer = schemaViewer;
      // Sets this viewer as the tree's accessible parent, so navigation upward from the tree's
      // accessible context arrives here.
      _schemaViewer._tree.getAccessibleContext().setAccessibleParent(source);
    }
    
    public int getAccessibleChildrenCount() 
    {
      // The only child is the tree.
      return 1;
    }
    
    public Accessible getAccessibleChild(int i) 
    {
      // The tree is the only accessible child, so only index 0 returns it. Any other index,
      // including negative ones, returns null.
      if ( i >= 0 && i < getAccessibleChildrenCount() )
      {
        return _schemaViewer._tree;
      }
      return null;  
    }
    
    private final SchemaViewer _schemaViewer;
  }
  
  // Factory class wrapper for schema root
  private static class SchemaRoot extends DTreeDeferredParent
                                   implements DTreeItemFactory
  {
    public SchemaRoot(SchemaViewer root, Database database)
    {
      super(null);
      _schemaViewer = root;
      _database = database;
    }


    public DTreeItem  createItem(DTreeDeferringParent parent,
                                  int index)
    {
      // The busy cursor is shown while the schema is fetched and wrapped, then restored before
      // returning.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      // The tree item index maps directly to the database's schema index.
      SchemaItem item = new SchemaItem(_schemaViewer, _database.getSchema(index)); 
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
      return item;
    }


    public String  getAccessibleType()
    {
      // The bundle is looked up on every call with the viewer's current locale, so a locale change
      // shows up on the next call.
      return ResourceBundle.getBundle(_ACCESS_BUNDLE,
                                      _schemaViewer.getLocale()).getString(_KEY_DATABASE);
    }
    
    public Object  getChildData(int index)
    {
      // With no database there is no child text; with a database the names are localized to the
      // viewer's locale.
      return _database == null ? null: _database.getSchemaDisplayName(index, _schemaViewer.getLocale());
    }
    
    public Image  getIcon()
    {
      return null; // TODO - icon for database/schema root
    }


    public int  getItemCount()
    {
      // createItem dereferences _database without a null check, so with no database this count of
      // zero is what leaves the root with no children.
      return _database == null ? 0 : _database.getSchemaCount();
    }


    public DTreeItemFactory  getItemFactory()
    {
      return this;
    }
    
    public String  getLabel()
    {
      // The root's label is the database name, or null when there is no database.
      return _database == null ? null : _database.getName();
    }
    
    /**
     * Expanding can make the tree create children through createItem, which may be slow, so the
     * busy cursor covers the whole expansion.
     */
    public void setExpanded(boolean newExpanded)
    {
      // Show the busy cursor while expanding.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      super.setExpanded( newExpanded );
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
    }
    private final SchemaViewer _schemaViewer;
    private Database  _database;
  }


  // Factory class wrapper for schemas
  private static class SchemaItem extends DTreeDeferredParent
                                   implements DTreeItemFactory
  {
    public SchemaItem(SchemaViewer root, Schema schema)
    {
      super(null);
      _schemaViewer = root;
      // The schema icon is computed once. Schemas get no change listener, so it never refreshes.
      _icon = root.getImage(schema);
      _schema = schema;
    }


    public DTreeItem  createItem(DTreeDeferringParent parent,
                                  int index)
    {
      // Show the busy cursor while the item is created.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      TableItem item = new TableItem(_schemaViewer, _schema.getTable(index)); 
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
      return item;
    }


    public String  getAccessibleType()
    {
      return ResourceBundle.getBundle(_ACCESS_BUNDLE,
                                      _schemaViewer.getLocale()).getString(_KEY_SCHEMA);
    }
    
    public Object  getChildData(int index)
    {
      // Child labels are table display names localized to the viewer's locale.
      return _schema.getTableDisplayName(index, _schemaViewer.getLocale());
    }
    
    public Image  getIcon()
    {
      return _icon;
    }


    public int  getItemCount()
    {
      return _schema.getTableCount();
    }


    public DTreeItemFactory  getItemFactory()
    {
      return this;
    }
    
    public String  getLabel()
    {
      return _schema.getName();
    }
    
    public void setExpanded(boolean newExpanded)
    {
      // Show the busy cursor while expanding.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      super.setExpanded( newExpanded );
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
    }
    private final SchemaViewer _schemaViewer;
    private Image  _icon;
    private Schema _schema;
  }
  
  // Factory class wrapper for tables
  private static class TableItem extends DTreeDeferredParent
                                  implements DTreeDragSource, 
                                             DTreeItemFactory,
                                             PropertyChangeListener,
                                             DynamicTableListener 
  {
    public TableItem(SchemaViewer root, Table table)
    {
      super(null);
      _schemaViewer = root;
      _table = table;
      _icon = root.getImage(_table);

      // Add this item as a property change listener of table
      if ( table instanceof DynamicTable )
      {
        DynamicTable tab = (DynamicTable)table;
        tab.addPropertyChangeListener(this);
        tab.addTableListener(this);
      }
    }
    

    public void  activate()
    {
      super.activate();
      _schemaViewer.fireTableActivateEvent(_table);
    }


    public void  columnAdded(DynamicTableEvent e)
    {
      // todo - add column/update GUI
      System.out.println("todo: SchemaViewer.update table "+e.getTable().getName()+
                                          " and add column "+e.getColumn().getName());

    }


    public void  columnRemoved(DynamicTableEvent e)
    {
      // todo - remove column/update GUI
      System.out.println("todo: SchemaViewer.update table "+e.getTable().getName()+
                                          " and remove column "+e.getColumn().getName());
    }


    public DTreeItem  createItem(DTreeDeferringParent parent,
                                  int index)
    {
      // Show the busy cursor while the item is created.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      ColumnItem item = new ColumnItem(_schemaViewer, _table.getColumn(index)); 
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
      return item;
    }


    public void  dragDropEnd(DTreeItem item, 
                              int actions)
    {
    }
    public void  foreignKeyAdded(DynamicTableEvent e)
    {
    }
    public void  foreignKeyRemoved(DynamicTableEvent e)
    {
    }
    public String  getAccessibleType()
    {
      return ResourceBundle.getBundle(_ACCESS_BUNDLE,
                                      _schemaViewer.getLocale()).getString(_KEY_TABLE);
    }
    public Object  getChildData(int index)
    {
      return _table.getColumnDisplayName(index, _schemaViewer.getLocale());
    }
    public DTreeDragSource  getDragSource()
    {
      return this;
    }
    public Image  getIcon()
    {
      return _icon;
    }
    public int  getItemCount()
    {
      return _table.getColumnCount();
    }
    public DTreeItemFactory  getItemFactory()
    {
      return this;
    }
    public String  getLabel()
    {
      return _table.getName();
    }
    public int  getSourceActions(DTreeItem node)
    {
      // Only a move is offered as the drag action for tables; the column item makes the same
      // choice.
      return DnDConstants.ACTION_MOVE;
    }
    public Transferable  getTransferable(DTreeItem item)
    {
      // One Transferable is made on the first drag and reused for every later drag of this table.
      if (_transfer == null)
        _transfer = ObjectTransferable.createTransferable(_table);
      return _transfer;
    }
    protected void  keyPressed(KeyEvent e)
    {
      // Enter is consumed so the superclass does not handle it too. It fires the same table event
      // as activate().
      if (e.getKeyCode()==KeyEvent.VK_ENTER)
      {
        e.consume();
        _schemaViewer.fireTableActivateEvent(_table);
      }
      else
        super.keyPressed(e);
    }
    protected void  mousePressed(MouseEvent e)
    {
      // Only a click count of exactly 2 activates. A third click in the same burst reports 3 and
      // goes to the superclass.
      if (e.getClickCount()==2)
      {
        e.consume();
        _schemaViewer.fireTableActivateEvent(_table);
      }
      else
        super.mousePressed(e);
    }
    public void  primaryKeyAdded(DynamicTableEvent e)
    {
    }
    public void  primaryKeyRemoved(DynamicTableEvent e)
    {
    }
    public void  propertyChange(PropertyChangeEvent e)
    {
      String prop = e.getPropertyName();
      // Only a name or display-name change alters what the tree shows for a table. The whole
      // viewer is repainted, not just this row.
      if ("name".equals(prop) || "displayName".equals(prop))
        _schemaViewer.repaint();
    }
    public void setExpanded(boolean newExpanded)
    {
      // Show the busy cursor while expanding.
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  true);
      super.setExpanded( newExpanded );
      DBUILookAndFeel.getLookAndFeel().setCursor(_schemaViewer,
                                                  false);
    }
    public void  uniqueKeyAdded (DynamicTableEvent e)
    {
    }
    public void  uniqueKeyRemoved(DynamicTableEvent e)
    {
    }
    private final SchemaViewer _schemaViewer;
    private Transferable     _transfer;
    private Table            _table;
    private Image            _icon;
  }

  // Factory class wrapper for columns
  private static class ColumnItem extends DTreeDeferredChild
                                  implements DTreeDragSource, 
                                             PropertyChangeListener
  {
    public ColumnItem(SchemaViewer root, Column column)
    {
      super();
      _schemaViewer = root;
      _column = column;

      // Add this item as a property change listener of column
      if ( column instanceof DynamicColumn )
        ((DynamicColumn)column).addPropertyChangeListener(this);

      // The icon is computed once here and afterwards only when the column reports a dataType
      // change.
      _icon = root.getImage(_column);
    }
    public void  activate()
    {
      super.activate();
      _schemaViewer.fireColumnActivateEvent(_column);
    }
    public void  dragDropEnd(DTreeItem item, 
                              int actions)
    {
    }


    public String  getAccessibleType()
    {
      return ResourceBundle.getBundle(_ACCESS_BUNDLE,
                                      _schemaViewer.getLocale()).getString(_KEY_COLUMN);
    }
    public DTreeDragSource  getDragSource()
    {
      return this;
    }
    public Image  getIcon()
    {
      return _icon;
    }
    public String  getLabel()
    {
      // The column label is its localized display name, not its raw name.
      return _column.getDisplayName(_schemaViewer.getLocale());
    }
    public int  getSourceActions(DTreeItem node)
    {
      return DnDConstants.ACTION_MOVE;
    }
    public Transferable  getTransferable(DTreeItem item)
    {
      if (_transfer == null)
        _transfer = ObjectTransferable.createTransferable(_column);
      return _transfer;
    }
    protected void  keyPressed(KeyEvent e)
    {
      if (e.getKeyCode()==KeyEvent.VK_ENTER)
        _schemaViewer.fireColumnActivateEvent(_column);
      else
        super.keyPressed(e);
    }
    protected void  mousePressed(MouseEvent e)
    {
      // Same double-click rule as for tables: only a count of 2 fires activation.
      if (e.getClickCount()==2)
        _schemaViewer.fireColumnActivateEvent(_column);
      else
        super.mousePressed(e);
    }
    public void  propertyChange(PropertyChangeEvent e)
    {
      String prop = e.getPropertyName();
      if ("name".equals(prop))
        _schemaViewer.repaint();
      else if ("dataType".equals(prop))
      {
        _icon = _schemaViewer.getImage(_column);
        _schemaViewer.repaint();
      }
    }
    private final SchemaViewer _schemaViewer;
    private Column         _column;
    private Transferable   _transfer;
    private Image          _icon;
  }

  /**
   * Bundle holding the accessible type names. The keys below are resolved against it using the
   * viewer's locale.
   */
  private static final String _ACCESS_BUNDLE="oracle.bali.dbUI.resource.AccessibleBundle";

  // Accessibility keys.
  // Key for accessibility name of Database element
  private static final String _KEY_DATABASE = "SCHEMAVIEWER.DATABASE";
  // Key for accessibility name of Schema element
  private static final String _KEY_SCHEMA = "SCHEMAVIEWER.SCHEMA";
  // Key for accessibility name of Table element
  private static final String _KEY_TABLE = "SCHEMAVIEWER.TABLE";
  // Key for accessibility name of Column element
  private static final String _KEY_COLUMN = "SCHEMAVIEWER.COLUMN";

  // Database being viewed.
  private Database        _database;

  // ListenerManager of internal events.
  private ListenerManager _listeners;

  // ScrollBox wrapping our tree
  private ScrollBox       _scrollBox;
  
  // Main "view" - a DTree
  private DTree           _tree;

}
