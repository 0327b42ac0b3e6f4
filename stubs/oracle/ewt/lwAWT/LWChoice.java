// Stand-in for the outside UI toolkit's lightweight drop-down choice, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.UIDefaults;

/**
 * Drop-down list of strings, used like java.awt.Choice: a click (or
 * Alt+Down, space) opens the list, the arrow keys step through it. A choice
 * by the user fires an ItemEvent (SELECTED) from this component. The first
 * item added is selected.
 */
public class LWChoice extends LWComponent implements ItemSelectable
{
  public LWChoice()
  {
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  public void add(String item)
  {
    insert(item, _items.size());
  }

  public void addItem(String item)
  {
    add(item);
  }

  public void insert(String item, int index)
  {
    index = Math.min(index, _items.size());
    _items.insertElementAt(item, index);
    if (_selected < 0)
      _selected = 0;
    else if (index <= _selected)
      _selected++;
    itemsChanged();
  }

  /**
   * Removes the first item equal to the string.
   */
  public void remove(String item)
  {
    int i = _items.indexOf(item);
    if (i < 0)
      throw new IllegalArgumentException("item " + item + " not found in choice");
    _items.removeElementAt(i);
    if (i < _selected)
      _selected--;
    else if (i == _selected)
      _selected = _items.isEmpty() ? -1 : 0;
    itemsChanged();
  }

  /**
   * Removes all items.
   */
  public void removeAll()
  {
    _items.removeAllElements();
    _selected = -1;
    itemsChanged();
  }

  public int getItemCount()
  {
    return _items.size();
  }

  public String getItem(int index)
  {
    return (String)_items.elementAt(index);
  }

  public String[] getItems()
  {
    String[] items = new String[_items.size()];
    _items.copyInto(items);
    return items;
  }

  public void select(int index)
  {
    if ((index < -1) || (index >= _items.size()))
      throw new IllegalArgumentException("illegal choice index " + index);
    _selected = index;
    repaint();
  }

  /**
   * Selects the first item equal to the string; nothing happens when there
   * is none.
   */
  public void select(String item)
  {
    int i = _items.indexOf(item);
    if (i >= 0)
      select(i);
  }

  public int getSelectedIndex()
  {
    return _selected;
  }

  public String getSelectedItem()
  {
    return (_selected < 0) ? null : getItem(_selected);
  }

  public Object[] getSelectedObjects()
  {
    String s = getSelectedItem();
    return (s == null) ? null : new Object[] { s };
  }

  public void addItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.add(_itemListener, l);
  }

  public void removeItemListener(ItemListener l)
  {
    _itemListener = AWTEventMulticaster.remove(_itemListener, l);
  }

  /**
   * Called after the items changed.
   */
  protected void itemsChanged()
  {
    invalidate();
    repaint();
  }

  /**
   * Selects an item for the user and fires the ItemEvent.
   */
  protected void userSelect(int index)
  {
    if ((index < 0) || (index >= _items.size()))
      return;
    select(index);
    processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(index),
                               ItemEvent.SELECTED));
  }

  /**
   * Opens the list of items below the choice.
   */
  public void showPopup()
  {
    if (_popup != null)
      remove(_popup);
    _popup = new PopupMenu();
    for (int i = 0; i < _items.size(); i++)
    {
      final int index = i;
      MenuItem m = new MenuItem(getItem(i));
      m.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          userSelect(index);
        }
      });
      _popup.add(m);
    }
    add(_popup);
    _popup.show(this, 0, getHeight());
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

  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) && isEnabled() && !e.isConsumed()
        && !_items.isEmpty())
    {
      requestFocus();
      showPopup();
    }
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if ((e.getID() != KeyEvent.KEY_PRESSED) || e.isConsumed() || !isEnabled())
      return;
    int key = e.getKeyCode();
    if (((key == KeyEvent.VK_DOWN) && e.isAltDown()) || (key == KeyEvent.VK_SPACE))
    {
      if (!_items.isEmpty())
        showPopup();
    }
    else if ((key == KeyEvent.VK_DOWN) || (key == KeyEvent.VK_UP))
    {
      int i = _selected + ((key == KeyEvent.VK_DOWN) ? 1 : -1);
      if ((i >= 0) && (i < _items.size()))
        userSelect(i);
    }
    else
    {
      return;
    }
    e.consume();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    int w = 0;
    for (int i = 0; i < _items.size(); i++)
      w = Math.max(w, fm.stringWidth(getItem(i)));
    int h = fm.getHeight() + 6;
    return new Dimension(Math.max(w + 12, 60) + h, h);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    UIDefaults d = getUIDefaults();
    int w = getWidth();
    int h = getHeight();
    int b = h;
    g.setColor(isEnabled() ? d.getColor("window") : d.getColor("control"));
    g.fillRect(0, 0, w - b, h);
    AbstractButton.drawBevel(g, d, 0, 0, w - b, h, false);
    paintArrowButton(g, w - b, 0, b, h);
    String s = getSelectedItem();
    if (s != null)
    {
      g.setFont(getFont());
      FontMetrics fm = g.getFontMetrics();
      g.setColor(isEnabled() ? getForeground() : d.getColor("textInactiveText"));
      g.drawString(s, 4, (h - fm.getHeight()) / 2 + fm.getAscent());
      if (hasFocus())
        AbstractButton.drawFocus(g, 2, 2, w - b - 4, h - 4);
    }
  }

  /**
   * Draws the drop-down arrow button.
   */
  protected void paintArrowButton(Graphics g, int x, int y, int w, int h)
  {
    UIDefaults d = getUIDefaults();
    g.setColor(d.getColor("control"));
    g.fillRect(x, y, w, h);
    AbstractButton.drawBevel(g, d, x, y, w, h, true);
    g.setColor(isEnabled() ? d.getColor("controlText") : d.getColor("textInactiveText"));
    int cx = x + w / 2;
    int cy = y + h / 2 - 2;
    for (int i = 0; i < 4; i++)
      g.drawLine(cx - 3 + i, cy + i, cx + 3 - i, cy + i);
  }

  private final Vector _items = new Vector();
  private int _selected = -1;
  private ItemListener _itemListener;
  private PopupMenu _popup;
}
