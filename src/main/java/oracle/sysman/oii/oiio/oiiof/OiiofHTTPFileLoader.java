/*
 * Fetches files over HTTP by joining each location to a root URL and streaming the response into a
 * local file, which is a new temp file when no destination is given. Construction copies the
 * installer's proxy settings into the standard http.proxyHost and http.proxyPort system
 * properties, unless a proxy host is already set. Network and URL errors reach callers as
 * IOException, and a small main fetches one URL for testing.
 */
package oracle.sysman.oii.oiio.oiiof;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiiofHTTPFileLoader extends OiiofFileLoader
{
     /**
      * Base URL that every requested location is resolved against.
      */
     private String m_sourceRoot;

     private static final boolean    s_debug         = false;
     private static final int        s_debugCategory = 32768;

     public OiiofHTTPFileLoader(String sourceRoot, String tempRoot)
     {
          super(true, tempRoot);

          setupProxyProperties();

          m_sourceRoot = sourceRoot;
     }

     /**
      * Does nothing unless the installer's proxyHost property is set, and never replaces an
      * http.proxyHost already present. The port is copied only together with a host. These
      * properties are JVM-wide, so later HTTP connections pick them up too.
      */
     private void setupProxyProperties()
     {
          String proxyHost = System.getProperty("oracle.installer.proxyHost");
          String proxyPort = System.getProperty("oracle.installer.proxyPort");

          if (proxyHost != null)
          {
               Properties sysProp = System.getProperties();

               if (sysProp.getProperty("http.proxyHost") == null)
               {
                    sysProp.put("http.proxyHost", proxyHost);
                    if (proxyPort != null)
                    {
                         sysProp.put("http.proxyPort", proxyPort);
                    }
                    System.setProperties(sysProp);
               }
          }
     }

     /**
      * Returns where the data was written: toLoc as given, or a new tracked temp path from
      * getTempLoc when toLoc is null.
      */
     public String fetchImpl(String fromLoc, String toLoc) throws IOException, OiifbCancelException
     {
          String targetPath;

          // If user wants to fetch file to temp local location, do it.
          if (toLoc == null)
          {
               targetPath = getTempLoc();
          }
          else
          {
               targetPath = toLoc;
          }

          // Make the fetch over the stream connection.
          httpFetch(calcSrcPath(fromLoc), targetPath);

          return targetPath;
     }

     /**
      * Both streams are closed and nulled on success, so the finally block closes them only when
      * an exception cut the copy short, and it ignores any close error.
      */
     private void httpFetch(String srcPath, String targetPath) throws IOException, OiifbCancelException
     {

          InputStream     in = null;
          FileOutputStream fs = null;

          try
          {

               in = (new URL(srcPath)).openStream();
               fs = new FileOutputStream(targetPath);

               OiixFileOps.copyStream(in, fs, targetPath);

               in.close(); in = null;
               fs.close(); fs = null;

          }
          catch (UnknownHostException e)
          {
               // An unknown host becomes an IOException with a localized message that includes the
               // original error text.
               String message = OiixResourceBundle.getString("S_ERROR_HOSTNAME",
               new String[] {e.getMessage()});

               throw new IOException(message);
          }
          catch (MalformedURLException mue)
          {
               throw new IOException(mue.getMessage());
          }
          catch (FileNotFoundException fnfe)
          {
               // Rethrown unchanged so callers still see the specific FileNotFoundException type.
               throw fnfe;
          }
          catch (Exception ex)
          {

               // Other IOExceptions pass through as they are; anything else is printed and wrapped
               // in an IOException carrying its message.
               if (ex instanceof IOException)
               {
                    throw (IOException)ex;
               }
               else
               {
                    ex.printStackTrace();
                    throw new IOException(ex.getMessage());
               }

          }
          finally
          {
               if (in != null)
               {
                    try { in.close(); } catch (IOException e) { }
               }
               if (fs != null)
               {
                    try { fs.close(); } catch (IOException e) { }
               }
          }

     }

     /**
      * The location is put in standard form before being appended to the root.
      */
     private String calcSrcPath(String fromLoc)
     {
          return (OiixPathOps.concatPath(m_sourceRoot, OiixPathOps.getStandardForm(fromLoc)));
     }

     public String getSourceRoot()
     {
          return (m_sourceRoot);
     }

     /****************************
      * Test routine
      */

     public static void main(String args[])
     {

          if (args.length != 2)
          {
               System.out.println("Usage :: java oracle.sysman.oii.oiio.oiiof.OiiofHTTPFileLoader <URL loc> <localLoc>");
          }
          else
          {
               try
               {
                    String url = args[0];
                    String localLoc = args[1];

                    URL            aURL = new URL(url);
                    String         root = "http://" + aURL.getAuthority();
                    String         file = aURL.getFile().substring(1);


                    // /tmp serves as the temp root, although with a destination given no temp file
                    // is made.
                    OiiofHTTPFileLoader loader = new OiiofHTTPFileLoader(root,
                                                                   "/tmp");

                    loader.getLocalCopyToDest(file, localLoc);

               }
               catch (Exception e)
               {
                    e.printStackTrace();
               }
          }
     }
}
