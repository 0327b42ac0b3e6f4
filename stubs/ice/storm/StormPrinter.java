// Stand-in for the outside HTML renderer's printer, built on javax.swing: lays the content out at
// page width and paints it page by page.
package ice.storm;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.swing.text.PlainDocument;

/**
 * Paginator over a copy of a pane's view of its document. Pages end at a line boundary where
 * possible.
 */
public class StormPrinter
{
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
    Graphics pg = g.create();
    pg.clipRect(0, 0, _width, _bottom - _top);
    pg.translate(0, -_top);
    _pane.print(pg);
    pg.dispose();
  }

  /**
   * Detaches the printer from the document.
   */
  public void dispose()
  {
    _pane.setDocument(new PlainDocument());
  }
}
