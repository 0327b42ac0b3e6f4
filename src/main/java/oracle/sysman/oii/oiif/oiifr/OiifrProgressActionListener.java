package oracle.sysman.oii.oiif.oiifr;

import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Receives the progress of an install or deinstall from the actions phase.
 */
public interface OiifrProgressActionListener extends OiixProgressListener
{
  public void setTotalBytes(long totalBytes);

  public void setStatus(String status);

  public void addBytes(int bytes);

  public void removeBytes(int bytes);

  public void onDoneProgress();

  /**
   * @param componentName display name of the component being worked on
   */
  public void onCurrentComponent(String componentName);

  public void onStartDeinstall();

  public void onStartInstall();

  public void onStartLink();

  public void onSuspend();

  public void onResume();

  /**
   * Moves the progress on by a share of the whole.
   */
  public void addPercentage(int percentage);

  /**
   * @return true when progress is counted in percentages rather than bytes
   */
  public boolean isNewProgressUsed();
}
