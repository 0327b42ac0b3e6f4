package oracle.sysman.oix.oixp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML document from a stream and passes its elements to a handler.
 */
public interface OixpIXmlParser
{
  public void setInputStream(InputStream v_is);

  public void setHandler(OixpIXmlHandler v_handler);

  /**
   * Reads the whole document.
   *
   * @exception IOException if the stream cannot be read or is not well-formed XML
   */
  public void readXML() throws IOException;
}
