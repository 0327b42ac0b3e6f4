package oracle.sysman.oii.oiis;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicInstaller;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiObjectInputStream;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiil.OiilExceptionHandler;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFile;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFileManager;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * A named variable held by an OiisVariableOwner. It keeps a value, an advice flag and an initial
 * value, plus child-variable elements whose value is pushed into other components during install
 * sessions. Equality and hashing use only the name.
 */
public class  OiisVariable
{
    public static final int STRING = OiisDataTypes.STRING.getID();
    public static final int NUMBER = OiisDataTypes.NUMBER.getID() ;
    public static final int BOOL = OiisDataTypes.BOOL.getID();
    public static final int STRINGLIST = OiisDataTypes.STRINGLIST.getID();

    /**
     * These fixed ids are the ones getTypeString maps to type names. The ids above come from
     * OiisDataTypes.
     */
    public static final int STRING_TYPE_ID = 1;
    public static final int NUMBER_TYPE_ID = 2;
    public static final int BOOL_TYPE_ID = 3;
    public static final int STRINGLIST_TYPE_ID = 4;

    /**
     * Null means unset, which is what isValueSet tests. validate rejects null, so only unsetValue
     * and setValueWithoutValidation can leave it null.
     */
    private   Object      m_val;
    protected String      m_name;
    /**
     * setVarValue and unsetValue force this to true. setValue(OiisAdvisedValue) then overwrites it
     * with the advised value's own flag.
     */
    private boolean       m_advice;

    // these are added so that the getValueForDisplay function will create two
    // new jobjects from the objects only if the value was changed.  The two defs are assigned
    // to shift them back and forth.
    protected Object      defVal1;
    /**
     * getValueForDisplay returns defVal2 while m_val still equals defVal1. Otherwise it records
     * m_val as the new defVal1.
     */
    protected Object      defVal2;

    protected OiisAdvisedValue m_hcDef;
    protected OiisVariableOwner       m_owner;

    private   boolean       m_exported;
    private   boolean     m_secure;
    private   boolean     m_calcMethodPresent;
    /**
     * The constructor sets this to true, so validate calls the component context's validation
     * unless this is cleared.
     */
    private   boolean       m_validationMethodPresent;
    private  String      m_descriptionID;
    private  String      m_description;
    private  String      m_sAllValsString;
    private OiixJarResourceBundle m_rb;

    public static final String SESSION = "session";

    private static final boolean s_debug = false;
    private static final int s_debugCategory = 0x00200000;

    // Support for Protected Variable flags
    private boolean m_bProtected = false;

    public static final String STRING_DEFAULT = "";
    public static final Integer NUMBER_DEFAULT = new Integer(0);
    public static final Boolean BOOL_DEFAULT = Boolean.TRUE;
    public static final String[] STRINGLIST_DEFAULT = new String[0];

    /**
     * A Vector of OiisChildVarElem. The child methods call isEmpty and elements() on it without a
     * null check, so it must never be left null.
     */
    protected Vector m_childVarElems;

    public OiisVariable(OiisVariableOwner owner, String nm)
    {
        m_owner = owner;
        m_name = nm;
        m_childVarElems = new Vector();
        m_exported = false;
        // -1 means no type has been set.
        m_type = -1;
        m_validationMethodPresent = true;
    }
    
    /**
     * Sets the exported flag in a variable.
     * value true means the variable is an exported one.
     */
    public final void setExported(boolean export) {m_exported = export;}

    /**
     * Check whether the variable is an exported one or not
     *
     * @return the export flag in the variable
     */
    public final boolean getExported() {return m_exported;}

    /**
     * Check whether the variable has a value set or not
     *
     * @return true if the variable has a value, false otherwise
     */
    public final boolean isValueSet() {return m_val != null;}

    /**
     * Returns the variable name
     *
     * @return the name of the variable
     */
    public final String getName() {return m_name;}

    /**
     * Returns the value of the variable
     *
     * @return the value of the variable
     */
    public final Object getValue() {return m_val;}

    /*
     * Returns the value of the variable but if it's a Secure variable the protected-value
     * text is returned instead
     *
     * @return secure value
     */
    public final Object getLogValue()
    {
        // Only the secure flag hides the value here, while the setValue log also hides protected
        // values.
        if(m_secure)
            return OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
        else
            return m_val;
    }
    
    public void setResourceBundle(OiixJarResourceBundle rb)
    {
        m_rb = rb;
    }
    


//*************************************************************************************************

    private String getResource(String key)
    {
        // With no bundle, or a key the bundle does not have, the key itself is returned as the
        // text.
        String res;
        /*
         * Sometimes OiisVariable doesn't have associated rb.
         */
        if (m_rb != null)
        {
            try
            {
                res = m_rb.getString(key);
            }
            catch (java.util.MissingResourceException e)
            {
                res = key;
            }
        }
        else
        {
            res = key;
        }
        return res;
    }

    /**
     * Returns the description of the variable
     *
     * @return the description of the variable
     */
    public String getDescription() 
    {
        // With a description ID, the text is resolved once from the owner's component constants
        // and then cached. A platform-specific constant yields its value for the current platform.
        // Without an ID, the stored description is looked up as a resource key on every call.
        if (getDescriptionID() != null)
        {
            if (m_description == null)
            {
                OiisGenericConstant okc = 
                    m_owner.getCompConstants().getConstant(getDescriptionID());
                if (okc instanceof OiisPlatformSpecificConstant)
                {
                    m_description = 
                        (String) ((OiisPlatformSpecificConstant) okc).getValue(OiixPlatform.getCurrentPlatform());

                }
                else
                    m_description = (String) okc.getValue();
            }
          }             
        else
            m_description = getResource(m_description);
        return m_description;
    }
    
    /**
     * Sets the description.
     */
    public void setDescription(String str)
    {
        m_description = str;
      
    }

    
    /**
     * Returns the id of the constant holding the description.
     */
    public String getDescriptionID() {return m_descriptionID;};
    
    public void setDescriptionID(String sDescriptionID) {m_descriptionID = sDescriptionID;};
    
    public boolean isSecure() {return m_secure;}
    public void setSecure(boolean secure) {m_secure = secure;}
    public void setCalcMethodPresent(boolean val)
    {
        m_calcMethodPresent  = val;
      
    }
    public boolean isCalcMethodPresent() {
        return m_calcMethodPresent;
    }
    public void setValidationMethodPresent(boolean val)
    {
        m_validationMethodPresent  = val;
      
    }
    public boolean isValidationMethodPresent() {
        return m_validationMethodPresent;
    }
    
    
    /**
     * Sets and checks the protected state of the variable.
     *
     */
    public void  setProtected(boolean bSet) {m_bProtected = bSet;}
    public boolean isProtected() { return m_bProtected;}
    
    
    /**
     * Sets the value of the variable
     *
     * @param value value to be set
     */
    public final void setValue(Object value) throws OiisVarSettingException, OiifbCancelException
    {

        // A rejection by a child variable aborts the set unless every child element is tolerant.
        // Then the value is applied here and the child's message is logged instead.
        try
        {
            validateChildVariables(value);
        }
        catch(OiisVarSettingException ex)
        {
            if (!ignoreChildExceptions())
                throw ex;
            setVarValue(value);
            OiiolTextLogger.appendText(ex.getMessage());
        }


        // Only install sessions log. A null value is not logged, and setVarValue below rejects it
        // anyway.
        OiicPullSession session = m_owner.getSession();

        // Only log for install sessions
        if ((session instanceof OiicInstallSession) && (value != null))
        {
            String retmsg = "";
            retmsg += OiixResourceBundle.getString("S_LOG_SETTING_VALUE_OF");
            retmsg += m_name;
            retmsg += OiixResourceBundle.getString("S_LOG_TO");
            // Protected or secure values never reach the log.
            if(isProtected() || isSecure())
            {
                retmsg += OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
            }
            else
            {
                // Arrays are formatted element by element, since String[].toString gives only an
                // identity string.
                if (value instanceof String[])
                    retmsg += OiiolTextLogger.StringArrayToStringBuf((String[]) value).toString();
                else
                    retmsg += value.toString(); 
            }

            OiiolTextLogger.appendText(retmsg, OiiolTextLogger.LOG_BASIC);
        }


        setVarValue(value);

    }  // setValue

    private void setVarValue(Object value) throws OiisVarSettingException, OiifbCancelException
    {
        // Validation comes before assignment, so a rejected value leaves m_val and m_advice
        // unchanged.
        validate(value);
        m_val = value;
        m_advice = true; // TODO: not sure if this should be left in
    }
    public final void unsetValue()
    {
        m_val = null;
        m_advice = true; // TODO: not sure if this should be left in
    }

    /**
     * Use this method to set val to non primitive object that is associated with a Java object.
     * This method does not call validate(val), does not do any conversion and does not set the advice to true.
     *
     * @param val value to be set
     */
    public void setValueWithoutValidation(Object val)
    {
        m_val = val;
    }
    
    /**
     * The advice from oval replaces the true set by setVarValue. This is reached only if setting
     * the value succeeded.
     */
    public final void setValue(OiisAdvisedValue oval) throws OiisVarSettingException, OiifbCancelException
    {
        setValue(oval.getValue());
        m_advice = oval.getAdvice();
    }

    /**
     * Gets the advice flag in the variable
     *
     * @return Advice flag
     */
    public final boolean getAdvice() {return m_advice;}
    public final void setAdvice(boolean bAdvice) {m_advice = bAdvice;}
    /**
     * Gets the hard coded default value for the variable
     *
     * @return the hard coded default value for the variable
     */
     
    public final OiisAdvisedValue getInitialValue()  {return m_hcDef;}

    /**
     * Sets the hard coded default value for the variable
     *
     * @param def the hard coded default value for the variable
     */
    public final void setInitialValue(OiisAdvisedValue def)  {m_hcDef = def;}


    /**
     * Checks whether the value is acceptable. Throws exception if the value
     * given is invalid.
     */
    public void validate(Object value)
        throws OiisVarSettingException, OiifbCancelException
    {
        // Null is always rejected. Component validation runs only when the owner is an
        // OiisCompContext and the validation flag is set.
        if (value == null)
        {
            throw new OiisVarSettingException
            (m_owner, this,
             MessageFormat.format(OiixResourceBundle.getString("S_LOG_VARIABLE_CANT_SETTO_NULL"),
                         new String[] {getName()}));
        }
        if(m_owner instanceof OiisCompContext && m_validationMethodPresent)
        {
            OiisCompContext ctx = (OiisCompContext)m_owner;
           
            try {
                // A RuntimeException from the component's validation is wrapped with the variable
                // name, so callers see only OiisVarSettingException.
                ctx.validate(m_name, value);
            }
            catch (RuntimeException rt) {
                    // if an uncaught runtime exception has occurred send error message to log and await action
                    String template = OiixResourceBundle.getString("S_UNCAUGHT_RUNTIME_VARIABLE");
                    MessageFormat messageform = new MessageFormat(template);
                    String [] argList = new String [1];
                    argList[0] = getName();
                    String msg = messageform.format(argList,new StringBuffer(),null).toString();
                    msg += " " + rt.getMessage();
                    throw new OiisVarSettingException(m_owner,this,msg);
                }

        }

    }
    /**
     * Returns null for owners that are not OiisCompContext.
     */
    public OiisAdvisedValue getCalculatedValue() throws OiisVarSettingException, OiifbCancelException
    {
        if(m_owner instanceof OiisCompContext)
        {
            return ((OiisCompContext)m_owner).getCalculatedValue(m_name);

        }
        else
        {
            return null;
        }
    }
    /**
     * Gets the constructed Object for the variable
     *
     * @return the constructed Object for the variable
     */
    public final Object getValueForDisplay()
    {
        if( m_val == null )
            return null;
        else if( m_val.equals(defVal1 ) && defVal2 != null )
        {
            return defVal2;
        }
        else
        {
            return defVal1 = m_val;
        }
    }

    /**
     * Sets the constructed Object for the variable
     *
     * @param val the constructed Object for the variable
     * @param applied if true, the value is only remembered and not set
     */
    public final void setValueFromDisplay(Object val, boolean applied) throws OiisVarSettingException, OiifbCancelException
    {
       // We Need to validate this as we don't validate at the time of setting
        if( !applied )
        {
            // Only an unapplied value is validated and stored. defVal2 is updated in both cases.
            setValue(val);
        }

        defVal2 = val;

    }  // setValueFromDisplay


    /**
     * Two variables with the same name are equal even under different owners. m_name must be
     * non-null.
     */
    public int hashCode() { return m_name.hashCode();}
    public final boolean equals(Object o)
    {
        if (  o == null || !(o instanceof OiisVariable) )
        {
            return false;
        }
        else
            return m_name.equals(((OiisVariable) o).getName());
    } 
    /**
     * A failed load yields an empty Vector, never null.
     */
    public void setChildVarElems(String rspFilename,OiixJarClassLoader oiixJarClassLoader)
    {
        m_childVarElems = loadChildVarElems(rspFilename,oiixJarClassLoader);
        if(m_childVarElems == null)
            m_childVarElems = new  Vector();
    }
    
    /**
     * Appends without checking for duplicates.
     */
    public void setChildVarElem(OiisChildVarElem ochVarElem)
    {
    	if(m_childVarElems == null)
        {
            m_childVarElems = new  Vector();
        }
        m_childVarElems.addElement(ochVarElem);
    }
    
    public Enumeration getChildVarElems()
    {
        return m_childVarElems.elements();
    }
    /**
     * Runs only for install sessions with child elements. Each element is resolved to a compatible
     * staged component for the current platform, and the current value is bound there as advised.
     */
    protected void setChildVariables()
    {
        // Only populate Child variables for install sessions.
        OiicPullSession session = m_owner.getSession();
        if ( m_childVarElems.isEmpty() || !(session instanceof OiicInstallSession) )
        {
            return;
        }

        OiicInstallSession tempSession = (OiicInstallSession)session;

        Enumeration Elems = m_childVarElems.elements();
        while(Elems.hasMoreElements())
        {
            OiisChildVarElem ochVarElem = (OiisChildVarElem)Elems.nextElement();
            OiiiCompInstallID ccID = ochVarElem.getCompInstallID();
            try
            {
                // The entry's install ID replaces the requested one, so the binding and the log
                // name the resolved component.
                OiiiCompInvEntry entry = (OiiiStageCompInvEntry) tempSession.getSourceAccess().getStageInventory().getCompatCompEntry(ccID, 0, OiixPlatform.getCurrentPlatform());
                if(entry != null)
                {
                    ccID  = entry.getCompInstallID();
                    StringBuffer  tempStrBuff = new StringBuffer();
                    Object tempObj  = this.getValue();
                    if(tempObj != null)
                    {
                        // log what we are setting...
                        String retmsg = "";
                        retmsg += OiixResourceBundle.getString("S_LOG_SETTING_CHILDVAR");
                        retmsg += ochVarElem.getChildVarName();
                        retmsg += OiixResourceBundle.getString("S_LOG_OF");
                        retmsg += ccID.getName();
                        retmsg += " ";
                        retmsg += ccID.getVersion();
                        retmsg += OiixResourceBundle.getString("S_LOG_TO");



                        if(isProtected() || isSecure())
                        {
                            retmsg += OiixResourceBundle.getString("S_LOG_PROTECTED_VALUE");
                        }
                        else
                            if(tempObj instanceof String[])
                            {
                                retmsg +=  OiiolTextLogger.StringArrayToStringBuf((String[])tempObj).toString();

                            }
                            else
                            {
                                retmsg += tempObj.toString();
                            }

                        OiiolTextLogger.appendText(retmsg, OiiolTextLogger.LOG_BASIC);
                    }
                    // The value is bound even when it is null. Only the log message is skipped in
                    // that case.
                    tempSession.bindVariable(ccID,ochVarElem.getChildVarName(),new OiisAdvisedValue(tempObj,true),false);
                }
            }
            catch (OiisVarSettingException vex)
            {
                // A failure on one element is logged and the loop moves on to the next element.
                OiiolTextLogger.appendText(vex.getMessage());
            }
            catch (OiifbCancelException ex)
            {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Validates the value against each child variable found in a compatible staged component that
     * has an installation. Elements with no entry, installation or variable are skipped. The first
     * rejection is thrown and stops the loop.
     */
    protected void validateChildVariables(Object value)
    throws OiisVarSettingException, OiifbCancelException
    {
        OiicPullSession        session = m_owner.getSession();
        // Only validate Child variables for install sessions.
        if ( m_childVarElems.isEmpty() || !(session instanceof OiicInstallSession) )
        {
            return;
        }

        OiicInstallSession    tempSession = (OiicInstallSession)session;
        Enumeration        Elems = m_childVarElems.elements();
        while(Elems.hasMoreElements())
        {
            OiisChildVarElem ochVarElem = (OiisChildVarElem)Elems.nextElement();
            OiiiCompInstallID ciID = ochVarElem.getCompInstallID();
            OiiiCompInvEntry entry = (OiiiStageCompInvEntry) tempSession.getSourceAccess().getStageInventory().getCompatCompEntry(ciID, 0, OiixPlatform.getCurrentPlatform());
            if(entry != null)
            {
               OiisCompInstallation ci = tempSession.getCompInstall(entry.getCompInstallID());
               if(ci != null)
                {
                    OiisVariable tempVar = ci.getContext().getVariable(ochVarElem.getChildVarName());
                    if (tempVar != null)
                    {
                        tempVar.validate(value);
                    }
                }
            }
        }                            

    }
    /**
     * Returns true when every element is tolerant, including when the list is empty.
     */
    private boolean ignoreChildExceptions()
    {
        Enumeration Elems = m_childVarElems.elements();
        while(Elems.hasMoreElements())
        {
            OiisChildVarElem ochVarElem = (OiisChildVarElem)Elems.nextElement();
            if( !ochVarElem.isTolerate())
            {
                return false;  //found a non-tolerant one; don't ignore
            }    
        }    
        return true; //all tolerant; ignore
    }
    /**
     * Removes each child binding from its resolved component. This runs only for install sessions.
     */
    protected void unsetChildVariables()
    {
        OiicPullSession        session = m_owner.getSession();
        // Only unset Child variables for install sessions.
        if ( m_childVarElems.isEmpty() || !(session instanceof OiicInstallSession) )
        {
            return;
        }

        OiicInstallSession       tempSession = (OiicInstallSession)session;
        OiiiAreaInventory        stageInv = tempSession.getSourceAccess().getStageInventory();
        Enumeration              Elems = m_childVarElems.elements();
        while( Elems.hasMoreElements() )
        {
            OiisChildVarElem ochVarElem = (OiisChildVarElem)Elems.nextElement();
            OiiiCompInvEntry entry = (OiiiStageCompInvEntry) stageInv.getCompatCompEntry(ochVarElem.getCompInstallID(), 0,
                                            OiixPlatform.getCurrentPlatform());
            if(entry != null)
                tempSession.unbindVariable(entry.getCompInstallID(),ochVarElem.getChildVarName());
        }
    }

    /**
     * Requires this class to have been loaded by an OiixJarClassLoader. Any failure, including a
     * missing resource or a wrong class loader, returns null.
     */
    public Vector getChildCompIDs(String serializedChildVarsFile)
    {
        Vector colChildCompID  = null;
        try
        {
            InputStream     inputStream = ((OiixJarClassLoader)this.getClass().getClassLoader()).getLocalResourceAsStream(serializedChildVarsFile);
            ObjectInputStream oip   = new ObjectInputStream(inputStream);
            colChildCompID  = (Vector)oip.readObject();
            oip.close();
        }
        catch(Exception ex)
        {
            return null;
        }
        return colChildCompID;
    }
    public Vector getChildVarElems(String serializedChildVarsFile)
    {
        // Uses the owner's class loader, not this class's loader.
        return loadChildVarElems(serializedChildVarsFile,(OiixJarClassLoader)m_owner.getClass().getClassLoader());
    }
    /**
     * Returns null on any read or cast failure. Callers that need a Vector must replace the null
     * themselves.
     */
    public Vector loadChildVarElems(String serializedChildVarsFile,OiixJarClassLoader oiixJarClassLoader)
    {
        Vector colChildVarElems  = null;
        try
        {
            InputStream     inputStream = oiixJarClassLoader.getLocalResourceAsStream(serializedChildVarsFile);
            ObjectInputStream oip   =
                (ObjectInputStream) new OiiiObjectInputStream(inputStream);
            colChildVarElems  = (Vector)oip.readObject();
            oip.close();
        }
        catch(Exception ex)
        {
            return null;
        }
        return colChildVarElems;
    }

    /**
     * Checks the value against m_type, so a variable with type -1 depends on how OiisDataTypes
     * treats that id.
     */
    private boolean checkObjectType(Object value)
    {
        return OiisDataTypes.checkObjectType(getType(), value);
    }   
    /**
     * Tries the sources in this order: the session binding, then the calculated value, then the
     * initial value. The owner's session must be non-null here.
     */
    public void setVariable()throws OiifbCancelException, OiisVarSettingException
    {
        OiicPullSession pullSession = m_owner.getSession();
        
        OiisAdvisedValue oval = null;
        try
        {

            oval = pullSession.getVariableBinding(m_owner,this);

            try 
            {
                validate(oval);
            }
            catch (OiisVarSettingException voex)
            {
                oval = null;
            }
            // The calculated value is computed only when there is no usable binding.
            if (oval == null && (oval = getCalculatedValue()) == null)
            {
                oval = getInitialValue();
            }
            if(oval != null)
            {
                setValue(oval);
            }
        }
        catch (OiisVarSettingException ex)
        {
            // Any setting failure leaves the variable unset before it is rethrown.
            unsetValue();
            throw ex;
        }	
    }

    /**
     * Tries the sources in this order: the command line, response-file values, the session
     * binding, a remembered non-advised value, the calculated value, and finally the initial
     * value.
     */
    public void setVariable(OiiiCompInstallID ckcid) throws OiifbCancelException, OiisVarSettingException
    {
        boolean firstTime = true;
        OiisAdvisedValue oval = null;
        // non-advised value remembered for use if no advised value is found
        OiisAdvisedValue ovalPS = null;
        OiicPullSession pullSession = m_owner.getSession();
        boolean commandlineVar = false;
        
       
        // A command-line value is used in the first loop pass without clearing firstTime. The
        // response file therefore still receives firstTime true on its first query.
        oval = getValueFromCommandLine(ckcid,m_name);
        // The command line holds text: a String variable takes it as typed, though it may read
        // as a number or a truth value.
        if (oval != null && getType() == STRING && !checkObjectType(oval.getValue()))
            oval = new OiisAdvisedValue(getTextFromCommandLine(ckcid, m_name), true);
        if (oval != null) 
            commandlineVar = true;
       
        // The loop ends only when the response file returns null, a value lacks advice, or an
        // advised value is set successfully.
        while (true)
        {
            // Get initial value for the variable
            if (oval == null)
                oval = getValueFromRF(ckcid, firstTime);
            
            if (oval == null)
                // no value found from any source
                break;

            if (commandlineVar)
                commandlineVar = false;
            else 
                firstTime = false;

            // A value of the wrong type is dropped, and the response file is queried again.
            if (!checkObjectType(oval.getValue()))
            {
                oval = null;
            }
            else if (!oval.getAdvice())
            {
                // A non-advised value stops the search but is not applied yet. Advised session
                // bindings still take precedence over it.
                ovalPS = oval;
                oval = null;
                break;
            }
            else
            {
                // advised value found ... set variable 
                try 
                {
                    setValue(oval.getValue());
                    break;
                }
                catch (OiisVarSettingException vsex)
                {
                    // if exception, clear out value and
                    // continue looking for another value
                    unsetValue();
                    oval = null;
                }
            }
        }
        if (oval == null)
        {
            OiisAdvisedValue ovalBinding = null;
            if (pullSession != null && (ovalBinding = pullSession.getVariableBinding(m_owner,this)) != null )
            {
               
                if (ovalBinding.getAdvice())  
                {
                    oval = ovalBinding;
                    try 
                    {
                        setValue(oval);
                    }
                    catch (OiisVarSettingException vsex)
                    {
                        unsetValue();
                        oval = null;
                    }
                }
                else 
                {
                    
                    // A non-advised binding is kept only if no non-advised response-file value was
                    // found first.
                    if (ovalPS == null)
                        ovalPS = ovalBinding;
                }
            }
        }
        if (oval == null && ovalPS != null)
        {
            // use the remembered non-advised value
            oval = ovalPS;
            try 
            {
                setValue(oval);
            }
            catch (OiisVarSettingException vsex)
            {
                unsetValue();
                oval = null;
            }
            if (pullSession != null)
            {
                // In silent mode there is no UI to confirm the value, so it is marked advised.
                if (OiicPullSession.isSilentMode())
                    this.setAdvice(true);
            }
        }
     
        // value is standard default value defined for this variable, 
        if (oval == null)
        {   
            // Set to calculated/initial  Value
            // indepdent of other options
            try
            {
                 oval = this.getCalculatedValue();
            }
            catch (RuntimeException rt) {
                    // if an uncaught runtime exception has occurred send error message to log and await action
                    String template = OiixResourceBundle.getString("S_UNCAUGHT_RUNTIME_VARIABLE");
                    MessageFormat messageform = new MessageFormat(template);
                    String [] argList = new String [1];
                    argList[0] = getName();
                    String msg = messageform.format(argList,new StringBuffer(),null).toString();
                    msg += rt.getMessage();
                    throw new OiisVarSettingException(m_owner,this,msg);
                }
            
        
            // The initial value is used only when no calculated value exists.
            if (oval == null)
                oval = getInitialValue();
           
            if (oval != null)
            {
                
                try 
                {
                    setValue(oval);
                    if (OiicPullSession.isSilentMode())
                        this.setAdvice(true); // advice is true, there is no associated ui
                }
                catch (OiisVarSettingException vsex)
                {
                    // Only this last fallback rethrows. Earlier setting failures unset the value
                    // and fall through to the next source.
                    unsetValue();
                    throw vsex;
                }
          }
        }
    }
    
   /**
    * gets value from command line as string
    */
   public static OiisAdvisedValue getValueFromCommandLine(OiiiCompInstallID ckcId, String sVarName)
   {
       OiisAdvisedValue value = null; 
       String tmpvalue = getTextFromCommandLine(ckcId, sVarName);
       if (tmpvalue != null && !tmpvalue.equals(""))
       {
           OiisValueValidator vvr = new OiiozResponseFile();
           try
           {
               // Converts the text into a typed advised value. A conversion failure is
               // printed, and null is returned.
               value = (OiisAdvisedValue)vvr.validateValue(sVarName, tmpvalue, null);
           }
           catch (OiisInvalidValueException ex)
           {
               ex.printStackTrace();
           }
       }
       return value;
   }

   /**
    * @return the text given on the command line for a variable, or null
    */
   private static String getTextFromCommandLine(OiiiCompInstallID ckcId, String sVarName)
   {
       String tmpvalue = null;
       
       /**
        * Command Line keys are tried as Name_Version_VarName, Name_VarName and VarName.
        */
       Hashtable cmd = OiicInstaller.getCommandLineArgsTable();
       if (cmd != null)
       {
              
           String[] keyvals = null;
           if (ckcId == null)
           {
                   keyvals = new String[2];
                   keyvals[0] = "session" + "_" + sVarName;
                   keyvals[1] = sVarName;
           }
           else
           {
                   keyvals = new String[3];
                   keyvals[0] = ckcId.getName() + "_" + ckcId.getVersion() + "_" + sVarName;
                   keyvals[1] = ckcId.getName() + "_" + sVarName;
                   keyvals[2] = sVarName;
           }
           
           for (int i=0; i < keyvals.length; i++)
           {
                   tmpvalue = (String) cmd.get(keyvals[i]);
                   if (tmpvalue != null && !tmpvalue.equals(""))
                           break;
           }
       }
       return tmpvalue;
   }
   private OiisAdvisedValue getValueFromRF(OiiiCompInstallID ckcId, boolean firstTime)
   {
       OiisAdvisedValue value = null;
       
       // extract OiiozResponseFile for the given component
       
       OiiozResponseFileManager rfm = this.m_owner.getResponseFileManager();
       // Returns null when the owner has no response file manager.
       if (rfm != null)
       {
           value = rfm.getValue(m_name, ckcId, firstTime);
       }
       return value;
   }

   public Object doQuery(OiiiLibraryID libID, String queryIdentifier, Vector arguments) throws OiifbCancelException
   {
	   // The owner must be an OiisCompContext, or the cast throws ClassCastException.
	   return ((OiisCompContext)m_owner).doQuery(libID,queryIdentifier,arguments);
   }
   
   public Object doQuery(OiiiLibraryID libID, String queryIdentifier, Vector arguments, Object reserved, OiilExceptionHandler[] os) throws OiifbCancelException
   {
	   return ((OiisCompContext)m_owner).doQuery(libID,queryIdentifier,arguments, reserved, os);
   }
    
   private int m_type = -1;
   public void setType(int t)
   {
       m_type = t;
       
   }
   public int getType()
   {
       return m_type;
       
   }
   
   
   /**
    * maps the type ids to type names
    */
   public static String getTypeString(int type)
   {
       // Unknown ids fall back to the STRING type name.
       String ret = OiisDataTypes.STRING.getName();
       switch(type)
       {
           case STRING_TYPE_ID:  ret = OiisDataTypes.STRING.getName();     break;
           case NUMBER_TYPE_ID:  ret = OiisDataTypes.NUMBER.getName();     break;
           case BOOL_TYPE_ID :   ret = OiisDataTypes.BOOL.getName();       break;
           case STRINGLIST_TYPE_ID: ret = OiisDataTypes.STRINGLIST.getName(); break;
       }
       return ret;
   }

   public void setAllValueList(String sAllValsString) { m_sAllValsString = sAllValsString;}
   public String getAllValueList() {return m_sAllValsString;}
   
   public static String instantiate(String toInstantiate, OiisVariableOwner owner)
   {
       return OiisIdentifierOps.instantiateString(toInstantiate, owner);
   }
   
}  // OiisVariable
