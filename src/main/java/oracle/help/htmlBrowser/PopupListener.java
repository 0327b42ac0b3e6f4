package oracle.help.htmlBrowser;

import java.util.EventListener;

/**
 * Told when an HTMLBrowser asks for a pop-up to be shown.
 */
public interface PopupListener extends EventListener
{
  public void showPopup(PopupEvent event);
}
