package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the items of an initialization file: sections, name-value pairs, comments and raw
 * text. Each item is written as whole lines.
 */
public abstract class OiixIniObject
{
  /** line separator used inside and after items */
  public static final String NEW_LINE = System.getProperty("line.separator");

  /** line of the file the item was read from, 0 for an item built in memory */
  private int m_nStartLineNumber = 0;

  /**
   * Sets the line of the file the item was read from.
   * @param nLine the line number, counted from 1
   */
  protected void setStartLineNumber(int nLine)
  {
    m_nStartLineNumber = nLine;
  }

  /**
   * Writes the item: its string form, followed by a line separator unless it already ends
   * with one.
   * @param writer the writer
   * @throws IOException if writing fails
   */
  public void write(Writer writer) throws IOException
  {
    String s = toString();
    writer.write(s);
    if (!s.endsWith(NEW_LINE))
      writer.write(NEW_LINE);
  }
}
