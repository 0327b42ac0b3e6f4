/*
 * Holds one public version string as a serializable transfer object, and formats itself by
 * wrapping the object in a CORBA Any.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class OiiiVersionIDL implements Serializable {
   public String m_verString;

   public OiiiVersionIDL() {}
   public OiiiVersionIDL(String m_verString) {
      this.m_verString = m_verString;
   }

   public String toString(){
     // The helper inserts this object into an Any created by the default ORB, so the returned text
     // is the Any's rendering rather than the raw string.
     Any any = ORB.init().create_any();
     OiiiVersionIDLHelper.insert(any, this);

     return any.toString();
   }
}
