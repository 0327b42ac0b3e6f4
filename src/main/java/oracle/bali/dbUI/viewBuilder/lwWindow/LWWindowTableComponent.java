/*
 * Builds a content panel with a BorderLayout: the menu bar goes north and the table component goes
 * centre. Either one can be swapped later. Ports are rebuilt each time the table component
 * changes, one ColumnLinkPort per column of its table. Selection follows the window's active
 * state, and "selected" and "bounds" fire only on real changes. close consults the vetoable
 * listeners only until the first close goes through.
 */
package oracle.bali.dbUI.viewBuilder.lwWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.tableComponent.TableComponent;
import oracle.bali.dbUI.viewBuilder.ColumnLinkPort;
import oracle.bali.dbUI.viewBuilder.TableViewBuilderComponent;
import oracle.bali.dbUI.viewBuilder.ViewBuilderLinkPort;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * The window of a table on a LWWindowViewBuilderCanvas: its menu bar above
 * the TableComponent, and a ColumnLinkPort for each column. The window is
 * selected while it is the active window of the desktop. It reports
 * "bounds", "selected" and "closed"; closing asks the vetoable change
 * listeners first.
 */
public class LWWindowTableComponent extends LWWindow
  implements TableViewBuilderComponent
{
  public LWWindowTableComponent()
  {
    // Created once. The menu bar and the table component are added to and removed from this panel,
    // not the window itself.
    _content = new LWComponent();
    _content.setLayout(new BorderLayout());
    setContent(_content);
    setMaximizable(false);
    _vetoSupport = new VetoableChangeSupport(this);
    // The empty array lets the port loops run before any table component is set.
    _ports = new ColumnLinkPort[0];
  }

  public TableComponent getTableComponent()
  {
    return _tableComponent;
  }

  /**
   * Shows another table component (null for none) and makes a port for each
   * of its columns.
   */
  public void setTableComponent(TableComponent tableComponent)
  {
    // Each old port gets cleanup before the array is replaced.
    for (int i = 0; i < _ports.length; i++)
      _ports[i].cleanup();
    if (_tableComponent != null)
      _content.remove(_tableComponent);
    _tableComponent = tableComponent;
    int count = 0;
    if (tableComponent != null)
    {
      _content.add(BorderLayout.CENTER, tableComponent);
      // No table component, or one without a table, gives zero ports, so getColumn is then never
      // called.
      count = (tableComponent.getTable() == null) ? 0 : tableComponent.getTable().getColumnCount();
    }
    _ports = new ColumnLinkPort[count];
    for (int i = 0; i < count; i++)
      _ports[i] = new ColumnLinkPort(this, tableComponent, tableComponent.getColumn(i));
    invalidate();
  }

  public Point getTableComponentLocation()
  {
    Point p = new Point(0, 0);
    // Adds the offset of each container from the table component up to this window. For example, a
    // component at (5, 30) inside a panel at (2, 20) gives (7, 50). With no table component, the
    // result is (0, 0).
    for (Component c = _tableComponent; (c != null) && (c != this); c = c.getParent())
    {
      p.x += c.getX();
      p.y += c.getY();
    }
    return p;
  }

  public ColumnLinkPort getColumnLinkPort(Column column)
  {
    // Identity is tried before equals, so the exact column object wins over an equal one that
    // comes earlier.
    for (int i = 0; i < _ports.length; i++)
      if (_ports[i].getColumn() == column)
        return _ports[i];
    for (int i = 0; i < _ports.length; i++)
      if (_ports[i].getColumn().equals(column))
        return _ports[i];
    return null;
  }

  public ViewBuilderLinkPort getLinkPort(int index)
  {
    return _ports[index];
  }

  public ViewBuilderLinkPort getLinkPortAt(int x, int y)
  {
    // A minimized window hits no port.
    if (isMinimized())
      return null;
    for (int i = 0; i < _ports.length; i++)
      if (_ports[i].getBounds().contains(x, y))
        return _ports[i];
    return null;
  }

  public LWMenuBar getMenuBar()
  {
    return _menuBar;
  }

  public void setMenuBar(LWMenuBar menuBar)
  {
    if (_menuBar != null)
      _content.remove(_menuBar);
    _menuBar = menuBar;
    if (menuBar != null)
      _content.add(BorderLayout.NORTH, menuBar);
    invalidate();
  }

  public Rectangle getComponentBounds()
  {
    return getBounds();
  }

  public void setComponentBounds(Rectangle bounds)
  {
    // validate lays the window out again at its new size.
    setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    validate();
  }

  public void setBounds(int x, int y, int width, int height)
  {
    Rectangle old = getBounds();
    super.setBounds(x, y, width, height);
    // old was read before the move, so a call with unchanged bounds fires nothing.
    if ((old.x != x) || (old.y != y) || (old.width != width) || (old.height != height))
      firePropertyChange("bounds", old, new Rectangle(x, y, width, height));
  }

  public boolean isSelected()
  {
    return isActive();
  }

  /**
   * Selecting the window makes it the active window of its desktop.
   */
  public void setSelected(boolean selected)
  {
    // Selecting inside a DesktopContainer goes through its activateWindow. Deselecting, or a
    // window with any other parent, sets the active state directly.
    if (selected && (getParent() instanceof DesktopContainer))
      ((DesktopContainer)getParent()).activateWindow(this);
    else
      setActive(selected);
  }

  public void setActive(boolean active)
  {
    boolean old = isActive();
    super.setActive(active);
    // "selected" fires only when the active state actually flips.
    if (old != active)
      firePropertyChange("selected", Boolean.valueOf(old), Boolean.valueOf(active));
  }

  /**
   * Closes the window unless a vetoable change listener refuses "closed".
   */
  public void close()
  {
    // Once a close has passed the veto, _closed stays true, and later calls go straight to
    // super.close without asking again.
    if (!_closed)
    {
      try
      {
        _vetoSupport.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
      }
      catch (PropertyVetoException e)
      {
        // A veto leaves the window open and fires no "closed".
        return;
      }
      _closed = true;
      firePropertyChange("closed", Boolean.FALSE, Boolean.TRUE);
    }
    super.close();
  }

  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    _vetoSupport.addVetoableChangeListener(listener);
  }

  public void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    _vetoSupport.removeVetoableChangeListener(listener);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The table component follows the window's enabled state. With none set, only the window
    // changes.
    if (_tableComponent != null)
      _tableComponent.setEnabled(enabled);
  }

  private LWComponent _content;
  private TableComponent _tableComponent;
  private LWMenuBar _menuBar;
  private ColumnLinkPort[] _ports;
  private VetoableChangeSupport _vetoSupport;
  private boolean _closed;
}
