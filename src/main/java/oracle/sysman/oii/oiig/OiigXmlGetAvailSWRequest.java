package oracle.sysman.oii.oiig;

/**
 * <p>Class-OiigXmlGetAvailSWRequest.</p>
 *
 *  This object is a helper class that represents a request packet that retrieves the
 *  list of available software.
 *
 * @see oracle.sysman.oii.oiig.OiigXmlRequest
 *
 */
/*---------------------------------------------------------------
 | BEGIN CLASS DEFINITION
 +--------------------------------------------------------------*/
public class OiigXmlGetAvailSWRequest 
extends OiigXmlRequest
{

    /**
     * Constructs an empty <code>OiigXmlGetAvailSWRequest</code> object.
     *
     */
    public OiigXmlGetAvailSWRequest()
    {
        super();
        // The no-argument form uses ID 105 and carries no parameters. The constructor below uses
        // 106 and adds the request as its only parameter.
        this.setID(105);
    }

    /**
     * Constructs an <code>OiigXmlGetAvailSWRequest</code> object with the 
     *  specified request.
	 * @param   v_avRequests the available software request.
     */
    public OiigXmlGetAvailSWRequest(OiigAvailSoftRequest v_avRequests)
    {
        super();
        this.setID(106);
		this.addParameter(v_avRequests);
    }

}
/*---------------------------------------------------------------
 | END CLASS DEFINITION
 +--------------------------------------------------------------*/
