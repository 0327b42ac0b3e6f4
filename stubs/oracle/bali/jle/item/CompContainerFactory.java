// Stand-in for the outside layout engine's component container registry, built on java.awt.
package oracle.bali.jle.item;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

/**
 * Chooses the container that holds a component shown by a ComponentItem on
 * a canvas: the one registered for the component's class or its nearest
 * superclass, else a plain lightweight container. The component fills it.
 */
public class CompContainerFactory
{
  private CompContainerFactory()
  {
  }

  /**
   * Registers the container class (a java.awt.Container with a public
   * no-argument constructor) for components of a class and its subclasses.
   */
  public static void registerCompContainerClass(Class componentClass, Class containerClass)
  {
    _classes.put(componentClass, containerClass);
  }

  public static Container createCompContainer(Component component)
  {
    Container container = null;
    for (Class c = component.getClass(); (c != null) && (container == null);
         c = c.getSuperclass())
    {
      Class k = (Class)_classes.get(c);
      if (k != null)
      {
        try
        {
          container = (Container)k.getDeclaredConstructor().newInstance();
        }
        catch (Exception e)
        {
          throw new IllegalStateException("cannot create component container " + k.getName());
        }
      }
    }
    if (container == null)
      container = new Container();
    container.setLayout(new BorderLayout());
    container.add(component, BorderLayout.CENTER);
    return container;
  }

  private static final Hashtable _classes = new Hashtable();
}
