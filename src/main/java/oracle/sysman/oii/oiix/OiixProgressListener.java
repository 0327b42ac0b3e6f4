package oracle.sysman.oii.oiix;

/**
 * A simple interface for getting progress updates for long running processes. This is NOT thread safe, i.e., if you make more than one call
 * to one of the methods provided in here without some other synchronization mechanism, then there is the possibility of error. For
 * example, you won't be able to put up one progress meter to last for multiple procedures, e.g., transferring a file followed by updating
 * an archive. You could do silent switching of progress behind the scenes if you wanted to do something like that but that implementation
 * is up to the implementors.
 */
public interface OiixProgressListener {

    /**
     * Sets the bytes being generated into progress.
     * @param nTotalBytes the total number of bytes being generated into progress by an update
     */
    public void setTotalBytes(long nTotalBytes);

    /**
     * Sets the status message
     * @param szStatus a string representing a message to put up to the user to give a status of what is being done (e.g., "Copying files for Product 123")
     */
    public void setStatus(String szStatus);

    /**
     * Adds a number of bytes to the counter. Is executed, not queued, so can synchronize on a file.
     * @param nBytes the number of bytes added
     */
    public void addBytes(int nBytes);

    /**
     * Removes a number of bytes from the counter. Is executed, not queued, so can synchronize on a file.
     * @param nBytes the number of bytes removed
     */
    public void removeBytes(int nBytes);

    /**
     * Completes the update.
     */
    public void onDoneProgress();

}
