package oracle.help.htmlBrowser;

import java.util.EventObject;

/**
 * Event of an HTMLBrowser asking for a pop-up.
 */
public class PopupEvent extends EventObject
{
  public PopupEvent(Object source)
  {
    super(source);
  }
}
