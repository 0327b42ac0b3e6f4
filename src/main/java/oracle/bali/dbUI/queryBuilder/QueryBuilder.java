package oracle.bali.dbUI.queryBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleContext;

import oracle.bali.dbUI.columnPropertyEditor.ColumnPropertyEditor;
import oracle.bali.dbUI.columnPropertyEditor.ColumnWrapper;
import oracle.bali.dbUI.columnPropertyEditor.VisualColumn;
import oracle.bali.dbUI.columnPropertyEditor.VisualColumnFactory;
import oracle.bali.dbUI.constraint.DCBooleanExpression;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintBuilder.ConstraintBuilder;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DataDescriptor;
import oracle.bali.dbUI.db.DataDescriptorProvider;
import oracle.bali.dbUI.db.Database;
import oracle.bali.dbUI.db.DynamicRelationship;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.Table;
import oracle.bali.dbUI.db.TableAlias;
import oracle.bali.dbUI.db.impl.ColumnImpl;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.dbUI.resultsTable.DataSourceFactory;
import oracle.bali.dbUI.resultsTable.ResultsTable;
import oracle.bali.dbUI.schemaViewer.SchemaViewer;
import oracle.bali.dbUI.schemaViewer.SchemaViewerEvent;
import oracle.bali.dbUI.schemaViewer.SchemaViewerListener;
import oracle.bali.dbUI.util.sql.SQLGenerator;
import oracle.bali.dbUI.viewBuilder.VBOuterJoinListener;
import oracle.bali.dbUI.viewBuilder.VBRelationshipListener;
import oracle.bali.dbUI.viewBuilder.VBTableListener;
import oracle.bali.dbUI.viewBuilder.ViewBuilder;
import oracle.bali.dbUI.viewBuilder.ViewBuilderEvent;
import oracle.bali.kodiak.CodeEditor;
import oracle.bali.kodiak.LWTextComponent;
import oracle.bali.kodiak.TextStyleMap;
import oracle.bali.kodiak.lang.SQL;
import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.alert.Alert;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableMoveListener;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.textWrapper.WrappedText;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
 * QueryBuilder is a visual tool with a schema viewer, a visual query canvas
 * (ViewBuilder), a ConstraintBuilder, a ColumnPropertyEditor, a CodeEditor
 * for SQL and a ResultsTable. The user can switch between these tabs to
 * construct a query. The QueryBuilder takes care of keeping these panes of
 * information in synch when the selected tab changes.
 */
public class QueryBuilder extends LWComponent
{
  // String for the selectedComponent bean property
  public static final String PROPERTY_SELECTED_COMPONENT = "selectedComponent";
  
  // Keys for resource bundle
  private static final String _KEY_VIEWBUILDER = "VIEWBUILDER";
  private static final String _KEY_CONSTRAINTBUILDER = "CONSTRAINTBUILDER";
  private static final String _KEY_COLUMNCOMPONENT = "COLUMNCOMPONENT";
  private static final String _KEY_SQL = "SQL";
  private static final String _KEY_RESULTS = "RESULTS";
  private static final String _KEY_SCHEMA_VIEWER_NAME = "SCHEMA_VIEWER_NAME";
  private static final String _KEY_TABLE_ALIAS = "QUERYBUILDER.TABLE_ALIAS";
   
  private PropertyChangeSupport _propertySupport;
  
  private ViewBuilder _viewBuilder;
  private TabPanelPage _viewBuilderPage;
  private boolean _viewBuilderDirty;
  
  private ConstraintBuilder _constraintBuilder;
  private TabPanelPage _constraintBuilderPage;
  private boolean _constraintBuilderDirty;
  private DDProvider _dataDescriptorProvider;
  
  private TabPanelPage _sqlPage;
  
  private ScrollBox _sqlScrollBox;
  private CodeEditor _codeEditor;
  private SQLGenerator _generator;
  private boolean _sqlDirty;
  private String _lastSQL;
  
  private TabPanelPage _columnComponentPage;
  private ColumnPropertyEditor _columnComponent;
  private boolean _columnComponentDirty;
  private boolean _needToUpdateColumnComponent;
  private boolean _needToUpdateColumnComponentValues;
  
  private TabPanelPage _resultsPage;
  private ResultsTable _results;
  private boolean _resultsDirty;
  private boolean _needToUpdateResults;
  
  private TabPanel _tabPanel;
  private SchemaViewer _schemaViewer;
  private Splitter _splitter;

  private AliasManager _aliasManager;
  
  /**
   * Creates an empty QueryBuilder.
   */
  public QueryBuilder()
  {
    this((Database) null);
  }
  
  /**
   * Creates a QueryBuilder with the specified Database.
   */
  public QueryBuilder(Database database)
  {
    this(database, null);
  }
  
  /**
   * Creates a QueryBuilder with the specified Database and DataSourceFactory.
   * The results page is only enabled when a DataSourceFactory is given.
   */
  public QueryBuilder(Database database, DataSourceFactory factory)
  {
    UIListener listener = new UIListener();
    
    // INSTANTIATE ALL SUB-COMPONENTS
    
    // Create schema viewer
    _schemaViewer = createSchemaViewer();
    _schemaViewer.addSchemaViewerListener(listener);

    // Layout of visual query canvas
    _viewBuilder = createViewBuilder();
    _viewBuilder.addPropertyChangeListener(listener);
    _viewBuilder.addOuterJoinListener(listener);
    _viewBuilder.addRelationshipListener(listener);
    _viewBuilder.addTableListener(listener);
    
    // Create Constraint Builder
    _constraintBuilder = createConstraintBuilder();
    _constraintBuilder.addPropertyChangeListener(listener);
    _dataDescriptorProvider = new DDProvider();

    // Create Column Property Editor
    _columnComponent = createColumnPropertyEditor();
    // The property table is cast to SpreadTable to reach its edit and move listeners, and the same
    // UIListener gets every event, telling them apart by source.
    _columnComponent.setColumnFactory(VisualColumnFactory.getVisualColumnFactory());
    ((SpreadTable)_columnComponent.getPropertyTable()).addEditListener(listener);
    ((SpreadTable)_columnComponent.getPropertyTable()).addMoveListener(listener);
    
    // Create Results Table
    _results = createResultsTable();
    _results.getSpreadTable().addResizeListener(listener);
    _results.getSpreadTable().addMoveListener(listener);
    
    // Create SQL Component
    _codeEditor = new CodeEditor();
    ((LWTextComponent)_codeEditor).addTextListener(listener);
    _codeEditor.setLanguage(SQL.getLanguage());
    _codeEditor.setTextStyleMap(TextStyleMap.getDefault());
    _codeEditor.setPreferredColumns(50);
    ((LWTextComponent)_codeEditor).setEditable(false);
    
    _sqlScrollBox = new ScrollBox(_codeEditor, 0, 0);
    
    // Create Tab Panel
    _tabPanel = new TabPanel();
    _tabPanel.addTabPanelListener(listener);
    // Pages are added with no label, and updateLocale fills in labels and mnemonics.
    _viewBuilderPage = _tabPanel.addPage(null, _viewBuilder);
    _constraintBuilderPage = _tabPanel.addPage(null, _constraintBuilder);
    _columnComponentPage = _tabPanel.addPage(null, _columnComponent);
    _sqlPage = _tabPanel.addPage(null, _sqlScrollBox);
    _resultsPage = _tabPanel.addPage(null, _results);

    // Create Splitter
    _splitter = new Splitter(false);
    _splitter.add(_schemaViewer);
    _splitter.add(_tabPanel);
    _splitter.setContinuousLayout(false);
    _splitter.setSizeRatio(0.25);
    
    // LAYOUT THIS QueryBuilder OUT
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, _splitter);

    setDatabase(database);
    // setDatabase has just flagged both updates, so the getResultsTable call inside this method
    // first runs the pending column and results sync, before the factory is set.
    setDataSourceFactory(factory);
  }

  /**
   * Helper method to convert the ColumnWrapper[] to the Column objects that 
   * the SQL generator wants.
   */
  private Column[] _getColumns(ColumnWrapper[] wrappers)
  {                  
    if ((wrappers != null) && (wrappers.length != 0))
    {
      int length = wrappers.length;
      
      Column[] columns = new Column[length];
      for (int i = 0; i < length; i++)
      {      
        Column column = wrappers[i].getColumn();
        
        String displayName; 
        
        // A VisualColumn carries the name shown in the property editor, and other wrappers fall
        // back to the column's own name in this component's locale.
        if (wrappers[i] instanceof VisualColumn) 
          displayName = ((VisualColumn)wrappers[i]).getDisplayName(); 
        else
          displayName = column.getDisplayName(LocaleUtils.getDefaultableLocale(this));
            
        // A new ColumnImpl is built so the generator sees that display name along with the
        // original name, data type and table.
        columns[i] =
          new ColumnImpl(column.getName(),
                         displayName,
                         column.getDataType(), 
                         column.getTable() 
                         );
      }
      
      return columns;
    }

    return null;
  }
  
  /**
   * Updates the property editor if the ViewBuilder or the ResultsTable
   * has been marked as changed.
   */
  private void _updateColumnComponent()
  {
    // SYNCH THE PROPERTY EDITOR TO THE STATE OF THE ViewBuilder.   
    if (_needToUpdateColumnComponent)
    {
      _needToUpdateColumnComponent = false;
      
      Column[] selectedColumns = getViewBuilder().getSelectedColumns();
      
      getColumnPropertyEditor().setColumns(selectedColumns);
    }
    
    // SYNCH THE PROPERTY EDITOR TO THE STATE OF THE ResultsTable.
    if (_needToUpdateColumnComponentValues)
    {
      _needToUpdateColumnComponentValues = false;
  
      // TODO: sync the changes made on the ResultsTable into the
      // ColumnPropertyEditor.
      getResultsTable().getColumnWrappers();
      
      System.out.println("todo: updated the contents of the column property editor");
    }
  }
  
  private void _updateConstraintBuilder()
  {
    ConstraintBuilder cb = getConstraintBuilder();
    
    Column[] selected = getViewBuilder().getSelectedColumns();
    int selectedCount = (selected == null ? 0 : selected.length);
   
    // Runs on every switch to the constraint page, whether or not anything changed. The provider
    // keeps its own copy of the selection.
    _dataDescriptorProvider.setDescriptors(selected);
    
    cb.setDataDescriptorProvider(_dataDescriptorProvider);
    
    // If any columns are selected in the ViewBuilder, and there are no
    // constraint rules in the ConstraintBuilder, then we need to put up
    // a single empty constraint rule, so users can find where the rules
    // should go.
    if (selectedCount != 0 && cb.getLeafCount() == 0)
    {
      cb.addConstraintComponent(cb.getConstraintCompFactory().
                   createConstraintComponent(_dataDescriptorProvider, null, null));
    }
  }
  
  /**
   * Updates the ResultsTable if the query has been marked as changed.
   */
  private void _updateResultsTable()
  {
    if (_needToUpdateResults)
    {
      // The flag is cleared before the work, so a nested getResultsTable call from below does not
      // run this block again.
      _needToUpdateResults = false;

      // update the columns, relationships and criteria on the ResultsTable
      ColumnWrapper[] wrappers = getColumnPropertyEditor().getColumnWrappers();
      ViewBuilder viewBuilder = getViewBuilder();
      Relationship[] relationships = viewBuilder.getIncludedRelationships();
      DataConstraint criteria = getConstraintBuilder().getDataConstraint();
      OuterJoin[] outerJoins = viewBuilder.getOuterJoins();
      
      // With no wrappers from the property editor, the columns selected in the ViewBuilder are
      // shown instead.
      if (wrappers == null)
        wrappers = ColumnWrapper.getColumnWrappers(viewBuilder.getSelectedColumns());
      
      getResultsTable().setColumnWrappers(wrappers);
      getResultsTable().setRelationships(relationships);
      getResultsTable().setDataConstraint(criteria);
      getResultsTable().setOuterJoins(outerJoins);
      
      // force an update of the results.
      getResultsTable().updateResults();
    }
  }

  private void _updateSQLComponent()
  {
    // wrap against the canvas while the editor has not been laid out yet
    String text = getSQLString();
    // A width of 0 or less means the editor has not been laid out yet, so the text is wrapped
    // against the ViewBuilder canvas instead.
    text = WrappedText.wrapText(text, 
                                ((Component)_codeEditor).getSize().width <= 0 ? 
                                _viewBuilder.getCanvas().getComponent() : _codeEditor
                                );
    ((LWTextComponent)_codeEditor).setText(text);
    // The wrapped text is stored, so updatePage compares the editor contents against exactly what
    // was set here.
    _lastSQL = text;
  }
  
  private void _updateViewBuilder()
  {
    // The ViewBuilder does not store its own copy of the state
    // information so there is nothing for this method to update
    // when this pane becomes active.
  }

  /**
   * Adds a PropertyChangeListener to the listener list.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // The support object is created on first use, so firePropertyChange does nothing until a
    // listener has been added.
    if (_propertySupport == null)
      _propertySupport = new PropertyChangeSupport(this);
    _propertySupport.addPropertyChangeListener(listener);
  }
  
  void columnSelected(Column column)
  {
    // The column's table is added first so the column can be selected on the canvas. On the
    // constraint page a new rule is started for the column, and other pages ignore it.
    if (_viewBuilderPage.isSelected()) 
    {
      getViewBuilder().addTable(column.getTable());
      getViewBuilder().setColumnSelected(column, true);
    }
    else if (_constraintBuilderPage.isSelected())
    {
      ConstraintBuilder cb = getConstraintBuilder();
      cb.addConstraintComponent(cb.getConstraintCompFactory().
                                createConstraintComponent(_dataDescriptorProvider,
                                                          column, 
                                                          null)
                                );
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new AccessibleQueryBuilder(this, this);
  }
  
  /**
   * These factory methods are called from the constructor, so an override runs before the
   * subclass's own field initializers.
   */
  protected ColumnPropertyEditor createColumnPropertyEditor()
  {
    return new ColumnPropertyEditor();
  } 

  protected ConstraintBuilder createConstraintBuilder()
  {
    return new ConstraintBuilder();
  }
  
  protected ResultsTable createResultsTable()
  {
    return new ResultsTable();
  }

  public SchemaViewer createSchemaViewer()
  {
    return new SchemaViewer();
  }

  protected ViewBuilder createViewBuilder()
  {
    return new ViewBuilder();
  }
  
  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    if (_propertySupport != null)
      _propertySupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  public ColumnPropertyEditor getColumnPropertyEditor()
  {
    // Pending changes are applied lazily here, so every caller, including getSQLString and
    // _updateResultsTable, sees the current ViewBuilder selection.
    _updateColumnComponent();
    return _columnComponent;
  }
  
  public ConstraintBuilder getConstraintBuilder()
  {
    return _constraintBuilder;
  }
  
  public Database getDatabase()
  {
    // Return the database from the SchemaViewer.
    return _schemaViewer.getDatabase();
  }

  public ResultsTable getResultsTable()
  {
    // Flushes a pending update first, so getSQLString and setDataSourceFactory can also trigger a
    // results refresh.
    _updateResultsTable();
    return _results;
  }
  
  /**
   * Created lazily, and setSQLGenerator(null) makes the next call create a default generator
   * again.
   */
  public SQLGenerator getSQLGenerator()
  {
    // Create and return the default SQLGenerator.
    if (_generator == null)
      _generator = SQLGenerator.getSQLGenerator();
    
    return _generator;
  }
  
  public String getSQLString()
  {
    // calculate the values to pass into the SQL Generator
    // columns: get the columns from the Column Property Editor. 
    // if it did not have any then get the columns from the 
    // ViewBuilder.

    ColumnWrapper[] wrappers = getColumnPropertyEditor().getColumnWrappers();
    // Null comes back for both a null and an empty wrapper array, so either case falls back to the
    // ViewBuilder selection.
    Column[] columns = _getColumns(wrappers);
    
    if (columns == null)
    {      
      // If no columns were specified on the ColumnPropertyEditor then
      // we will use the columns that were added on the ViewBuilder.
      columns = getViewBuilder().getSelectedColumns();
    }
    
    DataConstraint constraint = getConstraintBuilder().getDataConstraint();
    Relationship[] rels = getViewBuilder().getIncludedRelationships();
    OuterJoin[] outers = getViewBuilder().getOuterJoins();
    
    // Reading the filter through getResultsTable may also refresh the results if an update is
    // pending.
    DataConstraint filter = getResultsTable().getFilterDataConstraint();

    // Both null leaves the constraint null, and if only one is set it is used alone. When both are
    // set they are wrapped in one DCBooleanExpression, with the designed constraint first.
    if (constraint == null)
    {
      constraint = filter;
    }
    else if (filter != null)
    {
      // combine the constraint and the results filter
      DCBooleanExpression and = new DCBooleanExpression(new DataConstraint[] { constraint, filter }, 1);
      constraint = and;
    }
    
    // ask the statement generator to create whatever SQL it can from the
    // info that we pass to it.
    
    return getSQLGenerator().getSQLString(columns, constraint, rels, outers);
  }
  
  public SchemaViewer getSchemaViewer()
  {
    return _schemaViewer;
  }
  
  /**
   * For the SQL page this returns the ScrollBox, not the CodeEditor, which is why setSQLGenerator
   * compares against _sqlScrollBox.
   */
  public Component getSelectedComponent()
  {
    TabPanelPage page = _tabPanel.getSelectedPage();
    return (page == null ? null : page.getContent());
  }
  
  public ViewBuilder getViewBuilder()
  {
    return _viewBuilder;
  }
  
  /**
   * Removes a PropertyChangeListener from the listener list.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport != null)
      _propertySupport.removePropertyChangeListener(listener);
  }

  public final void setDataSourceFactory(DataSourceFactory factory)
  {
    getResultsTable().setDataSourceFactory(factory);
    // The results page stays disabled while no factory is set.
    _resultsPage.setEnabled(factory != null);
  }
  
  public void setDatabase(Database database)
  {
    // Tell the SchemaViewer about the new database.
    _schemaViewer.setDatabase(database);
    
    // Clear all existing tables, relationships, etc from the ViewBuilder,
    // and do the same for the lower three tabbed pages.
    _viewBuilder.setTables(null);
    _constraintBuilder.setDataConstraint(null);
    _needToUpdateColumnComponent = true;
    _needToUpdateResults = true;
  }
  
  /**
   * Each child is enabled or disabled explicitly.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _viewBuilder.setEnabled(enabled);
    _constraintBuilder.setEnabled(enabled);
    _columnComponent.setEnabled(enabled);
    ((LWTextComponent)_codeEditor).setEnabled(enabled);
    _sqlScrollBox.setEnabled(enabled);
    _results.setEnabled(enabled);
    _tabPanel.setEnabled(enabled);
    _splitter.setEnabled(enabled);
    _schemaViewer.setEnabled(enabled);
  }
  
  public void setSQLGenerator(SQLGenerator generator)
  {
    if (generator != _generator)
    {
      _generator = generator;
      
      // if the SQL page is current then update it
      if (getSelectedComponent() == _sqlScrollBox)
        _updateSQLComponent();
    }
  }
  
  public void setSQLString(String newSQL) throws ParseException
  {
    // Parsing SQL is not supported; any new SQL is rejected.
    throw new ParseException(newSQL, 0);
  }

  public void setSelectedComponent(Component component)
  {
    if (component == _viewBuilder)
      _viewBuilderPage.setSelected(true);
    else if (component == _constraintBuilder)
      _constraintBuilderPage.setSelected(true);
    else if (component == _columnComponent)
      _columnComponentPage.setSelected(true);
    else if (component == _sqlScrollBox)
      _sqlPage.setSelected(true);
    else if (component == _results && _resultsPage.isEnabled())
      _resultsPage.setSelected(true);
  }
  
  void tableSelected(Table table)
  {
    // Tables picked in the schema viewer are only added while the ViewBuilder page is selected,
    // and on any other page they are ignored.
    if (_viewBuilderPage.isSelected()) 
    {
      // Check if this table is already in the ViewBuilder - need to give 
      // it a table alias. 
      if (getViewBuilder().isTableVisible(table))
      {
        // create the manager if not already created.
        if (_aliasManager == null)
          _aliasManager = new AliasManager();
        
        // get the alias name 
        String aliasName = _aliasManager.getAliasName(table);
        
        // create the description of the alias
        Locale l = LocaleUtils.getDefaultableLocale(this);
        ResourceBundle bundle = 
          ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", l);
        
        String pattern = bundle.getString(_KEY_TABLE_ALIAS);
        MessageFormat format = new MessageFormat(pattern);
        String description = format.format(new Object[] {table.getDisplayName(l), aliasName} );
        
        TableAlias tableAlias = new TableAlias(table, aliasName, description);

        table = tableAlias;
      }
      
      getViewBuilder().addTable(table);
    }
  }
  
  protected void updateLocale(Locale oldValue, Locale newValue)
  {
    super.updateLocale(oldValue, newValue);
    
    ResourceBundle bundle = 
      ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", newValue);
    
    // setup the view builder tab
    String viewBuilderTitle = bundle.getString(_KEY_VIEWBUILDER);
    // Each title carries a mnemonic marker, which is stripped from the label and whose position
    // becomes the mnemonic index.
    _viewBuilderPage.setLabel(StringUtils.stripMnemonic(viewBuilderTitle));
    _viewBuilderPage.setMnemonicIndex(StringUtils.getMnemonicIndex(viewBuilderTitle));
    
    // setup the constraint builder tab
    String constraintBuilderTitle = bundle.getString(_KEY_CONSTRAINTBUILDER);
    _constraintBuilderPage.setLabel(StringUtils.stripMnemonic(constraintBuilderTitle));
    _constraintBuilderPage.setMnemonicIndex(StringUtils.getMnemonicIndex(constraintBuilderTitle));
    
    // setup the column component tab
    String columnComponentTitle =  bundle.getString(_KEY_COLUMNCOMPONENT);
    _columnComponentPage.setLabel(StringUtils.stripMnemonic(columnComponentTitle));
    _columnComponentPage.setMnemonicIndex(StringUtils.getMnemonicIndex(columnComponentTitle));

    // setup the sql tab
    String sqlTitle =  bundle.getString(_KEY_SQL);
    _sqlPage.setLabel(StringUtils.stripMnemonic(sqlTitle));    
    _sqlPage.setMnemonicIndex(StringUtils.getMnemonicIndex(sqlTitle));

    // setup the results table tab
    String resultsTableTitle =  bundle.getString(_KEY_RESULTS);
    _resultsPage.setLabel(StringUtils.stripMnemonic(resultsTableTitle));
    _resultsPage.setMnemonicIndex(StringUtils.getMnemonicIndex(resultsTableTitle));
  }
  
  /**
   * Runs while the tab is still changing, so the selected page is still the old one. The old
   * page's dirty flag is first turned into pending-update flags for the pages that depend on it,
   * and only then is the new page refreshed, so it sees those flags. Returning false asks the
   * caller to cancel the switch.
   */
  boolean updatePage(TabPanelPage newPage)
  {    
    // if there is a possibility that the query has changed
    // let's update the current page.
    
    TabPanelPage old = _tabPanel.getSelectedPage();
    
    if (old == _viewBuilderPage)
    {
      if (_viewBuilderDirty)
      {
        _needToUpdateColumnComponent = true;
        _needToUpdateResults = true;
        
        _viewBuilderDirty = false;
      }
    }
    else if (old == _constraintBuilderPage)
    {
      if (_constraintBuilderDirty)
      {
        _needToUpdateResults = true;
        
        _constraintBuilderDirty = false;
      }
    }
    else if (old == _columnComponentPage)
    {
      if (_columnComponentDirty)
      {
        _needToUpdateResults = true;

        _columnComponentDirty = false;
      }
    }
    else if (old == _sqlPage)
    {
      if (_sqlDirty)
      {
        String text = _codeEditor.getText();
        // Only text that differs from what _updateSQLComponent last wrote is passed to
        // setSQLString, which always throws, so any such difference raises the alert and returns
        // false, keeping the SQL page selected with _sqlDirty still set.
        if (!_lastSQL.equals(text))
        {
          try
          {
            setSQLString(text);
          }
          catch (ParseException ex)
          {
            // unparseable sql
            Alert alert = new Alert("unknown sql", 0, 1); 
            alert.runAlert();
            return false;
          }
        }
        
        _sqlDirty = false;
      }
    }
    else if (old == _resultsPage)
    {
      if (_resultsDirty)
      {
        _needToUpdateColumnComponentValues = true;
        
        _resultsDirty = false;
      }
    }
    
    // now let's update the newly selected widget
    
    if (newPage == _viewBuilderPage)
    {
      _updateViewBuilder();
    }
    else if (newPage == _constraintBuilderPage)
    {
      _updateConstraintBuilder();
    }
    else if (newPage == _columnComponentPage)
    {
      _updateColumnComponent();
    }
    else if (newPage == _sqlPage)
    {
      _updateSQLComponent();
    }
    else if (newPage == _resultsPage)
    {
      _updateResultsTable();
    }
    
    return true;
  }
  
  private class UIListener implements TabPanelListener, PropertyChangeListener,
                                      TableEditListener, TableMoveListener, 
                                      TableResizeListener, SchemaViewerListener,
                                      TextListener, VBTableListener,
                                      VBRelationshipListener, VBOuterJoinListener
  {
    UIListener()
    {
    }
    
    public void cellEdited(TableEvent te)
    {
      // The edit listener is only registered on the property editor's table, so no source check is
      // needed.
      _columnComponentDirty = true;
    }
    
    public void cellEditing(TableEvent te)
    {
    }
    
    public void columnActivated(SchemaViewerEvent sve)
    {
      columnSelected(sve.getColumn());
    }
    
    public void columnMoved(TableEvent te)
    {
      // The move listener is also on the property editor's table, so the source decides which page
      // is dirty.
      if (te.getSource() == _results.getSpreadTable())
        _resultsDirty = true;
    }
    
    public void columnMoving(TableEvent te)
    {
    }
    
    public void columnResized(TableEvent te)
    {
      if (te.getSource() == _results.getSpreadTable())
        _resultsDirty = true;
    }
    
    public void columnResizing(TableEvent te)
    {
    }
    
    public void outerJoinAdded(ViewBuilderEvent vbe)
    {
      _viewBuilderDirty = true;
    }
    
    public void outerJoinRemoved(ViewBuilderEvent vbe)
    {
      _viewBuilderDirty = true;
    }
    
    /**
     * One listener serves the ViewBuilder, the ConstraintBuilder and each DynamicRelationship, so
     * the property name alone tells which page became dirty.
     */
    public void propertyChange(PropertyChangeEvent pce)
    {
      String property = pce.getPropertyName();
      
      if ("dataConstraint".equals(property))
      {
        _constraintBuilderDirty = true;
      }
      else if ("_VISUAL_ORDER_CHANGED".equals(property))
      {
        _columnComponentDirty = true;
      }
      else if ("selectedColumns".equals(property))
      {
        _viewBuilderDirty = true;
      }
      else if ("includedRelationships".equals(property))
      {
        _viewBuilderDirty = true;
      }
      else if ("relationshipType".equals(property))
      {
        _viewBuilderDirty = true;
      }
    }
    
    public void relationshipAdded(ViewBuilderEvent vbe)
    {
      Relationship relationship = vbe.getRelationship();
      
      // Only dynamic relationships report relationshipType changes, and propertyChange turns those
      // into a dirty ViewBuilder. The listener is removed again in relationshipRemoved so removed
      // relationships stop marking it.
      if (relationship instanceof DynamicRelationship)
      {
        // start to listen for changes to the relationship type
        DynamicRelationship rel = (DynamicRelationship)relationship;
        rel.addPropertyChangeListener(this);
      }
    }
    
    public void relationshipAdding(ViewBuilderEvent vbe)
    {
    }
    
    public void relationshipRemoved(ViewBuilderEvent vbe)
    {
      Relationship relationship = vbe.getRelationship();
      
      if (relationship instanceof DynamicRelationship)
      {
        // stop listening for changes to the relationship type
        DynamicRelationship rel = (DynamicRelationship)relationship;
        rel.removePropertyChangeListener(this);
      }
    }
    
    public void relationshipRemoving(ViewBuilderEvent vbe)
    {
    }
    
    public void rowMoved(TableEvent te)
    {
      // Row moves on the results table are ignored, and only reordering in the property editor
      // marks it dirty.
      if (te.getSource() == _columnComponent.getPropertyTable())
        _columnComponentDirty = true;
    }
    
    public void rowMoving(TableEvent te)
    {
    }
    
    public void rowResized(TableEvent te)
    {
    }
    
    public void rowResizing(TableEvent te)
    {
    }
    
    public void tabPanelSelectionChanged(TabPanelEvent tpe)
    {      
      // put the cursor back to normal after changing pages
      DBUILookAndFeel.getLookAndFeel().setCursor(QueryBuilder.this, false);
    }
    
    /**
     * The wait cursor set here is restored in tabPanelSelectionChanged, or just below when the
     * switch is cancelled.
     */
    public void tabPanelSelectionChanging(TabPanelEvent tpe)
    {      
      // set the wait cursor for this component.  This will last until
      // the page is actually changed in the tabPanelSelectionChanged method
      DBUILookAndFeel.getLookAndFeel().setCursor(QueryBuilder.this, true);
      
      TabPanelPage newPage = tpe.getPage();
      
      // If the event cannot be cancelled, the switch goes ahead even though updatePage failed, and
      // tabPanelSelectionChanged restores the cursor.
      if (!updatePage(newPage))
      {
        if (tpe instanceof Cancelable)
        {
          ((Cancelable)tpe).cancel();

          // put the cursor back to normal since we aren't switching
          // pages.
          DBUILookAndFeel.getLookAndFeel().setCursor(QueryBuilder.this, false);
        }
      }
    }
    
    public void tableActivated(SchemaViewerEvent sve)
    {
      tableSelected(sve.getTable());
    }
    
    public void tableAdded(ViewBuilderEvent vbe)
    {
    }
    
    public void tableAdding(ViewBuilderEvent vbe)
    {
    }
    
    public void tableRemoved(ViewBuilderEvent vbe)
    {
      Table table = vbe.getTable();
      
      // if the table is an alias and there is an alias manager
      // then remove the alias in the alias manager.  This is so
      // that aliases for that table can be reused
      if (table instanceof TableAlias && _aliasManager != null)
      {
        _aliasManager.removeAlias((TableAlias)table);
      }
    }
    
    public void tableRemoving(ViewBuilderEvent vbe)
    {
    }
    
    public void textValueChanged(TextEvent te)
    {
      _sqlDirty = true;
    }
  }
  
  /** 
   * Holds a copy of the DataDescriptors offered to the ConstraintBuilder
   * and reports changes of their count.
   */
  private class DDProvider implements DataDescriptorProvider
  {
    private DataDescriptor[] _descriptors;
    private PropertyChangeSupport _support;
    
    DDProvider()
    {
    }
    
    private void _fireEvent(int previous, int current)
    {
      if (_support != null)
        _support.firePropertyChange("descriptorCount", IntegerUtils.getInteger(previous), IntegerUtils.getInteger(current));
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
      if (_support == null)
        _support = new PropertyChangeSupport(this);
      
      _support.addPropertyChangeListener(listener);
    }
    
    /**
     * The index must be below getDescriptorCount, and with no descriptors there is no array to
     * index.
     */
    public DataDescriptor getDescriptor(int index)
    {
      return _descriptors[index];
    }
    
    public int getDescriptorCount()
    {
      return (_descriptors == null ? 0 : _descriptors.length);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
      if (_support != null)
        _support.removePropertyChangeListener(listener);
    }
    
    public void setDescriptors(DataDescriptor[] descriptors)
    {
      // Example: going from 3 descriptors to none fires descriptorCount 3 to 0. Replacing 2 with 2
      // others fires nothing, since PropertyChangeSupport skips equal old and new values.
      int previous = (_descriptors == null ? 0 : _descriptors.length);
      _descriptors = null;
      int current = (descriptors == null ? 0 : descriptors.length);
      // An empty array is stored as null, and getDescriptorCount reports 0 either way.
      if (current != 0)
      {
        _descriptors = new DataDescriptor[current];
        System.arraycopy(descriptors, 0, _descriptors, 0, current);
      }
      
      _fireEvent(previous, current);
    }
  }

  private static class AccessibleQueryBuilder extends AccessibleLWComponent {
    public AccessibleQueryBuilder(final QueryBuilder queryBuilder, final QueryBuilder qb) {
      super(qb);
      this.queryBuilder = queryBuilder;

      // setup the schema viewer
      AccessibleContext context = ((LWComponent)queryBuilder._schemaViewer)
                                                        .getAccessibleContext();
      context.setAccessibleParent(qb);
      context.setAccessibleName(ResourceBundle.getBundle("oracle.bali.dbUI.resource.AccessibleBundle", 
                                                          LocaleUtils.getDefaultableLocale(qb))
                                                    .getString(_KEY_SCHEMA_VIEWER_NAME));
      
      // setup the view builder tab
      context = ((LWComponent)queryBuilder._viewBuilder).getAccessibleContext();
      context.setAccessibleParent(qb);
      
      // setup the constraint builder tab
      context = ((LWComponent)queryBuilder._constraintBuilder).getAccessibleContext();
      context.setAccessibleParent(qb);      
      // Accessible names are copied from the page labels as they are when the context is created.
      // The view builder gets a parent here but no name.
      context.setAccessibleName(queryBuilder._constraintBuilderPage.getLabel());
      
      // setup the column component tab
      context = ((LWComponent)queryBuilder._columnComponent).getAccessibleContext();
      context.setAccessibleParent(qb);
      context.setAccessibleName(queryBuilder._columnComponentPage.getLabel());
      
      // setup the sql tab
      context = ((LWComponent)queryBuilder._codeEditor).getAccessibleContext();
      context.setAccessibleParent(qb);    
      context.setAccessibleName(queryBuilder._sqlPage.getLabel());
      
      // setup the results table tab
      context = ((LWComponent)queryBuilder._results).getAccessibleContext();
      context.setAccessibleParent(qb);
      context.setAccessibleName(queryBuilder._resultsPage.getLabel());
    }
    
    private final QueryBuilder queryBuilder;
  }
}
