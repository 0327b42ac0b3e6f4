package oracle.sysman.oii.oiix;

/**
 * Tuning values for I/O.
 */
public final class OiixOptimizer
{
  /** smallest buffer handed out */
  private static final int MIN_BUF = 1024;

  /** largest buffer handed out */
  private static final int MAX_BUF = 65536;

  /** buffer for a stream that cannot tell its size */
  private static final int DEFAULT_BUF = 8192;

  /**
   * Gets the buffer size for reading a stream.
   * @param available the bytes the stream says it can give without blocking
   * @return that amount bounded to 1K..64K, or 8K when the stream does not tell
   */
  public static int getBufLen(int available)
  {
    if (available <= 0)
      return DEFAULT_BUF;
    return Math.max(MIN_BUF, Math.min(MAX_BUF, available));
  }
}
