package oracle.sysman.oii.oiis;

/**
 *
 * This is a dialog inout item. The input for the dialog is obtained from the
 * var owner while the output is the current value of the dialog control.
 *
 */
public class OiisDlgInOutElem
{
    private String m_property;
    private String m_varName;
    private Object m_defaultVal;
    private boolean m_bSecure;

    /**
     * creates a new OiisDlgInOutElem
     *
     * @param property property to be changed/set in dialog
     * @param varName name of the variable holding the property value.
     * @param defaultVal default value for the property.
     * @param bSecure secure entry flag. if true means user keystrokes not echoed.
     */
    public OiisDlgInOutElem(String property, String varName, Object defaultVal, boolean bSecure)
    {
        // Input is read from the variable named varName, and output is the control's current
        // value. defaultVal may be null.
        m_property = property;
        m_varName = varName;
        m_defaultVal = defaultVal;
        m_bSecure = bSecure;
    }

    /**
     * creates a new OiisDlgInOutElem
     * 
     * @param property property to be changed/set in dialog
     * @param varName name of the variable holding the property value.
     * @param defaultVal default value for the property.
     */
    public OiisDlgInOutElem(String property, String varName, Object defaultVal)
    {
        // The shorter constructors default to non-secure entry and a null default value.
        this(property, varName, defaultVal, false);
    }

    /**
     * creates a new OiisDlgInOutElem
     *
     * @param property property to be changed/set in dialog
     * @param varName name of the variable holding the property value.
     */
    public OiisDlgInOutElem(String property, String varName)
    {
       this(property, varName, null);
    }

    public boolean isSecure()
    {
        return m_bSecure;
    }

    public void setSecure(boolean bSecure)
    {
        m_bSecure = bSecure;
    }

    /**
     *
     * @return property specified at construction.
     */
    public String getProperty()
    {
        return m_property;
    }

    /**
     *
     * @return name of variable specified at construction
     */
    public String getVarName()
    {
        return m_varName;
    }

    /**
     * this is the default value passed into the constructor. It may be
     * null.
     *
     * @return default value for the property.
     */
    public Object getDefaultVal()
    {
        return m_defaultVal;
    }
}
