// Stand-in for the outside HTML renderer's printer, built on javax.swing: lays the content out at
// page width and paints it page by page.
package ice.storm;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;

/**
 * Paginator over a copy of a pane's view of its document. Pages end at a line boundary where
 * possible.
 */
public class StormPrinter
{
  private static final int IMAGE_SCALE = 3;

  private JEditorPane _pane;
  private int         _width;
  private int         _height;
  private int         _total;
  private int         _top;
  private int         _bottom;
  private int         _next;

  public StormPrinter(JEditorPane source)
  {
    _pane = new JEditorPane();
    _pane.setEditorKit((EditorKit)source.getEditorKit().clone());
    _pane.setDocument(source.getDocument());
    _pane.setEditable(false);
  }

  /**
   * Lays the content out for pages of the given size and starts at the first page.
   */
  public void setPageSize(int width, int height)
  {
    _width = width;
    _height = height;
    _pane.setSize(width, 100000);
    _total = _pane.getPreferredSize().height;
    _pane.setSize(width, _total);
    _next = 0;
  }

  /**
   * Moves to the next page; returns false when there is none.
   */
  public boolean layoutNextPage()
  {
    if (_next >= _total)
      return false;
    _top = _next;
    int bottom = Math.min(_top + _height, _total);
    if (bottom < _total)
    {
      try
      {
        int pos = _pane.viewToModel2D(new Point(0, bottom));
        Rectangle2D r = _pane.modelToView2D(pos);
        if (r != null && r.getY() > _top && r.getY() + r.getHeight() > bottom)
          bottom = (int)r.getY();
      }
      catch (BadLocationException e)
      {
        // keep the plain page break
      }
    }
    _bottom = bottom;
    _next = bottom;
    return true;
  }

  /**
   * Paints the current page at the origin of g.
   */
  public void printPage(Graphics g)
  {
    int height = _bottom - _top;
    if (g instanceof Graphics2D)
    {
      _paintPage(g, height);
      return;
    }
    // The pane's views draw list bullets through Graphics2D, which the graphics of an AWT print
    // job is not: the page is drawn on an image of IMAGE_SCALE times its size, which is printed.
    BufferedImage image = new BufferedImage(_width * IMAGE_SCALE, height * IMAGE_SCALE,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics2D ig = image.createGraphics();
    ig.setColor(Color.white);
    ig.fillRect(0, 0, image.getWidth(), image.getHeight());
    ig.scale(IMAGE_SCALE, IMAGE_SCALE);
    _paintPage(ig, height);
    ig.dispose();
    g.drawImage(image, 0, 0, _width, height, null);
  }

  private void _paintPage(Graphics g, int height)
  {
    Graphics pg = g.create();
    pg.clipRect(0, 0, _width, height);
    pg.translate(0, -_top);
    _pane.print(pg);
    pg.dispose();
  }

  /**
   * Detaches the printer from the document: the pane gets an empty one of its editor kit's kind.
   */
  public void dispose()
  {
    _pane.setDocument(_pane.getEditorKit().createDefaultDocument());
  }
}
