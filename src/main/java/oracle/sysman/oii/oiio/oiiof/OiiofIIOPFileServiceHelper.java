package oracle.sysman.oii.oiio.oiiof;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.TCKind;

/**
 * Client side of the remote IIOP file service: finds the service on a host and asks it for the
 * file server of a stage. Calls go through the dynamic invocation interface of the ORB, so no
 * IDL-generated stubs are needed.
 */
public class OiiofIIOPFileServiceHelper
{
  /** the full ORB calls go through, made on the first bind */
  private static ORB s_orb;

  private ORB m_orb;
  private org.omg.CORBA.Object m_service;

  private OiiofIIOPFileServiceHelper(ORB orb, org.omg.CORBA.Object service)
  {
    m_orb = orb;
    m_service = service;
  }

  /**
   * Binds to the named service on a host (corbaloc object key = service name). The service is
   * reached through a full ORB of this helper, made once: the caller's ORB may be the singleton
   * ORB, which resolves no object references.
   *
   * @param orb not used
   * @param options not used
   */
  public static OiiofIIOPFileServiceHelper bind(ORB orb, String serviceName, String host, Object options)
  {
    synchronized (OiiofIIOPFileServiceHelper.class)
    {
      if (s_orb == null)
        s_orb = ORB.init(new String[0], null);
    }
    org.omg.CORBA.Object service = s_orb.string_to_object("corbaloc:iiop:" + host + "/" + serviceName);
    return new OiiofIIOPFileServiceHelper(s_orb, service);
  }

  /**
   * The file server of the stage at an ORB path of the service.
   */
  public OiiofIIOPFileServer getFileServer(String orbPath)
  {
    Request req = m_service._request("getFileServer");
    req.add_in_arg().insert_string(orbPath);
    req.set_return_type(m_orb.get_primitive_tc(TCKind.tk_objref));
    req.invoke();
    Exception ex = req.env().exception();
    if (ex != null)
      throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
    return new OiiofIIOPFileServer(m_orb, req.return_value().extract_Object());
  }
}
