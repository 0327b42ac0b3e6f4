package oracle.bali.dbUI.viewBuilder;

import java.util.EventListener;

/**
 * A listener class for Table view builder events.
 */
public interface VBTableListener extends EventListener
{
  /**
   * Fired when a Table is about to be added; the event may be cancelled.
   */
  public void tableAdding(ViewBuilderEvent e);

  public void tableAdded(ViewBuilderEvent e);

  /**
   * Fired when a Table is about to be removed; the event may be cancelled.
   */
  public void tableRemoving(ViewBuilderEvent e);

  public void tableRemoved(ViewBuilderEvent e);
}
