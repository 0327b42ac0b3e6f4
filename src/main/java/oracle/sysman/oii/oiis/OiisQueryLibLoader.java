/*
 * Loads a query class by name through the library loader for a given ID and returns a new instance
 * of it as an OiilQuery.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiil.OiilQuery;

   /**
    *  used to load classes dynamically from a jar file
    */
public class OiisQueryLibLoader extends OiisLibraryLoader
{

  public OiisQueryLibLoader(String sJarLibLoc) throws IOException
  {
    super(sJarLibLoc);
  }

  public OiilQuery getQuery(String sClassName, int nCPID)
					throws ClassNotFoundException, 
								 IllegalAccessException, InstantiationException,
								 IOException, OiifbCancelException
  {
    Class clazz = loadClass(sClassName, nCPID);
    // newInstance calls the public no-argument constructor; a class that is not an OiilQuery fails
    // the cast.
    OiilQuery query = (OiilQuery) clazz.newInstance();
    return query;
  }
}
