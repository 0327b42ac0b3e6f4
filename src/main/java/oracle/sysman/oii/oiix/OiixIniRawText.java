package oracle.sysman.oii.oiix;

/**
 * Text of an initialization file kept verbatim: blank lines, or lines that are neither
 * section headers, pairs nor comments.
 */
public class OiixIniRawText extends OiixIniObject
{
  private String m_sText;

  /**
   * Constructor.
   * @param sText the text
   */
  public OiixIniRawText(String sText)
  {
    m_sText = sText;
  }

  /**
   * @return the text
   */
  public String toString()
  {
    return m_sText;
  }
}
