package oracle.sysman.oii.oiix.oiixh;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import oracle.sysman.oii.oiix.OiixJarClassLoader;

/**
 * Handler of the "oiix.oiixh" URLs that OiixJarClassLoader hands out for jar entries:
 * oiix.oiixh:&lt;jar path&gt;/+/&lt;entry&gt;. Found through java.protocol.handler.pkgs.
 */
public class Handler extends URLStreamHandler
{
  /** separator of the jar path and the entry name */
  private static final String SEPARATOR = "/+/";

  protected URLConnection openConnection(URL url) throws IOException
  {
    return new OiixhConnection(url);
  }

  /**
   * Connection reading one entry of a jar through the jar's OiixJarClassLoader.
   */
  private static class OiixhConnection extends URLConnection
  {
    private InputStream m_in = null;

    OiixhConnection(URL url)
    {
      super(url);
    }

    public void connect() throws IOException
    {
      if (connected)
        return;
      String sFile = url.getFile();
      int i = sFile.indexOf(SEPARATOR);
      if (i == -1)
        throw new IOException("no entry in " + url);
      String sJar = sFile.substring(0, i);
      String sEntry = sFile.substring(i + SEPARATOR.length());
      if (OiixJarClassLoader.getLoader(sJar) == null)
        OiixJarClassLoader.createLoader(sJar, true);
      m_in = OiixJarClassLoader.getLocalResourceAsStream(sJar, sEntry);
      if (m_in == null)
        throw new FileNotFoundException(url.toString());
      connected = true;
    }

    public InputStream getInputStream() throws IOException
    {
      connect();
      return m_in;
    }
  }
}
