package oracle.sysman.oii.oiix;

import java.io.IOException;

/**
 * Thrown when the contents of an initialization file cannot be understood, e.g. a value
 * naming an unknown environment variable.
 */
public class OiixIniParsingException extends IOException
{
  /**
   * Constructor.
   * @param message the detail message
   */
  public OiixIniParsingException(String message)
  {
    super(message);
  }
}
