/*
 * Holds the paired ports of one link plus two boolean states, selected and active, and reports
 * each change of those states to property change listeners. The constructors copy the port arrays,
 * so the pairing is fixed once built. The listener support is created on the first
 * addPropertyChangeListener call, so a change made before any listener is added notifies no one.
 */
package oracle.bali.dbUI.viewBuilder;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A link between ports of two ViewBuilderComponents: source port i is
 * linked to destination port i. A link may be selected (by the user) and
 * active (one of its components is selected); both are bound properties.
 */
public class ViewBuilderLink
{
  public static final String PROPERTY_SELECTED = "selected";
  public static final String PROPERTY_ACTIVE = "active";

  public ViewBuilderLink(ViewBuilderLinkPort source, ViewBuilderLinkPort destination)
  {
    this(new ViewBuilderLinkPort[] { source }, new ViewBuilderLinkPort[] { destination });
  }

  public ViewBuilderLink(ViewBuilderLinkPort[] sources, ViewBuilderLinkPort[] destinations)
  {
    // A link needs at least one pair and equal counts: two sources with one destination, or two
    // empty arrays, throw here.
    if ((sources == null) || (destinations == null) || (sources.length == 0) ||
        (sources.length != destinations.length))
      throw new IllegalArgumentException("ports must pair up");
    // The copies keep later writes to the caller's arrays from changing this link's pairs.
    _sources = new ViewBuilderLinkPort[sources.length];
    System.arraycopy(sources, 0, _sources, 0, sources.length);
    _destinations = new ViewBuilderLinkPort[destinations.length];
    System.arraycopy(destinations, 0, _destinations, 0, destinations.length);
  }

  public int getPortCount()
  {
    return _sources.length;
  }

  public ViewBuilderLinkPort getSourcePort(int index)
  {
    // Index runs from 0 to getPortCount() - 1, and the same index gives the matching destination
    // port.
    return _sources[index];
  }

  public ViewBuilderLinkPort getDestinationPort(int index)
  {
    return _destinations[index];
  }

  public boolean isSelected()
  {
    return _selected;
  }

  public void setSelected(boolean selected)
  {
    // Fires only on a real change, so setting the same value twice notifies listeners once.
    if (_selected != selected)
    {
      _selected = selected;
      fireBooleanPropertyChange(PROPERTY_SELECTED, selected);
    }
  }

  public boolean isActive()
  {
    return _active;
  }

  public void setActive(boolean active)
  {
    if (_active != active)
    {
      _active = active;
      fireBooleanPropertyChange(PROPERTY_ACTIVE, active);
    }
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support == null)
      _support = new PropertyChangeSupport(this);
    _support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_support != null)
      _support.removePropertyChangeListener(listener);
  }

  /**
   * Tells the listeners that a boolean property took the given value.
   */
  protected void fireBooleanPropertyChange(String name, boolean value)
  {
    // The old value is taken as the opposite of the new one. That holds because both setters call
    // this only after the value has actually flipped.
    if (_support != null)
      _support.firePropertyChange(name, Boolean.valueOf(!value), Boolean.valueOf(value));
  }

  private ViewBuilderLinkPort[] _sources;
  private ViewBuilderLinkPort[] _destinations;
  private boolean _selected;
  private boolean _active;
  private PropertyChangeSupport _support;
}
