/*
 * Marshals OiiiCompInvEntryIDL values into CORBA streams and Any values. The struct is described
 * by a TypeCode cached after the first call to the synchronized type(). Its first member reuses
 * OiiiCompInstallIDIDLHelper's TypeCode, and write delegates that field to
 * OiiiCompInstallIDIDLHelper.write, so the two helpers must agree on the nested layout. insert
 * writes into a stream from the Any, then lets the Any read the bytes back under the struct
 * TypeCode.
 */
package oracle.sysman.oii.oiii;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper of the struct OiiiCompInvEntryIDL { OiiiCompInstallIDIDL m_cid; string
 * m_loc; sequence&lt;string&gt; m_langVect; boolean m_topLevel; sequence&lt;long&gt;
 * m_platVect; string m_name; string m_desc; }.
 */
public abstract class OiiiCompInvEntryIDLHelper
{
  private static final String s_id = "IDL:oracle/sysman/oii/oiii/OiiiCompInvEntryIDL:1.0";
  private static TypeCode s_typeCode = null;

  public static void insert(Any a, OiiiCompInvEntryIDL that)
  {
    OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    // Only after write has filled the stream can the Any read a complete value from it.
    a.read_value(out.create_input_stream(), type());
  }

  public static synchronized TypeCode type()
  {
    if (s_typeCode == null)
    {
      // stringTC is built once and shared by the four string-typed members and the element type of
      // m_langVect.
      ORB orb = ORB.init();
      TypeCode stringTC = orb.get_primitive_tc(TCKind.tk_string);
      StructMember[] members =
      {
        new StructMember("m_cid", OiiiCompInstallIDIDLHelper.type(), null),
        new StructMember("m_loc", stringTC, null),
        new StructMember("m_langVect", orb.create_sequence_tc(0, stringTC), null),
        new StructMember("m_topLevel", orb.get_primitive_tc(TCKind.tk_boolean), null),
        new StructMember("m_platVect",
                         orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_long)), null),
        new StructMember("m_name", stringTC, null),
        new StructMember("m_desc", stringTC, null)
      };
      s_typeCode = orb.create_struct_tc(id(), "OiiiCompInvEntryIDL", members);
    }
    return s_typeCode;
  }

  public static String id()
  {
    return s_id;
  }

  public static void write(OutputStream out, OiiiCompInvEntryIDL value)
  {
    // The nested install id is written first, matching the position of m_cid in the TypeCode.
    OiiiCompInstallIDIDLHelper.write(out, value.m_cid);
    out.write_string((value.m_loc == null) ? "" : value.m_loc);
    // A null language array is sent as an empty sequence. Otherwise the count goes first and each
    // string follows, so {"en", "fr_CA"} is written as 2, "en", "fr_CA".
    String[] langs = (value.m_langVect == null) ? new String[0] : value.m_langVect;
    out.write_long(langs.length);
    for (int i = 0; i < langs.length; i++)
      out.write_string(langs[i]);
    out.write_boolean(value.m_topLevel);
    int[] plats = (value.m_platVect == null) ? new int[0] : value.m_platVect;
    out.write_long(plats.length);
    out.write_long_array(plats, 0, plats.length);
    // Null name and description become empty strings so that every string slot gets a value.
    out.write_string((value.m_name == null) ? "" : value.m_name);
    out.write_string((value.m_desc == null) ? "" : value.m_desc);
  }
}
