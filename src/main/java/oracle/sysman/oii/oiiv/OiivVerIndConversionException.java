/*
 * IOException reported when a version-independent representation cannot be turned back into a live
 * object; only this package can construct it.
 */
package oracle.sysman.oii.oiiv;

import java.io.IOException;

public class OiivVerIndConversionException
    extends IOException
{
    OiivVerIndConversionException()
    {
        super();
    }

    OiivVerIndConversionException(String message) 
    {	 
        super(message);
    }
}
