/*
 * Loads a class by name through the inherited loadClass, passing an instance count, and
 * instantiates it as an OiilAction.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiil.OiilAction;

public class OiisActionLibLoader extends OiisLibraryLoader
{
    public OiisActionLibLoader(String strClassLoaderIdentifier)
        throws IOException
    {
        super(strClassLoaderIdentifier);
    }

    public OiilAction getAction(String p_sClassName, int nInstances)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException, IOException, OiifbCancelException
    {
        // The cast fails with a ClassCastException if the loaded class is not an OiilAction.
        return (OiilAction)loadClass(p_sClassName, nInstances).newInstance();
    }
}
