// Stand-in for the outside UI toolkit's word-wrapping label, built on java.awt.
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * Label showing text wrapped by a TextWrapper to its width. Its preferred
 * size keeps a width/height ratio, or, with ratio 0, takes the width it has
 * been given (a default width before the first layout) and asks for the
 * height the wrapped text needs there.
 */
public class MultiLineLabel extends LWComponent
{
  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    _wrapper = wrapper;
    _text = text;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
    invalidate();
    repaint();
  }

  public void setPreferredAspectRatio(float ratio)
  {
    _ratio = ratio;
    invalidate();
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    Insets in = getInsets();
    int w;
    if (_ratio > 0)
    {
      int total = Math.max(1, fm.stringWidth((_text == null) ? "" : _text));
      int lines = Math.max(1, (int)Math.round(Math.sqrt(total / (_ratio * fm.getHeight()))));
      w = total / lines + fm.charWidth('m');
    }
    else
    {
      w = getWidth() - in.left - in.right;
      if (w <= 0)
        w = _DEFAULT_WIDTH;
    }
    Vector lines = _wrapper.wrap(_text, fm, w);
    int max = 0;
    for (int i = 0; i < lines.size(); i++)
      max = Math.max(max, fm.stringWidth((String)lines.elementAt(i)));
    int width = (_ratio > 0) ? max : Math.min(w, max);
    return new Dimension(width + in.left + in.right,
                         lines.size() * fm.getHeight() + in.top + in.bottom);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * A new width changes the wrapping, so the layout is redone.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    boolean rewrap = (width != getWidth()) && (_ratio <= 0);
    super.setBounds(x, y, width, height);
    if (rewrap)
    {
      EventQueue.invokeLater(new Runnable()
      {
        public void run()
        {
          revalidate();
        }
      });
    }
  }

  public void paintInterior(Graphics g)
  {
    g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    Insets in = getInsets();
    int w = getWidth() - in.left - in.right;
    Vector lines = _wrapper.wrap(_text, fm, w);
    if (!isEnabled())
      g.setColor(getUIDefaults().getColor("textInactiveText"));
    boolean rtl = getActualReadingDirection() == 2;
    int y = in.top + fm.getAscent();
    for (int i = 0; i < lines.size(); i++)
    {
      String s = (String)lines.elementAt(i);
      g.drawString(s, rtl ? in.left + w - fm.stringWidth(s) : in.left, y);
      y += fm.getHeight();
    }
  }

  private static final int _DEFAULT_WIDTH = 400;

  private final TextWrapper _wrapper;
  private String _text;
  private float _ratio;
}
