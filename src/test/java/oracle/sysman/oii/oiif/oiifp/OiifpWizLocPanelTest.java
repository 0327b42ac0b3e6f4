package oracle.sysman.oii.oiif.oiifp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * File Locations page outside a session. Runs under a display (Xvfb).
 */
public class OiifpWizLocPanelTest
{
  @Test
  public void panelWithOnlyTheTwoLocationsShowsTheSource()
  {
    OiifpWizLocPanel panel = new OiifpWizLocPanel("/stage/Disk1/products.jar", "/u01/app/home");
    assertEquals("/stage/Disk1/products.jar", panel.getFromLocation());
  }
}
