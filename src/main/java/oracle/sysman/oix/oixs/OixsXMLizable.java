package oracle.sysman.oix.oixs;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.xml.parser.v2.XMLElement;

/**
 * An object with an XML form.
 */
public interface OixsXMLizable
{
  /**
   * Writes the XML form of the object.
   * @param pw the writer
   * @throws IOException if writing fails
   */
  public void writeXML(PrintWriter pw) throws IOException;

  /**
   * @return the XML form of the object, as a detached element tree
   */
  public XMLElement toXML();
}
