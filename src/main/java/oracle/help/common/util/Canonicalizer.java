package oracle.help.common.util;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves the URLs written in help files (which may use Windows separators) into absolute URLs.
 */
public class Canonicalizer
{
  /**
   * Returns the absolute URL of name. A relative name is resolved against base; backslashes in
   * either are taken as '/'. For example "sub\\a.htm" against "file:/help/" gives
   * "file:/help/sub/a.htm".
   * @param name absolute or relative URL
   * @param base base URL (may be null when name is absolute)
   * @exception MalformedURLException if no absolute URL can be made
   */
  public static URL getAbsoluteURL(String name, String base)
    throws MalformedURLException
  {
    String n = name.trim().replace('\\', '/');
    if (base == null)
      return new URL(n);
    return new URL(new URL(base.replace('\\', '/')), n);
  }
}
