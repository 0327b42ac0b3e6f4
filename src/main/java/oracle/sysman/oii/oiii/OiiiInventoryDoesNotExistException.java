package oracle.sysman.oii.oiii;

/**
 * No central inventory pointer exists, so there is no inventory to open for
 * reading.
 */
public class OiiiInventoryDoesNotExistException extends Exception
{
  public OiiiInventoryDoesNotExistException()
  {
    super("The central inventory does not exist");
  }
}
