/*
 * Anchors links to one column of a table in the view builder, as a rectangle in the view builder
 * component's coordinates. The rectangle spans the component's width and is one grid row high. Its
 * position comes from the column's vertical location in the table component plus that component's
 * offset. It is recomputed whenever the table component or the view builder component reports a
 * columnLocation or bounds change, and each change is republished as a bounds event. cleanup must
 * be called to detach the shared listener from both components.
 */
package oracle.bali.dbUI.viewBuilder;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.bali.dbUI.db.Column;
import oracle.bali.dbUI.tableComponent.TableComponent;

public class ColumnLinkPort implements ViewBuilderLinkPort
{
  public ColumnLinkPort(TableViewBuilderComponent component,
                        TableComponent tableComponent,
                        Column column)
  {
    super();
    
    // All three arguments are checked before any listener is registered, so a rejected call leaves
    // nothing attached.
    if (component == null || tableComponent == null || column == null)
      throw new IllegalArgumentException();
    
    _listener = new Updater();
    
    _tableComponent = tableComponent;
    _tableComponent.addPropertyChangeListener(_listener);
    
    _component = component;
    _component.addPropertyChangeListener(_listener);
    
    _column = column;
  }
  
  public void addPropertyChangeListener (PropertyChangeListener listener)
  {
    // The support object is created lazily on first registration; until then, firing events and
    // removing listeners do nothing.
    if (_support == null)
      _support = new PropertyChangeSupport(this);
    _support.addPropertyChangeListener(listener);
  }
  
  /**
   * Detaches the one listener from both components and drops every reference, so afterwards the
   * getters return null.
   */
  public void cleanup()
  {
    _tableComponent.removePropertyChangeListener(_listener);
    _component.removePropertyChangeListener(_listener);
    
    _listener = null;
    _component = null;
    _tableComponent = null;
    _column = null;
  }

  public Rectangle getBounds()
  {
    // A zero width or height means the bounds have not been computed yet, since the fields start
    // at zero, so they are calculated on first request.
    if (_width == 0 || _height == 0)
      _calculateBounds();

    return new Rectangle(_x, _y, _width, _height);
  }
  
  public Column getColumn()
  {
    return _column;
  }
  
  public TableComponent getTableComponent()
  {
    return _tableComponent;
  }
  
  public TableViewBuilderComponent getTableViewBuilderComponent()
  {
    return _component;
  }
  
  public ViewBuilderComponent getViewBuilderComponent()
  {
    return _component;
  }
  
  public void invalidate()
  {
    _calculateBounds();
  }
  
  public void removePropertyChangeListener (PropertyChangeListener
                                             listener)
  {
    if (_support != null)
      _support.removePropertyChangeListener(listener);
  }

  public void setHighlighted(boolean highlighted)
  {
    getTableComponent().setColumnHighlighted(getColumn(), highlighted);
  }

  private void _calculateBounds()
  {
    Rectangle bounds = getViewBuilderComponent().getComponentBounds();
    
    int y = 0;
    
    // While the table component is not on screen, its column location is not used and the port
    // sits at y of zero.
    if (((Component) getTableComponent()).isShowing())
    {
      y = getTableComponent().getColumnLocation(getColumn()) +
        getTableViewBuilderComponent().getTableComponentLocation().y;
    }
    
    int height = getTableComponent().getSpreadTable().getDefaultRowHeight();
    
    // Keeps the port above the component's bottom edge: with a component height of 100, a row
    // height of 20 and a computed y of 95, y becomes 80.
    if (y + height > bounds.height)
      y = bounds.height - height;

    // The port spans the full width of the component and is one row high.
    setBounds(0, y, bounds.width, height);
  }
  
  protected void firePropertyChange (String propertyName, Object oldValue,
                                     Object newValue)
  {
    if (_support != null)
      _support.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public void setBounds (int x, int y, int width, int height)
  {
    // Listeners are notified only when at least one coordinate actually changes, and they receive
    // separate old and new rectangles.
    if (_x != x || _y != y || _width != width || _height != height)
    {
      Rectangle oldValue = new Rectangle(_x, _y, _width, _height);

      _x = x;
      _y = y;
      _width = width;
      _height = height;

      firePropertyChange("bounds",  oldValue, new Rectangle(_x, _y,
                                                            _width,
                                                            _height));
    }
  }
  
  /**
   * One instance is registered on both the table component and the view builder component, so
   * either source can trigger a recalculation.
   */
  private class Updater implements PropertyChangeListener
  {
    Updater()
    {
      super();
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
      String property = event.getPropertyName();
      
      if ("columnLocation".equals(property))
      {
        // The column locations have changed.
        // Re-calculate the column port's location.
        _calculateBounds();
      }
      else if ("bounds".equals(property))
      {
        _calculateBounds();
      }
    }
  }
  
  private TableViewBuilderComponent _component;
  private PropertyChangeSupport _support;
  private int _x;
  private int _y;
  private int _width;
  private int _height;
  private TableComponent _tableComponent;
  private Column _column;
  private PropertyChangeListener _listener;
}
