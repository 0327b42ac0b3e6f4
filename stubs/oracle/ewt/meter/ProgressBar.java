// Stand-in for the outside UI toolkit's progress bar, built on java.awt.
package oracle.ewt.meter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIDefaults;

/**
 * Sunken bar filled in proportion to the value of its model, with the
 * percentage written in the middle.
 */
public class ProgressBar extends EwtComponent implements ChangeListener
{
  public ProgressBar()
  {
  }

  public void setModel(BoundedRangeModel model)
  {
    if (_model != null)
      _model.removeChangeListener(this);
    _model = model;
    if (model != null)
      model.addChangeListener(this);
    repaint();
  }

  public void stateChanged(ChangeEvent e)
  {
    repaint();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    return new Dimension(150, fm.getHeight() + 6);
  }

  public void paintInterior(Graphics g)
  {
    UIDefaults d = getUIDefaults();
    int w = getWidth();
    int h = getHeight();
    g.setColor(d.getColor("window"));
    g.fillRect(0, 0, w, h);
    g.setColor(d.getColor("controlShadow"));
    g.drawLine(0, 0, w - 1, 0);
    g.drawLine(0, 0, 0, h - 1);
    g.setColor(d.getColor("controlLtHighlight"));
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, 0, w - 1, h - 1);
    if (_model == null)
      return;
    int range = _model.getMaximum() - _model.getMinimum();
    int done = _model.getValue() - _model.getMinimum();
    int fill = (range <= 0) ? 0 : (int)((long)(w - 4) * done / range);
    g.setColor(d.getColor("textHighlight"));
    g.fillRect(2, 2, fill, h - 4);
    String s = ((range <= 0) ? 0 : (int)(100L * done / range)) + "%";
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    int tx = (w - fm.stringWidth(s)) / 2;
    int ty = (h - fm.getHeight()) / 2 + fm.getAscent();
    g.setColor(getForeground());
    g.drawString(s, tx, ty);
    g.setClip(2, 2, fill, h - 4);
    g.setColor(d.getColor("textHighlightText"));
    g.drawString(s, tx, ty);
  }

  private BoundedRangeModel _model;
}
