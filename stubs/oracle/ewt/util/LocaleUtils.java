// Stand-in for the outside UI toolkit's locale helpers, built on java.awt.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

/**
 * Locale lookups that never fail.
 */
public class LocaleUtils
{
  private LocaleUtils()
  {
  }

  /**
   * Returns the locale of the component, or the default locale when the
   * component has none of its own and no parent to inherit one from.
   */
  public static Locale getDefaultableLocale(Component c)
  {
    if (c != null)
    {
      try
      {
        return c.getLocale();
      }
      catch (IllegalComponentStateException e)
      {
        // not in a hierarchy yet: fall through to the default
      }
    }
    return Locale.getDefault();
  }
}
