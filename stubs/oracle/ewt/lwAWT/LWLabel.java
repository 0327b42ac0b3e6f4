// Stand-in for the outside UI toolkit's lightweight label, built on java.awt.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.PaintContext;

/**
 * Text with an optional image before it. Its mnemonic moves the focus to the
 * component it labels.
 */
public class LWLabel extends LWComponent
{
  /**
   * Keeps the label text, an optional image taken from an ImageSet by paint state, and a component
   * that the mnemonic focuses. The preferred size is the text width, at least columns times the
   * width of 'm', plus the image and a 4-pixel gap. Painting draws the image and then the text,
   * starting from the right edge in one reading direction.
   */
  public LWLabel()
  {
    this(null, 0);
  }

  public LWLabel(String text)
  {
    this(text, 0);
  }

  /**
   * @param columns the width, in characters, the label asks for at least
   */
  public LWLabel(String text, int columns)
  {
    _text = text;
    _columns = columns;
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

  public void setImage(Image image)
  {
    setImageSet((image == null) ? null : new SynthesizingImageSet(image));
  }

  public ImageSet getImageSet()
  {
    return _imageSet;
  }

  public void setImageSet(ImageSet imageSet)
  {
    _imageSet = imageSet;
    invalidate();
    repaint();
  }

  /**
   * Sets the component that the label's mnemonic focuses.
   */
  public void setLabelFor(Component c)
  {
    _labelFor = c;
  }

  protected void activateMnemonic()
  {
    if (_labelFor != null)
      _labelFor.requestFocus();
  }

  public Object getPaintData(Object key)
  {
    if ((key == null) || PaintContext.LABEL_KEY.equals(key))
      return _text;
    if (PaintContext.IMAGESET_KEY.equals(key))
      return _imageSet;
    if (PaintContext.IMAGE_KEY.equals(key))
      return _getImage();
    return super.getPaintData(key);
  }

  public Dimension getPreferredSize()
  {
    FontMetrics fm = getFontMetrics(getFont());
    int w = (_text == null) ? 0 : fm.stringWidth(_text);
    w = Math.max(w, _columns * fm.charWidth('m'));
    int h = fm.getHeight();
    Image img = _getImage();
    if (img != null)
    {
      w += img.getWidth(this) + ((w > 0) ? _GAP : 0);
      h = Math.max(h, img.getHeight(this));
    }
    return new Dimension(w + 2, h + 2);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    int w = getWidth();
    int h = getHeight();
    boolean rtl = getActualReadingDirection() == 2;
    int x = rtl ? w - 1 : 1;
    Image img = _getImage();
    if (img != null)
    {
      int iw = img.getWidth(this);
      g.drawImage(img, rtl ? x - iw : x, (h - img.getHeight(this)) / 2, this);
      x = rtl ? x - iw - _GAP : x + iw + _GAP;
    }
    if ((_text != null) && (_text.length() > 0))
    {
      g.setFont(getFont());
      FontMetrics fm = g.getFontMetrics();
      if (!isEnabled())
        g.setColor(getUIDefaults().getColor("textInactiveText"));
      int tx = rtl ? x - fm.stringWidth(_text) : x;
      drawMnemonicString(g, _text, tx, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
  }

  private Image _getImage()
  {
    return (_imageSet == null) ? null : _imageSet.getImage(getPaintState());
  }

  private static final int _GAP = 4;

  private String _text;
  private int _columns;
  private ImageSet _imageSet;
  private Component _labelFor;
}
