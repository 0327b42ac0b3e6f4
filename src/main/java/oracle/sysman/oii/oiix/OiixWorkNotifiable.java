package oracle.sysman.oii.oiix;

/**
 * Told when a client starts and ends a piece of work.
 */
public interface OiixWorkNotifiable
{
  /**
   * @param client the client starting work
   */
  public void workStarted(Object client);

  /**
   * @param client the client whose work ended
   */
  public void workCompleted(Object client);
}
