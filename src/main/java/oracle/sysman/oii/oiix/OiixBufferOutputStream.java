/*
 * Captures everything written to it in an in-memory character buffer and keeps a running character
 * count. An optional listener is told about each new character as it arrives. Callers read the
 * text back as a raw slice with getChars or as line-normalised text with getContents. The count
 * rises with every write, so it matches the buffer length.
 */
package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.io.OutputStream;

public class OiixBufferOutputStream extends OutputStream
{
  private static final int DEFAULT_SIZE = 512;
  private StringBuffer m_sbuf;
  private int m_charCount=0;

  private OiixStreamListener m_streamListener;


  public OiixBufferOutputStream()
  {
    m_sbuf = new StringBuffer();
    m_charCount = 0;
    m_streamListener = null;
  }


  /**
   * Each int is cast straight to a char with no charset decoding, so the bytes of a multi-byte
   * encoding arrive as separate chars; the listener gets the count after this char.
   */
  public void write(int aChar)
    throws IOException
  {
    m_sbuf.append((char)aChar);
    m_charCount++;
    if (m_streamListener != null)
    {
      m_streamListener.newChar(m_charCount, (char)aChar);
    }
  }


     /**
      * The count grows by the whole string length, but the listener hears only about the final
      * character, and an empty string produces no notification.
      */
     public void write(String str)
       throws IOException
     {
       m_sbuf.append(str);
       m_charCount += str.length();
       if (str.length() > 0)
       {
         if (m_streamListener != null)
         {
           m_streamListener.newChar(m_charCount, str.charAt(str.length()-1));
         }
       }
     }


  public int getLength()
  {
    return(m_charCount);
  }


  /**
   * The result is null when end is not past start; for example, start 2 and end 5 copy the three
   * chars at indexes 2 to 4.
   */
  public char[] getChars(int start, int end)
  {
    int len = end - start;
    char[] chars = null;
    if( len > 0 )
    {
      chars = new char[len];
      m_sbuf.getChars(start, end, chars, 0);
    }
    return(chars);
  }
  /**
   * will convert every '\r' to '\n', except a '\r' followed
   * by '\n', which is dropped
   */


  public String getContents()
  {

     StringBuffer filteredBuf = new StringBuffer(m_sbuf.length());

     try
     {
        for( int i=0; i<m_sbuf.length(); i++ )
        {
          char c = m_sbuf.charAt(i);
          if( c == '\r' )
          {
            // This turns "a\r\nb\rc" into "a\nb\nc": the CR of a CRLF pair is skipped, and a lone
            // CR becomes LF.
            if( i+1 < m_sbuf.length() && m_sbuf.charAt(i+1) == '\n' )
            {
              // the following '\n' ends the line
            }
            else
            {
              filteredBuf.append('\n');
            }
          }
          else
          {
            filteredBuf.append(c);
          }
        }
     }
     catch( Exception e )
     {
        // fall back to the buffer as is
        return m_sbuf.toString();
     }


     return filteredBuf.toString();
  }

  public void setStreamListener(OiixStreamListener sl)
  {
    m_streamListener = sl;
  }


  public OiixStreamListener getStreamListener()
  {
    return(m_streamListener);
  }


  public void resetStreamListener()
  {
    m_streamListener = null;
  }

}
