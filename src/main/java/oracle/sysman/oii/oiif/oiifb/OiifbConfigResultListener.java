package oracle.sysman.oii.oiif.oiifb;

/**
 * Told when every configuration tool on a page has succeeded.
 */
public interface OiifbConfigResultListener
{
  public void onAllToolsSucceeded();
}
