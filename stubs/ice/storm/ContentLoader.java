// Stand-in for the outside HTML renderer's content loader, built on the JDK: holds the URL to load.
package ice.storm;

import java.net.URL;

/**
 * Content to load into a viewport: a URL.
 */
public class ContentLoader
{
  private URL _url;

  /**
   * @param url the content
   * @param postData data to post (the stand-in fetches every page with GET; callers pass null)
   */
  public ContentLoader(URL url, Object postData)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  /**
   * Returns the URL to load as a string.
   */
  public String getLocation()
  {
    return _url.toExternalForm();
  }
}
