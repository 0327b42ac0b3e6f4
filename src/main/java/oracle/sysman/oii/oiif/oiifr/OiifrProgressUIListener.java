package oracle.sysman.oii.oiif.oiifr;

/**
 * Receives the requests the user makes on an install progress display.
 */
public interface OiifrProgressUIListener
{
  /**
   * Starts the install.
   */
  public void onInstall();

  /**
   * The user asks to stop; the work is suspended until a confirmation or a resume.
   */
  public void onCancel();

  /**
   * @param bInstall true to cancel the whole session, false to cancel the current component
   */
  public void onCancelConfirm(boolean bInstall);

  public void onResume();
}
