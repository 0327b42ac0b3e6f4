package oracle.sysman.oii.oiip.oiipg;

/**
 * Exception describing a problem with a path, with a level
 * telling the kind of problem.
 */

public class OiipgPathException extends Exception{

  /**
   * Level codes for getLevel. The constructor does not check the level against them.
   */
  public static int EMPTY_PATH = 0;

  public static int INVALID_PATH = 1;

  public static int PERM_PATH = 2;

  private int m_nLevel;

  public OiipgPathException(String message, int nLevel)
  {
    super(message);
    m_nLevel = nLevel;
  }

  public int getLevel()
  {
    return m_nLevel;
  }

  public void setLevel(int nLevel)
  {
    m_nLevel = nLevel;
  }

}
