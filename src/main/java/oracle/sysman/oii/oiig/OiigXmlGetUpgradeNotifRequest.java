package oracle.sysman.oii.oiig;

/**
 * <p>Class-OiigXmlGetUpgradeNotifRequest.</p>
 *
 *  This object is a helper class that represents a request packet for
 *  upgrade notifications.
 *
 * @see oracle.sysman.oii.oiig.OiigXmlRequest
 *
 */
/*---------------------------------------------------------------
 | BEGIN CLASS DEFINITION
 +--------------------------------------------------------------*/


public class OiigXmlGetUpgradeNotifRequest 
extends OiigXmlRequest
{

    /**
     * Constructs an <code>OiigXmlGetUpgradeNotifRequest</code> object with
     *  the specified notification request.
     *
     */
    public OiigXmlGetUpgradeNotifRequest(OiigNotifRequest v_upgNotifReq)
    {
        super();
        // Uses ID 108, with the notification request as the single parameter.
        this.setID(108);
		this.addParameter(v_upgNotifReq);
    }

}
/*---------------------------------------------------------------
 | END CLASS DEFINITION
 +--------------------------------------------------------------*/
