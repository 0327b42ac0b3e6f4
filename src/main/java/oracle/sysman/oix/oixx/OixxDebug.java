/*
 * Sends debug text and exception traces to standard error and, after setDebugFile succeeds, also
 * to one file writer held in a shared static field. Each file write is flushed at once, and
 * calling setDebugFile again replaces the earlier file.
 */
package oracle.sysman.oix.oixx;

public class OixxDebug
{
    private static java.io.PrintWriter s_pw = null;
    /**
     * Each flag is a distinct power of two, so flags can be combined with bitwise OR.
     */
    public final static int OIXP_DEBUG = 0x1;
    public final static int OIXW_DEBUG = 0x2;
    public final static int OIXL_DEBUG = 0x4;
    public final static int OIXS_DEBUG = 0x8;
    
    public final static int DBG_PKGS = 0;

    public static void setDebugFile(String path)
    {
        try
        {
            java.io.File f = new java.io.File(path);
            String parent = f.getParent();
            if (parent != null)
            {
                java.io.File dir = new java.io.File(parent);
                dir.mkdirs();
            }
            java.io.FileOutputStream fos = new java.io.FileOutputStream(path);
            // The new file is opened before the old writer is closed, so a failure to open keeps
            // the previous file in use.
            if (s_pw != null)
            {
                s_pw.close();
            }
            s_pw = new java.io.PrintWriter(fos);
        }
        catch(Exception e)
        {
            java.lang.System.err.println("Error in initializing debug file");
            e.printStackTrace();
        }
    }

    public static void debug(String pkg, String msg)
    {
        if (s_pw != null)
        {
            s_pw.println(pkg + "::" + msg);
            s_pw.flush();
        }

        java.lang.System.err.println(pkg + "::" + msg);
    }

    public static void debug(Exception e)
    {
        if (s_pw != null)
        {
            e.printStackTrace(s_pw);
            s_pw.flush();
        }

        e.printStackTrace();
    }
}
