package oracle.help.htmlBrowser;

import java.net.URL;
import java.util.EventObject;

/**
 * Event of an HTMLBrowser whose URL changed. ID 2000 means the URL changed.
 */
public class URLEvent extends EventObject
{
  private int _id;
  private URL _url;

  public URLEvent(Object source, int id, URL url)
  {
    super(source);
    _id = id;
    _url = url;
  }

  public int getID()
  {
    return _id;
  }

  /**
   * Returns the new URL (null if the browser's location could not be parsed).
   */
  public URL getURL()
  {
    return _url;
  }
}
