package oracle.sysman.oii.oiif.oiifm;

import oracle.ewt.event.tracking.KeyFilterSupport;
import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A window that hands out its mouse and key grabbers, and remembers whether
 * an event consumer has been attached to them.
 */
public interface OiifmEventGrabProvider
{
  /** The mouse grabbers of the window. */
  public MouseGrabProvider getMouseGrabbers();

  /** The key grabbers of the window. */
  public KeyFilterSupport getKeyGrabbers();

  /** True once an event consumer was added. */
  public boolean getEventConsumerAdded();

  /** Records whether an event consumer was added. */
  public void setEventConsumerAdded(boolean flag);
}
