package oracle.sysman.oii.oiix;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * Suffixes of localized resource names.
 */
public final class OiixResourceVariants
{

  /**
   * The suffixes for the default locale, the most specific first and "" last, e.g.
   * "_fr_CA", "_fr", "" for fr_CA.
   * @return an Enumeration of String
   */
  public static Enumeration genResourceVariants()
  {
    Locale locale = Locale.getDefault();
    String sLang = locale.getLanguage();
    String sCountry = locale.getCountry();
    String sVariant = locale.getVariant();

    Vector v = new Vector(4);
    if (sLang.length() > 0)
    {
      if (sCountry.length() > 0)
      {
        if (sVariant.length() > 0)
          v.addElement("_" + sLang + "_" + sCountry + "_" + sVariant);
        v.addElement("_" + sLang + "_" + sCountry);
      }
      v.addElement("_" + sLang);
    }
    v.addElement("");
    return v.elements();
  }
}
