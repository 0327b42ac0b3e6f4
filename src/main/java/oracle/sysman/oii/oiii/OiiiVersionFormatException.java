package oracle.sysman.oii.oiii;

/**
 * The constructors are package-private, so only classes in this package can create it.
 */
public class OiiiVersionFormatException extends Exception
{
	OiiiVersionFormatException()
	{
		
	}
	
	/**
	 * Exception thrown when the given version string format is wrong
	 */
	OiiiVersionFormatException(String illegalVerStr)
	{
		super(illegalVerStr);
	}
}
