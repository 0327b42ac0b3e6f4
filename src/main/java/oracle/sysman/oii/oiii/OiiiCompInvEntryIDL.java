package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * IDL form of an inventory entry of a component: component id, location,
 * languages, top level flag, platforms, name and description.
*/
public final class OiiiCompInvEntryIDL implements Serializable
{


// PUBLIC MEMBER VARIABLES
    public oracle.sysman.oii.oiii.OiiiCompInstallIDIDL m_cid;
    public String m_loc;
    public String[] m_langVect;
    public boolean m_topLevel;
    /**
     * A platform list separate from m_cid.m_platforms; nothing here keeps the two the same.
     */
    public int[] m_platVect;
    public String m_name;
    public String m_desc;

    // default constructor
    public OiiiCompInvEntryIDL ()
    {
    } // ctor

    // constructor initializes all fields
    public OiiiCompInvEntryIDL (
        final oracle.sysman.oii.oiii.OiiiCompInstallIDIDL m_cid,
        final String m_loc,
        final String[] m_langVect,
        final boolean m_topLevel,
	final int [] m_platVect,
        final String m_name,
        final String m_desc)
    {
        // The arrays and the nested id are stored by reference, not copied.
        this.m_cid = m_cid;
        this.m_loc = m_loc;
        this.m_langVect = m_langVect;
        this.m_topLevel = m_topLevel;
        this.m_platVect = m_platVect;
        this.m_name = m_name;
        this.m_desc = m_desc;
    }

    // convenience method to return this OiiiCompInvEntryIDL as a String
    public String toString()
    {
        final org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

        final org.omg.CORBA.Any any = orb.create_any();
        // The string form comes from the Any that the helper fills, not from the fields directly.
        oracle.sysman.oii.oiii.OiiiCompInvEntryIDLHelper.insert(any, this);

        return any.toString();
    }

} // class OiiiCompInvEntryIDL
