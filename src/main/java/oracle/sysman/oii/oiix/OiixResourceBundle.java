package oracle.sysman.oii.oiix;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message catalogue of the installer, over oracle.sysman.oii.oiir.OiirRuntimeRes.
 * The bundle follows the default locale: it is reloaded when Locale.getDefault() changes.
 * A key missing from the locale's bundle is taken from the English one, then the key itself is
 * returned.
 */
public final class OiixResourceBundle
{
  /** name of the runtime message bundle */
  public static final String RESOURCE_NAME = "oracle.sysman.oii.oiir.OiirRuntimeRes";

  private static OiixBaseResourceBundle s_bundle = null;
  private static Locale s_locale = null;

  /**
   * The bundle for the current default locale, loaded on first use and on a locale change.
   */
  private static synchronized OiixBaseResourceBundle getBaseBundle()
  {
    Locale locale = Locale.getDefault();
    if (s_bundle == null || !locale.equals(s_locale))
    {
      s_bundle = new OiixBaseResourceBundle(RESOURCE_NAME, locale);
      s_locale = locale;
    }
    return s_bundle;
  }

  /**
   * Gets a message.
   * @param sKey the message key
   * @return the message, or the key when no bundle has it
   */
  public static String getString(String sKey)
  {
    return getBaseBundle().getString(sKey);
  }

  /**
   * Gets a message formatted with MessageFormat.
   * @param sKey   the message key
   * @param params the arguments for {0}, {1} ...
   * @return the formatted message
   */
  public static String getString(String sKey, Object[] params)
  {
    return getBaseBundle().getString(sKey, params);
  }

  /**
   * @return the ResourceBundle of the current default locale
   */
  public static ResourceBundle getBundle()
  {
    return getBaseBundle().getBundle();
  }
}
