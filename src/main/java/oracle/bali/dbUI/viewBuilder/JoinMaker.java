/*
 * Handles mouse and keyboard input on column 1 of a table's grid in the view builder. A single
 * press starts a link (join), a drag continues it and a release finishes it. A double click
 * toggles selection of that row's column, and a popup trigger or Shift+F10 opens the column's
 * context menu. It installs itself as column 1's input handler and keeps the previous handler.
 * While a join is in progress, a scroll listener cancels grid scrolling; the listener is removed
 * again on release.
 */
package oracle.bali.dbUI.viewBuilder;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.tableComponent.TableComponent;
import oracle.ewt.EwtComponent;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridScrollAdapter;
import oracle.ewt.grid.GridScrollListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;

class JoinMaker extends ProxyInputHandler
{
  public JoinMaker(ViewBuilder builder, TableViewBuilderComponent component)
  {
    super();
    
    _component = component;
    _builder = builder;
    
    Grid grid = component.getTableComponent().getSpreadTable().getGrid();
    
    // Saves the existing column 1 handler before replacing it with this object, so
    // getCellInputHandler can still return it.
    _handler = grid.getColumnCellInputHandler(1);
    grid.setColumnCellInputHandler(1, this);
  }
  
  /**
   * Column 1 gets the saved handler; every other column gets the NullInputHandler one.
   */
  public CellInputHandler getCellInputHandler(Grid grid, int col, int row)
  {
    if (col == 1)
      return _handler;

    return NullInputHandler.getCellInputHandler();
  }
  
  public void keyPressed (KeyEvent event, Grid grid, int col, int row)
  {
    super.keyPressed(event, grid, col, row);

    if (!event.isConsumed() && grid.isEnabled())
    {
      switch (event.getKeyCode())
      {
        case KeyEvent.VK_F10:
        {
          // The equality test requires Shift alone, so Shift combined with Ctrl or Alt does not
          // open the menu.
          if (event.getModifiers() == InputEvent.SHIFT_MASK)
          {
            Component component = (Component) grid;
            
            // With no mouse position, the menu is placed at the grid's horizontal middle,
            // two-thirds of the way down the row: a 300-pixel-wide grid and a row height of 18
            // give x 150, y 12.
            _showMenu(grid, col, row, component.getSize().width / 2,
                      grid.getRowHeight(row) * 2 / 3);
          }
        }
      }
    }
  }
  
  public void keyReleased (KeyEvent event, Grid grid, int col, int row)
  {
    switch (event.getKeyCode())
    {
      case KeyEvent.VK_F10:
      {
        // The Shift+F10 release is consumed here, so the superclass receives it already consumed.
        if (event.getModifiers() == InputEvent.SHIFT_MASK)
          event.consume();
      }
    }
    
    super.keyReleased(event, grid, col, row);
  }

  public void mouseDragged (MouseEvent event, Grid grid, int col, int row)
  {
    if ( _creatingJoin)
    {
      event.consume();

      Point location = _translatePoint(grid, col, row, event.getX(),
                                      event.getY());

      _builder.continueLinkCreation(location.x, location.y);
    }
  }
  
  public void mousePressed(MouseEvent event, Grid grid, int col, int row)
  {
    // If the popup menu trigger is hit, then we must pop up our menu.
    if (event.isPopupTrigger())
    {
      // Returning here keeps a popup press from also starting a join.
      _showMenu(grid, col, row, event.getX(), event.getY());

      event.consume();
      return;
    }

    // Pass to super class for default handling.
    super.mousePressed(event, grid, col, row);

    TableComponent tableComponent = _component.getTableComponent();

    // If the click count is 1 and link creation is allowed,
    // start creating a join.
    int clickCount = event.getClickCount();

    // The first press of a double click also arrives with a count of 1, so when link creation is
    // allowed, it starts a link that its release finishes before the count-2 press toggles
    // selection.
    if ((clickCount == 1) && _builder.isLinkCreationAllowed())
    {
      event.consume();

      _creatingJoin = true;
      
      // The grid row identifies the column, so the link starts from that row's port.
      ViewBuilderLinkPort source = _component.getLinkPort(row);
      Point location = _translatePoint(grid, col, row, event.getX(),
                                      event.getY());

      _builder.startLinkCreation(source, location.x, location.y);
      
      // A single Scroll instance is created lazily and reused for every later join.
      if (_listener == null)
        _listener = new Scroll(this);

      // Since we're creating a link, we should not allow scrolling of the
      // grid.  The easiest way to prevent this is to add a scroll listener
      // that cancels the scroll event.
      grid.addScrollListener(_listener);
    }
    else if (clickCount == 2)
    {
      event.consume();
        
      Column column = tableComponent.getColumn(row);
      boolean selected = _builder.isColumnSelected(column);

      _builder.setColumnSelected(column, !selected);
    }
  }
  
  public void mouseReleased (MouseEvent event, Grid grid, int col, int row)
  {
    // If the popup menu trigger is hit, then we must pop up our menu.
    if (event.isPopupTrigger())
    {
      // Popup triggers are checked on release as well as on press, because AWT platforms differ in
      // which of the two reports the trigger.
      _showMenu(grid, col, row, event.getX(), event.getY());
      
      event.consume();
    }

    if (_creatingJoin)
    {
      event.consume();
      
      Point location = _translatePoint(grid, col, row, event.getX(),
                                      event.getY());

      _builder.finishLinkCreation(location.x, location.y);

      if (_listener != null)
        grid.removeScrollListener(_listener);
    }

    // Reset unconditionally, so a release with no join in progress leaves the state clear.
    _creatingJoin = false;
  }
  
  private void _showMenu (Grid grid, int col, int row, int x, int y)
  {
    // Translate x and y from the grid to the ViewBuilder component.
    Point location = _translatePoint(grid, col, row, x, y);
    TableComponent tableComponent = _component.getTableComponent();

    _builder.displayPopupForColumn(tableComponent.getColumn(row), location.x,
                                   location.y);
  }
  
  /**
   * Converts a point relative to a grid cell into ViewBuilder coordinates. It adds the canvas
   * origin and the cell's column and row positions, then the location of each component from the
   * grid up to, but not including, the builder. Example: a press at (5, 10) in a cell at column
   * position 0 and row position 60, with origin (0, -40), gives (5, 30); a grid at (10, 20) inside
   * the builder makes it (15, 50).
   */
  private Point _translatePoint(Grid grid, int col, int row, int x, int y)
  {
    Point origin = ((EwtComponent) grid).getCanvasOrigin();
    
    x += origin.x;
    y += origin.y;
    
    x += grid.getColumnPosition(col);
    y += grid.getRowPosition(row);
    
    Component component = (Component) grid;

    while (component != null)
    {
      if (component == _builder)
        break;
      
      Point location = component.getLocation();

      x += location.x;
      y += location.y;
      
      component = component.getParent();
    }
    
    return new Point(x, y);
  }

  /**
   * Cancels both row and column scroll events, so the grid stays put while a join is being
   * dragged.
   */
  private static class Scroll extends GridScrollAdapter
  {
    Scroll(JoinMaker joinMaker)
    {
      super();
      
      this.joinMaker = joinMaker;
    }
    
    public void columnScrolling(GridEvent event)
    {
      ((Cancelable) event).cancel();
    }
    
    public void rowScrolling(GridEvent event)
    {
      ((Cancelable) event).cancel();
    }

    private final JoinMaker joinMaker;
  }

  private boolean _creatingJoin;
  private TableViewBuilderComponent _component;
  private ViewBuilder _builder;
  private GridScrollListener _listener;
  private CellInputHandler _handler;
}
