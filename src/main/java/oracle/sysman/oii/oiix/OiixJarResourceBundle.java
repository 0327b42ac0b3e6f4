package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Message bundle of a component or library jar. Bundles added later override the earlier
 * ones (a child library's bundle over its parent's).
 */
public class OiixJarResourceBundle implements OiixJarResourceIF
{
  /** base name of the resource bundle a library jar carries */
  public static final String LIBRARY_BUNDLE_NAME = "libRes";

  /** the bundles, the first added first */
  private Vector m_bundles = new Vector(2);

  /**
   * Constructor.
   * @param rb the base bundle
   */
  public OiixJarResourceBundle(ResourceBundle rb)
  {
    m_bundles.addElement(rb);
  }

  /**
   * Adds a bundle whose keys override those of the bundles added before.
   * @param rb the bundle
   */
  public void addResourceBundle(ResourceBundle rb)
  {
    m_bundles.addElement(rb);
  }

  /**
   * @param sKey the key
   * @return the string of the last added bundle that has the key
   * @throws MissingResourceException when no bundle has it
   */
  public String getString(String sKey)
  {
    for (int i = m_bundles.size() - 1; i >= 0; i--)
    {
      ResourceBundle rb = (ResourceBundle) m_bundles.elementAt(i);
      if (rb.containsKey(sKey))
        return rb.getString(sKey);
    }
    throw new MissingResourceException(sKey, getClass().getName(), sKey);
  }

  /**
   * @param sKey   the key
   * @param params the arguments of the MessageFormat pattern
   * @return the formatted string
   * @throws MissingResourceException when no bundle has the key
   */
  public String getString(String sKey, Object[] params)
  {
    return MessageFormat.format(getString(sKey), params);
  }

  /**
   * @return the base bundle
   */
  public ResourceBundle getJarBundle()
  {
    return (ResourceBundle) m_bundles.elementAt(0);
  }

  /**
   * Loads the resource bundle of a library jar, for the default locale.
   * @param loader the class loader of the jar
   * @return the bundle
   * @throws MissingResourceException when the jar has none
   */
  public static ResourceBundle extractBundle(OiixJarClassLoader loader)
  {
    return ResourceBundle.getBundle(LIBRARY_BUNDLE_NAME, Locale.getDefault(), loader);
  }

  /**
   * Loads the resource bundle of a library jar, for the default locale.
   * @param sJarLoc the path of the jar
   * @return the bundle
   * @throws MissingResourceException when the jar has none
   * @throws IOException when the jar cannot be read
   */
  public static ResourceBundle extractBundle(String sJarLoc) throws IOException
  {
    return extractBundle(OiixJarClassLoader.createLoader(sJarLoc, true));
  }
}
