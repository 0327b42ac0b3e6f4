package oracle.sysman.oii.oiis;

/**
 *
 * This is a dialog input item.
 *
 */
public class OiisDlgInElem
{
    private String m_property;
    private Object m_obj;
    private String m_varName;
    private boolean m_varProp;
    private boolean m_bSecure;
    
    /** creates a new OiisDlgInElem
     * @param property property to be changed in dialog
     * @param obj object to be used as the property value
     */
    public OiisDlgInElem(String property, Object obj)
    {
	// A literal value that is not variable-backed and not secure.
	m_property = property;
	m_obj = obj;
	m_varName = null;
	m_varProp = false;
	m_bSecure = false;
    }

    public OiisDlgInElem(String property, boolean varProp, Object obj)
    {
        this(property, varProp, obj, false);
    }

    /**
     * creates a new OiisDlgInElem
     * @param property property to be changed in dialog
     * @param varProp specifies whether def is a varName or an object
     * if true def param is the var name in the OiisVarOwner
     * else def param is the object
     * @param def object to be used as the property value
     * @param bSecure flag indicating secure entry. If true means no echoing of user keystrokes
     */
    public OiisDlgInElem(String property, boolean varProp, Object def, boolean bSecure)
    {
	m_varProp = varProp;
	m_property = property;
	
	if(!varProp)
	{
	    m_obj = def;
	    m_varName = null;
            m_bSecure = bSecure;
	}
	else
	{
	    // When varProp is true, def must be a String naming the variable, or this cast fails.
	    m_varName = (String)def;
	    m_obj = null;
            m_bSecure = bSecure;
	}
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
     * @return object input specified at construction
     */
    public Object getObject()
    {
	return m_obj;
    }

    /**
     *
     * @return variable name specified at construction
     */
    public String getVarName()
    {
	return m_varName;
    }

    /**
     *
     * @return true if the variable which has name as specified by
     * getVarName () is to be used as the property value.
     */
    public boolean isVarProp()
    {
	return m_varProp;
    }
}
