package oracle.sysman.oix.oixp;

import java.util.Vector;

/**
 * A parsed XML element: its name, attributes, text and child elements.
 */
public interface OixpIElement
{
  public String getName();

  /**
   * Returns the value of the named attribute, or null if the element has none.
   */
  public String getAttribValue(String v_name);

  /**
   * Returns the child elements (OixpIElement) in document order.
   */
  public Vector getChildElements();

}
