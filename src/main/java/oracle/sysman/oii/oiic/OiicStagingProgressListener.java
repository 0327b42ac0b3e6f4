package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Follows the copying of components into a stage area.
 */
public interface OiicStagingProgressListener extends OiixProgressListener
{
  /**
   * @param compName display name of the component being staged
   */
  public void onCurrentComponent(String compName);
}
