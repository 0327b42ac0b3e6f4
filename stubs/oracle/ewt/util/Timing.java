// Stand-in for the outside UI toolkit's timing helpers, built on java.awt.
package oracle.ewt.util;

/**
 * Wall clock measurements for log lines.
 */
public class Timing
{
  private Timing()
  {
  }

  public static long getStartTimeMillis()
  {
    return System.currentTimeMillis();
  }

  /**
   * Returns the time since start as seconds with milliseconds, e.g. "1.250 s".
   */
  public static String getElapsedString(long start)
  {
    long ms = System.currentTimeMillis() - start;
    String frac = String.valueOf(1000 + ms % 1000).substring(1);
    return (ms / 1000) + "." + frac + " s";
  }
}
