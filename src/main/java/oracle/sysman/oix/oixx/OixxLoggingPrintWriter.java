package oracle.sysman.oix.oixx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * a wrapper class around a PrintWriter that logs all output to a log file.  All write operations
 * will both be sent to the actual output stream and written to the specified log file
 */
public class OixxLoggingPrintWriter extends PrintWriter
{
  PrintWriter m_lpw;
  FileOutputStream m_fos;
  PrintWriter m_pw;
  
  /**
   * constructor
   * @param fileName file name of log file
   * @param header header to write to log file
   * @param pw PrintWriter to use
   */
  public OixxLoggingPrintWriter(String fileName, String header, PrintWriter pw) throws IOException
  {
    // The base buffer only satisfies the constructor; the overrides below send output to m_pw and
    // m_lpw.
    super(new ByteArrayOutputStream());
    File f = new File(fileName);
    String parent = f.getParent();
    if (parent != null)
    {
      File dir = new File(parent);
      dir.mkdirs();
    }
    m_fos = new FileOutputStream(fileName, true);
    // Autoflush applies to println, printf and format only, so plain writes reach the log on flush
    // or close.
    m_lpw = new PrintWriter(m_fos, true);
    m_lpw.println(header);
    m_pw = pw;
  }

  public void flush()
  {
    m_pw.flush();
    m_lpw.flush();
  }

  public void println()
  {
    m_pw.println();
    m_lpw.println();
  }

  public void write(int i)
  {
    m_pw.write(i);
    m_lpw.write(i);
  }
  
  public void write(char[] buf, int off, int len)
  {
    m_pw.write(buf, off, len);
    m_lpw.write(buf, off, len);
  }

  public void write(String s, int off, int len)
  {
    m_pw.write(s, off, len);
    m_lpw.write(s, off, len);
  }

  /**
   * close the log writer and the wrapped writer
   */
  public void close()
  {
    m_lpw.close();
    // Closes the caller's writer too, so it cannot be used afterwards.
    m_pw.close();
  }
}
