// Stand-in for the outside UI toolkit's drop-down grid cell editor, built on java.awt.
package oracle.ewt.grid;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWChoice;

/**
 * CellInputHandler editing a cell with an LWChoice of the items given to
 * setItems. A first button press, F2, space or Alt+Down starts the edit;
 * choosing an item commits it.
 */
public class ChoiceInputHandler extends CellInputHandler
{
  public ChoiceInputHandler()
  {
  }

  public void setItems(String[] items)
  {
    _items = (items == null) ? new String[0] : (String[])items.clone();
    if (_choice != null)
      _fill();
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    if (_choice == null)
    {
      _choice = new LWChoice();
      _fill();
      _choice.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          if (!_filling && (_grid != null) && (e.getStateChange() == ItemEvent.SELECTED))
            _grid.commitCellEdit();
        }
      });
    }
    return _choice;
  }

  /**
   * Selects the value (its text) in the choice and shows it over the cell.
   */
  public void startEdit(Grid grid, int column, int row, Object value)
  {
    LWChoice choice = (LWChoice)getEditControl(grid, column, row);
    _grid = grid;
    _filling = true;
    try
    {
      if (value != null)
        choice.select(value.toString());
    }
    finally
    {
      _filling = false;
    }
    super.startEdit(grid, column, row, value);
  }

  /**
   * Returns the selected item.
   */
  public Object commitEdit(Grid grid, int column, int row)
  {
    return ((LWChoice)getEditControl(grid, column, row)).getSelectedItem();
  }

  public void cancelEdit(Grid grid, int column, int row)
  {
    _grid = null;
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) && !e.isPopupTrigger())
    {
      if (grid.startCellEdit(column, row))
      {
        e.consume();
        if ((_choice != null) && _choice.isShowing() && (_choice.getItemCount() > 0))
          _choice.showPopup();
      }
    }
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    int code = e.getKeyCode();
    if ((code == KeyEvent.VK_F2) || (code == KeyEvent.VK_SPACE)
        || ((code == KeyEvent.VK_DOWN) && e.isAltDown()))
    {
      if (grid.startCellEdit(column, row))
        e.consume();
    }
  }

  private void _fill()
  {
    _filling = true;
    try
    {
      _choice.removeAll();
      for (int i = 0; i < _items.length; i++)
        _choice.add(_items[i]);
    }
    finally
    {
      _filling = false;
    }
  }

  private String[] _items = new String[0];
  private LWChoice _choice;
  private Grid _grid;
  private boolean _filling;
}
