package oracle.sysman.oii.oiio.oiiof;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Stand-in for the remote IIOP file service an <code>oraIIOP://host:port/&lt;stage&gt;/products.jar</code>
 * source is fetched from (OiiofIIOPFileLoader): it serves the stages below one directory of this
 * machine. The service has the object key <code>OraIIOPFileService</code>;
 * <code>getFileServer(path)</code> gives the file server of the stage <code>&lt;directory&gt;/path</code>,
 * whose <code>getLocalCopy(path, saver)</code> sends the blocks of a file of the stage to the
 * loader's block saver and returns their number, or raises OiiofFileNotFoundException or
 * OiiofIOException.
 * <p>
 * Usage: <code>java oracle.sysman.oii.oiio.oiiof.OiiofIIOPStageServer &lt;port&gt; &lt;directory&gt;</code>
 */
public class OiiofIIOPStageServer
{
  private static final String SERVICE_NAME = "OraIIOPFileService";
  private static final int BLOCK_SIZE = 65536;
  /** the server whose ORB is being made */
  private static OiiofIIOPStageServer s_starting;

  private ORB m_orb;
  private POA m_poa;
  private File m_root;
  /** stage path -> reference of its file server */
  private Hashtable m_fileServers = new Hashtable();

  /**
   * Starts serving the stages below a directory on a port of this machine.
   */
  public OiiofIIOPStageServer(int port, String root) throws org.omg.CORBA.UserException
  {
    m_root = new File(root);
    Properties props = new Properties();
    props.put("com.sun.corba.ee.ORBServerHost", "localhost");
    props.put("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
    props.put("org.omg.PortableInterceptor.ORBInitializerClass." + Initializer.class.getName(), "");
    synchronized (OiiofIIOPStageServer.class)
    {
      s_starting = this;
      m_orb = ORB.init(new String[0], props);
      s_starting = null;
    }
    m_poa.the_POAManager().activate();
  }

  /**
   * Makes the service and registers it as an initial reference of the ORB, which serves the
   * ORB's initial references under their names as object keys (corbaloc).
   */
  private void register(ORBInitInfo info) throws org.omg.CORBA.UserException
  {
    m_poa = POAHelper.narrow(info.resolve_initial_references("RootPOA"));
    info.register_initial_reference(SERVICE_NAME, m_poa.servant_to_reference(new Service()));
  }

  /**
   * Registers the service of the server whose ORB is being made, once the ORB can give its
   * root POA.
   */
  public static class Initializer extends org.omg.CORBA.LocalObject implements ORBInitializer
  {
    public void pre_init(ORBInitInfo info)
    {
      // the root POA is only there after init
    }

    public void post_init(ORBInitInfo info)
    {
      try
      {
        s_starting.register(info);
      }
      catch (org.omg.CORBA.UserException e)
      {
        throw new org.omg.CORBA.INITIALIZE(e.toString());
      }
    }
  }

  /**
   * Stops serving.
   */
  public void shutdown()
  {
    m_orb.shutdown(true);
  }

  private synchronized org.omg.CORBA.Object getFileServer(String path)
    throws org.omg.CORBA.UserException
  {
    org.omg.CORBA.Object server = (org.omg.CORBA.Object)m_fileServers.get(path);
    if (server == null)
    {
      server = m_poa.servant_to_reference(new FileServer(new File(m_root, path)));
      m_fileServers.put(path, server);
    }
    return server;
  }

  /**
   * The arguments of a request, read as the given type codes.
   */
  private NVList arguments(ServerRequest request, TypeCode[] types)
  {
    NVList args = m_orb.create_list(types.length);
    for (int i = 0; i < types.length; i++)
    {
      Any arg = m_orb.create_any();
      arg.type(types[i]);
      args.add_value("arg" + i, arg, org.omg.CORBA.ARG_IN.value);
    }
    request.arguments(args);
    return args;
  }

  private Any arg(NVList args, int index)
  {
    try
    {
      return args.item(index).value();
    }
    catch (org.omg.CORBA.Bounds e)
    {
      throw new org.omg.CORBA.BAD_PARAM(e.toString());
    }
  }

  /** the service: getFileServer(in string path) returns Object */
  private class Service extends DynamicImplementation
  {
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
      return new String[] { "IDL:oracle/sysman/oii/oiio/oiiof/OiiofIIOPFileService:1.0" };
    }

    public void invoke(ServerRequest request)
    {
      if (!"getFileServer".equals(request.operation()))
        throw new org.omg.CORBA.BAD_OPERATION(request.operation());
      NVList args = arguments(request, new TypeCode[] { m_orb.get_primitive_tc(TCKind.tk_string) });
      Any result = m_orb.create_any();
      try
      {
        result.insert_Object(getFileServer(arg(args, 0).extract_string()));
      }
      catch (org.omg.CORBA.UserException e)
      {
        throw new org.omg.CORBA.INTERNAL(e.toString());
      }
      request.set_result(result);
    }
  }

  /** the file server of a stage: getLocalCopy(in string path, in Object saver) returns long */
  private class FileServer extends DynamicImplementation
  {
    private File m_stage;

    FileServer(File stage)
    {
      m_stage = stage;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
      return new String[] { "IDL:oracle/sysman/oii/oiio/oiiof/OiiofIIOPFileServer:1.0" };
    }

    public void invoke(ServerRequest request)
    {
      if (!"getLocalCopy".equals(request.operation()))
        throw new org.omg.CORBA.BAD_OPERATION(request.operation());
      NVList args = arguments(request, new TypeCode[] {
        m_orb.get_primitive_tc(TCKind.tk_string), m_orb.get_primitive_tc(TCKind.tk_objref) });
      File file = new File(m_stage, arg(args, 0).extract_string());
      if (!file.isFile())
      {
        request.set_exception(userException(OiiofIIOPFileServer.FNF_ID, "OiiofFileNotFoundException",
                                            file.getPath()));
        return;
      }
      try
      {
        Any result = m_orb.create_any();
        result.insert_long(sendBlocks(file, arg(args, 1).extract_Object()));
        request.set_result(result);
      }
      catch (IOException e)
      {
        request.set_exception(userException(OiiofIIOPFileServer.IO_ID, "OiiofIOException",
                                            file.getPath() + ": " + e.getMessage()));
      }
    }

    /**
     * Sends the blocks of a file to a saver, numbered from 0.
     *
     * @return the number of blocks sent
     */
    private int sendBlocks(File file, org.omg.CORBA.Object saver) throws IOException
    {
      FileInputStream in = new FileInputStream(file);
      int blockNo = 0;
      try
      {
        byte[] buf = new byte[BLOCK_SIZE];
        int n;
        while ((n = in.readNBytes(buf, 0, BLOCK_SIZE)) > 0)
        {
          byte[] data = new byte[n];
          System.arraycopy(buf, 0, data, 0, n);
          Request req = saver._request("saveBlock");
          req.add_in_arg().insert_long(blockNo);
          OctetSeqHelper.insert(req.add_in_arg(), data);
          req.invoke();
          if (req.env().exception() != null)
            throw new IOException(req.env().exception().toString());
          blockNo++;
        }
      }
      finally
      {
        in.close();
      }
      return blockNo;
    }
  }

  /**
   * A user exception of the file server (id, message) as an Any.
   */
  private Any userException(String id, String name, String message)
  {
    StructMember[] members =
      { new StructMember("message", m_orb.get_primitive_tc(TCKind.tk_string), null) };
    TypeCode tc = m_orb.create_exception_tc(id, name, members);
    org.omg.CORBA.portable.OutputStream out = m_orb.create_output_stream();
    out.write_string(id);
    out.write_string(message);
    Any except = m_orb.create_any();
    except.read_value(out.create_input_stream(), tc);
    return except;
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length != 2)
    {
      System.out.println("Usage :: java oracle.sysman.oii.oiio.oiiof.OiiofIIOPStageServer <port> <directory>");
      return;
    }
    OiiofIIOPStageServer server = new OiiofIIOPStageServer(Integer.parseInt(args[0]), args[1]);
    System.out.println("Serving " + args[1] + " as oraIIOP://localhost:" + args[0] + "/");
    server.m_orb.run();
  }
}
