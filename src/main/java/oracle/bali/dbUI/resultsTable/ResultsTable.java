/*
 * Shows query rows in a SpreadTable, with a filter bar below it. The setters only store the
 * factory, wrappers, relationships, outer joins and constraint; nothing is queried until
 * updateResults. That call builds the columns, asks the factory for a data source, sets titles and
 * widths, and rebuilds the filter editor. The activate check box and changes in the filter editor
 * both go through _applyFilter, which hands the current filter, or null when it is switched off,
 * to the data source. Sorter handles clicks on column titles and sorts whatever data source
 * updateResults last stored.
 */
package oracle.bali.dbUI.resultsTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.dbUI.columnPropertyEditor.ColumnWrapper;
import oracle.bali.dbUI.columnPropertyEditor.VisualColumn;
import oracle.bali.dbUI.constraint.Constrainable;
import oracle.bali.dbUI.constraint.DataConstraint;
import oracle.bali.dbUI.constraintComponent.ConstraintCompFactory;
import oracle.bali.dbUI.constraintComponent.ConstraintComponent;
import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.db.DataDescriptorProvider;
import oracle.bali.dbUI.db.OuterJoin;
import oracle.bali.dbUI.db.Relationship;
import oracle.bali.dbUI.db.impl.ColumnImpl;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.NullTwoDDataSource;
import oracle.ewt.dataSource.Sortable;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullInputHandler;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
 * Shows the rows of a query: its columns (under their display names), its
 * condition, relationships and outer joins go to the DataSourceFactory, whose
 * data source fills the table. A click on a column title sorts by it when
 * the data source is Sortable. Below the table a filter condition on the
 * result columns restricts the rows while it is activated, when the data
 * source is Constrainable.
 */
public class ResultsTable extends LWComponent
{
  public ResultsTable()
  {
    setLayout(new BorderLayout());
    _table = new ResultsSpreadTable();
    // Clicks on column titles go to Sorter instead of the header's default handling.
    _table.getColumnHeader().setItemInputHandler(new Sorter());
    add(BorderLayout.CENTER, _table);

    _filterBar = new LWComponent();
    _filterBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
    _filterLabel = new LWLabel("");
    _activate = new LWCheckbox("");
    _activate.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        _applyFilter();
      }
    });
    _filterBar.add(_filterLabel);
    _filterBar.add(_activate);
    add(BorderLayout.SOUTH, _filterBar);
    // Sets the filter label and check box text for the current locale; updateLocale repeats this
    // when the locale changes.
    _setText(LocaleUtils.getDefaultableLocale(this));
  }

  public SpreadTable getSpreadTable()
  {
    return _table;
  }

  public void setDataSourceFactory(DataSourceFactory factory)
  {
    // Like the setters below, this only stores the value; it takes effect at the next
    // updateResults.
    _factory = factory;
  }

  public ColumnWrapper[] getColumnWrappers()
  {
    return _wrappers;
  }

  public void setColumnWrappers(ColumnWrapper[] wrappers)
  {
    _wrappers = wrappers;
  }

  public void setRelationships(Relationship[] relationships)
  {
    _relationships = relationships;
  }

  public void setOuterJoins(OuterJoin[] outerJoins)
  {
    _outerJoins = outerJoins;
  }

  public void setDataConstraint(DataConstraint constraint)
  {
    _constraint = constraint;
  }

  /**
   * Returns the filter on the rows while it is activated and complete, else
   * null.
   */
  public DataConstraint getFilterDataConstraint()
  {
    return (_activate.getState() && (_filter != null)) ? _filter.getDataConstraint() : null;
  }

  /**
   * Runs the query again and shows its rows. Without factory or columns the
   * table is empty.
   */
  public void updateResults()
  {
    Column[] columns = _getColumns();
    TwoDDataSource data = null;
    // A data source is built only when there is a factory and at least one column; otherwise data
    // stays null.
    if ((_factory != null) && (columns != null))
      data = _factory.createDataSource(columns, _constraint, _relationships, _outerJoins);
    // Stored before the filter is rebuilt, so Sorter and _applyFilter work on the new source.
    _data = data;

    Object[] titles = new Object[(columns == null) ? 0 : columns.length];
    Locale locale = LocaleUtils.getDefaultableLocale(this);
    for (int i = 0; i < titles.length; i++)
      titles[i] = columns[i].getDisplayName(locale);
    if (data == null)
      _table.setDataSources(NullTwoDDataSource.getTwoDDataSource(), new ArrayOneDDataSource(0), null);
    else
      _table.setDataSources(data, new ArrayOneDDataSource(titles), null);
    FontMetrics fm = getFontMetrics(getFont());
    // Widths are set only when there is data: the title width plus 24, but at least 80. A title
    // 100 pixels wide gives 124; one 30 wide gives 80.
    for (int i = 0; (data != null) && (i < titles.length); i++)
      _table.setColumnWidth(i, Math.max(80, fm.stringWidth((String)titles[i]) + 24));
    // Rebuilding the filter clears the check box, and no filter has been applied to the new
    // source.
    _setFilter(data);
    validate();
    repaint();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _table.setEnabled(enabled);
    _activate.setEnabled(enabled);
    // The filter editor exists only when the last data source could be constrained.
    if (_filter != null)
      _filter.getComponent().setEnabled(enabled);
  }

  protected void updateLocale(Locale oldLocale, Locale newLocale)
  {
    super.updateLocale(oldLocale, newLocale);
    _setText(newLocale);
  }

  private void _setText(Locale locale)
  {
    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.bali.dbUI.resource.DBUIBundle", locale);
    // The FILTER text is shown without its mnemonic marker.
    _filterLabel.setText(StringUtils.stripMnemonic(bundle.getString("FILTER")));
    _activate.setLabel(bundle.getString("ACTIVATE"));
  }

  /**
   * The columns of the wrappers, under the names the user gave them.
   */
  private Column[] _getColumns()
  {
    // Returns null when there are no wrappers, which updateResults treats as having no query.
    if ((_wrappers == null) || (_wrappers.length == 0))
      return null;
    Locale locale = LocaleUtils.getDefaultableLocale(this);
    Column[] columns = new Column[_wrappers.length];
    for (int i = 0; i < columns.length; i++)
    {
      Column c = _wrappers[i].getColumn();
      // A VisualColumn supplies the name the user gave; any other wrapper falls back to the
      // column's own display name for the locale.
      String name = (_wrappers[i] instanceof VisualColumn) ? ((VisualColumn)_wrappers[i]).getDisplayName()
                                                           : c.getDisplayName(locale);
      // A new ColumnImpl is made for each column so it can carry the chosen display name while
      // keeping the column's name, data type and table.
      columns[i] = new ColumnImpl(c.getName(), name, c.getDataType(), c.getTable());
    }
    return columns;
  }

  /**
   * Puts a filter editor for the columns of the data source below the
   * table; the filter starts deactivated.
   */
  private void _setFilter(TwoDDataSource data)
  {
    // The old editor is detached from the listener and removed from the bar first, so it can no
    // longer trigger _applyFilter.
    if (_filter != null)
    {
      _filter.removePropertyChangeListener(_filterListener);
      _filterBar.remove(_filter.getComponent());
      _filter = null;
    }
    _activate.setState(false);
    // The editor needs a source that both describes its columns and accepts a constraint;
    // otherwise _filter stays null and the bar is hidden.
    if ((data instanceof DataDescriptorProvider) && (data instanceof Constrainable))
    {
      DataDescriptorProvider provider = (DataDescriptorProvider)data;
      _filter = ConstraintCompFactory.getConstraintCompFactory().createConstraintComponent(
        provider, null, null);
      _filter.addPropertyChangeListener(_filterListener);
      // Index 1 puts the editor between the label and the check box.
      _filterBar.add(_filter.getComponent(), 1);
    }
    _filterBar.setVisible(_filter != null);
    _filterBar.invalidate();
  }

  private void _applyFilter()
  {
    // Passes getFilterDataConstraint, which is null while the check box is off.
    if (_data instanceof Constrainable)
      ((Constrainable)_data).setDataConstraint(getFilterDataConstraint());
  }

  /**
   * Sorts on a click on a column title, alternating the direction.
   */
  private class Sorter extends NullInputHandler
  {
    public void mouseReleased(MouseEvent e, Header header, int item)
    {
      // Ignores popup triggers, sources that cannot sort, and releases that are not on a title
      // (item below 0).
      if (e.isPopupTrigger() || !(_data instanceof Sortable) || (item < 0))
        return;
      // A click on a new column sorts ascending; a second click on the same column reverses the
      // order. For example: column 2 ascending, column 2 again descending, then column 3
      // ascending.
      boolean ascending = (item != _sortColumn) || !_ascending;
      _sortColumn = item;
      _ascending = ascending;
      ((Sortable)_data).sort(item, ascending);
      e.consume();
    }

    /**
     * -1 means no column is sorted yet, so the first click on any column sorts ascending.
     */
    private int _sortColumn = -1;
    private boolean _ascending;
  }

  private final PropertyChangeListener _filterListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      // An edit in the filter editor takes effect at once only while the check box is on; the bar
      // is laid out again after every change.
      if (_activate.getState())
        _applyFilter();
      _filterBar.validate();
    }
  };

  private ResultsSpreadTable _table;
  private LWComponent _filterBar;
  private LWLabel _filterLabel;
  private LWCheckbox _activate;
  private ConstraintComponent _filter;
  private DataSourceFactory _factory;
  private ColumnWrapper[] _wrappers;
  private Relationship[] _relationships;
  private OuterJoin[] _outerJoins;
  private DataConstraint _constraint;
  /**
   * The data source from the last updateResults; null when none could be built.
   */
  private TwoDDataSource _data;
}
