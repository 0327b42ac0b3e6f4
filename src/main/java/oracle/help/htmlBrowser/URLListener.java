package oracle.help.htmlBrowser;

import java.util.EventListener;

/**
 * Told when the URL shown by an HTMLBrowser changes.
 */
public interface URLListener extends EventListener
{
  public void urlChanged(URLEvent event);
}
