// Stand-in for the outside XML parser's parser base, built on the JDK's JAXP: holds the
// settings the JAXP factory is built with.
package oracle.xml.parser.v2;

/**
 * Base of the parsers: validation setting.
 */
public class XMLParser
{
  /** true to validate the documents against their DTD */
  protected boolean m_bValidating = false;

  /**
   * @param bValidating true to validate documents against their DTD
   */
  public void setValidationMode(boolean bValidating)
  {
    m_bValidating = bValidating;
  }
}
