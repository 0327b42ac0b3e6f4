package oracle.sysman.oii.oiii;

/**
 * A line of a file map file is not in the file map format.
 */
public class OiiiFileEntryFormatException extends Exception
{
  public OiiiFileEntryFormatException()
  {
    super("Invalid file map entry");
  }
}
