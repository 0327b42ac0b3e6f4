/*
 * Checks forPlatform on a component id built with a one-element platform vector: the name of that
 * platform matches, and any other name, known or not, does not.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * The platforms a component id is for.
 */
public class OiiiCompInstallIDTest
{
  @Test
  public void forPlatformTakesThePlatformName()
  {
    Vector plats = new Vector();
    plats.addElement(new Integer(46));
    OiiiCompInstallID id = new OiiiCompInstallID("demo.server", new OiiiVersion("1.0"), plats);
    assertTrue(id.forPlatform("Linux"));
    assertFalse(id.forPlatform("Solaris"));
    assertFalse(id.forPlatform("no such platform"));
  }
}
