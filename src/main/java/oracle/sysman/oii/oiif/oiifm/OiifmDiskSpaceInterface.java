package oracle.sysman.oii.oiif.oiifm;

import java.util.Vector;

/**
 * Provides the volumes an install writes to and the space it needs there,
 * for OiifmDiskSpacePanel.
 */
public interface OiifmDiskSpaceInterface
{
  /** Names of the volumes the components are installed into. */
  public Vector getDrivesToInstallInto();

  /** Space in bytes needed on the given volume. */
  public long getRequiredDiskSpaceOnDrive(String drive);

  /** Space in bytes needed on all volumes together. */
  public long getTotalRequiredDiskSpace();
}
