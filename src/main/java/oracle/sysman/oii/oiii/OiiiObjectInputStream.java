package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Object input stream for inventory and staged objects. Classes are looked up
 * through the normal resolution first, then through the context class loader of
 * the thread and the loader of the installer, so that objects written by classes
 * from component or library jars can be read back.
 */
public class OiiiObjectInputStream extends ObjectInputStream
{
  /**
   * @param in the stream holding the serialized objects
   */
  public OiiiObjectInputStream(InputStream in) throws IOException
  {
    super(in);
  }

  protected Class resolveClass(ObjectStreamClass desc)
    throws IOException, ClassNotFoundException
  {
    ClassNotFoundException notFound;
    try
    {
      return super.resolveClass(desc);
    }
    catch (ClassNotFoundException cnfe)
    {
      notFound = cnfe;
    }
    ClassLoader[] loaders = { Thread.currentThread().getContextClassLoader(),
                              OiiiObjectInputStream.class.getClassLoader() };
    for (int i = 0; i < loaders.length; i++)
    {
      if (loaders[i] == null)
        continue;
      try
      {
        return Class.forName(desc.getName(), false, loaders[i]);
      }
      catch (ClassNotFoundException e)
      {
        notFound = e;
      }
    }
    throw notFound;
  }
}
