/*
 * Builds the CORBA type code for the OiiiOracleHomeInfoIDL struct and marshals values of it.
 * insert writes a value into an output stream and reads it back into the Any under that type code;
 * type() creates the code once and caches it.
 */
package oracle.sysman.oii.oiii;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper of the struct OiiiOracleHomeInfoIDL { string m_location; long m_index; }.
 */
public abstract class OiiiOracleHomeInfoIDLHelper
{
  private static final String s_id = "IDL:oracle/sysman/oii/oiii/OiiiOracleHomeInfoIDL:1.0";
  private static TypeCode s_typeCode = null;

  public static void insert(Any a, OiiiOracleHomeInfoIDL that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  /**
   * Synchronized so that concurrent callers build the cached type code only once; member order
   * must match the write order in write.
   */
  public static synchronized TypeCode type()
  {
    if (s_typeCode == null)
    {
      ORB orb = ORB.init();
      StructMember[] members =
      {
        new StructMember("m_location", orb.get_primitive_tc(TCKind.tk_string), null),
        new StructMember("m_index", orb.get_primitive_tc(TCKind.tk_long), null)
      };
      s_typeCode = orb.create_struct_tc(id(), "OiiiOracleHomeInfoIDL", members);
    }
    return s_typeCode;
  }

  public static String id()
  {
    return s_id;
  }

  public static void write(OutputStream out, OiiiOracleHomeInfoIDL value)
  {
    // A null location is marshalled as an empty string, then the index as a CORBA long.
    out.write_string((value.m_location == null) ? "" : value.m_location);
    out.write_long(value.m_index);
  }
}
