/*
 * A component context that also holds a base context, set and read through a plain setter and
 * getter.
 */
package oracle.sysman.oii.oiis;

public class OiisPatchContext extends OiisCompContext
{

    private static final boolean s_debug = false;

    private static final int s_debugCategory = 2097152;

    /**
     * Null until setBaseContext is called.
     */
    private OiisIBaseCompContext m_baseContext = null;

    protected OiisPatchContext()
    {
        super();
    }

    protected OiisPatchContext( int iCompMajorVersion, int iCompMinorVersion, int iCompPatchSetNo )
    {
        super( iCompMajorVersion, iCompMinorVersion, iCompPatchSetNo );
    }

    public void setBaseContext( OiisIBaseCompContext ibBase )
    {
        m_baseContext = ibBase;
    }

    public OiisIBaseCompContext getBaseContext()
    {
        return m_baseContext;
    }

}
