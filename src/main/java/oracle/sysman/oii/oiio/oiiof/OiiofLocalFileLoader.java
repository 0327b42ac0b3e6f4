/*
 * Serves files straight from a local source folder. With no destination it returns the source path
 * itself without copying anything; with a destination it copies the file there and returns that
 * destination. This loader never creates temp files.
 */
package oracle.sysman.oii.oiio.oiiof;

import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiix.OiixPathOps;

public class OiiofLocalFileLoader extends OiiofFileLoader
{
     private String sourceRoot;

     public OiiofLocalFileLoader(String srcFolder, String tempRoot)
     {
          super(false, tempRoot);

          sourceRoot = srcFolder;
     }


     public String fetchImpl(String fromLoc, String toLoc) throws IOException, OiifbCancelException
     {
          String localLoc;

          if (toLoc == null)
          {
               localLoc = calcSrcPath(fromLoc);
          }
          else
          {
               copyFile(calcSrcPath(fromLoc), toLoc);
               localLoc = toLoc;
          }

          return localLoc;
     }

     private String calcSrcPath(String fromLoc)
     {
          return( OiixPathOps.concatPath(sourceRoot, OiixPathOps.getStandardForm(fromLoc)));
     }
}
