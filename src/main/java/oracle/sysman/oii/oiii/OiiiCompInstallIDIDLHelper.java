/*
 * Marshals OiiiCompInstallIDIDL values into CORBA streams and Any values. The struct's layout is
 * described by a TypeCode that is built once and then reused. insert writes the value to a stream
 * created by the Any, then has the Any read it back under that TypeCode. write emits the six
 * fields in the TypeCode's member order and hands both version fields to OiiiVersionIDLHelper.
 * type() is synchronized and caches its result in a static field that every caller shares.
 */
package oracle.sysman.oii.oiii;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper of the struct OiiiCompInstallIDIDL { string m_name; OiiiVersionIDL
 * m_version; OiiiVersionIDL m_replaceVer; sequence&lt;long&gt; m_platforms; long
 * m_compType; boolean m_oracleHomeComp; }.
 */
public abstract class OiiiCompInstallIDIDLHelper
{
  private static final String s_id = "IDL:oracle/sysman/oii/oiii/OiiiCompInstallIDIDL:1.0";
  private static TypeCode s_typeCode = null;

  public static void insert(Any a, OiiiCompInstallIDIDL that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // The Any takes its contents from the finished stream, so this must follow write; reading
    // earlier would see an incomplete struct.
    a.read_value(out.create_input_stream(), type());
  }

  public static synchronized TypeCode type()
  {
    if (s_typeCode == null)
    {
      // The no-argument ORB.init() gives the singleton ORB, which is used here only as a factory
      // for TypeCodes.
      ORB orb = ORB.init();
      StructMember[] members =
      {
        new StructMember("m_name", orb.get_primitive_tc(TCKind.tk_string), null),
        new StructMember("m_version", OiiiVersionIDLHelper.type(), null),
        new StructMember("m_replaceVer", OiiiVersionIDLHelper.type(), null),
        new StructMember("m_platforms",
                         orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_long)), null),
        new StructMember("m_compType", orb.get_primitive_tc(TCKind.tk_long), null),
        new StructMember("m_oracleHomeComp", orb.get_primitive_tc(TCKind.tk_boolean), null)
      };
      s_typeCode = orb.create_struct_tc(id(), "OiiiCompInstallIDIDL", members);
    }
    return s_typeCode;
  }

  public static String id()
  {
    return s_id;
  }

  public static void write(OutputStream out, OiiiCompInstallIDIDL value)
  {
    // A null name is written as the empty string, so the stream always carries a string in this
    // slot.
    out.write_string((value.m_name == null) ? "" : value.m_name);
    OiiiVersionIDLHelper.write(out, value.m_version);
    OiiiVersionIDLHelper.write(out, value.m_replaceVer);
    // A sequence goes out as its length followed by its elements. A null array is sent as an empty
    // sequence, and platforms {46, 912} are sent as 2, 46, 912.
    int[] plats = (value.m_platforms == null) ? new int[0] : value.m_platforms;
    out.write_long(plats.length);
    out.write_long_array(plats, 0, plats.length);
    out.write_long(value.m_compType);
    out.write_boolean(value.m_oracleHomeComp);
  }
}
