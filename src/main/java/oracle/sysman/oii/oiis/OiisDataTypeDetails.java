/*
 * Immutable record that pairs a numeric type ID and a display name with the exact Java class that
 * values of that type must have; OiisDataTypes registers and looks up these records.
 */
package oracle.sysman.oii.oiis;

/**
 * public class describing a data type: its ID, name and class.
 */
public class OiisDataTypeDetails
{
    private int     m_nID;
    private String  m_sName;
    private Class   m_typeClass;

    public OiisDataTypeDetails(int p_nID, String p_sName, Class p_typeClass)
    {
        m_nID = p_nID;
        m_sName = p_sName;
        m_typeClass = p_typeClass;

        return;
    }

    public int getID()
    {
        return m_nID;
    }

    public String getName()
    {
        return m_sName;
    }

    public Class getTypeClass()
    {
        return m_typeClass;
    }
}
