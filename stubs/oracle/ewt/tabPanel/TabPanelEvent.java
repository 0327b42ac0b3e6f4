// Stand-in for the outside UI toolkit's tab panel event, built on java.awt.
package oracle.ewt.tabPanel;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * Another page of a TabPanel is being selected (cancelable) or was.
 */
public class TabPanelEvent extends AWTEvent implements Cancelable
{
  public static final int SELECTION_CHANGING = 2050;
  public static final int SELECTION_CHANGED = 2051;

  public TabPanelEvent(TabPanel source, int id, TabPanelPage page)
  {
    super(source, id);
    _page = page;
  }

  /**
   * Returns the page being (or just) selected.
   */
  public TabPanelPage getPage()
  {
    return _page;
  }

  public void cancel()
  {
    if (getID() == SELECTION_CHANGING)
      _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private TabPanelPage _page;
  private boolean _cancelled;
}
