package oracle.sysman.oii.oiix;

import java.awt.Font;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Locale constants and helpers of the installer.
 */
public final class OiixLanguage
{
  /** English, the language of the base resources */
  public static final Locale ENGLISH = new Locale("en", "");

  /** English as spoken in the United States */
  public static final Locale US_ENGLISH = new Locale("en", "US");

  /** French as spoken in France */
  public static final Locale FR_FRENCH = new Locale("fr", "FR");

  /** US English as older catalogues name it (language code "us") */
  public static final Locale OLD_US_ENGLISH = new Locale("us", "");

  /** French as older catalogues name it (language code "f") */
  public static final Locale OLD_FR_FRENCH = new Locale("f", "");

  /** The root locale: selects the default (unsuffixed) resources */
  public static final Locale DEFAULT_LOCALE = new Locale("", "");

  /**
   * The locale of the user's environment, as the JVM found it at start-up, even when the
   * default locale has been changed since.
   * @return the start-up locale
   */
  public static Locale getDefaultLocale()
  {
    String sLang = System.getProperty("user.language", "en");
    String sCountry = System.getProperty("user.country");
    if (sCountry == null)
      sCountry = System.getProperty("user.region", "");
    return new Locale(sLang, sCountry);
  }

  /**
   * Gets the localized name of a language, e.g. "Canadian French" for fr_CA.
   * @param locale the language
   * @return the name, or null when the catalogue has none for this locale
   */
  public static String getDisplayName(Locale locale)
  {
    String sKey = "S_LANGUAGE_" + locale.toString();
    String sName = OiixResourceBundle.getString(sKey);
    if (sName.equals(sKey))
      return null;
    return sName;
  }

  /**
   * Font style to use for a requested style in the current default locale. Ideographic
   * scripts (Chinese, Japanese, Korean) are unreadable in bold at dialog sizes, so they get
   * the plain style.
   * @param style Font.PLAIN, Font.BOLD, Font.ITALIC or a combination
   * @return the style to use
   */
  public static int getFontStyle(int style)
  {
    String sLang = Locale.getDefault().getLanguage();
    if (sLang.equals("zh") || sLang.equals("ja") || sLang.equals("ko"))
      return Font.PLAIN;
    return style;
  }

  /**
   * Turns a list of locale names such as "en,fr,pt_BR" (braces and blanks allowed, as in
   * "{en, fr}") into a Vector of Locale.
   * @param sLangs the list, may be null
   * @return the locales, empty for a null or empty list
   */
  public static Vector strToVect(String sLangs)
  {
    Vector vLocales = new Vector();
    if (sLangs == null)
      return vLocales;

    StringTokenizer st = new StringTokenizer(sLangs, "{}, \t");
    while (st.hasMoreTokens())
    {
      String sLoc = st.nextToken();
      String sLang = sLoc;
      String sCountry = "";
      String sVariant = "";
      int i = sLoc.indexOf('_');
      if (i != -1)
      {
        sLang = sLoc.substring(0, i);
        sCountry = sLoc.substring(i + 1);
        int j = sCountry.indexOf('_');
        if (j != -1)
        {
          sVariant = sCountry.substring(j + 1);
          sCountry = sCountry.substring(0, j);
        }
      }
      vLocales.addElement(new Locale(sLang, sCountry, sVariant));
    }
    return vLocales;
  }
}
