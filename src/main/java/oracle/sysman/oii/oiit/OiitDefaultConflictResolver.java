package oracle.sysman.oii.oiit;

import java.io.File;

/**
 * Decides what to do with a lock of another session that conflicts with a
 * wanted one: a lock whose heartbeat stopped for longer than the stale time is
 * left over by a session that ended abnormally and may be broken; a live lock
 * must be respected.
 */
public class OiitDefaultConflictResolver
{
  /**
   * Time (ms) after the last heartbeat from which a lock counts as stale.
   */
  public static final long DEFAULT_STALE_TIME = 6 * OiitLockHeartbeat.HEARTBEAT_INTERVAL;

  private long m_lStaleTime;

  public OiitDefaultConflictResolver()
  {
    m_lStaleTime = DEFAULT_STALE_TIME;
  }

  /**
   * @return whether the lock in the file is still kept alive by its session
   */
  public boolean isLive(File lockFile)
  {
    long lastBeat = lockFile.lastModified();
    if (lastBeat == 0L)
      return false;
    return (System.currentTimeMillis() - lastBeat) <= m_lStaleTime;
  }

  /**
   * Resolves a conflict with the lock in the given file.
   *
   * @return true if the conflicting lock was stale and has been removed, so
   *         the wanted lock can be taken; false if it must be respected
   */
  public boolean resolveConflict(File lockFile)
  {
    if (!lockFile.exists())
      return true;
    if (isLive(lockFile))
      return false;
    return lockFile.delete() || !lockFile.exists();
  }
}
