package oracle.bali.dbUI.viewBuilder;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints a ViewBuilderLink on the canvas, which lets it paint over the whole
 * canvas. The painter computes its geometry in validatePainter and keeps it
 * until invalidate(), which follows the moves of the link's ports and fires
 * the property "invalid".
 */
public abstract class ViewBuilderLinkPainter extends AbstractPainter
{
  public ViewBuilderLinkPainter(ViewBuilderLink link)
  {
    _link = link;
    _portListener = new PortListener();
    for (int i = 0; i < link.getPortCount(); i++)
    {
      link.getSourcePort(i).addPropertyChangeListener(_portListener);
      link.getDestinationPort(i).addPropertyChangeListener(_portListener);
    }
  }

  public ViewBuilderLink getLink()
  {
    return _link;
  }

  /**
   * Marks the geometry as out of date.
   */
  public void invalidate()
  {
    boolean wasValid = _valid;
    _valid = false;
    if (wasValid && (_support != null))
      _support.firePropertyChange("invalid", Boolean.FALSE, Boolean.TRUE);
  }

  /**
   * Brings the geometry up to date if it is not.
   */
  public void validate(PaintContext context)
  {
    if (!_valid)
    {
      _valid = true;
      validatePainter(context);
    }
  }

  /**
   * Computes the geometry of the link.
   */
  protected abstract void validatePainter(PaintContext context);

  /**
   * Tells whether x, y of the canvas lies on the link.
   */
  public abstract boolean contains(PaintContext context, int x, int y);

  /**
   * Returns the area of the canvas the link covers.
   */
  public abstract Rectangle getBounds(PaintContext context);

  /**
   * Lets go of the link's ports; the painter is not used afterwards.
   */
  public void cleanup()
  {
    for (int i = 0; i < _link.getPortCount(); i++)
    {
      _link.getSourcePort(i).removePropertyChangeListener(_portListener);
      _link.getDestinationPort(i).removePropertyChangeListener(_portListener);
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
   * A port that moved makes the geometry out of date.
   */
  private class PortListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      if ("bounds".equals(e.getPropertyName()))
        invalidate();
    }
  }

  private ViewBuilderLink _link;
  private boolean _valid;
  private PropertyChangeSupport _support;
  private PropertyChangeListener _portListener;
}
