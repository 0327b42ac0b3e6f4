package oracle.sysman.oii.oiio.oiiof;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.omg.CORBA.ORB;

public class OiiofIIOPFileLoader extends OiiofFileLoader
{

     private OiiofIIOPFileServer  m_ifs;

     private static final boolean  s_debug         = false;
     private static final int      s_debugCategory = 16384;

     public OiiofIIOPFileLoader(String sourceRoot, String tempRoot) throws IOException
     {
          super(true, tempRoot);

          this.m_ifs = getIIOPFileServer(sourceRoot);
     }

     private OiiofIIOPFileServer getIIOPFileServer(String sourceRoot) throws IOException
     {
          OiiofIIOPFileServer ifs = null;
          String hostname;
          String orb_path;
          int    prefixLength;
          int    index;

          if (sourceRoot.startsWith("oraIIOP://"))
          {
               prefixLength =  (new String("oraIIOP://")).length();

               index =  sourceRoot.indexOf("/", prefixLength);

               if (index == -1)
               {
                    throw new IOException("Malformed URL Exception : " + sourceRoot);
               }

               hostname = sourceRoot.substring(prefixLength, index);
               orb_path = sourceRoot.substring(index+1);

               // Connect to the CORBA service and get the fileServer for the specified orb.
               ifs = OiiofIIOPFileServiceHelper.bind(ORB.init(), "OraIIOPFileService",
                    hostname, null).getFileServer(orb_path);

          }

          return ifs;
     }

     /**
      * Writes to toLoc, or to a new tracked temp path from getTempLoc when toLoc is null, and
      * returns that path.
      */
     public String fetchImpl(String fromLoc, String toLoc) throws IOException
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
          iiopFetch(fromLoc, targetPath);

          return targetPath;
     }

     /**
      * The count returned by getLocalCopy is handed to waitUntilAllBlocks, so this method returns
      * only after that wait ends. The service's not-found and I/O exceptions become
      * FileNotFoundException and IOException with the same messages.
      */
     private void iiopFetch(String fromLoc, String targetPath) throws IOException
     {
          OiiofIIOPFileBlockSaverImpl saver = new OiiofIIOPFileBlockSaverImpl(targetPath);

          try
          {

               int numBlocks = -1;

               try
               {
                    numBlocks = m_ifs.getLocalCopy(fromLoc, saver);
               }
               catch (OiiofFileNotFoundException fnfe)
               {
                    throw new FileNotFoundException(fnfe.getMessage());
               }
               catch (OiiofIOException ioe)
               {
                    throw new IOException(ioe.getMessage());
               }

               saver.waitUntilAllBlocks(numBlocks);

          }
          finally
          {
               // The saver is closed whether the transfer succeeded or failed.
               if (saver != null)
               {
                    saver.close();
               }

          }
     }




     public static void main(String argv[])
     {
          // Expects the service root, the remote file and a local destination.
          if (argv.length != 3)
          {
               System.out.println("Usage :: java oracle.sysman.oii.oiio.oiiof.OiiofIIOPFileLoader <OraIIOP url> <remote file> <localLoc>");
          }
          else
          {

               try
               {
                    String url      = argv[0];
                    String fileloc  = argv[1];
                    String localLoc = argv[2];


                    OiiofIIOPFileLoader loader = new OiiofIIOPFileLoader(url, "/tmp");

                    loader.getLocalCopyToDest(fileloc, localLoc);

               }
               catch (Exception e)
               {
                    e.printStackTrace();
               }
          }
     }
}
