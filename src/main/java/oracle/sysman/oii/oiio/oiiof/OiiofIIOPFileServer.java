/*
 * Asks a remote file server, through the ORB's dynamic invocation interface, to push one file of
 * its stage to a block saver, and turns the reply into a block count or a typed exception. The
 * server reference and ORB are given at construction. Both user exceptions are declared on the
 * request so the ORB can match them. A user-exception reply arrives as an UnknownUserException
 * whose Any holds the exception id and its message.
 */
package oracle.sysman.oii.oiio.oiiof;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.UnknownUserException;

/**
 * A remote IIOP file server: sends the blocks of a file of its stage to a block saver.
 */
public class OiiofIIOPFileServer
{
  /**
   * Repository ids that the id read from an exception reply is compared against.
   */
  static final String FNF_ID = "IDL:oracle/sysman/oii/oiio/oiiof/OiiofFileNotFoundException:1.0";
  static final String IO_ID  = "IDL:oracle/sysman/oii/oiio/oiiof/OiiofIOException:1.0";

  private ORB m_orb;
  private org.omg.CORBA.Object m_server;

  OiiofIIOPFileServer(ORB orb, org.omg.CORBA.Object server)
  {
    m_orb = orb;
    m_server = server;
  }

  /**
   * Asks the server to send a file to the saver.
   *
   * @return the number of blocks the server sends
   */
  public int getLocalCopy(String path, OiiofIIOPFileBlockSaverImpl saver)
    throws OiiofFileNotFoundException, OiiofIOException
  {
    Request req = m_server._request("getLocalCopy");
    req.add_in_arg().insert_string(path);
    // Activates the saver in the root POA before the call, so the server can call saveBlock back
    // on it.
    req.add_in_arg().insert_Object(saver.getReference(m_orb));
    req.set_return_type(m_orb.get_primitive_tc(TCKind.tk_long));
    // Both exceptions carry one string member, so a reply reads as the id string and then the
    // message string.
    StructMember[] members =
      { new StructMember("message", m_orb.get_primitive_tc(TCKind.tk_string), null) };
    req.exceptions().add(m_orb.create_exception_tc(FNF_ID, "OiiofFileNotFoundException", members));
    req.exceptions().add(m_orb.create_exception_tc(IO_ID, "OiiofIOException", members));
    req.invoke();

    Exception ex = req.env().exception();
    if (ex instanceof UnknownUserException)
    {
      Any except = ((UnknownUserException)ex).except;
      org.omg.CORBA.portable.InputStream in = except.create_input_stream();
      String id = in.read_string();
      String msg = in.read_string();
      if (FNF_ID.equals(id))
        throw new OiiofFileNotFoundException(msg);
      // Any user exception other than file-not-found, including IO_ID, becomes OiiofIOException.
      throw new OiiofIOException(msg);
    }
    if (ex instanceof SystemException)
      throw (SystemException)ex;
    // The block count, the number the saver's waitUntilAllBlocks takes.
    return req.return_value().extract_long();
  }
}
