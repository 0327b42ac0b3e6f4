package oracle.help.common.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * This is class is used to store HelpSystem locale-related
 * params, and create non-generic input/output stream readers/writers
 */
 public class LocaleUtils
{
    /** 
     * static locale object currently in use (may be null)
     */
    private static Locale _helpLocale = null;

    /** 
     * static encoding string currently in use (may be null)
     */
    private static String _helpEncoding = null;

    /** 
     * Private constructor, never called.
     */
    private
    LocaleUtils()
    {
    }

    /**
     * Creates a reader from which to read an input stream.  
     * Modified to use _helpEncoding scheme if it is available. 
     * If unable to use specified encoding, return reader that derives its
     * own encoding.
     */
    public static InputStreamReader createInputStreamReader(InputStream is)
    {
      InputStreamReader result = null;

      // If it is non-null, use it.  Else do as before.
      if (_helpEncoding != null)
      {
        // A null encoding means the platform default is used.
        try
        {
          result = new InputStreamReader(is, _helpEncoding);
        }
        // if using encoding fails, get what you can
        catch (UnsupportedEncodingException ue)
        {
          // An unsupported encoding name is not reported to the caller. The stream is read with
          // the platform default instead.
          result = new InputStreamReader(is);
        }
      }
      else
      {
        result = new InputStreamReader(is);
      }

      return result;
    }

    /**
     * Creates a writer to which one can write an output stream.  
     * Modified to use _helpEncoding scheme if set.  
     * It not set (or unable to set), returns writer with appropriate encoding
     * derived by stream context. 
     */
    public static OutputStreamWriter createOutputStreamWriter(OutputStream os)
    {
      OutputStreamWriter result = null;

      // if it is non-null, use it.  else do as before.
      if (_helpEncoding != null)
      {
        try
        {
          result = new OutputStreamWriter(os, _helpEncoding);
        }
        // if using specified encoding fails, get with what you can
        catch (UnsupportedEncodingException ue)
        {
          // Same silent fallback as the reader: an unknown encoding name gives a writer in the
          // platform default.
          result = new OutputStreamWriter(os);
        }
      }
      else
      {
        result = new OutputStreamWriter(os);
      }

      return result;
    }

    /**
     * Returns the encoding string to be used for
     * reading/writing data streams and other
     * internationalization tasks.  May be null
     * if not set.
     * @return String current HelpSystem encoding
     */
    public static String getEncoding() 
    { 
      // Null means readers and writers from this class use the platform default.
      return _helpEncoding; 
    }

    /**
     * Returns the locale object currently being used
     * by the HelpSystem.  Initially, it is the system
     * default.  If not explicitly set, it will return 
     * the default locale.
     * @return Locale Object current HelpSystem locale. 
     */
    public static Locale getLocale() 
    { 
      // Evaluated on each call, so while no locale is set, later changes to the JVM default are
      // picked up.
      if (_helpLocale == null)
        return Locale.getDefault();
      else
        return _helpLocale; 
    }

    /**
     * Set encoding string that the HelpSystem
     * will use for reading/writing data streams and
     * other internationalization tasks.
     * Pass in null if the system is to derive its
     * own encoding.
     * @param enc String encoding currently being used
     */
    public static void setEncoding(String enc) 
    {
      // Process-wide setting. It affects every reader and writer created afterwards, but not ones
      // already open.
      _helpEncoding = enc;      
    }
    
    /**
     * Set current locale for the HelpSystem.
     * Pass in null if the default locale for the JVM
     * is to be used.
     * @param loc Locale object currently being used
     */
    public static void setLocale(Locale loc) 
    {
      // Also global. Bundles loaded after this call, such as menu labels, about box text and the
      // version string, use the new locale.
      _helpLocale = loc;
    }
}
