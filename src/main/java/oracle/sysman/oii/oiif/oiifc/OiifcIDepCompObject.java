package oracle.sysman.oii.oiif.oiifc;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * A component node of the dependency tree.
 */
public interface OiifcIDepCompObject extends OiifcIDepBaseObject
{
  /** getInstallStatus: not installed and not selected. */
  public static final int NOT_INSTALLED = 0;
  /** getInstallStatus: selected, not installed yet. */
  public static final int NEW_INSTALL = 1;
  /** getInstallStatus: selected, the same version is installed. */
  public static final int REINSTALL = 2;
  /** getInstallStatus: selected, an older version is installed. */
  public static final int UPGRADE = 3;
  /** getInstallStatus: not selected, this version is installed. */
  public static final int ALREADY_INSTALLED = 4;
  /** getInstallStatus: not selected, another version is installed. */
  public static final int VERSION_INSTALLED = 5;

  /** The id of the component. */
  public OiiiCompInstallID getCompInstallID();

  /** True when the component will be installed. */
  public boolean isSelected();

  /**
   * Selects or deselects the component as the user asked; the engine
   * updates the components depending on it.
   */
  public void setSelected(boolean selected);

  /** True when the user may change the selection. */
  public boolean isSelectable();

  /** One of the install status constants. */
  public int getInstallStatus();

  /** The version installed, for VERSION_INSTALLED; null otherwise. */
  public OiiiVersion getInstalledVersion();

  /** True when every component below this one is selected. */
  public boolean areAllSubCmpsSelected();
}
