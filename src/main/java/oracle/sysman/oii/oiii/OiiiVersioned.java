package oracle.sysman.oii.oiii;

/**
 * An object that carries a version, such as a component or library id.
 */
public interface OiiiVersioned
{
  /**
   * @return the version of this object
   */
  public OiiiVersion getVersion();
}
