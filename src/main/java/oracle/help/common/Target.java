package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Where the content of a topic lives.
 */
public interface Target
{
  /**
   * Returns the absolute URL of the content.
   * @exception MalformedURLException if the target cannot be made into a URL
   */
  public URL getURL()
    throws MalformedURLException;
}
