package oracle.sysman.oii.oiio.oiiof;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Callback object the remote file server sends the blocks of a file to
 * (<code>saveBlock(long blockNo, sequence&lt;octet&gt; data)</code>, blocks numbered from 0). The
 * blocks are written to the target file in order, whatever order they arrive in.
 */
public class OiiofIIOPFileBlockSaverImpl extends DynamicImplementation
{
  private static final String[] INTERFACES =
    { "IDL:oracle/sysman/oii/oiio/oiiof/OiiofIIOPFileBlockSaver:1.0" };

  private FileOutputStream m_out;
  private Hashtable m_pending = new Hashtable();
  private int m_nextBlock = 0;
  private IOException m_error;
  private POA m_poa;

  public OiiofIIOPFileBlockSaverImpl(String targetPath) throws IOException
  {
    m_out = new FileOutputStream(targetPath);
  }

  /**
   * Activates the saver in the ORB's root POA and returns its reference.
   */
  org.omg.CORBA.Object getReference(ORB orb)
  {
    try
    {
      m_poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
      m_poa.the_POAManager().activate();
      return m_poa.servant_to_reference(this);
    }
    catch (InvalidName e)
    {
      throw new org.omg.CORBA.INITIALIZE(e.getMessage());
    }
    catch (org.omg.CORBA.UserException e)
    {
      throw new org.omg.CORBA.BAD_INV_ORDER(e.toString());
    }
  }

  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    return INTERFACES;
  }

  public void invoke(ServerRequest request)
  {
    if (!"saveBlock".equals(request.operation()))
      throw new org.omg.CORBA.BAD_OPERATION(request.operation());
    ORB orb = ORB.init();
    NVList args = orb.create_list(2);
    Any blockNo = orb.create_any();
    blockNo.type(orb.get_primitive_tc(TCKind.tk_long));
    Any data = orb.create_any();
    data.type(OctetSeqHelper.type());
    args.add_value("blockNo", blockNo, org.omg.CORBA.ARG_IN.value);
    args.add_value("data", data, org.omg.CORBA.ARG_IN.value);
    request.arguments(args);
    saveBlock(blockNo.extract_long(), OctetSeqHelper.extract(data));
  }

  private synchronized void saveBlock(int blockNo, byte[] data)
  {
    m_pending.put(new Integer(blockNo), data);
    try
    {
      byte[] next;
      while ((next = (byte[])m_pending.remove(new Integer(m_nextBlock))) != null)
      {
        m_out.write(next);
        m_nextBlock++;
      }
    }
    catch (IOException e)
    {
      m_error = e;
    }
    notifyAll();
  }

  /**
   * Waits until the given number of blocks has been written.
   *
   * @exception IOException when writing a block failed, or the wait was interrupted
   */
  public synchronized void waitUntilAllBlocks(int numBlocks) throws IOException
  {
    while (m_nextBlock < numBlocks && m_error == null)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        throw new IOException(e.getMessage());
      }
    }
    if (m_error != null)
      throw m_error;
  }

  /**
   * Closes the target file and withdraws the saver from the ORB.
   */
  public void close() throws IOException
  {
    m_out.close();
    if (m_poa != null)
    {
      try
      {
        m_poa.deactivate_object(m_poa.servant_to_id(this));
      }
      catch (org.omg.CORBA.UserException e)
      {
        throw new IOException(e.toString());
      }
    }
  }
}
