package oracle.sysman.oii.oiii;

/**
 * This exception is thrown when trying to access a disk which is not
 * mounted/cdrom not inserted and so on.
 *
 */
public class OiiiDiskNotFoundException extends Exception
{
   /**
    * Constructs an OiiiDiskNotFoundException with the specified detail
    * message.
    * A detail message is a String that describes this particular
    * exception.
    *
    * @param   s   the detail message.
    */
   public OiiiDiskNotFoundException(String s)
   {
      // The message is kept as the standard Exception detail message that getMessage() returns.
      super(s);
   }
}
