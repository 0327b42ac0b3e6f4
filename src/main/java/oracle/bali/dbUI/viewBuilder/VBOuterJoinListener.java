package oracle.bali.dbUI.viewBuilder;

import java.util.EventListener;

/**
 * A listener class for OuterJoin view builder events.
 */
public interface VBOuterJoinListener extends EventListener
{
  public void outerJoinAdded(ViewBuilderEvent e);

  public void outerJoinRemoved(ViewBuilderEvent e);
}
