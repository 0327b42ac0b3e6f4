package oracle.sysman.oii.oiix;

/**
 * Thrown when a process cannot be spawned or its run cannot be followed.
 */
public class OiixSpawnException extends Exception
{
  /**
   * Constructs an exception with no detail message.
   */
  public OiixSpawnException()
  {
    super();
  }

  /**
   * Constructs an exception with a detail message.
   * @param message the detail message
   */
  public OiixSpawnException(String message)
  {
    super(message);
  }
}
