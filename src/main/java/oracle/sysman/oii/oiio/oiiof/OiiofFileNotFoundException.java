package oracle.sysman.oii.oiio.oiiof;

import org.omg.CORBA.UserException;

/**
 * Raised by the remote IIOP file server when the requested file does not exist.
 */
public class OiiofFileNotFoundException extends UserException
{
  public OiiofFileNotFoundException(String sMsg)
  {
    super(sMsg);
  }
}
