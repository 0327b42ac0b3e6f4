// Stand-in for the outside layout engine's transform exception, built on the JDK.
package oracle.bali.jle;

/**
 * Thrown when an item cannot take a transform (items stay axis-aligned, so
 * rotating or shearing transforms are refused).
 */
public class TransformException extends Exception
{
  public TransformException(String message)
  {
    super(message);
  }
}
