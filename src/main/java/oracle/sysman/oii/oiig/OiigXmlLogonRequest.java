package oracle.sysman.oii.oiig;

/**
 * <p>Class OiigXmlLogonRequest.</p>
 *
 *  The OiigXmlLogonRequest object represents a logon request with realm,
 *  user and password parameters.
 *
 * @see oracle.sysman.oii.oiig.OiigXmlRequest
 *
 */
/*---------------------------------------------------------------
 | BEGIN CLASS DEFINITION
 +--------------------------------------------------------------*/
public class OiigXmlLogonRequest 
extends OiigXmlRequest
{

    /**
     * Constructs an <code>OiigXmlLogonRequest</code> object with the given
     *  realm, user and password.
     *
     */
    public OiigXmlLogonRequest(String v_realm, String v_user, String v_pass)
    {
        super();
        this.setID(100);

		// Parameters are added in the order realm, user, password, and the two-argument
		// constructor depends on this order.
		this.addParameter(v_realm);
		this.addParameter(v_user);
		this.addParameter(v_pass);
    }

    /**
     * Constructs a logon request in the "internal" realm.
     */
    public OiigXmlLogonRequest(String v_user, String v_pass)
    {
	// The realm is always "internal" for this form.
	this("internal",
	     v_user, v_pass);
    }
}
/*---------------------------------------------------------------
 | END CLASS DEFINITION
 +--------------------------------------------------------------*/
