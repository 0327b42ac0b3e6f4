/*
 * Pairs a version-independent representation with a target index, so the vector merge in
 * OiivVerIndObjectRep can move each rep to its live object's position.
 */
package oracle.sysman.oii.oiiv;

class OiivKeeper
{
    private OiivVerIndObjectRep m_obj;
    private int m_nIndex;


    public OiivKeeper(OiivVerIndObjectRep obj, int nIndex)
    {
        m_obj = obj;
        m_nIndex = nIndex;
    }


    public OiivVerIndObjectRep getObject()
    {
        return m_obj;
    }


    public int getIndex()
    {
        return m_nIndex;
    }
}
