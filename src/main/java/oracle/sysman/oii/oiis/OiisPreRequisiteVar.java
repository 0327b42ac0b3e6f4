package oracle.sysman.oii.oiis;

import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
	class for the pre requisite variable for patch installations
*/
public class OiisPreRequisiteVar
		extends OiisVariable
{

	/**
		the patch container context for which the PreRequisite
		variable evaluation is done.
	*/
	protected OiisCompContext component ;

	/** the error message */
	private String m_sErrorMessage ;

	/** the error ID*/
	private int m_nErrorID ;

	/**
	 * constant for success error ID
	 */
	public static final int SUCCESS = 0 ;

	/**
	 * constant for a failure
	 */
	public static final int FAIL = 1 ;

	/**
	 * constant for a unselect value
	 */
	public static final int UNSELECT = 2 ;

	/**
	 * constant for a remove value
	 */
	public static final int REMOVE = 3 ;


	public OiisPreRequisiteVar()
	{
		super(null, "PRE_REQUISITE");
		// A new variable starts with the UNSELECT failure ID, not SUCCESS.
		setFailureID(UNSELECT) ;
	}

	/**
	 * set the owner. This also sets the component
	 * @param owner the variable owner
	 */
	public void setOwner(OiisVariableOwner owner)
	{
		m_owner = owner;
		// The owner must be an OiisCompContext, otherwise this cast fails.
		component = (OiisCompContext)m_owner ;
	}

	/**
	 * initialize the variable. The install session is passed on as a
	 * pull session.
	 */
	public void init(OiisVariableOwner owner, OiiiCompInstallID compID, OiicInstallSession currentSession)
	{
		// The session must be an OiicPullSession, otherwise this cast fails.
		init(owner, compID, (OiicPullSession)currentSession) ;
	}

	/**
	 * initialize the variable. In this case, a pull session object is required
	 * to fetch the attributes in the content vector.
	 */
	public void init(OiisVariableOwner owner, OiiiCompInstallID compID, OiicPullSession currentSession)
	{
		m_owner = owner ;
		// A fresh context is built here, replacing any component that setOwner assigned.
		component = new OiisCompContext() ;
		component.setParContext(owner) ;
		component.init(compID, currentSession) ;
	}

	/** get the failure message */
	public String getFailureMessage()
	{
		return m_sErrorMessage ;
	}

	/** set the failure message */
	public void setFailureMessage(String message)
	{
		m_sErrorMessage = message ;
	}

	/** get the failure ID */
	public int getFailureID()
	{
		return m_nErrorID ;
	}

	/** set the failure ID */
	public void setFailureID(int id)
	{
		m_nErrorID = id ;
	}

	/**
		get the calculated value for variable. No units necessary for this variable
	*/
	public OiisAdvisedValue getCalculatedValue()
		throws OiisVarSettingException,
			   OiifbCancelException
	{
		// Without a calc method the advised value defaults to Boolean true.
		if ( isCalcMethodPresent() )
		{
			return (component.getCalculatedValue(getName()));
		}else{
			return( new OiisAdvisedValue( new Boolean(true) , true));
		}
	}
} // OiisPreRequisiteVar
