// Stand-in for the outside UI toolkit's lightweight check box, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;

/**
 * Check box, or radio button when it belongs to an LWCheckboxGroup. A push
 * toggles the check box (selects the radio button) and fires an ItemEvent.
 */
public class LWCheckbox extends AbstractButton implements ItemSelectable
{
  public LWCheckbox()
  {
    this(null, false, null);
  }

  public LWCheckbox(String label)
  {
    this(label, false, null);
  }

  public LWCheckbox(String label, boolean state, LWCheckboxGroup group)
  {
    _label = label;
    _state = state;
    setCheckboxGroup(group);
    if (state && (group != null))
      group.setSelectedCheckbox(this);
  }

  public String getLabel()
  {
    return _label;
  }

  public void setLabel(String label)
  {
    _label = label;
    invalidate();
    repaint();
  }

  public boolean getState()
  {
    return _state;
  }

  /**
   * Sets the state without firing an event.
   */
  public void setState(boolean state)
  {
    if ((_group != null) && (state || (_group.getSelectedCheckbox() == this)))
      _group.setSelectedCheckbox(state ? this : null);
    else
      _setState(state);
  }

  public void setCheckboxGroup(LWCheckboxGroup group)
  {
    _group = group;
    repaint();
  }

  public Object[] getSelectedObjects()
  {
    return _state ? new Object[] { _label } : null;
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
   * Toggles (or selects, in a group) and fires the ItemEvent, then the
   * ActionEvent.
   */
  protected void buttonPushed()
  {
    if ((_group != null) && _state)
      return;
    setState(!_state);
    processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, _label,
                               _state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    super.buttonPushed();
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ItemEvent)
      processItemEvent((ItemEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processItemEvent(ItemEvent e)
  {
    if (_itemListener != null)
      _itemListener.itemStateChanged(e);
  }

  protected int getPaintState()
  {
    return super.getPaintState() | (_state ? PaintContext.STATE_CHECKED : 0);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    int w = (_label == null) ? 0 : fm.stringWidth(_label) + 6;
    return new Dimension(_BOX + 4 + w, Math.max(_BOX, fm.getHeight()) + 4);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    UIDefaults d = getUIDefaults();
    int h = getHeight();
    int by = (h - _BOX) / 2;
    boolean enabled = isEnabled();
    g.setColor(d.getColor((enabled && !isArmed()) ? "window" : "control"));
    if (_group == null)
    {
      g.fillRect(2, by, _BOX, _BOX);
      drawBevel(g, d, 2, by, _BOX, _BOX, false);
    }
    else
    {
      g.fillOval(2, by, _BOX, _BOX);
      g.setColor(d.getColor("controlShadow"));
      g.drawOval(2, by, _BOX - 1, _BOX - 1);
    }
    g.setColor(enabled ? getForeground() : d.getColor("textInactiveText"));
    if (_state && (_group == null))
    {
      for (int i = 0; i < 3; i++)
      {
        g.drawLine(5, by + 5 + i, 7, by + 7 + i);
        g.drawLine(7, by + 7 + i, 11, by + 3 + i);
      }
    }
    else if (_state)
    {
      g.fillOval(6, by + 4, _BOX - 8, _BOX - 8);
    }
    if (_label != null)
    {
      g.setFont(getFont());
      FontMetrics fm = g.getFontMetrics();
      int tx = _BOX + 8;
      int ty = (h - fm.getHeight()) / 2 + fm.getAscent();
      drawMnemonicString(g, _label, tx, ty);
      if (hasFocus())
        drawFocus(g, tx - 2, ty - fm.getAscent() - 1, fm.stringWidth(_label) + 4,
                  fm.getHeight() + 2);
    }
  }

  void _setState(boolean state)
  {
    if (state != _state)
    {
      _state = state;
      repaint();
    }
  }

  private static final int _BOX = 13;

  private String _label;
  private boolean _state;
  private LWCheckboxGroup _group;
  private ItemListener _itemListener;
}
