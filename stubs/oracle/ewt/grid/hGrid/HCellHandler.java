// Stand-in for the outside UI toolkit's hierarchical grid tree column, built on java.awt.
package oracle.ewt.grid.hGrid;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * Painter and input handler of the tree column of a hierarchical grid. A
 * cell holding an HDataObject is indented by depth x indent width; rows with
 * children show the expanded or collapsed painter, and a press on it (or
 * +/-, Left/Right) expands or collapses the row through the grid's
 * HTwoDDataSource. The data inside is painted by the data painter; other
 * input goes to the default cell input handler.
 */
public class HCellHandler extends ProxyInputHandler implements Painter
{
  public HCellHandler()
  {
  }

  public void setIndentWidth(int width)
  {
    _indent = width;
  }

  public void setExpandedPainter(Painter painter)
  {
    _expanded = painter;
  }

  public void setCollapsedPainter(Painter painter)
  {
    _collapsed = painter;
  }

  /**
   * Sets the painter of the data inside the HDataObject; by default its text.
   */
  public void setDataPainter(Painter painter)
  {
    _data = painter;
  }

  public Painter getDataPainter()
  {
    return (_data != null) ? _data : Grid.getDefaultCellPainter();
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Object data = pc.getPaintData(null);
    if (isBackgroundUsed())
    {
      java.awt.Color fg = g.getColor();
      g.setColor(pc.getPaintBackground());
      g.fillRect(x, y, width, height);
      g.setColor(fg);
    }
    int left = _left(pc, data);
    if (data instanceof HDataObject)
    {
      HDataObject h = (HDataObject)data;
      Painter p = h.isExpanded() ? _expanded : _collapsed;
      if (h.hasChildren() && (p != null))
      {
        Dimension d = p.getPreferredSize(pc);
        p.paint(pc, g, x + _indentOf(data) + (_BUTTON_SPACE - d.width) / 2,
                y + (height - d.height) / 2, d.width, d.height);
      }
    }
    getDataPainter().paint(new Unwrapped(pc), g, x + left, y, Math.max(0, width - left), height);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    Dimension d = getDataPainter().getPreferredSize(new Unwrapped(pc));
    return new Dimension(d.width + _left(pc, pc.getPaintData(null)),
                         Math.max(d.height, _buttonSize(pc).height));
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    return getPreferredSize(pc);
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    return getPreferredSize(pc);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return getDataPainter().getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return !isBackgroundUsed();
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y, Painter root)
  {
    return ((x >= 0) && (y >= 0) && (x < width) && (y < height)) ? this : null;
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    Object data = grid.getDataSource().getData(column, row);
    if ((data instanceof HDataObject) && ((HDataObject)data).hasChildren()
        && ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0))
    {
      int left = _cellInset(grid, column, row) + _indentOf(data);
      boolean onButton = (_buttonSize(grid.getCellPaintContext(column, row)).width > 0)
                         && (e.getX() >= left) && (e.getX() < left + _BUTTON_SPACE);
      if (onButton || (e.getClickCount() == 2))
      {
        _toggle(grid, column, row, !((HDataObject)data).isExpanded());
        e.consume();
        return;
      }
    }
    int left = _dataLeft(grid, column, row);
    e.translatePoint(-left, 0);
    try
    {
      super.mousePressed(e, grid, column, row);
    }
    finally
    {
      e.translatePoint(left, 0);
    }
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
    int left = _dataLeft(grid, column, row);
    e.translatePoint(-left, 0);
    try
    {
      super.mouseReleased(e, grid, column, row);
    }
    finally
    {
      e.translatePoint(left, 0);
    }
  }

  public void mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    int left = _dataLeft(grid, column, row);
    e.translatePoint(-left, 0);
    try
    {
      super.mouseClicked(e, grid, column, row);
    }
    finally
    {
      e.translatePoint(left, 0);
    }
  }

  public void mouseDragged(MouseEvent e, Grid grid, int column, int row)
  {
    int left = _dataLeft(grid, column, row);
    e.translatePoint(-left, 0);
    try
    {
      super.mouseDragged(e, grid, column, row);
    }
    finally
    {
      e.translatePoint(left, 0);
    }
  }

  public void mouseMoved(MouseEvent e, Grid grid, int column, int row)
  {
    int left = _dataLeft(grid, column, row);
    e.translatePoint(-left, 0);
    try
    {
      super.mouseMoved(e, grid, column, row);
    }
    finally
    {
      e.translatePoint(left, 0);
    }
  }

  /**
   * Keeps the edit control off the indent and the button.
   */
  public Rectangle getEditControlBounds(Grid grid, int column, int row, Rectangle cell)
  {
    Rectangle r = new Rectangle(super.getEditControlBounds(grid, column, row, cell));
    int left = Math.min(_dataLeft(grid, column, row), r.width);
    r.x += left;
    r.width -= left;
    return r;
  }

  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    Object data = grid.getDataSource().getData(column, row);
    if ((data instanceof HDataObject) && ((HDataObject)data).hasChildren())
    {
      boolean expanded = ((HDataObject)data).isExpanded();
      int code = e.getKeyCode();
      if ((!expanded && ((code == KeyEvent.VK_ADD) || (code == KeyEvent.VK_RIGHT)))
          || (expanded && ((code == KeyEvent.VK_SUBTRACT) || (code == KeyEvent.VK_LEFT))))
      {
        _toggle(grid, column, row, !expanded);
        e.consume();
        return;
      }
    }
    super.keyPressed(e, grid, column, row);
  }

  /**
   * Tells whether the handler fills the cell background before painting.
   */
  protected boolean isBackgroundUsed()
  {
    return true;
  }

  private void _toggle(Grid grid, int column, int row, boolean expand)
  {
    TwoDDataSource source = grid.getDataSource();
    if (!(source instanceof HTwoDDataSource))
      return;
    if (expand)
      ((HTwoDDataSource)source).expandRow(column, row);
    else
      ((HTwoDDataSource)source).collapseRow(column, row);
    grid.paintRow(row);
  }

  /**
   * Returns where the data painter starts in the cell.
   */
  private int _dataLeft(Grid grid, int column, int row)
  {
    return _cellInset(grid, column, row)
           + _left(grid.getCellPaintContext(column, row), grid.getDataSource().getData(column, row));
  }

  /**
   * Returns the left inset of the cell's appearance (padding and border).
   */
  private int _cellInset(Grid grid, int column, int row)
  {
    Appearance a = grid.getAppearanceManager().getCellPaintingAppearance(column, row);
    if (a == null)
      a = grid.getDefaultAppearance();
    int inset = (a.getInsets() == null) ? 0 : a.getInsets().left;
    if (a.getBorderPainter() != null)
      inset += a.getBorderPainter().getInsets(grid.getCellPaintContext(column, row)).left;
    return inset;
  }

  private int _indentOf(Object data)
  {
    return (data instanceof HDataObject) ? ((HDataObject)data).getDepth() * _indent : 0;
  }

  /**
   * Returns where the data starts: after the indent and the button place.
   */
  private int _left(PaintContext pc, Object data)
  {
    return _indentOf(data) + ((_buttonSize(pc).width > 0) ? _BUTTON_SPACE : 0);
  }

  private Dimension _buttonSize(PaintContext pc)
  {
    Dimension d = new Dimension(0, 0);
    if (_expanded != null)
      d = _expanded.getPreferredSize(pc);
    if (_collapsed != null)
    {
      Dimension c = _collapsed.getPreferredSize(pc);
      d = new Dimension(Math.max(d.width, c.width), Math.max(d.height, c.height));
    }
    return d;
  }

  /**
   * Context giving the data inside the HDataObject.
   */
  private static class Unwrapped extends PaintContextProxy
  {
    Unwrapped(PaintContext pc)
    {
      _pc = pc;
    }

    protected PaintContext getPaintContext()
    {
      return _pc;
    }

    public Object getPaintData(Object key)
    {
      Object data = super.getPaintData(key);
      return (data instanceof HDataObject) ? ((HDataObject)data).getData() : data;
    }

    private PaintContext _pc;
  }

  private static final int _BUTTON_SPACE = 14;

  private int _indent = 12;
  private Painter _expanded;
  private Painter _collapsed;
  private Painter _data;
}
