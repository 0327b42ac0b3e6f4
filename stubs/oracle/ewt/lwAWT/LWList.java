// Stand-in for the outside UI toolkit's lightweight list box, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Scrolling list box of strings, single or multiple selection (Ctrl+click
 * adds an item in multiple mode). A change of the selection fires an
 * ItemEvent from this component for the item clicked.
 */
public class LWList extends LWComponent implements ItemSelectable
{
  public LWList(int rows, boolean multipleMode)
  {
    _list = new JList(_model);
    _list.setVisibleRowCount(rows);
    _list.setSelectionMode(multipleMode ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                        : ListSelectionModel.SINGLE_SELECTION);
    setLayout(new BorderLayout());
    add(new JScrollPane(_list), BorderLayout.CENTER);
    _list.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        int i = _list.getLeadSelectionIndex();
        if (e.getValueIsAdjusting() || (i < 0))
          return;
        processEvent(new ItemEvent(LWList.this, ItemEvent.ITEM_STATE_CHANGED,
                                   Integer.valueOf(i), _list.isSelectedIndex(i)
                                   ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
      }
    });
  }

  public void add(String item)
  {
    _model.addElement(item);
  }

  /**
   * Selects the item; in multiple mode the other selected items stay.
   */
  public void select(int index)
  {
    _list.getSelectionModel().addSelectionInterval(index, index);
  }

  public int[] getSelectedIndexes()
  {
    return _list.getSelectedIndices();
  }

  public Object[] getSelectedObjects()
  {
    return _list.getSelectedValues();
  }

  public void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ItemEvent)
    {
      if (_itemListener != null)
        _itemListener.itemStateChanged((ItemEvent)e);
    }
    else
    {
      super.processEventImpl(e);
    }
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _list.setEnabled(enabled);
  }

  public void requestFocus()
  {
    _list.requestFocus();
  }

  private final DefaultListModel _model = new DefaultListModel();
  private final JList _list;
  private ItemListener _itemListener;
}
