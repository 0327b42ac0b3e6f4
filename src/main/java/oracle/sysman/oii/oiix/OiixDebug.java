package oracle.sysman.oii.oiix;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/**
* OiixDebug provides a simple runtime behavior that prints to the
* standard error for debugging purposes.
* <p> The debugging is controlled by 4 flags:
*  1. DEBUG_PKGS -- bit fields turn on or off debug statements. Each flag
*                   corresponds to a package within the installer.
*  2. DEBUG_LEVEL -- the lower the value of the level, the more detailed the
*                    debug statements get.
*  3. PRINT_TIME -- flag turning on/off the printing of time between debug
*                   statements.
*  4. DEVTIME/RUNTIME -- flag turning on/off any debugging within the code.
* <p>By default DEBUG_PKGS is 0, DEBUG_LEVEL is set at the lowest value for the
*    most detailed debug statements, and PRINT_TIME is read from the
*    oracle.installer.printtime system property.
*
* <p> For debugging purposes, each package has a bit flag.  To turn on debugging
* messages from a package, set its bit flag.
*/

public class OiixDebug
{
    /**
     * Each package has its own bit, so flags can be ORed together. OII_PRINTTIME takes the next
     * bit after OIIX_DEBUG.
     */
    public static final int OIIA_DEBUG = 0x1;
    public static final int OIIB_DEBUG = 0x2;
    public static final int OIIC_DEBUG = 0x4;
    public static final int OIID_DEBUG = 0x8;
    public static final int OIIFB_DEBUG = 0x10;
    public static final int OIIFD_DEBUG = 0x20;
    public static final int OIIFI_DEBUG = 0x40;
    public static final int OIIFM_DEBUG = 0x80;
    public static final int OIIFP_DEBUG = 0x100;
    public static final int OIIFR_DEBUG = 0x200;
    public static final int OIIFW_DEBUG = 0x400;
    public static final int OIIG_DEBUG = 0x800;
    public static final int OIII_DEBUG = 0x1000;
    public static final int OIIL_DEBUG = 0x2000;
    public static final int OIIOD_DEBUG = 0x4000;
    public static final int OIIOF_DEBUG = 0x8000;
    public static final int OIIOL_DEBUG = 0x10000;
    public static final int OIIPG_DEBUG = 0x20000;
    public static final int OIIPU_DEBUG = 0x40000;
    public static final int OIIPW_DEBUG = 0x80000;
    public static final int OIIR_DEBUG = 0x100000;
    public static final int OIIS_DEBUG = 0x200000;
    public static final int OIIT_DEBUG = 0x400000;
    public static final int OIIV_DEBUG = 0x800000;
    public static final int OIIX_DEBUG = 0x1000000;

    public static final int OII_PRINTTIME = 0x2000000;



  // Change DBG_PKGS if you want to change what you debug. A value of 0 means no debugging.
  // Add 0X2000000 to include timing.
  // Using 0XFFFFFFFF prints ALL debugging statements and is not recommended.

  public static final int DBG_PKGS = 0;

  // Change DEBUG_LEVEL to one of the declared levels. The lower the level, the more
  // debugging statements that get printed.

  public static final int DEBUG_LEVEL = 2,
                          INFORMATION_LEVEL = 3,
                          WARNING_LEVEL = 4,
                          ERROR_LEVEL = 15,
                          CRITICAL_LEVEL = 16;

  /**
   * Read once when the class loads. Boolean.getBoolean is true only when the property equals
   * "true", ignoring case.
   */
  public static boolean PRINT_TIME = java.lang.Boolean.getBoolean( "oracle.installer.printtime" ); // change to true for timing.

  public static boolean RUNTIME_DBG = java.lang.Boolean.getBoolean( "OIIDEBUG" ); // change this flag as necessary

  // change this to control debugging at runtime
  public static int RUNTIME_DBGLEVEL = java.lang.Integer.getInteger( "OIIDEBUGLEVEL", DEBUG_LEVEL )
    .intValue();


  public static boolean DEVTIME = true;


   /**
    * Prints as "category::msg" to standard error. No flag or level is checked here.
    */
   public static void debug( String category, String msg )
   {
      System.err.println(category + "::" + msg);
   }

   public static void debug( String category, Throwable ex )
   {
      System.err.println(category + "::" + getThrowableBuf(ex));
   }

   private static String getThrowableBuf( Throwable ex )
   {

     ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
     PrintWriter printWriter = new PrintWriter( byteArrayOS );
     ex.printStackTrace( printWriter );
     // Flushing before toString makes sure the whole trace has reached the byte array.
     printWriter.flush();
     printWriter.close();

     return byteArrayOS.toString();

   } // end getThrowableBuf(java.lang.Throwable)


   public static void printTime(String category, String text)
   {
     if(PRINT_TIME)
     {
      Date now = new Date();
      String nowStr = DateFormat.getDateTimeInstance(
         DateFormat.SHORT, DateFormat.LONG).format(now);
      // The timestamp is appended directly to text with no separator; the date is short and the
      // time long.
      debug(category, text+nowStr);
     }
   }

}
