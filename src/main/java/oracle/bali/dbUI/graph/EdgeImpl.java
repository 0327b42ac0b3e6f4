/*
 * An Edge that joins exactly one source port to one target port and carries an optional tool tip.
 * Replacing the tool tip notifies property change listeners. Listener support is created only on
 * the first registration, so an edge with no listeners fires nothing.
 */
package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class EdgeImpl implements Edge
{
    public EdgeImpl(Port source, Port target)
    {
        this(source, target, null);
    }

    public EdgeImpl(Port source, Port target, String tooltip)
    {
        // Both ports are required, which keeps getSourcePort and getTargetPort from ever returning
        // null.
        if ((source == null) || (target == null))
            throw new IllegalArgumentException();

        _source = source;
        _target = target;
        _tooltipText = tooltip;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl)
    {
        if (_propertyChangeSupport == null)
        {
            _propertyChangeSupport = new PropertyChangeSupport(this);
        }
        _propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    protected void firePropertyChange(String property,
                                      Object oldvalue,
                                      Object newValue)
    {
        // With no listener ever registered there is nothing to notify, so the call is skipped.
        if (_propertyChangeSupport != null)
        {
            _propertyChangeSupport.firePropertyChange(property, 
                                                      oldvalue, 
                                                      newValue);
        }
    }

    public Port getSourcePort(int index)
    {
        // The index is ignored because getSourcePortCount reports a single source.
        return _source;
    }

    public int getSourcePortCount()
    {
        return 1;
    }

    public Port getTargetPort(int index)
    {
        // The index is ignored, so every index yields the same target.
        return _target;
    }

    public String getToolTipText()
    {
        return _tooltipText;
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl)
    {
        if (_propertyChangeSupport != null)
        {
            _propertyChangeSupport.removePropertyChangeListener(pcl);
        }
    }

    public void setToolTipText(String toolTipText)
    {
        // Unlike other "setXXX" methods, we don't compare the 
        // Strings for equality because we care about instance
        // equality; not content equality (null != "");
        if (_tooltipText != toolTipText)
        {
            String oldValue = _tooltipText;
            _tooltipText = toolTipText;
            // A different String with equal content passes the reference check, but
            // PropertyChangeSupport still drops the event, because it does not fire when the old
            // and new values are equal and non-null.
            firePropertyChange(Edge.PROPERTY_TOOLTIP_TEXT, 
                               oldValue, _tooltipText);
        }
    }

    private Port _source;
    private Port _target;
    private String _tooltipText;

    private PropertyChangeSupport _propertyChangeSupport;
}
