/*
 * Exposes a component context through the OiisIBaseCompContext interface by forwarding each call
 * unchanged to the wrapped OiisCompContext, adding no state of its own.
 */
package oracle.sysman.oii.oiis;

import java.util.Enumeration;

public class OiisCurBaseCompContext implements OiisIBaseCompContext
{
    private OiisCompContext m_compContext;

    public OiisCurBaseCompContext(OiisCompContext p_compContext)
    {
        m_compContext = p_compContext;
    }

    public OiisVariable getVariable(String p_varName)
    {
        return m_compContext.getVariable(p_varName);
    }

    public Enumeration getAllVariables()
    {
        return m_compContext.getAllVariables();
    }

    public Enumeration getConstants()
    {
        return m_compContext.getConstants();
    }

    public OiisCompConstants getCompConstants()
    {
        return m_compContext.getCompConstants();
    }
}
