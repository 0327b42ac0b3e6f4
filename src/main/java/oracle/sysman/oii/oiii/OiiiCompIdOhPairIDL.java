package oracle.sysman.oii.oiii;

import java.io.Serializable;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * IDL form of {@link OiiiCompIdOhPair}.
 */
public final class OiiiCompIdOhPairIDL implements Serializable
{
    public OiiiCompInstallIDIDL m_compID;
    public int m_ohIndex;    // The index into the inventory of the OH

    /**
     * The no-argument form leaves m_compID null and m_ohIndex 0.
     */
    public OiiiCompIdOhPairIDL()
    {
    }
    public OiiiCompIdOhPairIDL(OiiiCompInstallIDIDL compID, int ohIndex)
    {
        m_compID = compID;
        m_ohIndex = ohIndex;
    }

    public String toString()
    {
        // Each call uses the default ORB and writes this pair into a fresh Any through the helper
        // to produce the text.
        Any a = ORB.init().create_any();
        OiiiCompIdOhPairIDLHelper.insert(a, this);
        return(a.toString());
    }
}
