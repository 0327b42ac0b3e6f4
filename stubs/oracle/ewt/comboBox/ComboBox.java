// Stand-in for the outside UI toolkit's combo box, built on java.awt.
package oracle.ewt.comboBox;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Choice that may be editable: an editable combo box has a text field (a
 * direct child, the source of the text events) left of the drop-down
 * arrow. Picking an item puts it into the field; the selected item of an
 * editable combo box is the field text. A combo box is editable unless
 * made otherwise.
 */
public class ComboBox extends LWChoice
{
  public ComboBox()
  {
    this(true);
  }

  public ComboBox(boolean editable)
  {
    if (editable)
    {
      _field = new LWTextField("");
      setFocusable(false);
      setLayout(null);
      super.add(_field);
    }
  }

  public void addTextListener(TextListener l)
  {
    if (_field != null)
      _field.addTextListener(l);
  }

  public void select(int index)
  {
    super.select(index);
    if ((_field != null) && (index >= 0))
      _field.setText(getItem(index));
  }

  /**
   * Selects the item equal to the string; an editable combo box also takes
   * a string that is not among its items.
   */
  public void select(String item)
  {
    super.select(item);
    if (_field != null)
      _field.setText(item);
  }

  public String getSelectedItem()
  {
    return (_field != null) ? _field.getText() : super.getSelectedItem();
  }

  public int getSelectedIndex()
  {
    if (_field == null)
      return super.getSelectedIndex();
    String text = _field.getText();
    for (int i = 0; i < getItemCount(); i++)
    {
      if (getItem(i).equals(text))
        return i;
    }
    return -1;
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (_field != null)
      _field.setEnabled(enabled);
  }

  public void requestFocus()
  {
    if (_field != null)
      _field.requestFocus();
    else
      super.requestFocus();
  }

  public void doLayout()
  {
    if (_field != null)
      _field.setBounds(0, 0, Math.max(0, getWidth() - getHeight()), getHeight());
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    if (_field != null)
    {
      Dimension f = _field.getPreferredSize();
      d.width = Math.max(d.width, f.width + d.height);
      d.height = Math.max(d.height, f.height);
    }
    return d;
  }

  public void paintInterior(Graphics g)
  {
    if (_field == null)
      super.paintInterior(g);
    else
      paintArrowButton(g, getWidth() - getHeight(), 0, getHeight(), getHeight());
  }

  private LWTextField _field;
}
