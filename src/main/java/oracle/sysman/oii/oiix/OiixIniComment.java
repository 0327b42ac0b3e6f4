package oracle.sysman.oii.oiix;

/**
 * A block of comment lines of an initialization file. The lines are kept as given, comment
 * character included.
 */
public class OiixIniComment extends OiixIniObject
{
  private StringBuffer m_sbText;

  /**
   * Constructor.
   * @param sLine the first line
   */
  public OiixIniComment(String sLine)
  {
    m_sbText = new StringBuffer(sLine);
  }

  /**
   * Adds a line at the end of the comment.
   * @param sLine the line
   */
  public void addLine(String sLine)
  {
    m_sbText.append(NEW_LINE).append(sLine);
  }

  /**
   * @return the lines, separated by NEW_LINE
   */
  public String toString()
  {
    return m_sbText.toString();
  }
}
