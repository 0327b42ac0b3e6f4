package oracle.sysman.oii.oiii;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * IDL form of an Oracle Home: its location and index.
 */

public final class OiiiOracleHomeInfoIDL implements Serializable
{

  /**
   * Location of the oracle or applications home.
   */
  public String m_location;

  /**
   * Index of the oracle or applications home.
   */
  public int m_index;

  /**
   * Null constructor.
   */
  public OiiiOracleHomeInfoIDL() {
  }

  /**
   * Construct a <code> OiiiOracleHomeIDL </code> object.
   * @param s oracle or applications home location
   * @param i index of the oracle or applications home of <code> s </code>.
   */
  public OiiiOracleHomeInfoIDL(String s, int i) {
    m_location = s;
    m_index = i;
  }

  /**
   * Returns the string representation of this <code> OiiiOraclehomeInfoIDL </code>
   * object.
   * @return this <code> OiiiOraclehomeInfoIDL </code> object's string representation
   */
  public String toString() {
    // Builds a CORBA Any through ORB.init() on every call and inserts this object with the helper.
    // The result is the Any's string form rather than a field-by-field listing.
    Any any = ORB.init().create_any();
    OiiiOracleHomeInfoIDLHelper.insert(any, this);
    return any.toString();
  }

}
