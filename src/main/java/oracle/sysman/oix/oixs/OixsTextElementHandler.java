package oracle.sysman.oix.oixs;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Handler of an element holding text: gathers its character data.
 */
public class OixsTextElementHandler extends OixsElementHandler
{
  private StringBuffer m_sbText = null;

  /**
   * Constructor for a handler whose tag is given when it is added to its parent.
   */
  public OixsTextElementHandler()
  {
    super();
  }

  /**
   * Constructor.
   * @param sTagName the tag of the elements handled
   */
  public OixsTextElementHandler(String sTagName)
  {
    super(sTagName);
  }

  /**
   * Starts gathering the text of a new occurrence.
   */
  public void onStart(String sName, AttributeList attrs) throws SAXException
  {
    m_sbText = new StringBuffer();
  }

  /**
   * Adds character data of the element.
   */
  void addText(char[] ch, int start, int length)
  {
    m_sbText.append(ch, start, length);
  }

  /**
   * @return the text of the element last read, without surrounding white space; null if the
   *         element did not occur in the current parent element
   */
  public String getText()
  {
    if (m_sbText == null)
      return null;
    return m_sbText.toString().trim();
  }

  void clear()
  {
    super.clear();
    m_sbText = null;
  }
}
