package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * IDL form of a component install id: name, version, replace version,
 * platform ids, component type and whether the component is associated
 * with an Oracle Home.
*/
public final class OiiiCompInstallIDIDL implements Serializable
{


// PUBLIC MEMBER VARIABLES
    public String m_name;
    public OiiiVersionIDL m_version;
    public OiiiVersionIDL m_replaceVer;
    /**
     * Platform ids as a plain array. OiiiCompInstallID converts to and from a Vector of Integer
     * through OiixVectorOps.
     */
    public int[] m_platforms;
    public int m_compType;
    public boolean m_oracleHomeComp;

    // default constructor
    public OiiiCompInstallIDIDL ()
    {
    } // ctor

    // constructor initializes all fields
    public OiiiCompInstallIDIDL (
        final String m_name,
        final OiiiVersionIDL m_version,
        final OiiiVersionIDL m_replaceVer,
        final int[] m_platforms,
        final int m_compType,
        final boolean m_oracleHomeComp)
    {
        // Fields keep the given references; arrays and version objects are not copied.
        this.m_name = m_name;
        this.m_version = m_version;
        this.m_replaceVer = m_replaceVer;
	this.m_platforms = m_platforms;
	this.m_compType = m_compType;
        this.m_oracleHomeComp = m_oracleHomeComp;
    }

    // convenience method to return this OiiiCompInstallIDIDL as a String
    public String toString()
    {
        // The no-argument ORB.init returns the shared singleton ORB, used here only to create an
        // Any.
        final org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

        final org.omg.CORBA.Any any = orb.create_any();
        oracle.sysman.oii.oiii.OiiiCompInstallIDIDLHelper.insert(any, this);

        return any.toString();
    }

} // class OiiiCompInstallIDIDL
