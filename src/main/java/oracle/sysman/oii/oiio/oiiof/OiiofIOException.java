package oracle.sysman.oii.oiio.oiiof;

import org.omg.CORBA.UserException;

/**
 * Raised by the remote IIOP file server when reading or sending a file fails.
 */
public class OiiofIOException extends UserException
{
  public OiiofIOException(String sMsg)
  {
    super(sMsg);
  }
}
