package oracle.sysman.oii.oiio.oiiof;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiiofFileLoaderFactory
{

	/**
	 * Private constructor, so the class cannot be created from outside.
	 */
	private OiiofFileLoaderFactory(){
	}

     // Return the right type of loader depending on the location.
     public static OiiofFileLoader createFileLoader(String fromLoc, String tempRoot) throws IOException
     {
          OiiofFileLoader loader = null;
	  // A null location fails at once with a localized message looked up by key.
	  if(fromLoc == null) 
	  {
			String message = OiixResourceBundle.getString("S_ERROR_FROMLOC");
                   	throw new IOException(message);
	  }
          if (fromLoc.length() > 7 && fromLoc.substring(0,7).equalsIgnoreCase("http://"))
          {
               loader = new OiiofHTTPFileLoader(fromLoc, tempRoot);
          }
          else if (fromLoc.startsWith("oraIIOP://"))
          {
               loader = new OiiofIIOPFileLoader(fromLoc, tempRoot);

          }
          else if (isNetworkSource(fromLoc))
          {
               loader = new OiiofNetworkFileLoader(fromLoc, tempRoot);
          }
          else
          {
               loader = new OiiofLocalFileLoader(fromLoc, tempRoot);
          }
          return loader;
     }

     // Boolean whether source is on a remote machine or not
     public static boolean isNetworkSource(String location)
     {
          // The location argument is not read: the answer comes only from the sourceType system
          // property, which defaults to local and matches network in any case.
          return (System.getProperty("oracle.installer.sourceType", "local").equalsIgnoreCase("network"));
     }

     public static boolean isWriteableSource(String location)
     {
          boolean ret = true;

          if (location == null)
               ret = false;

          else if (location.startsWith("http://"))
               ret = false;

          else if (location.startsWith("oraIIOP://"))
               ret = false;

          else
          {
               try
               {
                    File test_writable = new File(location, "write.tmp");
                    (new FileOutputStream(test_writable)).close();
                    // The delete result is ignored; only whether the file could be created decides
                    // the answer.
                    test_writable.delete();
               }
               catch (IOException e)
               {
                    ret=false;
               }catch (NullPointerException NPE){
                    ret=false;
               }
          }
          return ret;
     }

     public static boolean pathExists(String location)
     {
          boolean ret = true;

          if (location.startsWith("http://"))
          {
               String normalizedPath = OiixPathOps.getStandardForm(location);

               try
               {
                    InputStream in = (new URL(normalizedPath)).openStream();
                    ret = true;
                    in.close(); in = null;

               }
               catch (IOException e)
               {
                    ret = false;
               }
          }

          else if (location.startsWith("oraIIOP://"))
          {
               ret = false;
          }
          else
          {
               String nativePath = OiixPathOps.getNativeForm(location);
               ret = (new File(nativePath)).exists();

          }
          return ret;

     }

}
