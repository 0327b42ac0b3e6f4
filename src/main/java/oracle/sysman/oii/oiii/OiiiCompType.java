package oracle.sysman.oii.oiii;

/**
 * Component types of an install id: a plain component, a patch or a patch set.
 */
public final class OiiiCompType
{
  public static final int COMPONENT = 1;
  public static final int PATCH = 2;
  public static final int PATCHSET = 4;


  /**
   * @param type a component type
   * @return whether the type is one of COMPONENT, PATCH or PATCHSET
   */
  public static boolean validType(int type)
  {
    return (type == COMPONENT) || (type == PATCH) || (type == PATCHSET);
  }
}
