/*
 * Holds the PROD_HOME variable for one component: it works out a default product home under the
 * Oracle home, checks values set on it, and puts a fallback value in place when setting fails. The
 * variable keeps a component context that either is its owner or is built in init from the install
 * ID and pull session. That context supplies the Oracle home value, any custom calculation and the
 * final validation. The install ID is cached in m_oID, or read from the context the first time it
 * is needed. computeVarValue runs setVariable and then fixValue, which fills an empty value from
 * getDefProdHome and rewrites the value in native canonical form without validating it again.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.text.MessageFormat;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiip.oiipg.OiipgPathException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiisProdHomeVar extends OiisVariable
{
  /**
   * Context that answers variable lookups, calculations and validation for this component; it
   * comes either from the owner or from a new context built in init.
   */
  protected OiisCompContext component ;
  private OiiiCompInstallID m_oID;
  /**
   * Starts as editable; init turns it off for Oracle home components.
   */
  private boolean m_bEditable = true;
  
  public OiisProdHomeVar()
  {
    super(null,"PROD_HOME");
  }

  public void setOwner(OiisVariableOwner owner)
  {
    m_owner = owner;
    // The owner is used directly as the component context, so setOwner needs an owner that is an
    // OiisCompContext, otherwise the cast throws ClassCastException.
    component = (OiisCompContext)owner;
  }
  
  public void init(OiisVariableOwner owner, OiiiCompInstallID oID, OiicInstallSession oSession)
  {
    // The install session is passed on as a pull session, so the session must be an
    // OiicPullSession for the cast to succeed.
    init(owner, oID, (OiicPullSession)oSession);
  }
  
 
  public void init(OiisVariableOwner owner, 
                   OiiiCompInstallID oID,
                   OiicPullSession oSession)
  {
    m_owner = owner;
    // Unlike setOwner, a new context is built here and the owner becomes its parent, so the owner
    // need not itself be a component context.
    component = new OiisCompContext();
    component.setParContext(owner);
    component.init(oID, oSession);
    // A component installed as the Oracle home itself gets a PROD_HOME the user cannot edit.
    if ( oID.isOracleHomeComp() ) setEditable(false);
    m_oID = oID;
  }
  
 
  public boolean isEditable()
  {
    return m_bEditable;
  }
  
 
  public void setEditable(boolean bEditable)
  {
    m_bEditable = bEditable;
  }
  
 
  /**
   * Builds the default product home by putting the Oracle home in standard directory form and
   * appending the component's name, so a component named db is placed directly under the Oracle
   * home; the result is returned in native form, wrapped as an advised value with false as its
   * second argument.
   */
  private OiisAdvisedValue getDefProdHome()
  {
    OiiiCompInstallID oID = m_oID;
    // m_oID is only set by init or validate; before either has run, the ID comes from the context.
    if ( oID == null )
      oID = component.getCompInstallID();
      
    String sOracleHome = (String)component.getVariable(OiicSessionContext.
																												ORACLE_HOME_VAR_NAME).
																												getValue();
     sOracleHome = OiixPathOps.getStandardForm(sOracleHome);
     sOracleHome = OiixPathOps.directorify(sOracleHome);
    
    String sProdHome = 
    	OiixPathOps.getAbsolutePath(sOracleHome + oID.getName());	
    sProdHome = OiixPathOps.getNativeForm(sProdHome);
      
    OiisAdvisedValue val = new OiisAdvisedValue(sProdHome,false); 
    return val;
  }
  
 
  public OiisAdvisedValue getCalculatedValue() 
  throws OiisVarSettingException, 
         OiifbCancelException
  {
    // A calculation defined for the variable takes precedence; otherwise the default under the
    // Oracle home is advised.
    if ( isCalcMethodPresent() )
			return component.getCalculatedValue(getName());
		else
      return getDefProdHome();
  }


  public void validate(Object oValue) 
  throws OiisVarSettingException, 
         OiifbCancelException
  {
    String sProdHome = (String)oValue;
    try
    {
      // Any failure of the base check is reported as an empty path, whatever the base reason was.
      super.validate(oValue);
    }
    catch(OiisVarSettingException oe)
    {
      String[] arg = {OiixResourceBundle.getString("S_PATH_EMPTY")};
      String msg = MessageFormat.format(OiixResourceBundle.getString("S_PROD_HOME"),arg);
      throw new OiisVarSettingException(m_owner, this, msg);
    }
    try 
    {
      // validatePath may return a changed path, which replaces the value used in the checks below;
      // the context still receives the original oValue at the end.
      sProdHome = OiipgFileSystem.validatePath(sProdHome);
    }
    catch(OiipgPathException oe)
    {
      String[] arg = { oe.getMessage() };
      String msg = MessageFormat.format(OiixResourceBundle.getString("S_PROD_HOME"),arg);
      throw new OiisVarSettingException(m_owner, this, msg);
    }
    OiiiCompInstallID oID = m_oID;
    if ( oID == null )
    {
      oID = component.getCompInstallID();
      // Caches the ID so later calls skip the context lookup.
      m_oID = oID;
    }
      
    // An Oracle home component's product home must lie inside the Oracle home; any other
    // component's product home must be a writable path instead.
    if ( oID.isOracleHomeComp() )
    {
      String sOracleHome = (String)component.getVariable(OiicSessionContext.
                                                         ORACLE_HOME_VAR_NAME).
                                                         getValue();
      File fDir = new File(sOracleHome);
      OiipgFileSystem f = new OiipgFileSystem();
      // The Oracle home is made absolute and given a trailing separator so the prefix test matches
      // whole directory names: /u01/app/ does not prefix /u01/app2/.
      sOracleHome = fDir.getAbsolutePath();
      if ( !sOracleHome.endsWith(File.separator) )
        sOracleHome += File.separator;
        
      // On case-insensitive file systems both paths are upper-cased so the prefix test ignores
      // case.
      if ( OiipgFileSystem.isCaseSensitive() == false )
      {
        sOracleHome = sOracleHome.toUpperCase();
        sProdHome = sProdHome.toUpperCase();
      }

      // The trailing separator lets a product home equal to the Oracle home pass: /u01/app becomes
      // /u01/app/ and matches the prefix.
      if ( sProdHome.endsWith(File.separator) == false )
        sProdHome += File.separator;
      if ( !sProdHome.startsWith(sOracleHome) )
      {
        String msg = MessageFormat.format(OiixResourceBundle.getString("S_PROD_HOME_ORACLE"),sProdHome,sOracleHome);
        throw new OiisVarSettingException(m_owner, this, msg);
      }
    }
    else
    {
      try { OiipgFileSystem.checkWritablePath(sProdHome); }
      catch (OiipgPathException oe)
      {
        String[] arg = { oe.getMessage() };
        String msg = MessageFormat.format(OiixResourceBundle.getString("S_PROD_HOME"),arg);
        throw new OiisVarSettingException(m_owner, this, msg);
      }
    } 
    // Component-specific validation runs last, only after the path checks have passed.
    component.validate(getName(), oValue);
  }
  
  
	/**
	 * Tries to set the variable for the given component; a setting error is logged with the
	 * component name and the value is cleared, while a cancel is passed on to the caller before
	 * fixValue can run.
	 */
	public void computeVarValue(OiiiCompInstallID oiiiCompInstallID) 
		throws 	OiifbCancelException
  {
  	try
  	{
  	 	setVariable(oiiiCompInstallID);
  	}
	 catch (OiifbCancelException oe) 
	 {
	 	throw oe;
	 }catch (OiisVarSettingException e) 
	 {
		OiiolTextLogger.appendText(oiiiCompInstallID.getName()
			+ " " + e.getMessage());
		unsetValue();
	 }
	 // Runs after a failed setting too, which is what lets fixValue refill a cleared value.
	 fixValue(oiiiCompInstallID);
  }
  
  
  	/**
  	 * fixes $PROD_HOME value: falls back to the default when empty and
  	 * stores the canonical native form of the path
  	 */
  private void fixValue(OiiiCompInstallID oiiiCompInstallID)
  {
  	try
  	{
		// Errors and cancels from either setting step are only logged, so the variable may keep
		// whatever value was last set.
		String oldValue = (String)getValue();
		if (oldValue == null || oldValue.trim().length() == 0)
		{
			oldValue = (String)getDefProdHome().getValue();
			// If setValue throws, the canonical rewrite below is skipped.
			setValue(oldValue);
		}
			// The value is unescaped, made canonical without expanding it and put in native form,
			// then stored without another validation pass.
			String v = 	OiixPathOps.getNativeForm(OiixPathOps.getUnexpandedCanonicalPath(
		                OiixPathOps.unEscape(oldValue)));
		setValueWithoutValidation(v); 
	 } catch (OiisVarSettingException e) 
	 {
		OiiolTextLogger.appendText(oiiiCompInstallID.getName()
			+ " " + e.getMessage());
	 }catch (OiifbCancelException e) 
	 {
		OiiolTextLogger.appendText(oiiiCompInstallID.getName()
			+ " " + e.getMessage());
	 }
  }
  
}
