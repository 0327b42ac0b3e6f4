package oracle.sysman.oii.oiis;

import java.util.Enumeration;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiio.oiioz.OiiozResponseFileManager;

/**
 * Holds the variables of a component or session. OiisVariable relies on it for the session, the
 * response file manager and the component constants.
 */
public interface OiisVariableOwner
{ 
    /**
     * Gets hash code of this object
     * 
     * @return hash code of this object
     */
    public int hashCode();
    
    /**
     * Compares this object to another
     * 
     * @param o Object to compare this object to
     * @return true if objects are equal, false otherwise
     */
    public boolean equals(Object o);
    
    public OiisVariable getVariable(String name);
    /**
     * Adds a variable to the list of all variables
     * 
     * @param v Variable to be added
     */
    public void addVariable(OiisVariable v);
    /**
     * OiisVariable binds, validates, unbinds and logs child variables only when this returns an
     * OiicInstallSession.
     */
    public OiicPullSession getSession();
    public Enumeration getAllVariables();
    public OiiozResponseFileManager getResponseFileManager();
    public void setResponseFileManager(OiiozResponseFileManager qif);
    public Enumeration getConstants();
    public OiisCompConstants getCompConstants();
}
