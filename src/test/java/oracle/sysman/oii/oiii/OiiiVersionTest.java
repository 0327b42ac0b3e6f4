/*
 * Checks how version strings are parsed, how short ones are padded to standard form (9.2 becomes
 * 9.2.0.0.0), how they are ordered part by part as numbers, when a build number counts, and how
 * malformed strings are handled by the lenient constructor, the throwing constructor and validate.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Version strings as the inventory and the stage carry them: parsing,
 * standard form, ordering, build numbers and malformed versions.
 */
public class OiiiVersionTest
{
  @Test
  public void parsesAndStandardizes()
  {
    assertEquals("9.2.0.1.0", new OiiiVersion("9.2.0.1.0").getVerString());
    assertEquals("9.2.0.0.0", OiiiVersion.getStandardForm("9.2").getVerString());
    assertTrue(new OiiiVersion("9.2").equals(new OiiiVersion("9.2.0.0.0")));
  }

  @Test
  public void ordersPartsNumerically()
  {
    // Parts are compared as numbers, so 10 is later than 9 even though the text "1" sorts before
    // "9".
    assertTrue(new OiiiVersion("10.1").laterThan(new OiiiVersion("9.2.0.8")));
    assertTrue(new OiiiVersion("9.2.0.2").laterThan(new OiiiVersion("9.2.0.1.0")));
    assertFalse(new OiiiVersion("9.2.0.1").laterThan(new OiiiVersion("9.2.0.1.0")));
    assertFalse(new OiiiVersion("9.2.0.1").laterThan(new OiiiVersion("9.2.0.2")));
  }

  @Test
  public void buildNumberCountsOnlyWhenAsked() throws Exception
  {
    OiiiVersion newer = new OiiiVersion("9.2.0.1.0");
    newer.setBuildNumber(5);
    OiiiVersion older = new OiiiVersion("9.2.0.1.0");
    older.setBuildNumber(3);
    // The one-argument forms ignore build numbers 5 and 3, so the two versions compare equal.
    // Passing false brings the build numbers in, making 5 later than 3 and the two versions
    // unequal.
    assertFalse(newer.laterThan(older));
    assertTrue(newer.laterThan(older, false));
    assertTrue(newer.equals(older));
    assertFalse(newer.equals(older, false));
  }

  @Test
  public void malformedVersionIsRejected()
  {
    // The one-argument constructor does not throw on a non-numeric part. It leaves the version
    // string null, and the version is then not equal even to itself; the two-argument form with
    // true throws instead.
    OiiiVersion bad = new OiiiVersion("9.x.1");
    assertNull(bad.getVerString());
    assertFalse(bad.equals(bad));
    try
    {
      new OiiiVersion("9.a.1", true);
      fail("a non-numeric inner part must be rejected");
    }
    catch (OiiiVersionFormatException e)
    {
      // expected
    }
    // A six-part string is rejected by validate.
    assertFalse(OiiiVersion.validate("1.2.3.4.5.6"));
  }
}
