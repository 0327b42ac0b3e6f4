package oracle.bali.dbUI.columnPropertyEditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.propertyTable.PropertyTable;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.grid.Cell;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.TableEvent;
import oracle.ewt.util.LocaleUtils;

/**
 * Lists the columns of a query as editable beans, one row each, in the order
 * of the query. The user edits their properties (the display name) in the
 * table and moves the focused row up or down with the buttons; a move is
 * reported as a row move of the table and as the property
 * "_VISUAL_ORDER_CHANGED".
 */
public class ColumnPropertyEditor extends LWComponent
{
  public static final String PROPERTY_VISUAL_ORDER_CHANGED = "_VISUAL_ORDER_CHANGED";

  public ColumnPropertyEditor()
  {
    setLayout(new BorderLayout());
    _wrappers = new Vector();
    _table = new PropertyTable();
    add(BorderLayout.CENTER, _table);

    ButtonBar buttons = new ButtonBar();
    _up = new PushButton("");
    _down = new PushButton("");
    ActionListener mover = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        _move((e.getSource() == _up) ? -1 : 1);
      }
    };
    _up.addActionListener(mover);
    _down.addActionListener(mover);
    buttons.add(_up);
    buttons.add(_down);
    add(BorderLayout.SOUTH, buttons);
    _setText(LocaleUtils.getDefaultableLocale(this));
  }

  public PropertyTable getPropertyTable()
  {
    return _table;
  }

  public void setColumnFactory(VisualColumnFactory factory)
  {
    _factory = factory;
  }

  public VisualColumnFactory getColumnFactory()
  {
    if (_factory == null)
      _factory = VisualColumnFactory.getVisualColumnFactory();
    return _factory;
  }

  /**
   * Shows the given columns. Columns shown already keep their place and
   * their edited properties; new ones are added at the end.
   */
  public void setColumns(Column[] columns)
  {
    Vector kept = new Vector();
    int count = (columns == null) ? 0 : columns.length;
    for (int i = 0; i < _wrappers.size(); i++)
    {
      ColumnWrapper w = (ColumnWrapper)_wrappers.elementAt(i);
      for (int j = 0; j < count; j++)
        if (columns[j] == w.getColumn())
          kept.addElement(w);
    }
    Locale locale = LocaleUtils.getDefaultableLocale(this);
    for (int j = 0; j < count; j++)
    {
      boolean found = false;
      for (int i = 0; (i < kept.size()) && !found; i++)
        found = ((ColumnWrapper)kept.elementAt(i)).getColumn() == columns[j];
      if (!found)
        kept.addElement(getColumnFactory().createColumnWrapper(columns[j], locale));
    }
    _wrappers = kept;
    _update();
  }

  /**
   * Returns the wrappers in the order shown, or null when there are none.
   */
  public ColumnWrapper[] getColumnWrappers()
  {
    if (_wrappers.size() == 0)
      return null;
    ColumnWrapper[] result = new ColumnWrapper[_wrappers.size()];
    _wrappers.copyInto(result);
    return result;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _table.setEnabled(enabled);
    _up.setEnabled(enabled);
    _down.setEnabled(enabled);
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
    _up.setLabel(bundle.getString("MOVE_UP"));
    _down.setLabel(bundle.getString("MOVE_DOWN"));
  }

  private void _update()
  {
    _table.setObjects(getColumnWrappers());
    _table.invalidate();
    validate();
  }

  /**
   * Moves the row of the focused cell by delta and keeps the focus on it.
   */
  private void _move(int delta)
  {
    Cell cell = _table.getGrid().getFocusCell();
    if (cell == null)
      return;
    int row = cell.row;
    int target = row + delta;
    if ((row < 0) || (target < 0) || (target >= _wrappers.size()))
      return;
    _table.getGrid().commitCellEdit();
    Object w = _wrappers.elementAt(row);
    _wrappers.removeElementAt(row);
    _wrappers.insertElementAt(w, target);
    _update();
    _table.getGrid().requestFocus(cell.column, target, null);
    _table.processEvent(new TableEvent(_table, TableEvent.ROW_MOVED, -1, row, target));
    firePropertyChange(PROPERTY_VISUAL_ORDER_CHANGED, Integer.valueOf(row), Integer.valueOf(target));
  }

  private PropertyTable _table;
  private PushButton _up;
  private PushButton _down;
  private Vector _wrappers;
  private VisualColumnFactory _factory;
}
