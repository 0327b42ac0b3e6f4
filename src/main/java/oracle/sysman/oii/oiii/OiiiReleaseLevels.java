package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiix.OiixEnumException;

/**
 * Release levels of a component. Production is the default, and the names
 * are the RELEASE attribute values of the inventory.
 */
public final class OiiiReleaseLevels
{
  public static final int PRODUCTION = 0;
  public static final int DEVELOPMENT = 1;
  public static final int BETA = 2;
  public static final int ALPHA = 3;

  private static final String[] s_names =
  {
    OiiiConstants.RELEASE_LEVEL_PRODUCTION,
    OiiiConstants.RELEASE_LEVEL_DEVELOPMENT,
    OiiiConstants.RELEASE_LEVEL_BETA,
    OiiiConstants.RELEASE_LEVEL_ALPHA
  };


  /**
   * @return the release level given to ids that do not name one
   */
  public static int DefaultReleaseLevel()
  {
    return PRODUCTION;
  }

  /**
   * Maps a release level name (case ignored) to its id. An empty name gives
   * the default level.
   *
   * @exception OiixEnumException if the name is not a release level
   */
  public static int getReleaseLevelID(String name) throws OiixEnumException
  {
    if (name == null || name.trim().length() == 0)
      return DefaultReleaseLevel();

    for (int i = 0; i < s_names.length; i++)
    {
      if (s_names[i].equalsIgnoreCase(name.trim()))
        return i;
    }
    throw new OiixEnumException("Unknown release level: " + name);
  }

  /**
   * @return the inventory name of a release level
   * @exception OiixEnumException if the id is not a release level
   */
  public static String getReleaseLevelName(int level) throws OiixEnumException
  {
    validateReleaseLevel(level);
    return s_names[level];
  }

  /**
   * @exception OiixEnumException if the id is not a release level
   */
  public static void validateReleaseLevel(int level) throws OiixEnumException
  {
    if (level < 0 || level >= s_names.length)
      throw new OiixEnumException("Unknown release level: " + level);
  }
}
