// Stand-in for the outside UI toolkit's dialog push button, built on java.awt.
package oracle.ewt.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.painter.PaintContext;

/**
 * Push button with a text label. In a row of buttons the leftmost and
 * rightmost ones get rounded outer corners; the default button of a dialog
 * has a heavier frame.
 */
public class PushButton extends AbstractButton
{
  public PushButton(String label)
  {
    _label = label;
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

  /**
   * The action command defaults to the label.
   */
  public String getActionCommand()
  {
    String c = super.getActionCommand();
    return (c != null) ? c : _label;
  }

  public void setLeftmost(boolean leftmost)
  {
    _leftmost = leftmost;
    repaint();
  }

  public void setRightmost(boolean rightmost)
  {
    _rightmost = rightmost;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    int w = (_label == null) ? 0 : fm.stringWidth(_label);
    return new Dimension(Math.max(w + 24, 75), fm.getHeight() + 10);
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
    boolean down = isArmed();
    g.setColor(isBackgroundSet() ? getBackground() : d.getColor("control"));
    g.fillRect(1, 1, w - 2, h - 2);
    int x = isDefault() ? 1 : 0;
    drawBevel(g, d, x, x, w - 2 * x, h - 2 * x, !down);
    if (isDefault())
    {
      g.setColor(d.getColor("controlDkShadow"));
      g.drawRect(0, 0, w - 1, h - 1);
    }
    Color bg = getParent() == null ? null : getParent().getBackground();
    if (bg != null)
    {
      g.setColor(bg);
      if (_leftmost)
      {
        g.drawLine(0, 0, 0, 0);
        g.drawLine(0, h - 1, 0, h - 1);
      }
      if (_rightmost)
      {
        g.drawLine(w - 1, 0, w - 1, 0);
        g.drawLine(w - 1, h - 1, w - 1, h - 1);
      }
    }
    if (_label != null)
    {
      g.setFont(getFont());
      FontMetrics fm = g.getFontMetrics();
      int tx = (w - fm.stringWidth(_label)) / 2 + (down ? 1 : 0);
      int ty = (h - fm.getHeight()) / 2 + fm.getAscent() + (down ? 1 : 0);
      if (!isEnabled())
      {
        g.setColor(d.getColor("controlLtHighlight"));
        g.drawString(_label, tx + 1, ty + 1);
        g.setColor(d.getColor("textInactiveText"));
      }
      else
      {
        g.setColor(getForeground());
      }
      drawMnemonicString(g, _label, tx, ty);
    }
    if (hasFocus())
    {
      g.setColor(getForeground());
      drawFocus(g, 4, 4, w - 8, h - 8);
    }
  }

  public void setDefault(boolean isDefault)
  {
    _default = isDefault;
    repaint();
  }

  /**
   * Tells whether the button is drawn as the default button.
   */
  protected boolean isDefault()
  {
    return _default;
  }

  protected int getPaintState()
  {
    return super.getPaintState() | (_default ? PaintContext.STATE_DEFAULT : 0);
  }

  private String _label;
  private boolean _leftmost;
  private boolean _rightmost;
  private boolean _default;
}
