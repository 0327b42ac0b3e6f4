package oracle.sysman.oix.oixx;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

/**
 * a wrapper class around an InputStream that logs all input stream data to a log file.  All data read
 * from the actual input stream is also written to the specified log file
 */
public class OixxLoggingInputStream extends InputStream
{
  PrintWriter m_pw;
  InputStream m_is;
  FileOutputStream m_fos;

  /**
   * constructor
   * @param fileName file name of log file
   * @param header header to write to log file
   * @param is InputStream to use
   */
  public OixxLoggingInputStream(String fileName, String header, InputStream is) throws IOException
  {
    // Appends to an existing log; the header precedes any logged data.
    m_fos = new FileOutputStream(fileName, true);
    m_pw = new PrintWriter(m_fos, true);
    m_pw.println(header);
    m_is = is;
  }

  public int available() throws IOException
  {
    return m_is.available();
  }

  /**
   * Inherited bulk reads call this per byte, so they are logged too; each byte becomes one log
   * char.
   */
  public int read() throws IOException
  {
    int cxt = m_is.read();
    if (cxt != -1)
    {
      m_pw.write(cxt);
    }
		m_pw.flush();
    return cxt;
  }

  public synchronized void mark(int readlimit)
  {
    m_is.mark(readlimit);
  }

  public synchronized void reset() throws IOException
  {
    m_is.reset();
  }

  public boolean markSupported()
  {
    return m_is.markSupported();
  }

  /**
   * close the log writer and the log file stream
   */
  public void close() throws IOException
  {
    // Only the log is closed; the wrapped stream m_is stays open.
    m_pw.close();
    m_fos.close();
  }
}
