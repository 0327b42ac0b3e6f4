// Stand-in for the outside HTML renderer's locale settings, built on the JDK.
package ice.storm;

import java.util.Locale;

/**
 * Process-wide locale of the renderer.
 */
public class StormLocaleUtils
{
  private static Locale s_locale = null;

  private StormLocaleUtils()
  {
  }

  /**
   * Returns the locale set last, or the JVM default if none was set.
   */
  public static Locale getLocale()
  {
    return (s_locale != null) ? s_locale : Locale.getDefault();
  }

  public static void setLocale(Locale locale)
  {
    s_locale = locale;
  }
}
