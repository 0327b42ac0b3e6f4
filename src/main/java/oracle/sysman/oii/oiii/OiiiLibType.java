package oracle.sysman.oii.oiii;

/**
 * Types of installer libraries. The value is also the index of the library
 * vector in OiiiLibrariesInfo.
 */
public final class OiiiLibType
{
  public static final int ACTION = 0;
  public static final int QUERY = 1;
  public static final int DIALOG = 2;

  /**
   * Number of library types.
   */
  public static final int NUM_TYPES = 3;


  /**
   * @param type a library type
   * @return whether the type is ACTION, QUERY or DIALOG
   */
  public static boolean validType(int type)
  {
    return (type >= ACTION) && (type < NUM_TYPES);
  }
}
