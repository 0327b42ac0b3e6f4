package oracle.sysman.oii.oiii;

/**
 * Called back after the install inventory has been saved, so that the
 * environment (registry, home counters) can follow it.
 */
public interface OiiiInventoryEnvUpdater
{
  /**
   * @param installInv the inventory just saved
   */
  public void updateEnv(OiiiInstallInventory installInv);
}
