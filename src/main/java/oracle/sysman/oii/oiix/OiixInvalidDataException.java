package oracle.sysman.oii.oiix;

/**
 * This class represents an invalid data exception.
 */
public class OiixInvalidDataException extends Exception
{
  /**
   * Constructs a new instance with null as its detail message.
   */
  public OiixInvalidDataException ()
  {
    // The detail message stays null, so getMessage() returns null for instances built this way.
    super();
  }

  /**
   * Constructs a new instance with the specified detail message.
   * @param message the detail message. The detail message is saved for 
   *  later retrieval by the Throwable.getMessage() method.
   */
  public OiixInvalidDataException (String message)
  {
    super(message);
  }
}
