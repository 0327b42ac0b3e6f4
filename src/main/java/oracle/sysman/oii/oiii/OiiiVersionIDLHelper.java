/*
 * Builds the CORBA type code of a struct holding one string, and puts values of it into an Any:
 * insert marshals the value with write into a stream from the Any, then reads that stream back
 * into the Any under the same type code.
 */
package oracle.sysman.oii.oiii;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper of the struct OiiiVersionIDL { string m_verString; }.
 */
public abstract class OiiiVersionIDLHelper
{
  private static final String s_id = "IDL:oracle/sysman/oii/oiii/OiiiVersionIDL:1.0";
  private static TypeCode s_typeCode = null;

  public static void insert(Any a, OiiiVersionIDL that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  /**
   * Synchronized so the type code is created only once, on first use, with the singleton ORB.
   */
  public static synchronized TypeCode type()
  {
    if (s_typeCode == null)
    {
      ORB orb = ORB.init();
      StructMember[] members =
      {
        new StructMember("m_verString", orb.get_primitive_tc(TCKind.tk_string), null)
      };
      s_typeCode = orb.create_struct_tc(id(), "OiiiVersionIDL", members);
    }
    return s_typeCode;
  }

  public static String id()
  {
    return s_id;
  }

  public static void write(OutputStream out, OiiiVersionIDL value)
  {
    // CORBA strings cannot be null, so a null version is sent as an empty string and comes back as
    // "".
    out.write_string((value.m_verString == null) ? "" : value.m_verString);
  }
}
