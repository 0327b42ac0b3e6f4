package oracle.sysman.oii.oiis;

/**
 * public class defining the exception thrown when a user tries to change a constant.
 */
public class OiisConstantException extends Exception
{
    /**
     * p_str becomes the message returned by getMessage.
     */
    public OiisConstantException(String p_str)
    {
        super(p_str);
    }
}
