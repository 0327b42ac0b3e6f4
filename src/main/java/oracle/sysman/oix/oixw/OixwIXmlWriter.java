package oracle.sysman.oix.oixw;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * An object that writes its own XML form (see OixwXmlWriterOps.writeXmlForm).
 */
public interface OixwIXmlWriter
{
  /**
   * Writes the XML form of the object.
   * @param pw the writer
   * @throws IOException if writing fails
   */
  public void writeXmlForm(PrintWriter pw) throws IOException;
}
