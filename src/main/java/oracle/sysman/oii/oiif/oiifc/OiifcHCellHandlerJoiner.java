package oracle.sysman.oii.oiif.oiifc;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A cell of the component tree made of two parts side by side, each with
 * its painter and input handler: the first part takes its preferred width,
 * the second the rest. A part painted disabled (see displayEnabled) gets no
 * input. Editing is done by the second part.
 */
public abstract class OiifcHCellHandlerJoiner extends CellInputHandler implements Painter
{
  private static final int GAP = 2;

  /** Painter of the first part. */
  protected Painter m_firstPainter;
  /** Input handler of the first part. */
  protected CellInputHandler m_firstHandler;
  /** Painter of the second part. */
  protected Painter m_secondPainter;
  /** Input handler of the second part. */
  protected CellInputHandler m_secondHandler;

  /**
   * @param firstPainter painter of the first part
   * @param firstHandler input handler of the first part
   * @param secondPainter painter of the second part
   * @param secondHandler input handler of the second part
   */
  protected OiifcHCellHandlerJoiner(Painter firstPainter, CellInputHandler firstHandler,
                                    Painter secondPainter, CellInputHandler secondHandler)
  {
    m_firstPainter = firstPainter;
    m_firstHandler = firstHandler;
    m_secondPainter = secondPainter;
    m_secondHandler = secondHandler;
  }

  /**
   * Tells whether a part of the cell showing the given data is enabled.
   * @param paintData the data of the cell (the tree object)
   * @param bIsPrimaryPainter true for the first part
   */
  protected abstract boolean displayEnabled(Object paintData, boolean bIsPrimaryPainter);

  /**
   * Tells whether a part of the given cell is enabled.
   */
  protected boolean displayEnabled(Grid grid, int column, int row, boolean bIsPrimaryPainter)
  {
    return displayEnabled(OiifcCTUtils.getDataFromHGrid(grid, column, row), bIsPrimaryPainter);
  }

  // ---- Painter ----

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    OiifcCTPaintContext first = new OiifcCTPaintContext(pc);
    Object data = first.getPaintData(null);
    first.setDisabled(!displayEnabled(data, true));
    int w = Math.min(width, m_firstPainter.getPreferredSize(first).width);
    m_firstPainter.paint(first, g, x, y, w, height);

    OiifcCTPaintContext second = new OiifcCTPaintContext(pc);
    second.setDisabled(!displayEnabled(data, false));
    m_secondPainter.paint(second, g, x + w + GAP, y, Math.max(0, width - w - GAP), height);
  }

  public Dimension getPreferredSize(PaintContext pc)
  {
    Dimension a = m_firstPainter.getPreferredSize(pc);
    Dimension b = m_secondPainter.getPreferredSize(pc);
    return new Dimension(a.width + GAP + b.width, Math.max(a.height, b.height));
  }

  public Dimension getMinimumSize(PaintContext pc)
  {
    Dimension a = m_firstPainter.getMinimumSize(pc);
    Dimension b = m_secondPainter.getMinimumSize(pc);
    return new Dimension(a.width + GAP + b.width, Math.max(a.height, b.height));
  }

  public Dimension getSize(PaintContext pc, int width, int height)
  {
    return getPreferredSize(pc);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return m_firstPainter.getRepaintFlags(pc) | m_secondPainter.getRepaintFlags(pc);
  }

  public boolean isTransparent(PaintContext pc)
  {
    return m_firstPainter.isTransparent(pc) && m_secondPainter.isTransparent(pc);
  }

  public Painter getPainterAt(PaintContext pc, int width, int height, int x, int y, Painter root)
  {
    return (x >= 0 && y >= 0 && x < width && y < height) ? this : null;
  }

  // ---- input ----

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    int w = firstWidth(grid, column, row);
    if (e.getX() < w)
    {
      if (displayEnabled(grid, column, row, true))
        m_firstHandler.mousePressed(e, grid, column, row);
    }
    else if (displayEnabled(grid, column, row, false))
      m_secondHandler.mousePressed(shift(e, w + GAP), grid, column, row);
  }

  public void mouseReleased(MouseEvent e, Grid grid, int column, int row)
  {
    int w = firstWidth(grid, column, row);
    if (e.getX() < w)
    {
      if (displayEnabled(grid, column, row, true))
        m_firstHandler.mouseReleased(e, grid, column, row);
    }
    else if (displayEnabled(grid, column, row, false))
      m_secondHandler.mouseReleased(shift(e, w + GAP), grid, column, row);
  }

  /**
   * Typed keys (space toggles a check box) go to the first part.
   */
  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    if (displayEnabled(grid, column, row, true))
      m_firstHandler.keyTyped(e, grid, column, row);
  }

  /**
   * Pressed keys (opening a choice) go to the second part.
   */
  public void keyPressed(KeyEvent e, Grid grid, int column, int row)
  {
    if (displayEnabled(grid, column, row, false))
      m_secondHandler.keyPressed(e, grid, column, row);
  }

  public void focusGained(AWTEvent e, Grid grid, int column, int row)
  {
    m_firstHandler.focusGained(e, grid, column, row);
    m_secondHandler.focusGained(e, grid, column, row);
  }

  public void focusLost(AWTEvent e, Grid grid, int column, int row)
  {
    m_firstHandler.focusLost(e, grid, column, row);
    m_secondHandler.focusLost(e, grid, column, row);
  }

  /**
   * The edit control of the second part.
   */
  public Component getEditControl(Grid grid, int column, int row)
  {
    return m_secondHandler.getEditControl(grid, column, row);
  }

  public void startEdit(Grid grid, int column, int row, Object value)
  {
    if (getEditControl(grid, column, row) != null)
      m_secondHandler.startEdit(grid, column, row, value);
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return m_secondHandler.commitEdit(grid, column, row);
  }

  public void cancelEdit(Grid grid, int column, int row)
  {
    m_secondHandler.cancelEdit(grid, column, row);
  }

  /**
   * Width of the first part in the given cell.
   */
  private int firstWidth(Grid grid, int column, int row)
  {
    return m_firstPainter.getPreferredSize(
             new OiifcCTPaintContext(grid.getCellPaintContext(column, row))).width;
  }

  /**
   * The event moved left by dx, for the second part.
   */
  private static MouseEvent shift(MouseEvent e, int dx)
  {
    return new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
                          e.getX() - dx, e.getY(), e.getClickCount(), e.isPopupTrigger(),
                          e.getButton());
  }
}
