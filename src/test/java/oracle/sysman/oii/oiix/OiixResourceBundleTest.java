/*
 * Checks installer message lookup under different default locales: argument formatting, fallback
 * from the French bundle to the base bundle, unknown keys and language display names. Each test
 * changes the default locale, and restoreLocale puts back the value captured when the test
 * instance was built.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import oracle.sysman.oii.oiir.OiirRuntimeRes;

import org.junit.After;
import org.junit.Test;

/**
 * Looks up installer messages through OiixResourceBundle and OiixLanguage.
 */
public class OiixResourceBundleTest
{
  /**
   * Captured at construction; JUnit builds a new instance for each test.
   */
  private Locale m_saved = Locale.getDefault();

  @After
  public void restoreLocale()
  {
    Locale.setDefault(m_saved);
  }

  @Test
  public void messagesFollowTheDefaultLocaleWithEnglishFallback()
  {
    Locale.setDefault(Locale.FRENCH);
    // The Integer 3 is formatted into the message, and the English check passes the String "3"
    // with the same result.
    assertEquals(" (3 produits)",
                 OiixResourceBundle.getString("S_PRODUCTS", new Object[] {new Integer(3)}));
    // a key the French bundle lacks comes from the base bundle
    assertEquals(new OiirRuntimeRes().getString("S_CLUSTER_COPY_ERROR"),
                 OiixResourceBundle.getString("S_CLUSTER_COPY_ERROR"));
    assertEquals("Français", OiixLanguage.getDisplayName(Locale.FRENCH));

    Locale.setDefault(Locale.ENGLISH);
    assertEquals(" (3 products)",
                 OiixResourceBundle.getString("S_PRODUCTS", new String[] {"3"}));
  }

  @Test
  public void unknownKeysAndLanguages()
  {
    Locale.setDefault(Locale.ENGLISH);
    // An unknown key comes back as the key itself.
    assertEquals("S_NO_SUCH_MESSAGE", OiixResourceBundle.getString("S_NO_SUCH_MESSAGE"));
    // A language with no display name gives null.
    assertNull(OiixLanguage.getDisplayName(new Locale("xx", "")));
  }

  @Test
  public void aKeyInNoBundleGivesTheDefault()
  {
    Locale.setDefault(Locale.FRENCH);
    OiixBaseResourceBundle rb = new OiixBaseResourceBundle(OiixResourceBundle.RESOURCE_NAME);
    // With a default given, an unknown key returns the default instead of the key.
    assertEquals("none", rb.getString("S_NO_SUCH_MESSAGE", "none"));
    assertEquals(new OiirRuntimeRes().getString("S_CLUSTER_COPY_ERROR"),
                 rb.getString("S_CLUSTER_COPY_ERROR", "none"));
  }
}
