package oracle.sysman.oii.oiif.oiifc;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * A component node that can be installed at one of several patch levels.
 */
public interface OiifcIDepPatchObject extends OiifcIDepCompObject
{
  /** The patch levels available (OiiiVersion elements). */
  public Vector getPatchLevels();

  /** The patch level chosen. */
  public OiiiVersion getSelectedPatchLevel();

  /** Chooses the patch level to install. */
  public void selectPatchLevel(OiiiVersion level);
}
