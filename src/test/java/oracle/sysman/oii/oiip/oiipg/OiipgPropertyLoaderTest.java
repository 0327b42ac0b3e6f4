/*
 * Checks that isSamePath on Unix treats identical paths as the same and paths differing only in
 * letter case as different.
 */
package oracle.sysman.oii.oiip.oiipg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Paths compared on this (Unix) platform.
 */
public class OiipgPropertyLoaderTest
{
  @Test
  public void samePathsAreSameOnUnix()
  {
    assertTrue(OiipgPropertyLoader.isSamePath("/u01/app/home", "/u01/app/home"));
    assertFalse(OiipgPropertyLoader.isSamePath("/u01/app/home", "/U01/app/home"));
  }
}
