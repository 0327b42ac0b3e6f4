package oracle.sysman.oii.oiio.oiiof;

import java.io.File;
import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * Copies from a network source into temp files. After the first copy failure while the source file
 * still exists, m_bFailedOnce stays set. From then on every fetch uses the source path directly
 * and copies only when a destination is requested.
 */
public class OiiofNetworkFileLoader extends OiiofFileLoader
{
     private String  sourceRoot;
     private boolean m_bFailedOnce = false;

     public OiiofNetworkFileLoader(String srcFolder, String tempRoot)
     {
          super(true, tempRoot);

          sourceRoot = srcFolder;
     }

     public String fetchImpl(String fromLoc, String toLoc) throws IOException, OiifbCancelException
     {
          String targetPath;
          String srcPath;


          targetPath = toLoc;
          srcPath    = calcSrcPath(fromLoc);

          // If we have reported any failure then don't keep trying.
          if (!m_bFailedOnce)
          {

               if (toLoc == null)
                    targetPath = getTempLoc();

               // Make a copy of the file. If we encounter any error, revert to local.
               try
               {
                    copyFile(srcPath, targetPath);
               }
               catch (IOException e)
               {
                    // A missing source does not set the flag. In that case srcPath is returned
                    // even though it does not exist.
                    if (new File(srcPath).exists())
                    {
                         m_bFailedOnce = true;
                    }

                    // Release this temporary file and return the path to the original file.
                    releaseTempFile(targetPath);
                    // releaseTempFile deletes only paths that getTempLoc handed out, so a caller's
                    // toLoc is left in place.
                    targetPath = srcPath;
               }
          }

          // If we have reported any failure above then directly make the local copy.
          if (m_bFailedOnce)
          {
               if (toLoc == null)
               {
                    targetPath = srcPath;
               }
               else
               {
                    copyFile(srcPath, toLoc);
                    targetPath = toLoc;
               }
          }

          return targetPath;
     }

     private String calcSrcPath(String fromLoc)
     {
          return(OiixPathOps.concatPath(sourceRoot, OiixPathOps.getStandardForm(fromLoc)));
     }
}
