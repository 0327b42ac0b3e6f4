package oracle.sysman.oii.oiix;

import java.io.OutputStream;

/**
 * Class provides a wrapper for OiixSpawner class and allows it to run in a thread by implementing Runnable class
 */
public class OiixRunnableCmd implements Runnable {

    /** Debug flag - for printing certain debug statements */
    private static final boolean s_debug = false;

    /** Command string (see OiixSpawner class) */
    String m_sCmd = "";

    /** OiixSpawner instance */
    OiixSpawner m_process = null;

    /** Reference to the runtime exception (can be casted to the OiixSpawnException) thrown by m_process */
    Exception m_exception = null;

    /** Reference to the output stream to which m_process is logged */
    OutputStream m_outStream = null;

    /** Reference to the error stream to which m_process is logged */
    OutputStream m_errStream = null;

    /**
     * Constructor - sets the spawn command
     *
     * @param sCmd spawn command to be executed
     */
    public OiixRunnableCmd(String sCmd) {
        // Output and errors go to the process's standard streams.
        this(sCmd, System.out, System.err);
    }

    public OiixRunnableCmd(String sCmd, OutputStream outStream, OutputStream errStream) {
        m_sCmd = sCmd;

        // Setting reference to this classes output streams
        m_outStream = outStream;
        m_errStream = errStream;

        // Redirect process's output/error streams to this classes out/err streams
        m_process = new OiixSpawner(m_outStream, m_errStream);
    }

    /**
     * Executes the command string @m_sCmd
     */
    public void run() {
        // Clearing a private exception reference
        m_exception = null;
        try {
            // run the process
            m_process.execute(m_sCmd);
        }
        catch (OiixSpawnException e) {
            // Only OiixSpawnException is captured. Other runtime exceptions escape run();
            // setRuntimeException lets a caller record them here.
            m_exception = e;
        }
    }

    /**
     * Stops the Thread (i.e. destroys execution process)
     */
    public void stopRunningProcess() {
        if (m_process != null) {
            m_process.killProcess();
        }
    }

    /**
     * Sets command to execute
     *
     * @param sCmd command to execute - see @m_sCmd in OiixSpawner for details
     */
    public void setCommand(String sCmd) {
        m_sCmd = sCmd;
    }

    /**
     * Retrieves command executed in this thread
     *
     * @return command string
     */
    public String getCommand() {
        return m_sCmd;
    }

    /**
     * Gets the queued exception
     *
     * @return exception, or null if none
     */
    public Exception getException() {
        return m_exception;
    }

    /**
     * Sets a runtime exception - useful for queuing runtime exceptions for later retrieval
     *
     * @param excp exception to set private exception to
     */
    public void setRuntimeException(RuntimeException excp) {
        m_exception = excp;
    }

    /**
     * Returns the existance of an exception
     *
     * @return true if an exception has been sent to this class
     */
    public boolean isExceptionThrown() {
        // Reports any stored exception, whether it was captured in run() or set through
        // setRuntimeException.
        if (m_exception == null) {
            return false;
        }
        return true;
    }

    /**
     * Throws the queued private exception
     *
     * @exception Exception
     */
    public void throwException() throws Exception {
        // Call this only when isExceptionThrown() is true. With nothing stored, "throw null"
        // raises NullPointerException.
        throw m_exception;
    }

    /**
     * Gets the result code of the spawned process
     *
     * @return integer with result code
     */
    public int getResultCode() {
        return m_process.getResultCode();
    }
}
