// Stand-in for the outside shared library's bean introspector, built on the JDK.
package oracle.bali.share.beans;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * Bean information of classes.
 */
public class JavaIntrospector
{
  private JavaIntrospector()
  {
  }

  public static BeanInfo getBeanInfo(Class c) throws IntrospectionException
  {
    return Introspector.getBeanInfo(c);
  }
}
