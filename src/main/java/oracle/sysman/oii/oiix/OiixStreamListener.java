package oracle.sysman.oii.oiix;

/**
 * Told of the characters written to an OiixBufferOutputStream.
 */
public interface OiixStreamListener
{
  /**
   * Characters were written.
   * @param pos the number of characters written so far
   * @param c   the last character written
   */
  public void newChar(int pos, char c);
}
