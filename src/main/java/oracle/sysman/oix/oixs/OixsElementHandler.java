package oracle.sysman.oix.oixs;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * A node of the handler tree of an OixsDefaultHandler: handles the elements of one tag, and
 * names the handlers of their child elements. What a handler does not read of its element
 * (attributes not asked for, child elements without a handler) is kept in its unknown element,
 * so that writers can put it back.
 */
public class OixsElementHandler
{
  private String m_sTagName;

  /** child tag name -> handler */
  private Hashtable m_childHandlers = new Hashtable();

  /** what was not read of the element last started */
  private XMLElement m_unknownElement = null;

  /**
   * Constructor for a handler whose tag is given when it is added to its parent.
   */
  public OixsElementHandler()
  {
    this(null);
  }

  /**
   * Constructor.
   * @param sTagName the tag of the elements handled
   */
  public OixsElementHandler(String sTagName)
  {
    m_sTagName = sTagName;
  }

  /**
   * @return the tag of the elements handled, null when not given
   */
  public String getTagName()
  {
    return m_sTagName;
  }

  /**
   * Names the handler of the child elements of a tag.
   * @param sTagName the child tag
   * @param handler  its handler
   */
  public void addChildHandler(String sTagName, OixsElementHandler handler)
  {
    m_childHandlers.put(sTagName, handler);
  }

  /**
   * @param sTagName a child tag
   * @return the handler of that child, or null
   */
  public OixsElementHandler getChildHandler(String sTagName)
  {
    return (OixsElementHandler) m_childHandlers.get(sTagName);
  }

  /**
   * Called when an element of this handler starts. Attributes a subclass reads here through
   * getValue are known; the others go to the unknown element. A plain handler knows no
   * attribute: it keeps them all in the unknown element.
   * @param sName  the element tag
   * @param attrs  the attributes
   * @throws SAXException to stop the parse
   */
  public void onStart(String sName, AttributeList attrs) throws SAXException
  {
    int n = attrs.getLength();
    for (int i = 0; i < n; i++)
      m_unknownElement.setAttribute(attrs.getName(i), attrs.getValue(i));
  }

  /**
   * Called when an element of this handler ends, after its children.
   * @param sName the element tag
   * @throws SAXException to stop the parse
   */
  public void onEnd(String sName) throws SAXException
  {
    // event hook (like a SAX adapter method): a plain handler has nothing to finish
  }

  /**
   * @return what was not read of the element last started (attributes and child elements,
   *         never text), or null before any element started
   */
  public XMLElement getUnknownXMLElement()
  {
    return m_unknownElement;
  }

  /**
   * Starts an element: clears the state of this handler's occurrence and of its children,
   * calls onStart and keeps the attributes it did not read.
   */
  void start(String sName, AttributeList attrs) throws SAXException
  {
    m_unknownElement = new XMLElement(sName);
    Enumeration en = m_childHandlers.elements();
    while (en.hasMoreElements())
      ((OixsElementHandler) en.nextElement()).clear();

    OixsTrackingAttributeList tracked = new OixsTrackingAttributeList(attrs);
    onStart(sName, tracked);
    int n = attrs.getLength();
    for (int i = 0; i < n; i++)
    {
      if (!tracked.wasRead(i))
        m_unknownElement.setAttribute(attrs.getName(i), attrs.getValue(i));
    }
  }

  /**
   * Forgets what was gathered from a previous occurrence of the element.
   */
  void clear()
  {
    m_unknownElement = null;
  }
}
