package oracle.bali.dbUI.viewBuilder.lwWindow;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * Keeps track of the active (selected) window of a view builder desktop.
 */
class ViewBuilderWindowManager
{
  ViewBuilderWindowManager(DesktopContainer desktop)
  {
    _desktop = desktop;
  }

  /**
   * Returns the active window, else the one active last, if still shown.
   */
  public LWWindow getLastActiveWindow()
  {
    LWWindow active = _desktop.getActiveWindow();
    if (active != null)
      _last = active;
    return ((_last != null) && (_last.getParent() == _desktop)) ? _last : null;
  }

  /**
   * Deactivates every window but keep, which becomes the active one (none
   * when keep is null).
   */
  public void removeActiveWindows(LWWindow keep)
  {
    getLastActiveWindow();
    for (int i = 0; i < _desktop.getWindowCount(); i++)
    {
      LWWindow window = _desktop.getWindow(i);
      if ((window != keep) && window.isActive())
        window.setActive(false);
    }
    if ((keep != null) && (keep.getParent() == _desktop))
    {
      _desktop.activateWindow(keep);
      _last = keep;
    }
  }

  private DesktopContainer _desktop;
  private LWWindow _last;
}
