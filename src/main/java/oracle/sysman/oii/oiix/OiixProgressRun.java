package oracle.sysman.oii.oiix;

/**
 * A runnable class that generates faked progress. Can be used by other classes to keep track of progress of bytes for long
 * processes.
 */
public class OiixProgressRun implements Runnable {

    /** for keeping track of the progress of multiple bytes */
    private OiixProgressListener m_progressListener;

    /** boolean for determine we need to keep updating the progress or not */
    private volatile boolean m_bUpdate = true;

    /** number of added bytes */
    private int m_nAddedBytes = 0;

    /** faked progress, can update upto this limit */
    private int m_iLimit;

    /** progress refresh time interval */
    private int m_iRefreshTime;

    /**
     * Constructor, initializes fields.
     */
    public OiixProgressRun(OiixProgressListener progressListener, int iLimit, int iRefreshTime) {
        m_progressListener = progressListener;
        m_nAddedBytes = 0;
        m_iLimit = iLimit;
        m_iRefreshTime = iRefreshTime; // in milliseconds
    }

    /**
     * Method for generating progress.
     */
    public void run() {
        // The loop runs until setUpdateProgress(false), and it stops only after the current sleep
        // ends.
        while (m_bUpdate) {
            // update the progress for the number of byte until it hits the faked limit
            if (m_nAddedBytes < m_iLimit) {
                // Adds one byte per tick until the limit is reached, then keeps sleeping without
                // adding. For example, a limit of 100 with 500 ms ticks reaches the limit after
                // about 50 seconds.
                ++m_nAddedBytes;
                m_progressListener.addBytes(1);
            }
            try {
                // An interrupt is swallowed and the loop goes on, so only the update flag ends it.
                Thread.sleep(m_iRefreshTime);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Update to show progress or not.
     */
    public void setUpdateProgress(boolean bUpdate) {
        m_bUpdate = bUpdate;
    }

    /**
     * Get the number of added bytes.
     */
    public int getAddedBytes() {
        return m_nAddedBytes;
    }

}
