package oracle.sysman.oii.oiii;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * The inventory exists but cannot be read: it is corrupt, or it needs a later
 * installer than the running one.
 */
public class OiiiInstallInventoryReadException extends IOException
{
  /**
   * @param msg the message
   */
  public OiiiInstallInventoryReadException(String msg)
  {
    super(msg);
  }

  /**
   * @param cause the parser exception that made the read fail
   * @param msg the message
   */
  public OiiiInstallInventoryReadException(SAXException cause, String msg)
  {
    super(msg, cause);
  }
}
